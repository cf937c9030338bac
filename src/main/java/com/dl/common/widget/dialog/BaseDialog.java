package com.dl.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A plain dialog without a title bar on a transparent window, so the content view draws its own
 * frame. The subclasses here build a white rounded card with a title, a body and a button row.
 */
public class BaseDialog extends Dialog {
    protected Context mContext;

    public BaseDialog(Context context) {
        super(context);
        mContext = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if (window != null) window.setBackgroundDrawableResource(android.R.color.transparent);
    }

    protected int dp(float dp) {
        return (int) (dp * mContext.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** A vertical white card holding the title (when not empty) and then the body. */
    protected LinearLayout card(String title) {
        LinearLayout card = new LinearLayout(mContext);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setMinimumWidth((int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.75));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(10));
        card.setBackground(bg);
        if (title != null && !title.isEmpty()) {
            TextView tv = text(title, 17, Color.parseColor("#333333"));
            tv.setPadding(dp(16), dp(18), dp(16), 0);
            card.addView(tv);
        }
        return card;
    }

    protected TextView text(String s, int sp, int color) {
        TextView tv = new TextView(mContext);
        tv.setText(s);
        tv.setTextSize(sp);
        tv.setTextColor(color);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    /** A button of the bottom row; weight 1 so that two share the row. */
    protected TextView button(LinearLayout row, String s, int color) {
        TextView tv = text(s, 16, color);
        tv.setPadding(0, dp(14), 0, dp(14));
        tv.setOnClickListener(v -> dismiss());
        row.addView(tv, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return tv;
    }
}
