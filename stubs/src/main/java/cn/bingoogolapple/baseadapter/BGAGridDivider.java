// Stand-in for BGAGridDivider of BGABaseAdapter (not served here): an even space around grid items.
package cn.bingoogolapple.baseadapter;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BGAGridDivider extends RecyclerView.ItemDecoration {
    private final int mHalf;

    private BGAGridDivider(int space) {
        mHalf = space / 2;
    }

    public static BGAGridDivider newInstanceWithSpaceDp(int spaceDp) {
        return new BGAGridDivider(Math.round(spaceDp * Resources.getSystem().getDisplayMetrics().density));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(mHalf, mHalf, mHalf, mHalf);
    }
}
