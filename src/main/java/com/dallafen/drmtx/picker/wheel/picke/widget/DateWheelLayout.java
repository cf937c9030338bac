/*
 * Lays out three NumberPicker wheels side by side and keeps their values a valid date inside the
 * start to end range. User scrolls of the year or month run link, which narrows the month wheel to
 * the range and the day wheel to the range and the month's length. Programmatic changes go through
 * setDefaultValue, which calls link itself because setValue does not fire the change listeners.
 * The curtain and indicator lines are painted by this layout behind the wheels.
 */
package com.dallafen.drmtx.picker.wheel.picke.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.dallafen.drmtx.picker.wheel.picke.entity.DateEntity;
import com.dallafen.drmtx.picker.wheel.picke.impl.UnitDateFormatter;

import java.util.Calendar;

/**
 * Three linked wheels (year, month, day) kept within a range: changing the year or month limits the
 * months and days to the range and the month's length. A curtain can shade the selected row and
 * indicator lines frame it.
 */
public class DateWheelLayout extends LinearLayout {
    private final NumberPicker yearWheel;
    private final NumberPicker monthWheel;
    private final NumberPicker dayWheel;
    private final Paint curtainPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint indicatorPaint = new Paint();
    private boolean indicatorEnabled = true;
    /**
     * Default range: 1 January 1900 up to the same day a hundred years from now.
     */
    private DateEntity start = DateEntity.target(1900, 1, 1);
    private DateEntity end = DateEntity.yearOnFuture(100);
    private boolean curtainEnabled;
    private boolean curtainCorner;
    private float curtainRadius;
    private boolean resetWhenLinkage = true;
    private int selectedTextColor;
    private boolean hasSelectedTextColor;

    public DateWheelLayout(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        // A LinearLayout skips onDraw unless this is cleared, so the curtain and lines would not
        // paint.
        setWillNotDraw(false);
        indicatorPaint.setColor(0xFFDDDDDD);
        indicatorPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        yearWheel = wheel();
        monthWheel = wheel();
        dayWheel = wheel();
        yearWheel.setOnValueChangedListener((p, o, n) -> link());
        monthWheel.setOnValueChangedListener((p, o, n) -> link());
        // Runs after the listeners are set and the range fields are initialised, selecting today.
        setDefaultValue(DateEntity.today());
    }

