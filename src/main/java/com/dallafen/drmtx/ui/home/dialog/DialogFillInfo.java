/*
 * Collects a name and a date in a centered, non-cancelable dialog and hands both to
 * OnDialogClickListener. setUser must be called before BottomDialog, which prefills the name from
 * it. The class handles clicks on both views itself. Tapping the date label opens a DatePicker
 * whose result, through onDatePicked, is stored and written into the label. tvNext reads the name
 * and the label text converted by TimeUtil.string2Date, checks them, passes them to the listener
 * and then dismisses.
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
import android.widget.EditText;
import android.widget.TextView;

import com.dl.common.utils.ActivityStackManager;
import com.dl.common.utils.DisplayUtil;
import com.dallafen.drmtx.util.TimeUtil;
import com.dl.common.utils.ToastUtil;
import com.dallafen.drmtx.MyApp;
import com.dallafen.drmtx.R;
import com.dallafen.drmtx.net.response.UserResponse;
import com.dallafen.drmtx.picker.common.DialogColor;
import com.dallafen.drmtx.picker.common.DialogConfig;
import com.dallafen.drmtx.picker.wheel.picke.DatePicker;
import com.dallafen.drmtx.picker.wheel.picke.contract.OnDatePickedListener;
import com.dallafen.drmtx.picker.wheel.picke.entity.DateEntity;
import com.dallafen.drmtx.picker.wheel.picke.impl.UnitDateFormatter;
import com.dallafen.drmtx.picker.wheel.picke.widget.DateWheelLayout;

/**
 * 填写信息对话框
 */
public class DialogFillInfo implements OnDatePickedListener, View.OnClickListener {
    private       Dialog            dialog;
    private       View              view;
    private EditText etName;
    private TextView tvChildbirth;
    /**
     * Dereferenced in BottomDialog, so it must be non-null before that call.
     */
    private UserResponse user;
    /**
     * Holds the last picked date; year stays 0 until a date is picked, which showDateDialog uses
     * to choose its default.
     */
    private int year,month,day;

    public void setUser(UserResponse user) {
        this.user = user;
    }

    public void BottomDialog(Context context) {
        //创建dialog
        dialog = new Dialog(context, R.style.DialogTheme);
        view = View.inflate(context, R.layout.dialog_fill_info, null);
        tvChildbirth = view.findViewById(R.id.tv_childbirth);
        etName = view.findViewById(R.id.et_name);
        //设置内容视图
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        //点击外部不关闭
        dialog.setCancelable(false);
        // The name is prefilled only when it is non-empty and differs from the fixed default user
        // name, so that default name never appears as typed input.
        if (!TextUtils.isEmpty(user.name)){
            if (!TextUtils.equals(user.name,"准妈妈用户")){
                etName.setText(user.name);
            }
        }
        //设置dialog宽度
        window.setLayout((int) (DisplayUtil.getPhoneWidthPixels(context) * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
        //显示对话框
        dialog.show();
        //设置监听
        view.findViewById(R.id.tvNext).setOnClickListener(this);
        tvChildbirth.setOnClickListener(this);
    }
    private void showDateDialog() {
        com.dallafen.drmtx.picker.common.DialogColor dialogColor = new DialogColor();
        dialogColor.okEllipseColor(Color.parseColor("#7E82ED"));
        // Color and style 2 are configured through the static DialogConfig calls before the
        // DatePicker below is constructed.
        DialogConfig.setDialogColor(dialogColor);
        DialogConfig.setDialogStyle(2);

        // The picker is attached to the top activity from ActivityStackManager rather than to a
        // context passed into this class.
        DatePicker picker = new DatePicker( ActivityStackManager.getInstance().top());
        picker.getTopLineView().setVisibility(View.GONE);
        View bodyView = picker.getBodyView();
        // 20 dp in pixels is used both as the side padding of the picker body and as the curtain
        // radius.
        int px = DisplayUtil.dp2px(MyApp.getmContext(), 20f);
        bodyView.setPadding(px,0,px,0);
        picker.setTitle("请选择末次月经");
        DateWheelLayout wheelLayout = picker.getWheelLayout();
        wheelLayout.setDateMode(0);
        wheelLayout.setDateFormatter(new UnitDateFormatter());
        // The selectable range is bounded by DateEntity.yearOnFuture with offsets -1 and 0.
        wheelLayout.setRange(DateEntity.yearOnFuture(-1), DateEntity.yearOnFuture(+0));

        //未选择过日期时默认今天
        if (year == 0){
            // On the first opening, year is still 0, so the picker starts at today; later openings
            // start at the previously picked date.
            wheelLayout.setDefaultValue(DateEntity.today());
        }else {
            wheelLayout.setDefaultValue(DateEntity.target(year, month, day));
        }
        wheelLayout.setCurtainEnabled(true);
        wheelLayout.setCurtainColor(0xFFF7F7F7);
        wheelLayout.setCurtainCorner();
        wheelLayout.setCurtainRadius(px);
        wheelLayout.setIndicatorEnabled(false);
        wheelLayout.setIndicatorColor(0xFFF8F8F8);
        // The indicator size is 2 dp, converted with display density, e.g. density 3 gives 6 px.
        wheelLayout.setIndicatorSize(2 * MyApp.getmContext().getResources().getDisplayMetrics().density);
        wheelLayout.setTextColor(0xCC1E1E1E);
        // The text size is 14 sp, converted with scaledDensity, so it follows the user's font
        // scale, e.g. 3 gives 42 px.
        wheelLayout.setTextSize(14 * MyApp.getmContext().getResources().getDisplayMetrics().scaledDensity);
        wheelLayout.setSelectedTextColor(0xFF000000);
        picker.setOnDatePickedListener(this);
        picker.getWheelLayout().setResetWhenLinkage(false);
        picker.setCancelable(false);
        picker.show();
    }

    @Override
    public void onDatePicked(int year, int month, int day) {
        // The picked values are stored so the next showDateDialog reopens at this date.
        this.year = year;
        this.month = month;
        this.day = day;
        // The label is built as year, "年", month, "月", day, "日" without zero padding, and tvNext
        // later passes this exact text to TimeUtil.string2Date.
        tvChildbirth.setText(year + "年" + month + "月" + day + "日");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_childbirth:
                showDateDialog();
                break;
            case R.id.tvNext:
                String name = etName.getText().toString();
                // The date comes from the label text, not from the stored fields; a converted
                // value equal to the prompt text counts as no date chosen.
                String childbirth = TimeUtil.string2Date(tvChildbirth.getText().toString());
                if (TextUtils.isEmpty(name) || TextUtils.equals(childbirth,"请选择末次月经")) {
                    ToastUtil.error("请完善信息");
                    return;
                }
                // The listener is called before dismissing, so it must be set before the user taps
                // tvNext.
                onDialogClickListener.onDetermineListener(name,childbirth);
                dialog.dismiss();
                break;
        }
    }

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
        /**
         * name is the text as typed, and childbirth is the label text after TimeUtil.string2Date.
         */
        void onDetermineListener( String name, String childbirth);
    }
}
