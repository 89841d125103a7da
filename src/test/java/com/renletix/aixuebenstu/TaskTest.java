/*
 * Robolectric tests that drive the student app's task screens against a scripted school server
 * loaded from a JSON data file, checking both the views and the requests and tables that server
 * records. Each test logs in, opens the task list from the main screen, and from there reaches the
 * task, exam, question and comment screens. Each screen is reached by taking the intent the
 * previous activity started and launching it by hand. Results travel back the same way through
 * receiveResult. The private helpers walk view trees, advance the main looper, wait on the
 * server's request log and read its tables.
 */
package com.renletix.aixuebenstu;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.renletix.aixuebenstu.model.task.Task;
import com.renletix.aixuebenstu.ui.task.TaskActivity;
import com.renletix.aixuebenstu.ui.task.TaskExamActivity;
import com.renletix.aixuebenstu.ui.task.TaskGroupQuestionListActivity;
import com.renletix.aixuebenstu.ui.task.TaskListActivity;
import com.renletix.aixuebenstu.ui.task.TaskQuestionCommentActivity;
import com.renletix.aixuebenstu.ui.task.TaskQuestionCommentListActivity;
import com.renletix.aixuebenstu.utils.ConstantsUtil;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.List;

import schoolserver.ServerRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The task list, a task with its resources and video, notes and feedback, the task exam, comments. */
// the students' tablet screen
@Config(qualifiers = "w1280dp-h800dp")
public class TaskTest extends AppTestCase {
    /**
     * The task name that most tests look rows up by; the assertions show the server knows this
     * task as id 201.
     */
    private static final String READING = "现代文阅读训练";

    /**
     * Set only by the watch-time test, which keeps the controller to pause and resume the main
     * screen; every other test leaves it null, hence the check in closeMain.
     */
    private ActivityController<MainActivity> mainController;

    @Override
    protected String school() {
        // The data file the scripted school is built from; the assertions rely on it holding task
        // 201, subject SUB002 and one existing question comment.
        return "/task.json";
    }

    @After
    public void closeMain() {
        if (mainController != null) {
            // Running the main activity through pause, stop and destroy ends its lifecycle so it
            // cannot outlive the test.
            mainController.pause().stop().destroy();
        }
        // the tests change the school: the next one starts from the data file again
        stopSchool();
    }

    @Test
    public void taskListShowsTheTasksAndATaskOpensWithItsResources() {
        TaskListActivity list = openTaskList(loginAsStudent());
        ListView tasks = list.findViewById(R.id.listview);
        View row = row(tasks, READING);
        assertEquals("陈老师", text(row, R.id.teacher));
        assertEquals("去反馈", text(row, R.id.tvFeedback));

        TaskActivity task = openTask(list, READING);
        assertEquals(READING, text(task.getWindow().getDecorView(), R.id.titlebar_title));
        assertEquals("问答测练（2题）", text(task.getWindow().getDecorView(), R.id.exam));
        // findText searches the whole decor view, so a marker anywhere on the screen counts.
        assertNotNull("the video tab is marked unwatched", findText(task.getWindow().getDecorView(), "未观看"));

        click(task, R.id.watchOther);
        frames();
        View document = findText(task.findViewById(R.id.containerLeft), "阅读材料.txt");
        assertNotNull("the task's document is listed", document);
        // The thumbnail is a sibling of the name text, so the search goes through the found text's
        // parent.
        tap(((View) document.getParent()).findViewById(R.id.imgThumbnail));
        // Passing means tapping the thumbnail made the app request the document's path from the
        // server.
        await("the document's download", () -> !server().requests("/doc/reading.txt").isEmpty());
    }

    @Test
    public void aStudentWithoutSubjectsStillGetsTheTaskList() throws Exception {
        // The subject endpoint answers with an empty data array; the test passes as long as
        // openTaskList still gets at least one row.
        schoolWith(data -> data.getJSONObject("api").getJSONObject("/task/getSubject").put("data", new JSONArray()));
        openTaskList(loginAsStudent());
    }

