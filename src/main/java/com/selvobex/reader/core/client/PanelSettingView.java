/*
 * Bottom popup panel for reading settings: screen brightness, font size, background theme,
 * line-spacing presets and a typeface dialog. Each control writes through the inherited helpers
 * (setBrightness, setFontSize, setSkin, setLineSpace and the margin setters), then restyles the
 * panel's own views to mark the active choice. init() must inflate settingView before initBg and
 * initLineSpace run, because both look up children of it. The brightness and font-size seek bars
 * each pair with minus and plus buttons that move the bar and apply the value together.
 */
package com.selvobex.reader.core.client;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.selvobex.reader.core.BootStrap;
import com.selvobex.reader.core.finals.LineSpaceDefine;
import com.selvobex.reader.core.finals.Setting;
import com.selvobex.reader.core.utils.ScreenUtils;
import com.beltetec.reader.zy.bb.R;

public class PanelSettingView extends AbstractPanel{
	
	SeekBar seek_bar_brightness;
	SeekBar seek_bar_font_size;
	/**
	 * Holds the six background choice rows. The second child of each row is its selection marker,
	 * which bgSelectItemStyle toggles.
	 */
	RelativeLayout t1,t2,t3,t4,t5,t6;
	private View settingView;
	private View parentView;
	private PopupWindow settingWindow;

	public PanelSettingView(View parentView) {
		this.parentView = parentView;
		init();
	}

