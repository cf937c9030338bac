/*
 * Shows a due-date form as an overlay view added to the host Activity's content frame rather than
 * as a window dialog, so the Context passed in must be an Activity. The constructor inflates and
 * attaches the overlay and pre-fills the date; tapping the date row opens a year-month-day wheel
 * picker that writes its choice back into the same TextView. Confirm hands that text to the
 * OnCallBack, and cancel or confirm detach the overlay through dismiss.
 */
package com.dallafen.drmtx.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.dallafen.drmtx.R;
import com.dallafen.drmtx.utils.UserInfoUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class PregnantDialog implements View.OnClickListener {
    private Context mContext;
    private View viewLayout;
    private ViewGroup decorView;
    private TextView tv_date;
    /**
     * Must be set before the confirm button is tapped, since onClick calls it without a null
     * check.
     */
    private OnCallBack onCallBack;

    public void setOnCallBack(OnCallBack onCallBack) {
        this.onCallBack = onCallBack;
    }

    public PregnantDialog(Context context) {
        mContext = context;
        init();
    }

    private void init() {
        decorView = ((Activity) mContext).getWindow().getDecorView().findViewById(android.R.id.content);
        viewLayout = LayoutInflater.from(mContext).inflate(R.layout.personal_dialog_pregnant, decorView, false);
        // MATCH_PARENT in both directions makes the overlay cover the whole content area.
        viewLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        decorView.addView(viewLayout);
        viewLayout.requestFocus();

        tv_date = viewLayout.findViewById(R.id.tv_date);
        TextView tv_cancel = viewLayout.findViewById(R.id.tv_cancel);
        TextView tv_sure = viewLayout.findViewById(R.id.tv_sure);
        LinearLayout ll_select_date = viewLayout.findViewById(R.id.ll_select_date);
        // The stored due date is shown only when pregnancy status is 1; otherwise the date view
        // keeps whatever text the layout gives it.
        if (UserInfoUtils.getUserInfo(mContext).getPregnancyStatus() == 1) {
            // A value longer than 10 characters is cut to its first 10, the yyyy-MM-dd prefix the
            // picker parses, so a trailing time part is dropped; shorter values are shown as
            // stored.
            if (!TextUtils.isEmpty(UserInfoUtils.getUserInfo(mContext).getExpectedChildbirthDate())
                    && UserInfoUtils.getUserInfo(mContext).getExpectedChildbirthDate().length() > 10) {
                tv_date.setText(UserInfoUtils.getUserInfo(mContext).getExpectedChildbirthDate().substring(0, 10));
            } else {
                tv_date.setText(UserInfoUtils.getUserInfo(mContext).getExpectedChildbirthDate());
            }
        }

        ll_select_date.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        tv_sure.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_select_date://选择预产期

                initDatePicker("设置预产期", tv_date);

                break;
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_sure:
                // Passes the displayed text as it stands, which may be empty when no date was
                // stored or picked.
                onCallBack.onClickPreservation(tv_date.getText().toString());
                dismiss();
                break;
        }
    }


    private void initDatePicker(String title, TextView textView) {
        Calendar startDate = Calendar.getInstance();
        // The picker range runs from tomorrow to nine months from today.
        startDate.add(Calendar.DAY_OF_MONTH, 1);

        Calendar endDate = Calendar.getInstance();
        endDate.add(Calendar.MONTH, 9);

        Calendar selectedDate = Calendar.getInstance();
        // Reopening the picker starts from the date already shown; if that text fails to parse,
        // the stack trace is printed and the selection stays at the current moment. An empty field
        // starts at tomorrow, the first date in range.
        if (!TextUtils.isEmpty(textView.getText().toString())) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            try {
                selectedDate.setTime(simpleDateFormat.parse(textView.getText().toString()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            selectedDate.add(Calendar.DAY_OF_MONTH, 1);
        }

        // The boolean array shows only the year, month and day wheels and hides hour, minute and
        // second.
        TimePickerView pvTime = new TimePickerBuilder(mContext, (date, v) -> textView.setText(getTime(date)))

                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentTextSize(18)//滚轮文字大小
                .setTitleSize(20)//标题文字大小
                .setTitleText(title)//标题文字
                .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(ContextCompat.getColor(mContext, R.color.appMainColor))//确定按钮文字颜色
                .setCancelColor(ContextCompat.getColor(mContext, R.color.textGray))//取消按钮文字颜色
                .setTitleBgColor(ContextCompat.getColor(mContext, R.color.dividerCommon))//标题背景颜色 Night mode
                .setBgColor(ContextCompat.getColor(mContext, R.color.white))//滚轮背景颜色 Night mode
                .setDate(selectedDate)// 如果不设置的话，默认是系统时间
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setLabel("年", "月", "日", "时", "分", "秒")//默认设置为年月日时分秒
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(false)//是否显示为对话框样式
                .build();
        pvTime.show();
    }

    /**
     * Uses the same yyyy-MM-dd pattern that initDatePicker parses, so a picked date can be
     * reopened and parsed back.
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return simpleDateFormat.format(date);
    }

    /**
     * Only detaches the overlay from the content frame; the object keeps its views and listeners.
     */
    public void dismiss() {
        decorView.removeView(viewLayout);
    }

    //回调方法
    public interface OnCallBack {
        /**
         * Receives the date view's text at the moment confirm is tapped.
         */
        void onClickPreservation(String data);
    }
}
