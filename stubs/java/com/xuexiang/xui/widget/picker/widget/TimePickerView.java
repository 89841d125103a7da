/* Stand-in for the XUI library (com.xuexiang.xui): a date picker, here Android's DatePickerDialog. */
package com.xuexiang.xui.widget.picker.widget;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

import com.xuexiang.xui.widget.picker.widget.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * show() opens a date dialog on the date last given to setDate (today if none); the date the
 * user confirms goes to the OnTimeSelectListener, at the start of that day.
 */
public class TimePickerView {

    private final Context mContext;
    private final String mTitleText;
    private final OnTimeSelectListener mListener;
    private Calendar mDate = Calendar.getInstance();

    public TimePickerView(Context context, String titleText, OnTimeSelectListener listener) {
        mContext = context;
        mTitleText = titleText;
        mListener = listener;
    }

    public void setDate(Calendar date) {
        mDate = date != null ? date : Calendar.getInstance();
    }

    public void show() {
        DatePickerDialog dialog = new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar picked = Calendar.getInstance();
                picked.clear();
                picked.set(year, month, dayOfMonth);
                mDate = picked;
                if (mListener != null) {
                    mListener.onTimeSelected(picked.getTime(), view);
                }
            }
        }, mDate.get(Calendar.YEAR), mDate.get(Calendar.MONTH), mDate.get(Calendar.DAY_OF_MONTH));
        if (mTitleText != null) {
            dialog.setTitle(mTitleText);
        }
        dialog.show();
    }
}
