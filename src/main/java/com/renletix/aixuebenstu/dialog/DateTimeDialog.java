/*
 * Static helpers that open the platform date pickers preset to a given Date and report the user's
 * choice through OnSelectDateTimeListener. showDateTimeDialog opens a time picker after a date is
 * chosen and combines the two, while showDateDialog returns the chosen day at midnight. Both use
 * the legacy Date fields, whose year counts from 1900 and whose month is zero-based, like
 * DatePickerDialog's month.
 */
package com.renletix.aixuebenstu.dialog;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.widget.DatePicker;
import android.widget.TimePicker;

import java.util.Date;

/**
 * 日历对话框（包括时间部分）
 */

public class DateTimeDialog {
    public interface OnSelectDateTimeListener {
        void onSelectDateTime(Date date);
    }

    /**
     * A null initDate shows nothing, and the listener is never called.
     */
    public static void showDateTimeDialog(final Context context, final Date initDate, final OnSelectDateTimeListener listener) {
        if (initDate == null) {
            return;
        }
        final DatePickerDialog datePickerDialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, final int year, final int monthOfYear, final int dayOfMonth) {
                TimePickerDialog dialog = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        // The picked year Y is stored as Y - 1900 because Date's year field counts
                        // from 1900; seconds are set to 0.
                        Date date = new Date(year - 1900, monthOfYear, dayOfMonth, hourOfDay, minute, 0);
                        listener.onSelectDateTime(date);
                    }
                }, initDate.getHours(), initDate.getMinutes(), false);
                dialog.show();
            }
        }, initDate.getYear() + 1900, initDate.getMonth(), initDate.getDate());
        datePickerDialog.show();
    }

    /**
     * Date-only variant: the chosen day is returned at 00:00:00 local time, and a null date shows
     * nothing.
     */
    public static void showDateDialog(final Context context, final Date date, final OnSelectDateTimeListener listener) {
        if (date == null) {
            return;
        }
        DatePickerDialog datePickerDialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, final int year, final int monthOfYear, final int dayOfMonth) {
                Date selectDate = new Date(year - 1900, monthOfYear, dayOfMonth, 0, 0, 0);
                listener.onSelectDateTime(selectDate);
            }
        }, date.getYear() + 1900, date.getMonth(), date.getDate());
        datePickerDialog.show();
    }
}
