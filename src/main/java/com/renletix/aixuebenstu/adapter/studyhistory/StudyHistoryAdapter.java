/*
 * Feeds a list of StudyHistory items to a list view, choosing one of four row builders for each
 * item. getItemViewType takes the item's own type value. getView switches on it to PaperView,
 * TaskView, HomeworkView or LessonView, passing each the inflater and context held by
 * BaseListAdapter. The count of four makes the list keep a separate pool of recycled rows for each
 * type, so a row handed back to a builder was made by that same builder.
 */
package com.renletix.aixuebenstu.adapter.studyhistory;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.renletix.aixuebenstu.adapter.BaseListAdapter;
import com.renletix.aixuebenstu.model.studyhistory.StudyHistory;

import java.util.List;

public class StudyHistoryAdapter extends BaseListAdapter<StudyHistory> {

    /**
     * A list view expects getItemViewType to lie between 0 and this count minus 1, here 0 to 3.
     */
    private static final int VIEW_TYPE_COUNT = 4;

    private static final int PAPER = 0;
    private static final int TASK = 1;
    private static final int HOMEWORK = 2;
    private static final int LESSON = 3;

    public StudyHistoryAdapter(Context context, List<StudyHistory> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // Any other type value falls to default, which returns null.
        switch (getItemViewType(position)) {
            case PAPER:
                view = handlePaperView(position, view, viewGroup);
                break;
            case TASK:
                view = handleTaskView(position, view, viewGroup);
                break;
            case HOMEWORK:
                view = handleHomeworkView(position, view, viewGroup);
                break;
            case LESSON:
                view = handleLessonView(position, view, viewGroup);
                break;
            default:
                view = null;
                break;
        }

        return view;
    }

    @Override
    public int getItemViewType(int position) {
        StudyHistory studyHistory = getItem(position);
        // The stored type is returned without a check, so items must carry 0 to 3 to match the
        // constants above.
        return studyHistory.getStudyHistoryType();
    }

    /**
     * A new PaperView per call holds no fields. position is passed on so the self-mark click can
     * put it in its intent.
     */
    private View handlePaperView(int position, View view, ViewGroup viewGroup) {
        return new PaperView().getView(mInflater, mContext, getItem(position), view, viewGroup, position);
    }

    private View handleTaskView(int position, View view, ViewGroup viewGroup) {
        return new TaskView().getView(mInflater, mContext, getItem(position), view, viewGroup);
    }

    private View handleHomeworkView(int position, View view, ViewGroup viewGroup) {
        return new HomeworkView().getView(mInflater, mContext, getItem(position), view, viewGroup);
    }

    private View handleLessonView(int position, View view, ViewGroup viewGroup) {
        return new LessonView().getView(mInflater, mContext, getItem(position), view, viewGroup);
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }
}
