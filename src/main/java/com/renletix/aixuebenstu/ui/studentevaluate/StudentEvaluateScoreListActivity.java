/*
 * Shows a paged, filterable list of evaluation score records for one user. initView reads the user
 * and the starting filters from the launch intent, puts the filters into the date and keyword
 * fields, and wires the adapter and the pull-to-refresh and load-more listener. getData sends the
 * current filter text and page index to the server, and its success callback either replaces the
 * list or appends to it depending on the page. Date rows open a picker and record in selectId
 * which field the picked date belongs in, and onDateSet later reads selectId to fill that field.
 */
package com.renletix.aixuebenstu.ui.studentevaluate;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.studentevaluate.StudentEvaluateScoreDetailAdapter;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.model.PageList;
import com.renletix.aixuebenstu.model.studentevaluate.StudentEvaluateRecord;
import com.renletix.aixuebenstu.model.user.User;
import com.renletix.aixuebenstu.ui.fragment.DatePickerFragment;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.ConstantsUtil;
import com.renletix.aixuebenstu.utils.StringUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementing OnDateSetListener lets the picked date come back here, where selectId chooses the
 * field that receives it.
 */
public class StudentEvaluateScoreListActivity extends BaseActivity implements DatePickerDialog.OnDateSetListener {
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @Bind(R.id.etStartDate)
    EditText etStartDate;
    @Bind(R.id.etEndDate)
    EditText etEndDate;
    @Bind(R.id.etKey)
    EditText etKey;
    @Bind(R.id.llEmpty)
    LinearLayout llEmpty;
    @Bind(R.id.imgClearStartDate)
    ImageView imgClearStartDate;
    @Bind(R.id.imgClearEndDate)
    ImageView imgClearEndDate;
    /**
     * Must be non-null: initView calls getName on it and getData sends its id with every request.
     */
    User user;
    StudentEvaluateScoreDetailAdapter adapter;
    /**
     * The adapter is built on this same list object, so getData edits it in place and then calls
     * notifyDataSetChanged to show the change.
     */
    List<StudentEvaluateRecord> scoreList = new ArrayList<>();
    /**
     * Index of the next page to request, starting at 1; refresh and search reset it to 1, and it
     * advances only after a page that returned records.
     */
    private int page = 1;
    String itemName;

