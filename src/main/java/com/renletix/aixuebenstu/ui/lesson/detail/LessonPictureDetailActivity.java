/*
 * Shows a picture lesson item with its description, attached pictures and a paged list of student
 * feedback. initView reads the item from the Intent, fills the header, installs the description
 * fragment and the picture adapter, sets up the refresh layout and calls getData. When getData
 * succeeds it fills the three counts and the picture list, then resets page to 1 and calls
 * getFeedback. getFeedback loads feedback ten entries at a time into a list shared with the list
 * adapter, and each load-more gesture calls it again with the advanced page.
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
import com.renletix.aixuebenstu.adapter.AttachFlowAdapter;
import com.renletix.aixuebenstu.adapter.lesson.LessonPictureFeedbackAdapter;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.http.HttpBaseHandler;
import com.renletix.aixuebenstu.model.FileInfo;
import com.renletix.aixuebenstu.model.PageList;
import com.renletix.aixuebenstu.model.lesson.LessonItem;
import com.renletix.aixuebenstu.model.lesson.LessonPictureDetail;
import com.renletix.aixuebenstu.model.lesson.LessonPictureFeedbackDetail;
import com.renletix.aixuebenstu.ui.fragment.TaskContentFragment;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.ConstantsUtil;
import com.renletix.aixuebenstu.utils.StringUtil;
import com.xuexiang.xui.widget.XUIWrapContentListView;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class LessonPictureDetailActivity extends BaseActivity {
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.tvType)
    TextView tvType;
    @Bind(R.id.llContent)
    LinearLayout llContent;
    @Bind(R.id.llFile)
    LinearLayout llFile;
    @Bind(R.id.tfFile)
    TagFlowLayout tfFile;
    @Bind(R.id.tvFinishCount)
    TextView tvFinishCount;
    @Bind(R.id.tvStudyCount)
    TextView tvStudyCount;
    @Bind(R.id.tvNotFinishCount)
    TextView tvNotFinishCount;
    @Bind(R.id.listView)
    XUIWrapContentListView listView;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    /**
     * Set from the Intent in initView and reused by every request and by the feedback-screen
     * launches.
     */
    private LessonItem lessonItem;
    /**
     * Reads attachFileList directly, so that list is changed in place and the adapter is then
     * notified.
     */
    private AttachFlowAdapter attachFlowAdapter;
    private LessonPictureFeedbackAdapter mAdapter;
    /**
     * The same instance is handed to mAdapter; replacing the object instead of clearing it would
     * leave the adapter showing the old list.
     */
    private List<LessonPictureFeedbackDetail> lessonQuestionFeedbackList = new ArrayList<>();
    private List<FileInfo> attachFileList = new ArrayList<>();
    /**
     * The next page to request, starting at 1; it advances only after a page comes back with
     * entries.
     */
    private int page = 1;
    private FragmentManager fm = getSupportFragmentManager();


    public static void actionStart(Context context, LessonItem lessonItem) {
        Intent intent = new Intent(context, LessonPictureDetailActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, lessonItem);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_lesson_picture_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        lessonItem = (LessonItem) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        mTitleBar.setTitle(lessonItem.getName());
        tvName.setText(lessonItem.getName());
        tvType.setText(lessonItem.getItemTypeName());
        setContent();
        // Created over the still-empty attachFileList, which getData fills later.
        attachFlowAdapter = new AttachFlowAdapter(mContext, attachFileList, false);
        tfFile.setAdapter(attachFlowAdapter);
        initRefreshLayout();
        getData();
    }

    private void initRefreshLayout() {
        mAdapter = new LessonPictureFeedbackAdapter(this, lessonQuestionFeedbackList);
        listView.setAdapter(mAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getFeedback();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // getData's success resets page to 1 again before chaining the first feedback
                // request.
                page = 1;
                getData();
            }
        });
        // The content ignores touches while a refresh or load is running. Pull-to-refresh is
        // turned off, so load-more is the only gesture that triggers a request.
        refreshLayout.setEnableHeaderTranslationContent(true);
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        refreshLayout.setEnableRefresh(false);
    }

    /**
     * Unlike the mind-map screen, the fragment is always installed: a null item is replaced by an
     * empty LessonItem, and an empty description by a fixed text.
     */
    private void setContent() {
        if (lessonItem == null) {
            lessonItem = new LessonItem();
        }
        if (StringUtil.isEmpty(lessonItem.getDescribe())) {
            lessonItem.setDescribe("无");
        }
        FragmentTransaction transaction = fm.beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putSerializable(ConstantsUtil.BUNDLE, lessonItem.getDescribe());
        TaskContentFragment fragment = new TaskContentFragment();
        fragment.setArguments(bundle);
        transaction.replace(R.id.flContent, fragment);
        // commitAllowingStateLoss commits even after state has been saved, at the cost of the
        // change possibly being lost on restore.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Fetches the counts and picture files; the feedback list comes from a second request chained
     * from its success callback.
     */
    private void getData() {
        RequestParams params = new RequestParams();
        params.put("lessonId", lessonItem.getLessonId());
        params.put("lessonItemId", lessonItem.getId());
        httpClient.post("/lesson/GetSubGroupPictureFeedback", params, new HttpBaseHandler<LessonPictureDetail>(this) {
            @Override
            public BaseResult<LessonPictureDetail> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<LessonPictureDetail>>() {
                });
            }

            @Override
            public void onSuccess(LessonPictureDetail result, Header[] headers) {
                tvFinishCount.setText(result.getLessonUserFeedbackCount().getFinishCount() + "");
                tvStudyCount.setText(result.getLessonUserFeedbackCount().getStudyCount() + "");
                tvNotFinishCount.setText(result.getLessonUserFeedbackCount().getNotStudyCount() + "");
                // The list is cleared before refilling, so a repeated call replaces the pictures
                // instead of appending them.
                attachFileList.clear();
                attachFileList.addAll(result.getPictureFileList());
                // notifyDataChanged makes the TagFlowLayout rebuild its tags from the updated
                // list.
                attachFlowAdapter.notifyDataChanged();
                // The attachment section is shown only when at least one picture came back.
                if (attachFileList.size() > 0) {
                    llFile.setVisibility(View.VISIBLE);
                } else {
                    llFile.setVisibility(View.GONE);
                }
                // Resetting page makes getFeedback treat its response as the first page, which
                // clears the old feedback entries.
                page = 1;
                getFeedback();
            }
        });
    }

    private void getFeedback() {
        RequestParams params = new RequestParams();
        params.put("lessonId", lessonItem.getLessonId());
        params.put("lessonItemId", lessonItem.getId());
        // pageIndex starts at 1, and pageSize is fixed at 10 entries per request.
        params.put("pageIndex", page);
        params.put("pageSize", 10);
        httpClient.post("/lesson/GetSubGroupPictureFeedbackList", params, new HttpBaseHandler<PageList<LessonPictureFeedbackDetail>>(this) {
            @Override
            public BaseResult<PageList<LessonPictureFeedbackDetail>> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<PageList<LessonPictureFeedbackDetail>>>() {
                });
            }

            @Override
            public void onSuccess(PageList<LessonPictureFeedbackDetail> result, Header[] headers) {
                // Example: page 1 returns 10 entries, so the list is cleared, filled with 10
                // entries, scrolled to the top, and page becomes 2. Page 2 returns 3 entries,
                // giving 13 in total, and page becomes 3. Page 3 returns none, so page stays 3 and
                // the toast appears.
                if (page == 1) {
                    lessonQuestionFeedbackList.clear();
                }
                lessonQuestionFeedbackList.addAll(result.getList());
                mAdapter.notifyDataSetChanged();
                if (page == 1) {
                    listView.setSelection(0);
                }
                // An empty page does not advance page, so a later load-more asks for the same
                // index again.
                if (!result.getList().isEmpty()) {
                    page++;
                } else if (!lessonQuestionFeedbackList.isEmpty()) {
                    // The toast shows only when entries already exist; an empty first page instead
                    // falls through to the empty state below.
                    CommonUtils.showToast("数据加载完毕");
                }
                // The empty view depends on the total accumulated list, not on the latest page
                // alone.
                if (lessonQuestionFeedbackList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }
            }

            @Override
            public void onFinish() {
                // Both the refresh and load-more indicators are finished whichever action started
                // the request; the null check covers a callback that arrives after unbind has
                // cleared the field.
                super.onFinish();
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * 初始化数据
     *
     * @param savedInstanceState
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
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

    /**
     * The finished row sends "2", the not-studied row "0" and the studied row "1", all with the
     * same lessonItem.
     */
    @OnClick({R.id.llFinish, R.id.llNotStudy, R.id.llStudy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llFinish:
                LessonUserFeedbackActivity.actionStart(this, lessonItem, "2");
                break;
            case R.id.llNotStudy:
                LessonUserFeedbackActivity.actionStart(this, lessonItem, "0");
                break;
            case R.id.llStudy:
                LessonUserFeedbackActivity.actionStart(this, lessonItem, "1");
                break;
        }
    }
}
