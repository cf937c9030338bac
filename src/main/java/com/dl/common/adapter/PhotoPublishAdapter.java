/*
 * Shows each picked photo path or URL in an 80 dp cell, followed by one trailing add cell. Cells
 * are built in code with a fixed child order (image, plus sign, delete mark), and onBindViewHolder
 * reads the children by index. It switches their visibility by whether the position falls inside
 * the data. Click listeners are set on each bind. They report the holder's current adapter
 * position, with the RecyclerView given to the constructor as parent.
 */
package com.dl.common.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * The photos picked for publishing, each with a delete mark, then an "add" slot; the caller keeps
 * them within max. A tap on a photo or the slot goes to the item listener (the slot's position is
 * the number of photos); a tap on a delete mark goes to the child listener.
 */
public class PhotoPublishAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface OnRVItemClickListener {
        void onRVItemClick(ViewGroup parent, View itemView, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(ViewGroup parent, View childView, int position);
    }

    /**
     * Passed to both listeners as the parent argument instead of the cell's own parent.
     */
    private final RecyclerView recyclerView;
    /**
     * The list is held, not copied, so a caller that changes it must call setData again or notify
     * the adapter.
     */
    private List<String> data = new ArrayList<>();
    private OnRVItemClickListener itemListener;
    private OnItemChildClickListener childListener;

    public PhotoPublishAdapter(RecyclerView recyclerView, int max) {
        this.recyclerView = recyclerView;
    }

    public void setData(List<String> data) {
        // null becomes an empty list, leaving only the add cell.
        this.data = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    public void setOnRVItemClickListener(OnRVItemClickListener listener) {
        itemListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        childListener = listener;
    }

    @Override
    public int getItemCount() {
        // One extra for the add cell, so an empty list still shows one cell and n photos give n+1.
        return data.size() + 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context c = parent.getContext();
        // 80 dp in px. The image and plus fill the bottom-left 7/8 of the cell and the delete mark
        // the top-right 1/4, so the mark overlaps the image's corner; e.g. size 240 gives a 210 px
        // image and a 60 px mark.
        int size = (int) (c.getResources().getDisplayMetrics().density * 80);
        FrameLayout cell = new FrameLayout(c);
        cell.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        ImageView image = new ImageView(c);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setBackgroundColor(Color.parseColor("#F2F2F2"));
        cell.addView(image, new FrameLayout.LayoutParams(size - size / 8, size - size / 8, Gravity.BOTTOM | Gravity.START));
        TextView plus = new TextView(c);
        plus.setText("+");
        plus.setTextSize(30);
        plus.setTextColor(Color.GRAY);
        plus.setGravity(Gravity.CENTER);
        cell.addView(plus, new FrameLayout.LayoutParams(size - size / 8, size - size / 8, Gravity.BOTTOM | Gravity.START));
        TextView delete = new TextView(c);
        delete.setText("×");
        delete.setTextColor(Color.WHITE);
        delete.setBackgroundColor(Color.parseColor("#99000000"));
        delete.setGravity(Gravity.CENTER);
        // Added last, so it draws above the image and the plus sign.
        cell.addView(delete, new FrameLayout.LayoutParams(size / 4, size / 4, Gravity.TOP | Gravity.END));
        return new RecyclerView.ViewHolder(cell) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Children are read by index 0, 1 and 2 to match the add order in onCreateViewHolder;
        // reordering there breaks these casts.
        FrameLayout cell = (FrameLayout) holder.itemView;
        ImageView image = (ImageView) cell.getChildAt(0);
        View plus = cell.getChildAt(1);
        View delete = cell.getChildAt(2);
        // Positions 0..size-1 are photos; position size is the add cell.
        boolean isPhoto = position < data.size();
        plus.setVisibility(isPhoto ? View.GONE : View.VISIBLE);
        delete.setVisibility(isPhoto ? View.VISIBLE : View.GONE);
        if (isPhoto) Glide.with(image).load(data.get(position)).centerCrop().into(image);
        else { Glide.with(image).clear(image); image.setImageDrawable(null); }
        cell.setOnClickListener(v -> {
            // The position is read at click time, so a shifted list reports the current index; it
            // can be NO_POSITION (-1) while a layout is pending.
            if (itemListener != null) itemListener.onRVItemClick(recyclerView, v, holder.getAdapterPosition());
        });
        // The delete mark takes its own clicks, so a tap on it does not reach the cell's listener.
        delete.setOnClickListener(v -> {
            if (childListener != null) childListener.onItemChildClick(recyclerView, v, holder.getAdapterPosition());
        });
    }
}
