/*
 * Shows a cancelable dialog that tells the user the daily monitoring window from a
 * HospitalServerResponse and a deadline for uploading. The deadline text is computed from endTime
 * by TimeUtil. Spans in the main text highlight the window and the deadline. The dialog is kept in
 * a field so isShowing can check it.
 */
package com.dallafen.drmtx.ui.guardianship.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.dl.common.utils.DisplayUtil;
import com.dallafen.drmtx.util.TimeUtil;
import com.dallafen.drmtx.R;
import com.dallafen.drmtx.net.response.HospitalServerResponse;
import com.dallafen.drmtx.widget.RoundedBackgroundSpan;

public class DialogTimeTip {


    //弹窗的view
    private View view;
    /**
     * Kept between calls so isShowing can query it; every BottomDialog call replaces it.
     */
    private Dialog dialog;
    private TextView textView,tvEndTime;
    //点击事件监听器
    public OnDialogClickListener onDialogClickListener;
    /**
     * Returns false until BottomDialog has been called once.
     */
    public boolean isShowing() {
        if (dialog == null) {
            return false;
        } else
            return dialog.isShowing();
    }


    /**
     * The text and spans are built from startTime and endTime; both are joined with "-" to form
     * the window.
     */
    public void BottomDialog(Context context, HospitalServerResponse responses) {

        //整个dialog
        dialog = new Dialog(context, R.style.DialogTheme);
        view = View.inflate(context, R.layout.dialog_time_tip, null);
        textView = view.findViewById(R.id.textView);
        tvEndTime = view.findViewById(R.id.tvEndTime);
        //将布局设置给Dialog
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        //居中显示
        window.setGravity(Gravity.CENTER);
        dialog.setCancelable(true);
        //获取开始和结束时间
        String time = responses.startTime + "-" + responses.endTime;
        // Asks TimeUtil for endTime moved by minus 60 minutes, and shows that value as the upload
        // deadline.
        String newTime = TimeUtil.addMinutesToTime(responses.endTime, -60);

        // This line shows endTime itself as the cut-off for uploads.
        String span0 = "* " + "判读于" + responses.endTime + "结束" + "，" + "结束后无法上传";
        tvEndTime.setText(span0);

        String span = "请于每天的" + time + "之间进行监护并于" + newTime + "前完成上传,以使预留复查时间,谢谢!";
        // Span positions are found by looking up characters in the fixed text. With time
        // "08:00-20:00", "的" is at index 4 and "之" at 16, so the rounded span covers indices 5 to
        // 16 and the colour span covers 7 to 16.
        SpannableString spanString = new SpannableString(span);

        BackgroundColorSpan span1 = new BackgroundColorSpan(Color.parseColor("#FF789A"));
        // 设置样式
        RoundedBackgroundSpan span2 = new RoundedBackgroundSpan(25, 25, Color.parseColor("#70ffffff"));

        // 将样式设置到SpannableString中
        spanString.setSpan(span1, span.indexOf("的") + 3, span.indexOf("之"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Both spans are exclusive at both ends, so text typed at either edge does not take on the
        // style.
        spanString.setSpan(span2, span.indexOf("的") + 1, span.indexOf("之"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        BackgroundColorSpan span3 = new BackgroundColorSpan(Color.parseColor("#FF789A"));
        // 设置样式
        RoundedBackgroundSpan span4 = new RoundedBackgroundSpan(25, 25, Color.parseColor("#70ffffff"));

        // 将样式设置到SpannableString中
        spanString.setSpan(span3, span.lastIndexOf("于") + 1, span.indexOf("前"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // lastIndexOf("于") finds the one in "并于", just before newTime, and indexOf("前") finds the
        // first "前" after it, so both spans cover only newTime unless the time strings contain
        // those characters.
        spanString.setSpan(span4, span.lastIndexOf("于") + 1, span.indexOf("前"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        textView.setText(spanString);

        // The width is 75% of the screen, so 1080 px becomes 810 px.
        window.setLayout((int) (DisplayUtil.getPhoneWidthPixels(context) * 0.75), ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
        view.findViewById(R.id.btnKnow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


    }

    /**
     * Stores the listener; btnKnow only dismisses and never calls it.
     */
    public void setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }

    //了解
    public interface OnDialogClickListener {
        void onIKnowListener();
    }
}