    @Test
    public void statusTabsAndSubjectsFilterTheList() {
        TaskListActivity list = openTaskList(loginAsStudent());
        ListView tasks = list.findViewById(R.id.listview);

        tap(list, "已完成（1）");
        await("the finished task", () -> names(tasks).equals("古诗文默写"));
        // The finished tab sends status 2, the same value task 201 holds once it is finished in
        // the exam test.
        assertEquals("2", last("/task/GetTaskList").param("status"));

        tap(list, "数学");
        // The subject tap is confirmed through the next list request's subjectCode before the
        // status tab narrows the rows.
        await("the tasks of 数学", () -> "SUB002".equals(last("/task/GetTaskList").param("subjectCode")));
        tap(list, "进行中");
        await("the started task of 数学", () -> names(tasks).equals("函数的概念预习"));
    }

    @Test
    public void anotherSubjectDropsTheFolderChosenBefore() {
        TaskListActivity list = openTaskList(loginAsStudent());
        tap(list, "高一(1)班语文");
        await("the group's folders", () -> findText(list.getWindow().getDecorView(), "第一单元") != null);
        tap(list, "第一单元");
        await("the tasks of the folder", () -> "1".equals(last("/task/GetTaskList").param("folderId")));
        tap(list, "数学");
        await("the tasks of 数学", () -> "SUB002".equals(last("/task/GetTaskList").param("subjectCode")));
        // The folder id sent after the folder tap must be absent, so param gives null, once
        // another subject is chosen.
        assertNull(last("/task/GetTaskList").param("folderId"));
    }

    @Test
    public void feedbackNoteAndQuestionReachTheServerAndEmptyOnesAreRefused() throws IOException {
        TaskListActivity list = openTaskList(loginAsStudent());
        TaskActivity task = openTask(list, READING);
        click(task, R.id.showEditArea);

        // The first save has no text and no file; the confirm dialog still appears, and the
        // refusal comes as a toast after confirming.
        save(task);
        confirm("确定");
        awaitToast("请输入反馈内容或上传附件");
        type(task, "已读完材料");
        // attach returns only after the upload request is seen, so the save that follows carries
        // the uploaded file.
        attach(task);
        save(task);
        confirm("确定");
        awaitToast("反馈提交成功");
        ServerRequest feedback = last("/task/SaveFeedback");
        assertEquals("已读完材料", feedback.param("FeedbackContent"));
        assertEquals("201", feedback.param("taskId"));

        // After a tab switch, type writes into the first shown editor under containerRight, which
        // is now the note tab's editor.
        click(task, R.id.myNote);
        type(task, "注意段落大意");
        save(task);
        confirm("确定");
        awaitToast("笔记提交成功");
        assertEquals("注意段落大意", last("/task/SaveTaskNote").param("content"));

        click(task, R.id.myQuestion);
        type(task, "第二段怎么概括？");
        attach(task);
        save(task);
        confirm("确定");
        awaitToast("问题提交成功");
        assertEquals("第二段怎么概括？", last("/task/saveTaskQuestion").param("AskContent"));

        // the files come back with the feedback and with the question
        TaskActivity again = openTask(list, READING);
        click(again, R.id.showEditArea);
        // One tag, matching the one file attached to the feedback above.
        assertEquals(1, ((ViewGroup) again.findViewById(R.id.tagFlow)).getChildCount());
        // The question link sits on the list row, not on the task screen.
        tap(row(list.findViewById(R.id.listview), READING).findViewById(R.id.tvQuestionComment));
        TaskGroupQuestionListActivity questions = follow(TaskGroupQuestionListActivity.class);
        awaitText(questions, "问题：第二段怎么概括？");
        tap(questions, "评论");
        TaskQuestionCommentListActivity question = follow(TaskQuestionCommentListActivity.class);
        awaitText(question, "第二段怎么概括？");
        // isShown is true only if the view and all its ancestors are visible.
        assertTrue(question.findViewById(R.id.llQuestionFile).isShown());
    }

