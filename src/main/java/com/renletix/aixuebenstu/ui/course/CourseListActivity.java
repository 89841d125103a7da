/*
 * Shows a paged, filterable list of courses from the server, ten per page. initData fills the
 * subject and grade spinners and asks for the first page. Picking a spinner item or tapping search
 * starts a new query through loadData, and pulling up at the list's end fetches the next page
 * through getData. The page, totalPage and queryId fields are shared by these requests and their
 * callbacks, which check each answer against its query, replace or extend courseList, and advance
 * page.
 */
package com.renletix.aixuebenstu.ui.course;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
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
import com.renletix.aixuebenstu.adapter.SubjectSpinnerAdapter;
import com.renletix.aixuebenstu.adapter.course.CourseAdapter;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.http.HttpBaseHandler;
import com.renletix.aixuebenstu.model.Grade;
import com.renletix.aixuebenstu.model.PageList;
import com.renletix.aixuebenstu.model.Subject;
import com.renletix.aixuebenstu.model.course.Course;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.PreferenceUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程列表
 */
public class CourseListActivity extends BaseActivity implements AbsListView.OnScrollListener, AdapterView.OnItemSelectedListener
{
    @Bind(R.id.spinnerSubject)
    Spinner spinnerSubject;
    @Bind(R.id.spinnerGrade)
    Spinner spinnerGrade;
    @Bind(R.id.listView)
    PullToRefreshListView ptrListView;
    @Bind(R.id.page_tv)
    TextView pageTv;
    @Bind(R.id.etSearch)
    EditText etSearch;
    @Bind(R.id.llEmpty)
    LinearLayout llEmpty;

