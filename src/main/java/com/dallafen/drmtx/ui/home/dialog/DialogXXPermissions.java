/*
 * Shows a centred dialog with the caller's message and refuse and agree buttons. Each button
 * dismisses the dialog, then calls the matching method of onDialogClickListener, which must be set
 * before either button is tapped.
 */
package com.dallafen.drmtx.ui.home.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dl.common.utils.DisplayUtil;
import com.dallafen.drmtx.R;

public class DialogXXPermissions {

    private View view;
    private TextView textView;
    private TextView tvEndTime;

    public void BottomDialog(final Context context, String message) {
        final Dialog dialog = new Dialog(context, R.style.DialogTheme);
        view = View.inflate(context, R.layout.dialog_permissions, null);
        textView = (TextView) view.findViewById(R.id.textView);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        // Back or outside taps close the dialog without calling either listener method, so in that
        // case the caller gets no answer.
        dialog.setCancelable(true);
        // Width is 85% of the screen width; a 1080-pixel-wide screen gives 918 pixels.
        window.setLayout((int) (DisplayUtil.getPhoneWidthPixels(context) * 0.85), WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();


        textView.setText(message);
        view.findViewById(R.id.btnRefuse).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                onDialogClickListener.onRefuseListener();
            }
        });
        view.findViewById(R.id.btnAgree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                onDialogClickListener.onAgreeListener();
            }
        });

    }


    public OnDialogClickListener onDialogClickListener;

    public void setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }

    public interface OnDialogClickListener {
        void onRefuseListener();

        void onAgreeListener();
    }

}
