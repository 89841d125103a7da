/*
 * Shows one user's answers to a lesson item's questions, one question at a time. initView reads
 * the lesson item and user record from the Intent and sets up the adapter and load-more handling.
 * getData then fetches the item's question list. Once the questions arrive, getFeedback requests
 * pages of ten feedback entries for the question at questionIndex, and setNextPreStatus updates
 * the counter, the question text and the button states. Previous and next change questionIndex,
 * reset page to 1 and request again; questionIndex and page together decide which responses still
 * count.
 */
package com.renletix.aixuebenstu.ui.lesson;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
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
import com.renletix.aixuebenstu.adapter.lesson.LessonQuestionFeedbackAdapter;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.http.HttpBaseHandler;
import com.renletix.aixuebenstu.model.PageList;
import com.renletix.aixuebenstu.model.lesson.LessonItem;
import com.renletix.aixuebenstu.model.lesson.LessonQuestion;
import com.renletix.aixuebenstu.model.lesson.LessonQuestionFeedback;
import com.renletix.aixuebenstu.model.lesson.LessonUserFeedback;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.ConstantsUtil;
import com.xuexiang.xui.widget.XUIWrapContentListView;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 随堂评估用户提交详情界面
 */
public class LessonQuestionUserDetailActivity extends BaseActivity {
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.tvType)
    TextView tvType;
    @Bind(R.id.tvPre)
    TextView tvPre;
    @Bind(R.id.tvNext)
    TextView tvNext;
    @Bind(R.id.tvNumber)
    TextView tvNumber;
    @Bind(R.id.tvQuestionContent)
    TextView tvQuestionContent;
    @Bind(R.id.listView)
    XUIWrapContentListView listView;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Required extras, read in initView and used there without null checks.
     */
    private LessonItem lessonItem;
    private LessonUserFeedback lessonUserFeedback;
    /**
     * Questions for this item, filled by getData. questionIndex points into this list and starts
     * at the first question.
     */
    private List<LessonQuestion> lessonQuestionItemList = new ArrayList<>();
    /**
     * Feedback for the current question only. It is shared by reference with the adapter, so it is
     * changed in place.
     */
    private List<LessonQuestionFeedback> lessonQuestionFeedbackList = new ArrayList<>();
    private int questionIndex = 0;
    private LessonQuestionFeedbackAdapter mAdapter;
    /**
     * 1-based page to request next for the current question. It is reset to 1 whenever the
     * question changes or the question list reloads.
     */
    private int page = 1;
    private FragmentManager fm = this.getSupportFragmentManager();

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_lesson_question_user_detail;
    }

    public static void actionStart(Context c, LessonItem lessonItem, LessonUserFeedback lessonUserFeedback) {
        Intent intent = new Intent(c, LessonQuestionUserDetailActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, lessonItem);
        intent.putExtra(ConstantsUtil.BUNDLE_LESSON_USER_FEEDBACK, lessonUserFeedback);
        c.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        lessonItem = (LessonItem) intent.getSerializableExtra(ConstantsUtil.BUNDLE);
        lessonUserFeedback = (LessonUserFeedback) intent.getSerializableExtra(ConstantsUtil.BUNDLE_LESSON_USER_FEEDBACK);
        tvName.setText(lessonItem.getName());
        tvType.setText(lessonItem.getItemTypeName());
        initRefreshLayout();
        mTitleBar.setTitle(lessonUserFeedback.getUserName() + " - " + lessonItem.getName());
        // Only the question list is requested here. The first feedback page follows from its
        // success callback, because getFeedback needs a question id.
        getData();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    private void initRefreshLayout() {
        mAdapter = new LessonQuestionFeedbackAdapter(this, lessonQuestionFeedbackList);
        listView.setAdapter(mAdapter);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more keeps paging the current question. It does nothing while no questions
                // have loaded, because of getFeedback's guard.
                getFeedback();
            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        refreshLayout.setEnableRefresh(false);
    }

    /**
     * 获取题目
     */
    private void getData() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("lessonId", lessonItem.getLessonId());
        requestParams.put("lessonItemId", lessonItem.getId());
        httpClient.post("/lesson/QuestionDetail", requestParams, new HttpBaseHandler<List<LessonQuestion>>(this) {
            @Override
            public BaseResult<List<LessonQuestion>> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<List<LessonQuestion>>>() {
                });
            }

            @Override
            public void onSuccess(List<LessonQuestion> data, Header[] headers) {
                lessonQuestionItemList.clear();
                lessonQuestionItemList.addAll(data);

                // Resetting page makes the next feedback response replace the list instead of
                // appending to it.
                page = 1;
                getFeedback();
                // The header is filled only once the questions exist, because setNextPreStatus
                // reads the current question's content.
                setNextPreStatus();
            }
        });
    }

    /**
     * 分页获取该用户对当前题目的反馈
     */
    private void getFeedback() {
        // Returns without a request when there are no questions or questionIndex is past the end,
        // so get(questionIndex) below stays in range.
        if (lessonQuestionItemList.size() == 0 || questionIndex > (lessonQuestionItemList.size() - 1)) {
            return;
        }
        RequestParams requestParams = new RequestParams();
        requestParams.put("lessonId", lessonItem.getLessonId());
        requestParams.put("lessonItemId", lessonItem.getId());
        requestParams.put("lessonQuestionId", lessonQuestionItemList.get(questionIndex).getId());
        requestParams.put("userId", lessonUserFeedback.getUserId());
        requestParams.put("pageIndex", page);
        requestParams.put("pageSize", 10);
        // Captures the question and page this request was made for, so the callback can recognise
        // a response that no longer matches the screen.
        final int requestIndex = questionIndex;
        final int requestPage = page;
        httpClient.post("/lesson/GetQuestionFeedbackList", requestParams, new HttpBaseHandler<PageList<LessonQuestionFeedback>>(this) {
            @Override
            public BaseResult<PageList<LessonQuestionFeedback>> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<PageList<LessonQuestionFeedback>>>() {
                });
            }

            @Override
            public void onSuccess(PageList<LessonQuestionFeedback> pageData, Header[] headers) {
                // Drops stale responses. If the user was on index 0, page 1, and tapped next
                // before the reply arrived, questionIndex is now 1, so the late page for index 0
                // is ignored instead of being mixed into the list for index 1.
                if (requestIndex != questionIndex || requestPage != page) {
                    return;
                }
                // On the first page of a question the previous entries are cleared. Until that
                // response arrives, the old question's feedback stays on screen.
                if (page == 1) {
                    lessonQuestionFeedbackList.clear();
                }
                lessonQuestionFeedbackList.addAll(pageData.getList());
                mAdapter.notifyDataSetChanged();
                if (page == 1) {
                    listView.setSelection(0);
                }
                // An empty page leaves page unchanged. The toast shows only if earlier pages
                // already added entries.
                if (!pageData.getList().isEmpty()) {
                    page++;
                } else {
                    if (!lessonQuestionFeedbackList.isEmpty()) {
                        CommonUtils.showToast("数据加载完毕");
                    }
                }
                if (lessonQuestionFeedbackList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Stops both indicators. refreshLayout is null-checked because unbind can clear it
                // before the response comes back.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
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

    @OnClick({R.id.tvPre, R.id.tvNext})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvPre:
                if (questionIndex <= 0) {
                    return;
                }
                questionIndex--;
                // Page goes back to 1 before fetching, so the new question's first page clears the
                // previous question's feedback.
                page = 1;
                setNextPreStatus();
                getFeedback();
                break;
            case R.id.tvNext:
                // With zero questions, size minus 1 is -1, so next returns here instead of moving
                // questionIndex past an empty list.
                if (questionIndex >= (lessonQuestionItemList.size() - 1)) {
                    return;
                }
                questionIndex++;
                page = 1;
                setNextPreStatus();
                getFeedback();
                break;
        }
    }

    private void setNextPreStatus() {
        if (lessonQuestionItemList.isEmpty()) {
            return;
        }
        // With questionIndex 0 and 5 questions this shows 1/5题, disables previous and enables
        // next; at index 4, next is disabled instead.
        tvNumber.setText((questionIndex + 1) + "/" + lessonQuestionItemList.size() + "题");
        tvQuestionContent.setText(lessonQuestionItemList.get(questionIndex).getContent());
        if (questionIndex > 0) {
            tvPre.setEnabled(true);
        } else {
            tvPre.setEnabled(false);
        }
        if (questionIndex < (lessonQuestionItemList.size() - 1)) {
            tvNext.setEnabled(true);
        } else {
            tvNext.setEnabled(false);
        }
    }
}