    private CourseAdapter mAdapter;
    private ListView listView;
    /**
     * Next page to request, counted from 1. loadData resets it to 1, and it moves forward only
     * after a non-empty answer.
     */
    private int page = 1;
    /**
     * Page count from the latest accepted answer; it stays 0 until one arrives.
     */
    private int totalPage = 0;
    private List<Grade> gradeList = new ArrayList<Grade>();
    private List<Subject> subjectList = new ArrayList<Subject>();
    private GradeSpinnerAdapter gradeAdapter;
    private SubjectSpinnerAdapter subjectAdapter;
    private List<Course> courseList =new ArrayList<Course>();
    private String subjectCode;
    private String gradeCode;
    /**
     * Raised by every new query. A response whose captured value no longer matches is ignored.
     */
    private int queryId = 0;
    public static void actionStart(Context context)
    {
        Intent intent = new Intent(context, CourseListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_course_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState)
    {
        mTitleBar.setTitle(getString(R.string.tea_course));
        initListView();
        spinnerSubject.setOnItemSelectedListener(this);
        spinnerGrade.setOnItemSelectedListener(this);
    }
    @Override
    protected void initData(Bundle savedInstanceState) {

        // A placeholder with an empty code sits at position 0 of each spinner, so selecting it
        // means no filter on that field. The stored entries follow it.
        Subject allSubjecct = new Subject();
        allSubjecct.setSubjectCode("");
        allSubjecct.setSubjectName("请选择学科");
        subjectList.add(allSubjecct);
        subjectList.addAll(PreferenceUtil.getSubject());
        subjectAdapter = new SubjectSpinnerAdapter(this,subjectList);
        spinnerSubject.setAdapter(subjectAdapter);
        spinnerSubject.setSelection(0);

        Grade allGrade = new Grade();
        allGrade.setCode("");
        allGrade.setName("请选择年级");
        gradeList.add(allGrade);
        gradeList.addAll(PreferenceUtil.getGrade());
        gradeAdapter = new GradeSpinnerAdapter(this,gradeList);
        spinnerGrade.setAdapter(gradeAdapter);
        spinnerGrade.setSelection(0);

        getData();
    }

    private void initListView()
    {
        listView = ptrListView.getRefreshableView();
        ptrListView.setShowIndicator(false);
        // Only pulling up from the bottom triggers a refresh. The refresh calls getData without
        // resetting page, so it fetches the next page of the current query instead of reloading.
        ptrListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        listView.setOnScrollListener(this);
        ptrListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {

                getData();
            }
        });
        mAdapter = new CourseAdapter(this,courseList);
        listView.setAdapter(mAdapter);
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState)
    {
        // The page label shows while the finger drags or the list flings, and hides once scrolling
        // stops.
        switch (scrollState)
        {
            // 当不滚动时
            case OnScrollListener.SCROLL_STATE_IDLE:
                pageTv.setVisibility(View.GONE);
                break;
            // 正在滚动时
            case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                pageTv.setVisibility(View.VISIBLE);
                break;
            case OnScrollListener.SCROLL_STATE_FLING:
                pageTv.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * firstVisibleItem 当前能看见的第一个列表项ID（从0开始）
     * visibleItemCount 当前能看见的列表项个数（小半个也算）
     * totalItemCount 列表项共数
     */
    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Rounds the number of rows up to the last visible one into whole pages of ten. For
        // example, first 12 and visible 5 give 17, which is not a multiple of 10, so 17 / 10 + 1 =
        // 2. First 15 and visible 5 give 20, exactly page 2.
        int current;
        if((firstVisibleItem + visibleItemCount) % 10 == 0) {
            current = (firstVisibleItem + visibleItemCount) / 10;
        } else {
            current = (firstVisibleItem + visibleItemCount) / 10 + 1;
        }
        // The label never shows more pages than the server reported. Before the first accepted
        // answer that count is 0, so the label reads 0/0.
        if(current > totalPage) {
            current = totalPage;
        }
        pageTv.setText(current + "/" + totalPage);
    }

    @OnClick({R.id.btnSearch})
    public void onClick(View button)
    {
        switch (button.getId()) {
            case R.id.btnSearch:
                loadData();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId())
        {
            case R.id.spinnerSubject:
                Subject subject = (Subject) parent.getAdapter().getItem(position);
                subjectCode = subject.getSubjectCode();
                break;
            case R.id.spinnerGrade:
                Grade grade = (Grade) parent.getAdapter().getItem(position);
                gradeCode = grade.getCode();
                break;
            default:
                break;
        }
        loadData();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
    private void loadData()
    {
        // Resetting page makes the answer replace courseList. Raising queryId makes any answers
        // still in flight for the earlier filters be discarded.
        page = 1;
        queryId++;
        getData();

    }
    private void getData()
    {
        // The spinners' first selections and initData load page 1 at the same time, so each
        // answer is placed by the page it was asked for; an answer to an older query is dropped.
        final int requestPage = page;
        final int requestQueryId = queryId;
        RequestParams params = new RequestParams();
        if(gradeCode != "") {
            params.put("gradeCode",gradeCode);
        }
        if(subjectCode != "") {
            params.put("subjectCode",subjectCode);
        }
        // The search box text is read, trimmed, on every request, so a next-page pull uses the
        // text as currently typed, not as it was when the query began.
        params.put("UserNameOrCourseName",etSearch.getText().toString().trim());
        params.put("pageIndex", page);
        // This must match the 10 used in onScroll, or the page label drifts from the pages
        // actually loaded.
        params.put("pageSize", 10);

        httpClient.post("/course/GetCourseList", params, new HttpBaseHandler<PageList<Course>>(this) {
            @Override
            public BaseResult<PageList<Course>> getBaseResult(String responseBody) {
                return JSON.parseObject(responseBody, new TypeReference<BaseResult<PageList<Course>>>() {
                });
            }
            @Override
            public void onSuccess(PageList<Course> result, Header[] headers) {
                if(requestQueryId != queryId) {
                    return;
                }
                // A page-1 answer replaces the list; later pages are appended below what is
                // already shown.
                if(requestPage == 1) {
                    courseList.clear();
                }
                courseList.addAll(result.getList());
                totalPage = result.getPageCount();
                // An empty page leaves page unchanged, so the next pull asks for the same page
                // again. The toast reports no data if nothing is loaded at all, and says loading
                // is complete otherwise.
                if(!result.getList().isEmpty()) {
                    page = requestPage + 1;
                } else {
                    if (courseList.isEmpty())
                    {
                        CommonUtils.showToast("暂无数据");
                    }
                    else
                    {
                        CommonUtils.showToast("数据加载完毕");
                    }
                }
                mAdapter.notifyDataSetChanged();
                // The empty layout replaces the list only when nothing is loaded, as after a
                // page-1 answer with no rows.
                if(courseList.size() == 0){
                    llEmpty.setVisibility(View.VISIBLE);
                    ptrListView.setVisibility(View.GONE);
                }else {
                    ptrListView.setVisibility(View.VISIBLE);
                    llEmpty.setVisibility(View.GONE);
                }
            }
            @Override
            public void onFinish() {
                super.onFinish();
                // Ends the pull-to-refresh animation when the request finishes, including answers
                // dropped as stale.
                ptrListView.onRefreshComplete();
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