    @Test
    public void finishingTakesTheExamFirstThenLeavesTheList() throws IOException {
        TaskListActivity list = openTaskList(loginAsStudent());
        // Launched by hand instead of through openTask so that taskIntent is kept for handing the
        // task's result back to the list.
        Intent taskIntent = startedFromList(list, READING);
        TaskActivity task = launch(TaskActivity.class, taskIntent);
        await("the task", () -> !server().requests("/task/getTask").isEmpty());
        settleRequests();

        click(task, R.id.finish);
        confirm("前往测练");
        // The first finish only offers the exam; no finish request has been sent yet.
        assertTrue(server().requests("/task/finishTask").isEmpty());
        // The exam is started for result, and its intent is kept to deliver that result back to
        // the task.
        Intent examIntent = shadowOf(task).getNextStartedActivityForResult().intent;
        TaskExamActivity exam = launch(TaskExamActivity.class, examIntent);
        LinearLayout items = exam.findViewById(R.id.llExam);
        await("the exam items", () -> items.getChildCount() == 2);

        tap(items.getChildAt(0).findViewById(R.id.tvA));
        await("the choice saved", () -> !server().requests("/task/SaveTaskExamItemAnswer").isEmpty());
        assertEquals("A", last("/task/SaveTaskExamItemAnswer").param("result"));
        click(exam, R.id.save);
        // Saving while the second item has no file answer is refused.
        awaitToast("请设置第2答案附件");

        tap(items.getChildAt(1).findViewById(R.id.tvBrowser));
        Intent browser = shadowOf(exam).getNextStartedActivityForResult().intent;
        // The file browser's reply is simulated with RESULT_OK and the path of a freshly written
        // file.
        shadowOf(exam).receiveResult(browser, Activity.RESULT_OK, new Intent().putExtra("path", answerFile()));
        awaitToast("上传成功");
        await("the file answer saved", () -> server().requests("/task/SaveTaskExamItemAnswer").size() == 2);
        assertTrue(last("/task/SaveTaskExamItemAnswer").param("resultFile").startsWith("upload/"));

        click(exam, R.id.save);
        // The save button going GONE is the sign that the exam was submitted.
        await("the exam submitted", () -> exam.findViewById(R.id.save).getVisibility() == View.GONE);
        // Both item ids are sent, joined by a comma in item order.
        assertEquals("1,2", last("/task/SaveExamWithShowResult").param("examItemId"));
        exam.onBackPressed();
        // The exam's result code and intent are handed to the task as the system would do when the
        // exam closes.
        shadowOf(task).receiveResult(examIntent, shadowOf(exam).getResultCode(), shadowOf(exam).getResultIntent());

        // With the exam done, the second finish goes through and closes the task.
        click(task, R.id.finish);
        await("the task finished", task::isFinishing);
        assertEquals("201", last("/task/finishTask").param("id"));
        // The request count is taken before the result is delivered, so the wait below passes only
        // on a new reload.
        int lists = server().requests("/task/GetTaskList").size();
        shadowOf(list).receiveResult(taskIntent, shadowOf(task).getResultCode(), null);
        await("the list reloaded", () -> server().requests("/task/GetTaskList").size() > lists);
        awaitToast("暂无数据");
        assertEquals(2, task(201).getIntValue("Status"));
    }

