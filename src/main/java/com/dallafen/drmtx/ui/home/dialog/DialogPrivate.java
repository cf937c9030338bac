/*
 * Shows a consent dialog whose message has two tappable ranges that open AgreementActivity on the
 * top activity of ActivityStackManager, passing a title and page address in a Bundle. The refuse
 * and agree buttons dismiss the dialog and then call the matching method of onDialogClickListener.
 * That listener has to be set before either button is tapped, since the handlers call it without a
 * check.
 */
package com.dallafen.drmtx.ui.home.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dl.common.utils.ActivityStackManager;
import com.dl.common.utils.AppUtil;
import com.dl.common.utils.DisplayUtil;
import com.dallafen.drmtx.R;
import com.dallafen.drmtx.ui.my.view.set.AgreementActivity;

public class DialogPrivate {

    private View view;
    private TextView textView;
    private TextView tvEndTime;

    public void BottomDialog(final Context context) {
        final Dialog dialog = new Dialog(context, R.style.DialogTheme);
        view = View.inflate(context, R.layout.dialog_private, null);
        textView = view.findViewById(R.id.textView);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        // Cancelable, so the back key or an outside tap closes the dialog without calling either
        // listener method, and a caller waiting for a decision gets none.
        dialog.setCancelable(true);
        // Width is 75% of the screen width; a 1440-pixel-wide screen gives 1080 pixels.
        window.setLayout((int) (DisplayUtil.getPhoneWidthPixels(context) * 0.75), WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
        SpannableString spannableString = new SpannableString("感谢您使用“朵尔监护”APP！请你务必审慎阅读、充分理解“用户协议”和“隐私政策”各条款，包括但不限于：为了更好的向你提供服务，我们需要收集你的年龄、联系方式、孕周等信息用于提供精准的服务。你可阅读《用户协议》和《隐私政策》了解详细信息。如果你同意，请点击下面按钮开始接受我们的服务。");

        // The span covers message characters 99 up to but not including 105. Editing the message
        // text shifts what these offsets point at, so they must be recounted with it, and the same
        // holds for the second span.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {

                // 服务协议
                Bundle bundle = new Bundle();
                bundle.putString("title", "服务协议");
                bundle.putString("url", "http://agreement.example/#/");
                // Opens the page on the activity at the top of the stack rather than on the
                // dialog's context.
                AppUtil.startActivityWithBundle(ActivityStackManager.getInstance().top(), AgreementActivity.class, bundle);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Draws the link text in a fixed pink-red colour and drops the default underline.
                ds.setColor(Color.parseColor("#FF7396"));
                ds.setUnderlineText(false);
            }
        }, 99, 105, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {

                // 隐私协议
                Bundle bundle = new Bundle();
                bundle.putString("title", "隐私协议");
                bundle.putString("url", "http://agreement.example/#/");
                AppUtil.startActivityWithBundle(ActivityStackManager.getInstance().top(), AgreementActivity.class, bundle);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(Color.parseColor("#FF7396"));
                ds.setUnderlineText(false);
            }
        }, 106, 112, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        textView.setText(spannableString);
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpans, so
        // neither link would open.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        view.findViewById(R.id.btnRefuse).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The dialog is dismissed before the caller is told, so the caller's reaction runs
                // with the dialog already closing.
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
