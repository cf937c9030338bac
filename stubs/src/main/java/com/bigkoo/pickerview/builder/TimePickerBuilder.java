// Stand-in for TimePickerBuilder of Android-PickerView (not served here). Colours, sizes and labels
// are the platform date picker's own, so those setters keep nothing.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

public class TimePickerBuilder {
    private final Context mContext;
    private final OnTimeSelectListener mListener;
    private Calendar mDate;
    private Calendar mStart;
    private Calendar mEnd;
    private String mTitle;
    private String mSubmit = "确定";
    private String mCancel = "取消";
    private boolean mOutsideCancelable = true;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        mContext = context;
        mListener = listener;
    }

    /** Only the date fields (year, month, day) are picked. */
    public TimePickerBuilder setType(boolean[] type) { return this; }

    public TimePickerBuilder setCancelText(String text) { mCancel = text; return this; }

    public TimePickerBuilder setSubmitText(String text) { mSubmit = text; return this; }

    public TimePickerBuilder setContentTextSize(int size) { return this; }

    public TimePickerBuilder setTitleSize(int size) { return this; }

    public TimePickerBuilder setTitleText(String text) { mTitle = text; return this; }

    public TimePickerBuilder setOutSideCancelable(boolean cancelable) { mOutsideCancelable = cancelable; return this; }

    /**
     * Ignored here, since the platform date picker has no wheels to make cyclic, unlike the
     * library's wheel picker.
     */
    public TimePickerBuilder isCyclic(boolean cyclic) { return this; }

    public TimePickerBuilder setTitleColor(int color) { return this; }

    public TimePickerBuilder setSubmitColor(int color) { return this; }

    public TimePickerBuilder setCancelColor(int color) { return this; }

    public TimePickerBuilder setTitleBgColor(int color) { return this; }

    public TimePickerBuilder setBgColor(int color) { return this; }

    public TimePickerBuilder setDate(Calendar date) { mDate = date; return this; }

    public TimePickerBuilder setRangDate(Calendar start, Calendar end) { mStart = start; mEnd = end; return this; }

    public TimePickerBuilder setLabel(String y, String mo, String d, String h, String mi, String s) { return this; }

    public TimePickerBuilder isCenterLabel(boolean centerLabel) { return this; }

    /**
     * Ignored: the picker is always a dialog here, whereas the library otherwise attaches it to
     * the bottom of the window's decor view.
     */
    public TimePickerBuilder isDialog(boolean dialog) { return this; }

    public TimePickerView build() {
        return new TimePickerView(mContext, mListener, mDate, mStart, mEnd, mTitle, mSubmit, mCancel, mOutsideCancelable);
    }
}