    @Test
    public void watchedVideoAndWatchTimeReachTheServer() {
        // The login is done by hand instead of through loginAsStudent, so the main activity can be
        // built with a controller the test keeps.
        LoginActivity login = launch(LoginActivity.class);
        ((TextView) login.findViewById(R.id.phone)).setText(STUDENT);
        ((TextView) login.findViewById(R.id.password)).setText(PASSWORD);
        click(login, R.id.login);
        // setup runs the main activity from create through resume, using the intent the login
        // started.
        mainController = Robolectric.buildActivity(MainActivity.class, awaitStarted(MainActivity.class)).setup();
        TaskListActivity list = openTaskList(mainController.get());
        TaskActivity task = openTask(list, READING);

        // what the player broadcasts while the course plays (every 5 s) and when it has been watched
        for (int i = 0; i < 2; i++) {
            // Two reports of 5 each; the server should later receive their sum, 5 + 5 = 10, for
            // both the total and the active time.
            task.sendBroadcast(new Intent("com.renletix.aixuebenstu.ACTION_WATCH_TIME")
                    .putExtra(ConstantsUtil.BUNDLE_VIDEO_ID, 501L).putExtra(ConstantsUtil.BUNDLE_VIDEO_TYPE, 1)
                    .putExtra(ConstantsUtil.BUNDLE_VIDEO_TIME, 5).putExtra(ConstantsUtil.BUNDLE_VIDEO_ACTIVE_TIME, 5));
        }
        task.sendBroadcast(new Intent("com.renletix.aixuebenstu.ACTION_FINISH_PLAY_VIDEO")
                .putExtra(ConstantsUtil.BUNDLE_VIDEO_ID, 501L).putExtra(ConstantsUtil.BUNDLE_VIDEO_TYPE, 1));
        // The finish broadcast alone is enough to make the task screen mark the course as watched.
        await("the course marked watched", () -> !server().requests("/task/FinishCourse").isEmpty());
        assertEquals("501", last("/task/FinishCourse").param("courseId"));

        // back on the main screen the stored watch time is sent
        mainController.pause().resume();
        await("the watch time", () -> !server().requests("/task/UpdateWatchTime").isEmpty());
        ServerRequest watch = last("/task/UpdateWatchTime");
        assertEquals("10", watch.param("WatchTime"));
        assertEquals("10", watch.param("ActiveWatchTime"));
        assertEquals("201", watch.param("taskId"));
        // The server's own tasks table must hold the 10 as well, not only the request.
        await("the task's watch time", () -> task(201).getIntValue("WatchTime") == 10);

        TaskActivity again = openTask(list, READING);
        // The reopened task no longer shows the unwatched marker anywhere on its screen.
        assertNull("the course counts as watched", findText(again.getWindow().getDecorView(), "未观看"));
    }

    @Test
    public void questionCommentsAreListedAndAdded() {
        TaskListActivity list = openTaskList(loginAsStudent());
        tap(row(list.findViewById(R.id.listview), READING).findViewById(R.id.tvQuestionComment));
        TaskGroupQuestionListActivity questions = follow(TaskGroupQuestionListActivity.class);
        awaitText(questions, "问题：第三段的中心句是哪一句？");
        tap(questions, "评论");
        TaskQuestionCommentListActivity comments = follow(TaskQuestionCommentListActivity.class);
        awaitText(comments, "我也有同样的疑问。");

        // The comment list has its own button with the same label, which opens the screen for
        // adding a comment.
        tap(comments, "评论");
        TaskQuestionCommentActivity add = follow(TaskQuestionCommentActivity.class);
        click(add, R.id.btnSave);
        awaitToast("请输入内容或上传附件");
        ((EditText) add.findViewById(R.id.etCommentContent)).setText("应该是第一句。");
        click(add, R.id.btnSave);
        awaitToast("添加成功");
        assertEquals("应该是第一句。", last("/task/SaveQuestionComment").param("content"));
        // One comment came from the data file and one was just added, giving 2.
        assertEquals(2, ((JSONArray) server().table("taskQuestionComments")).size());
        // After a successful save, the add screen finishes itself.
        assertTrue(add.isFinishing());
    }

    // ---- the way there

    private TaskListActivity openTaskList(MainActivity main) {
        idle();
        click(main, R.id.rlTask);
        TaskListActivity list = follow(TaskListActivity.class);
        ListView tasks = list.findViewById(R.id.listview);
        // Waits for at least one row; a list that stays empty makes every test time out here.
        await("the tasks", () -> tasks.getAdapter().getCount() > 0);
        return list;
    }

    private Intent startedFromList(TaskListActivity list, String name) {
        ListView tasks = list.findViewById(R.id.listview);
        View row = row(tasks, name);
        int position = tasks.getPositionForView(row);
        // Clicks with the row's real position and id, as a user's tap would; the list starts the
        // task for result, and the intent is returned without launching it.
        tasks.performItemClick(row, position, tasks.getItemIdAtPosition(position));
        return shadowOf(list).getNextStartedActivityForResult().intent;
    }

