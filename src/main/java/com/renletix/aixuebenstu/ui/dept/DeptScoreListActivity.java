/*
 * Shows a paged list of department score records for the user passed in, filtered by an optional
 * start date, end date and item keyword. initView builds the adapter over scoreList and hooks
 * pull-to-refresh and load-more to getData, and initData fetches the first page. getData posts the
 * filters with the current page. Its success callback clears the list on page 1, appends the rows,
 * advances page when rows arrived and toggles the empty view. Date rows open a picker, and
 * onDateSet writes the chosen date into whichever field selectId names.
 */
package com.renletix.aixuebenstu.ui.dept;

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
import com.renletix.aixuebenstu.adapter.dept.DeptScoreDetailAdapter;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.model.PageList;
import com.renletix.aixuebenstu.model.dept.DeptScore;
import com.renletix.aixuebenstu.model.dept.DeptUser;
import com.renletix.aixuebenstu.ui.fragment.DatePickerFragment;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.PreferenceUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class DeptScoreListActivity extends BaseActivity implements DatePickerDialog.OnDateSetListener {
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
     * Names the date field the open picker fills, R.id.etStartDate or R.id.etEndDate. It is zero
     * before any picker opens, and onDateSet then writes nothing.
     */
    private int selectId;

    DeptScoreDetailAdapter adapter;
    /**
     * Shared with the adapter, so it is changed in place and followed by notifyDataSetChanged
     * rather than replaced.
     */
    List<DeptScore> scoreList = new ArrayList<>();
    DeptUser deptUser;

    /**
     * Next page to request, counting from 1. A refresh or search resets it to 1, and each
     * non-empty reply moves it on by one.
     */
    private int page = 1;

    public static void actionStart(Context context, DeptUser deptUser) {
        Intent intent = new Intent(context, DeptScoreListActivity.class);
        intent.putExtra("bundle", deptUser);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_dept_score_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        deptUser = (DeptUser) getIntent().getSerializableExtra("bundle");
        mTitleBar.setTitle("扣分记录详细");

        adapter = new DeptScoreDetailAdapter(this, scoreList);
        listview.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts at page 1 so the reply replaces the list. Load more keeps page,
                // which already points past the last page received.
                page = 1;
                getData();
            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);
        refreshLayout.setDisableContentWhenRefresh(true);//是否在刷新的时候禁止列表的操作
        refreshLayout.setDisableContentWhenLoading(true);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        getData();
    }

    @OnClick({R.id.search, R.id.llStartDate, R.id.llEndDate, R.id.imgClearStartDate, R.id.imgClearEndDate})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.search:
                page = 1;
                getData();
                break;
            case R.id.llStartDate:
                DatePickerFragment startDateFragment = new DatePickerFragment();
                startDateFragment.show(getSupportFragmentManager(), "startDate");
                selectId = R.id.etStartDate;
                break;
            case R.id.llEndDate:
                DatePickerFragment endDateFragment = new DatePickerFragment();
                endDateFragment.show(getSupportFragmentManager(), "endDate");
                selectId = R.id.etEndDate;
                break;
            case R.id.imgClearStartDate:
                // Clearing the text also hides the clear icon, and the next getData then sends an
                // empty date.
                etStartDate.setText("");
                imgClearStartDate.setVisibility(View.GONE);
                break;
            case R.id.imgClearEndDate:
                etEndDate.setText("");
                imgClearEndDate.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        switch (selectId){
            case R.id.etStartDate:
                // DatePicker months count from 0, so month 0 is written as 1. Day and month get no
                // leading zero.
                etStartDate.setText(year+"-"+( month + 1)+"-"+day);
                imgClearStartDate.setVisibility(View.VISIBLE);
                break;
            case R.id.etEndDate:
                etEndDate.setText(year+"-"+( month + 1)+"-"+day);
                imgClearEndDate.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }
    
    private void getData() {
        RequestParams params = new RequestParams();
        // A managing user is not limited to one department, and a leader is not limited to their
        // own records. A user who is neither sends both the department id and their own user id.
        if(! deptUser.isManage()) {
            params.put("deptId", deptUser.getDeptId());
        }
        if(! deptUser.isLeader()) {
            params.put("userId", PreferenceUtil.getUserId());
        }
        // The filters are sent even when blank, as empty strings.
        params.put("StartDate", etStartDate.getText().toString());
        params.put("endDate", etEndDate.getText().toString());
        params.put("itemname", etKey.getText().toString());

        // Rows are requested 10 at a time, by page index.
        params.put("pageIndex", page);
        params.put("PageSize", 10);
        httpClient.post("/dept/GetDeptScoreList", params, new BaseHandler<PageList<DeptScore>>() {
            @Override
            public BaseResult<PageList<DeptScore>> getBaseResult(String result) {
                return JSON.parseObject(result, new TypeReference<BaseResult<PageList<DeptScore>>>() {
                });
            }

            @Override
            public void onSuccess(PageList<DeptScore> pageList, Header[] headers) {
                // Worked case: two replies of 10 rows and then an empty one. The first two move
                // page from 1 to 3, and the third leaves page at 3 and toasts that loading is
                // complete. An empty first page toasts that there is no data.
                if (page == 1) {
                    scoreList.clear();
                }
                scoreList.addAll(pageList.getList());
                if (!pageList.getList().isEmpty()) {
                    page++;
                } else if (scoreList.isEmpty()) {
                    CommonUtils.showToast("暂无数据");
                } else {
                    CommonUtils.showToast("数据加载完毕");
                }
                adapter.notifyDataSetChanged();

                // The empty view follows the whole list, not the last reply, so an empty later
                // page keeps the rows already shown.
                if(scoreList.size() == 0) {
                    llEmpty.setVisibility(View.VISIBLE);
                } else {
                    llEmpty.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissDialog();
                // The null check guards a reply that arrives after refreshLayout has been cleared.
                // Both finish calls run, so whichever gesture started the request is ended.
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
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }
}