	public void init() {
		settingWindow = new PopupWindow(BootStrap.context);
		settingView = View.inflate(BootStrap.context, R.layout.popu_setting, null);
		initPopupWindow(settingWindow, settingView, R.style.Animation_bottom);

		// Both need settingView inflated above, since they look up its children.
		initBg();
		initLineSpace();
		
		seek_bar_brightness = (SeekBar) settingView.findViewById(R.id.seek_bar_brightness);
		// The bar's progress is passed unchanged to setBrightness, so this 0..100 range is the
		// range setBrightness receives.
		seek_bar_brightness.setMax(100);
		seek_bar_brightness.setProgress(getCurrentBrightness());
		seek_bar_brightness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {}
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {}
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Casts the shared context to Activity, so BootStrap.context must be an Activity
				// whenever the bar moves.
				setBrightness(progress, (Activity) BootStrap.context);
			}
		});
		
		ImageView imageview_brightness_minus = (ImageView) settingView.findViewById(R.id.imageview_brightness_minus);
		imageview_brightness_minus.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Steps down by 2, but only when the value is above 2. A value of 3 becomes 1,
				// while 2 or lower is left unchanged, so this button never reaches 0.
				int curBrightness = getCurrentBrightness();
				if(curBrightness>2){
					seek_bar_brightness.setProgress(curBrightness-2);
					setBrightness(curBrightness-2 , (Activity) BootStrap.context);
				}
			}
		});
		ImageView imageview_brightness_plus = (ImageView) settingView.findViewById(R.id.imageview_brightness_plus);
		imageview_brightness_plus.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Steps up by 2, but only below 99. A value of 98 becomes 100, the bar's maximum,
				// while 99 and 100 stay put.
				int curBrightness = getCurrentBrightness();
				if(curBrightness<99){
					seek_bar_brightness.setProgress(curBrightness+2);
					setBrightness(curBrightness+2 , (Activity) BootStrap.context);
				}
			}
		});
		
		seek_bar_font_size = (SeekBar) settingView.findViewById(R.id.seek_bar_font_size);
		// Progress is the offset above FONT_SIZE_MIN, so the bar runs from 0 to MAX-MIN and
		// progress 0 means the smallest size.
		seek_bar_font_size.setMax((int) (Setting.FONT_SIZE_MAX-Setting.FONT_SIZE_MIN));
		seek_bar_font_size.setProgress((int) (Setting.INSTANCE.getContentFontSize()-Setting.FONT_SIZE_MIN));
		seek_bar_font_size.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {}
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {}
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Adds the minimum back to turn bar progress into an actual font size.
				int i = (int) (progress+Setting.FONT_SIZE_MIN);
				setFontSize(i);
			}
		});
		ImageView imageview_font_minus = (ImageView) settingView.findViewById(R.id.imageview_font_minus);
		imageview_font_minus.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Works from the bar's progress rather than the stored setting, so the buttons and
				// the bar share the same offset space.
				int progress = seek_bar_font_size.getProgress();
				progress-=Setting.FONT_SIZE_STEP;
				// A step larger than the remaining offset would go negative, so the progress is
				// pinned to 0, the smallest size.
				if(progress<0){
					progress=0;
				}
				seek_bar_font_size.setProgress(progress);
				setFontSize((int) (progress+Setting.FONT_SIZE_MIN));
			}
		});
		ImageView imageview_font_plus = (ImageView) settingView.findViewById(R.id.imageview_font_plus);
		imageview_font_plus.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int progress = seek_bar_font_size.getProgress();
				progress+=Setting.FONT_SIZE_STEP;
				// Pinned to the bar's maximum so the size never goes past FONT_SIZE_MAX.
				if(progress>(int) (Setting.FONT_SIZE_MAX-Setting.FONT_SIZE_MIN)){
					progress=(int) (Setting.FONT_SIZE_MAX-Setting.FONT_SIZE_MIN);
				}
				seek_bar_font_size.setProgress(progress);
				setFontSize((int) (progress+Setting.FONT_SIZE_MIN));
			}
		});
		settingView.findViewById(R.id.tv_typeface).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				 // Hands this panel to the dialog along with the shared context.
				 new TypeFaceDialog(BootStrap.context, PanelSettingView.this).show();
			}
		});
	}
	
	private void bgSelectItemStyle() {
		// Night mode overrides the stored theme: only the sixth row is marked, whatever getTheme
		// returns.
		if(Setting.INSTANCE.isNightModel()){
			t1.getChildAt(1).setVisibility(View.GONE);
			t2.getChildAt(1).setVisibility(View.GONE);
			t3.getChildAt(1).setVisibility(View.GONE);
			t4.getChildAt(1).setVisibility(View.GONE);
			t5.getChildAt(1).setVisibility(View.GONE);
			t6.getChildAt(1).setVisibility(View.VISIBLE);
		}else{
			// Themes 0 to 4 map to rows t1 to t5. Any other value matches no case and leaves the
			// markers as they were.
			int curTheme = Setting.INSTANCE.getTheme();
			switch (curTheme) {
			case 0:
				t1.getChildAt(1).setVisibility(View.VISIBLE);
				t2.getChildAt(1).setVisibility(View.GONE);
				t3.getChildAt(1).setVisibility(View.GONE);
				t4.getChildAt(1).setVisibility(View.GONE);
				t5.getChildAt(1).setVisibility(View.GONE);
				t6.getChildAt(1).setVisibility(View.GONE);
				break;
			case 1:
				t1.getChildAt(1).setVisibility(View.GONE);
				t2.getChildAt(1).setVisibility(View.VISIBLE);
				t3.getChildAt(1).setVisibility(View.GONE);
				t4.getChildAt(1).setVisibility(View.GONE);
				t5.getChildAt(1).setVisibility(View.GONE);
				t6.getChildAt(1).setVisibility(View.GONE);
				break;
			case 2:
				t1.getChildAt(1).setVisibility(View.GONE);
				t2.getChildAt(1).setVisibility(View.GONE);
				t3.getChildAt(1).setVisibility(View.VISIBLE);
				t4.getChildAt(1).setVisibility(View.GONE);
				t5.getChildAt(1).setVisibility(View.GONE);
				t6.getChildAt(1).setVisibility(View.GONE);
				break;
			case 3:
				t1.getChildAt(1).setVisibility(View.GONE);
				t2.getChildAt(1).setVisibility(View.GONE);
				t3.getChildAt(1).setVisibility(View.GONE);
				t4.getChildAt(1).setVisibility(View.VISIBLE);
				t5.getChildAt(1).setVisibility(View.GONE);
				t6.getChildAt(1).setVisibility(View.GONE);
				break;
			case 4:
				t1.getChildAt(1).setVisibility(View.GONE);
				t2.getChildAt(1).setVisibility(View.GONE);
				t3.getChildAt(1).setVisibility(View.GONE);
				t4.getChildAt(1).setVisibility(View.GONE);
				t5.getChildAt(1).setVisibility(View.VISIBLE);
				t6.getChildAt(1).setVisibility(View.GONE);
				break;
			}
		}
	}
	private void initBg() {
		t1 = (RelativeLayout) settingView.findViewById(R.id.rl_t1);
		t2 = (RelativeLayout) settingView.findViewById(R.id.rl_t2);
		t3 = (RelativeLayout) settingView.findViewById(R.id.rl_t3);
		t4 = (RelativeLayout) settingView.findViewById(R.id.rl_t4);
		t5 = (RelativeLayout) settingView.findViewById(R.id.rl_t5);
		t6 = (RelativeLayout) settingView.findViewById(R.id.rl_t6);
		// Each row carries its theme number. t6 carries 5, and it is the row that
		// bgSelectItemStyle marks under night mode.
		t1.setOnClickListener(new BgClick(0));
		t2.setOnClickListener(new BgClick(1));
		t3.setOnClickListener(new BgClick(2));
		t4.setOnClickListener(new BgClick(3));
		t5.setOnClickListener(new BgClick(4));
		t6.setOnClickListener(new BgClick(5));
		// Marks the saved choice as soon as the rows exist.
		bgSelectItemStyle();
	}
	
	private void initLineSpace(){
		// The fourth option opens the separate space-setting panel and closes this one instead of
		// applying a preset.
		settingView.findViewById(R.id.rl_linespace_standar4).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new PanelSpaceSettingView(parentView).show();
				settingWindow.dismiss();
				// Still runs after dismissal, so the icons match the type LineSpaceDefine reports
				// when this panel is shown again.
				lineSpaceStyle();
			}
		});
		settingView.findViewById(R.id.rl_linespace_standar1).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each preset sets row spacing and both margins from its LineSpaceDefine
				// constants, then redraws the icons from the type LineSpaceDefine.INSTANCE
				// reports.
				setLineSpace(LineSpaceDefine.standard1_rowSpace);
				setMarginHeight(LineSpaceDefine.standard1_marginHeight);
				setMarginWidth(LineSpaceDefine.standard1_marginWidth);
				lineSpaceStyle();
			}
		});
		settingView.findViewById(R.id.rl_linespace_standar2).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setLineSpace(LineSpaceDefine.standard2_rowSpace);
				setMarginHeight(LineSpaceDefine.standard2_marginHeight);
				setMarginWidth(LineSpaceDefine.standard2_marginWidth);
				lineSpaceStyle();
			}
		});
		settingView.findViewById(R.id.rl_linespace_standar3).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setLineSpace(LineSpaceDefine.standard3_rowSpace);
				setMarginHeight(LineSpaceDefine.standard3_marginHeight);
				setMarginWidth(LineSpaceDefine.standard3_marginWidth);
				lineSpaceStyle();
			}
		});
		// Sets the starting icon state from the saved type.
		lineSpaceStyle();
	}
	
	private void lineSpaceStyle() {
		// Types 1 to 3 highlight one preset icon with its _02 drawable, and type 4 highlights the
		// custom-spacing icon. Each case sets all four images so that only one shows an _02
		// variant, and any other value changes nothing.
		int type = LineSpaceDefine.INSTANCE.getCurrentType();
		switch (type) {
		case 1:
			((ImageView)settingView.findViewById(R.id.linespace_standar1)).setImageResource(R.drawable.ui_sz_12_02);
			((ImageView)settingView.findViewById(R.id.linespace_standar2)).setImageResource(R.drawable.ui_sz_13);
			((ImageView)settingView.findViewById(R.id.linespace_standar3)).setImageResource(R.drawable.ui_sz_14);
			((ImageView)settingView.findViewById(R.id.iv_setting_space)).setImageResource(R.drawable.ui_sz_15);
			break;
		case 2:
			((ImageView)settingView.findViewById(R.id.linespace_standar1)).setImageResource(R.drawable.ui_sz_12);
			((ImageView)settingView.findViewById(R.id.linespace_standar2)).setImageResource(R.drawable.ui_sz_13_02);
			((ImageView)settingView.findViewById(R.id.linespace_standar3)).setImageResource(R.drawable.ui_sz_14);
			((ImageView)settingView.findViewById(R.id.iv_setting_space)).setImageResource(R.drawable.ui_sz_15);
			break;
		case 3:
			((ImageView)settingView.findViewById(R.id.linespace_standar1)).setImageResource(R.drawable.ui_sz_12);
			((ImageView)settingView.findViewById(R.id.linespace_standar2)).setImageResource(R.drawable.ui_sz_13);
			((ImageView)settingView.findViewById(R.id.linespace_standar3)).setImageResource(R.drawable.ui_sz_14_02);
			((ImageView)settingView.findViewById(R.id.iv_setting_space)).setImageResource(R.drawable.ui_sz_15);
			break;
		case 4:
			((ImageView)settingView.findViewById(R.id.linespace_standar1)).setImageResource(R.drawable.ui_sz_12);
			((ImageView)settingView.findViewById(R.id.linespace_standar2)).setImageResource(R.drawable.ui_sz_13);
			((ImageView)settingView.findViewById(R.id.linespace_standar3)).setImageResource(R.drawable.ui_sz_14);
			((ImageView)settingView.findViewById(R.id.iv_setting_space)).setImageResource(R.drawable.ui_sz_15_02);
			break;
		}
	}

	/**
	 * Click handler for one background row, fixed at construction to a theme number.
	 */
	private class BgClick implements View.OnClickListener{
		int theme;
		public BgClick(int theme) {
			this.theme = theme;
		}
		@Override
		public void onClick(View v) {
			setSkin(theme);
			// Re-marks the rows after setSkin so the marker follows the new choice.
			bgSelectItemStyle();
		}
	}
	
	private void initPopupWindow(PopupWindow popu, View view, int animaStyle) {
		// Sets full screen width and content height. Being focusable and outside-touchable lets
		// the back key and outside taps close the window.
		popu.setContentView(view);
		popu.setWidth(ScreenUtils.getScreenWidth());
		popu.setHeight(LayoutParams.WRAP_CONTENT);
		popu.setFocusable(true);
		popu.setOutsideTouchable(true);
		popu.setAnimationStyle(animaStyle);
		// Uses a transparent background, because PopupWindow relies on having one for
		// outside-touch dismissal on older Android releases.
		ColorDrawable dw = new ColorDrawable(0);
		popu.setBackgroundDrawable(dw);
	}

	@Override
	public void show() {
		if (settingWindow != null) {
			// Lifts the panel above a visible navigation bar by the bar's height; otherwise it
			// sits flush with the bottom of the screen.
			if(ScreenUtils.isNavibarShow(BootStrap.context)){
				settingWindow.showAtLocation(parentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, ScreenUtils.getNavibarHeight(BootStrap.context));
			}else{
				settingWindow.showAtLocation(parentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			}
		}
	}

	@Override
	public void hide() {
		
	}
}