    private TaskActivity openTask(TaskListActivity list, String name) {
        // Counting the loads first lets the wait pass only on this launch's request, even when the
        // task was already opened earlier in the test.
        int loads = server().requests("/task/getTask").size();
        TaskActivity task = launch(TaskActivity.class, startedFromList(list, name));
        await("the task", () -> server().requests("/task/getTask").size() > loads);
        settleRequests();
        frames();
        return task;
    }

    // ---- helpers

    /** Runs the frames that are due, so new views are measured and laid out. */
    static void frames() {
        // Advances the paused main looper by 50 ms, running posted and delayed work that falls due
        // in that window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** The list row of the task, scrolled into view. */
    private static View row(ListView list, String name) {
        // Runs due frames first so the adapter's rows are laid out before they are scanned.
        frames();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof Task && name.equals(((Task) item).getName())) {
                list.setSelection(i);
                frames();
                // After setSelection the row is among the visible children, at its position minus
                // the first visible one; for example, position 7 with 5 first visible gives child
                // 2.
                View row = list.getChildAt(i - list.getFirstVisiblePosition());
                assertNotNull("row of " + name, row);
                return row;
            }
        }
        throw new AssertionError("no row of " + name);
    }

    private static String names(ListView list) {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // The names are joined by commas in adapter order, so a test can compare the whole
            // list with one string.
            names.append(names.length() > 0 ? "," : "").append(((Task) list.getAdapter().getItem(i)).getName());
        }
        return names.toString();
    }

    /** Clicks the button of the showing dialog that has it. */
    static void confirm(String button) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Searches from the most recently shown dialog backwards, skipping dismissed ones, so the
        // newest showing dialog with that button wins.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            View view = dialogs.get(i).isShowing() ? findText(dialogs.get(i).getWindow().getDecorView(), button) : null;
            if (view != null) {
                tap(view);
                idle();
                return;
            }
        }
        throw new AssertionError("no dialog button " + button);
    }

    /** The edit panel's save button (the tab's fragment may hold a view of the same id). */
    private static void save(TaskActivity task) {
        tap(task.findViewById(R.id.llBtn).findViewById(R.id.btnSave));
        idle();
    }

    /** Waits until a view of the activity shows the text. */
    static void awaitText(Activity activity, String text) {
        // The frames run inside the condition, so views added since the last check are laid out
        // before each search.
        await(text, () -> {
            frames();
            return findText(activity.getWindow().getDecorView(), text) != null;
        });
    }

    /** Attaches a file to the edit panel, as the picker hands it back, once it is uploaded. */
    private static void attach(TaskActivity task) throws IOException {
        int uploads = server().requests("/upload/UploadFile").size();
        click(task, R.id.btnPicture);
        // The picker the button started is answered with RESULT_OK and a path extra.
        shadowOf(task).receiveResult(shadowOf(task).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("path", answerFile()));
        await("the upload", () -> server().requests("/upload/UploadFile").size() > uploads);
        settleRequests();
    }

    /** Types into the editor of the edit panel's current tab. */
    private static void type(TaskActivity task, String text) {
        frames();
        EditText editor = find(task.findViewById(R.id.containerRight), EditText.class);
        assertNotNull("an editor", editor);
        editor.setText(text);
    }

    private static <V extends View> V find(View view, Class<V> type) {
        // isShown skips the hidden editors of other tabs; the search is depth-first and returns
        // the first match.
        if (type.isInstance(view) && view.isShown()) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static JSONObject task(long id) {
        // Scans the server's tasks table by Id and fails the test instead of returning null.
        for (Object item : (JSONArray) server().table("tasks")) {
            if (((JSONObject) item).getLongValue("Id") == id) {
                return (JSONObject) item;
            }
        }
        throw new AssertionError("no task " + id);
    }

    private static String answerFile() throws IOException {
        // Rewrites the file in the app's files directory on every call and returns its path for
        // the "path" extra.
        File file = new File(app().getFilesDir(), "answer.txt");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("第二题的答案".getBytes("UTF-8"));
        }
        return file.getPath();
    }
}
