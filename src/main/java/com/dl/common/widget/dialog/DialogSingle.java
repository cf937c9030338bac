/*
 * Builds a one-button message dialog in code, the same card, message and row as the two-button
 * dialog but with only the confirm button. The setters change that button's label or click
 * handling.
 */
package com.dl.common.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A message with one confirm button, which closes it unless given a listener. */
public class DialogSingle extends BaseDialog {
    private final TextView tvSure;

    public DialogSingle(Context context, String title, String content) {
        super(context);
        LinearLayout card = card(title);
        TextView msg = text(content, 15, Color.parseColor("#666666"));
        msg.setPadding(dp(20), dp(16), dp(20), dp(20));
        card.addView(msg);
        LinearLayout row = new LinearLayout(context);
        card.addView(row);
        tvSure = button(row, "确定", Color.parseColor("#7E82ED"));
        setContentView(card);
    }

    public void setSure(String text) {
        tvSure.setText(text);
    }

    /**
     * This replaces the button's earlier click handler, so the listener must dismiss the dialog
     * when it should close.
     */
    public void setSureListener(View.OnClickListener listener) {
        tvSure.setOnClickListener(listener);
    }
}
