/*
 * Shows a dialog that lists the contents of one lesson so the user can pick a single lesson item
 * and send it back by broadcast. initView sets up the list and pull-to-refresh, then getData posts
 * the lesson id and stores the server's entries in dataList. setLessonItem flattens those entries
 * into lessonItemList, the list the adapter was built with. Tapping a non-chapter row opens its
 * detail page, while the save button takes the adapter's chosen item, passes it to
 * SelectLessonItemReceiver and dismisses. refresh switches to another lesson and reloads only when
 * the id changes.
 */
package com.renletix.aixuebenstu.ui.dailyquestion;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.lesson.ChooseLessonItemAdapter;
import com.renletix.aixuebenstu.dialog.BaseDialog;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.http.HttpBaseHandler;
import com.renletix.aixuebenstu.model.lesson.Lesson;
import com.renletix.aixuebenstu.model.lesson.LessonDetailItem;
import com.renletix.aixuebenstu.model.lesson.LessonItem;
import com.renletix.aixuebenstu.model.lesson.LessonItemType;
import com.renletix.aixuebenstu.ui.dailyquestion.broadcast.SelectLessonItemReceiver;
import com.renletix.aixuebenstu.ui.lesson.detail.LessonCourseDetailActivity;
import com.renletix.aixuebenstu.ui.lesson.detail.LessonDiscussDetailActivity;
import com.renletix.aixuebenstu.ui.lesson.detail.LessonExamDetailActivity;
import com.renletix.aixuebenstu.ui.lesson.detail.LessonHomeworkDetailActivity;
import com.renletix.aixuebenstu.ui.lesson.detail.LessonMindMapDetailActivity;
import com.renletix.aixuebenstu.ui.lesson.detail.LessonPictureDetailActivity;
import com.renletix.aixuebenstu.ui.lesson.detail.LessonQuestionDetailActivity;
import com.renletix.aixuebenstu.ui.lesson.detail.LessonQuestionnaireDetailActivity;
import com.renletix.aixuebenstu.ui.lesson.detail.LessonResourceDetailActivity;
import com.renletix.aixuebenstu.ui.lesson.detail.LessonTestDetailActivity;
import com.renletix.aixuebenstu.ui.lesson.detail.LessonTextDetailActivity;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.xuexiang.xui.widget.XUIWrapContentListView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择学科课程内容Dialog
 */
public class SelectLessonItemDialog extends BaseDialog{
    @Bind(R.id.listView)
    XUIWrapContentListView listView;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private ChooseLessonItemAdapter mAdapter;
    /**
     * Raw server entries. Each is either a single item or a chapter with its items, and they are
     * kept so the flattened rows can be rebuilt.
     */
    private List<LessonDetailItem> dataList = new ArrayList<>();
    /**
     * Flattened rows shown by the adapter, with each chapter followed by its items. It is refilled
     * in place because this same list instance was passed to the adapter.
     */
    private List<LessonItem> lessonItemList = new ArrayList<>();
    Lesson lesson;

    public SelectLessonItemDialog(Context context, Lesson lesson) {
        super(context, R.layout.dialog_select_lesson_item, true);
        this.lesson = lesson;
    }

    @Override
    public void initView() {
        // The adapter must exist before getData runs, because the response calls setLessonItem,
        // which notifies mAdapter.
        initRefreshLayout();
        getData();
    }

