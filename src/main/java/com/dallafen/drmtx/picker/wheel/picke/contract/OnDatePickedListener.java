package com.dallafen.drmtx.picker.wheel.picke.contract;

/** Receives the date confirmed in a DatePicker; month and day count from 1. */
public interface OnDatePickedListener {
    void onDatePicked(int year, int month, int day);
}
