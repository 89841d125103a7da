/*
 * Shows a list of timetable entries in a dialog with an optional title. When clicks are enabled,
 * tapping an entry opens the screen that matches its type and then dismisses the dialog. The three
 * constructors set the list plus either a title or the click flag. initView builds the adapter
 * from those fields and needs title and lvList already bound.
 */
package com.renletix.aixuebenstu.dialog;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.timetable.TimetableInfoAdapter;
import com.renletix.aixuebenstu.model.homework.Homework;
import com.renletix.aixuebenstu.model.lesson.Lesson;
import com.renletix.aixuebenstu.model.task.Task;
import com.renletix.aixuebenstu.model.timetable.TimetableInfo;
import com.renletix.aixuebenstu.ui.course.PlayDdCourseActivity;
import com.renletix.aixuebenstu.ui.homework.HomeworkActivity;
import com.renletix.aixuebenstu.ui.lesson.ItemListActivity;
import com.renletix.aixuebenstu.ui.paper.PaperAnswerActivity;
import com.renletix.aixuebenstu.ui.paper.PaperAnswerDetailActivity;
import com.renletix.aixuebenstu.ui.paper.PaperAnswerExamActivity;
import com.renletix.aixuebenstu.ui.task.TaskActivity;
import com.renletix.aixuebenstu.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class TimetableDialog extends BaseDialog {

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.lvList)
    ListView lvList;

    TimetableInfoAdapter adapter;

    /**
     * Starts as an empty list, but each constructor replaces it with the caller's list, which the
     * adapter then reads.
     */
    List<TimetableInfo> infoList = new ArrayList<>();

    private String dialogTitle;

    /**
     * Defaults to true, so only the third constructor can turn off item navigation; the same flag
     * is passed to the adapter.
     */
    private boolean isClick = true;

    public TimetableDialog(Context context, List<TimetableInfo> infoList) {
        super(context, R.layout.dialog_timetable, true);
        this.infoList = infoList;
    }

    public TimetableDialog(Context context, List<TimetableInfo> infoList, String dialogTitle) {
        super(context, R.layout.dialog_timetable, true);
        this.infoList = infoList;
        this.dialogTitle = dialogTitle;
    }

    public TimetableDialog(Context context, List<TimetableInfo> infoList, boolean isClick) {
        super(context, R.layout.dialog_timetable, true);
        this.infoList = infoList;
        this.isClick = isClick;
    }

    @Override
    public void initView() {
        adapter = new TimetableInfoAdapter(context, infoList, isClick);
        lvList.setAdapter(adapter);
        // Only a non-empty title replaces the text the layout gives the title view.
        if (StringUtil.isNotEmpty(dialogTitle)) {
            title.setText(dialogTitle);
        }
        if (isClick) {
            lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                    // The item is taken from the adapter, so position indexes the list the adapter
                    // was built with.
                    TimetableInfo info = (TimetableInfo) adapterView.getAdapter().getItem(position);
                    // Type codes pick the destination: 1 task, 2 paper, 3 homework, 4 lesson, 5
                    // course. Any other code does nothing and leaves the dialog open.
                    if (info.getType() == 1) {
                        // Only the entry's id and name are copied into a fresh Task for the task
                        // screen.
                        Task task = new Task();
                        task.setId(info.getId());
                        task.setName(info.getName());
                        TaskActivity.actionStart(context, task);
                        dismiss();
                    } else if (info.getType() == 2) {
                        // For type 2, getPaper must be non-null. A paper that can still be done
                        // opens the exam or the regular answer screen depending on isExam;
                        // otherwise its answer details are shown.
                        if (info.getPaper().getCanDo()) {
                            if (info.getPaper().isExam()) {
                                PaperAnswerExamActivity.actionStart(context, info.getPaper());
                            } else {
                                PaperAnswerActivity.actionStart(context, info.getPaper());
                            }
                        } else {
                            PaperAnswerDetailActivity.actionStart(context, info.getPaper());
                        }
                        dismiss();
                    } else if (info.getType() == 3) {
                        Homework homework = new Homework();
                        homework.setId(info.getId());
                        homework.setName(info.getName());
                        HomeworkActivity.actionStart(context, homework);
                        dismiss();
                    } else if (info.getType() == 4) {
                        Lesson lesson = new Lesson();
                        lesson.setId(info.getId());
                        lesson.setName(info.getName());
                        ItemListActivity.actionStart(context, lesson);
                        dismiss();
                    } else if (info.getType() == 5) {
                        // The course object is passed straight from the entry rather than rebuilt
                        // from id and name.
                        PlayDdCourseActivity.actionStart(context, info.getCourse());
                        dismiss();
                    }
                }
            });
        }
    }

    @OnClick(R.id.close)
    public void onClick() {
        dismiss();
    }

}
