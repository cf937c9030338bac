/*
 * Builds a two-button prompt dialog whose text, image and buttons depend on the constructor's
 * type, with 0 choosing one variant and any other value the other. The constructor runs init,
 * which inflates the layout, fills the views and installs it as content, so the listener setters
 * work right after construction.
 */
package com.dallafen.drmtx.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dl.common.widget.dialog.BaseDialog;
import com.dallafen.drmtx.R;

public class MonitorCommonDialog extends BaseDialog {

    //0 不足提示 1购买提示
    private int type;
    private TextView tv_left;
    private TextView tv_right;
    private TextView tv_content_note;
    private TextView tv_content;

    public MonitorCommonDialog(Context context, int type) {
        super(context);
        this.type = type;
        init();
    }

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.monitor_common_dialog, null);
        tv_content = view.findViewById(R.id.tv_content);
        tv_content_note = view.findViewById(R.id.tv_content_note);
        ImageView iv_img = view.findViewById(R.id.iv_img);
        tv_left = view.findViewById(R.id.tv_left);
        tv_right = view.findViewById(R.id.tv_right);

        // Type 0 keeps the layout's own button labels and shows the note line; every other type
        // relabels both buttons and hides the note.
        if (type == 0) {
            tv_content.setText(mContext.getString(R.string.card_text));
            iv_img.setImageResource(R.mipmap.img_dialog_tip);
            tv_content_note.setVisibility(View.VISIBLE);
        } else {
            tv_left.setText("暂不购买");
            tv_right.setText("立即购买");
            tv_content.setText(mContext.getString(R.string.device_text));
            tv_content_note.setVisibility(View.GONE);
            iv_img.setImageResource(R.mipmap.img_device);
        }

        // Default for the left button; setCancelListener replaces it, and the right button has no
        // listener until setSureListener is called.
        tv_left.setOnClickListener(v -> dismiss());
        setContentView(view);
    }

    public void setSureListener(View.OnClickListener onClickListener) {
        tv_right.setOnClickListener(onClickListener);
    }

    public void setCancelListener(View.OnClickListener onClickListener) {
        tv_left.setOnClickListener(onClickListener);
    }
}
