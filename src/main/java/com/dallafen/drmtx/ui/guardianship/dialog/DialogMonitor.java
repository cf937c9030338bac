/*
 * Builds a centred, non-cancelable dialog that shows the result of one monitoring record. The
 * fetalStatus value picks the tag colour, icon and background, and medicalAdvice is shown as the
 * tag text. medicalTip is shown below it, or hidden when empty. The dialog closes only through its
 * btnKnow button.
 */
package com.dallafen.drmtx.ui.guardianship.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.dl.common.utils.DisplayUtil;
import com.dallafen.drmtx.MyApp;
import com.dallafen.drmtx.R;
import com.dallafen.drmtx.net.response.GuardianshipRecordResponse;
import com.view.text.TagTextView;
import com.view.text.utils.DensityUtil;

public class DialogMonitor {


    //弹窗的view
    private View view,tagBackground;
    private TagTextView tagTextView;
    private TextView textView2;
    //点击事件监听器
    public OnDialogClickListener onDialogClickListener;

    /**
     * A new Dialog is built and shown on every call, and the view fields are rebound each time.
     */
    public void BottomDialog(Context context, GuardianshipRecordResponse responses) {

        //整个dialog
        final Dialog dialog = new Dialog(context, R.style.DialogTheme);
        view = View.inflate(context, R.layout.dialog_monitor, null);
        tagBackground = view.findViewById(R.id.tagBackground);
        tagTextView = view.findViewById(R.id.tagTextView);
        textView2 = view.findViewById(R.id.textView2);
        //将布局设置给Dialog
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        //居中显示
        window.setGravity(Gravity.CENTER);
        // With cancelable false, Back and outside touches do nothing, so btnKnow is the only way
        // to close it.
        dialog.setCancelable(false);
        //正常
        if (responses.fetalStatus == 1) {
            // 正常状态不显示标签
        }
        else
            //需复查
            if (responses.fetalStatus == 2) {
                // Statuses 2, 3 and 4 differ only in colour, background and icon; any other value,
                // including the 5 used for local rows, falls through and leaves the tag as the
                // layout sets it.
                tagTextView.setVisibility(View.VISIBLE);
                tagTextView.setTagSpace((int) DensityUtil.INSTANCE.dp2px(MyApp.getmContext(), 10));
                tagTextView.setTextSpace((int) DensityUtil.INSTANCE.dp2px(MyApp.getmContext(), 5));
                tagTextView.setText(responses.medicalAdvice);
                tagTextView.setTextColor(Color.parseColor("#7cd76d"));
                textView2.setTextColor(Color.parseColor("#7cd76d"));
                tagTextView.setTextTag(new Drawable[]{MyApp.getmContext().getResources().getDrawable(R.mipmap.taixinjianhu_zhaungtai1)});
                tagBackground.setBackgroundResource(R.drawable.bg_7cd76d_r8);
            }
            //建议就医
            else if (responses.fetalStatus == 3) {
                tagTextView.setVisibility(View.VISIBLE);
                tagTextView.setText(responses.medicalAdvice);
                tagTextView.setTagSpace((int) DensityUtil.INSTANCE.dp2px(MyApp.getmContext(), 10));
                tagTextView.setTextSpace((int) DensityUtil.INSTANCE.dp2px(MyApp.getmContext(), 5));
                tagTextView.setTextTag(new Drawable[]{MyApp.getmContext().getResources().getDrawable(R.mipmap.taixinjianhu_zhaungtai2)});
                tagBackground.setBackgroundResource(R.drawable.bg_ff9e59_r8);
                tagTextView.setTextColor(Color.parseColor("#ff9e59"));
                textView2.setTextColor(Color.parseColor("#ff9e59"));

            }
            //立即就医
            else if (responses.fetalStatus == 4) {
                tagTextView.setVisibility(View.VISIBLE);
                tagTextView.setText(responses.medicalAdvice);
                tagBackground.setBackgroundResource(R.drawable.bg_ff5a67_r8);
                tagTextView.setTextColor(Color.parseColor("#ff5a67"));
                textView2.setTextColor(Color.parseColor("#ff5a67"));
                tagTextView.setTagSpace((int) DensityUtil.INSTANCE.dp2px(MyApp.getmContext(), 10));
                tagTextView.setTextSpace((int) DensityUtil.INSTANCE.dp2px(MyApp.getmContext(), 5));
                // Unlike statuses 2 and 3, which pass Drawable objects, this branch passes the
                // icon as a resource id array.
                tagTextView.setTextTag(new int[]{R.mipmap.taixinjianhu_zhaungtai3});

            }

        // An empty or null tip hides textView2 entirely, so it takes no space.
        if (TextUtils.isEmpty(responses.medicalTip)) {
            textView2.setVisibility(View.GONE);
        }
        else
            textView2.setText(responses.medicalTip);



        // The width is 85% of the screen, so 1080 px becomes 918 px; the height follows the
        // content.
        window.setLayout((int) (DisplayUtil.getPhoneWidthPixels(context) * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
        // The listener is attached after show; it only dismisses and does not call
        // onDialogClickListener.
        view.findViewById(R.id.btnKnow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


    }


    /**
     * Stores the listener, which BottomDialog never calls.
     */
    public void setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }

    //了解
    public interface OnDialogClickListener {
        void onIKnowListener();
    }
}
