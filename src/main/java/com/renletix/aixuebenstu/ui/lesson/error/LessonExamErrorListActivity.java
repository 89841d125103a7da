/*
 * Shows a searchable list of exam lessons filtered by subject, loaded from the server six at a
 * time. initData fetches the subjects with their error counts, builds a SubjectView for them and
 * then calls getData. Subject taps, the search button and pulling at the end of the list also go
 * through getData. getData and its response handler share page, totalPage and lessonList with the
 * scroll listener, which turns the last visible row into a page counter shown while scrolling.
 */
package com.renletix.aixuebenstu.ui.lesson.error;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.renletix.aixuebenstu.adapter.lesson.LessonExamErrorListAdapter;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.http.HttpBaseHandler;
import com.renletix.aixuebenstu.model.PageList;
import com.renletix.aixuebenstu.model.Subject;
import com.renletix.aixuebenstu.model.lesson.Lesson;
import com.renletix.aixuebenstu.ui.widget.newv.SubjectView;
import com.renletix.aixuebenstu.utils.CommonUtils;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class LessonExamErrorListActivity extends BaseActivity implements AbsListView.OnScrollListener{

    @Bind(R.id.llSubject)
    LinearLayout llSubject;
    @Bind(R.id.etKey)
    EditText etKey;
    @Bind(R.id.listView)
    PullToRefreshListView ptrlistView;
    @Bind(R.id.llEmpty)
    LinearLayout llEmpty;
    @Bind(R.id.page_tv)
    TextView pageTv;
    private List<Subject> subjectList = new ArrayList<>();
    SubjectView subjectView;
    private Subject selectSubject;
    private LessonExamErrorListAdapter adapter;
    private List<Lesson> lessonList = new ArrayList<>();
    /**
     * Next page index to request; reset to 1 for a new query and advanced only when a response
     * brings rows.
     */
    private int page = 1;
    /**
     * Page count reported by the last response; 0 until one arrives, so the counter reads 0/0
     * before then.
     */
    private int totalPage = 0;
    private ListView listView;

    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, LessonExamErrorListActivity.class));
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_lesson_examerror;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initPaperListView();
    }

    /**
     * The adapter built here wraps lessonList itself, so later edits to that list show after
     * notifyDataSetChanged; it must exist before any getData response arrives.
     */
    private void initPaperListView() {
        listView = ptrlistView.getRefreshableView();
        ptrlistView.setShowIndicator(false);
        // Only pulling from the end triggers a refresh, and that loads the next page rather than
        // reloading the first.
        ptrlistView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        listView.setOnScrollListener(this);
        ptrlistView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                getData();
            }
        });

        adapter = new LessonExamErrorListAdapter(LessonExamErrorListActivity.this, lessonList);
        listView.setAdapter(adapter);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        getSubject();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The page counter is visible only while the list moves, by touch or fling, and is hidden
        // once it comes to rest.
        switch (scrollState) {
            case SCROLL_STATE_FLING:
                pageTv.setVisibility(View.VISIBLE);
                break;
            case SCROLL_STATE_IDLE:
                pageTv.setVisibility(View.GONE);
                break;
            case SCROLL_STATE_TOUCH_SCROLL:
                pageTv.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Rounds the last visible row index up to a count of six-row pages: firstVisibleItem 5
        // with 3 visible gives index 7, so 7/6+1 = 2, while index 6 gives exactly 1.
        int currentPage = (firstVisibleItem+visibleItemCount-1)%6 == 0 ? (firstVisibleItem+visibleItemCount-1)/6 :
                (firstVisibleItem+visibleItemCount-1)/6+1;
        // Clamped so the counter never reads past the server's page count.
        if (currentPage > totalPage) {
            currentPage = totalPage;
        }
        pageTv.setText(currentPage + "/" + totalPage);
    }

    @OnClick(R.id.search)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search:
                // A new search starts from page 1 with an emptied list, so stale rows do not
                // linger while the request runs.
                page = 1;
                lessonList.clear();
                adapter.notifyDataSetChanged();
                getData();
                break;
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

    private void getSubject(){
        httpClient.post("/lesson/GetSubjectWithErrorCount", null, new HttpBaseHandler<List<Subject>>(this) {

            @Override
            public BaseResult<List<Subject>> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<List<Subject>>>() {});
            }

            @Override
            public void onSuccess(List<Subject> model, Header[] headers) {
                super.onSuccess(model, headers);
                subjectList.clear();
                subjectList.addAll(model);
                // Defaults to the first subject only if none is chosen yet; an empty list leaves
                // it null, and getData then sends no subjectCode.
                if (selectSubject == null && !subjectList.isEmpty()) {
                    selectSubject = subjectList.get(0);
                }
                subjectView = new SubjectView(
                        LessonExamErrorListActivity.this, subjectList,
                        new SubjectView.ISubjectClickListener() {
                            @Override
                            public void onClick(Subject subject) {
                                // A subject tap marks it as chosen and restarts at page 1; the old
                                // rows are cleared only when that page-1 response arrives.
                                subjectView.initSubject(subject);
                                selectSubject = subject;
                                page = 1;
                                getData();
                            }
                        });
                llSubject.addView(subjectView);
                getData();
            }
        });
    }

    private void getData(){
        RequestParams params = new RequestParams();
        if (selectSubject != null) {
            params.put("subjectCode", selectSubject.getSubjectCode());
        }
        // The search text is always sent, empty or not, together with the page index and a page
        // size of 6 that onScroll's arithmetic relies on.
        params.put("name", etKey.getText().toString());
        params.put("pageIndex", page);
        params.put("PageSize",6);
        httpClient.post("/lesson/GetExamLessonList", params, new BaseHandler<PageList<Lesson>>() {

            @Override
            public BaseResult<PageList<Lesson>> getBaseResult(String content) {
                return JSON.parseObject(content,
                        new TypeReference<BaseResult<PageList<Lesson>>>() {});
            }

            @Override
            public void onSuccess(PageList<Lesson> model, Header[] headers) {
                // A page-1 response replaces the list; later pages append to it.
                if (page == 1) {
                    lessonList.clear();
                }
                lessonList.addAll(model.getList());
                totalPage = model.getPageCount();
                // An empty page means either nothing matches (the no-data toast) or earlier pages
                // already hold everything (the all-loaded toast); page stays put, so the next pull
                // asks for the same index again.
                if (model.getList().isEmpty()) {
                    if (lessonList.isEmpty()) {
                        CommonUtils.showToast("暂无数据");
                    }
                    else {
                        CommonUtils.showToast("数据加载完毕");
                    }
                }
                else {
                    page++;
                }
                adapter.notifyDataSetChanged();

                // The empty placeholder replaces the list whenever no rows are held after this
                // response.
                if (lessonList.size() == 0) {
                    llEmpty.setVisibility(View.VISIBLE);
                    ptrlistView.setVisibility(View.GONE);
                }
                else {
                    ptrlistView.setVisibility(View.VISIBLE);
                    llEmpty.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                LessonExamErrorListActivity.this.dismissDialog();
                ptrlistView.onRefreshComplete();
            }
        });
    }
}
