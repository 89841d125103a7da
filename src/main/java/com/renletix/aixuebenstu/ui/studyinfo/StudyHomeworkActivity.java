/*
 * Shows a paged list of homework, filtered by a status tab, a subject spinner and a name keyword.
 * Loading runs in two steps: getCount fetches per-status counts, rebuilds the tab row with them
 * and then calls getData, which requests one page of 10. getData either replaces or appends to
 * homeworkList, which the list adapter shares. The state fields page, status and subjectCode are
 * reset or changed by refresh, tab clicks, search, spinner selection and a returning homework
 * screen. Pull-to-refresh goes through getCount, while load-more calls getData with the next page.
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
import com.renletix.aixuebenstu.adapter.studyinfo.StudyHomeworkListAdapter;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.model.BadgesCount;
import com.renletix.aixuebenstu.model.PageList;
import com.renletix.aixuebenstu.model.SelectListItem;
import com.renletix.aixuebenstu.model.Subject;
import com.renletix.aixuebenstu.model.homework.Homework;
import com.renletix.aixuebenstu.ui.homework.HomeworkActivity;
import com.renletix.aixuebenstu.ui.widget.newv.TabView;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.PreferenceUtil;
import com.renletix.aixuebenstu.utils.StringUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class StudyHomeworkActivity extends BaseActivity implements AdapterView.OnItemClickListener, AbsListView.OnScrollListener, AdapterView.OnItemSelectedListener {
    /**
     * Request code passed to HomeworkActivity and matched in onActivityResult to decide whether to
     * reload.
     */
    private static final int REQUEST_LIST = 1;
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
    /**
     * Status value sent to the server; it is one of the tab values "0" to "3" built in
     * initTabControlView, and it also tells TabView which tab to mark as selected.
     */
    private String status = "0";
    private StudyHomeworkListAdapter adapter;
    /**
     * The adapter holds this same list, so it is only ever cleared or appended to in place and
     * followed by notifyDataSetChanged, never replaced.
     */
    private List<Homework> homeworkList = new ArrayList<>();
    /**
     * Next 1-based page to request; reset to 1 by refresh, tab change, search and subject change,
     * and advanced only when a non-empty page arrives.
     */
    private int page = 1;
    /**
     * Page count reported by the last list answer; stays 0 until the first one, so the scroll
     * indicator reads 0/0 until then.
     */
    private int totalPage = 0;
    private List<Subject> subjectList = new ArrayList<>();
    private SubjectSpinnerAdapter subjectAdapter;
    public Subject subject;
    /**
     * An empty code means no subject filter, and getData then leaves the subjectcode parameter
     * out.
     */
    String subjectCode = "";
    BadgesCount badgesCount;
    TabView tabView = null;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, StudyHomeworkActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_homework_history_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // actionStart puts no "bundle" extra, so subject is null when the screen is opened through
        // it.
        subject = (Subject) getIntent().getSerializableExtra("bundle");
        tvTitle.setText("作业情况");

        // Placeholder entry at position 0 with an empty code, so choosing it removes the subject
        // filter.
        Subject subject1 = new Subject();
        subject1.setSubjectCode("");
        subject1.setSubjectName("请选择学科");
        subjectList.add(subject1);

        subjectList.addAll(PreferenceUtil.getSubject());
        subjectAdapter = new SubjectSpinnerAdapter(this, subjectList);
        spinnerSubject.setAdapter(subjectAdapter);
        spinnerSubject.setSelection(0);
        // The listener is attached after the adapter is set, and the spinner's first selection of
        // position 0 still reaches onItemSelected, starting a page-1 load alongside the one from
        // initData.
        spinnerSubject.setOnItemSelectedListener(this);
        initRefreshLayout();
    }

    private void initRefreshLayout() {
        adapter = new StudyHomeworkListAdapter(this, homeworkList);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(this);
        listview.setOnScrollListener(this);
        // Load-more asks for the stored next page; refresh goes back to page 1 through getCount,
        // so the tab counts are refreshed too.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getCount();
            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);
        // Content stays disabled while a request runs, so the list cannot be tapped or scrolled
        // while homeworkList is about to change.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
    }

    /**
     * Rebuilt on every count answer; removeAllViews keeps only one TabView in llTab. A label is
     * the string resource plus the count in full-width brackets, so a not-started count of 5 shows
     * as that text followed by "（5）".
     */
    private void initTabControlView() {
        llTab.removeAllViews();
        List<SelectListItem> items = new ArrayList<>();
        items.add(new SelectListItem(getString(R.string.study_not_start) + "（" + badgesCount.getNotStartCount() + "）", "0"));
        items.add(new SelectListItem(getString(R.string.study_start) + "（" + badgesCount.getStartCount() + "）", "1"));
        items.add(new SelectListItem(getString(R.string.study_finish) + "（" + badgesCount.getFinishCount() + "）", "2"));
        items.add(new SelectListItem(getString(R.string.study_timeout) + "（" + badgesCount.getTimeoutCount() + "）", "3"));
        tabView = new TabView(this, items, status, new TabView.ITabClickListener() {
            @Override
            public void onClick(SelectListItem selectListItem) {
                // The list is cleared at once so rows from the previous tab are not shown while
                // the new counts and page load.
                page = 1;
                status = selectListItem.getValue();
                homeworkList.clear();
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
        // Reads the code from the adapter item; the placeholder at position 0 yields "", which
        // clears the filter.
        subjectCode = ((Subject) parent.getAdapter().getItem(position)).getSubjectCode();
        page = 1;
        getData();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * The annotation records the ids; the actual listeners are the ones set up in the generated
     * ViewBinder.
     */
    @OnClick({R.id.imgLeft, R.id.tvTask, R.id.tvPaper, R.id.search, R.id.llHome})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgLeft:
                onLeftClicked();
                break;
            case R.id.tvTask:
                StudyTaskActivity.actionStart(this);
                // Switching to the task or paper screen finishes this one, so the three sibling
                // screens do not pile up on the back stack.
                finish();
                break;
            case R.id.tvPaper:
                StudyPaperActivity.actionStart(this);
                finish();
                break;
            case R.id.search:
                // Search only resets the page; getData reads the current text of etKey itself.
                page = 1;
                getData();
                break;
            case R.id.llHome:
                onToHomeClicked();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Homework homework = (Homework) parent.getAdapter().getItem(position);
        doHomework(homework);
    }

    public void doHomework(Homework homework) {
        HomeworkActivity.actionStartForResult(this, homework, REQUEST_LIST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK from the homework screen reloads counts and page 1, since finishing a
        // homework can move it to another status.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_LIST) {
                page = 1;
                getCount();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered on each resume and removed in onDestroy.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        // The page indicator is visible only while the list is being dragged or flung.
        switch (scrollState) {
            // 当不滚动时
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                pageTv.setVisibility(View.GONE);
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                pageTv.setVisibility(View.VISIBLE);
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                pageTv.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // last is the number of rows up to the bottom of the screen; the page is last divided by
        // 10, rounded up. For first 7 and 5 visible, last is 12, 12 % 10 is 2, so the page is 12 /
        // 10 + 1 = 2.
        int last = firstVisibleItem + visibleItemCount;
        int currentPage = last % 10 == 0 ? last / 10 : (last / 10 + 1);
        // Clamped so the indicator never shows a page above the server's count, such as 3/2.
        currentPage = currentPage > totalPage ? totalPage : currentPage;
        pageTv.setText(currentPage + "/" + totalPage);
    }


    private void getCount() {
        RequestParams params = new RequestParams();
        httpClient.post("/homework/GetHomeworkAllCount", params, new BaseHandler<BadgesCount>() {
            @Override
            public BaseResult<BadgesCount> getBaseResult(String result) {
                return JSON.parseObject(result, new TypeReference<BaseResult<BadgesCount>>() {
                });
            }

            // Each getCount call makes a new handler, so this flag belongs to that single request
            // only.
            private boolean loaded = false;

            @Override
            public void onSuccess(BadgesCount result, Header[] headers) {
                loaded = true;
                badgesCount = result;
                // Tabs are rebuilt from the new counts before the list request starts, so labels
                // and list come from the same refresh.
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
        // Hidden so a stale indicator does not stay visible while the new page loads.
        pageTv.setVisibility(View.GONE);
        // The subject spinner's first selection and the count's answer load page 1 at the same
        // time, so each answer is placed by the page it was asked for.
        final int requestPage = page;
        final String requestStatus = status;
        RequestParams params = new RequestParams();
        params.put("Status", status);
        params.put("pageIndex", page);
        // The size of 10 must match the divisor used in onScroll, or the indicator shows the wrong
        // page.
        params.put("pageSize", 10);
        params.put("name", etKey.getText().toString());
        if (StringUtil.isNotEmpty(subjectCode)) {
            params.put("subjectcode", subjectCode);
        }
        httpClient.post("/homework/GetHomeworkList", params, new BaseHandler<PageList<Homework>>() {
            @Override
            public BaseResult<PageList<Homework>> getBaseResult(String result) {
                return JSON.parseObject(result, new TypeReference<BaseResult<PageList<Homework>>>() {
                });
            }

            @Override
            public void onSuccess(PageList<Homework> result, Header[] headers) {
                // An answer for a tab that is no longer selected is dropped.
                if (!requestStatus.equals(status)) {
                    return;
                }
                // Page 1 replaces the list; any other page is appended to it.
                if (requestPage == 1) {
                    homeworkList.clear();
                }
                homeworkList.addAll(result.getList());
                totalPage = result.getPageCount();
                if (!result.getList().isEmpty()) {
                    // Advancing from requestPage rather than from page keeps the count right when
                    // two page-1 answers arrive: both set page to 2 instead of jumping it to 3.
                    page = requestPage + 1;
                } else {
                    // An empty page does not advance page; the first message shows when nothing
                    // was found at all, the second when earlier pages are already listed.
                    if (homeworkList.isEmpty()) {
                        CommonUtils.showToast("暂无数据");
                    } else {
                        CommonUtils.showToast("数据加载完毕");
                    }
                }
                adapter.notifyDataSetChanged();
                // The empty view is shown only when no rows remain after this answer.
                if (homeworkList.size() == 0) {
                    llEmpty.setVisibility(View.VISIBLE);
                } else {
                    llEmpty.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (refreshLayout != null) {
                    // Both the refresh and the load-more are ended, since getData serves both
                    // gestures and it is not tracked which one started it.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }
}
