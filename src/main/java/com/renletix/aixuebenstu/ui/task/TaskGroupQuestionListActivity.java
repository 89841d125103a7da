/*
 * Shows a paged list of questions for one task's group, either general questions or homework Q&A
 * depending on the intent flag. actionStart packs the task and the flag into the intent, and
 * initView reads them back and wires up the pull-to-refresh list. onResume resets to page 1 and
 * calls getData. getData posts the task, group, page and type; its success callback fills
 * questionList, which the adapter shows, and stores totalPage, which onScroll uses for the page
 * counter. The shared page field decides whether a response replaces or extends the list, while
 * edit, comment and delete act on rows by position.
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
import com.renletix.aixuebenstu.adapter.task.TaskGroupQuestionListAdapter;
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

/**
 * 提问列表
 */
public class TaskGroupQuestionListActivity extends BaseActivity implements AdapterView.OnItemClickListener, AbsListView.OnScrollListener {
    @Bind(R.id.listView)
    PullToRefreshListView ptrListView;
    @Bind(R.id.page_tv)
    TextView pageTv;
    @Bind(R.id.llEmpty)
    LinearLayout llEmpty;
    private TaskGroupQuestionListAdapter adapter;
    private ListView listView;
    /**
     * Backing list shared with the adapter; it is changed in place and then notifyDataSetChanged
     * is called, so it must not be swapped for a new list.
     */
    private List<TaskQuestion> questionList = new ArrayList<>();
    private Task task;
    /**
     * Next page index to request; it starts at 1 and advances only after a non-empty page arrives.
     */
    private int page = 1;
    /**
     * Page count from the last response; it stays 0 until then, so the counter reads 0/0 before
     * the first load.
     */
    private int totalPage = 0;
    /**
     * Request codes for the edit screen. Only REQUEST_EDIT is matched in onActivityResult; an
     * added question shows up because onResume reloads page 1 on return.
     */
    final int REQUEST_EDIT = 1;
    final int REQUEST_ADD = 102;
    private boolean isHomeworkQuestion = false;
    public static void actionStart(Context context, Task task) {
        actionStart(context, task, false);
    }

    public static void actionStart(Context context, Task task, boolean isHomeworkQuestion) {
        Intent intent = new Intent(context, TaskGroupQuestionListActivity.class);
        intent.putExtra("bundle", task);
        intent.putExtra(ConstantsUtil.BUNDLE_IS_HOMEWORK, isHomeworkQuestion);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_task_group_question_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The task extra is required: it is used right below for the title and later in every
        // request.
        task = (Task) getIntent().getSerializableExtra("bundle");
        isHomeworkQuestion = getIntent().getBooleanExtra(ConstantsUtil.BUNDLE_IS_HOMEWORK, false);
        mTitleBar.setTitle(task.getName() + " - " + getString(R.string.group_comment));
        mTitleBar.hiddenToHomeView();
        mTitleBar.setAction(getString(R.string.add_question));
        listView = ptrListView.getRefreshableView();
        ptrListView.setShowIndicator(false);
        // Only the pull at the list's end is enabled, so the refresh gesture loads the next page
        // rather than reloading from the top.
        ptrListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        listView.setOnItemClickListener(this);
        listView.setOnScrollListener(this);
        ptrListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                getData();
            }
        });
        adapter = new TaskGroupQuestionListAdapter(this, questionList);
        listView.setAdapter(adapter);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        TaskQuestion question = (TaskQuestion) parent.getAdapter().getItem(position);
        TaskQuestionDetailActivity.actionStart(this, question);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_EDIT) {
                // The edit screen returns the row position and the updated question. The position
                // defaults to 0 if missing, and that row is replaced in place.
                int position = data.getIntExtra("bundle_position", 0);
                TaskQuestion question = (TaskQuestion) data.getSerializableExtra("bundle");
                questionList.set(position, question);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        ProjectApp.addActivity(this);
        // Resetting page here makes every return to the screen reload from the first page, which
        // also picks up questions added through REQUEST_ADD.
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
        TaskQuestionEditActivity.actionStartForResult(this, question, REQUEST_ADD);
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("taskId", task.getId());
        params.put("groupId", task.getGroupId());
        params.put("pageIndex", page);
        params.put("QuestionType", isHomeworkQuestion ? 1 : 0);//0提问 ,1作业答疑
        httpClient.post("/task/getTaskGroupQuestionList", params, new BaseHandler<PageList<TaskQuestion>>() {
            @Override
            public BaseResult<PageList<TaskQuestion>> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<PageList<TaskQuestion>>>() {});
            }

            @Override
            public void onSuccess(PageList<TaskQuestion> questionPageList, Header[] headers) {
                // Page 1 replaces the list and later pages append to it. For example, after
                // onResume, page 1 clears the list, adds its rows and page becomes 2.
                if (page == 1) {
                    questionList.clear();
                }
                questionList.addAll(questionPageList.getList());
                totalPage = questionPageList.getPageCount();

                // An empty page leaves page unchanged, so the next pull asks for the same index
                // again.
                if (!questionPageList.getList().isEmpty()) {
                    page++;
                } else if (questionPageList.getList().isEmpty()) {
                    CommonUtils.showToast("暂无数据");
                } else {
                    CommonUtils.showToast("数据加载完毕");
                }
                adapter.notifyDataSetChanged();
                // Shows the empty view instead of the list when no rows remain after the merge.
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
                // Ends the refresh state so the list can be pulled again.
                ptrListView.onRefreshComplete();
            }
        });
    }

    /**
     * Opens the edit screen for result and passes the position, so onActivityResult can put the
     * edited question back into the same row.
     */
    public void edit(TaskQuestion question, int position) {
        TaskQuestionEditActivity.actionStartForResult(this, question, position, REQUEST_EDIT);
    }

    public void comment(TaskQuestion question) {
        TaskQuestionCommentListActivity.actionStart(this, task, question);
    }

    /**
     * The row is removed only after the server accepts the delete, at the position captured when
     * the call was made.
     */
    public void delete(final int position) {
        RequestParams params = new RequestParams();
        params.put("id", questionList.get(position).getId());

        httpClient.post("/task/deleteTaskQuestion", params, new BaseHandler<String>() {
            @Override
            public BaseResult<String> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<String>>() {});
            }

            @Override
            public void onSuccess(String s, Header[] headers) {
                super.onSuccess(s, headers);
                questionList.remove(position);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The page counter is shown only while the list is moving and is hidden once scrolling
        // stops.
        switch (scrollState) {
            case SCROLL_STATE_TOUCH_SCROLL:
                pageTv.setVisibility(View.VISIBLE);
                break;
            case SCROLL_STATE_FLING:
                pageTv.setVisibility(View.VISIBLE);
                break;
            case SCROLL_STATE_IDLE:
                pageTv.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Takes the index just past the last visible row, rounds it up to pages of ten rows, then
        // clamps to totalPage. For example, first 12 and 8 visible gives 20, which is page 2;
        // first 13 gives 21, which is page 3.
        int currentPage = firstVisibleItem + visibleItemCount;
        if (currentPage % 10 == 0) {
            currentPage = currentPage / 10;
        } else {
            currentPage = currentPage / 10 + 1;
        }
        if (currentPage > totalPage) {
            currentPage = totalPage;
        }
        pageTv.setText(currentPage + "/" + totalPage);
    }
}
