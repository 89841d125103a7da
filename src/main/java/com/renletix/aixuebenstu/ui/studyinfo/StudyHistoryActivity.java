/*
 * Lists the user's study history, six items per page, filtered by a date range, a keyword and four
 * status checkboxes. Date icons open a DatePickerFragment, and onDateSet writes the chosen date
 * into whichever field selectId names. Search resets paging and refetches. Refresh and load-more
 * come from the SmartRefreshLayout, with page and totalPage driving both the requests and the
 * scroll-time page indicator. A result from a child screen marks one row locally without
 * reloading.
 */
package com.renletix.aixuebenstu.ui.studyinfo;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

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
import com.renletix.aixuebenstu.adapter.studyhistory.StudyHistoryAdapter;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.model.PageList;
import com.renletix.aixuebenstu.model.studyhistory.StudyHistory;
import com.renletix.aixuebenstu.ui.fragment.DatePickerFragment;
import com.renletix.aixuebenstu.ui.paper.PaperListActivity;
import com.renletix.aixuebenstu.utils.CommonUtils;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class StudyHistoryActivity extends BaseActivity implements DatePickerDialog.OnDateSetListener, AbsListView.OnScrollListener {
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
    @Bind(R.id.cbStatus1)
    CheckBox cbStatus1;
    @Bind(R.id.cbStatus2)
    CheckBox cbStatus2;
    @Bind(R.id.cbStatus3)
    CheckBox cbStatus3;
    @Bind(R.id.cbStatus4)
    CheckBox cbStatus4;
    @Bind(R.id.llEmpty)
    LinearLayout llEmpty;
    @Bind(R.id.page_tv)
    TextView pageTv;

    /**
     * The adapter shares this list instance, so it is cleared and appended in place, never
     * reassigned.
     */
    private List<StudyHistory> data = new ArrayList<>();
    private StudyHistoryAdapter adapter;

    /**
     * page is the next page to request, starting at 1. totalPage holds the page count from the
     * latest response.
     */
    private int page = 1;
    private int totalPage = 0;
    /**
     * selectId holds the id of the date field that the next onDateSet call fills. It is set when a
     * picker is opened.
     */
    private int selectId;

    public static void actionStart(Context context){
        Intent intent = new Intent(context, StudyHistoryActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_study_history;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mTitleBar.setTitle(getString(R.string.home_study_history));
        initRefreshLayout();
        getData();
    }

    @Override
    protected void initData(Bundle bundle) {

    }

    private void initRefreshLayout() {
        adapter = new StudyHistoryAdapter(this, data);
        listview.setAdapter(adapter);
        listview.setOnScrollListener(this);
        // Load-more reuses the current page and filter values. Refresh resets page to 1 so the
        // success handler replaces the list.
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
        refreshLayout.setEnableHeaderTranslationContent(true);
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
    }

    @OnClick({R.id.search, R.id.imgStartDate, R.id.imgEndDate})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search:
                // Search clears the rows right away so results from the previous filter disappear
                // before the new request completes.
                page = 1;
                data.clear();
                adapter.notifyDataSetChanged();
                getData();
                break;
            case R.id.imgStartDate: {
                DatePickerFragment datePickerFragment = new DatePickerFragment();
                datePickerFragment.show(getSupportFragmentManager(), "startDate");
                // selectId is recorded here because onDateSet receives only the date, not which
                // icon opened the picker.
                selectId = R.id.etStartDate;
                break;
            }
            case R.id.imgEndDate: {
                DatePickerFragment datePickerFragment = new DatePickerFragment();
                datePickerFragment.show(getSupportFragmentManager(), "endDate");
                selectId = R.id.etEndDate;
                break;
            }
        }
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

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        switch (selectId) {
            case R.id.etStartDate: {
                // DatePicker months are zero-based, hence the + 1. Parts are not zero-padded, so
                // month 0, day 5 is written as "-1-5".
                etStartDate.setText(year + "-" + (month + 1) + "-" + dayOfMonth);
                break;
            }
            case R.id.etEndDate: {
                etEndDate.setText(year + "-" + (month + 1) + "-" + dayOfMonth);
                break;
            }
        }

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // pageTv is shown while the list is dragged or flinging and hidden once scrolling stops.
        switch (scrollState) {
            case SCROLL_STATE_IDLE:
                pageTv.setVisibility(View.GONE);
                break;
            case SCROLL_STATE_TOUCH_SCROLL:
                pageTv.setVisibility(View.VISIBLE);
                break;
            case SCROLL_STATE_FLING:
                pageTv.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Page of the last visible item, 6 items per page
        int count = firstVisibleItem + visibleItemCount - 1;
        int page;
        if (count % 6 == 0) {
            page = count / 6;
        } else {
            page = count / 6 + 1;
        }
        // The value is clamped to totalPage, so the indicator shows "0/0" before the first
        // response.
        if (page > totalPage) {
            page = totalPage;
        }
        pageTv.setText(page + "/" + totalPage);
    }

    private void getData() {
        // The indicator is hidden at the start of every request, including refresh and load-more.
        pageTv.setVisibility(View.GONE);
        RequestParams params = new RequestParams();
        // Empty filter fields are sent as empty strings rather than left out.
        params.put("StartDate", etStartDate.getText().toString());
        params.put("endDate", etEndDate.getText().toString());
        params.put("name", etKey.getText().toString());
        params.put("pageIndex", page);
        // Page size 6 must match the divisor in onScroll.
        params.put("PageSize", 6);
        String type = "";
        // Status codes are appended in checkbox order as 1, 0, 2, 3. For example, checking boxes 1
        // and 3 builds "1,2,".
        if (cbStatus1.isChecked()) {
            type += "1,";
        }
        if (cbStatus2.isChecked()) {
            type += "0,";
        }
        if (cbStatus3.isChecked()) {
            type += "2,";
        }
        if (cbStatus4.isChecked()) {
            type += "3,";
        }
        // The trailing comma is dropped, so "1,2," becomes "1,2". When no box is checked, the type
        // parameter is omitted entirely.
        if (type.length() > 0) {
            params.put("type", type.substring(0, type.length() - 1));
        }
        httpClient.post("/user/GetStudyHistoryListWithLesson", params, new BaseHandler<PageList<StudyHistory>>() {

            @Override
            public BaseResult<PageList<StudyHistory>> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<PageList<StudyHistory>>>() {
                });
            }

            @Override
            public void onSuccess(PageList<StudyHistory> result, Header[] headers) {
                // A first-page response replaces the list. This covers the initial load, search
                // and refresh.
                if (page == 1) {
                    data.clear();
                }
                data.addAll(result.getList());
                totalPage = result.getPageCount();
                // page advances only when the response has rows. An empty page keeps it unchanged
                // and shows one of two toasts, depending on whether anything is loaded.
                if (!result.getList().isEmpty()) {
                    page++;
                } else if (data.isEmpty()) {
                    CommonUtils.showToast("暂无数据");
                } else {
                    CommonUtils.showToast("数据加载完毕");
                }
                adapter.notifyDataSetChanged();
                if (data.size() == 0) {
                    llEmpty.setVisibility(View.VISIBLE);
                } else {
                    llEmpty.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // This also dismisses the activity's dialog and stops both refresh animations,
                // whichever one started the request.
                dismissDialog();
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 2) {
            // The Intent parameter named data shadows the list field, which is why the list is
            // reached through this.data. A missing extra yields -1, which fails the bounds check.
            int position = data.getIntExtra(PaperListActivity.MARK_POSITION, -1);
            if (position >= 0 && position < this.data.size()) {
                StudyHistory studyHistory = this.data.get(position);
                // The row is updated locally to status 2 with self-marking turned off, and the
                // list is redrawn without fetching from the server.
                studyHistory.setStatus(2);
                studyHistory.setCanSelfMark(false);
            }
            adapter.notifyDataSetChanged();
        }
    }
}
