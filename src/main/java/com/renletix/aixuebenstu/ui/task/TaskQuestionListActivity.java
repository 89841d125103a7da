/*
 * Shows the questions of one task, or of its homework when the flag is set, as a list fetched from
 * the server one page at a time. Each onResume goes back to page 1 and reloads the list. Pulling
 * past the end fetches the next page and appends it. edit, comment and delete take a question or a
 * position in questionList. Results from the editor replace that row. While the user scrolls, a
 * counter shows the page of the last visible row out of the server's page count.
 */
package com.renletix.aixuebenstu.ui.task;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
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
import com.renletix.aixuebenstu.adapter.task.TaskQuestionListAdapter;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.model.PageList;
import com.renletix.aixuebenstu.model.task.Task;
import com.renletix.aixuebenstu.model.task.TaskQuestion;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.ConstantsUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class TaskQuestionListActivity extends BaseActivity implements AdapterView.OnItemClickListener, AbsListView.OnScrollListener {
    @Bind(R.id.listView)
    PullToRefreshListView ptrListView;
    @Bind(R.id.page_tv)
    TextView pageTv;
    @Bind(R.id.llEmpty)
    LinearLayout llEmpty;

    /**
     * The inner ListView of ptrListView. The adapter and the click and scroll listeners are set on
     * it rather than on the wrapper.
     */
    private ListView listView;
    private TaskQuestionListAdapter adapter;
    private List<TaskQuestion> questionList = new ArrayList<>();
    private Task task;
    /**
     * Next page to request, counting from 1. It is reset to 1 on resume, so the first reply
     * replaces the list instead of being appended to it.
     */
    private int page = 1;
    /**
     * Page count from the last reply. It is 0 until data arrives, so the scroll counter shows 0/0
     * before then.
     */
    private int totalPage = 0;
    final int REQUEST_EDIT = 1;
    /**
     * onActivityResult handles only REQUEST_EDIT. After an add, returning to this screen runs
     * onResume, which reloads page 1.
     */
    final int REQUEST_ADD = 1002;
    private boolean isHomeworkQueston;

    public static void actionStart(Context context, Task task){
        TaskQuestionListActivity.actionStart(context, task, false);
    }

    public static void actionStart(Context context, Task task, boolean isHomeworkQuestion){
        Intent intent = new Intent(context, TaskQuestionListActivity.class);
        intent.putExtra("bundle", task);
        intent.putExtra(ConstantsUtil.BUNDLE_IS_HOMEWORK, isHomeworkQuestion);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_task_question_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        task = (Task) getIntent().getSerializableExtra("bundle");
        isHomeworkQueston = getIntent().getBooleanExtra(ConstantsUtil.BUNDLE_IS_HOMEWORK, false);
        mTitleBar.setTitle(task.getName() + " - " + (isHomeworkQueston ? getString(R.string.homework_question) : getString(R.string.task_question)));
        mTitleBar.hiddenToHomeView();
        mTitleBar.setAction(getString(R.string.add_question));
        listView = ptrListView.getRefreshableView();
        ptrListView.setShowIndicator(false);
        // Only a pull past the end triggers a refresh, and that refresh loads the next page.
        ptrListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        listView.setOnItemClickListener(this);
        listView.setOnScrollListener(this);
        ptrListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                getData();
            }
        });
        adapter = new TaskQuestionListAdapter(this, questionList);
        listView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        TaskQuestion question = (TaskQuestion) parent.getAdapter().getItem(position);
        TaskQuestionDetailActivity.actionStart(this, question);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only OK results for REQUEST_EDIT change the list: the returned question replaces the
        // entry at the returned position. For example, editing row 3 sends back 3, and element 3
        // is swapped in place.
        if(resultCode == RESULT_OK) {
            switch(requestCode){
                case REQUEST_EDIT:
                    int position = data.getIntExtra(TaskQuestionEditActivity.BUNDLE_POSITION, 0);
                    TaskQuestion question = (TaskQuestion)data.getSerializableExtra("bundle");
                    questionList.set(position, question);
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        ProjectApp.addActivity(this);
        // Setting page back to 1 before getData makes the reply clear questionList, so coming back
        // from any other screen reloads from the first page.
        page = 1;
        getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }

    @Override
    public void onActionClicked() {
        TaskQuestion question = new TaskQuestion();
        question.setGroupId(task.getGroupId());
        question.setTaskId(task.getId());
        question.setAskContent("");
        // Category 1 marks a homework question and 0 a task question, the same split that getData
        // sends as QuestionType.
        question.setCategory(isHomeworkQueston ? 1 : 0);
        TaskQuestionEditActivity.actionStartForResult(this, question, REQUEST_ADD);
    }

    private void getData(){
        RequestParams params = new RequestParams();
        params.put("taskId", task.getId());
        params.put("pageIndex", page);
        params.put("QuestionType", isHomeworkQueston ? 1 : 0);
        httpClient.post("/task/getQuestionList", params, new BaseHandler<PageList<TaskQuestion>>() {
            @Override
            public BaseResult<PageList<TaskQuestion>> getBaseResult(String msg) {
                return JSON.parseObject(msg, new TypeReference<BaseResult<PageList<TaskQuestion>>>() {
                });
            }

            @Override
            public void onSuccess(PageList<TaskQuestion> pageList, Header[] headers) {
                // On page 1 the list is cleared before new items are added, so a reload replaces
                // the list instead of duplicating it; later pages are appended.
                if(page == 1) {
                    questionList.clear();
                }
                questionList.addAll(pageList.getList());
                totalPage = pageList.getPageCount();
                // page advances only when a reply contains items, so pulling again after an empty
                // page requests that same page again.
                if(!pageList.getList().isEmpty()){
                    page++;
                }else if(pageList.getList().isEmpty()) {
                    CommonUtils.showToast("暂无数据");
                }else{
                    CommonUtils.showToast("数据加载完毕");
                }
                adapter.notifyDataSetChanged();
                // The empty view takes the list's place whenever nothing is held after the reply
                // is merged.
                if (questionList.size() == 0) {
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
                // Ends the pull-to-refresh state once the request finishes.
                ptrListView.onRefreshComplete();
            }
        });
    }

    public void edit(TaskQuestion question, int position){
        // The position travels with the question and comes back in the result, which tells
        // onActivityResult which row to replace.
        TaskQuestionEditActivity.actionStartForResult(this, question, position, REQUEST_EDIT);
    }

    public void comment(TaskQuestion question){
        TaskQuestionCommentListActivity.actionStart(this, task, question);
    }

    public void delete(final int position){
        RequestParams params = new RequestParams();
        // The id is read when delete is called, and the same position is used in onSuccess to
        // remove the row. The local list changes only after the server replies with success.
        params.put("id", questionList.get(position).getId());
        httpClient.post("/task/deleteTaskQuestion", params, new BaseHandler<String>() {
            @Override
            public BaseResult<String> getBaseResult(String msg) {
                return JSON.parseObject(msg, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String msg, Header[] headers) {
                super.onSuccess(msg, headers);
                questionList.remove(position);
                adapter.notifyDataSetChanged();
            }
        });
    }


    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The page counter shows only while the list is being dragged or flung, and hides when
        // scrolling stops.
        switch (scrollState) {
            // 当不滚动时
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:// 是当屏幕停止滚动时
                pageTv.setVisibility(View.GONE);
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:// 滚动时
                pageTv.setVisibility(View.VISIBLE);
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:// 是当用户由于之前划动屏幕并抬起手指，屏幕产生惯性滑动
                pageTv.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // current page from the last visible item, 10 items per page
        int lastItem = firstVisibleItem + visibleItemCount;
        int curPage;
        // Rounds lastItem / 10 up. For example, a lastItem of 20 gives page 2 and a lastItem of 21
        // gives page 3.
        if(lastItem % 10 == 0){
            curPage = lastItem / 10;
        }else{
            curPage = lastItem / 10 + 1;
        }
        // Capped at the server's count. For example, a computed page 3 with totalPage 2 shows as
        // 2/2.
        if(curPage > totalPage){
            curPage = totalPage;
        }
        pageTv.setText(curPage + "/" + totalPage);
    }
}
