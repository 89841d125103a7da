/*
 * Shows a paged list of papers split into four status tabs, whose labels carry counts, and
 * filtered by subject and a name keyword. Loading runs in two steps: getCount fetches the
 * per-status counts and rebuilds the tabs, then getData asks for one page for the current status
 * and fills the shared paperList behind the list adapter. Tab clicks, pull to refresh and an OK
 * result reset page to 1 and go through getCount; subject changes and search call getData
 * directly; load more calls getData with the page left by the last non-empty answer.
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
import com.renletix.aixuebenstu.adapter.studyinfo.StudyPaperListAdapter;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.model.BadgesCount;
import com.renletix.aixuebenstu.model.PageList;
import com.renletix.aixuebenstu.model.SelectListItem;
import com.renletix.aixuebenstu.model.Subject;
import com.renletix.aixuebenstu.model.paper.Paper;
import com.renletix.aixuebenstu.ui.widget.newv.TabView;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.PreferenceUtil;
import com.renletix.aixuebenstu.utils.StringUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class StudyPaperActivity extends BaseActivity implements AbsListView.OnScrollListener, AdapterView.OnItemSelectedListener {

    /**
     * A result for this request code with RESULT_OK makes onActivityResult reload the counts and
     * page 1.
     */
    private final static int REQUEST_LIST = 1;
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.page_tv)
    TextView pageTv;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.etKey)
    EditText etKey;
    @Bind(R.id.spinnerSubject)
    Spinner spinnerSubject;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.llEmpty)
    LinearLayout llEmpty;
    @Bind(R.id.llTab)
    LinearLayout llTab;
    public Subject subject;
    /**
     * Selected tab value, "0" to "3" in the order the tabs are built; it is sent as FinishStatus
     * and compared in getData to drop answers for a tab the user has left.
     */
    private String status="0";
    private StudyPaperListAdapter adapter;
    private List<Paper> paperList = new ArrayList<>();
    /**
     * Next page to request: reset to 1 before any fresh load and moved on only when an answer
     * brings papers, so an empty answer leaves it in place for the next load more.
     */
    private int page = 1;
    /**
     * Page count from the last list answer; it caps the scroll indicator and stays 0 until the
     * first answer.
     */
    private int totalPage = 0;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, StudyPaperActivity.class);
        context.startActivity(intent);
    }

    BadgesCount badgesCount;
    private List<Subject> subjectList=new ArrayList<>();
    private SubjectSpinnerAdapter subjectAdapter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        subject=(Subject)getIntent().getSerializableExtra("bundle");
        tvTitle.setText("卷子情况");
        // Placeholder at position 0 with an empty code; selecting it leaves subjectCode empty, so
        // getData sends no subjectcode and the list is not filtered by subject.
        Subject subject1=new Subject();
        subject1.setSubjectCode("");
        subject1.setSubjectName("请选择学科");
        subjectList.add(subject1);
        subjectList.addAll(PreferenceUtil.getSubject());
        subjectAdapter = new SubjectSpinnerAdapter(this, subjectList);
        spinnerSubject.setAdapter(subjectAdapter);
        spinnerSubject.setSelection(0);
        // The listener is set after setSelection(0), yet Android still reports the initial
        // selection once the spinner is laid out, which starts a page 1 load for the placeholder.
        spinnerSubject.setOnItemSelectedListener(this);
        initRefreshLayout();
    }

    private void initRefreshLayout() {
        adapter = new StudyPaperListAdapter(this, paperList);
        listview.setAdapter(adapter);
        listview.setOnScrollListener(this);
        // Load more reuses page as the last answer left it; refresh goes through getCount so the
        // tab counts update before page 1 is fetched again.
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
        // Touches on the list are ignored while a refresh or load runs.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
    }

    private void initTabControlView() {
        // Old tabs are removed because this runs after every count answer; without it each refresh
        // would add another row of tabs.
        llTab.removeAllViews();
        List<SelectListItem> dataList = new ArrayList<>();
        // Each label is the status text with its count in full-width brackets, so a count of 3
        // ends in （3）; the second argument is the status value sent to the server.
        dataList.add(new SelectListItem(getString(R.string.study_not_start) + "（" + badgesCount.getNotStartCount() + "）", "0"));
        dataList.add(new SelectListItem(getString(R.string.study_start) + "（" + badgesCount.getStartCount() + "）", "1"));
        dataList.add(new SelectListItem(getString(R.string.study_finish) + "（" + badgesCount.getFinishCount() + "）", "2"));
        dataList.add(new SelectListItem(getString(R.string.study_timeout) + "（" + badgesCount.getTimeoutCount() + "）", "3"));
        // Passing the current status keeps the chosen tab marked when the row is rebuilt.
        tabView = new TabView(this, dataList, status, new TabView.ITabClickListener() {
            @Override
            public void onClick(SelectListItem item) {
                page = 1;
                status = item.getValue();
                // The old tab's papers are cleared at once so they are not shown under the new tab
                // while the counts and page 1 load.
                paperList.clear();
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
    protected int provideLayoutResId() {
        return R.layout.activity_paper_history_list;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The code comes from the adapter's item at the chosen position; the placeholder yields an
        // empty code, which removes the subject filter.
        subjectCode = ((Subject) parent.getAdapter().getItem(position)).getSubjectCode();
        page = 1;
        getData();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @OnClick({R.id.search, R.id.imgLeft, R.id.llHome, R.id.tvTask, R.id.tvHomework})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgLeft:
                onLeftClicked();
                break;
            case R.id.search:
                page = 1;
                getData();
                break;
            case R.id.llHome:
                onToHomeClicked();
                break;
            case R.id.tvTask:
                StudyTaskActivity.actionStart(this);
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(resultCode==RESULT_OK&&requestCode == REQUEST_LIST){
            page=1;
            getCount();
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
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The page indicator shows only while the list moves and hides when it rests; getData also
        // hides it when a load starts.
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
            default:
                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Pages hold 10 rows, matching pageSize in getData, and the rows seen so far are rounded
        // up to whole pages: first 13 and visible 8 give 21, so 2 full pages plus a remainder of 1
        // make page 3, then capped at totalPage.
        int lastItemNum = (firstVisibleItem + visibleItemCount) % 10;
        int currentPage = (firstVisibleItem + visibleItemCount) / 10;
        if (lastItemNum != 0) {
            currentPage++;
        }
        if (currentPage > totalPage) {
            currentPage = totalPage;
        }
        pageTv.setText(currentPage + "/" + totalPage);
    }

    private void getCount() {
        RequestParams params = new RequestParams();
        // The request carries no parameters; on success the answer feeds the tab labels and then
        // starts the list load, so counts and list refresh together on this path.
        httpClient.post("/paper/GetPaperCount", params, new BaseHandler<BadgesCount>() {

            @Override
            public BaseResult<BadgesCount> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<BadgesCount>>() {
                });
            }

            // Marks that onSuccess ran, because then getData's own onFinish ends the refresh.
            private boolean loaded = false;

            @Override
            public void onSuccess(BadgesCount obj, Header[] headers) {
                loaded = true;
                badgesCount = obj;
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
        pageTv.setVisibility(View.GONE);
        // The subject spinner's first selection and the count's answer load page 1 at the same
        // time, so each answer is placed by the page it was asked for.
        final int requestPage = page;
        final String requestStatus = status;
        RequestParams params = new RequestParams();
        params.put("FinishStatus", status);
        params.put("pageIndex", page);
        params.put("pageSize", 10);
        params.put("name", etKey.getText().toString());
        if (StringUtil.isNotEmpty(subjectCode)) {
            params.put("subjectcode", subjectCode);
        }
        httpClient.post("/paper/index", params, new BaseHandler<PageList<Paper>>() {

            @Override
            public BaseResult<PageList<Paper>> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<PageList<Paper>>>() {
                });
            }


            @Override
            public void onSuccess(PageList<Paper> obj, Header[] headers) {
                // An answer for a tab that is no longer selected is dropped.
                if (!requestStatus.equals(status)) {
                    return;
                }
                // Page 1 replaces the list; later pages are appended.
                if (requestPage == 1) {
                    paperList.clear();
                }
                paperList.addAll(obj.getList());
                totalPage = obj.getPageCount();
                if (!obj.getList().isEmpty()) {
                    // Based on requestPage rather than page: when the spinner's first load and the
                    // count's load both answer for page 1, page becomes 2 either way instead of 3.
                    page = requestPage + 1;
                } else {
                    // An empty page shows the no-data toast if nothing is listed yet, otherwise
                    // the all-loaded toast.
                    if (paperList.isEmpty()) {
                        CommonUtils.showToast("暂无数据");
                    } else {
                        CommonUtils.showToast("数据加载完毕");
                    }
                }
                adapter.notifyDataSetChanged();
                if(paperList.size()==0){
                    llEmpty.setVisibility(View.VISIBLE);
                }else{
                    llEmpty.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The binder's unbind nulls refreshLayout, so an answer arriving after that skips
                // ending the refresh.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * Subject filter for getData, set by the spinner; empty means no filter.
     */
    String subjectCode = "";
    TabView tabView = null;
}
