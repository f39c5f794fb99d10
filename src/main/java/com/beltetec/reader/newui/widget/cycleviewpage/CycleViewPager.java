package com.beltetec.reader.newui.widget.cycleviewpage;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.beltetec.reader.domain.select.Poster;

import java.util.ArrayList;
import java.util.List;

/**
 * Poster pager put into the given container, with a row of dots. In cycle mode the page list has
 * the last poster in front and the first poster at the end, and the pager jumps over them so the
 * posters wrap around; page position p then shows poster p - 1. With the wheel on, the pager
 * moves one page every time milliseconds.
 */
public class CycleViewPager {

    private final Activity activity;
    private final ViewPager viewPager;
    private final LinearLayout indicatorLayout;
    private final Handler handler = new Handler();

    private List<ImageView> views = new ArrayList<>();
    private List<Poster> infos = new ArrayList<>();
    private ImageCycleViewListener listener;
    private boolean isCycle;
    private boolean isWheel;
    private int time = 5000;
    private int currentPosition;

    private final Runnable wheelRunnable = new Runnable() {
        @Override
        public void run() {
            if (!isWheel || activity.isFinishing()) {
                return;
            }
            if (views.size() > 1) {
                viewPager.setCurrentItem(currentPosition + 1, true);
            }
            handler.postDelayed(this, time);
        }
    };

    public CycleViewPager(Activity activity, LinearLayout container) {
        this.activity = activity;
        viewPager = new ViewPager(activity);
        indicatorLayout = new LinearLayout(activity);
        indicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
        FrameLayout frame = new FrameLayout(activity);
        frame.addView(viewPager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        frame.addView(indicatorLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.RIGHT));
        container.addView(frame, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                showIndicator(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_IDLE && isCycle && views.size() > 2) {
                    if (currentPosition == 0) {
                        viewPager.setCurrentItem(views.size() - 2, false);
                    } else if (currentPosition == views.size() - 1) {
                        viewPager.setCurrentItem(1, false);
                    }
                }
            }
        });
    }

    public void setCycle(boolean isCycle) {
        this.isCycle = isCycle;
    }

    public boolean isCycle() {
        return isCycle;
    }

    public void setData(List<ImageView> views, List<Poster> list, ImageCycleViewListener listener) {
        this.views = views;
        this.infos = list;
        this.listener = listener;
        for (int i = 0; i < views.size(); i++) {
            final int position = i;
            views.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (CycleViewPager.this.listener != null) {
                        CycleViewPager.this.listener.onImageClick(infos.get(posterIndex(position)), position, v);
                    }
                }
            });
        }
        indicatorLayout.removeAllViews();
        int size = dp(6);
        for (int i = 0; i < list.size(); i++) {
            View dot = new View(activity);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.setMargins(size / 2, size, size / 2, size);
            indicatorLayout.addView(dot, lp);
        }
        viewPager.setAdapter(new ViewPagerAdapter());
        currentPosition = isCycle && views.size() > 2 ? 1 : 0;
        viewPager.setCurrentItem(currentPosition, false);
        showIndicator(currentPosition);
    }

    public void setWheel(boolean isWheel) {
        this.isWheel = isWheel;
        handler.removeCallbacks(wheelRunnable);
        if (isWheel) {
            handler.postDelayed(wheelRunnable, time);
        }
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setIndicatorCenter() {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) indicatorLayout.getLayoutParams();
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        indicatorLayout.setLayoutParams(lp);
    }

    public void setScalePageTransformer(boolean scale) {
        viewPager.setPageTransformer(true, scale ? new ScalePageTransformer() : null);
    }

    public void setCycleVeiwPageMargin(int margin, int pagemargin) {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) viewPager.getLayoutParams();
        lp.setMargins(margin, 0, margin, 0);
        viewPager.setLayoutParams(lp);
        viewPager.setPageMargin(pagemargin);
    }

    private int posterIndex(int position) {
        if (isCycle && views.size() > 2) {
            if (position == 0) {
                return infos.size() - 1;
            } else if (position == views.size() - 1) {
                return 0;
            }
            return position - 1;
        }
        return position;
    }

    private void showIndicator(int position) {
        int selected = posterIndex(position);
        for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == selected ? Color.WHITE : Color.GRAY);
            indicatorLayout.getChildAt(i).setBackgroundDrawable(dot);
        }
    }

    private int dp(int value) {
        return (int) (value * activity.getResources().getDisplayMetrics().density + 0.5f);
    }

    private class ViewPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView view = views.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    public interface ImageCycleViewListener {
        void onImageClick(Poster info, int position, View imageView);
    }
}
