// Stand-in for XTabLayout of the XTabLayout library (not served here): a row of tabs, one per page
// of the ViewPager, titled by the adapter; a tap switches the page and the page marks its tab.
package com.androidkun.xtablayout;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class XTabLayout extends HorizontalScrollView {

    public static class Tab {
        private final TextView mView;

        Tab(TextView view) {
            mView = view;
        }

        public View getView() {
            return mView;
        }
    }

    private final LinearLayout mStrip;
    private final List<Tab> mTabs = new ArrayList<>();
    private ViewPager mPager;
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            populate();
        }
    };

    public XTabLayout(Context context) {
        this(context, null);
    }

    /**
     * No layout attributes are read and no indicator line is drawn: unlike the library, the
     * selected tab is marked only by its selected state and a bold face, and tabs always share the
     * width equally instead of following a fixed or scrollable mode.
     */
    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        mStrip = new LinearLayout(context);
        addView(mStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setupWithViewPager(ViewPager pager) {
        mPager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        pager.addOnAdapterChangeListener((p, oldAdapter, newAdapter) -> {
            if (oldAdapter != null) oldAdapter.unregisterDataSetObserver(mObserver);
            if (newAdapter != null) newAdapter.registerDataSetObserver(mObserver);
            populate();
        });
        if (pager.getAdapter() != null) pager.getAdapter().registerDataSetObserver(mObserver);
        populate();
    }

    private void populate() {
        mStrip.removeAllViews();
        mTabs.clear();
        PagerAdapter adapter = mPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        int pad = Math.round(12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            TextView view = new TextView(getContext());
            view.setText(adapter.getPageTitle(i));
            view.setGravity(Gravity.CENTER);
            view.setPadding(pad, 0, pad, 0);
            int position = i;
            view.setOnClickListener(v -> mPager.setCurrentItem(position));
            mStrip.addView(view, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            mTabs.add(new Tab(view));
        }
        select(mPager.getCurrentItem());
    }

    private void select(int position) {
        for (int i = 0; i < mTabs.size(); i++) {
            TextView view = mTabs.get(i).mView;
            view.setSelected(i == position);
            view.setTypeface(null, i == position ? Typeface.BOLD : Typeface.NORMAL);
        }
        if (position >= 0 && position < mTabs.size()) {
            View tab = mTabs.get(position).mView;
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
    }

    public Tab getTabAt(int index) {
        return index >= 0 && index < mTabs.size() ? mTabs.get(index) : null;
    }
}
