/*
 * Prepares a CycleViewPager to show a looping, auto-advancing row of poster images. initialize
 * wraps the poster images with one extra copy at each end. It then turns cycling on, hands the
 * views to the pager, sets auto-advance every 5000 ms, centres the dot indicator and turns the
 * scale transformer off. Image clicks reach the pager listener held here, which forwards them to
 * whatever listener was set through setOnImageViewClick.
 */
package com.beltetec.reader.newui.widget.cycleviewpage;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.beltetec.reader.domain.select.Poster;

import java.util.ArrayList;
import java.util.List;

public class InitCycleView {
	private OnImageCycleListener listener;
	private List<ImageView> views = new ArrayList<ImageView>();
	private CycleViewPager cycleViewPager;
	private Context mContext;

	public InitCycleView(CycleViewPager cycleViewPager, Context mContext) {
		this.cycleViewPager = cycleViewPager;
		this.mContext = mContext;
	}

	public void initialize(List<Poster> infos) {

		// Cleared first so a second call to initialize replaces the views instead of appending to
		// them.
		views.clear();

		/**
		 * 将最后一个ImageView添加进来
		 */
		views.add(ViewFactory.getImageView(mContext, infos
				.get(infos.size() - 1).getPoster_url()));
		// Example: posters A, B, C give views C, A, B, C, A. An empty list throws on the get just
		// above.
		for (int i = 0; i < infos.size(); i++) {
			views.add(ViewFactory.getImageView(mContext, infos.get(i).getPoster_url()));
		}
		/**
		 * 将第一个ImageView添加进来
		 */
		views.add(ViewFactory.getImageView(mContext, infos.get(0).getPoster_url()));
		/**
		 * 设置循环，在调用setData方法前调用
		 */
		cycleViewPager.setCycle(true);

		cycleViewPager.setData(views, infos, mAdCycleViewListener);
		/**
		 * 设置轮播
		 */
		cycleViewPager.setWheel(true);

		// 设置轮播时间
		cycleViewPager.setTime(5000);
		// 设置圆点指示图标组居中显示
		cycleViewPager.setIndicatorCenter();
		cycleViewPager.setScalePageTransformer(false);
	}

	private CycleViewPager.ImageCycleViewListener mAdCycleViewListener = new CycleViewPager.ImageCycleViewListener() {
		@Override
		public void onImageClick(Poster info, int position, View imageView) {
			if (listener != null) {
				listener.onImageClick(info, position, imageView);
			}
		}
	};

	public void setOnImageViewClick(OnImageCycleListener listener) {
		this.listener = listener;
	}

	public interface OnImageCycleListener {
		void onImageClick(Poster info,int position, View imageView);
	}

	public void setCycleVeiwPageMargin(final int margin, final int pagemargin) {
		cycleViewPager.setCycleVeiwPageMargin(margin, pagemargin);
	}

	public void setScalePageTransformer(boolean bool){
		cycleViewPager.setScalePageTransformer(bool);
	}
}
