/*
 * Shows a timed ad from a stored task, either as a full-size picture with a close button or as a
 * word panel with a grey swatch, text and close button. initData loads the AppinResponse.
 * initLayout needs that response and does nothing while it is null or outside its time window;
 * otherwise it builds the matching layout, attaches the shared AdvClickListener and, for pictures,
 * starts ImageLoaderThread. The listener, the loader thread and ShowAdvHandler work through this
 * view's package fields: aResponse, count, images and the child views.
 */
package com.beltetec.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixsara.util.ResourceUtil;
import com.beltetec.framework.net.response.AppinResponse;
import com.beltetec.framework.util.FileUtils;
import com.beltetec.framework.util.Logger;
import com.beltetec.task.AlarmTaskManager;

/**
 * 展示广告的view
 * 
 */
public class AdvDisplayView extends LinearLayout {
	public static String TAG = "AdvDisplayView";
	public static String urls[] = null;
	public static int UP_POSITION = 0;
	public static int DOWN_POSItiON = 1;
	ImageView button_close = null;
	ImageView imageView = null;
	TextView textview = null;
	Context mContext;
	public AppinResponse aResponse = null;

	/**
	 * Holds four slots at first; ImageLoaderThread replaces it with an array sized to the picture
	 * paths.
	 */
	Bitmap images[] = new Bitmap[4];

	LinearLayout wordsView = null;

	/**
	 * Both constructors call initData and initLayout only when this is true, and it starts as
	 * false, so otherwise the caller has to call them in that order.
	 */
	boolean isEnable = false;

	public AdvDisplayView(Context context) {
		super(context);
		mContext = context;
		//初始化数据 
		if (isEnable) {
			initData();
			initLayout();
		}

	}

	public AdvDisplayView(Context context, AttributeSet paramAttributeSet) {
		super(context, paramAttributeSet);

		mContext = context;
		//初始化数据 
		if (isEnable) {
			initData();
			initLayout();
		}
	}

	private void loadImages(String[] paths) {
		new ImageLoaderThread(this, paths).start();
	}

	private void setImageView(AppinResponse.WordEntry wordEntry) {
		textview.setText(wordEntry.word);
	}

	/**
	 * Builds the picture layout and stores the new image and close views in imageView and
	 * button_close, replacing earlier ones; initLayout attaches the click listener afterwards.
	 */
	public View getViewAipurl(Context mContext) {
		RelativeLayout advView = new RelativeLayout(mContext);
		LayoutParams params_advlayout = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		advView.setLayoutParams(params_advlayout);

		imageView = new ImageView(mContext);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		android.widget.RelativeLayout.LayoutParams params_imageview = new android.widget.RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		params_imageview.addRule(RelativeLayout.CENTER_IN_PARENT);
		advView.addView(imageView, params_imageview);

		button_close = new ImageView(mContext);
		button_close.setBackgroundDrawable(ResourceUtil.getDrawable(this.mContext, "drawable", "closeicon_on" + ".png"));
		android.widget.RelativeLayout.LayoutParams params_close = new android.widget.RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params_close.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		params_close.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		params_close.rightMargin = ResourceUtil.dipToPx(mContext, 30);
		params_close.topMargin = ResourceUtil.dipToPx(mContext, 30);
		advView.addView(button_close, params_close);

		return advView;
	}

	/**
	 * Builds the word layout: wordsView, a LinearLayout with its default horizontal orientation,
	 * holds the swatch in imageView and the text in textview, and the close button is pinned top
	 * right with 30 dp margins.
	 */
	public View getViewAppinwords(Context mContext) {
		RelativeLayout advView = new RelativeLayout(mContext);
		LayoutParams params_advlayout = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		advView.setLayoutParams(params_advlayout);

		//文字型广告
		wordsView = new LinearLayout(mContext);
		android.widget.RelativeLayout.LayoutParams params_linearlayout = new android.widget.RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		advView.addView(wordsView, params_linearlayout);

		android.widget.LinearLayout.LayoutParams params_child_right = new android.widget.LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		imageView = new ImageView(mContext);
		imageView.setBackgroundColor(0xffc0c0c0);
		wordsView.addView(imageView, params_child_right);

		textview = new TextView(mContext);
		textview.setPadding(ResourceUtil.dipToPx(mContext, 20), 0, 0, 0);
		wordsView.addView(textview, params_child_right);

		button_close = new ImageView(mContext);
		button_close.setBackgroundDrawable(ResourceUtil.getDrawable(this.mContext, "drawable", "closeicon_on" + ".png"));
		android.widget.RelativeLayout.LayoutParams params_close = new android.widget.RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params_close.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		params_close.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		params_close.rightMargin = ResourceUtil.dipToPx(mContext, 30);
		params_close.topMargin = ResourceUtil.dipToPx(mContext, 30);
		advView.addView(button_close, params_close);

		return advView;
	}

	public void initData() {
		try {
			// getInstance is called before the static loadTask and its return value is dropped;
			// any exception is printed and leaves aResponse unchanged.
			AlarmTaskManager.getInstance(getContext());
			aResponse = (AppinResponse) AlarmTaskManager.loadTask(7);

			if (aResponse != null) {
				Logger.d(TAG, aResponse.toStringResponse());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void initLayout() {
		try {
			mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			if (aResponse != null) {
				if (!isAdvExpire()) {
					if (aResponse.isAppinPic()) {
						View advView = getViewAipurl(mContext);

						// The loader is given each PicEntry's label, while a click on the image
						// opens that entry's url.
						String[] paths = new String[aResponse.appinPicurl.size()];
						for (int i = 0; i < paths.length; i++) {
							paths[i] = ((AppinResponse.PicEntry) aResponse.appinPicurl.get(i)).label;
						}
						//异步加载图片
						loadImages(paths);

						button_close.setOnClickListener(ocl);
						imageView.setOnClickListener(ocl);

						this.addView(advView);
					} else if (aResponse.isBuildinWords()) {
						View advView = getViewAppinwords(mContext);
						wordsView.setClickable(true);
						wordsView.setOnClickListener(ocl);
						//设置小图的背景颜色
						imageView.setBackgroundColor(0xffc0c0c0);
						imageView.setAlpha(100);

						// Shows the entry at count, which starts at 0; an empty word list throws
						// here, the exception is caught and no view is added.
						AppinResponse.WordEntry wordEntry = (AppinResponse.WordEntry) aResponse.buildinwords.get(count);
						//设置标签页 
						setImageView(wordEntry);

						button_close.setOnClickListener(ocl);
						imageView.setOnClickListener(ocl);

						this.addView(advView);
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Index of the entry on screen, shared with AdvClickListener, which advances it and resets it
	 * to 0 on close.
	 */
	int count = 0;

	/**
	 * Field initializers run before the constructor body, so mhandler and ocl already exist when
	 * the constructors call initLayout; the Handler binds to the looper of the constructing
	 * thread.
	 */
	Handler mhandler = new ShowAdvHandler(this);

	OnClickListener ocl = new AdvClickListener(this);

	/** 判断是否过期 */
	public boolean isAdvExpire() {
		// The ad counts as expired by default, so a null response is expired.
		boolean isExpire = true;
		if (aResponse != null) {
			long currenttime = System.currentTimeMillis();
			long start_time = FileUtils.parseDateToMillis(aResponse.timestart);
			long end_time = FileUtils.parseDateToMillis(aResponse.timeend);

			// Both bounds are inclusive: with start 1000, end 2000 and now 2000 the ad is still
			// shown.
			if (start_time <= currenttime && end_time >= currenttime) {
				isExpire = false;
			}
		}
		return isExpire;
	}

}
