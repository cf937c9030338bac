/*
 * Wraps a content view in a FrameLayout that also holds a centred status text and a retry text at
 * the bottom, then switches between the content and a status. showLoading and showError go through
 * showLayout, which can inflate a custom layout. showEmpty calls showState directly, with an image
 * above the text. Each status switch hides the content and removes any earlier inflated layout;
 * showContent undoes all of it.
 */
package com.dl.common.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Wraps a content view and shows, in its place, one of the states loading, empty or error (with a
 * retry action).
 */
public class LoadingLayout extends FrameLayout {
    private final View mContent;
    private final TextView mState;
    private final TextView mRetry;
    private String mLoadingText = "加载中...";
    private String mEmptyText = "暂无数据";
    private String mErrorText = "加载失败";
    /**
     * Resource ids; 0 means none. Without a loading or error layout, only the plain status text
     * shows.
     */
    private int mLoadingLayout, mEmptyImage, mErrorLayout;
    /** The inflated loading or error layout while one shows. */
    private View mStateView;

    private LoadingLayout(Context context, View content) {
        super(context);
        mContent = content;
        mState = new TextView(context);
        mState.setGravity(Gravity.CENTER);
        mRetry = new TextView(context);
        mRetry.setText("重试");
        mRetry.setPadding(24, 24, 24, 24);
        addView(mState, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        addView(mRetry, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM));
    }

    /** Wraps the activity's content view. */
    public static LoadingLayout wrap(android.app.Activity activity) {
        // The first child of the activity's content frame is the view that was set by
        // setContentView.
        return wrap(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    }

    /**
     * Puts a LoadingLayout in the content view's place in its parent, with the content inside it.
     */
    public static LoadingLayout wrap(View content) {
        LoadingLayout layout = new LoadingLayout(content.getContext(), content);
        ViewGroup parent = (ViewGroup) content.getParent();
        ViewGroup.LayoutParams params = content.getLayoutParams();
        if (parent != null) {
            int index = parent.indexOfChild(content);
            parent.removeView(content);
            // Using the content's index and layout params keeps the wrapper in the same place and
            // size among its siblings.
            parent.addView(layout, index, params);
        } else if (params != null) {
            layout.setLayoutParams(params);
        }
        // The content goes in at index 0, under the status and retry views added in the
        // constructor, and fills the wrapper.
        layout.addView(content, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        layout.showContent();
        return layout;
    }

    /** The layout shown while loading; its first TextView gets the loading text. */
    public void setLoading(int layout) {
        mLoadingLayout = layout;
    }

    public void setLoadingText(String text) {
        mLoadingText = text;
    }

    public void setEmptyImage(int image) {
        mEmptyImage = image;
    }

    public void setEmptyText(String text) {
        mEmptyText = text;
    }

    public void setError(int layout) {
        mErrorLayout = layout;
    }

    public void setErrorText(String text) {
        mErrorText = text;
    }

    public void setRetryText(String text) {
        mRetry.setText(text);
    }

    public void setRetryListener(OnClickListener listener) {
        mRetry.setOnClickListener(listener);
    }

    public void showContent() {
        mContent.setVisibility(VISIBLE);
        removeStateView();
        mState.setVisibility(GONE);
        mRetry.setVisibility(GONE);
    }

    public void showLoading() {
        showLayout(mLoadingText, mLoadingLayout, false);
    }

    public void showEmpty() {
        showState(mEmptyText, mEmptyImage, false);
    }

    public void showError() {
        showLayout(mErrorText, mErrorLayout, true);
    }

    private void removeStateView() {
        if (mStateView != null) {
            removeView(mStateView);
            mStateView = null;
        }
    }

    private void showLayout(String text, int layout, boolean retry) {
        // showState runs first. It hides the content, drops an earlier inflated view and sets the
        // plain text, which stays visible unless the custom layout takes over the text.
        showState(text, 0, retry);
        if (layout != 0) {
            mStateView = LayoutInflater.from(getContext()).inflate(layout, this, false);
            // Index 0 puts the inflated view beneath the status and retry views, so the retry text
            // still shows over an error layout.
            addView(mStateView, 0);
            View first = mStateView instanceof ViewGroup ? ((ViewGroup) mStateView).getChildAt(0) : mStateView;
            if (first instanceof TextView) {
                ((TextView) first).setText(text);
                // The plain text is hidden only when the custom layout shows the text, so the text
                // never appears twice.
                mState.setVisibility(GONE);
            }
        }
    }

    private void showState(String text, int image, boolean retry) {
        mContent.setVisibility(GONE);
        removeStateView();
        mState.setText(text);
        // An image id of 0 removes any earlier drawable, so the loading and error states never
        // show the empty image.
        mState.setCompoundDrawablesWithIntrinsicBounds(0, image, 0, 0);
        mState.setVisibility(VISIBLE);
        mRetry.setVisibility(retry ? VISIBLE : GONE);
    }
}
