/*
 * Shows a centered, non-cancelable error message whose single button dismisses it and then
 * notifies the listener. isShowing reports whether the most recently built dialog is on screen,
 * and it returns false before the first BottomDialog call.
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
 * 错误提示对话框
 */
public class DialogErr {

    private View            view;
    /**
     * Replaced on every BottomDialog call, so isShowing tracks only the newest dialog.
     */
    private Dialog dialog;
    public boolean isShowing() {
        if (dialog == null){
            return false;
        }
        return dialog.isShowing();
    }
    public void BottomDialog(Context context,String message) {
        //创建dialog
        dialog = new Dialog(context, R.style.DialogTheme);
        view = View.inflate(context, R.layout.dialog_err, null);
        TextView msg = view.findViewById(R.id.msg);
        msg.setText(message);
        //设置内容视图
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        // The width below is 80% of the screen width, e.g. 1080 px gives 864 px.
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
                // The dialog is dismissed first, then the listener is called, so the listener must
                // be set before the button is tapped.
                dialog.dismiss();
                onDialogClickListener.onClickListener();
            }
        });
    }

    /**
     * Read at tap time, so it may be assigned after BottomDialog but before the user presses the
     * button.
     */
    public OnDialogClickListener onDialogClickListener;

    /**
     * 接口回调
     *
     * @param onDialogClickListener
     */
    public void setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }

    /**
     * 接口
     */
    public interface OnDialogClickListener {
        void onClickListener();
    }
}
