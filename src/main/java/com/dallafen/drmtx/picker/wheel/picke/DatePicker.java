/*
 * Builds a bottom date dialog entirely in code around a DateWheelLayout. The style from
 * DialogConfig is read once in the constructor, so a later config change only affects new dialogs;
 * it decides whether OK sits in the top bar or as a rounded button below the body. The getters
 * expose the line, body and wheels for restyling, and the OK click reads the three wheel values
 * into the listener.
 */
package com.dallafen.drmtx.picker.wheel.picke;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallafen.drmtx.picker.common.DialogConfig;
import com.dallafen.drmtx.picker.wheel.picke.contract.OnDatePickedListener;
import com.dallafen.drmtx.picker.wheel.picke.widget.DateWheelLayout;

/**
 * A bottom dialog with a date wheel: a top bar (cancel, title and, in style 0, OK), a line, then the
 * body holding the wheels (and, in other styles, a rounded OK button). OK closes it and reports the
 * selected date.
 */
public class DatePicker extends Dialog {
    private final TextView titleView;
    private final View topLineView;
    private final LinearLayout bodyView;
    private final DateWheelLayout wheelLayout;
    private OnDatePickedListener onDatePickedListener;

    public DatePicker(Context context) {
        super(context);
        // Must come before setContentView; the title is shown in titleView instead, see setTitle.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        // 16 dp in pixels, e.g. 48 px at density 3; used as the padding of the bar texts and the
        // margin of the rounded button.
        int pad = (int) (16 * density);
        int style = DialogConfig.getDialogStyle();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        FrameLayout bar = new FrameLayout(context);
        TextView cancel = barText("取消", Color.parseColor("#999999"), pad);
        cancel.setOnClickListener(v -> dismiss());
        bar.addView(cancel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL));
        titleView = barText("", Color.parseColor("#333333"), pad);
        bar.addView(titleView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        root.addView(bar);
        topLineView = new View(context);
        topLineView.setBackgroundColor(Color.parseColor("#EEEEEE"));
        // The line is one dp high but at least 1 px, so it stays visible at densities below 1.
        root.addView(topLineView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, (int) density)));

        bodyView = new LinearLayout(context);
        bodyView.setOrientation(LinearLayout.VERTICAL);
        wheelLayout = new DateWheelLayout(context);
        bodyView.addView(wheelLayout);
        root.addView(bodyView);

        TextView ok;
        // Only style 0 puts OK in the top bar; every other value uses the rounded button.
        if (style == 0) {
            ok = barText("确定", Color.parseColor("#7E82ED"), pad);
            bar.addView(ok, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
        } else {
            // Half padding keeps the button slim; its text is centred across the full width.
            ok = barText("确定", Color.WHITE, pad / 2);
            ok.setGravity(Gravity.CENTER);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(DialogConfig.getDialogColor().okEllipseColor());
            // A radius of 100 dp, far above the button's height, rounds both ends fully into a
            // pill.
            bg.setCornerRadius(100 * density);
            ok.setBackground(bg);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(pad, pad, pad, pad);
            root.addView(ok, lp);
        }
        ok.setOnClickListener(v -> {
            // The dialog closes even without a listener; the date is read from the wheels at the
            // moment of the click.
            dismiss();
            if (onDatePickedListener != null) {
                onDatePickedListener.onDatePicked(wheelLayout.getSelectedYear(), wheelLayout.getSelectedMonth(), wheelLayout.getSelectedDay());
            }
        });
        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            // Pins the dialog to the bottom at full screen width.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private TextView barText(String text, int color, int pad) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setTextSize(16);
        tv.setTextColor(color);
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }

    @Override
    public void setTitle(CharSequence title) {
        // Routes Dialog.setTitle into the custom bar, since the window has no title of its own.
        titleView.setText(title);
    }

    public View getTopLineView() {
        return topLineView;
    }

    public View getBodyView() {
        return bodyView;
    }

    public DateWheelLayout getWheelLayout() {
        return wheelLayout;
    }

    public void setOnDatePickedListener(OnDatePickedListener listener) {
        onDatePickedListener = listener;
    }
}
