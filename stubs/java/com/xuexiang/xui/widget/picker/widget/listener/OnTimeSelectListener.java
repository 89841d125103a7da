/* Stand-in for the XUI library (com.xuexiang.xui): told the date the user picked in a TimePickerView. */
package com.xuexiang.xui.widget.picker.widget.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {

    void onTimeSelected(Date date, View v);
}
