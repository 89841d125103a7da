/*
 * Covers cloud courses opened from the home tile, their search and subject filters and likes, a
 * recorded course opened from the timetable, and a task's course video. That video stops for a
 * question at its set time and can be downloaded. openCourses and openTaskVideo do the shared
 * setup. row scrolls before reading a row because a ListView holds views only for its visible
 * rows. Downloads run by building DownloadCourseService with Robolectric from the Intent the app
 * recorded, since the framework never starts services by itself. Results are checked through
 * toasts, the server's recorded requests and tables, and the files written to the download path.
 */
package com.renletix.aixuebenstu;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renletix.aixuebenstu.dialog.CourseTimeQuestionDialog;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.model.FuncItem;
import com.renletix.aixuebenstu.service.DownloadCourseService;
import com.renletix.aixuebenstu.ui.PlayVideoActivity;
import com.renletix.aixuebenstu.ui.WebViewActivity;
import com.renletix.aixuebenstu.ui.course.CourseListActivity;
import com.renletix.aixuebenstu.ui.course.PlayDdCourseActivity;
import com.renletix.aixuebenstu.ui.timetable.TimetableActivity;
import com.renletix.aixuebenstu.ui.widget.video.XtPlayer;
import com.renletix.aixuebenstu.utils.ConstantsUtil;
import com.renletix.aixuebenstu.ui.course.CourseTimeQuestionActivity;
import com.renletix.aixuebenstu.ui.main.AllActivity;
import com.renletix.aixuebenstu.ui.main.HomeFragment;
import com.renletix.aixuebenstu.ui.studyinfo.StudyTaskActivity;
import com.renletix.aixuebenstu.ui.task.TaskActivity;
import com.renletix.aixuebenstu.utils.CommonUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import schoolserver.ServerRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Cloud courses, the questions asked inside a course video, downloading a course. */
public class CourseTest extends AppTestCase {
    /**
     * The question text the school data attaches to the task's video. The question dialog and the
     * answers screen must both show it.
     */
    private static final String QUESTION = "通感是把一种感官的感受转移到另一种感官上吗？";

    @Override
    protected String school() {
        return "/coursetest.json";
    }

