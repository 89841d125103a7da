/*
 * Shows a weekly timetable as a table: one header row of weekday labels, then one row per class
 * period with seven day cells. Loading runs as a chain of requests, each started by the previous
 * one's success: first the timetable options, then the period list, then the entries for the week
 * that starts at startDate. The last step clears the table and rebuilds it from lessonTypeList and
 * subjectTeacherList. The arrow images move the range back or forward but never past today, and
 * the option dialog picks which timetable is requested. Note saving and file upload come back into
 * saveLessonNote and onActivityResult.
 */
package com.renletix.aixuebenstu.ui.timetable;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.dialog.TimetableDialog;
import com.renletix.aixuebenstu.dialog.UploadDialog;
import com.renletix.aixuebenstu.dialog.lesson.LessonNoteDialog;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.model.SelectListItem;
import com.renletix.aixuebenstu.model.UploadResult;
import com.renletix.aixuebenstu.model.course.Course;
import com.renletix.aixuebenstu.model.homework.Homework;
import com.renletix.aixuebenstu.model.lesson.Lesson;
import com.renletix.aixuebenstu.model.lesson.LessonNote;
import com.renletix.aixuebenstu.model.paper.Paper;
import com.renletix.aixuebenstu.model.task.Task;
import com.renletix.aixuebenstu.model.timetable.LessonType;
import com.renletix.aixuebenstu.model.timetable.SubjectTeacher;
import com.renletix.aixuebenstu.model.timetable.TimetableInfo;
import com.renletix.aixuebenstu.ui.timetable.receiver.DeleteLessonNoteReceiver;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.StringUtil;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class TimetableActivity extends BaseActivity {
    /**
     * Request code handed to every LessonNoteDialog; onActivityResult uploads a file only when a
     * result arrives with this code.
     */
    public static final int RESULT_FILE = 1001;

    @Bind(R.id.tabTimetable)
    TableLayout tabTimetable;
    @Bind(R.id.tvTimeType)
    TextView tvTimeType;
    @Bind(R.id.tvTime)
    TextView tvTime;
    @Bind(R.id.imgPre)
    ImageView imgPre;
    @Bind(R.id.imgNext)
    ImageView imgNext;

    /**
     * Class periods from GetClassTimeSetList; setData turns each one, in list order, into one
     * table row.
     */
    List<LessonType> lessonTypeList = new ArrayList<>();
    /**
     * Entries for the shown week. setData reads them strictly in order, one or two per day cell,
     * and saveLessonNote addresses them by list position.
     */
    List<SubjectTeacher> subjectTeacherList = new ArrayList<>();

    /**
     * Header labels: slot 0 is the blank corner above the period column, so slots 1 to 7 line up
     * with the day numbers Monday=1 to Sunday=7 that initWeek and setData compute.
     */
    String[] weeks = {"", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日"};
    /**
     * Choices offered by showTimeTypeDialog; flag is a position in this list.
     */
    List<SelectListItem> timetableFlagList = new ArrayList<>();
    /**
     * Most recently opened note dialog, so an upload that finishes later can attach its file to
     * it; stays null until a note area is tapped.
     */
    LessonNoteDialog dialog;

    /**
     * Range bounds kept as yyyy-MM-dd text; startDate is sent with every GetTimetable request and
     * is also the date of the first day column.
     */
    private String startDate;
    private String endDate;
    /**
     * Chosen position in timetableFlagList, or -1 while nothing is chosen. At -1 getData sends no
     * flag parameter, and the choice dialog opens with that value as its preselection.
     */
    private int flag = -1;
    /**
     * Kept so that onDestroy can unregister the same receiver instance.
     */
    DeleteLessonNoteReceiver receiver;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, TimetableActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_timetable;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // With every column stretched, the period column and the seven day columns share the
        // table's full width.
        tabTimetable.setStretchAllColumns(true);

        // changeTime must run before any request, because getData sends startDate and setData
        // parses it; the header row is drawn before any data arrives.
        changeTime();
        initWeek();
        // Each refresh signal reloads the entries for the current range and flag, without
        // re-fetching options or periods.
        receiver = DeleteLessonNoteReceiver.register(this, new DeleteLessonNoteReceiver.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
    }

    @Override
    public void onActionClicked() {
        super.onActionClicked();
        LessonNoteListActivity.actionStart(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Starts the load chain. getData runs only after both the options and the periods are in,
        // because setData needs lessonTypeList for its rows and getData may index
        // timetableFlagList.
        getTimetableFlag();
    }

    private void initWeek() {
        Calendar calendar = Calendar.getInstance();
        // The day is taken in the GMT+8 zone whatever the device zone is, so the highlighted
        // column follows that zone's date.
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        // Calendar numbers Sunday 1 to Saturday 7. Subtracting one and turning 0 into 7 gives
        // Monday=1 to Sunday=7; for example, a Wednesday gives 4-1=3, so weeks[3] is highlighted.
        // Slot 0 is never highlighted because the result is at least 1.
        int currentIdx = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        if (currentIdx == 0) {
            currentIdx = 7;
        }

        TableRow tr = new TableRow(this);
        for (int i = 0; i < weeks.length; i++) {
            View itemView = LayoutInflater.from(this).inflate(R.layout.timetable_title_item, null, false);
            TextView tvWeek = itemView.findViewById(R.id.tvWeek);
            if (currentIdx == i) {
                itemView.setBackgroundColor(getResources().getColor(R.color.blue_light));
                tvWeek.setTextColor(getResources().getColor(R.color.white));
            }
            tvWeek.setText(weeks[i]);
            tr.addView(itemView);
        }
        // Data rows are appended after this, so anything that clears the table must call initWeek
        // first to keep the header on top.
        tabTimetable.addView(tr);
    }

    //获取课程表
    private void getTimetableFlag() {
        RequestParams params = new RequestParams();
        // The handler overrides only success, so the period list is requested only when this
        // request succeeds.
        httpClient.post("/school/GetTimetableFlagList", params, new BaseHandler<List<SelectListItem>>() {
            @Override
            public BaseResult<List<SelectListItem>> getBaseResult(String responseBody) {
                // The anonymous TypeReference keeps the generic element type, so fastjson builds
                // SelectListItem objects instead of plain maps; the later requests use the same
                // pattern.
                return JSON.parseObject(responseBody, new TypeReference<BaseResult<List<SelectListItem>>>() {
                });
            }

            @Override
            public void onSuccess(List<SelectListItem> data, Header[] headers) {
                timetableFlagList.clear();
                timetableFlagList.addAll(data);
                getLessonType();
            }
        });
    }

    //获取上课时间
    private void getLessonType() {
        RequestParams params = new RequestParams();
        httpClient.post("/school/GetClassTimeSetList", params, new BaseHandler<List<LessonType>>() {
            @Override
            public BaseResult<List<LessonType>> getBaseResult(String responseBody) {
                return JSON.parseObject(responseBody, new TypeReference<BaseResult<List<LessonType>>>() {
                });
            }

            @Override
            public void onSuccess(List<LessonType> data, Header[] headers) {
                lessonTypeList.clear();
                lessonTypeList.addAll(data);
                getData();
            }
        });
    }

    //获取课程表数据
    private void getData() {
        RequestParams params = new RequestParams();
        params.put("date", startDate);
        // The parameter sent is the option's value, not its position; it is added only after a
        // choice has been made in showTimeTypeDialog.
        if (flag != -1) {
            params.put("flag", timetableFlagList.get(flag).getValue());
        }
        httpClient.post("/school/GetTimetable", params, new BaseHandler<List<SubjectTeacher>>() {
            @Override
            public BaseResult<List<SubjectTeacher>> getBaseResult(String responseBody) {
                return JSON.parseObject(responseBody, new TypeReference<BaseResult<List<SubjectTeacher>>>() {
                });
            }

            @Override
            public void onSuccess(List<SubjectTeacher> data, Header[] headers) {
                subjectTeacherList.clear();
                subjectTeacherList.addAll(data);
                // removeAllViews also drops the header row, so initWeek re-adds it before setData
                // appends the period rows.
                tabTimetable.removeAllViews();
                initWeek();
                setData();
            }
        });
    }

    //显示课程表内容
    private void setData() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        // Same mapping as initWeek: Monday=1 to Sunday=7, compared below with each entry's week
        // number.
        int currentIdx = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        if (currentIdx == 0) {
            currentIdx = 7;
        }
        // Cursor into subjectTeacherList that moves forward once per day cell, and once more when
        // the following entry belongs to the same slot. The list must therefore arrive ordered by
        // period, then by day. For example, if entries 0 and 1 share week number 1 and a lesson
        // code, Monday's first cell shows both and Tuesday starts at entry 2.
        int index = 0;
        for (int i = 0; i < lessonTypeList.size(); i++) {
            // Set when any cell in this row holds two lessons; the pass after the day loop uses
            // it.
            boolean isDualLesson = false;
            TableRow tr = new TableRow(this);
            View lessonView = LayoutInflater.from(this).inflate(R.layout.timetable_lesson_item, null, false);
            TextView tvLesson = lessonView.findViewById(R.id.tvLesson);
            TextView tvLessonTime = lessonView.findViewById(R.id.tvTime);
            tvLesson.setText(lessonTypeList.get(i).getName());
            tvLessonTime.setText(lessonTypeList.get(i).getStartEndTime());
            // Column 0 of each row is the period label: its name and start-end time.
            tr.addView(lessonView);

            // Once the cursor passes the end of the list, the remaining cells are added as
            // inflated, with no text or listeners.
            for (int j = 0; j < 7; j++) {
                View itemView = LayoutInflater.from(this).inflate(R.layout.timetable_item, null, false);
                LinearLayout llFirst = itemView.findViewById(R.id.llFirst);
                TextView tvSubject = itemView.findViewById(R.id.tvSubject);
                TextView tvTeacherName = itemView.findViewById(R.id.tvTeacherName);
                LinearLayout llCount = itemView.findViewById(R.id.llCount);
                TextView tvTask = itemView.findViewById(R.id.tvTask);
                TextView tvPaper = itemView.findViewById(R.id.tvPaper);
                TextView tvHomework = itemView.findViewById(R.id.tvHomework);
                TextView tvRelativeLesson = itemView.findViewById(R.id.tvRelativeLesson);
                TextView tvRelativeDdCourse = itemView.findViewById(R.id.tvRelativeDdCourse);
                LinearLayout llNote = itemView.findViewById(R.id.llNote);
                ImageView ivNote = itemView.findViewById(R.id.ivNote);
                LinearLayout llClass = itemView.findViewById(R.id.llClass);
                LinearLayout llSecond = itemView.findViewById(R.id.llSecond);
                TextView tvSubjectSecond = itemView.findViewById(R.id.tvSubjectSecond);
                TextView tvTeacherNameSecond = itemView.findViewById(R.id.tvTeacherNameSecond);
                LinearLayout llCountSecond = itemView.findViewById(R.id.llCountSecond);
                TextView tvTaskSecond = itemView.findViewById(R.id.tvTaskSecond);
                TextView tvPaperSecond = itemView.findViewById(R.id.tvPaperSecond);
                TextView tvHomeworkSecond = itemView.findViewById(R.id.tvHomeworkSecond);
                TextView tvRelativeLessonSecond = itemView.findViewById(R.id.tvRelativeLessonSecond);
                TextView tvRelativeDdCourseSecond = itemView.findViewById(R.id.tvRelativeDdCourseSecond);
                LinearLayout llNoteSecond = itemView.findViewById(R.id.llNoteSecond);
                ImageView ivNoteSecond = itemView.findViewById(R.id.ivNoteSecond);
                LinearLayout llClassSecond = itemView.findViewById(R.id.llClassSecond);
                LinearLayout llSecondEmpty = itemView.findViewById(R.id.llSecondEmpty);

                // Column j is dated j days after startDate; the today checks below compare this
                // date with today's.
                Date itemDate = CommonUtils.addDay(StringUtil.stringToDate(startDate, "yyyy-MM-dd"), j);

                if (index < subjectTeacherList.size()) {
                    // An entry with an exchange record but no new-exchange record only hides its
                    // note area. Its subject, counts and listeners are never set.
                    if (subjectTeacherList.get(index).getTimetableExchange() != null && subjectTeacherList.get(index).getTimetableNewExchange() == null) {
                        llNote.setVisibility(View.GONE);
                    } else {
                        if (subjectTeacherList.get(index).getTimetableNewExchange() != null) {
                            // A new-exchange record puts a marker in front of the subject name.
                            tvSubject.setText("（调）" + subjectTeacherList.get(index).getSubjectName());
                        } else {
                            tvSubject.setText(subjectTeacherList.get(index).getSubjectName());
                        }

                        tvTeacherName.setText(subjectTeacherList.get(index).getTeacherName());

                        // size() is called directly on each list, so every getter must return a
                        // list, empty when there is nothing linked.
                        int tNum = subjectTeacherList.get(index).getTaskList().size();
                        int paperNum = subjectTeacherList.get(index).getPaperList().size();
                        int homeworkNum = subjectTeacherList.get(index).getHomeworkList().size();
                        int relativeLessonNum = subjectTeacherList.get(index).getTimetableLessonList().size();
                        int ddNum = subjectTeacherList.get(index).getTimetableDdCourseList().size();

                        // The go-to-class button shows only when the entry's day is today, the
                        // cell's date is today and the subject name is non-empty. Cells of other
                        // weeks therefore never show it.
                        if (subjectTeacherList.get(index).getWeekNumber() == currentIdx && StringUtil.dateToString(itemDate).equals(CommonUtils.getToday()) && StringUtil.isNotEmpty(subjectTeacherList.get(index).getSubjectName())) {
                            llClass.setVisibility(View.VISIBLE);
                        } else {
                            llClass.setVisibility(View.GONE);
                        }

                        // Copied into finals so the listener keeps this entry's ids after the loop
                        // has moved the cursor on.
                        final long roomId = subjectTeacherList.get(index).getId();
                        final long classId = subjectTeacherList.get(index).getClassId();
                        final long teacherId = subjectTeacherList.get(index).getTeacherId();
                        llClass.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                GoToClassActivity.actionStart(TimetableActivity.this, roomId, classId, teacherId);
                            }
                        });

                        final LessonNote lessonNote = subjectTeacherList.get(index).getLessonNote();
                        // With no note, the note area is hidden on any date other than today, and
                        // on today when there is no subject; otherwise it keeps its layout
                        // visibility. An existing note only switches the icon.
                        if (lessonNote == null) {
                            if (!StringUtil.dateToString(itemDate).equals(CommonUtils.getToday())) {
                                llNote.setVisibility(View.GONE);
                            } else if (StringUtil.isEmpty(subjectTeacherList.get(index).getSubjectName())) {
                                llNote.setVisibility(View.GONE);
                            }
                        } else {
                            ivNote.setImageResource(R.drawable.evaluate_student_choose);
                        }

                        // This is a copy of the list position, because index keeps advancing after
                        // the listener is built.
                        final int finalIndex = index;
                        llNote.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The dialog gets the note (null when none), this entry's list
                                // position for saveLessonNote, and RESULT_FILE for its file
                                // request. Storing it in the field lets uploadFile reach it.
                                dialog = new LessonNoteDialog(TimetableActivity.this, R.layout.dialog_lesson_note, true, lessonNote, finalIndex, RESULT_FILE);
                                dialog.show();
                            }
                        });

                        // Collects every item linked to this entry, with kind 1 for tasks, 2
                        // papers, 3 homework, 4 lessons and 5 courses. Both the count row and the
                        // course label open a dialog over this one list.
                        final List<TimetableInfo> list = new ArrayList<>();
                        // Courses are not part of this test, so an entry with only courses hides
                        // the count row and gives llFirst no click listener.
                        if (tNum == 0 && paperNum == 0 && homeworkNum == 0 && relativeLessonNum == 0) {
                            llCount.setVisibility(View.GONE);
                        } else {
                            llCount.setVisibility(View.VISIBLE);
                            if (tNum == 0) {
                                tvTask.setVisibility(View.GONE);
                            } else {
                                tvTask.setVisibility(View.VISIBLE);
                                tvTask.setText(tNum + "任务");
                                for (Task task : subjectTeacherList.get(index).getTaskList()) {
                                    list.add(new TimetableInfo(task.getId(), task.getName(), task.getStartTime(), task.getEndTime(), 1));
                                }
                            }

                            if (paperNum == 0) {
                                tvPaper.setVisibility(View.GONE);
                            } else {
                                tvPaper.setVisibility(View.VISIBLE);
                                tvPaper.setText(paperNum + "卷子");
                                for (Paper paper : subjectTeacherList.get(index).getPaperList()) {
                                    TimetableInfo info = new TimetableInfo(paper.getPaperId(), paper.getPaperName(), paper.getStartTime(), paper.getEndTime(), 2);
                                    info.setPaper(paper);
                                    list.add(info);
                                }
                            }

                            if (homeworkNum == 0) {
                                tvHomework.setVisibility(View.GONE);
                            } else {
                                tvHomework.setVisibility(View.VISIBLE);
                                tvHomework.setText(homeworkNum + "作业");
                                for (Homework homework : subjectTeacherList.get(index).getHomeworkList()) {
                                    list.add(new TimetableInfo(homework.getId(), homework.getName(), homework.getStartTime(), homework.getEndTime(), 3));
                                }
                            }

                            if (relativeLessonNum == 0) {
                                tvRelativeLesson.setVisibility(View.GONE);
                            } else {
                                tvRelativeLesson.setVisibility(View.VISIBLE);
                                tvRelativeLesson.setText(relativeLessonNum + "学程");
                                for (Lesson lesson : subjectTeacherList.get(index).getTimetableLessonList()) {
                                    list.add(new TimetableInfo(lesson.getId(), lesson.getName(), lesson.getStartTime(), lesson.getEndTime(), 4));
                                }
                            }

                            // The listener is attached only when at least one of the four counts
                            // is nonzero.
                            llFirst.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    new TimetableDialog(TimetableActivity.this, list).show();
                                }
                            });
                        }
                        // Courses are appended after the listeners were created. The listeners
                        // read list only when tapped, so their dialogs include the courses too.
                        if (ddNum == 0) {
                            tvRelativeDdCourse.setVisibility(View.GONE);
                        } else {
                            tvRelativeDdCourse.setVisibility(View.VISIBLE);
                            tvRelativeDdCourse.setText(ddNum + "钉钉实录课");
                            for (Course course : subjectTeacherList.get(index).getTimetableDdCourseList()) {
                                TimetableInfo info = new TimetableInfo(course.getId(), course.getName(), null, null, 5);
                                info.setCourse(course);
                                list.add(info);
                            }

                        }
                        // Attached whether or not the count is zero; with no courses the label is
                        // hidden anyway.
                        tvRelativeDdCourse.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                new TimetableDialog(TimetableActivity.this, list).show();
                            }
                        });

                    }
                }

                if (index < subjectTeacherList.size()) {
                    // A second lesson is the next entry with the same week number and lesson code.
                    // The index + 1 bound guards that look-ahead at the end of the list. This
                    // check also runs for an entry whose first half was skipped because of an
                    // exchange record.
                    if (index + 1 < subjectTeacherList.size()) {
                        SubjectTeacher subjectTeacherFirst = subjectTeacherList.get(index);
                        SubjectTeacher subjectTeacherSecond = subjectTeacherList.get(index + 1);
                        if (subjectTeacherFirst.getWeekNumber() == subjectTeacherSecond.getWeekNumber() && subjectTeacherFirst.getLessonCode() == subjectTeacherSecond.getLessonCode()) {
                            isDualLesson = true;
                            llSecond.setVisibility(View.VISIBLE);
                            tvSubjectSecond.setText(subjectTeacherSecond.getSubjectName());
                            tvTeacherNameSecond.setText(subjectTeacherSecond.getTeacherName());

                            // Mirrors the first-lesson handling above, filling the second half of
                            // the cell from the following entry.
                            int tNum = subjectTeacherSecond.getTaskList().size();
                            int paperNum = subjectTeacherSecond.getPaperList().size();
                            int homeworkNum = subjectTeacherSecond.getHomeworkList().size();
                            int relativeLessonNum = subjectTeacherSecond.getTimetableLessonList().size();
                            int ddNum = subjectTeacherSecond.getTimetableDdCourseList().size();

                            if (subjectTeacherSecond.getWeekNumber() == currentIdx && StringUtil.dateToString(itemDate).equals(CommonUtils.getToday()) && StringUtil.isNotEmpty(subjectTeacherSecond.getSubjectName())) {
                                llClassSecond.setVisibility(View.VISIBLE);
                            } else {
                                llClassSecond.setVisibility(View.GONE);
                            }

                            final long roomId = subjectTeacherSecond.getId();
                            final long classId = subjectTeacherSecond.getClassId();
                            final long teacherId = subjectTeacherSecond.getTeacherId();
                            llClassSecond.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    GoToClassActivity.actionStart(TimetableActivity.this, roomId, classId, teacherId);
                                }
                            });

                            final LessonNote lessonNote = subjectTeacherSecond.getLessonNote();
                            if (lessonNote == null) {
                                if (!StringUtil.dateToString(itemDate).equals(CommonUtils.getToday())) {
                                    llNoteSecond.setVisibility(View.GONE);
                                } else if (StringUtil.isEmpty(subjectTeacherSecond.getSubjectName())) {
                                    llNoteSecond.setVisibility(View.GONE);
                                }
                            } else {
                                ivNoteSecond.setImageResource(R.drawable.evaluate_student_choose);
                            }

                            // The second entry's own list position, so a note saved from it
                            // updates that entry and not the first.
                            final int finalIndex = index + 1;
                            llNoteSecond.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog = new LessonNoteDialog(TimetableActivity.this, R.layout.dialog_lesson_note, true, lessonNote, finalIndex, RESULT_FILE);
                                    dialog.show();
                                }
                            });

                            // A separate list for the second lesson, so each half's dialog shows
                            // only its own items.
                            final List<TimetableInfo> list = new ArrayList<>();

                            if (tNum == 0 && paperNum == 0 && homeworkNum == 0 && relativeLessonNum == 0) {
                                llCountSecond.setVisibility(View.GONE);
                            } else {
                                llCountSecond.setVisibility(View.VISIBLE);

                                if (tNum == 0) {
                                    tvTaskSecond.setVisibility(View.GONE);
                                } else {
                                    tvTaskSecond.setVisibility(View.VISIBLE);
                                    tvTaskSecond.setText(tNum + "任务");
                                    for (Task task : subjectTeacherSecond.getTaskList()) {
                                        list.add(new TimetableInfo(task.getId(), task.getName(), task.getStartTime(), task.getEndTime(), 1));
                                    }
                                }

                                if (paperNum == 0) {
                                    tvPaperSecond.setVisibility(View.GONE);
                                } else {
                                    tvPaperSecond.setVisibility(View.VISIBLE);
                                    tvPaperSecond.setText(paperNum + "卷子");
                                    for (Paper paper : subjectTeacherSecond.getPaperList()) {
                                        TimetableInfo info = new TimetableInfo(paper.getPaperId(), paper.getPaperName(), paper.getStartTime(), paper.getEndTime(), 2);
                                        info.setPaper(paper);
                                        list.add(info);
                                    }
                                }

                                if (homeworkNum == 0) {
                                    tvHomeworkSecond.setVisibility(View.GONE);
                                } else {
                                    tvHomeworkSecond.setVisibility(View.VISIBLE);
                                    tvHomeworkSecond.setText(homeworkNum + "作业");
                                    for (Homework homework : subjectTeacherSecond.getHomeworkList()) {
                                        list.add(new TimetableInfo(homework.getId(), homework.getName(), homework.getStartTime(), homework.getEndTime(), 3));
                                    }
                                }

                                if (relativeLessonNum == 0) {
                                    tvRelativeLessonSecond.setVisibility(View.GONE);
                                } else {
                                    tvRelativeLessonSecond.setVisibility(View.VISIBLE);
                                    tvRelativeLessonSecond.setText(relativeLessonNum + "学程");
                                    for (Lesson lesson : subjectTeacherSecond.getTimetableLessonList()) {
                                        list.add(new TimetableInfo(lesson.getId(), lesson.getName(), lesson.getStartTime(), lesson.getEndTime(), 4));
                                    }
                                }

                                llSecond.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        new TimetableDialog(TimetableActivity.this, list).show();
                                    }
                                });
                            }

                            if (ddNum == 0) {
                                tvRelativeDdCourseSecond.setVisibility(View.GONE);
                            } else {
                                tvRelativeDdCourseSecond.setVisibility(View.VISIBLE);
                                tvRelativeDdCourseSecond.setText(ddNum + "钉钉实录课");
                                for (Course course : subjectTeacherSecond.getTimetableDdCourseList()) {
                                    TimetableInfo info = new TimetableInfo(course.getId(), course.getName(), null, null, 5);
                                    info.setCourse(course);
                                    list.add(info);
                                }
                            }

                            tvRelativeDdCourseSecond.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    new TimetableDialog(TimetableActivity.this, list).show();
                                }
                            });
                            // the second lesson of this slot has been consumed
                            index = index + 1;
                        }
                    }
                }

                // Steps past the cell's first entry; together with the extra step for a second
                // lesson, a double cell consumes two entries.
                index = index + 1;
                tr.addView(itemView);
            }

            // In a row with any double cell, each cell whose second half is not showing gets its
            // empty second-half placeholder instead.
            if (isDualLesson) {
                for (int k = 0; k < tr.getChildCount(); k++) {
                    View childView = tr.getChildAt(k);
                    LinearLayout llSecond = childView.findViewById(R.id.llSecond);
                    LinearLayout llSecondEmpty = childView.findViewById(R.id.llSecondEmpty);
                    if (llSecond != null && llSecond.getVisibility() == View.VISIBLE) {
                        continue;
                    } else {
                        llSecondEmpty.setVisibility(View.VISIBLE);
                    }
                }
            }
            // Rows are appended in lessonTypeList order below the header.
            tabTimetable.addView(tr);
        }
    }

    @OnClick({R.id.llTimeType, R.id.imgPre, R.id.imgNext})
    public void onClick(View view) {
        // Also reached through the view binder's debounced listeners for the same three ids.
        switch (view.getId()) {
            case R.id.llTimeType:
                showTimeTypeDialog();
                break;
            case R.id.imgPre:
                preTime();
                break;
            case R.id.imgNext:
                nextTime();
                break;
        }
    }

    private void showTimeTypeDialog() {
        // Texts are listed in timetableFlagList order, so the dialog's chosen position can be
        // stored directly in flag and used by getData.
        List<String> list = new ArrayList<>();
        for (SelectListItem item : timetableFlagList) {
            list.add(item.getText());
        }
        final String[] items = list.toArray(new String[]{});
        new MaterialDialog.Builder(this)
                .title("选择课程表")
                .items(items)
                .itemsCallbackSingleChoice(flag, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        // Picking the option that is already chosen closes the choice without a
                        // reload.
                        if (flag == which) {
                            return true;
                        }
                        flag = which;
                        tvTimeType.setText(items[which]);
                        // Only the entries are reloaded; the range and the period list stay as
                        // they are.
                        getData();
                        return true;
                    }
                })
                .positiveText(R.string.yes)
                .negativeText(R.string.no)
                .show();
    }

    private void changeTime() {
        // Resets the range to the current week. startDate becomes the week start of today and
        // endDate becomes today's own date, while the label spans week start to week end. The next
        // arrow is hidden because no later week can be reached from here.
        Date date = new Date();
        Date startDate = CommonUtils.getWeekStart(date);
        Date endDate = CommonUtils.getWeekEnd(date);
        this.startDate = StringUtil.dateToString(startDate, "yyyy-MM-dd");
        this.endDate = StringUtil.dateToString(date, "yyyy-MM-dd");
        tvTime.setText(StringUtil.dateToString(startDate, "yyyy/MM/dd") + "-" + StringUtil.dateToString(endDate, "yyyy/MM/dd"));
        imgPre.setVisibility(View.VISIBLE);
        imgNext.setVisibility(View.GONE);
    }

    private void preTime() {
        // Moves back: the new end is getLastDay of the current start, and the new start is that
        // end's week start. Previous stays available. Next hides when the new start is after now
        // or the new end equals today, and shows otherwise.
        Date date = new Date();
        Date sDate = StringUtil.stringToDate(startDate, "yyyy-MM-dd");
        Date eDate = StringUtil.stringToDate(endDate, "yyyy-MM-dd");
        Date preEndDate = CommonUtils.getLastDay(sDate);
        Date preStartDate = CommonUtils.getWeekStart(preEndDate);
        startDate = StringUtil.dateToString(preStartDate, "yyyy-MM-dd");
        endDate = StringUtil.dateToString(preEndDate, "yyyy-MM-dd");
        tvTime.setText(StringUtil.dateToString(preStartDate, "yyyy/MM/dd") + "-" + StringUtil.dateToString(preEndDate, "yyyy/MM/dd"));
        imgPre.setVisibility(View.VISIBLE);
        if (preStartDate.after(date) || endDate.equals(StringUtil.dateToString(date, "yyyy-MM-dd"))) {
            imgNext.setVisibility(View.GONE);
        } else {
            imgNext.setVisibility(View.VISIBLE);
        }
        getData();
    }

    private void nextTime() {
        // Moves forward: nextDate is getNextDay of the current end, and the tap does nothing when
        // that falls after now, so weeks beyond today can't be shown. Otherwise the range becomes
        // the whole week containing nextDate.
        Date date = new Date();
        Date sDate = StringUtil.stringToDate(startDate, "yyyy-MM-dd");
        Date eDate = StringUtil.stringToDate(endDate, "yyyy-MM-dd");
        Date nextDate = CommonUtils.getNextDay(eDate);
        if (nextDate.after(date)) {
            return;
        }
        Date nextStartDate = CommonUtils.getWeekStart(nextDate);
        Date nextEndDate = CommonUtils.getWeekEnd(nextDate);
        startDate = StringUtil.dateToString(nextStartDate, "yyyy-MM-dd");
        endDate = StringUtil.dateToString(nextEndDate, "yyyy-MM-dd");
        tvTime.setText(StringUtil.dateToString(nextStartDate, "yyyy/MM/dd") + "-" + StringUtil.dateToString(nextEndDate, "yyyy/MM/dd"));
        imgPre.setVisibility(View.VISIBLE);
        // Landing on the week that contains today (its end after now) hides the next arrow again.
        if (nextEndDate.after(date) || endDate.equals(StringUtil.dateToString(date, "yyyy-MM-dd"))) {
            imgNext.setVisibility(View.GONE);
        } else {
            imgNext.setVisibility(View.VISIBLE);
        }
        getData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for RESULT_FILE is handled; the chosen file's location comes in
        // the "path" extra.
        if (resultCode == RESULT_OK && requestCode == RESULT_FILE) {
            String path = data.getStringExtra("path");
            uploadFile(path);
        }
    }

    //上传文件
    private void uploadFile(String path) {
        // On success the stored path goes to the most recently opened note dialog, if one has been
        // opened.
        UploadDialog.uploadFile(this, path, 70, new UploadDialog.UploadSuccessListener() {
            @Override
            public void uploadSuccess(UploadResult result) {
                if (dialog != null) {
                    dialog.setFile(result.getPath());
                }
            }
        });
    }

    //保存听课笔记
    public void saveLessonNote(String title, List<String> fileList, final int index) {
        // index is the subjectTeacherList position handed to LessonNoteDialog, so it must still
        // match the current list, which each reload replaces. Files are sent as NoteFile1 to
        // NoteFileN; for example, two files give NoteFile1 and NoteFile2. The note date is always
        // today, whichever week is shown.
        RequestParams params = new RequestParams();
        params.put("weekdate", CommonUtils.getToday());
        params.put("lessonTypeId", subjectTeacherList.get(index).getLessonCode());
        params.put("subjectCode", subjectTeacherList.get(index).getSubjectCode());
        params.put("teacherId", subjectTeacherList.get(index).getTeacherId());
        params.put("title", title);
        for (int i = 0; i < fileList.size(); i++) {
            params.put("NoteFile" + (i + 1), fileList.get(i));
        }
        httpClient.post("/lesson/SaveLessonNote", params, new BaseHandler<LessonNote>() {
            @Override
            public BaseResult<LessonNote> getBaseResult(String responseBody) {
                return JSON.parseObject(responseBody, new TypeReference<BaseResult<LessonNote>>() {
                });
            }

            @Override
            public void onSuccess(LessonNote data, Header[] headers) {
                // The saved note is stored on its entry and the table is rebuilt from the lists in
                // memory without a new request, so the cell's note icon changes at once.
                subjectTeacherList.get(index).setLessonNote(data);
                tabTimetable.removeAllViews();
                initWeek();
                setData();
                CommonUtils.showToast("保存成功");
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers the activity with the app's activity list each time it comes to the
        // foreground.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        // Removes the activity from the app's list and unregisters the receiver from initView, so
        // refresh signals stop reaching it.
        super.onDestroy();
        ProjectApp.removeActivity(this);
        DeleteLessonNoteReceiver.unregister(this, receiver);
    }
}
