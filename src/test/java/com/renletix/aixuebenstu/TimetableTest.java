/*
 * Tests the timetable and the screens around it: lesson notes, schedules, lesson and teacher
 * marking, and class group scores. Every test runs on a 1280 by 800 dp screen against the school
 * data named below, often edited with schoolWith before login. Each test reaches its screen from
 * the main screen or through AllActivity by function number. It drives the screen with clicks,
 * taps and edits, then checks the toasts and the parameters of requests the school server
 * recorded. Helpers shared with TaskKindsTest find rows, attach photos and catch started
 * activities; firstShown searches a view tree for a visible view.
 */
package com.renletix.aixuebenstu;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

import com.alibaba.fastjson.JSONObject;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.ui.PictureActivity;
import com.renletix.aixuebenstu.ui.PlayVideoActivity;
import com.renletix.aixuebenstu.ui.evaluate.ClassGroupScoreActivity;
import com.renletix.aixuebenstu.ui.evaluate.ScoreStuMarkActivity;
import com.renletix.aixuebenstu.ui.main.AllActivity;
import com.renletix.aixuebenstu.ui.timetable.LessonNoteListActivity;
import com.renletix.aixuebenstu.ui.timetable.ScheduleDetailActivity;
import com.renletix.aixuebenstu.ui.timetable.ScheduleListActivity;
import com.renletix.aixuebenstu.ui.timetable.TimetableActivity;
import com.renletix.aixuebenstu.ui.timetable.TimetableStuMarkActivity;
import com.renletix.aixuebenstu.ui.timetable.TimetableStuMarkScoreActivity;
import com.renletix.aixuebenstu.ui.timetable.receiver.DeleteLessonNoteReceiver;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.ConstantsUtil;
import com.renletix.aixuebenstu.utils.StringUtil;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.Date;

import schoolserver.ServerRequest;

import static com.renletix.aixuebenstu.TaskKindsTest.attached;
import static com.renletix.aixuebenstu.TaskKindsTest.openFunction;
import static com.renletix.aixuebenstu.TaskKindsTest.photo;
import static com.renletix.aixuebenstu.TaskKindsTest.row;
import static com.renletix.aixuebenstu.TaskKindsTest.shows;
import static com.renletix.aixuebenstu.TaskKindsTest.showsText;
import static com.renletix.aixuebenstu.TaskKindsTest.startedForResult;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The timetable and its lesson notes, schedules, marking lessons and teachers, class group scores. */
@Config(qualifiers = "w1280dp-h800dp")
public class TimetableTest extends AppTestCase {

    @Override
    protected String school() {
        // Names the school data file these tests run against.
        return "/timetabletest.json";
    }

    /**
     * The edit removes index 20 before 19 so the second removal is not shifted: removing 19 first
     * would move the old 21 into place and delete it instead.
     */
    @Test
    public void timetableShowsTheWeeksLessonsAndEarlierWeeks() throws IOException {
        // the week's list ends two lessons early: those cells offer no class to enter
        schoolWith(data -> data.getJSONObject("tables").getJSONArray("timetable").fluentRemove(20).fluentRemove(19));
        MainActivity main = loginAsStudent();
        click(main, R.id.llTimeTable);
        TimetableActivity timetable = follow(TimetableActivity.class);
        showsText(timetable, "08:00-08:45");
        ViewGroup third = (ViewGroup) ((ViewGroup) timetable.findViewById(R.id.tabTimetable)).getChildAt(3);
        // These are cells inside the table, so firstShown returns null for them rather than
        // failing; null means no visible class button in the cells that lost their lessons.
        assertNull(firstShown(third.getChildAt(6), R.id.llClass));
        assertNull(firstShown(third.getChildAt(7), R.id.llClass));
        showsText(timetable, "刘老师");
        showsText(timetable, "1任务");
        // The first load asks for the current week by its start day, formatted as yyyy-MM-dd.
        String monday = StringUtil.dateToString(CommonUtils.getWeekStart(new Date()), "yyyy-MM-dd");
        assertEquals(monday, server().requests("/school/GetTimetable").get(0).param("date"));

        click(timetable, R.id.imgPre);
        await("last week", () -> server().requests("/school/GetTimetable").size() == 2);
        // Last week's start is found by taking this week's start, stepping to the day getLastDay
        // gives for it, and taking that day's week start.
        String lastMonday = StringUtil.dateToString(
                CommonUtils.getWeekStart(CommonUtils.getLastDay(CommonUtils.getWeekStart(new Date()))), "yyyy-MM-dd");
        assertEquals(lastMonday, server().requests("/school/GetTimetable").get(1).param("date"));
        // The next arrow shows only while an earlier week is open; back on the current week it is
        // GONE.
        assertEquals(View.VISIBLE, timetable.findViewById(R.id.imgNext).getVisibility());
        click(timetable, R.id.imgNext);
        await("this week again", () -> server().requests("/school/GetTimetable").size() == 3);
        assertEquals(monday, server().requests("/school/GetTimetable").get(2).param("date"));
        assertEquals(View.GONE, timetable.findViewById(R.id.imgNext).getVisibility());
    }