    /** The list's own rows, without the pull-to-refresh header. */
    static ListAdapter rows(ListView list) {
        ListAdapter adapter = list.getAdapter();
        // Pull-to-refresh adds a header, which wraps the adapter in a HeaderViewListAdapter whose
        // count includes the header. Unwrapping gives the count of real courses.
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    /** The row as the list shows it, scrolled to. */
    static View row(ListView list, int position) {
        // Positions in the list itself count the headers, so the adapter position is shifted by
        // the header count both when scrolling and when picking the child.
        list.setSelection(position + list.getHeaderViewsCount());
        idle();
        // Children exist only for visible rows, so the index is relative to the first visible
        // position. For example, with one header and the list scrolled so that position 1 is
        // first, row 1 is child 1 + 1 - 1 = 1.
        return list.getChildAt(position + list.getHeaderViewsCount() - list.getFirstVisiblePosition());
    }

    private CourseListActivity openCourses() {
        MainActivity main = loginAsStudent();
        tap(fragment(main, HomeFragment.class).getView().findViewById(R.id.llCourse));
        CourseListActivity list = follow(CourseListActivity.class);
        // The rows appearing shows that the first list answer has arrived. settleRequests then
        // lets any further list requests finish before a test starts.
        await("the school's courses", () -> rows(courseList(list)).getCount() > 0);
        settleRequests();
        return list;
    }

    private static ListView courseList(CourseListActivity list) {
        // PullToRefreshListView wraps the real ListView, and getRefreshableView returns it.
        return ((PullToRefreshListView) list.findViewById(R.id.listView)).getRefreshableView();
    }

    @Test
    public void theCourseTileListsTheCoursesAndACourseOpensAsItsPage() throws Exception {
        CourseListActivity list = openCourses();
        ListView rows = courseList(list);
        // the spinners' first selections load the list too: every answer is in
        settleRequests();
        assertEquals(2, rows(rows).getCount());
        assertEquals("函数的概念", text(row(rows, 0), R.id.tvCourseName));
        assertEquals("刘老师", text(row(rows, 0), R.id.tvUserName));
        assertEquals("现代文阅读方法", text(row(rows, 1), R.id.tvCourseName));

        tap(row(rows, 0));
        Intent page = awaitStarted(WebViewActivity.class);
        // The first row is course 502. It opens as a web page whose address under the resource
        // root is passed in the bundle extra.
        String url = AppHttpClient.getResourceRootUrl() + "/home/show/502";
        assertEquals(url, page.getStringExtra("bundle"));
        WebViewActivity web = launch(WebViewActivity.class, page);
        assertEquals(url, shadowOf((android.webkit.WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
        // Checks the page the web view was actually served, not just the address it loaded.
        String served = servedPage(web.findViewById(R.id.webView));
        assertTrue(served, served.contains("<h3>函数的概念</h3>") && served.contains("刘老师"));
    }

    @Test
    public void searchTextAndSubjectFilterTheCourses() {
        CourseListActivity list = openCourses();
        ListView rows = courseList(list);
        // Clearing first makes the next list request the search's own request.
        server().clearRequests();
        ((TextView) list.findViewById(R.id.etSearch)).setText("函数");
        click(list, R.id.btnSearch);
        await("the search", () -> !server().requests("/course/GetCourseList").isEmpty() && rows(rows).getCount() == 1);
        assertEquals("函数", last("/course/GetCourseList").param("UserNameOrCourseName"));
        assertEquals("函数的概念", text(row(rows, 0), R.id.tvCourseName));

        ((TextView) list.findViewById(R.id.etSearch)).setText("");
        server().clearRequests();
        // position 0 asks to choose; the student's subjects follow: 语文, 数学, 英语
        Spinner subjects = list.findViewById(R.id.spinnerSubject);
        subjects.setSelection(1);
        // Running the main looper 100 ms ahead lets the spinner's selection callback run before
        // the test starts polling.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        await("the subject's courses", () -> !server().requests("/course/GetCourseList").isEmpty()
                && rows(rows).getCount() == 1 && "现代文阅读方法".equals(text(row(rows, 0), R.id.tvCourseName)));
        // Selection 1 is the first of the student's subjects, sent as subjectCode SUB001.
        assertEquals("SUB001", last("/course/GetCourseList").param("subjectCode"));

        ((TextView) list.findViewById(R.id.etSearch)).setText("物理");
        click(list, R.id.btnSearch);
        // A search with no match shows the no-data toast and the empty view.
        awaitToast("暂无数据");
        assertEquals(View.VISIBLE, list.findViewById(R.id.llEmpty).getVisibility());
    }

    @Test
    public void aLikeIsCountedByTheServerAndShown() {
        CourseListActivity list = openCourses();
        ListView rows = courseList(list);
        // Row 1 is course 501. Its like goes to the server, the shown count becomes 4, and the
        // server's courses table stores the same count.
        tap(row(rows, 1).findViewById(R.id.llUp));
        await("the like", () -> "4".equals(text(row(rows, 1), R.id.tvUpCount)));
        assertEquals("501", server().requests("/course/upCourse").get(0).param("courseId"));
        assertEquals(4, ((com.alibaba.fastjson.JSONArray) server().table("courses")).getJSONObject(0).getIntValue("UpCount"));
    }

    /** Every view under the root with the id. */
    static void collect(View view, int id, java.util.List<View> found) {
        // Unlike ChatTest.find, this walks the whole tree and collects every match, starting with
        // the root itself.
        if (view.getId() == id) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
    }

    @Test
    public void aRecordedCourseOfTheTimetableOpensPausedAndPlaysWhereItIsSent() {
        MainActivity main = loginAsStudent();
        tap(fragment(main, HomeFragment.class).getView().findViewById(R.id.llTimeTable));
        TimetableActivity timetable = follow(TimetableActivity.class);
        java.util.List<View> courses = new java.util.ArrayList<>();
        await("the timetable's recorded course", () -> {
            // The list is cleared on each poll so that repeated passes do not pile up duplicates.
            // Only visible views count, since timetable cells without a recorded course keep the
            // view hidden.
            courses.clear();
            collect(timetable.getWindow().getDecorView(), R.id.tvRelativeDdCourse, courses);
            courses.removeIf(v -> v.getVisibility() != View.VISIBLE);
            return !courses.isEmpty();
        });
        tap(courses.get(0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The tap shows a dialog listing the course's entries. The test opens the last entry.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView entries = dialog.findViewById(R.id.lvList);
        int last = entries.getAdapter().getCount() - 1;
        tap(row(entries, last));

        PlayDdCourseActivity play = follow(PlayDdCourseActivity.class);
        assertEquals("钉钉实录：函数的单调性", ((TextView) play.findViewById(R.id.titlebar_title)).getText().toString());
        XtPlayer player = play.findViewById(R.id.xtplay);
        // The recorded course plays from the resource root's video path. It opens paused.
        assertEquals(AppHttpClient.getResourceRootUrl() + "video/dd505.mp4", player.getVideoFile().getFilePath());
        assertFalse(player.isPlay);

        // the full-screen player hands its position back when it closes
        play.sendBroadcast(new Intent("com.renletix.aixuebenstu.ACTION_SWITCH_TO_PLAY")
                .putExtra(ConstantsUtil.BUNDLE_VIDEO_CURRENT_POSITION, 30000));
        idle();
        assertTrue(player.isPlay);
        assertEquals(30000, player.getCurrentPosition());
    }

    // ---- the course video of a task: its questions and its download ----

    /** Opens the study task list from "all functions", then the task whose video holds a question. */
    private TaskActivity openTaskVideo() {
        // Every media source reports a 600000 ms duration and no preparation delay. The player can
        // therefore start at once and run long enough to reach the question's time.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
        loginAsStudent();
        AllActivity all = launch(AllActivity.class);
        // The all-functions item click is called directly with the study task FuncItem instead of
        // tapping the grid.
        all.onItemClick(new FuncItem(app().getString(R.string.home_study_task), 0, 0, FuncItem.HOME_STUDY_TASK));
        StudyTaskActivity tasks = follow(StudyTaskActivity.class);
        ListView list = tasks.findViewById(R.id.listview);
        await("the tasks", () -> list.getAdapter().getCount() > 0);
        tap(row(list, 0));
        // The task screen is started for a result, so its Intent comes from the result queue.
        Intent open = shadowOf(tasks).getNextStartedActivityForResult().intent;
        TaskActivity task = launch(TaskActivity.class, open);
        // The player view is added only after the task's data arrives, so the test waits for it
        // before idling.
        await("the task's video", () -> task.findViewById(R.id.xtplay) != null);
        idle();
        return task;
    }

    /** Plays the video until the player's clock passes the question's time. */
    private static CourseTimeQuestionDialog playUntilTheQuestion(TaskActivity task) {
        tap(task.findViewById(R.id.img_play));
        await("the video playing", () -> {
            // Each poll moves the main looper 500 ms ahead, which advances the player's clock
            // until the question dialog shows.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return ShadowDialog.getLatestDialog() instanceof CourseTimeQuestionDialog;
        });
        return (CourseTimeQuestionDialog) ShadowDialog.getLatestDialog();
    }

    private static void choose(Dialog dialog, String option) {
        View content = findText(dialog.getWindow().getDecorView(), option);
        assertNotNull("option " + option, content);
        // The option's text and its CheckBox share a parent row. The CheckBox is found there and
        // tapped to choose the option.
        ViewGroup row = (ViewGroup) content.getParent();
        tap(((CheckBox) row.findViewById(R.id.rbItem)));
        idle();
    }

    @Test
    public void aQuestionAtItsTimeHoldsTheVideoUntilItIsAnswered() {
        TaskActivity task = openTaskVideo();
        CourseTimeQuestionDialog dialog = playUntilTheQuestion(task);
        assertTrue(dialog.isShowing());
        assertNotNull(findText(dialog.getWindow().getDecorView(), QUESTION));

        // Saving with nothing chosen only shows a toast and sends no answer.
        tap(dialog.findViewById(R.id.tvSave));
        idle();
        awaitToast("请选择答案");
        assertTrue(server().requests("/course/SaveCourseTimeQuestionAnswer").isEmpty());

        choose(dialog, "是");
        tap(dialog.findViewById(R.id.tvSave));
        idle();
        await("the saved answer", () -> dialog.findViewById(R.id.tvGo).getVisibility() == View.VISIBLE);
        // The answer is saved against task 201 as sourceType 1 for question 71. The chosen option
        // is sent as T, and it is the right answer.
        ServerRequest saved = server().requests("/course/SaveCourseTimeQuestionAnswer").get(0);
        assertEquals("201", saved.param("sourceId"));
        assertEquals("1", saved.param("sourceType"));
        assertEquals("71", saved.param("questionId"));
        assertEquals("T", saved.param("result"));
        assertEquals("true", saved.param("isRight"));
        // Once saved, the save button hides and the continue button shows. Continuing closes the
        // dialog and, with every answer right, shows the all-correct toast.
        assertEquals(View.GONE, dialog.findViewById(R.id.tvSave).getVisibility());

        tap(dialog.findViewById(R.id.tvGo));
        idle();
        assertFalse(dialog.isShowing());
        awaitToast("恭喜，全部答对");
    }

    @Test
    public void theVideosAnswersOpenFromItsButton() {
        TaskActivity task = openTaskVideo();
        // Before any question has been answered, the answers button only shows a toast.
        click(task, R.id.ivCourseTimeQuestion);
        awaitToast("暂无回答的问题");

        CourseTimeQuestionDialog dialog = playUntilTheQuestion(task);
        choose(dialog, "否");
        tap(dialog.findViewById(R.id.tvSave));
        idle();
        await("the saved answer", () -> dialog.findViewById(R.id.tvGo).getVisibility() == View.VISIBLE);
        tap(dialog.findViewById(R.id.tvGo));
        idle();
        // The chosen option is the wrong answer, so continuing must not show the all-correct
        // toast.
        assertFalse(ShadowToast.showedToast("恭喜，全部答对"));

        click(task, R.id.ivCourseTimeQuestion);
        CourseTimeQuestionActivity answers = follow(CourseTimeQuestionActivity.class);
        // The answers screen asks for task 201's answers. Its title is the course's name followed
        // by a fixed suffix.
        assertEquals("201", last("/course/GetCourseTimeQuestionAnswer").param("sourceId"));
        assertEquals("现代文阅读方法 - 微课问题答题详细",
                ((TextView) answers.findViewById(R.id.titlebar_title)).getText().toString());
        View shown = answers.findViewById(R.id.llQuestion);
        assertNotNull(findText(shown, QUESTION));
    }

    private static Intent nextDownload() {
        Intent next;
        // Each call takes one recorded service start off the queue, so other services are skipped
        // and consumed. The loop returns null once the queue is empty.
        while ((next = shadowOf(app()).getNextStartedService()) != null) {
            if (next.getComponent().getClassName().equals(DownloadCourseService.class.getName())) {
                return next;
            }
        }
        return null;
    }

    @Test
    public void aDownloadedCourseIsSavedUnderItsNameAndOpened() throws Exception {
        TaskActivity task = openTaskVideo();
        click(task, R.id.ivDownload);
        awaitToast("已加入下载列表");
        Intent start = nextDownload();
        assertNotNull(start);
        // The download is the task's course 501 video under the resource root.
        assertEquals(AppHttpClient.getResourceRootUrl() + "video/course501.mp4", start.getStringExtra("fileurl"));
        // While the first download is still pending, a second tap starts nothing and only shows a
        // toast.
        click(task, R.id.ivDownload);
        awaitToast("已有微课正在下载，请耐心等待");

        // The service is built from the recorded Intent and given start id 1.
        Robolectric.buildService(DownloadCourseService.class, start).create().startCommand(0, 1);
        // The file is saved under the course's name with .mp4 added. When the download ends, the
        // progress view hides and the saved video opens in PlayVideoActivity.
        awaitToast("现代文阅读方法.mp4下载成功");
        File saved = new File(CommonUtils.getDownloadPath(), "现代文阅读方法.mp4");
        assertTrue(new String(Files.readAllBytes(saved.toPath()), "UTF-8").contains("course501 video"));
        assertEquals(View.GONE, task.findViewById(R.id.tvProgress).getVisibility());
        awaitStarted(PlayVideoActivity.class);

        // a second tap opens the saved file instead of downloading it again
        click(task, R.id.ivDownload);
        awaitStarted(PlayVideoActivity.class);
        // No new download start was recorded by the second tap.
        assertEquals(null, nextDownload());
    }

    @Test
    public void aSecondDownloadStartedMeanwhileLeavesTheFirstItsName() throws Exception {
        // One service instance gets two starts, ids 1 and 2, each with its own URL and name. The
        // first file must still hold course 501's content under its own name.
        Robolectric.buildService(DownloadCourseService.class, new Intent(app(), DownloadCourseService.class)
                        .putExtra("fileurl", AppHttpClient.getResourceRootUrl() + "video/course501.mp4")
                        .putExtra("filename", "现代文阅读方法"))
                .create().startCommand(0, 1)
                .withIntent(new Intent(app(), DownloadCourseService.class)
                        .putExtra("fileurl", AppHttpClient.getResourceRootUrl() + "video/course502.mp4")
                        .putExtra("filename", "函数的概念"))
                .startCommand(0, 2);
        await("both downloads", () -> ShadowToast.showedToast("现代文阅读方法.mp4下载成功")
                && ShadowToast.showedToast("函数的概念.mp4下载成功"));
        File first = new File(CommonUtils.getDownloadPath(), "现代文阅读方法.mp4");
        assertTrue(new String(Files.readAllBytes(first.toPath()), "UTF-8").contains("course501 video"));
    }

    @Test
    public void aFailedDownloadLeavesNoFile() {
        // The file is absent from the server, so the service reports the failure by name and
        // leaves no file at the download path.
        Intent start = new Intent(app(), DownloadCourseService.class)
                .putExtra("fileurl", AppHttpClient.getResourceRootUrl() + "video/missing.mp4")
                .putExtra("filename", "缺失的微课");
        Robolectric.buildService(DownloadCourseService.class, start).create().startCommand(0, 1);
        await("the failure", () -> ShadowToast.showedToast("缺失的微课.mp4下载失败"));
        assertFalse(new File(CommonUtils.getDownloadPath(), "缺失的微课.mp4").exists());
    }
}
