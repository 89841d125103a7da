/*
 * Lets the user pick a start date and an end date and returns both to the calling screen as
 * yyyy-MM-dd text. The two TextViews hold the current choice as their text. initView seeds both
 * with today and builds the pickers. Tapping a date parses its text to preset that date's picker,
 * and picking a date writes the formatted value back. Tapping the set view puts both strings into
 * the result Intent and finishes the screen. onClick uses the pickers, so it relies on initView
 * having run first.
 */
package com.renletix.aixuebenstu.ui.evaluate;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.utils.ConstantsUtil;
import com.renletix.aixuebenstu.utils.StringUtil;
import com.xuexiang.xui.widget.picker.widget.TimePickerView;
import com.xuexiang.xui.widget.picker.widget.builder.TimePickerBuilder;
import com.xuexiang.xui.widget.picker.widget.listener.OnTimeSelectListener;

import java.util.Calendar;
import java.util.Date;

public class SetSearchTimeActivity extends BaseActivity{
    @Bind(R.id.tvStartDate)
    TextView tvStartDate;
    @Bind(R.id.tvEndDate)
    TextView tvEndDate;

    private TimePickerView mStartDatePicker;
    private TimePickerView mEndDatePicker;

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvStartDate.setText(StringUtil.dateToString(new Date(), "yyyy-MM-dd"));
        tvEndDate.setText(StringUtil.dateToString(new Date(), "yyyy-MM-dd"));
        mTitleBar.setTitle("请选择查询时间");
        initDatePicker();
    }

    /**
     * Each picker's listener writes only to its own TextView, and the two pickers share no state.
     * Nothing here keeps the start date at or before the end date.
     */
    private void initDatePicker() {
        mStartDatePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelected(Date date, View v) {
                tvStartDate.setText(StringUtil.dateToString(date,"yyyy-MM-dd"));
            }
        })
                .setTitleText("设置开始日期")
                .build();
        mEndDatePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelected(Date date, View v) {
                tvEndDate.setText(StringUtil.dateToString(date,"yyyy-MM-dd"));
            }
        })
                .setTitleText("设置结束日期")
                .build();
    }



    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_set_search_time;
    }

    @Override
    protected void onResume() {
        super.onResume();
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }

    @OnClick({R.id.tvSet, R.id.tvEndDate, R.id.tvStartDate})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tvStartDate:
                Calendar startCalendar=Calendar.getInstance();
                // Parses the text with the same pattern used to write it, so the picker opens on
                // the date currently shown rather than on today.
                startCalendar.setTime(StringUtil.stringToDate(tvStartDate.getText().toString(),"yyyy-MM-dd"));
                mStartDatePicker.setDate(startCalendar);
                mStartDatePicker.show();
                break;
            case R.id.tvEndDate:
                // Mirrors the start-date branch for the end date, using its own Calendar and
                // picker.
                Calendar endCalendar=Calendar.getInstance();
                endCalendar.setTime(StringUtil.stringToDate(tvEndDate.getText().toString(),"yyyy-MM-dd"));
                mEndDatePicker.setDate(endCalendar);
                mEndDatePicker.show();
                break;
            case R.id.tvSet:
                // The result carries the TextViews' text exactly as displayed, under the two
                // evaluate date keys, with RESULT_OK. finish() then returns control to the caller.
                Intent intent=new Intent();
                intent.putExtra(ConstantsUtil.BUNDLE_EVALUATE_START_DATE,tvStartDate.getText().toString());
                intent.putExtra(ConstantsUtil.BUNDLE_EVALUATE_END_DATE,tvEndDate.getText().toString());
                setResult(RESULT_OK,intent);
                finish();
                break;
        }
    }
}