    @Test
    public void todaysLessonNoteNeedsAKeywordAndAFile() throws IOException {
        loginAsStudent();
        TimetableActivity timetable = launch(TimetableActivity.class);
        showsText(timetable, "刘老师");
        View note = firstShown(timetable.findViewById(R.id.tabTimetable), R.id.llNote);
        tap(note);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Save checks the keyword first and the note file second, so each empty field gets its own
        // toast in that order.
        tap(dialog.findViewById(R.id.btnSave));
        awaitToast("请输入关键字");
        ((EditText) dialog.findViewById(R.id.etTitle)).setText("函数图像");
        tap(dialog.findViewById(R.id.btnSave));
        awaitToast("请上传笔记");

        tap(dialog.findViewById(R.id.imgThumbnail));
        Intent picture = startedForResult(timetable, PictureActivity.class);
        // Stands in for PictureActivity's reply: RESULT_OK with the photo's path under "path".
        shadowOf(timetable).receiveResult(picture, Activity.RESULT_OK, new Intent().putExtra("path", photo()));
        attached(dialog.findViewById(R.id.tagFlow1));
        tap(dialog.findViewById(R.id.btnSave));
        awaitToast("保存成功");
        ServerRequest saved = server().requests("/lesson/SaveLessonNote").get(0);
        assertEquals("函数图像", saved.param("title"));
        assertEquals("1", saved.param("lessonTypeId"));
        assertEquals("SUB002", saved.param("subjectCode"));
        assertEquals(CommonUtils.getToday(), saved.param("weekdate"));
        // The saved note refers to the file the app uploaded, by a path under upload/.
        assertTrue(saved.param("NoteFile1").startsWith("upload/"));

        // the title bar's action lists the class's lesson notes
        tap(showsText(timetable, "课堂笔记"));
        showsText(follow(LessonNoteListActivity.class), "现代文阅读笔记");
    }

    @Test
    public void aClosedTimetableNoLongerReloadsWhenANoteIsDeleted() {
        loginAsStudent();
        // Built through a controller so the test can destroy the activity itself.
        org.robolectric.android.controller.ActivityController<TimetableActivity> timetable =
                org.robolectric.Robolectric.buildActivity(TimetableActivity.class).setup();
        showsText(timetable.get(), "刘老师");
        settleRequests();
        timetable.pause().stop().destroy();
        int loads = server().requests("/school/GetTimetable").size();
        // Sent after the destroy; an unchanged load count shows the destroyed screen's receiver no
        // longer reloads the timetable.
        DeleteLessonNoteReceiver.sendBroadcast(app());
        settleRequests();
        assertEquals(loads, server().requests("/school/GetTimetable").size());
    }

    @Test
    public void scheduleOpensFromHomeAndShowsItsChapters() {
        MainActivity main = loginAsStudent();
        click(main, R.id.llSchedule);
        ScheduleListActivity schedules = follow(ScheduleListActivity.class);
        tap(showsText(schedules, "高一语文古诗文专题"));
        ScheduleDetailActivity detail = follow(ScheduleDetailActivity.class);
        showsText(detail, "第二单元 古代诗歌");
        // Only the second unit is shown; the first unit's title appears nowhere in the window.
        assertEquals(null, findText(detail.getWindow().getDecorView(), "第一单元 现代文阅读"));
        assertEquals("SUB001", server().requests("/schedule/GetScheduleList").get(0).param("subjectCode"));
    }

    @Test
    public void scheduleWithoutSubjectsAsksForNoList() throws IOException {
        // An empty subject list before login; with it, the schedule screen never requests a list.
        schoolWith(data -> data.getJSONObject("api").getJSONObject("/schedule/getSubject").put("data", new com.alibaba.fastjson.JSONArray()));
        click(loginAsStudent(), R.id.llSchedule);
        follow(ScheduleListActivity.class);
        settleRequests();
        assertTrue(server().requests("/schedule/GetScheduleList").isEmpty());
    }

