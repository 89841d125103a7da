/*
 * Shows one lesson item's question feedback: the item's name, type and description (in a
 * TaskContentFragment), counts of users by study status, and, for one question at a time, a paged
 * list of feedback entries. initView runs setContent, initRefreshLayout and getData; getData's
 * reply fills the counts and question list, then getFeedback loads page 1 of the current question
 * and setNextPreStatus updates the question header and buttons. questionIndex and page are the
 * shared state: Pre/Next change the question and reset page, load-more asks for the next page, and
 * each feedback reply is dropped unless it still matches both. The count rows open
 * LessonUserFeedbackActivity.
 */
package com.renletix.aixuebenstu.ui.lesson.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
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
import com.renletix.aixuebenstu.model.lesson.LessonQuestionFeedbackDetail;
import com.renletix.aixuebenstu.model.lesson.LessonUserFeedbackCount;
import com.renletix.aixuebenstu.ui.fragment.TaskContentFragment;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.ConstantsUtil;
import com.renletix.aixuebenstu.utils.StringUtil;
import com.xuexiang.xui.widget.XUIWrapContentListView;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class LessonQuestionDetailActivity extends BaseActivity {
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.tvType)
    TextView tvType;
    @Bind(R.id.llContent)
    LinearLayout llContent;
    @Bind(R.id.tvFinishCount)
    TextView tvFinishCount;
    @Bind(R.id.tvStudyCount)
    TextView tvStudyCount;
    @Bind(R.id.tvNotFinishCount)
    TextView tvNotFinishCount;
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
     * Read from the intent extra that actionStart writes; its lessonId and id identify the item in
     * both requests.
     */
    private LessonItem lessonItem;
    private LessonUserFeedbackCount lessonUserFeedbackCount;
    /**
     * Questions of the lesson item in the order the server returns them; onClick keeps
     * questionIndex within 0..size-1 of this list.
     */
    private List<LessonQuestion> lessonQuestionItemList = new ArrayList<>();
    /**
     * The same list instance the adapter displays. Page-1 replies replace its contents and later
     * pages append, and the adapter sees changes only after notifyDataSetChanged.
     */
    private List<LessonQuestionFeedback> lessonQuestionFeedbackList = new ArrayList<>();
    private LessonQuestionFeedbackAdapter mAdapter;
    private int questionIndex = 0;
    /**
     * Next page to request for the current question, starting at 1. It advances only after a
     * non-empty page arrives and goes back to 1 whenever the question changes or the question list
     * reloads.
     */
    private int page = 1;

    private FragmentManager fm = getSupportFragmentManager();

    /**
     * Puts the lesson item into the intent under ConstantsUtil.BUNDLE as a serializable extra,
     * which initView reads back.
     */
    public static void actionStart(Context context, LessonItem lessonItem) {
        Intent intent = new Intent(context, LessonQuestionDetailActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, lessonItem);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_lesson_question_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        lessonItem = (LessonItem) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        mTitleBar.setTitle(lessonItem.getName());
        tvName.setText(lessonItem.getName());
        tvType.setText(lessonItem.getItemTypeName());
        // Order matters: setContent may fill in a missing description before the fragment is
        // built, and initRefreshLayout must attach the adapter before getData's reply can reach
        // getFeedback.
        setContent();
        initRefreshLayout();
        getData();
    }

    /**
     * 初始化SmartRefreshLayout
     */
    private void initRefreshLayout() {
        // The adapter wraps the list that getFeedback mutates in place, so that field must keep
        // the same instance for updates to show.
        mAdapter = new LessonQuestionFeedbackAdapter(this, lessonQuestionFeedbackList);
        listView.setAdapter(mAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            // Pull-to-refresh is switched off below, so only load-more does work: each pull-up
            // asks for the next page of the current question.
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
            }
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                getFeedback();
            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        refreshLayout.setEnableRefresh(false);
    }


    private void setContent() {
        if (lessonItem == null) {
            lessonItem = new LessonItem();
        }
        // An empty description is replaced by the "无" placeholder, so the content fragment always
        // receives text.
        if (StringUtil.isEmpty(lessonItem.getDescribe())) {
            lessonItem.setDescribe("无");
        }
        FragmentTransaction ft = fm.beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putSerializable(ConstantsUtil.BUNDLE, lessonItem.getDescribe());
        TaskContentFragment fragment = new TaskContentFragment();
        fragment.setArguments(bundle);
        ft.replace(R.id.flContent, fragment);
        // commitAllowingStateLoss lets the transaction run even after the activity state was
        // saved, at the cost of that change not being kept in the saved state.
        ft.commitAllowingStateLoss();
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("lessonId", lessonItem.getLessonId());
        params.put("lessonItemId", lessonItem.getId());
        // Loads the per-status user counts and the question list for this lesson item; the
        // feedback entries themselves come from the second request in getFeedback.
        httpClient.post("/lesson/GetSubGroupQuestionFeedback", params, new HttpBaseHandler<LessonQuestionFeedbackDetail>(this) {
            @Override
            public BaseResult<LessonQuestionFeedbackDetail> getBaseResult(String result) {
                return JSON.parseObject(result, new TypeReference<BaseResult<LessonQuestionFeedbackDetail>>() {
                });
            }

            @Override
            public void onSuccess(LessonQuestionFeedbackDetail data, Header[] headers) {
                tvFinishCount.setText(data.getLessonUserFeedbackCount().getFinishCount() + "");
                tvStudyCount.setText(data.getLessonUserFeedbackCount().getStudyCount() + "");
                tvNotFinishCount.setText(data.getLessonUserFeedbackCount().getNotStudyCount() + "");
                lessonQuestionItemList.clear();
                lessonQuestionItemList.addAll(data.getLessonQuestionItemList());
                // Reset to page 1 before getFeedback, so its reply clears and replaces the list.
                // questionIndex is kept, so a reload stays on the same question.
                page = 1;
                getFeedback();
                setNextPreStatus();
            }
        });
    }

    private void getFeedback() {
        // Nothing is requested when there are no questions or the index is past the end.
        if (lessonQuestionItemList.size() == 0 || questionIndex > lessonQuestionItemList.size() - 1) {
            return;
        }
        RequestParams params = new RequestParams();
        params.put("lessonId", lessonItem.getLessonId());
        params.put("lessonItemId", lessonItem.getId());
        params.put("lessonQuestionId", lessonQuestionItemList.get(questionIndex).getId());
        params.put("pageIndex", page);
        params.put("pageSize", 10);
        // The question and page are captured so the reply can be checked against the state at
        // reply time. If the user moves from question 0 on page 3 to question 1, the state becomes
        // (1, 1) and a late reply for (0, 3) is dropped.
        final int requestIndex = questionIndex;
        final int requestPage = page;
        httpClient.post("/lesson/GetSubGroupQuestionFeedbackList", params, new HttpBaseHandler<PageList<LessonQuestionFeedback>>(this) {
            @Override
            public BaseResult<PageList<LessonQuestionFeedback>> getBaseResult(String result) {
                return JSON.parseObject(result, new TypeReference<BaseResult<PageList<LessonQuestionFeedback>>>() {
                });
            }

            @Override
            public void onSuccess(PageList<LessonQuestionFeedback> data, Header[] headers) {
                // A reply for another question or page than the current one is ignored.
                if (requestIndex != questionIndex || requestPage != page) {
                    return;
                }
                // A first-page reply replaces the previous question's entries, which stay on
                // screen until this reply arrives.
                if (page == 1) {
                    lessonQuestionFeedbackList.clear();
                }
                lessonQuestionFeedbackList.addAll(data.getList());
                mAdapter.notifyDataSetChanged();
                if (page == 1) {
                    // Scrolls back to the top only when a new list starts, so appending a page
                    // keeps the user's position.
                    listView.setSelection(0);
                }
                // An empty page leaves page unchanged, so the next pull-up asks for the same page
                // again, and the completion toast shows only when earlier pages had entries.
                // Example: pages 1 and 2 return 10 and 4 entries, page 3 returns none, and page
                // stays 3.
                if (!data.getList().isEmpty()) {
                    page++;
                } else if (!lessonQuestionFeedbackList.isEmpty()) {
                    CommonUtils.showToast("数据加载完毕");
                }
                // With no entries at all, the stateful layout switches to its empty view instead
                // of showing an empty list.
                if (lessonQuestionFeedbackList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Both indicators are stopped, whichever one started this request. The null check
                // covers a reply arriving after the binder's unbind has cleared the field.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    @OnClick({R.id.tvPre, R.id.tvNext, R.id.llFinish, R.id.llStudy, R.id.llNotStudy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvPre:
                // Stops at the first question: with questionIndex 0 nothing changes and no request
                // is sent.
                if (questionIndex <= 0) {
                    return;
                }
                questionIndex--;
                // page goes back to 1, and setNextPreStatus runs before the request, so the header
                // shows the new question right away while the old entries remain until the page-1
                // reply.
                page = 1;
                setNextPreStatus();
                getFeedback();
                break;
            case R.id.tvNext:
                // With an empty question list, size()-1 is -1, so this check always returns and
                // Next does nothing.
                if (questionIndex >= lessonQuestionItemList.size() - 1) {
                    return;
                }
                questionIndex++;
                page = 1;
                setNextPreStatus();
                getFeedback();
                break;
            case R.id.llFinish:
                // Each count row opens the user feedback list with a status code: llFinish passes
                // "2", llStudy "1", llNotStudy "0".
                LessonUserFeedbackActivity.actionStart(this, lessonItem, "2");
                break;
            case R.id.llStudy:
                LessonUserFeedbackActivity.actionStart(this, lessonItem, "1");
                break;
            case R.id.llNotStudy:
                LessonUserFeedbackActivity.actionStart(this, lessonItem, "0");
                break;
        }
    }

    private void setNextPreStatus() {
        // a lesson item without questions has nothing to show or page through
        if (lessonQuestionItemList.isEmpty()) {
            tvPre.setEnabled(false);
            tvNext.setEnabled(false);
            return;
        }
        // Shows a 1-based position: with questionIndex 2 of 5 questions the label reads "3/5题".
        tvNumber.setText((questionIndex + 1) + "/" + lessonQuestionItemList.size() + "题");
        tvQuestionContent.setText(lessonQuestionItemList.get(questionIndex).getContent());
        // Pre is enabled only past the first question and Next only before the last, so a single
        // question disables both.
        if (questionIndex > 0) {
            tvPre.setEnabled(true);
        } else {
            tvPre.setEnabled(false);
        }
        if (questionIndex < lessonQuestionItemList.size() - 1) {
            tvNext.setEnabled(true);
        } else {
            tvNext.setEnabled(false);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered with ProjectApp each time the screen resumes, and removed in onDestroy.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }
}
