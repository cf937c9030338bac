package com.dallafen.drmtx.picker.wheel.picke.impl;

/** Wheel labels with the Chinese units: 2024年, 3月, 5日. */
public class UnitDateFormatter {

    public String formatYear(int year) {
        return year + "年";
    }

    public String formatMonth(int month) {
        return month + "月";
    }

    public String formatDay(int day) {
        return day + "日";
    }
}
