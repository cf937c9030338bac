/*
 * Builds a confirm dialog in code: a title, a message, a negative and a positive button on
 * BaseDialog's card. Each setter returns this so calls can be chained before show. Button taps go
 * only to OnClickBottomListener and do not dismiss the dialog, so the listener has to call dismiss
 * itself.
 */
package com.dallafen.drmtx.widget;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dl.common.widget.dialog.BaseDialog;

/**
 * A title, a message and two buttons (one with setSingle(true)), set fluently; the buttons report
 * to the listener, which dismisses the dialog itself.
 */
public class CommonDialog extends BaseDialog {
    public interface OnClickBottomListener {
        void onPositiveClick();

        void onNegtiveClick();
    }

    private final TextView tvTitle;
    private final TextView tvMessage;
    private final TextView tvPositive;
    private final TextView tvNegative;
    private OnClickBottomListener listener;

    public CommonDialog(Activity activity) {
        super(activity);
        // Taps outside are ignored, so the user has to pick a button; this call does not change
        // how the back key behaves.
        setCanceledOnTouchOutside(false);
        LinearLayout card = card(null);
        tvTitle = text("", 17, Color.parseColor("#333333"));
        tvTitle.setPadding(dp(16), dp(18), dp(16), 0);
        card.addView(tvTitle);
        tvMessage = text("", 15, Color.parseColor("#666666"));
        tvMessage.setPadding(dp(20), dp(16), dp(20), dp(20));
        card.addView(tvMessage);
        LinearLayout row = new LinearLayout(activity);
        card.addView(row);
        tvNegative = button(row, "取消", Color.parseColor("#999999"));
        tvPositive = button(row, "确定", Color.parseColor("#7E82ED"));
        // The listener is read at tap time, so it can be set after the dialog is built or shown.
        // With no listener, taps do nothing.
        tvNegative.setOnClickListener(v -> {
            if (listener != null) listener.onNegtiveClick();
        });
        tvPositive.setOnClickListener(v -> {
            if (listener != null) listener.onPositiveClick();
        });
        setContentView(card);
    }

    public CommonDialog setTitle(String title) {
        tvTitle.setText(title);
        // An empty or null title hides the title view, leaving the message at the top.
        tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        return this;
    }

    public CommonDialog setMessage(String message) {
        tvMessage.setText(message);
        return this;
    }

    public CommonDialog setMessageTextSize(int sp) {
        tvMessage.setTextSize(sp);
        return this;
    }

    /** colorRes: a colour resource, e.g. R.color.black. */
    public CommonDialog setMessageTextColor(int colorRes) {
        // mContext comes from BaseDialog. Passing a colour value such as Color.RED instead of a
        // resource id makes getColor throw Resources.NotFoundException.
        tvMessage.setTextColor(ContextCompat.getColor(mContext, colorRes));
        return this;
    }

    public CommonDialog setPositive(String text) {
        tvPositive.setText(text);
        return this;
    }

    public CommonDialog setNegtive(String text) {
        tvNegative.setText(text);
        return this;
    }

    /** With true only the positive button shows. */
    public CommonDialog setSingle(boolean single) {
        // Only the negative button is hidden, so a single-button dialog still reports through
        // onPositiveClick.
        tvNegative.setVisibility(single ? View.GONE : View.VISIBLE);
        return this;
    }

    public CommonDialog setOnClickBottomListener(OnClickBottomListener listener) {
        this.listener = listener;
        return this;
    }
}
