/*
 * A non-cancelable message dialog with one confirm button; the message is set once through the
 * constructor.
 */
package com.dallafen.drmtx.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dl.common.widget.dialog.BaseDialog;
import com.dallafen.drmtx.R;

public class TipDialog extends BaseDialog {

    private String tip;
    private TextView tv_content;
    private TextView tv_sure;

    public TipDialog(Context context, String tip) {
        super(context);
        this.tip = tip;
        init();
    }

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.main_dialog_tip, null);
        tv_content = view.findViewById(R.id.tv_content);
        tv_sure = view.findViewById(R.id.tv_sure);

        tv_content.setText(tip);
        // Default confirm action; setSureListener replaces it, so a caller's listener must call
        // dismiss itself if the dialog should close.
        tv_sure.setOnClickListener(v -> dismiss());
        setCancelable(false);
        setContentView(view);
    }

    public void setSureListener(View.OnClickListener onClickListener) {
        tv_sure.setOnClickListener(onClickListener);
    }


}