    private void initRefreshLayout() {
        mAdapter = new ChooseLessonItemAdapter(getContext(), lessonItemList);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row is read back from the adapter by position, so it follows the flattened
                // order built in setLessonItem.
                LessonItem item = (LessonItem) parent.getAdapter().getItem(position);
                // Chapter rows act only as headers and open nothing.
                if (!item.isChapter()) {
                    toDetail(item);
                }
            }
        });

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData();
            }

            // Left empty because load-more is switched off below, and getData requests the whole
            // lesson with no paging.
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);
        // Content is blocked while a refresh or load is running, so rows that are about to be
        // replaced can't be tapped.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        refreshLayout.setEnableLoadMore(false);
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("id", lesson.getId());
        AppHttpClient.getHttpClient(getContext()).post("/lesson/GetLessonItemDetail", params, new HttpBaseHandler<List<LessonDetailItem>>(getContext()) {
            @Override
            public BaseResult<List<LessonDetailItem>> getBaseResult(String content) {
                // The TypeReference keeps the generic List<LessonDetailItem> type, so fastjson
                // builds typed entries inside BaseResult.
                return JSON.parseObject(content, new TypeReference<BaseResult<List<LessonDetailItem>>>() {});
            }

            @Override
            public void onSuccess(List<LessonDetailItem> dataList, Header[] headers) {
                SelectLessonItemDialog.this.dataList.clear();
                SelectLessonItemDialog.this.dataList.addAll(dataList);
                setLessonItem();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // refreshLayout can be null once unbind has run, so a response that arrives after
                // the views are released skips stopping the indicators.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * 刷新内容
     * @param lesson
     */
    public void refresh(Lesson lesson) {
        // Only a different lesson id triggers a reload. Both lists are cleared and the adapter is
        // notified first, so the old lesson's rows disappear while the new request is in flight.
        if (lesson.getId() != this.lesson.getId()) {
            this.lesson = lesson;
            dataList.clear();
            lessonItemList.clear();
            mAdapter.notifyDataSetChanged();
            getData();
        }
    }

    /**
     * 设置小节
     */
    private void setLessonItem() {
        // The rows are rebuilt from scratch each time. For example, entries [item A, chapter C
        // holding B1 and B2] give rows [A, C, B1, B2], with C marked expanded.
        lessonItemList.clear();
        for (LessonDetailItem detailItem : dataList) {
            if (detailItem.isItem) {
                lessonItemList.add(detailItem.lessonItem);
            } else {
                // Each chapter is marked expanded because its items are always listed directly
                // after it.
                detailItem.lessonChapter.setExpand(true);
                lessonItemList.add(detailItem.lessonChapter);
                lessonItemList.addAll(detailItem.lessonChapter.getLessonItemList());
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.imgClose, R.id.tvSave})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgClose:
                dismiss();
                break;
            case R.id.tvSave:
                // With no chosen item, a toast asks for a selection and the dialog stays open.
                // Otherwise the item is broadcast and the dialog closes.
                LessonItem lessonItem = mAdapter.getChooseLessonItem();
                if (lessonItem == null) {
                    CommonUtils.showToast("请选择要关联的小节");
                    return;
                }
                // The item is delivered through SelectLessonItemReceiver, so it reaches only
                // receivers registered for that action in this process.
                SelectLessonItemReceiver.sendBroadcast(getContext(), lessonItem);
                dismiss();
                break;
        }
    }

    private void toDetail(LessonItem lessonItem) {
        // Types TEXT to TEST open their matching detail page. Any other value is ignored.
        switch (lessonItem.getItemType()) {
            //文档
            case LessonItemType.TEXT:
                LessonTextDetailActivity.actionStart(getContext(), lessonItem);
                break;
            //课件
            case LessonItemType.VIDEO:
                LessonCourseDetailActivity.actionStart(getContext(), lessonItem);
                break;
            //资源
            case LessonItemType.RESOURCE:
                LessonResourceDetailActivity.actionStart(getContext(), lessonItem);
                break;
            //思维导图
            case LessonItemType.MINDMAP:
                LessonMindMapDetailActivity.actionStart(getContext(), lessonItem);
                break;
            //考试
            case LessonItemType.EXAM:
                LessonExamDetailActivity.actionStart(getContext(), lessonItem);
                break;
            //问卷
            case LessonItemType.QUESTIONNAIRE:
                LessonQuestionnaireDetailActivity.actionStart(getContext(), lessonItem);
                break;
            //讨论
            case LessonItemType.DISCUSS:
                LessonDiscussDetailActivity.actionStart(getContext(), lessonItem);
                break;
            //图片
            case LessonItemType.PICTURE:
                LessonPictureDetailActivity.actionStart(getContext(), lessonItem);
                break;
            //问题
            case LessonItemType.QUESTION:
                LessonQuestionDetailActivity.actionStart(getContext(), lessonItem);
                break;
            //作业
            case LessonItemType.HOMEWORK:
                LessonHomeworkDetailActivity.actionStart(getContext(), lessonItem);
                break;
            //练习
            case LessonItemType.TEST:
                LessonTestDetailActivity.actionStart(getContext(), lessonItem);
                break;
        }
    }
}
