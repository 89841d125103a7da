/*
 * Shows a mixed list of saved offline records, each an OfflineDto whose numeric type decides how
 * its JSON payload is decoded and drawn. getItemViewType returns that type, and getView routes it
 * to one of five handlers. Each handler parses the payload with fastjson into its model, then
 * passes that model, the recycled row and the position to a per-type view helper. Type codes run 0
 * task, 1 paper, 2 homework, 3 lesson and 4 lesson note, and must stay below the count reported by
 * getViewTypeCount.
 */
package com.renletix.aixuebenstu.adapter.offline;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.renletix.aixuebenstu.adapter.BaseListAdapter;
import com.renletix.aixuebenstu.db.offline.OfflineDto;
import com.renletix.aixuebenstu.model.homework.HomeworkDetail;
import com.renletix.aixuebenstu.model.lesson.LessonNote;
import com.renletix.aixuebenstu.model.offline.OfflineLesson;
import com.renletix.aixuebenstu.model.paper.PaperAnswer;
import com.renletix.aixuebenstu.model.task.Task;

import java.util.List;

public class OfflineAdapter extends BaseListAdapter<OfflineDto> {

    /**
     * Must equal the number of type codes handled in getView. Android list views need every
     * getItemViewType result to lie in 0..count-1, so a new record type needs this raised and a
     * new case added.
     */
    private static final int VIEW_TYPE_COUNT = 5;

    public OfflineAdapter(Context context, List<OfflineDto> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View orderView;
        // Rows are recycled per view type, so convertView here was built by the same helper for
        // the same type. That is what lets each helper cast the row's tag back to its own holder.
        switch (getItemViewType(position)) {
            case 0:
                //任务
                orderView = handleTaskView(position, convertView, parent);
                break;
            case 1:
                //试卷
                orderView = handlePaperView(position, convertView, parent);
                break;
            case 2:
                orderView = handleHomeworkView(position, convertView, parent);
                break;
            case 3:
                orderView = handleLessonView(position, convertView, parent);
                break;
            case 4:
                orderView = handleLessonNoteView(position, convertView, parent);
                break;
            default:
                orderView = null;
                break;
        }

        return orderView;
    }

    @Override
    public int getItemViewType(int position) {
        OfflineDto offlineDto = getItem(position);
        // The stored type code is returned unchanged, so the code saved with each record also
        // serves as its view-type index.
        return offlineDto.getType();
    }

    private View handlePaperView(int position, View convertView, ViewGroup parent) {
        OfflinePaperView offlinePaperView = new OfflinePaperView();
        OfflineDto offlineDto = getItem(position);
        // The payload is decoded again on every bind, so each call gets a fresh model object and
        // nothing decoded is kept between scrolls.
        PaperAnswer paperAnswer = JSON.parseObject(offlineDto.getData(), new TypeReference<PaperAnswer>() {

        });
        return offlinePaperView.getView(mInflater, mContext, paperAnswer, convertView, parent, position);
    }

    private View handleTaskView(int position, View convertView, ViewGroup parent) {
        OfflineTaskView offlineTaskView = new OfflineTaskView();
        OfflineDto offlineDto = getItem(position);
        Task task = JSON.parseObject(offlineDto.getData(), new TypeReference<Task>() {

        });
        return offlineTaskView.getView(mInflater, mContext, task, convertView, parent, position);
    }


    private View handleHomeworkView(int position, View convertView, ViewGroup parent) {
        OfflineHomeworkView homeworkView = new OfflineHomeworkView();
        OfflineDto offlineDto = getItem(position);
        HomeworkDetail homeworkDetail = JSON.parseObject(offlineDto.getData(), new TypeReference<HomeworkDetail>() {

        });
        return homeworkView.getView(mInflater, mContext, homeworkDetail, convertView, parent, position);
    }

    private View handleLessonView(int position, View convertView, ViewGroup parent) {
        OfflineLessonView lessonView = new OfflineLessonView();
        OfflineDto offlineDto = getItem(position);
        OfflineLesson offlineLesson = JSON.parseObject(offlineDto.getData(), new TypeReference<OfflineLesson>() {

        });
        return lessonView.getView(mInflater, mContext, offlineLesson, convertView, parent, position);
    }

    /**
     * The lesson note helper rewrites attachment paths on the model it receives. The rewrite does
     * not pile up across binds because this method passes it a freshly parsed copy each time.
     */
    private View handleLessonNoteView(int position, View convertView, ViewGroup parent) {
        OfflineLessonNoteView lessonNoteView = new OfflineLessonNoteView();
        OfflineDto offlineDto = getItem(position);
        LessonNote lessonNote = JSON.parseObject(offlineDto.getData(), new TypeReference<LessonNote>() {

        });
        return lessonNoteView.getView(mInflater, mContext, lessonNote, convertView, parent, position);
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }
}
