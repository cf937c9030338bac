/*
 * Shows a full-screen dialog with a SignatureView for drawing a signature, a save button and a
 * clear button. BottomDialog inflates the layout, keeps its views in fields and shows the dialog
 * at once. Saving turns the drawing into a bitmap and hands it to the gallery helper. The clear
 * and dismiss methods act on the views and dialog created there.
 */
package com.dallafen.drmtx.ui.my.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.dallafen.drmtx.MyApp;
import com.dallafen.drmtx.R;
import com.dallafen.drmtx.widget.SignatureView;
import com.dallafen.drmtx.widget.ToastUtil;

public class DialogSign {

    private Dialog dialog;
    private View view;
    private ImageView imageView;

    public OnDialogClickListener onDialogClickListener;
    private Context context;
    private SignatureView signatureView;
    private View save;
    private View clear;
    private View view11;
    private Bitmap bmp;

    public interface OnDialogClickListener {

        void onEndListener(String status);

    }
    /**
     * Shows the dialog right away, so the caller does not call a separate show. Calling clear
     * before this fails because signatureView is still null.
     */
    public void BottomDialog(Context context) {
        this.context = context;
        dialog = new Dialog(context, R.style.DialogTheme);
        view = View.inflate(context, R.layout.dialog_sign, null);
        signatureView = view.findViewById(R.id.signature);
        save = view.findViewById(R.id.save);
        imageView = view.findViewById(R.id.imageView);
        clear = view.findViewById(R.id.clear);
        view11 = view.findViewById(R.id.view11);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        // Both dimensions are MATCH_PARENT, so the signing surface fills the screen.
        window.setLayout(-1, -1);
        dialog.show();
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Renders the signature view into a bitmap and saves it. Only a true result
                // dismisses the dialog and shows the success toast, so a failed save leaves the
                // dialog open for another try.
                if (SignatureView.saveImageToGallery(MyApp.getmContext(), SignatureView.createViewBitmap(signatureView))){
                    dialog.dismiss();
                    ToastUtil.show("签名成功");
                }
            }
        });
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clear();
            }
        });

    }

    public void setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }
    public Bitmap getBmp(){
        return bmp;
    }
    /**
     * Wipes the strokes drawn on the signature view; the clear button also routes here.
     */
    public void clear(){
        signatureView.clear();
    }
    /**
     * The null check makes this do nothing if BottomDialog never ran.
     */
    public void dismiss(){
        if (dialog!=null) {
            dialog.dismiss();
        }
    }
}
