/*
 * Shows a student's wrong questions for one subject at a time, six per request, and loads more
 * when the user pulls up at the end of the list. Startup fetches subjects with error counts,
 * builds a SubjectView from them and then loads page one; picking a subject resets the page to 1
 * and reloads. The shared page counter advances only when a response brings items, and a page-1
 * response replaces the list while later pages append to it. While scrolling, a current/total page
 * label is computed from the last visible row.
 */
package com.renletix.aixuebenstu.ui.paper.error;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.paper.PaperErrorQuestionItemListAdapter;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.http.HttpBaseHandler;
import com.renletix.aixuebenstu.model.PageList;
import com.renletix.aixuebenstu.model.Subject;
import com.renletix.aixuebenstu.model.paper.Paper;
import com.renletix.aixuebenstu.model.paper.QuestionItem;
import com.renletix.aixuebenstu.ui.widget.newv.SubjectView;
import com.renletix.aixuebenstu.utils.CommonUtils;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class PaperErrorQuestionListActivity extends BaseActivity implements AbsListView.OnScrollListener {
    @Bind(R.id.llSubject)
    LinearLayout llSubject;
    @Bind(R.id.listView)
    PullToRefreshListView ptrlistView;
    @Bind(R.id.llEmpty)
    LinearLayout llEmpty;
    @Bind(R.id.page_tv)
    TextView pageTv;

    private ListView listView;
    private PaperErrorQuestionItemListAdapter adapter;
    SubjectView subjectView;
    private List<Subject> subjectList = new ArrayList<>();
    private Subject selectSubject;
    /**
     * Next page index to request; reset to 1 on subject change and incremented after each
     * non-empty response.
     */
    private int page = 1;
    /**
     * Page count reported by the last response; caps the label shown while scrolling.
     */
    private int totalPage = 0;
    /**
     * Backing list shared with the adapter; getData changes it in place and then notifies the
     * adapter.
     */
    private List<QuestionItem> paperQuestionList = new ArrayList<>();

    public static void actionStart(Context context){
        Intent intent = new Intent(context, PaperErrorQuestionListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_paper_error_question_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mTitleBar.hiddenToHomeView();
        mTitleBar.setAction("按卷子查看");
        initPaperListView();
    }

    private void initPaperListView() {
        listView = ptrlistView.getRefreshableView();
        ptrlistView.setShowIndicator(false);
        // Only pulling up at the bottom triggers a refresh, which calls getData with the current
        // page to fetch the next batch.
        ptrlistView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        adapter = new PaperErrorQuestionItemListAdapter(this, paperQuestionList);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(this);
        ptrlistView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                getData();
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        getSubject();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The page label is visible only while the user drags or flings the list, and is hidden
        // once scrolling stops.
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
        // Six items per page; show the page of the last visible item
        int index = firstVisibleItem + visibleItemCount - 1;
        // Rounds index/6 up to a page number: index 6 gives 1, index 7 gives 7/6+1 = 2, index 13
        // gives 3; the result is then capped at totalPage.
        int currentPage = index % 6 == 0 ? index / 6 : index / 6 + 1;
        currentPage = currentPage > totalPage ? totalPage : currentPage;
        pageTv.setText(currentPage + "/" + totalPage);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers with ProjectApp on every resume; the matching removeActivity call is in
        // onDestroy.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }

    @Override
    public void onActionClicked() {
        // Opens the per-paper view and finishes this screen, removing it from the back stack.
        PaperErrorListActivity.actionStart(this);
        finish();
    }

    private void getSubject(){
        httpClient.post("/paper/GetSubjectWithErrorCount", null, new HttpBaseHandler<List<Subject>>(this) {

            @Override
            public BaseResult<List<Subject>> getBaseResult(String result) {
                return JSON.parseObject(result, new TypeReference<BaseResult<List<Subject>>>(){});
            }

            @Override
            public void onSuccess(List<Subject> list, Header[] headers) {
                super.onSuccess(list, headers);
                subjectList.clear();
                subjectList.addAll(list);
                // Keeps an existing selection, otherwise defaults to the first subject; with no
                // subjects, getData runs without a subjectCode.
                if (selectSubject == null && !subjectList.isEmpty()){
                    selectSubject = subjectList.get(0);
                }
                subjectView = new SubjectView(PaperErrorQuestionListActivity.this, subjectList, new SubjectView.ISubjectClickListener() {
                    @Override
                    public void onClick(Subject subject) {
                        subjectView.initSubject(subject);
                        selectSubject = subject;
                        // Resetting page to 1 makes the next response clear the list instead of
                        // appending to the previous subject's items.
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
        if (selectSubject != null){
            params.put("subjectCode", selectSubject.getSubjectCode());
        }
        params.put("pageIndex", page);
        // Requests six items per page, the same size onScroll divides by.
        params.put("PageSize", 6);
        httpClient.post("/paper/GetStudentErrorQuestionList", params, new BaseHandler<PageList<QuestionItem>>() {

            @Override
            public BaseResult<PageList<QuestionItem>> getBaseResult(String result) {
                return JSON.parseObject(result, new TypeReference<BaseResult<PageList<QuestionItem>>>(){});
            }

            @Override
            public void onSuccess(PageList<QuestionItem> pageList, Header[] headers) {
                if (page == 1){
                    paperQuestionList.clear();
                }
                paperQuestionList.addAll(pageList.getList());
                totalPage = pageList.getPageCount();
                // An empty page means there is no more data: page stays put, so a further pull
                // asks for the same index, and the toast depends on whether anything has been
                // loaded so far.
                if (!pageList.getList().isEmpty()) {
                    page++;
                } else {
                    if (paperQuestionList.isEmpty()) {
                        CommonUtils.showToast("暂无数据");
                    } else {
                        CommonUtils.showToast("数据加载完毕");
                    }
                }
                adapter.notifyDataSetChanged();
                // Swaps the empty-state layout and the list so only one of them is visible.
                if (paperQuestionList.size() == 0) {
                    llEmpty.setVisibility(View.VISIBLE);
                    ptrlistView.setVisibility(View.GONE);
                } else {
                    ptrlistView.setVisibility(View.VISIBLE);
                    llEmpty.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFinish() {
                // Dismisses the loading dialog and ends the pull-to-refresh spinner once the
                // request finishes.
                super.onFinish();
                dismissDialog();
                ptrlistView.onRefreshComplete();
            }
        });
    }

    public void toDo(Paper paper, QuestionItem testQuestion){
        // With no subject selected, an empty subject code is passed on.
        PaperErrorQuestionAnswerActivity.actionStart(mContext, paper, testQuestion, selectSubject == null ? "" : selectSubject.getSubjectCode());
    }
}