    /** The lesson to mark and its marks on this week's Monday, and another teacher's second lesson on the Wednesday before. */
    private void lessonsOfTwoWeeks() throws IOException {
        // This week's start, reused both as the dates written into the data and as the base for
        // last week.
        Date monday = CommonUtils.getWeekStart(new Date());
        String thisWeek = StringUtil.dateToString(monday, "yyyy-MM-dd");
        // Last week's start plus two days of milliseconds (2 × 86400000) is that week's Wednesday.
        String lastWeek = StringUtil.dateToString(new Date(
                CommonUtils.getWeekStart(CommonUtils.getLastDay(monday)).getTime() + 2 * 86400000L), "yyyy-MM-dd");
        // Every score row moves to this week, and the first lesson row gets this week's date, a
        // remark and a file. A clone of that row, with its own id, becomes lesson type 2 of
        // another teacher on last week's Wednesday. The clone is edited after copying, so the
        // first row keeps its own values.
        schoolWith(data -> {
            JSONObject tables = data.getJSONObject("tables");
            tables.getJSONArray("timetableStuMarkScores").forEach(s -> ((JSONObject) s).put("WeekDate", thisWeek));
            JSONObject lesson = tables.getJSONArray("timetableStuMarks").getJSONObject(0)
                    .fluentPut("WeekDate", thisWeek).fluentPut("Remark", "带上课本").fluentPut("FilePath", "video/lesson1.mp4");
            tables.getJSONArray("timetableStuMarks").add(lesson.clone().fluentPut("Id", 2)
                    .fluentPut("WeekDate", lastWeek).fluentPut("LessonTypeId", 2).fluentPut("TeacherId", 2002).fluentPut("TeacherName", "刘老师"));
        });
    }

    @Test
    public void lessonIsMarkedWithScoresUpToTheItemsMaximum() throws IOException {
        lessonsOfTwoWeeks();
        MainActivity main = loginAsStudent();
        clickText(main, "更多");
        openFunction(follow(AllActivity.class), 24);
        TimetableStuMarkActivity lessons = follow(TimetableStuMarkActivity.class);
        showsText(lessons, "陈老师");
        // Last week's lesson stays off this week's table.
        assertNull(findText(lessons.getWindow().getDecorView(), "刘老师"));
        // an empty cell shows no remark nor file; the lesson's open its own
        View tuesday = ((ViewGroup) ((ViewGroup) lessons.findViewById(R.id.tabTimetable)).getChildAt(1)).getChildAt(2);
        assertNull(findText(tuesday, "查看说明"));
        assertNull(findText(tuesday, "附件"));
        tap(showsText(lessons, "查看说明"));
        View remark = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        shows(remark, "带上课本");
        tap(remark, "关闭");
        tap(showsText(lessons, "附件"));
        // The attachment opens the video player with the file's path joined to the resource root.
        assertEquals(AppHttpClient.getResourceRootUrl() + "video/lesson1.mp4",
                awaitStarted(PlayVideoActivity.class).getStringExtra(ConstantsUtil.BUNDLE));
        tap(showsText(lessons, "评分（4.5分）"));
        TimetableStuMarkScoreActivity mark = follow(TimetableStuMarkScoreActivity.class);
        EditText first = (EditText) row(showsText(mark, "教学态度")).findViewById(R.id.etScore);
        first.setText("9");
        click(mark, R.id.tvSave);
        // 9 is refused with a toast and nothing is saved; the saved request checked below is the
        // first one sent.
        awaitToast("分数输入不正确");
        first.setText("4");
        ((EditText) row(showsText(mark, "课堂效果")).findViewById(R.id.etScore)).setText("3");
        click(mark, R.id.tvSave);
        awaitToast("保存成功");
        ServerRequest saved = server().requests("/openclass/SaveTimetableStuMark").get(0);
        assertEquals("2001", saved.param("TeacherId"));
        // Items and scores go as indexed parameters, with the first row's item id 1 paired with
        // Score[0].
        assertEquals("1", saved.param("ItemId[0]"));
        assertEquals("4", saved.param("Score[0]"));
        assertEquals("3", saved.param("Score[1]"));
        assertTrue(mark.isFinishing());

        // the lesson's average takes the marks in; marking again shows the student's own
        tap(showsText(lessons, "评分（4分）"));
        TimetableStuMarkScoreActivity again = follow(TimetableStuMarkScoreActivity.class);
        await("the marks given", () -> "3".contentEquals(
                ((EditText) row(showsText(again, "课堂效果")).findViewById(R.id.etScore)).getText()));
        assertEquals("4", ((EditText) row(showsText(again, "教学态度")).findViewById(R.id.etScore)).getText().toString());

        // the week before shows that week's lesson only, in its day and lesson: Wednesday's second
        click(lessons, R.id.imgPre);
        android.widget.TableLayout table = lessons.findViewById(R.id.tabTimetable);
        // By the same layout as the Tuesday cell, row 2, cell 3 is Wednesday's second lesson,
        // where the cloned lesson belongs.
        await("that week's lesson", () -> findText(((android.widget.TableRow) table.getChildAt(2)).getChildAt(3), "刘老师") != null);
        assertNull(findText(lessons.getWindow().getDecorView(), "陈老师"));
    }

