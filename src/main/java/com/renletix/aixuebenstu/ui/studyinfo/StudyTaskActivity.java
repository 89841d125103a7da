/*
 * Shows the student's study tasks as a paged list, split into four status tabs whose labels carry
 * counts and filtered by a subject spinner and a keyword field. Loading runs in two stages:
 * getCount fetches the per-status counts, and on success it rebuilds the tabs and calls getData,
 * which requests one page of ten tasks for the current status, subject and keyword. The fields
 * page, status, subjectCode and totalPage are shared state read by getData and the scroll
 * indicator. Every action that starts over (tab click, pull to refresh, search, subject change,
 * returning from a task) sets page to 1 before loading.
 */
package com.renletix.aixuebenstu.ui.studyinfo;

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
import com.loopj.android.http.RequestParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.SubjectSpinnerAdapter;
import com.renletix.aixuebenstu.adapter.studyinfo.StudyTaskListAdapter;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.model.BadgesCount;
import com.renletix.aixuebenstu.model.PageList;
import com.renletix.aixuebenstu.model.SelectListItem;
import com.renletix.aixuebenstu.model.Subject;
import com.renletix.aixuebenstu.model.task.Task;
import com.renletix.aixuebenstu.model.task.TaskFeedback;
import com.renletix.aixuebenstu.ui.task.TaskActivity;
import com.renletix.aixuebenstu.ui.task.TaskFeedbackDetailActivity;
import com.renletix.aixuebenstu.ui.task.TaskFeedbackEditActivity;
import com.renletix.aixuebenstu.ui.widget.newv.TabView;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.PreferenceUtil;
import com.renletix.aixuebenstu.utils.StringUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class StudyTaskActivity extends BaseActivity implements AdapterView.OnItemClickListener, AbsListView.OnScrollListener,
        AdapterView.OnItemSelectedListener {
    /**
     * Request code for opening a task; a RESULT_OK answer under it reloads the counts and the
     * first page.
     */
    private static final int REQUEST_LIST = 1;
    /**
     * Value of the selected tab, one of "0" to "3" as set in initTabControlView; "0" is the first
     * tab and holds until a tab is clicked.
     */
    private String status = "0";
    private List<Task> taskList = new ArrayList<>();
    private StudyTaskListAdapter adapter;
    /**
     * Next page to request, starting at 1; getData advances it only when a page comes back
     * non-empty.
     */
    private int page = 1;
    /**
     * Page count from the last list answer, read by onScroll; it stays 0 until the first list
     * answer, so the indicator reads 0/0 before then.
     */
    private int totalPage = 0;

    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @Bind(R.id.page_tv)
    TextView pageTv;

    @Bind(R.id.llEmpty)
    LinearLayout llEmpty;

    @Bind(R.id.llTab)
    LinearLayout llTab;

    @Bind(R.id.etKey)
    EditText etKey;

    @Bind(R.id.spinnerSubject)
    Spinner spinnerSubject;

    @Bind(R.id.tvTitle)
    TextView tvTitle;

    private SubjectSpinnerAdapter subjectAdapter;
    private List<Subject> subjectList = new ArrayList<>();
    public Subject subject;
    /**
     * Empty means no subject filter, and getData then leaves subjectcode out of the request.
     */
    String subjectCode = "";

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, StudyTaskActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_task_history_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        subject = (Subject) getIntent().getSerializableExtra("bundle");
        tvTitle.setText(getString(R.string.home_study_task));

        // Placeholder at position 0 with an empty subject code, so selecting it turns the subject
        // filter off.
        Subject itemSubject = new Subject();
        itemSubject.setSubjectCode("");
        itemSubject.setSubjectName("请选择学科");

        subjectList.add(itemSubject);
        subjectList.addAll(PreferenceUtil.getSubject());
        subjectAdapter = new SubjectSpinnerAdapter(this, subjectList);
        spinnerSubject.setAdapter(subjectAdapter);
        // With the listener attached, the spinner reports this initial selection through
        // onItemSelected once it is laid out, which loads page 1 alongside the load started by
        // initData.
        spinnerSubject.setSelection(0);
        spinnerSubject.setOnItemSelectedListener(this);

        initRefreshLayout();
    }

    private void initRefreshLayout() {
        adapter = new StudyTaskListAdapter(this, taskList);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(this);
        listview.setOnScrollListener(this);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull to refresh starts over from the counts, so the tab labels are refreshed as
                // well, and getCount's success then loads page 1.
                page = 1;
                getCount();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Loads the page held in page, which the last non-empty answer already advanced;
                // after an empty answer the same page is asked for again.
                getData();
            }
        });
        // Content is blocked while refreshing or loading more, so taps and scrolls can't act on a
        // list that is about to be replaced.
        refreshLayout.setEnableHeaderTranslationContent(true);
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
    }

    BadgesCount badgesCount;

    TabView tabView = null;

    /**
     * Rebuilds the tab row from badgesCount, which must already be set; only getCount's success
     * handler calls this, and it stores the counts first. Removing the old views first keeps a
     * single TabView in llTab.
     */
    private void initTabControlView() {
        llTab.removeAllViews();
        List<SelectListItem> selectListItems = new ArrayList<>();
        // Each label is the status name followed by its count in full-width parentheses, and the
        // second argument is the status value sent to the server.
        selectListItems.add(new SelectListItem(getString(R.string.study_not_start) + "（" + badgesCount.getNotStartCount() + "）", "0"));
        selectListItems.add(new SelectListItem(getString(R.string.study_start) + "（" + badgesCount.getStartCount() + "）", "1"));
        selectListItems.add(new SelectListItem(getString(R.string.study_finish) + "（" + badgesCount.getFinishCount() + "）", "2"));
        selectListItems.add(new SelectListItem(getString(R.string.study_timeout) + "（" + badgesCount.getTimeoutCount() + "）", "3"));
        // status is passed so that the rebuilt row highlights the tab that was selected before.
        tabView = new TabView(this, selectListItems, status, new TabView.ITabClickListener() {
            @Override
            public void onClick(SelectListItem selectListItem) {
                // A tab change clears the list at once, so entries of the old status are not shown
                // while the counts and the new page load.
                page = 1;
                status = selectListItem.getValue();
                taskList.clear();
                adapter.notifyDataSetChanged();
                getCount();
            }
        });

        llTab.addView(tabView);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        getCount();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // A subject change reloads page 1 only; the tab counts are not requested again.
        Subject item = (Subject) parent.getAdapter().getItem(position);
        subjectCode = item.getSubjectCode();
        page = 1;
        getData();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @OnClick({R.id.imgLeft, R.id.search, R.id.llHome, R.id.tvPaper, R.id.tvHomework})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgLeft:
                onLeftClicked();
                break;
            case R.id.search:
                // Search keeps the current tab and subject and uses the text in etKey, which
                // getData reads at request time.
                page = 1;
                getData();
                break;
            case R.id.llHome:
                onToHomeClicked();
                break;
            case R.id.tvPaper:
                // The sibling screen replaces this one, since finish removes it from the back
                // stack.
                StudyPaperActivity.actionStart(this);
                finish();
                break;
            case R.id.tvHomework:
                StudyHomeworkActivity.actionStart(this);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Task item = (Task) parent.getAdapter().getItem(position);
        // The task is opened with REQUEST_LIST so that a RESULT_OK return reloads counts and list.
        TaskActivity.actionStartForResult(this, item, REQUEST_LIST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other result codes and request codes are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_LIST:
                    page = 1;
                    getCount();
                    break;
            }
        }
    }

    /**
     * 点评详情
     *
     * @param task 任务
     */
    public void toFeedback(Task task) {
        // Asks the server for the task's feedback by id; the handler reads task, so the parameter
        // is captured by the anonymous class.
        RequestParams params = new RequestParams();
        params.put("id", task.getId());
        httpClient.post("/task/GetTaskFeedback", params, new BaseHandler<TaskFeedback>() {
            @Override
            public BaseResult<TaskFeedback> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<TaskFeedback>>() {
                });
            }

            @Override
            public void onSuccess(TaskFeedback taskFeedback, Header[] headers) {
                super.onSuccess(taskFeedback, headers);
                // When the server returns no feedback, a new one carrying the task and group ids
                // is built so the next screen has them.
                if (taskFeedback == null) {
                    taskFeedback = new TaskFeedback();
                    taskFeedback.setTaskId(task.getId());
                    taskFeedback.setGroupId(task.getGroupId());
                }
                // Feedback that is not answered goes to the editor; answered feedback opens the
                // detail screen.
                if (!taskFeedback.isAnswered()) {
                    TaskFeedbackEditActivity.actionStart(StudyTaskActivity.this, taskFeedback);
                } else {
                    TaskFeedbackDetailActivity.actionStart(StudyTaskActivity.this, taskFeedback);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers with the app's activity list on every resume and leaves it only in onDestroy.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            // 当不滚动时
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                pageTv.setVisibility(View.GONE);
                break;
            // 滚动时
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                pageTv.setVisibility(View.VISIBLE);
                break;
            // 是当用户由于之前划动屏幕并抬起手指，
            // 屏幕产生惯性滑动时
            case SCROLL_STATE_FLING:
                pageTv.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // scrollEndItem counts the items up to the last visible one, and dividing by 10, the page
        // size sent in getData, rounded up gives the page that item is on. Example: first 12 and 7
        // visible give 19, 19 % 10 is 9, so the page is 19 / 10 + 1 = 2; with 20 the page is
        // exactly 20 / 10 = 2.
        int scrollEndItem = firstVisibleItem + visibleItemCount;
        int pageIndex;
        if (scrollEndItem % 10 == 0) {
            pageIndex = scrollEndItem / 10;
        } else {
            pageIndex = (scrollEndItem) / 10 + 1;
        }

        // Capped at totalPage, so before the first answer, when totalPage is 0, any position shows
        // 0/0.
        if (pageIndex > totalPage) {
            pageIndex = totalPage;
        }
        pageTv.setText(pageIndex + "/" + totalPage);
    }

    private void getCount() {
        // The request carries no parameters, so the subject and keyword are not part of the counts
        // request.
        RequestParams params = new RequestParams();
        httpClient.post("/task/GetTaskAllCount", params, new BaseHandler<BadgesCount>() {
            @Override
            public BaseResult<BadgesCount> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<BadgesCount>>() {
                });
            }

            // Per-request flag: each getCount call creates its own handler, so one call's success
            // can't mark another call as loaded.
            private boolean loaded = false;

            @Override
            public void onSuccess(BadgesCount data, Header[] headers) {
                loaded = true;
                // The counts are stored before initTabControlView reads them, and getData runs
                // only after the tabs exist.
                badgesCount = data;
                initTabControlView();
                getData();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Without counts no list request follows, so the refresh is ended here.
                if (!loaded && refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
            }
        });
    }

    private void getData() {
        // The indicator is hidden while a new page loads; the next scroll shows it again.
        pageTv.setVisibility(View.GONE);
        // The subject spinner's first selection and the count's answer load page 1 at the same
        // time, so each answer is placed by the page it was asked for.
        final int requestPage = page;
        final String requestStatus = status;
        RequestParams params = new RequestParams();
        params.put("status", status);
        params.put("pageIndex", page);
        // 10 matches the divisor onScroll uses to turn item positions into page numbers.
        params.put("pageSize", 10);
        // The keyword is read from etKey at request time, so any load, not only search, uses
        // whatever text is there.
        params.put("NameOrContent", etKey.getText().toString());
        if (StringUtil.isNotEmpty(subjectCode)) {
            params.put("subjectcode", subjectCode);
        }
        httpClient.post("/task/GetTaskList", params, new BaseHandler<PageList<Task>>() {
            @Override
            public BaseResult<PageList<Task>> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<PageList<Task>>>() {
                });
            }

            @Override
            public void onSuccess(PageList<Task> data, Header[] headers) {
                // An answer for a tab that is no longer selected is dropped.
                if (!requestStatus.equals(status)) {
                    return;
                }
                // Page 1 replaces the list, so when two page-1 answers arrive, each clears the
                // list first and it ends up holding one copy.
                if (requestPage == 1) {
                    taskList.clear();
                }
                taskList.addAll(data.getList());
                totalPage = data.getPageCount();
                if (!data.getList().isEmpty()) {
                    // The next page follows the page this answer was for, not the current value of
                    // page; two answers for page 1 both set it to 2, not 3.
                    page = requestPage + 1;
                } else {
                    // An empty page leaves page unchanged, and the toast tells an empty result
                    // apart from reaching the end of a list that already has items.
                    if (taskList.isEmpty()) {
                        CommonUtils.showToast("暂无数据");
                    } else {
                        CommonUtils.showToast("数据加载完毕");
                    }
                }

                adapter.notifyDataSetChanged();
                if (taskList.size() == 0) {
                    llEmpty.setVisibility(View.VISIBLE);
                } else {
                    llEmpty.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Both animations are ended after any outcome, success or failure, since either
                // pull to refresh or load more may have started this request; the null check
                // covers the field having been cleared.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }
}
