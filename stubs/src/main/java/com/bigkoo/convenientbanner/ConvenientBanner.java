/*
 * Stand-in for ConvenientBanner of the ConvenientBanner library (com.bigkoo.convenientbanner, not served
 * by the registries reached here): a ViewPager of holder-made pages with indicator dots, item clicks and
 * timed turning that wraps round when looping.
 */
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class ConvenientBanner<T> extends FrameLayout {
    public enum PageIndicatorAlign { ALIGN_PARENT_LEFT, ALIGN_PARENT_RIGHT, CENTER_HORIZONTAL }

    private final ViewPager mPager;
    private final LinearLayout mDots;
    private final Runnable mTurn = this::turn;
    private List<T> mData = new ArrayList<>();
    private int[] mIndicator;
    private OnItemClickListener mClick;
    private ViewPager.OnPageChangeListener mPageListener;
    private boolean mCanLoop = true;
    private long mInterval;

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPager = new ViewPager(context);
        addView(mPager, new LayoutParams(-1, -1));
        mDots = new LinearLayout(context);
        addView(mDots, new LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showDots();
                if (mPageListener != null) mPageListener.onPageSelected(position);
            }

            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
                if (mPageListener != null) mPageListener.onPageScrolled(position, offset, offsetPixels);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (mPageListener != null) mPageListener.onPageScrollStateChanged(state);
            }
        });
    }

    @SuppressWarnings("unchecked")
    public ConvenientBanner setPages(CBViewHolderCreator creator, List<T> data) {
        mData = data;
        mPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mData.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                Holder<T> holder = (Holder<T>) creator.createHolder();
                View view = holder.createView(getContext());
                holder.UpdateUI(getContext(), position, mData.get(position));
                view.setOnClickListener(v -> {
                    if (mClick != null) mClick.onItemClick(position);
                });
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        showDots();
        return this;
    }

    public ConvenientBanner setPageIndicator(int[] unselectedAndSelected) {
        mIndicator = unselectedAndSelected;
        showDots();
        return this;
    }

    public ConvenientBanner setPageIndicatorAlign(PageIndicatorAlign align) {
        int h = align == PageIndicatorAlign.ALIGN_PARENT_LEFT ? Gravity.LEFT
                : align == PageIndicatorAlign.ALIGN_PARENT_RIGHT ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL;
        ((LayoutParams) mDots.getLayoutParams()).gravity = Gravity.BOTTOM | h;
        mDots.requestLayout();
        return this;
    }

    public ConvenientBanner setOnItemClickListener(OnItemClickListener listener) {
        mClick = listener;
        return this;
    }

    public ConvenientBanner setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mPageListener = listener;
        return this;
    }

    public ConvenientBanner setCanLoop(boolean canLoop) {
        mCanLoop = canLoop;
        return this;
    }

    /**
     * Touching the banner does not pause turning here, whereas the library stops turning on touch
     * down and restarts it on release.
     */
    public ConvenientBanner startTurning(long interval) {
        stopTurning();
        mInterval = interval;
        postDelayed(mTurn, interval);
        return this;
    }

    public void stopTurning() {
        removeCallbacks(mTurn);
    }

    /**
     * Looping here only matters to timed turning: swiping stops at the first and last page, and
     * the wrap back to page 0 is an unanimated jump, unlike the library's looping pager, which
     * carries on past the ends; with looping off the timer is not posted again once the last page
     * is reached.
     */
    private void turn() {
        int next = mPager.getCurrentItem() + 1;
        if (next >= mData.size()) {
            if (!mCanLoop) return;
            next = 0;
        }
        mPager.setCurrentItem(next, next != 0);
        postDelayed(mTurn, mInterval);
    }

    private void showDots() {
        mDots.removeAllViews();
        if (mIndicator == null) return;
        for (int i = 0; i < mData.size(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setImageResource(mIndicator[i == mPager.getCurrentItem() ? 1 : 0]);
            dot.setPadding(5, 0, 5, 10);
            mDots.addView(dot);
        }
    }
}
