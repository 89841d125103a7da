/*
 * Shows one student's results for one lesson as a flat list of lesson items and routes a chosen
 * item to the matching per-student detail screen. initView reads the lesson and the student's
 * feedback entry from the intent, attaches the adapter to lessonItemList and calls getData. The
 * server returns a mix of standalone items and chapters. setLessonItem flattens them into
 * lessonItemList, which the adapter renders. toDetail opens screens directly for some item types;
 * for others it first asks the server through checkFinish and opens a screen only if the answer is
 * true.
 */
package com.renletix.aixuebenstu.ui.lesson;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.lesson.LessonItemUserAdapter;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.http.HttpBaseHandler;
import com.renletix.aixuebenstu.model.lesson.Lesson;
import com.renletix.aixuebenstu.model.lesson.LessonDetailItem;
import com.renletix.aixuebenstu.model.lesson.LessonItem;
import com.renletix.aixuebenstu.model.lesson.LessonUserFeedback;
import com.renletix.aixuebenstu.model.user.User;
import com.renletix.aixuebenstu.ui.lesson.exam.LessonExamMarkDetailActivity;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.ConstantsUtil;
import com.xuexiang.xui.widget.XUIWrapContentListView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class LessonUserDetailActivity extends BaseActivity {
    private Lesson lesson;
    /**
     * Supplies the userId sent with each request and the user name shown in the title, and is
     * handed on to every detail screen.
     */
    private LessonUserFeedback lessonUserFeedback;
    @Bind(R.id.listView)
    XUIWrapContentListView listView;
    /**
     * Holds the raw server entries. It is kept apart from lessonItemList because one chapter entry
     * expands into several rows.
     */
    private List<LessonDetailItem> dataList = new ArrayList<>();
    /**
     * Holds the rows the adapter renders; the adapter holds this same instance, so it is only
     * cleared and refilled.
     */
    private List<LessonItem> lessonItemList = new ArrayList<>();
    private LessonItemUserAdapter mAdapter;

    public static void actionStart(Context context, Lesson lesson, LessonUserFeedback lessonUserFeedback) {
        Intent intent = new Intent(context, LessonUserDetailActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, lesson);
        // The lesson and the feedback entry go under separate keys, and initView reads both back.
        intent.putExtra(ConstantsUtil.BUNDLE_LESSON_USER_FEEDBACK, lessonUserFeedback);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_lesson_user_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        this.lesson = (Lesson) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        this.lessonUserFeedback = (LessonUserFeedback) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE_LESSON_USER_FEEDBACK);
        mTitleBar.setTitle(lessonUserFeedback.getUserName() + " - " + lesson.getName());
        // The adapter must exist before getData's success callback reaches setLessonItem, which
        // notifies it.
        initListView();
        getData();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    private void initListView() {
        mAdapter = new LessonItemUserAdapter(this, lessonItemList);
        listView.setAdapter(mAdapter);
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

    private void getData() {
        RequestParams requestParams = new RequestParams();
        // The lesson id is sent as "id" here, unlike the count screen's "lessonId", together with
        // the student's user id.
        requestParams.put("id", lesson.getId());
        requestParams.put("userId", lessonUserFeedback.getUserId());
        httpClient.post("/lesson/GetUserLessonItemDetail", requestParams, new HttpBaseHandler<List<LessonDetailItem>>(this) {
            @Override
            public BaseResult<List<LessonDetailItem>> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<List<LessonDetailItem>>>() {
                });
            }

            @Override
            public void onSuccess(List<LessonDetailItem> lessonDetailItemList, Header[] headers) {
                dataList.clear();
                // dataList is replaced whole on each response and then flattened again.
                dataList.addAll(lessonDetailItemList);
                setLessonItem();
            }
        });
    }

    private void setLessonItem() {
        // Rebuilt from scratch so a repeated response does not duplicate rows. For example,
        // entries [item A, chapter C holding B1 and B2] become the rows A, C, B1, B2.
        lessonItemList.clear();
        for (LessonDetailItem lessonDetailItem : dataList) {
            if (lessonDetailItem.isItem) {
                lessonItemList.add(lessonDetailItem.lessonItem);
            } else {
                // Each chapter is marked expanded and is followed at once by all its items, so its
                // expanded flag matches the rows placed after it.
                lessonDetailItem.lessonChapter.setExpand(true);
                lessonItemList.add(lessonDetailItem.lessonChapter);
                lessonItemList.addAll(lessonDetailItem.lessonChapter.getLessonItemList());
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    public void toDetail(LessonItem lessonItem) {
        // Types 6, 8, 5 and 7 open their screens directly; 9, 10 and 4 go through checkFinish
        // first; any other type opens nothing.
        switch (lessonItem.getItemType()) {
            //讨论
            case 6:
                LessonDiscussUserDetailActivity.actionStart(this, lessonItem, lessonUserFeedback);
                break;
            //习题
            case 8:
                LessonQuestionUserDetailActivity.actionStart(this, lessonItem, lessonUserFeedback);
                break;
            case 5:
                LessonQuestionnaireUserDetailActivity.actionStart(this, lessonItem, lessonUserFeedback);
                break;
            //配图
            case 7:
                LessonPictureUserDetailActivity.actionStart(this, lessonItem, lessonUserFeedback);
                break;
            //作业
            case 9:
                checkFinish(lessonItem, lessonUserFeedback, 9);
                break;
            //测试
            case 10:
                checkFinish(lessonItem, lessonUserFeedback, 10);
                break;
            case 4:
                checkFinish(lessonItem, lessonUserFeedback, 4);
                break;
        }
    }

    /**
     * Posts the item's lesson id and item id, and the server answers with a boolean. When it is
     * true, lessonItemType picks the screen; when it is false, a toast is shown and no screen
     * opens.
     */
    private void checkFinish(final LessonItem lessonItem, final LessonUserFeedback lessonUserFeedback, final int lessonItemType) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("lessonId", lessonItem.getLessonId());
        requestParams.put("lessonItemId", lessonItem.getId());
        httpClient.post("/lesson/CheckLessonExamFinish", requestParams, new HttpBaseHandler<Boolean>(this) {
            @Override
            public BaseResult<Boolean> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<Boolean>>() {
                });
            }

            @Override
            public void onSuccess(Boolean result, Header[] headers) {
                if (result) {
                    switch (lessonItemType) {
                        case 4:
                            // LessonExamMarkDetailActivity takes a User rather than the feedback
                            // entry, so a User is built from the feedback's user id and name.
                            User user = new User();
                            user.setId(lessonUserFeedback.getUserId());
                            user.setName(lessonUserFeedback.getUserName());
                            LessonExamMarkDetailActivity.actionStart(LessonUserDetailActivity.this, lessonItem, user);
                            break;
                        case 10:
                            LessonTestUserDetailActivity.actionStart(LessonUserDetailActivity.this, lessonItem, lessonUserFeedback);
                            break;
                        case 9:
                            LessonHomeworkUserDetailActivity.actionStart(LessonUserDetailActivity.this, lessonItem, lessonUserFeedback);
                            break;
                    }
                } else {
                    CommonUtils.showToast(R.string.tip_lesson_exam_sub_group_show);
                }
            }
        });
    }
}
