/*
 * Shows a centred, non-cancellable notice whose only exit is the tvNext button, which just
 * dismisses it and reports nothing back to the caller.
 */
package com.dallafen.drmtx.ui.home.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.dl.common.utils.DisplayUtil;
import com.dallafen.drmtx.R;

public class DialogNoUser {

    private View view;

    public void BottomDialog(final Context context) {
        final Dialog dialog = new Dialog(context, R.style.DialogTheme);
        view = View.inflate(context, R.layout.dialog_no_user, null);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        dialog.setCancelable(false);
        // Width is 80% of the screen width, truncated to an int; a 1080-pixel-wide screen gives
        // 864 pixels.
        window.setLayout((int) (DisplayUtil.getPhoneWidthPixels(context) * 0.8), WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
        view.findViewById(R.id.tvNext).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });




    }



}
