/*
 * Wraps each subclass screen in a sliding container, so the user can swipe it away to reveal a
 * preview image of the previous screen. The overridden setContentView loads the slide layout, adds
 * an optional header and the requested layout, and decodes the preview from the launching intent.
 * Its slide listener fades the preview in and finishes the activity once the panel is fully slid.
 * The two overloads set hideTitle or titleResId and then delegate, so those fields are already set
 * when the one-argument method reads them.
 */
package com.beltetec.reader.ui.widget.slideActivity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.nineoldandroids.view.ViewHelper;
import com.beltetec.reader.zy.bb.R;

public class SlideActivity extends FragmentActivity {
	private float mInitOffset;
	private View mPreview;
	private boolean hideTitle = false;
	private int titleResId = -1;

	@SuppressLint("NewApi")
	@Override
	public void setContentView(int layoutResID) {
		// The caller's layoutResID is not used here; it is inflated later into the content_view
		// container inside the slide layout.
		super.setContentView(R.layout.slide_layout);// 滑动 进行Activity切换 的布局
		DisplayMetrics metrics = getResources().getDisplayMetrics();// 获取屏幕尺寸信息
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

		mPreview = findViewById(R.id.iv_preview);

		FrameLayout contentView = (FrameLayout) findViewById(R.id.content_view);// 内容容器

		if (!hideTitle) {// 公共头
			// -1 marks no custom header, so the default bookrack title layout is used.
			inflater.inflate(-1 == titleResId ? R.layout.title_bookrack_layout : titleResId, contentView);
		}

		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT,
				FrameLayout.LayoutParams.FILL_PARENT, Gravity.BOTTOM);
		// Pushes the content below the 48dp header; with density 2.0, 48 * 2.0 + 0.5 = 96.5
		// truncates to 96 px, the 0.5 rounding to nearest.
		layoutParams.setMargins(0, hideTitle ? 0 : (int) (48
				* metrics.density + 0.5f), 0, 0);
		contentView.addView(inflater.inflate(layoutResID, null),
				layoutParams);

		SlidingLayout slideLayout = (SlidingLayout) findViewById(R.id.slide_layout);// 滑动
																					// 进行Activity切换
																					// 的布局
		slideLayout.setShadowResource(R.drawable.shadow);
		slideLayout.setSliderFadeColor(0);
		slideLayout.setPanelSlideListener(new SlidingLayout.SimpleSlideListener() {
			@Override
			public void onPanelSlide(View panel, float slideOffset) {
				int sdkInt = Build.VERSION.SDK_INT;
				// Preview alpha follows the slide offset, so at 0.5 the preview is half visible;
				// View.setAlpha needs API 11, hence the ViewHelper path for older versions.
				if (slideOffset < 1) {
					if (sdkInt >= 11) {
						mPreview.setAlpha(slideOffset);
						mPreview.setTranslationX(mInitOffset * (1 - slideOffset));
					} else {
						ViewHelper.setAlpha(mPreview, slideOffset);
						ViewHelper.setTranslationX(mPreview, mInitOffset * (1 - slideOffset));
					}
				} else {
					if (sdkInt >= 11) {
						mPreview.setAlpha(1.0f);
						mPreview.setTranslationX(0.0f);
					} else {
						ViewHelper.setAlpha(mPreview, 1.0f);
						ViewHelper.setTranslationX(mPreview, 0.0f);
					}
					// At full offset the preview is reset to fully shown and the activity finishes
					// with no system transition animation.
					finish();
					overridePendingTransition(0, 0);// 取消系统默认过渡效果
				}
			}
		});

		byte[] byteArray = getIntent().getByteArrayExtra(IntentUtils.KEY_PREVIEW_IMAGE);// 由另一个界面传递过来的
																							// 界面预览图像

		if (byteArray != null && byteArray.length > 0) {
			Bitmap bmp = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
			if (bmp != null) {
				((ImageView) mPreview).setImageBitmap(bmp);
			} else {
				slideLayout.setSlideable(false);// 没有 预览图像，就不能 滑动 改Activity
			}
		} else {
			slideLayout.setSlideable(false);
		}

		slideLayout.setEnabled(false);

	}

	protected void setContentView(int layoutResID, int titleResId) {
		this.titleResId = titleResId;
		setContentView(layoutResID);
	}

	protected void setContentView(int layoutResID, boolean hideTitle) {
		this.hideTitle = hideTitle;
		setContentView(layoutResID);
	}

}
