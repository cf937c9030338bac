// Stand-in for BGAViewHolderHelper of BGABaseAdapter (not served here): finds and fills the
// views of one item and wires child clicks to the adapter's listener.
package cn.bingoogolapple.baseadapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class BGAViewHolderHelper {
    private final BGARecyclerViewAdapter<?> mAdapter;
    private final RecyclerView.ViewHolder mHolder;

    BGAViewHolderHelper(BGARecyclerViewAdapter<?> adapter, RecyclerView.ViewHolder holder) {
        mAdapter = adapter;
        mHolder = holder;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        return (T) mHolder.itemView.findViewById(viewId);
    }

    public TextView getTextView(int viewId) {
        return getView(viewId);
    }

    public ImageView getImageView(int viewId) {
        return getView(viewId);
    }

    public BGAViewHolderHelper setText(int viewId, CharSequence text) {
        getTextView(viewId).setText(text == null ? "" : text);
        return this;
    }

    public void setItemChildClickListener(int viewId) {
        getView(viewId).setOnClickListener(v -> {
            int position = mHolder.getAdapterPosition();
            if (mAdapter.mItemChildClickListener != null && position != RecyclerView.NO_POSITION) {
                mAdapter.mItemChildClickListener.onItemChildClick(mAdapter.mRecyclerView, v, position);
            }
        });
    }
}
