/*
 * Shows a paged, filterable list of teachers' duty status fetched from /oa/GetWorkOnDutyUser.
 * initView sets up the pull-to-refresh list and the spinner listeners. initData fills the three
 * spinners, each with a leading placeholder item, and asks for the first page. A filter change or
 * the search button resets page to 1 and reloads, while pulling at the bottom fetches the next
 * page. getData posts the current filters, and its onSuccess either replaces or extends
 * courseList, which the adapter reads. page, totalPage and the filter values are shared between
 * the listeners and the request callbacks.
 */
package com.renletix.aixuebenstu.ui.oa;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.GradeSpinnerAdapter;
import com.renletix.aixuebenstu.adapter.ItemSpinnerAdapter;
import com.renletix.aixuebenstu.adapter.SubjectSpinnerAdapter;
import com.renletix.aixuebenstu.adapter.oa.WorkOnDutyAdapter;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.http.HttpBaseHandler;
import com.renletix.aixuebenstu.model.Grade;
import com.renletix.aixuebenstu.model.PageList;
import com.renletix.aixuebenstu.model.SelectListItem;
import com.renletix.aixuebenstu.model.Subject;
import com.renletix.aixuebenstu.model.oa.WorkOnDutyUser;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.PreferenceUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class TeacherOnDutyListActivity extends BaseActivity implements
        AbsListView.OnScrollListener, AdapterView.OnItemSelectedListener {
    @Bind(R.id.etSearch)
    EditText etSearch;
    @Bind(R.id.spinnerSubject)
    Spinner spinnerSubject;
    @Bind(R.id.spinnerGrade)
    Spinner spinnerGrade;
    @Bind(R.id.spinnerStatus)
    Spinner spinnerStatus;
    @Bind(R.id.listView)
    PullToRefreshListView ptrListView;
    /**
     * The plain ListView inside ptrListView; the adapter and the scroll listener are attached to
     * it, not to the wrapper.
     */
    private ListView listView;
    @Bind(R.id.page_tv)
    TextView pageTv;
    @Bind(R.id.llEmpty)
    LinearLayout llEmpty;
    private WorkOnDutyAdapter mAdapter;
    /**
     * Next page to request, counting from 1; it only moves forward when a response brings at least
     * one row.
     */
    private int page = 1;
    /**
     * Page count from the last response; it stays 0 until the first answer arrives.
     */
    private int totalPage = 0;
    private GradeSpinnerAdapter gradeAdapter;
    private SubjectSpinnerAdapter subjectAdapter;
    private ItemSpinnerAdapter itemAdapter;
    String[] statusNames = {"外勤","在岗", "离岗"};
    private String subjectCode;
    private String gradeCode;
    /**
     * -1 means "no status filter", matching the value of the first status spinner item.
     */
    private int status = -1;
    private List<Grade> gradeList = new ArrayList<>();
    private List<Subject> subjectList = new ArrayList<>();
    private List<SelectListItem> statusList = new ArrayList<>();
    /**
     * The same list instance is handed to mAdapter, so every change must be followed by
     * notifyDataSetChanged.
     */
    private List<WorkOnDutyUser> courseList = new ArrayList<>();

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, TeacherOnDutyListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_teacher_onduty_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mTitleBar.setTitle(getString(R.string.teacher_onduty));
        initListView();
        spinnerSubject.setOnItemSelectedListener(this);
        spinnerGrade.setOnItemSelectedListener(this);
        spinnerStatus.setOnItemSelectedListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Values are strings parsed into status in onItemSelected, so the placeholder "-1" leaves
        // the status parameter out.
        statusList.add(new SelectListItem("选择状态", "-1"));
        statusList.add(new SelectListItem("外勤", "0"));
        statusList.add(new SelectListItem("在岗", "1"));
        statusList.add(new SelectListItem("离岗", "2"));

        itemAdapter = new ItemSpinnerAdapter(this, statusList);
        spinnerStatus.setAdapter(itemAdapter);
        spinnerStatus.setSelection(0);

        // A placeholder with an empty code heads the subject list, so choosing it yields an empty
        // subjectCode.
        Subject allSubject = new Subject();
        allSubject.setSubjectCode("");
        allSubject.setSubjectName("请选择学科");
        subjectList.add(allSubject);
        subjectList.addAll(PreferenceUtil.getSubject());
        subjectAdapter = new SubjectSpinnerAdapter(this, subjectList);
        spinnerSubject.setAdapter(subjectAdapter);
        spinnerSubject.setSelection(0);

        Grade allGrade = new Grade();
        allGrade.setCode("");
        allGrade.setName("请选择年级");
        gradeList.add(allGrade);
        gradeList.addAll(PreferenceUtil.getGrade());
        gradeAdapter = new GradeSpinnerAdapter(this, gradeList);
        spinnerGrade.setAdapter(gradeAdapter);
        spinnerGrade.setSelection(0);
        // Runs before any spinner callback has set gradeCode or subjectCode, so this first request
        // goes out with both still null.
        getData();
    }

    private void initListView() {
        listView = ptrListView.getRefreshableView();
        ptrListView.setShowIndicator(false);
        // Only pulling past the end triggers onRefresh, and getData then uses the current page, so
        // the pull appends the next page instead of reloading.
        ptrListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        listView.setOnScrollListener(this);
        ptrListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                getData();
            }
        });
        mAdapter = new WorkOnDutyAdapter(this, courseList);
        listView.setAdapter(mAdapter);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The page indicator is visible only while the list moves and hides again once scrolling
        // stops.
        switch (scrollState){
            case SCROLL_STATE_IDLE:
                pageTv.setVisibility(View.GONE);
                break;
            case SCROLL_STATE_FLING:
                pageTv.setVisibility(View.VISIBLE);
                break;
            case SCROLL_STATE_TOUCH_SCROLL:
                pageTv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Counts the rows seen so far and divides by 10, rounding up, to match pageSize 10: first
        // 12 and visible 8 give 20, so page 2, while 21 gives page 3.
        int currentPage = (firstVisibleItem + visibleItemCount) % 10 == 0 ? (firstVisibleItem + visibleItemCount) / 10 : (firstVisibleItem + visibleItemCount) / 10 + 1;
        if(currentPage > totalPage){
            // Capped at totalPage, so before any answer arrives the text reads 0/0.
            currentPage = totalPage;
        }
        pageTv.setText(currentPage + "/" + totalPage);
    }

    @OnClick({R.id.btnSearch})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSearch:
                loadData();
                break;
        }

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The spinner's id decides which filter the chosen adapter item updates; each item is cast
        // to the type its adapter holds.
        switch (parent.getId()) {
            case R.id.spinnerGrade:
                gradeCode = ((Grade) parent.getAdapter().getItem(position)).getCode();
                break;
            case R.id.spinnerSubject:
                subjectCode = ((Subject) parent.getAdapter().getItem(position)).getSubjectCode();
                break;
            case R.id.spinnerStatus:
                status = Integer.parseInt(((SelectListItem) parent.getAdapter().getItem(position)).getValue());
                break;
        }
        // Every selection, including the initial one each spinner reports, reloads from page 1.
        loadData();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    private void loadData() {
        // Resetting to 1 makes onSuccess clear courseList instead of appending to it.
        page = 1;
        getData();
    }

    private void getData(){
        // initData and each spinner's first selection load page 1 at the same time, so each
        // answer is placed by the page it was asked for.
        final int requestPage = page;
        RequestParams params = new RequestParams();
        if(gradeCode != ""){
            params.put("gradeCode", gradeCode);
        }
        if(subjectCode != ""){
            params.put("subjectCode", subjectCode);
        }
        // The trimmed search text is always sent, even when the box is blank.
        params.put("Name", etSearch.getText().toString().trim());
        if(status != -1)
            params.put("status", status);
        // pageIndex counts from 1, and pageSize must stay 10 for the indicator arithmetic in
        // onScroll to hold.
        params.put("pageIndex", page);
        params.put("pageSize", 10);
        httpClient.post("/oa/GetWorkOnDutyUser", params, new HttpBaseHandler<PageList<WorkOnDutyUser>>(this) {
            @Override
            public BaseResult<PageList<WorkOnDutyUser>> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<PageList<WorkOnDutyUser>>>() {
                });
            }

            @Override
            public void onSuccess(PageList<WorkOnDutyUser> result, Header[] header) {
                // Only an answer for page 1 replaces the list; answers for later pages are
                // appended.
                if (requestPage == 1) {
                    courseList.clear();
                }
                courseList.addAll(result.getList());
                totalPage = result.getPageCount();
                if (!result.getList().isEmpty()) {
                    // Advancing from requestPage rather than page means two answers for page 1
                    // both leave page at 2 instead of skipping to 3.
                    page = requestPage + 1;
                } else {
                    // An empty page shows one toast if nothing is listed and another if earlier
                    // pages are already shown.
                    if (courseList.isEmpty()) {
                        CommonUtils.showToast("暂无数据");
                    } else {
                        CommonUtils.showToast("数据加载完毕");
                    }
                }
                mAdapter.notifyDataSetChanged();
                // The empty layout and the list swap visibility, so exactly one of them is shown.
                if (courseList.size() == 0) {
                    llEmpty.setVisibility(View.VISIBLE);
                    ptrListView.setVisibility(View.GONE);
                } else {
                    ptrListView.setVisibility(View.VISIBLE);
                    llEmpty.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Ends the pull-to-refresh animation once the request has finished.
                ptrListView.onRefreshComplete();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The activity is added to ProjectApp on every resume and removed only in onDestroy.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }
}
