/*
 * Shows one user's picture feedback for a single lesson item, loaded ten entries at a time.
 * actionStart packs the lesson item and the user's feedback record into the Intent. initView reads
 * them back, fills the header and title, attaches the adapter to the shared feedback list and
 * requests the first page. Pull-to-refresh is disabled, so later pages come only from pulling up
 * to load more. Each response appends to the list, advances the page counter and switches the
 * stateful layout between its empty and content views.
 */
package com.renletix.aixuebenstu.ui.lesson;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.lesson.LessonPictureFeedbackAdapter;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.http.HttpBaseHandler;
import com.renletix.aixuebenstu.model.PageList;
import com.renletix.aixuebenstu.model.lesson.LessonItem;
import com.renletix.aixuebenstu.model.lesson.LessonPictureFeedbackDetail;
import com.renletix.aixuebenstu.model.lesson.LessonUserFeedback;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.ConstantsUtil;
import com.xuexiang.xui.widget.XUIWrapContentListView;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 随堂图片用户提交详情界面
 */
public class LessonPictureUserDetailActivity extends BaseActivity {
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.tvType)
    TextView tvType;
    @Bind(R.id.listView)
    XUIWrapContentListView listView;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Both are read from the launching Intent in initView and used there without a null check, so
     * the activity must be started with both extras, as actionStart does.
     */
    private LessonItem lessonItem;
    private LessonUserFeedback lessonUserFeedback;
    /**
     * Shared by reference with the adapter, so it is changed in place and followed by
     * notifyDataSetChanged instead of being replaced.
     */
    private List<LessonPictureFeedbackDetail> lessonQuestionFeedbackList = new ArrayList<>();
    private LessonPictureFeedbackAdapter mAdapter;
    /**
     * 1-based index of the next page to request; it grows only when a page comes back non-empty.
     */
    private int page = 1;
    private FragmentManager fm = this.getSupportFragmentManager();

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_lesson_picture_user_detail;
    }

    /**
     * Both objects travel as serializable extras under fixed keys, which initView reads back with
     * matching casts.
     */
    public static void actionStart(Context c, LessonItem lessonItem, LessonUserFeedback lessonUserFeedback) {
        Intent intent = new Intent(c, LessonPictureUserDetailActivity.class);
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
        mTitleBar.setTitle(lessonUserFeedback.getUserName() + " - " + lessonItem.getName());
        // The adapter must exist before getFeedback runs, because the response callback calls
        // notifyDataSetChanged on it.
        initRefreshLayout();
        getFeedback();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    private void initRefreshLayout() {
        mAdapter = new LessonPictureFeedbackAdapter(this, lessonQuestionFeedbackList);
        listView.setAdapter(mAdapter);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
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
        // With refresh turned off, pulling up to load more is the only gesture that requests
        // another page.
        refreshLayout.setEnableRefresh(false);
    }

    /**
     * 分页获取该用户的图片反馈
     */
    private void getFeedback() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("lessonId", lessonItem.getLessonId());
        requestParams.put("lessonItemId", lessonItem.getId());
        requestParams.put("userId", lessonUserFeedback.getUserId());
        // Sends the current page counter; after two non-empty pages it is 3, so the next load-more
        // asks for the third page of ten.
        requestParams.put("pageIndex", page);
        requestParams.put("pageSize", 10);
        httpClient.post("/lesson/GetPictureFeedbackList", requestParams, new HttpBaseHandler<PageList<LessonPictureFeedbackDetail>>(this) {
            @Override
            public BaseResult<PageList<LessonPictureFeedbackDetail>> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<PageList<LessonPictureFeedbackDetail>>>() {
                });
            }

            @Override
            public void onSuccess(PageList<LessonPictureFeedbackDetail> pageData, Header[] headers) {
                // Page 1 replaces whatever the list held, and later pages append to it.
                if (page == 1) {
                    lessonQuestionFeedbackList.clear();
                }
                lessonQuestionFeedbackList.addAll(pageData.getList());
                mAdapter.notifyDataSetChanged();
                if (page == 1) {
                    listView.setSelection(0);
                }
                // An empty page leaves page unchanged, so another load-more asks for the same
                // index again. The toast appears only when earlier pages have already filled the
                // list.
                if (!pageData.getList().isEmpty()) {
                    page++;
                } else {
                    if (!lessonQuestionFeedbackList.isEmpty()) {
                        CommonUtils.showToast("数据加载完毕");
                    }
                }
                // Checked on the accumulated list, not the latest page, so an empty later page
                // keeps the content view visible.
                if (lessonQuestionFeedbackList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Stops both indicators. The field is null-checked because unbind sets it to null,
                // and the response may arrive after that.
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
}
