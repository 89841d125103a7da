/*
 * Shows a month calendar of clock-in records, with buttons for the previous and next month.
 * Construction inflates the layout, wires a weekday header and a date grid, labels the
 * neighbour-month buttons and requests the records for the current month. Each month switch moves
 * currDate, relabels the buttons and requests again. Only a successful response refills the shared
 * record list and redraws the year label and grid through setData. currDate, the record list and
 * the reused Calendar are shared by all these steps.
 */
package com.renletix.aixuebenstu.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.user.DateAdapter;
import com.renletix.aixuebenstu.adapter.user.WeekAdapter;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.http.HttpBaseHandler;
import com.renletix.aixuebenstu.model.user.MonthRunClock;
import com.renletix.aixuebenstu.ui.user.OnSignedSuccess;
import com.renletix.aixuebenstu.utils.DateUtil;
import com.renletix.aixuebenstu.utils.StringUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SignDate extends LinearLayout {
    private InnerGridView gvWeek;
    private InnerGridView gvDate;
    private DateAdapter adapterDate;
    private LinearLayout ivPre;
    private LinearLayout ivNext;
    private TextView tvPre;
    private TextView tvNext;
    private TextView tvYear;
    /**
     * Any day within the displayed month; only its year and month matter to the neighbour labels
     * and the request.
     */
    private Date currDate;
    /**
     * Created once and handed to the adapter; responses clear and refill this same list object
     * rather than replacing it.
     */
    private List<MonthRunClock> monthRunClockList = new ArrayList<>();
    /**
     * Scratch calendar reused by setMonth to read month numbers.
     */
    Calendar cal = Calendar.getInstance();

    public SignDate(Context context) {
        super(context);
        init();
    }

    public SignDate(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SignDate(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        View view = View.inflate(getContext(), R.layout.layout_signdate, this);
        ivPre = (LinearLayout) view.findViewById(R.id.llPre);
        ivNext = (LinearLayout) view.findViewById(R.id.llNext);
        tvPre = (TextView) view.findViewById(R.id.tvPre);
        tvNext = (TextView) view.findViewById(R.id.tvNext);
        tvYear = (TextView) view.findViewById(R.id.tvYear);
        gvWeek = (InnerGridView) view.findViewById(R.id.gvWeek);
        gvDate = (InnerGridView) view.findViewById(R.id.gvDate);
        gvWeek.setAdapter(new WeekAdapter(getContext()));
        currDate = new Date();
        adapterDate = new DateAdapter(getContext(), currDate, monthRunClockList);
        gvDate.setAdapter(adapterDate);
        // The neighbour labels are set right away, but the year title and grid contents wait for
        // the first successful response.
        setMonth();
        getData();

        ivPre.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                currDate = DateUtil.getPreMonth(currDate);
                setMonth();
                getData();
            }
        });

        ivNext.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                currDate = DateUtil.getNextMonth(currDate);
                setMonth();
                getData();
            }
        });
    }

    private void setMonth() {
        // Calendar.MONTH is zero-based, hence the +1. With currDate in December, the next month
        // reads 0 and shows "1月", and the previous month reads 10 and shows "11月".
        cal.setTime(DateUtil.getNextMonth(currDate));
        tvNext.setText(cal.get(Calendar.MONTH) + 1 + "月");
        cal.setTime(DateUtil.getPreMonth(currDate));
        tvPre.setText(cal.get(Calendar.MONTH) + 1 + "月");
    }

    private void setData() {
        tvYear.setText(DateUtil.getCurrentYearAndMonth(currDate));
        adapterDate.setData(currDate);
        adapterDate.notifyDataSetChanged();
    }

    public void getData() {
        RequestParams params = new RequestParams();
        // The server is queried by the displayed date, so after a month switch the request carries
        // the newly moved currDate.
        params.put("date", StringUtil.dateToString(currDate));
        AppHttpClient.getHttpClient(getContext()).post("/oa/GetRunClockList", params, new HttpBaseHandler<List<MonthRunClock>>(getContext()) {
            @Override
            public BaseResult<List<MonthRunClock>> getBaseResult(String data) {
                // Parses the raw body into the generic result wrapper; the TypeReference keeps the
                // List<MonthRunClock> element type that a plain class literal would lose.
                return JSON.parseObject(data, new TypeReference<BaseResult<List<MonthRunClock>>>() {
                });
            }

            @Override
            public void onSuccess(List<MonthRunClock> result, Header[] headers) {
                super.onSuccess(result, headers);
                // Clearing before adding keeps records from the previously shown month from
                // lingering in the grid.
                monthRunClockList.clear();
                monthRunClockList.addAll(result);
                setData();
            }
        });
    }

    /**
     * Forwards to the date adapter, which exists from construction, so this may be called at any
     * time after the view is built.
     */
    public void setOnSignedSuccess(OnSignedSuccess onSignedSuccess) {
        adapterDate.setOnSignedSuccess(onSignedSuccess);
    }
}
