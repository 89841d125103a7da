/*
 * Shows the student a weekly timetable grid with lesson types as rows and weekdays as columns.
 * Each cell shows a subject, a teacher, counts of tasks, papers, homework and lessons, an optional
 * remark, an optional attachment and a rating action. On startup initData requests the lesson
 * types, and their success callback calls changeTime. changeTime picks the current week and calls
 * getData, whose success hands the list to setData to build the grid. The previous and next arrows
 * move the startDate/endDate strings one week at a time and reload the grid, and a broadcast
 * receiver reloads it after a mark.
 */
package com.renletix.aixuebenstu.ui.timetable;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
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
import com.renletix.aixuebenstu.broadcast.TimetableStuMarkReceiver;
import com.renletix.aixuebenstu.dialog.TimetableDialog;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.model.SelectListItem;
import com.renletix.aixuebenstu.model.homework.Homework;
import com.renletix.aixuebenstu.model.lesson.Lesson;
import com.renletix.aixuebenstu.model.paper.Paper;
import com.renletix.aixuebenstu.model.task.Task;
import com.renletix.aixuebenstu.model.timetable.TimetableInfo;
import com.renletix.aixuebenstu.model.timetable.TimetableStuMark;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.DownloadUtil;
import com.renletix.aixuebenstu.utils.StringUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class TimetableStuMarkActivity extends BaseActivity{
    @Bind(R.id.tabTimetable)
    TableLayout tabTimetable;
    @Bind(R.id.tvTime)
    TextView tvTime;
    @Bind(R.id.imgPre)
    ImageView imgPre;
    @Bind(R.id.imgNext)
    ImageView imgNext;

    /**
     * Defines the grid rows, one per lesson type. getLessonType fills it, and setData reads it for
     * the row count and the row labels.
     */
    List<SelectListItem> lessonTypeList = new ArrayList<>();
    /**
     * Holds the cell data for the shown range. setData places each entry by its position in this
     * list, and each getData success replaces the whole list.
     */
    List<TimetableStuMark> timetableStuMarkList = new ArrayList<>();
    /**
     * Index 0 is blank so the header's first column sits above the row-label column. Indices 1 to
     * 7 line up with the weekday number setData computes, where Monday is 1 and Sunday is 7.
     */
    String[] weeks = new String[] {"", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日"};
    TimetableStuMarkReceiver receiver;

    /**
     * Holds the start and end of the shown range as yyyy-MM-dd strings, set by changeTime, preTime
     * and nextTime. The navigation methods parse these strings back into dates, so the format must
     * stay the same everywhere. Only startDate is sent to the server.
     */
    private String startDate;
    private String endDate;

    /**
     * Starts the screen with no extras, because it loads all of its data itself.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, TimetableStuMarkActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_timetable_stu_mark;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Stretching every column lets the label column and the seven day columns share the
        // table's width.
        tabTimetable.setStretchAllColumns(true);
        // The mark callback requests the current range again, so scores in the grid refresh while
        // this screen stays open. The receiver is unregistered in onDestroy.
        receiver = TimetableStuMarkReceiver.register(mContext, new TimetableStuMarkReceiver.IOnMarkListener() {
            @Override
            public void onMark() {
                getData();
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Only lesson types are requested here. The timetable request is chained from their
        // success callback, because setData builds one row per lesson type.
        getLessonType();
    }

    /**
     * Resets the range to the current week up to today. The start is the week start CommonUtils
     * computes for today and the end is today itself. Next is hidden because the range already
     * reaches today.
     */
    private void changeTime(){
        Date now = new Date();

        Date weekStart = CommonUtils.getWeekStart(now);

        startDate = StringUtil.dateToString(weekStart, "yyyy-MM-dd");
        endDate =  StringUtil.dateToString(now, "yyyy-MM-dd");
        // The label uses the default dateToString format, while the stored range keeps the
        // yyyy-MM-dd form.
        tvTime.setText(StringUtil.dateToString(weekStart) + "-" + StringUtil.dateToString(now));
        imgPre.setVisibility(View.VISIBLE);
        imgNext.setVisibility(View.GONE);

        getData();
    }


    /**
     * Moves back one week. It takes the day before startDate, then the week start of that day, so
     * the new range runs from weekStart to preDay. For example, if startDate is the first day of a
     * week, preDay is the last day of the prior week and the range covers that whole prior week.
     */
    private void preTime(){
        Date now = new Date();
        Date startCalendar = StringUtil.stringToDate(startDate, "yyyy-MM-dd");
        Date endCalendar = StringUtil.stringToDate(endDate, "yyyy-MM-dd");

        Date preDay = CommonUtils.getLastDay(startCalendar);
        Date weekStart = CommonUtils.getWeekStart(preDay);

        startDate = StringUtil.dateToString(weekStart, "yyyy-MM-dd");
        endDate =  StringUtil.dateToString(preDay, "yyyy-MM-dd");
        tvTime.setText(StringUtil.dateToString(weekStart) + "-" + StringUtil.dateToString(preDay));
        imgPre.setVisibility(View.VISIBLE);
        // Next stays hidden if the new range starts in the future or already ends on today's date.
        // Otherwise the user can step forward again.
        if(weekStart.after(now) || endDate.equals(StringUtil.dateToString(now, "yyyy-MM-dd"))){
            imgNext.setVisibility(View.GONE);
        }
        else{
            imgNext.setVisibility(View.VISIBLE);
        }
        getData();
    }

    /**
     * Moves forward one week, starting from the day after endDate. If that day is after now,
     * nothing changes and no request is sent, so Next does nothing once the range reaches the
     * present.
     */
    private void nextTime(){
        Date now = new Date();
        Date startCalendar = StringUtil.stringToDate(startDate, "yyyy-MM-dd");
        Date endCalendar = StringUtil.stringToDate(endDate, "yyyy-MM-dd");

        Date nextDay = CommonUtils.getNextDay(endCalendar);
        if(nextDay.after(now)){
            return;
        }

        Date weekStart = CommonUtils.getWeekStart(nextDay);
        Date weekEnd = CommonUtils.getWeekEnd(nextDay);
        // Clamps the end to now so the range never runs past today. When clamped,
        // weekEnd.after(now) is false, but endDate then equals today's string, so the check below
        // still hides Next.
        if(weekEnd.after(now)){
            weekEnd = now;
        }

        startDate = StringUtil.dateToString(weekStart, "yyyy-MM-dd");
        endDate =  StringUtil.dateToString(weekEnd, "yyyy-MM-dd");
        tvTime.setText(StringUtil.dateToString(weekStart) + "-" + StringUtil.dateToString(weekEnd));
        imgPre.setVisibility(View.VISIBLE);
        if(weekEnd.after(now) || endDate.equals(StringUtil.dateToString(now, "yyyy-MM-dd"))){
            imgNext.setVisibility(View.GONE);
        }
        else{
            imgNext.setVisibility(View.VISIBLE);
        }
        getData();
    }

    /**
     * Handles both arrow images. Their clicks arrive through the view binder's debouncing
     * listeners.
     */
    @OnClick({R.id.imgNext, R.id.imgPre})
    public void onClick(View view){
        switch (view.getId()) {
            case R.id.imgNext:
                nextTime();
                break;
            case R.id.imgPre:
                preTime();
                break;
        }
    }


    /**
     * Requests the row definitions with no parameters. Only the success callback replaces
     * lessonTypeList and starts the first week load, so without a success the timetable is never
     * requested from here.
     */
    private void getLessonType(){
        RequestParams params = new RequestParams();
        httpClient.post("/school/GetLessonType", params, new BaseHandler<List<SelectListItem>>(){
            @Override
            public BaseResult<List<SelectListItem>> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<List<SelectListItem>>>(){});
            }

            @Override
            public void onSuccess(List<SelectListItem> list, Header[] headers) {
                lessonTypeList.clear();
                lessonTypeList.addAll(list);
                changeTime();
            }

        });
    }


    private void getData(){
        RequestParams params = new RequestParams();
        params.put("date", startDate);
        // Only startDate goes to the server. setData places entries purely by position, so the
        // order of the returned list decides which cell each entry lands in.
        httpClient.post("/openclass/GetTimeTableTea", params, new BaseHandler<List<TimetableStuMark>>(){
            @Override
            public BaseResult<List<TimetableStuMark>> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<List<TimetableStuMark>>>(){});
            }

            @Override
            public void onSuccess(List<TimetableStuMark> list, Header[] headers) {
                timetableStuMarkList.clear();
                timetableStuMarkList.addAll(list);
                setData();
            }
        });
    }

    /**
     * Rebuilds the whole grid from scratch: a header row of eight cells, then one row per lesson
     * type with a label cell and seven day cells. Removing all views first keeps repeated loads
     * from stacking rows.
     */
    private void setData(){
        tabTimetable.removeAllViews();
        View v;

        TextView tvWeek;
        // Calendar's DAY_OF_WEEK runs from Sunday as 1 to Saturday as 7. Subtracting 1 and mapping
        // 0 to 7 gives Monday 1 through Sunday 7, which matches weeks. For example, Wednesday is 4
        // and becomes 3. The highlight follows today's weekday in GMT+8, whichever range is shown.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        int week = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        if(week == 0){
            week = 7;
        }
        TableRow tableRow = new TableRow(this);

        for(int i = 0; i < weeks.length; i++){
            v = LayoutInflater.from(this).inflate(R.layout.timetable_title_item, null, false);
            tvWeek = (TextView) v.findViewById(R.id.tvWeek);
            if(week == i){
                v.setBackgroundColor(getResources().getColor(R.color.blue_light));
                tvWeek.setTextColor(getResources().getColor(R.color.white));
            }
            tvWeek.setText(weeks[i]);

            tableRow.addView(v);
        }
        tabTimetable.addView(tableRow);


        // Tracks the position in timetableStuMarkList and advances once per day cell across all
        // rows. The cell in row i and column j (0 for Monday) reads entry i*7+j, so row 1's
        // Wednesday reads entry 9. Cells past the end of the list keep the inflated layout's
        // defaults.
        int index = 0;
        TextView tvTeacherName;
        TextView tvSubject;
        TextView tvTask;
        TextView tvPaper;
        TextView tvHomework;
        TextView tvLesson;
        TextView tvRemark;
        TextView tvMark;
        TextView tvFile;
        LinearLayout llCount;
        LinearLayout llFile;

        for(int i = 0; i < lessonTypeList.size(); i++){
            tableRow = new TableRow(this);
            v = LayoutInflater.from(this).inflate(R.layout.timetable_lesson_item, null, false);
            TextView tvLesson1 = (TextView) v.findViewById(R.id.tvLesson);
            tvLesson1.setText(lessonTypeList.get(i).getText());
            tableRow.setGravity(Gravity.CENTER_VERTICAL);
            tableRow.addView(v);
            //每天时间段
            for(int j = 0; j < 7; j++){
                // Each cell is inflated fresh, so no listener, text or visibility from an earlier
                // load carries over.
                v = LayoutInflater.from(this).inflate(R.layout.timetable_stu_mark_item, null, false);
                tvSubject = (TextView) v.findViewById(R.id.tvSubject);
                tvTeacherName = (TextView) v.findViewById(R.id.tvTeacherName);
                llCount = (LinearLayout) v.findViewById(R.id.llCount);
                tvTask = (TextView) v.findViewById(R.id.tvTask);
                tvPaper = (TextView) v.findViewById(R.id.tvPaper);
                tvHomework = (TextView) v.findViewById(R.id.tvHomework);
                tvLesson = (TextView) v.findViewById(R.id.tvLesson);
                tvRemark = (TextView) v.findViewById(R.id.tvRemark);
                tvMark = (TextView) v.findViewById(R.id.tvMark);
                llFile = (LinearLayout) v.findViewById(R.id.llFile);
                tvFile = (TextView) v.findViewById(R.id.tvFile);
                if(index < timetableStuMarkList.size()){
                    final TimetableStuMark timetableStuMark = timetableStuMarkList.get(index);
                    tvSubject.setText(timetableStuMark.getSubjectName());
                    tvTeacherName.setText(timetableStuMark.getTeacherName());
                    // A null list counts as zero items, both for the counts shown and for the
                    // loops below.
                    int taskCount = timetableStuMark.getTimetableTaskList() != null ? timetableStuMark.getTimetableTaskList().size() : 0;
                    int paperCount = timetableStuMark.getTimetablePaperList() != null ? timetableStuMark.getTimetablePaperList().size() : 0;
                    int homeworkCount = timetableStuMark.getTimetableHomeworkList() != null ? timetableStuMark.getTimetableHomeworkList().size() : 0;
                    int lessonCount = timetableStuMark.getTimetableLessonList() != null ? timetableStuMark.getTimetableLessonList().size() : 0;
                    // Collects every task, paper, homework item and lesson of this cell, tagged 1,
                    // 2, 3 and 4 respectively, for the dialog opened by tapping the cell. It is
                    // final so the click listener can capture it.
                    final List<TimetableInfo> timetableInfoList = new ArrayList<>();
                    // An empty subject name leaves the counts INVISIBLE, so the cell keeps its
                    // space, and attaches no click handlers.
                    if (StringUtil.isNotEmpty(timetableStuMark.getSubjectName())) {
                        llCount.setVisibility(View.VISIBLE);
                        tvTask.setText("任务：" + taskCount);
                        if (timetableStuMark.getTimetableTaskList() != null) {
                            for(Task task : timetableStuMark.getTimetableTaskList()){
                                timetableInfoList.add(new TimetableInfo(task.getId(), task.getName(), task.getStartTime(), task.getEndTime(), 1));
                            }
                        }
                        tvPaper.setText("卷子：" + paperCount);
                        if (timetableStuMark.getTimetablePaperList() != null) {
                            for(Paper paper : timetableStuMark.getTimetablePaperList()){
                                timetableInfoList.add(new TimetableInfo(paper.getId(), paper.getName(), paper.getStartTime(), paper.getEndTime(), 2));
                            }
                        }
                        tvHomework.setText("作业：" + homeworkCount);
                        if (timetableStuMark.getTimetableHomeworkList() != null) {
                            for(Homework homework : timetableStuMark.getTimetableHomeworkList()){
                                timetableInfoList.add(new TimetableInfo(homework.getId(), homework.getName(), homework.getStartTime(), homework.getEndTime(), 3));
                            }
                        }
                        tvLesson.setText("学程：" + lessonCount);
                        if (timetableStuMark.getTimetableLessonList() != null) {
                            for(Lesson lesson : timetableStuMark.getTimetableLessonList()){
                                timetableInfoList.add(new TimetableInfo(lesson.getId(), lesson.getName(), lesson.getStartTime(), lesson.getEndTime(), 4));
                            }
                        }

                        // The remark link appears only when there is remark text, and tapping it
                        // shows that text in a dialog with one close button.
                        if (StringUtil.isNotEmpty(timetableStuMark.getRemark())) {
                            tvRemark.setVisibility(View.VISIBLE);
                            tvRemark.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(TimetableStuMarkActivity.this);
                                    builder.setTitle("说明");
                                    builder.setMessage(timetableStuMark.getRemark());
                                    builder.setPositiveButton("关闭", null);
                                    builder.show();
                                }
                            });
                        } else {
                            tvRemark.setVisibility(View.GONE);
                        }

                        // The stored path is appended to the resource root URL, and the full URL
                        // is passed to DownloadUtil.downloadOrOpen when the file row is tapped.
                        if (StringUtil.isNotEmpty(timetableStuMark.getFilePath())) {
                            llFile.setVisibility(View.VISIBLE);
                            llFile.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    DownloadUtil.downloadOrOpen(TimetableStuMarkActivity.this, AppHttpClient.getResourceRootUrl() +  timetableStuMark.getFilePath());
                                }
                            });
                        } else {
                            llFile.setVisibility(View.GONE);
                        }

                        // A rateable entry shows the average score in its label when one exists,
                        // and tapping it opens the score screen for this entry. Other entries show
                        // only the score in parentheses, or nothing, and get no tap handler.
                        if(timetableStuMark.isCanMark()){
                            if (StringUtil.isNotEmpty(timetableStuMark.getAvgScore())) {
                                tvMark.setText("评分（" + timetableStuMark.getAvgScore() + "分）");
                            }
                            else{
                                tvMark.setText("评分");
                            }
                            tvMark.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    TimetableStuMarkScoreActivity.actionStart(TimetableStuMarkActivity.this, timetableStuMark);
                                }
                            });
                        }
                        else{
                            if (StringUtil.isNotEmpty(timetableStuMark.getAvgScore())) {
                                tvMark.setText("（" + timetableStuMark.getAvgScore() + "分）");
                            }
                            else{
                                tvMark.setText("");
                            }

                        }

                        // Tapping elsewhere in the cell opens a TimetableDialog listing the items
                        // collected above.
                        v.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                TimetableDialog dialog = new TimetableDialog(TimetableStuMarkActivity.this, timetableInfoList, false);
                                dialog.show();

                            }
                        });

                    } else {
                        llCount.setVisibility(View.INVISIBLE);
                    }
                }
                tableRow.addView(v);
                // Incremented for every cell, including empty ones and those past the end of the
                // list, so each position stays matched to its row and column.
                index++;
            }
            tabTimetable.addView(tableRow);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Passes this activity to ProjectApp on every resume, and onDestroy removes it again.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
        // Checked against null so teardown does not unregister a receiver that was never stored.
        if(receiver != null){
            TimetableStuMarkReceiver.unregister(mContext, receiver);
        }
    }
}
