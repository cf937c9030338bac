/*
 * Builds a full-screen image viewer in code: a ViewPager whose adapter creates one ImageView per
 * URL on demand and loads it with Glide, under a bottom-centred counter. The URL list is read once
 * from the intent and shared by the adapter and the page listener. The start page is clamped into
 * range before it is set. The counter is then set directly, so it is right even when no page
 * change is reported, as for page 0.
 */
package com.dl.common.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Shows the images of the extra "imgUrls" full screen, one a page, starting at the extra
 * "position"; "n/total" at the bottom, and a tap closes it.
 */
public class BigPhotoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> urls = getIntent().getStringArrayListExtra("imgUrls");
        // A missing extra becomes an empty list, so the pager shows no pages instead of failing.
        if (urls == null) urls = new ArrayList<>();
        // An effectively final reference, so the anonymous adapter and listener can capture it.
        final ArrayList<String> images = urls;
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        ViewPager pager = new ViewPager(this);
        TextView index = new TextView(this);
        index.setTextColor(Color.WHITE);
        root.addView(pager);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // 30 dp above the bottom edge, converted to px with the screen density.
        lp.bottomMargin = (int) (getResources().getDisplayMetrics().density * 30);
        root.addView(index, lp);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page's key is the ImageView itself, as returned from instantiateItem.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView iv = new ImageView(container.getContext());
                iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // A tap on any page closes the whole viewer.
                iv.setOnClickListener(v -> finish());
                Glide.with(iv).load(images.get(position)).into(iv);
                container.addView(iv);
                return iv;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Removing the view here keeps the container holding only the pages the pager
                // still keeps.
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // position is 0-based, so the third page shows 3/total.
                index.setText((position + 1) + "/" + images.size());
            }
        });
        // Clamped to 0..size-1: position 7 with 5 images opens index 4, and an empty list gives
        // max(0, min(p, -1)) = 0.
        int start = Math.max(0, Math.min(getIntent().getIntExtra("position", 0), images.size() - 1));
        pager.setCurrentItem(start);
        // An empty list shows no counter instead of 1/0.
        index.setText(images.isEmpty() ? "" : (start + 1) + "/" + images.size());
        setContentView(root);
    }
}
