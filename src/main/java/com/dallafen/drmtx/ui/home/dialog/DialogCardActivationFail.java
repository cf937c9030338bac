/*
 * Shows a centered, non-cancelable dialog that reports a failed activation: the given message is
 * followed by fixed help lines, and the tvNext button is the only way to close it.
 */
package com.dallafen.drmtx.ui.home.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.dl.common.utils.DisplayUtil;
import com.dallafen.drmtx.R;

/**
 * 卡券激活失败对话框
 */
public class DialogCardActivationFail {

    private View            view;

    public void BottomDialog(Context context, String message) {
        //创建dialog
        final Dialog dialog = new Dialog(context, R.style.DialogTheme);
        view = View.inflate(context, R.layout.dialog_card_activation_fail, null);
        TextView tvContent = view.findViewById(R.id.tv_content);
        // The caller's message comes first and the fixed lines follow on new lines; a null message
        // would print as "null".
        tvContent.setText(message+"\n如有问题请联系现场医生/护士\n如有其他疑问请拨打：000-00000");
        //设置内容视图
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        //点击外部不关闭
        dialog.setCancelable(false);
        //设置dialog宽度
        window.setLayout((int) (DisplayUtil.getPhoneWidthPixels(context) * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
        //显示对话框
        dialog.show();
        //设置监听
        view.findViewById(R.id.tvNext).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing only dismisses; no result is reported to the caller.
                dialog.dismiss();
            }
        });
    }
}
