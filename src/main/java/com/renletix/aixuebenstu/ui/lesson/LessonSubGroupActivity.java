/*
 * Screen listing the items of one lesson for a group view. initView reads the lesson from the
 * intent, sets the title and adapter, then calls getData. getData posts the lesson id, keeps the
 * returned entries in dataList, and setLessonItem flattens them into lessonItemList, the list the
 * adapter shows. Tapping a non-chapter row calls toDetail, which opens a detail screen by item
 * type; exam, homework and test types first pass through checkFinish, a server check. The
 * title-bar action opens the user count screen for the same lesson.
 */
package com.renletix.aixuebenstu.ui.lesson;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.lesson.LessonItemAdapter;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.http.HttpBaseHandler;
import com.renletix.aixuebenstu.model.lesson.Lesson;
import com.renletix.aixuebenstu.model.lesson.LessonDetailItem;
import com.renletix.aixuebenstu.model.lesson.LessonItem;
import com.renletix.aixuebenstu.ui.lesson.detail.LessonAiDetailActivity;
import com.renletix.aixuebenstu.ui.lesson.detail.LessonAiMarkDetailActivity;
import com.renletix.aixuebenstu.ui.lesson.detail.LessonCourseDetailActivity;
import com.renletix.aixuebenstu.ui.lesson.detail.LessonDiscussDetailActivity;
import com.renletix.aixuebenstu.ui.lesson.detail.LessonExamDetailActivity;
import com.renletix.aixuebenstu.ui.lesson.detail.LessonHomeworkDetailActivity;
import com.renletix.aixuebenstu.ui.lesson.detail.LessonMindMapDetailActivity;
import com.renletix.aixuebenstu.ui.lesson.detail.LessonPictureDetailActivity;
import com.renletix.aixuebenstu.ui.lesson.detail.LessonQuestionDetailActivity;
import com.renletix.aixuebenstu.ui.lesson.detail.LessonQuestionnaireDetailActivity;
import com.renletix.aixuebenstu.ui.lesson.detail.LessonResourceDetailActivity;
import com.renletix.aixuebenstu.ui.lesson.detail.LessonSearchQuestionDetailActivity;
import com.renletix.aixuebenstu.ui.lesson.detail.LessonTestDetailActivity;
import com.renletix.aixuebenstu.ui.lesson.detail.LessonTextDetailActivity;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.ConstantsUtil;
import com.xuexiang.xui.widget.XUIWrapContentListView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class LessonSubGroupActivity extends BaseActivity {
    @Bind(R.id.listView)
    XUIWrapContentListView listView;
    /**
     * Built once in initListView over lessonItemList; later loads change that list in place and
     * notify this adapter.
     */
    private LessonItemAdapter mAdapter;
    /**
     * Raw server entries, each either a single item or a chapter with its own items.
     */
    private List<LessonDetailItem> dataList = new ArrayList<>();
    /**
     * The flat list the adapter reads; it is the same object for the whole life of the screen, so
     * it is cleared and refilled, not replaced.
     */
    private List<LessonItem> lessonItemList = new ArrayList<>();
    /**
     * Read from the intent in initView and used for the title, the request and the action button.
     */
    Lesson lesson;

    public static void actionStart(Context context, Lesson lesson) {
        Intent intent = new Intent(context, LessonSubGroupActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, lesson);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_lesson_sub_group;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The lesson must be read before initListView and getData, since both the title and the
        // request use it.
        lesson = (Lesson) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        mTitleBar.setTitle(lesson.getName() + " - 小组情况");
        initListView();
        getData();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    private void initListView() {
        mAdapter = new LessonItemAdapter(this, lessonItemList);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row is read through the adapter, so the position maps to lessonItemList as
                // it stands when tapped.
                LessonItem lessonItem = (LessonItem) parent.getAdapter().getItem(position);
                // Chapter rows only act as headings here; only real items open a detail screen.
                if (!lessonItem.isChapter()) {
                    toDetail(lessonItem);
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

    /**
     * The title-bar action passes the same lesson to the user count screen.
     */
    @Override
    public void onActionClicked() {
        super.onActionClicked();
        LessonUserCountActivity.actionStart(this, lesson);
    }

    /**
     * Fetches the lesson's item tree by lesson id; the reply replaces dataList entirely.
     */
    private void getData() {
        RequestParams params = new RequestParams();
        params.put("id", lesson.getId());
        httpClient.post("/lesson/GetLessonItemDetail", params, new HttpBaseHandler<List<LessonDetailItem>>(this) {
            @Override
            public BaseResult<List<LessonDetailItem>> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<List<LessonDetailItem>>>() {
                });
            }

            @Override
            public void onSuccess(List<LessonDetailItem> data, Header[] headers) {
                // Clearing before adding keeps a repeated load from stacking entries.
                dataList.clear();
                dataList.addAll(data);
                setLessonItem();
            }
        });
    }

    /**
     * Flattens the tree in server order: a single item adds one row, and a chapter adds its own
     * row followed by all its items. For example, an item A and then a chapter C holding B1 and B2
     * give the rows A, C, B1, B2.
     */
    private void setLessonItem() {
        lessonItemList.clear();
        for (LessonDetailItem lessonDetailItem : dataList) {
            if (lessonDetailItem.isItem) {
                lessonItemList.add(lessonDetailItem.lessonItem);
            } else {
                // Chapters are marked expanded because their child items are always added right
                // after them.
                lessonDetailItem.lessonChapter.setExpand(true);
                lessonItemList.add(lessonDetailItem.lessonChapter);
                lessonItemList.addAll(lessonDetailItem.lessonChapter.getLessonItemList());
            }
        }
        // The adapter holds lessonItemList itself, so one notify is enough to redraw the rows.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Item types 0 to 3, 5 to 8 and 13 to 15 open a detail screen at once. Types 4, 9 and 10 go
     * through checkFinish first. Any other type, such as 11 or 12, opens nothing.
     */
    private void toDetail(LessonItem lessonItem) {
        switch (lessonItem.getItemType()) {
            case 0:
                LessonTextDetailActivity.actionStart(this, lessonItem);
                break;
            case 1:
                LessonCourseDetailActivity.actionStart(this, lessonItem);
                break;
            case 2:
                LessonResourceDetailActivity.actionStart(this, lessonItem);
                break;
            case 3:
                LessonMindMapDetailActivity.actionStart(this, lessonItem);
                break;
            case 4:
                // The type is passed on so that checkFinish can pick the matching screen once the
                // server replies.
                checkFinish(lessonItem, 4);
                break;
            case 5:
                LessonQuestionnaireDetailActivity.actionStart(this, lessonItem);
                break;
            case 6:
                LessonDiscussDetailActivity.actionStart(this, lessonItem);
                break;
            case 7:
                LessonPictureDetailActivity.actionStart(this, lessonItem);
                break;
            case 8:
                LessonQuestionDetailActivity.actionStart(this, lessonItem);
                break;
            case 9:
                checkFinish(lessonItem, 9);
                break;
            case 10:
                checkFinish(lessonItem, 10);
                break;
            case 13:
                LessonAiDetailActivity.actionStart(this, lessonItem);
                break;
            case 14:
                LessonSearchQuestionDetailActivity.actionStart(this, lessonItem);
                break;
            case 15:
                LessonAiMarkDetailActivity.actionStart(this, lessonItem);
        }
    }

    /**
     * Asks the server, by lesson id and item id, whether the item may be shown. A true reply opens
     * the exam, homework or test screen for type 4, 9 or 10; a false reply only shows a tip.
     */
    private void checkFinish(final LessonItem lessonItem, final int lessonItemType) {
        RequestParams params = new RequestParams();
        params.put("lessonId", lessonItem.getLessonId());
        params.put("lessonItemId", lessonItem.getId());
        httpClient.post("/lesson/CheckLessonExamFinish", params, new HttpBaseHandler<Boolean>(this) {
            @Override
            public BaseResult<Boolean> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<Boolean>>() {
                });
            }

            @Override
            public void onSuccess(Boolean result, Header[] headers) {
                // The listener runs after the reply arrives, so the outer activity is named
                // explicitly as the context for the next screen.
                if (result) {
                    switch (lessonItemType) {
                        case 4:
                            LessonExamDetailActivity.actionStart(LessonSubGroupActivity.this, lessonItem);
                            break;
                        case 9:
                            LessonHomeworkDetailActivity.actionStart(LessonSubGroupActivity.this, lessonItem);
                            break;
                        case 10:
                            LessonTestDetailActivity.actionStart(LessonSubGroupActivity.this, lessonItem);
                            break;
                        // Only 4, 9 and 10 are ever passed in by toDetail, so this branch opens
                        // nothing.
                        default:
                            break;
                    }
                } else {
                    // On a false reply the user stays on this list and sees a tip.
                    CommonUtils.showToast(R.string.tip_lesson_exam_sub_group_show);
                }
            }
        });
    }
}
