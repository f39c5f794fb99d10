/*
 * Builds a bottom popup with three seek bars that adjust line spacing, vertical margin and
 * horizontal margin in the reader. The constructor calls init, which inflates the popup content,
 * configures the PopupWindow through initPopupWindow and wires each bar. show then displays the
 * popup. Each bar uses an offset scale: its range is MAX minus MIN from LineSpaceDefine, and its
 * starting position is the current value minus MIN. Each change adds MIN back before passing the
 * value to the matching setter.
 */
package com.selvobex.reader.core.client;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;

import com.selvobex.reader.core.BootStrap;
import com.selvobex.reader.core.finals.LineSpaceDefine;
import com.selvobex.reader.core.utils.ScreenUtils;
import com.beltetec.reader.zy.bb.R;

public class PanelSpaceSettingView extends AbstractPanel {
    private PopupWindow settingWindow;
    private View settingView;
    /**
     * Anchor view; show places the popup over this view's window.
     */
    private View parentView;

    public PanelSpaceSettingView(View parentView) {
        this.parentView = parentView;

        // init runs here, so BootStrap.context must already be set when the panel is built, as
        // ReaderEngine.onCreate does.
        init();
    }

    @Override
    public void show() {
        if (settingWindow != null) {
            // Pins the popup to the bottom edge, centred horizontally, with no offset.
            settingWindow.showAtLocation(parentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    @Override
    public void hide() {
    }

    public void init() {

        settingWindow = new PopupWindow(BootStrap.context);
        settingView = View.inflate(BootStrap.context, R.layout.popu_linespace, null);
        initPopupWindow(settingWindow, settingView, R.style.Animation_bottom);

        SeekBar seek_bar_linespace = (SeekBar) settingView
                .findViewById(R.id.seek_bar_linespace);
        // A SeekBar starts at 0, so the span is shifted down by MIN; for a range of 10 to 30 the
        // bar max is 20.
        seek_bar_linespace.setMax(LineSpaceDefine.MAX_rowSpace
                - LineSpaceDefine.MIN_rowSpace);
        seek_bar_linespace.setProgress(LineSpaceDefine.current().rowSpace
                - LineSpaceDefine.MIN_rowSpace);
        // The listener is attached after setProgress, so setting the starting position does not
        // call setLineSpace.
        seek_bar_linespace.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Removes the offset: with MIN 10, progress 7 gives a row space of 17. fromUser is
                // ignored, so programmatic changes are applied as well.
                int lineSpace = progress + LineSpaceDefine.MIN_rowSpace;
                setLineSpace(lineSpace);
            }
        });

        SeekBar seek_bar_marginHspace = (SeekBar) settingView.findViewById(R.id.seek_bar_marginHspace);
        seek_bar_marginHspace.setMax(LineSpaceDefine.MAX_marginHeight
                - LineSpaceDefine.MIN_marginHeight);
        seek_bar_marginHspace.setProgress(LineSpaceDefine.current().marginHeight
                - LineSpaceDefine.MIN_marginHeight);
        seek_bar_marginHspace.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                int marginHeight = progress + LineSpaceDefine.MIN_marginHeight;
                setMarginHeight(marginHeight);
            }
        });

        // Uses the same offset scheme as the two bars above, here for the horizontal margin.
        SeekBar seek_bar_marginWspace = (SeekBar) settingView.findViewById(R.id.seek_bar_marginWspace);
        seek_bar_marginWspace.setMax(LineSpaceDefine.MAX_marginWidth
                - LineSpaceDefine.MIN_marginWidth);
        seek_bar_marginWspace.setProgress(LineSpaceDefine.current().marginWidth
                - LineSpaceDefine.MIN_marginWidth);
        seek_bar_marginWspace.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                int marginWidth = progress + LineSpaceDefine.MIN_marginWidth;
                setMarginWidth(marginWidth);
            }
        });
    }

    private void initPopupWindow(PopupWindow popu, View view, int animaStyle) {

        popu.setContentView(view);
        // The popup is as wide as the screen, and its height fits the inflated layout.
        popu.setWidth(ScreenUtils.getScreenWidth());
        popu.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        popu.setFocusable(true);

        // With focus and outside touch enabled, a tap outside the popup dismisses it.
        popu.setOutsideTouchable(true);

        popu.setAnimationStyle(animaStyle);
        // Sets a fully transparent background; PopupWindow needs a background drawable before
        // outside touches dismiss it on older Android versions.
        ColorDrawable dw = new ColorDrawable(0x0000);
        popu.setBackgroundDrawable(dw);
    }
}