    /**
     * The item name and the two dates become the initial filter values, and clear buttons appear
     * only for dates that StringUtil reports as non-empty.
     */
    public static void actionStart(Context context, User user, String itemName, String startDate, String endDate) {
        Intent intent = new Intent(context, StudentEvaluateScoreListActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, user);
        intent.putExtra(ConstantsUtil.BUNDLE_EVALUATE_ITEM_NAME, itemName);
        intent.putExtra(ConstantsUtil.BUNDLE_EVALUATE_START_DATE, startDate);
        intent.putExtra(ConstantsUtil.BUNDLE_EVALUATE_END_DATE, endDate);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_student_evaluate_score_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        user = (User) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        itemName = getIntent().getStringExtra(ConstantsUtil.BUNDLE_EVALUATE_ITEM_NAME);
        String startDate = getIntent().getStringExtra(ConstantsUtil.BUNDLE_EVALUATE_START_DATE);
        String endDate = getIntent().getStringExtra(ConstantsUtil.BUNDLE_EVALUATE_END_DATE);
        mTitleBar.setTitle(user.getName() + " - 评分记录详细");

        etStartDate.setText(startDate);
        etEndDate.setText(endDate);
        if (StringUtil.isNotEmpty(startDate)) {
            imgClearStartDate.setVisibility(View.VISIBLE);
        }
        if (StringUtil.isNotEmpty(endDate)) {
            imgClearEndDate.setVisibility(View.VISIBLE);
        }
        etKey.setText(itemName);

        adapter = new StudentEvaluateScoreDetailAdapter(this, scoreList);
        listview.setAdapter(adapter);

        // Load-more asks for the current page, while refresh first resets to page 1 so the success
        // callback replaces the list instead of appending to it.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                getData();
            }
        });
        // Blocking the content during a refresh or load-more stops the list from being scrolled or
        // tapped while its data is about to change.
        refreshLayout.setEnableHeaderTranslationContent(true);
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The first request uses page 1 and whatever filters initView placed in the fields.
        getData();
    }

    @OnClick({R.id.search, R.id.llStartDate, R.id.llEndDate, R.id.imgClearStartDate, R.id.imgClearEndDate})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llStartDate:
                DatePickerFragment startDateFragment = new DatePickerFragment();
                startDateFragment.show(getSupportFragmentManager(), "startDate");
                // selectId is only read when onDateSet runs after the user picks a date, so
                // setting it after show() still routes the date to the right field.
                selectId = R.id.etStartDate;
                break;
            case R.id.llEndDate:
                DatePickerFragment endDateFragment = new DatePickerFragment();
                endDateFragment.show(getSupportFragmentManager(), "endDate");
                selectId = R.id.etEndDate;
                break;
            case R.id.search:
                // A search restarts at page 1 so that results for the new filters replace the old
                // ones.
                loadData();
                break;
            case R.id.imgClearStartDate:
                // Clearing only empties the field, and the unfiltered date takes effect with the
                // next fetch.
                etStartDate.setText("");
                imgClearStartDate.setVisibility(View.GONE);
                break;
            case R.id.imgClearEndDate:
                etEndDate.setText("");
                imgClearEndDate.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Holds the id of the field awaiting a date; its default of 0 matches neither case, so
     * onDateSet changes nothing before a date row has been tapped.
     */
    private int selectId;

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear,
                          int dayOfMonth) {
        switch (selectId) {
            case R.id.etStartDate:
                // DatePicker months count from 0, hence the +1; numbers are not zero-padded, so
                // month index 0 and day 5 produce "...-1-5".
                etStartDate.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                imgClearStartDate.setVisibility(View.VISIBLE);
                break;
            case R.id.etEndDate:
                etEndDate.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                imgClearEndDate.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void loadData() {
        page = 1;
        getData();
    }

    /**
     * The filters are read from the fields at request time, so edits made after the last search
     * are sent even on load-more.
     */
    private void getData() {
        RequestParams params = new RequestParams();
        params.put("UserId", user.getId());
        params.put("StartDate", etStartDate.getText().toString());
        params.put("endDate", etEndDate.getText().toString());
        params.put("itemname", etKey.getText().toString());
        params.put("pageIndex", page);
        // With 10 records per page, a user with 25 records gets pages of 10, 10 and 5; a fourth
        // request returns an empty page and page stays at 4.
        params.put("PageSize", 10);
        httpClient.post("/StudentEvaluate/GetStudentEvaluateRecordList", params, new BaseHandler<PageList<StudentEvaluateRecord>>() {
            @Override
            public BaseResult<PageList<StudentEvaluateRecord>> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<PageList<StudentEvaluateRecord>>>() {
                });
            }

            @Override
            public void onSuccess(PageList<StudentEvaluateRecord> response, Header[] headers) {
                // Page 1 means a fresh query, so earlier results are cleared before the new page
                // is added.
                if (page == 1) {
                    scoreList.clear();
                }
                scoreList.addAll(response.getList());
                // An empty page leaves page unchanged and shows a no-data toast when nothing at
                // all was loaded, or an all-loaded toast otherwise.
                if (!response.getList().isEmpty()) {
                    page++;
                } else {
                    if (scoreList.isEmpty()) {
                        CommonUtils.showToast("暂无数据");
                    } else {
                        CommonUtils.showToast("数据加载完毕");
                    }
                }
                adapter.notifyDataSetChanged();
                // The empty-state view follows the list size after every successful response,
                // including one that cleared the list.
                if (scoreList.size() == 0) {
                    llEmpty.setVisibility(View.VISIBLE);
                } else {
                    llEmpty.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissDialog();
                // refreshLayout can be null once the binder's unbind has run, and both finish
                // calls are made because the code does not track whether a refresh or a load-more
                // started the request.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registration is repeated on each resume and paired with removeActivity in onDestroy.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }
}
