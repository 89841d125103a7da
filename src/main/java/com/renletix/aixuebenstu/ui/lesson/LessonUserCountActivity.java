/*
 * Shows the per-student feedback entries for one lesson, fetched from the server, and opens a
 * student's detail screen when a row is tapped. initView reads the lesson from the intent, sets
 * the title, builds the adapter over lessonUserFeedbackList and then calls getData.
 * Pull-to-refresh calls getData again. Each successful response refills that same list in place,
 * so the adapter never needs a new list, and the stateful layout switches between its empty and
 * content views. The activity is added to ProjectApp on each resume and removed on destroy.
 */
package com.renletix.aixuebenstu.ui.lesson;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.lesson.LessonUserCountAdapter;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.http.HttpBaseHandler;
import com.renletix.aixuebenstu.model.group.Group;
import com.renletix.aixuebenstu.model.lesson.Lesson;
import com.renletix.aixuebenstu.model.lesson.LessonUserFeedback;
import com.renletix.aixuebenstu.utils.ConstantsUtil;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class LessonUserCountActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Read from the intent in initView; getData and onItemClick both rely on it being set before
     * they run.
     */
    private Lesson lesson;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.listview)
    ListView listview;
    /**
     * Shared with mAdapter by reference, so it is only cleared and refilled, never reassigned.
     */
    private List<LessonUserFeedback> lessonUserFeedbackList = new ArrayList<>();
    private LessonUserCountAdapter mAdapter;
    private List<Group> groupList = new ArrayList<>();

    /**
     * Puts the lesson under ConstantsUtil.BUNDLE, the key initView reads it back from as a
     * serializable extra.
     */
    public static void actionStart(Context context, Lesson lesson) {
        Intent intent = new Intent(context, LessonUserCountActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, lesson);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_lesson_user_count;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        this.lesson = (Lesson) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        mTitleBar.setTitle(lesson.getName() + " - 学生情况");
        // initRefreshLayout must run before getData, because the success callback calls
        // mAdapter.notifyDataSetChanged.
        initRefreshLayout();
        getData();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    private void initRefreshLayout() {
        mAdapter = new LessonUserCountAdapter(this, lessonUserFeedbackList);
        listview.setAdapter(mAdapter);
        listview.setOnItemClickListener(this);
        // Load-more is switched off below, so pulling down to refresh is the only gesture that
        // reloads, and it repeats the full request rather than fetching another page.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getData();
            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);
        // Content does not take touches while a refresh or load is running, so rows that are about
        // to be replaced cannot be tapped.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        refreshLayout.setEnableLoadMore(false);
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
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Takes the row's entry from the adapter at the tapped position and passes it with the
        // current lesson to the detail screen.
        LessonUserFeedback userFeedback = (LessonUserFeedback) parent.getAdapter().getItem(position);
        LessonUserDetailActivity.actionStart(this, lesson, userFeedback);
    }

    private void getData() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("lessonId", lesson.getId());
        httpClient.post("/Lesson/GetSubGroupStudentCount", requestParams, new HttpBaseHandler<List<LessonUserFeedback>>(this) {
            @Override
            public BaseResult<List<LessonUserFeedback>> getBaseResult(String responseString) {
                // The anonymous TypeReference keeps the generic element type, so fastjson builds
                // LessonUserFeedback objects inside the list instead of plain JSON objects.
                return JSON.parseObject(responseString, new TypeReference<BaseResult<List<LessonUserFeedback>>>() {});
            }

            @Override
            public void onSuccess(List<LessonUserFeedback> userFeedbackList, Header[] headers) {
                // Clearing and then adding all keeps the adapter's list reference. For example,
                // zero students in the response leads to showEmpty, and three students leads to
                // showContent.
                lessonUserFeedbackList.clear();
                lessonUserFeedbackList.addAll(userFeedbackList);
                mAdapter.notifyDataSetChanged();
                // Scrolls back to the first row, so a refreshed list starts at the top.
                listview.setSelection(0);
                if (lessonUserFeedbackList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Ends both the refresh and load-more animations. The null check covers a response
                // that arrives after the view fields have been cleared.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }
}
