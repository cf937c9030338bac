/*
 * Builds and shows an agreement dialog entirely in the constructor: a titled card, the HTML
 * content in a scroll view half the screen tall, and a row of buttons. show() runs inside the
 * constructor, so setOnCallBack is called afterwards. The answer still reaches that callback
 * because the callback is read only when a button is tapped.
 */
package com.dallafen.drmtx.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dl.common.widget.dialog.BaseDialog;

/**
 * Shows the purchase (orderType 0) or rental agreement, whose content is HTML, as soon as it is
 * made. With buttons, "不同意" and "同意" close it and report the answer to the callback; without,
 * one "关闭" button closes it.
 */
public class AgreementDialog extends BaseDialog {
    public interface OnCallBack {
        void onCallBack(boolean agree);
    }

    private OnCallBack onCallBack;

    public AgreementDialog(Context context, int orderType, boolean withButtons, String content) {
        super(context);
        LinearLayout card = card(orderType == 0 ? "购买协议" : "租赁协议");
        TextView body = new TextView(context);
        body.setTextSize(14);
        body.setTextColor(Color.parseColor("#666666"));
        // Html.fromHtml renders the content's tags as styled text; null content shows an empty
        // body.
        body.setText(Html.fromHtml(content == null ? "" : content));
        body.setPadding(dp(16), dp(12), dp(16), dp(12));
        ScrollView scroll = new ScrollView(context);
        scroll.addView(body);
        // The height is fixed at half the display, e.g. 1920 px gives 960 px, so a long agreement
        // scrolls while the buttons stay in view.
        card.addView(scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                (int) (context.getResources().getDisplayMetrics().heightPixels * 0.5)));
        LinearLayout row = new LinearLayout(context);
        card.addView(row);
        if (withButtons) {
            button(row, "不同意", Color.parseColor("#999999")).setOnClickListener(v -> answer(false));
            button(row, "同意", Color.parseColor("#7E82ED")).setOnClickListener(v -> answer(true));
        } else {
            button(row, "关闭", Color.parseColor("#7E82ED"));
        }
        setContentView(card);
        show();
    }

    private void answer(boolean agree) {
        // Dismisses before reporting, so the callback can open another screen or dialog without
        // this one still showing.
        dismiss();
        if (onCallBack != null) onCallBack.onCallBack(agree);
    }

    public void setOnCallBack(OnCallBack onCallBack) {
        this.onCallBack = onCallBack;
    }
}
