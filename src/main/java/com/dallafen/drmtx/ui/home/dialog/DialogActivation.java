/*
 * Builds and shows a centered, cancelable dialog where the user types a code and submits it with
 * one button. BottomDialog inflates the layout, optionally swaps in an alternative set of
 * backgrounds and colors, shows the dialog and wires the button. The button hands non-empty text
 * to the OnDialogClickListener held in the public field. That listener must be set through
 * setOnDialogClickListener before a non-empty code is submitted.
 */
package com.dallafen.drmtx.ui.home.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.dl.common.utils.ToastUtil;
import com.dallafen.drmtx.R;

/**
 * 手动激活对话框
 */
public class DialogActivation {

    /**
     * These view fields are reassigned on each BottomDialog call, and the click handler reads
     * edittext at tap time.
     */
    private View              view;
    private EditText        edittext;
    private View              rootView;
    private View              btnActivation;
    private ImageView           text;

    public void BottomDialog(Context context, boolean isAlternative) {
        //创建dialog
        final Dialog dialog = new Dialog(context, R.style.DialogTheme);
        view = View.inflate(context, R.layout.dialog_manual_activation, null);
        edittext = view.findViewById(R.id.edittext);
        rootView = view.findViewById(R.id.rootView);
        text = view.findViewById(R.id.text);
        btnActivation = view.findViewById(R.id.btnActivation);
        // When isAlternative is true, the root background, the text image, the button, and the
        // input's background and colors are replaced; when false, the layout's own styling stays.
        if (isAlternative){
            rootView.setBackgroundResource(R.mipmap.jhkq_shoudongjihuo2);
            text.setImageResource(R.mipmap.jhkq_text02);
            btnActivation.setBackgroundResource(R.mipmap.jhkq_shoudongjihuoanniu2);
            edittext.setBackgroundResource(R.drawable.bg_white_828aff_10);
            edittext.setHintTextColor(Color.parseColor("#cfe5ff"));
            edittext.setTextColor(Color.parseColor("#666666"));
        }
        //设置内容视图
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        //可取消
        dialog.setCancelable(true);
        //设置dialog宽度
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        //显示对话框
        dialog.show();
        //设置监听
        btnActivation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the input is checked, so an empty entry closes it
                // and only shows the error toast.
                dialog.dismiss();
                String code = edittext.getText().toString();
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.error("请输入卡券密码");
                    return;
                }
                // The text is forwarded untrimmed, so an entry of only spaces passes the isEmpty
                // check.
                onDialogClickListener.onActivation(code);
            }
        });
    }

    /**
     * This field is read when the button is tapped, so it can be assigned after BottomDialog as
     * long as that happens before the tap.
     */
    public DialogActivation.OnDialogClickListener onDialogClickListener;

    /**
     * 接口回调
     *
     * @param onDialogClickListener
     */
    public void setOnDialogClickListener(DialogActivation.OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }

    /**
     * 接口
     */
    public interface OnDialogClickListener {
        /**
         * Receives the entered text, which is non-empty whenever this is called.
         */
        void onActivation(String code);
    }
}