    private NumberPicker wheel() {
        NumberPicker p = new NumberPicker(getContext());
        p.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        p.setWrapSelectorWheel(false);
        p.setSelectionDividerHeight(0);
        addView(p, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return p;
    }

    /** 0: year, month and day. */
    public void setDateMode(int mode) {
        // Any other mode hides the day wheel, but it is still linked and still returned by
        // getSelectedDay.
        dayWheel.setVisibility(mode == 0 ? VISIBLE : GONE);
    }

    public void setDateFormatter(UnitDateFormatter formatter) {
        yearWheel.setFormatter(formatter::formatYear);
        monthWheel.setFormatter(formatter::formatMonth);
        dayWheel.setFormatter(formatter::formatDay);
    }

    public void setRange(DateEntity start, DateEntity end) {
        this.start = start;
        this.end = end;
        // Keeps the current selection, moved to the nearer end when it falls outside the new
        // range.
        setDefaultValue(DateEntity.target(getSelectedYear(), getSelectedMonth(), getSelectedDay()));
    }

    /** Selects the date, moved into the range when outside it. */
    public void setDefaultValue(DateEntity date) {
        // Clamped by comparing yyyymmdd values, e.g. 18991231 is below 19000101 and so gives
        // start.
        DateEntity d = date.toValue() < start.toValue() ? start : date.toValue() > end.toValue() ? end : date;
        yearWheel.setMinValue(start.getYear());
        yearWheel.setMaxValue(end.getYear());
        yearWheel.setValue(d.getYear());
        boolean reset = resetWhenLinkage;
        // Reset is switched off so that link clamps the day instead of jumping to the first; the
        // caller's setting is restored at the end.
        resetWhenLinkage = false;
        // The month is set twice: the first setValue is clamped by the month wheel's old bounds,
        // link then sets the bounds for the chosen year, and the second setValue lands inside them
        // before the next link bounds the days.
        monthWheel.setValue(d.getMonth());
        link();
        monthWheel.setValue(d.getMonth());
        link();
        dayWheel.setValue(d.getDay());
        resetWhenLinkage = reset;
    }

    /** Limits months and days to the range and the month's length after the year or month moved. */
    private void link() {
        int year = yearWheel.getValue();
        int month = monthWheel.getValue();
        int minMonth = year == start.getYear() ? start.getMonth() : 1;
        int maxMonth = year == end.getYear() ? end.getMonth() : 12;
        bound(monthWheel, minMonth, maxMonth);
        month = monthWheel.getValue();
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        int minDay = year == start.getYear() && month == start.getMonth() ? start.getDay() : 1;
        // Month length from Calendar: February 2024 gives 29, February 2023 gives 28; in the end
        // year and month the range's day caps it instead.
        int maxDay = year == end.getYear() && month == end.getMonth() ? end.getDay() : c.getActualMaximum(Calendar.DAY_OF_MONTH);
        int day = dayWheel.getValue();
        bound(dayWheel, minDay, maxDay);
        // With reset on, a user change of year or month puts the day on the first allowed day;
        // with it off, day 31 becomes 30 on moving to April.
        dayWheel.setValue(resetWhenLinkage ? minDay : Math.max(minDay, Math.min(day, maxDay)));
    }

    private static void bound(NumberPicker p, int min, int max) {
        int v = p.getValue();
        // The minimum is lowered to the smaller of old and new, then the maximum set, then the
        // minimum raised; the saved value is clamped last because setting the bounds can move it.
        // Example: bounds 1–12 at 5 becoming 3–8 keep 5, while a value of 10 becomes 8.
        p.setMinValue(Math.min(min, p.getMinValue()));
        p.setMaxValue(max);
        p.setMinValue(min);
        p.setValue(Math.max(min, Math.min(v, max)));
    }

    public int getSelectedYear() {
        return yearWheel.getValue();
    }

    public int getSelectedMonth() {
        return monthWheel.getValue();
    }

    public int getSelectedDay() {
        return dayWheel.getValue();
    }

    /** With false, a change of year or month keeps the day where it fits; with true it goes to the first. */
    public void setResetWhenLinkage(boolean reset) {
        resetWhenLinkage = reset;
    }

    public void setCurtainEnabled(boolean enabled) {
        curtainEnabled = enabled;
        invalidate();
    }

    public void setCurtainColor(int color) {
        curtainPaint.setColor(color);
        invalidate();
    }

    /** Rounds the curtain's corners by the curtain radius. */
    public void setCurtainCorner() {
        curtainCorner = true;
        invalidate();
    }

    public void setCurtainRadius(float radius) {
        curtainRadius = radius;
        invalidate();
    }

    /** Lines above and below the selected row. */
    public void setIndicatorEnabled(boolean enabled) {
        indicatorEnabled = enabled;
        invalidate();
    }

    public void setIndicatorColor(int color) {
        indicatorPaint.setColor(color);
        invalidate();
    }

    public void setIndicatorSize(float px) {
        indicatorPaint.setStrokeWidth(px);
        invalidate();
    }

    public void setTextColor(int color) {
        for (NumberPicker p : wheels()) p.setTextColor(color);
        // NumberPicker.setTextColor also recolours the selected row's EditText, so the selected
        // colour is applied again.
        if (hasSelectedTextColor) setSelectedTextColor(selectedTextColor);
    }

    /** px */
    public void setTextSize(float px) {
        for (NumberPicker p : wheels()) p.setTextSize(px);
    }

    public void setSelectedTextColor(int color) {
        selectedTextColor = color;
        hasSelectedTextColor = true;
        for (NumberPicker p : wheels()) {
            for (int i = 0; i < p.getChildCount(); i++) {
                View child = p.getChildAt(i);
                // The NumberPicker's EditText child shows the selected value, so only that row
                // takes this colour.
                if (child instanceof EditText) ((EditText) child).setTextColor(color);
            }
        }
    }

    private NumberPicker[] wheels() {
        return new NumberPicker[]{yearWheel, monthWheel, dayWheel};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (curtainEnabled) {
            // The selected row is taken to be the middle third of the height.
            float row = getHeight() / 3f;
            RectF r = new RectF(0, row, getWidth(), 2 * row);
            float radius = curtainCorner ? curtainRadius : 0;
            canvas.drawRoundRect(r, radius, radius, curtainPaint);
        }
        if (indicatorEnabled) {
            float row = getHeight() / 3f;
            canvas.drawLine(0, row, getWidth(), row, indicatorPaint);
            canvas.drawLine(0, 2 * row, getWidth(), 2 * row, indicatorPaint);
        }
        // Painted before super.onDraw and before the children, so the curtain and lines sit behind
        // the wheel text.
        super.onDraw(canvas);
    }
}
