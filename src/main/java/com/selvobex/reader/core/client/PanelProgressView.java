/*
 * Bottom popup panel for moving between the chapters of the book held in ChapterCache.CACHE. A
 * seek bar spans the chapters, the previous and next labels step by one, and a title label shows
 * the chapter under the thumb. Each move checks ChapterSaveManager for the target chapter. A
 * stored chapter goes to openChapter; any other is passed to the engine's read-state listener
 * through jumpChapterWhere when one is registered. update() brings the thumb, the button states
 * and the title back in line with the current chapter index, which the code treats as 1-based
 * while the seek bar is 0-based.
 */
package com.selvobex.reader.core.client;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.selvobex.reader.core.BootStrap;
import com.selvobex.reader.core.Chapter;
import com.selvobex.reader.core.ChapterCache;
import com.selvobex.reader.core.finals.ChapterSaveManager;
import com.selvobex.reader.core.utils.ScreenUtils;
import com.beltetec.reader.zy.bb.R;

public class PanelProgressView extends AbstractPanel{
	
	SeekBar seek_bar;
	TextView tv_last;
	TextView tv_next;
	TextView tv_title;
	private View settingView;
	private View parentView;
	private PopupWindow settingWindow;
	
	/**
	 * Holds the 1-based chapter index picked on the seek bar, one ahead of the 0-based progress,
	 * so it can go straight to hasCached and openChapter: progress 4 means chapter 5.
	 */
	private int lastProgress;
	
	public PanelProgressView(View parentView) {
		this.parentView = parentView;
		init();
	}

	public void init() {
		settingWindow = new PopupWindow(BootStrap.context);
		settingView = View.inflate(BootStrap.context, R.layout.popu_progress, null);
		initPopupWindow(settingWindow, settingView, R.style.Animation_bottom);
		
		tv_last = (TextView) settingView.findViewById(R.id.tv_last);
		tv_next = (TextView) settingView.findViewById(R.id.tv_next);
		tv_title = (TextView) settingView.findViewById(R.id.tv_title);
		seek_bar = (SeekBar) settingView.findViewById(R.id.seek_bar);
		// Progress runs from 0 to size-1 with one slot per chapter, so a book of 10 chapters gives
		// a max of 9.
		seek_bar.setMax((int) (ChapterCache.CACHE.size()-1));
		// Runs before the seek bar listener is attached, so setting the progress here does not yet
		// go through onProgressChanged.
		update();
		
		// Seeded from the progress that update() just set, so releasing the thumb without moving
		// it targets the current chapter.
		lastProgress = seek_bar.getProgress() + 1;
		
		tv_last.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Index 1 is the first chapter, so there is nothing before it to open.
				if(ChapterCache.CACHE.getCurrentIndex()==1){
					return;
				}
				int cc = ChapterCache.CACHE.getCurrentIndex()-1;
				// A chapter already stored for this book opens directly. Otherwise the engine's
				// listener is asked to jump to it, and with no listener the tap does nothing
				// beyond update().
				if(ChapterSaveManager.hasCached(ChapterCache.CACHE.getBookId(), cc)){
					openChapter(cc);
				}else{
					if(ReaderEngine.getInstance().getReadStateChangeListener()!=null)
						ReaderEngine.getInstance().getReadStateChangeListener().jumpChapterWhere(cc);
				}
				update();
			}
		});
		tv_next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A current index equal to the size means the last chapter is showing.
				if(ChapterCache.CACHE.getCurrentIndex()==ChapterCache.CACHE.size()){
					return;
				}
				int cc = ChapterCache.CACHE.getCurrentIndex()+1;
				if(ChapterSaveManager.hasCached(ChapterCache.CACHE.getBookId(), cc)){
					openChapter(cc);
				}else{
					if(ReaderEngine.getInstance().getReadStateChangeListener()!=null)
						ReaderEngine.getInstance().getReadStateChangeListener().jumpChapterWhere(cc);
				}
				update();
			}
		});
		seek_bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				// lastProgress was set by the last onProgressChanged call, so it names the chapter
				// under the thumb at release.
				if(ChapterSaveManager.hasCached(ChapterCache.CACHE.getBookId(), lastProgress)){
					openChapter(lastProgress);
					// Only the stored-chapter path refreshes here; the listener path leaves the
					// thumb where the user dropped it.
					update();
				}else{
					if(ReaderEngine.getInstance().getReadStateChangeListener()!=null)
						ReaderEngine.getInstance().getReadStateChangeListener().jumpChapterWhere(lastProgress);
				}
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				lastProgress = progress + 1;
				// The chapter list is 0-based, so the raw progress indexes it directly and the
				// title follows the thumb during a drag.
				tv_title.setText(((Chapter) ChapterCache.CACHE.getChapters().get(progress)).getTitle());
			}
		});
	}
	private void update(){
		// Converts the 1-based current index to 0-based progress. Once the listener is attached, a
		// changed value also re-runs onProgressChanged, which resyncs lastProgress and the title.
		seek_bar.setProgress((int)(ChapterCache.CACHE.getCurrentIndex() - 1));
		// Greys out whichever step button has no chapter beyond it. For a one-chapter book the
		// first branch wins, so next stays enabled, but its handler then returns at once.
		if(ChapterCache.CACHE.getCurrentIndex()==1){
			tv_last.setEnabled(false);
			tv_last.setTextColor(Color.GRAY);
			tv_next.setEnabled(true);
			tv_next.setTextColor(BootStrap.context.getResources().getColor(R.color.txt_black));
		}else if(ChapterCache.CACHE.getCurrentIndex()==ChapterCache.CACHE.size()){
			tv_next.setEnabled(false);
			tv_next.setTextColor(Color.GRAY);
			tv_last.setEnabled(true);
			tv_last.setTextColor(BootStrap.context.getResources().getColor(R.color.txt_black));
		}else{
			tv_last.setEnabled(true);
			tv_last.setTextColor(BootStrap.context.getResources().getColor(R.color.txt_black));
			tv_next.setEnabled(true);
			tv_next.setTextColor(BootStrap.context.getResources().getColor(R.color.txt_black));
		}
		// The title comes from the cache's current chapter object rather than from the seek bar
		// position.
		tv_title.setText(ChapterCache.CACHE.getCurrentCharacter().getTitle());
	}


	private void initPopupWindow(PopupWindow popu, View view, int animaStyle) {
		popu.setContentView(view);
		// Sets full screen width and content height. Being focusable and outside-touchable lets
		// the back key and taps outside close the window.
		popu.setWidth(ScreenUtils.getScreenWidth());
		popu.setHeight(LayoutParams.WRAP_CONTENT);
		popu.setFocusable(true);
		popu.setOutsideTouchable(true);
		popu.setAnimationStyle(animaStyle);
		// Uses a transparent drawable (colour 0), because PopupWindow relies on having a
		// background for outside-touch dismissal on older Android releases.
		ColorDrawable dw = new ColorDrawable(0);
		popu.setBackgroundDrawable(dw);
	}

	@Override
	public void show() {
		if (settingWindow != null) {
			// When a navigation bar is showing, the y offset lifts the panel by the bar's height
			// so the panel sits above it.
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
