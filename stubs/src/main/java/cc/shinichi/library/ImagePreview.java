/*
 * Stand-in for ImagePreview of the BigImageViewPager library (cc.shinichi.library, not served by the
 * registries reached here): a full-screen dialog paging through the images (loaded with Glide) from the
 * given index; with drag-close on, a tap on an image closes it.
 */
package cc.shinichi.library;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class ImagePreview {
    private Context mContext;
    private int mIndex;
    private List<String> mImages = new ArrayList<>();
    private boolean mDragClose;

    public static ImagePreview getInstance() {
        return new ImagePreview();
    }

    public ImagePreview setContext(Context context) {
        mContext = context;
        return this;
    }

    public ImagePreview setIndex(int index) {
        mIndex = index;
        return this;
    }

    public ImagePreview setImageList(List<String> images) {
        mImages = images;
        return this;
    }

    public ImagePreview setEnableDragClose(boolean enable) {
        mDragClose = enable;
        return this;
    }

    public void start() {
        // Shown in a full-screen dialog, where the library starts its own preview activity.
        Dialog dialog = new Dialog(mContext, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ViewPager pager = new ViewPager(mContext);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mImages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Plain ImageView, so there is no zooming or drag gesture as in the library; here
                // drag-close only makes a tap close the preview.
                ImageView image = new ImageView(mContext);
                Glide.with(mContext).load(mImages.get(position)).into(image);
                if (mDragClose) image.setOnClickListener(v -> dialog.dismiss());
                container.addView(image, -1, -1);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.setCurrentItem(mIndex);
        dialog.setContentView(pager);
        dialog.show();
    }
}