    @Test
    public void teacherIsScoredForTheDay() {
        MainActivity main = loginAsStudent();
        clickText(main, "更多");
        openFunction(follow(AllActivity.class), 23);
        ScoreStuMarkActivity score = follow(ScoreStuMarkActivity.class);
        showsText(score, "陈老师（语文）");
        showsText(score, "教学态度");
        // Saving without changes still posts this teacher, this subject and today's date.
        click(score, R.id.tvSave);
        awaitToast("保存成功");
        ServerRequest saved = server().requests("/openclass/SaveScore").get(0);
        assertEquals("2001", saved.param("teacherId"));
        assertEquals("SUB001", saved.param("subjectCode"));
        assertEquals(CommonUtils.getToday(), saved.param("scoreDate"));
    }

    @Test
    public void theDayBeforeKeepsItsOwnScores() {
        MainActivity main = loginAsStudent();
        clickText(main, "更多");
        openFunction(follow(AllActivity.class), 23);
        ScoreStuMarkActivity score = follow(ScoreStuMarkActivity.class);
        showsText(score, "教学态度");
        // Ticks the first row on today's screen, then moves to the day before and saves there.
        tap(shownRow(score.findViewById(R.id.listview), 0).findViewById(R.id.cbScore));
        click(score, R.id.imgPre);
        settleRequests();
        click(score, R.id.tvSave);
        awaitToast("保存成功");
        ServerRequest saved = server().requests("/openclass/SaveScore").get(0);
        // The save carries the day before's date, and Score[0] is 5 rather than the value of the
        // tick made on today's screen.
        assertEquals(StringUtil.dateToString(CommonUtils.getLastDay(new Date()), "yyyy-MM-dd"), saved.param("scoreDate"));
        assertEquals("5", saved.param("Score[0]"));
    }

    @Test
    public void classGroupsAreScoredByDayAndByLesson() {
        MainActivity main = loginAsStudent();
        clickText(main, "更多");
        AllActivity all = follow(AllActivity.class);
        openFunction(all, 36);
        ClassGroupScoreActivity scores = follow(ClassGroupScoreActivity.class);
        // Spinner positions are sent as the scores: group one at 1 and the untouched group two at
        // 0.
        score(scores, "第一小组").setSelection(1);
        idle();
        click(scores, R.id.tvSave);
        awaitToast("保存成功");
        ServerRequest day = server().requests("/ClassScore/SaveDay").get(0);
        assertEquals("1", day.param("Score[0]"));
        assertEquals("0", day.param("Score[1]"));

        tap(showsText(scores, "过程记分(按课)"));
        await("the lesson's scores", () -> !server().requests("/ClassScore/GetClassGroupScore").isEmpty());
        ServerRequest lesson = server().requests("/ClassScore/GetClassGroupScore").get(0);
        // Switching to the by-lesson tab loads lesson 1 of subject SUB002, and group one's spinner
        // returns to 0.
        assertEquals("1", lesson.param("lesson"));
        assertEquals("SUB002", lesson.param("subjectCode"));
        await("the lesson's groups", () -> score(scores, "第一小组").getSelectedItemPosition() == 0);
        score(scores, "第二小组").setSelection(2);
        idle();
        click(scores, R.id.tvSave);
        await("the lesson's save", () -> !server().requests("/ClassScore/Save").isEmpty());
        // The by-lesson save goes to a different endpoint from the day save, carrying the lesson's
        // subject.
        assertEquals("SUB002", server().requests("/ClassScore/Save").get(0).param("SubjectCode"));

        // opened again, the day's and the lesson's scores are the ones saved
        openFunction(all, 36);
        ClassGroupScoreActivity again = follow(ClassGroupScoreActivity.class);
        await("the day's scores", () -> score(again, "第一小组").getSelectedItemPosition() == 1);
        tap(showsText(again, "过程记分(按课)"));
        await("the lesson's scores", () -> score(again, "第二小组").getSelectedItemPosition() == 2
                && score(again, "第一小组").getSelectedItemPosition() == 0);
    }

    private static Spinner score(Activity scores, String group) {
        // Finds the group's label, takes its row and returns that row's score spinner.
        return (Spinner) row(showsText(scores, group)).findViewById(R.id.spinnerScore);
    }

    /** The first shown view of the id under the root. */
    private static View firstShown(View root, int id) {
        // A depth-first search that checks each view before its children and accepts a view only
        // when its id matches and it is shown.
        if (root.getId() == id && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = firstShown(((ViewGroup) root).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        // A subtree without a match gives null. The search fails only when the root it started
        // from has no parent, so searches inside a table return null instead.
        return root.getParent() == null ? fail(id) : null;
    }

    private static View fail(int id) {
        // The message names the id by its resource entry name rather than its number.
        throw new AssertionError("no shown view " + app().getResources().getResourceEntryName(id));
    }
}
