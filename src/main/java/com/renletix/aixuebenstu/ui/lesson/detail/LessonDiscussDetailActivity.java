/*
 * Shows one discussion-type lesson item and lets the user step through its discussion questions,
 * viewing members' paged feedback for each one. initView reads the LessonItem from the intent,
 * fills the header and description fragment, wires the list and load-more, then calls getData.
 * getData fetches the three feedback counts and the question list; on success it resets page and
 * asks getFeedback for the current question. questionIndex and page are shared state: Pre and Next
 * move questionIndex, reset page to 1 and fetch again, and load-more fetches the next page. The
 * count rows open LessonUserFeedbackActivity with a status code.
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
import com.renletix.aixuebenstu.model.lesson.LessonDiscussFeedbackDetail;
import com.renletix.aixuebenstu.model.lesson.LessonItem;
import com.renletix.aixuebenstu.model.lesson.LessonQuestion;
import com.renletix.aixuebenstu.model.lesson.LessonQuestionFeedback;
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

public class LessonDiscussDetailActivity extends BaseActivity{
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
     * Read from the intent in initView; setContent substitutes an empty item if it is null.
     */
    private LessonItem lessonItem;
    private LessonQuestionFeedbackAdapter mAdapter;
    /**
     * Filled only by getData's success handler; questionIndex indexes into it.
     */
    private List<LessonQuestion> lessonQuestionItemList = new ArrayList<>();
    /**
     * This same list instance is handed to mAdapter, so it is changed in place and then
     * notifyDataSetChanged is called, never reassigned.
     */
    private List<LessonQuestionFeedback> lessonQuestionFeedbackList = new ArrayList<>();
    /**
     * Zero-based position in lessonQuestionItemList. Pre and Next keep it between 0 and size-1.
     */
    private int questionIndex = 0;
    /**
     * Next page number to request, not the last one received. It is set to 1 on every new question
     * and rises only after a non-empty page arrives.
     */
    private int page = 1;
    private FragmentManager fm = getSupportFragmentManager();
    private LessonUserFeedbackCount lessonUserFeedbackCount;

    /**
     * Passes lessonItem as an extra under ConstantsUtil.BUNDLE. initView reads it back with
     * getSerializableExtra, so it must travel as a Serializable.
     */
    public static void actionStart(Context context,LessonItem lessonItem){
        Intent intent = new Intent(context,LessonDiscussDetailActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE,lessonItem);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_lesson_discuss_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        lessonItem = (LessonItem) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        mTitleBar.setTitle(lessonItem.getName());

        tvName.setText(lessonItem.getName());
        tvType.setText(lessonItem.getItemTypeName());
        // The description fragment is set up before any network call, so it shows even if the
        // requests fail.
        setContent();


        initRefreshLayout();
        getData();
    }

    /**
     * Refresh is disabled and onRefresh does nothing, so pulling up for load-more is the only
     * gesture that fetches data here. Each load-more requests the current page of the current
     * question.
     */
    private void initRefreshLayout(){
        mAdapter = new LessonQuestionFeedbackAdapter(LessonDiscussDetailActivity.this,lessonQuestionFeedbackList);
        listView.setAdapter(mAdapter);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
            }
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getFeedback();
            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);
        // Blocking the content while refreshing or loading keeps the list from being touched while
        // new rows may be appended.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        refreshLayout.setEnableRefresh(false);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    /**
     * Shows the item's description in TaskContentFragment inside flContent. An empty description
     * is replaced with a fixed placeholder text before it is passed in the fragment's argument
     * bundle.
     */
    private void setContent(){
        if(lessonItem ==null){
            lessonItem = new LessonItem();
        }
        if(StringUtil.isEmpty(lessonItem.getDescribe())){
            lessonItem.setDescribe("无");
        }
        FragmentTransaction transaction = null;
        transaction = fm.beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putSerializable(ConstantsUtil.BUNDLE, lessonItem.getDescribe());
        TaskContentFragment fragment = new TaskContentFragment();
        fragment.setArguments(bundle);
        transaction.replace(R.id.flContent,fragment);
        // commitAllowingStateLoss does not throw if the activity state has already been saved. If
        // that happens, the fragment change may be lost when the state is restored.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Loads the item's summary: feedback counts and the discussion question list.
     */
    private void getData() {
        RequestParams params = new RequestParams();
        params.put("lessonId",lessonItem.getLessonId());
        params.put("lessonItemId",lessonItem.getId());
        httpClient.post("/lesson/GetSubGroupDiscussFeedback", params,new HttpBaseHandler<LessonDiscussFeedbackDetail>(this) {
            @Override
            public BaseResult<LessonDiscussFeedbackDetail> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<LessonDiscussFeedbackDetail>>() {});
            }
            @Override
            public void onSuccess(LessonDiscussFeedbackDetail lessonDiscussFeedbackDetail, Header[] headers) {
                // Appending "" turns each count into text, so setText shows the number itself.
                tvFinishCount.setText(lessonDiscussFeedbackDetail.getLessonUserFeedbackCount().getFinishCount()+"");
                tvStudyCount.setText(lessonDiscussFeedbackDetail.getLessonUserFeedbackCount().getStudyCount()+"");
                tvNotFinishCount.setText(lessonDiscussFeedbackDetail.getLessonUserFeedbackCount().getNotStudyCount()+"");
                // The question list is replaced instead of appended, and page goes back to 1 so
                // getFeedback loads the first page of the question at questionIndex.
                lessonQuestionItemList.clear();
                lessonQuestionItemList.addAll(lessonDiscussFeedbackDetail.getLessonDiscussItemList());
                page = 1;
                getFeedback();
                setNextPreStatus();
            }
        });
    }

    /**
     * Requests one page of feedback (10 per page) for the current question. It sends nothing if
     * there are no questions or if questionIndex is past the end.
     */
    private void getFeedback() {
        if (lessonQuestionItemList.size() == 0) {
            return;
        }
        if (questionIndex > lessonQuestionItemList.size()-1) {
            return;
        }
        RequestParams params = new RequestParams();
        params.put("lessonId",lessonItem.getLessonId());
        params.put("lessonItemId",lessonItem.getId());
        params.put("lessonDiscussId",lessonQuestionItemList.get(questionIndex).getId());
        params.put("pageIndex",page);
        params.put("pageSize",10);
        // The index and page are captured so onSuccess can recognise a stale reply. Example: a
        // request for question 0, page 1 is in flight and the user taps Next, so questionIndex
        // becomes 1. When the reply for question 0 arrives, 0 != 1 and it is discarded.
        final int requestIndex = questionIndex;
        final int requestPage = page;
        httpClient.post("/lesson/GetSubGroupMemberDiscussFeedbackList", params,
            new HttpBaseHandler<PageList<LessonQuestionFeedback>>(this) {
                @Override
                public BaseResult<PageList<LessonQuestionFeedback>> getBaseResult(String responseString) {
                    return JSON.parseObject(responseString, new TypeReference<BaseResult<PageList<LessonQuestionFeedback>>>() {});
                }
                @Override
                public void onSuccess(PageList<LessonQuestionFeedback> lessonQuestionFeedbackPageList, Header[] headers) {
                    if (requestIndex != questionIndex || requestPage != page) {
                        return;
                    }
                    // Page 1 replaces the list and scrolls to the top; later pages append below
                    // the existing rows.
                    if (page == 1) {
                        lessonQuestionFeedbackList.clear();
                    }
                    lessonQuestionFeedbackList.addAll(lessonQuestionFeedbackPageList.getList());
                    mAdapter.notifyDataSetChanged();

                    if (page == 1) {
                        listView.setSelection(0);
                    }
                    // page advances only when rows came back. An empty page after earlier rows
                    // shows a completion toast, and page stays the same, so the next load-more
                    // asks for it again.
                    if (!lessonQuestionFeedbackPageList.getList().isEmpty()) {
                        page++;
                    } else {
                        if(!lessonQuestionFeedbackList.isEmpty()) {
                            CommonUtils.showToast("数据加载完毕");
                        }
                    }
                    // The stateful layout shows its empty view only when the question has no
                    // feedback at all.
                    if(lessonQuestionFeedbackList.size() == 0) {
                        mLlStateful.showEmpty();
                    } else {
                        mLlStateful.showContent();
                    }
                }

                // Runs after the request ends, whether it succeeded or not, to stop any refresh or
                // load-more spinner. The null check covers a reply that arrives after unbind has
                // cleared the field.
                @Override
                public void onFinish() {
                    super.onFinish();
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }

                }
            });
    }

    /**
     * Pre and Next are ignored at the first and last question. With an empty list, Next's bound is
     * size-1 = -1, so 0 >= -1 returns early. Both reset page to 1, update the controls at once,
     * then fetch.
     */
    @OnClick({R.id.tvPre, R.id.tvNext,R.id.llFinish,R.id.llStudy,R.id.llNotStudy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvPre:
                if (questionIndex <= 0) {
                    return;
                }
                questionIndex--;
                page =  1;
                setNextPreStatus();
                getFeedback();
                break;
            case R.id.tvNext:
                if (questionIndex >= lessonQuestionItemList.size()-1) {
                    return;
                }
                questionIndex++;
                page = 1;
                setNextPreStatus();
                getFeedback();
                break;
            case R.id.llFinish:
                // Each count row opens the member list with its own status code: "2" for finished,
                // "1" for studying, "0" for not studied.
                LessonUserFeedbackActivity.actionStart(LessonDiscussDetailActivity.this, lessonItem,"2");
                break;
            case R.id.llStudy:
                LessonUserFeedbackActivity.actionStart(LessonDiscussDetailActivity.this, lessonItem,"1");
                break;
            case R.id.llNotStudy:
                LessonUserFeedbackActivity.actionStart(LessonDiscussDetailActivity.this, lessonItem,"0");
                break;
        }
    }

    /**
     * Updates the counter, the question text and the enabled state of Pre and Next from
     * questionIndex. Example: index 1 of 5 questions shows "2/5" plus a suffix, with both buttons
     * enabled. With no questions the counter reads "1/0", the text is left unchanged and both
     * buttons are disabled.
     */
    private void setNextPreStatus() {
        tvNumber.setText((questionIndex + 1) + "/" + lessonQuestionItemList.size()+"题");
        if (!lessonQuestionItemList.isEmpty()) {
            tvQuestionContent.setText(lessonQuestionItemList.get(questionIndex).getContent());
        }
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
    protected void onResume() {
        super.onResume();
        // Registers this activity with ProjectApp on every resume; onDestroy removes it.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }
}
