// Stand-in for TimePickerView of Android-PickerView (not served here): a date dialog within the
// range that reports the chosen date on confirm.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.DatePicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView {
    private final AlertDialog mDialog;

    public TimePickerView(Context context, OnTimeSelectListener listener, Calendar date, Calendar start,
                          Calendar end, String title, String submit, String cancel, boolean outsideCancelable) {
        Calendar c = date != null ? date : Calendar.getInstance();
        DatePicker picker = new DatePicker(context);
        if (start != null) picker.setMinDate(start.getTimeInMillis());
        if (end != null) picker.setMaxDate(end.getTimeInMillis());
        picker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        mDialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(picker)
                .setPositiveButton(submit, (d, w) -> {
                    Calendar picked = Calendar.getInstance();
                    // Clearing leaves the reported date at local midnight of the picked day,
                    // whereas the library also carries the hours, minutes and seconds of its
                    // wheels.
                    picked.clear();
                    picked.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
                    listener.onTimeSelect(picked.getTime(), picker);
                })
                .setNegativeButton(cancel, null)
                .create();
        mDialog.setCanceledOnTouchOutside(outsideCancelable);
    }

    public void show() {
        mDialog.show();
    }
}
