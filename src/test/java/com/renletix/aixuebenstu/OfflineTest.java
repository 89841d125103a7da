/*
 * Tests what the student downloaded online and later opens from the login screen's offline entry
 * after stopSchool, plus papers handed in as photos, against a stub server seeded from
 * "/offlinetest.json". downloadTask runs the task screen's download through a hand-started
 * DownloadTaskService into the OfflineDao store and waits until the stored entry is finished. The
 * offline tests read that store through OfflineActivity, so the download must happen before
 * stopSchool and before the offline screen opens. Chats delivered while online are read back from
 * what the tablet kept.
 */
package com.renletix.aixuebenstu;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.renletix.aixuebenstu.db.offline.OfflineDao;
import com.renletix.aixuebenstu.db.offline.OfflineDto;
import com.renletix.aixuebenstu.model.task.Task;
import com.renletix.aixuebenstu.service.DownloadTaskService;
import com.renletix.aixuebenstu.ui.offline.OfflineActivity;
import com.renletix.aixuebenstu.ui.offline.chat.OfflineChatActivity;
import com.renletix.aixuebenstu.ui.offline.chat.OfflineConversationActivity;
import com.renletix.aixuebenstu.ui.offline.task.OfflineTaskActivity;
import com.renletix.aixuebenstu.ui.paperoffline.PaperOfflineListActivity;
import com.renletix.aixuebenstu.ui.paperoffline.PaperOfflineQuestionListActivity;
import com.renletix.aixuebenstu.ui.task.TaskActivity;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMFriendshipManager;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.renletix.aixuebenstu.ui.paperoffline.PaperOfflineListActivity;
import com.renletix.aixuebenstu.ui.paperoffline.PaperOfflineQuestionListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import schoolserver.ServerRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the student downloaded while online opens from the login screen's offline entry
 * without the server: the list by kind, a downloaded task, and the chats kept on the tablet; and
 * papers done on paper, photographed and handed in.
 */
@Config(qualifiers = "w1280dp-h800dp") // the students' tablets: the offline screen's filters and list fit
public class OfflineTest extends AppTestCase {

    @Override
    protected String school() {
        // Every test here starts from this seed data.
        return "/offlinetest.json";
    }

    /** The offline screen as the login screen opens it. */
    private OfflineActivity offlineFromLogin() {
        LoginActivity login = launch(LoginActivity.class);
        // Opens the offline screen from the login screen's entry without logging in, so no server
        // session is involved.
        click(login, R.id.offiline);
        OfflineActivity offline = follow(OfflineActivity.class);
        // Lets the offline screen's loading from the local store run before the caller looks at
        // it.
        idle();
        return offline;
    }

    /** Task 201 as the student downloads it from the task screen. */
    private void downloadTask() {
        // the tablet's offline store outlives a test here (its database stays open): start empty
        OfflineDao.deleteAllOffline();
        // the tablet has room for the files (1 GB free)
        ShadowStatFs.registerStats(CommonUtils.getStorePath(), 262144, 262144, 262144);
        // The download needs a logged-in student and the server, so it must come before
        // stopSchool.
        loginAsStudent();
        Task task = new Task();
        task.setId(201);
        task.setGroupId(101);
        // Task 201 of group 101 is passed as the BUNDLE extra, which the task screen loads its
        // detail from.
        TaskActivity screen = launch(TaskActivity.class, new Intent(app(), TaskActivity.class).putExtra(BaseActivity.BUNDLE, task));
        await("the task", () -> !server().requests("/task/getTask").isEmpty());
        // Lets the task screen's remaining requests finish, so the download button acts on a
        // loaded task.
        settleRequests();
        click(screen, R.id.downloadTask);
        // A one-element array lets the waiting lambda hand back the captured intent.
        Intent[] service = new Intent[1];
        await("the download service", () -> {
            Intent next;
            // Drains every started service and keeps the last one aimed at DownloadTaskService.
            while ((next = shadowOf(app()).getNextStartedService()) != null) {
                if (DownloadTaskService.class.getName().equals(next.getComponent().getClassName())) {
                    service[0] = next;
                }
            }
            return service[0] != null;
        });
        // Robolectric only records started services without running them, so the service is built
        // and started here with the captured intent.
        Robolectric.buildService(DownloadTaskService.class, service[0]).create().startCommand(0, 1);
        await("the download", () -> {
            // The download counts as done only when the stored entry for task 201 exists and is
            // finished.
            OfflineDto saved = OfflineDao.getOffline(201, 0);
            return saved != null && saved.isFinish();
        });
    }

    @Test
    public void downloadedTaskOpensWithoutTheServer() {
        downloadTask();
        // The task's file is stored under the offline path, so it can be read without the server.
        assertTrue("the task's file is kept", new File(CommonUtils.getOfflinePath(), "reading.txt").isFile());
        // no server from now on
        stopSchool();

        OfflineActivity offline = offlineFromLogin();
        View screen = offline.getWindow().getDecorView();
        await("the downloaded task", () -> findText(screen, "现代文阅读训练") != null);
        ChatTest.tap(screen, "现代文阅读训练");
        OfflineTaskActivity task = follow(OfflineTaskActivity.class);
        await("the task's name", () -> findText(task.getWindow().getDecorView(), "现代文阅读训练") != null);
        // The downloaded task screen shows the watchOther control.
        assertEquals(View.VISIBLE, task.findViewById(R.id.watchOther).getVisibility());
    }

    @Test
    public void offlineListShowsOneKindAndFindsByName() {
        downloadTask();
        OfflineActivity offline = offlineFromLogin();
        View screen = offline.getWindow().getDecorView();
        await("the downloaded task", () -> findText(screen, "现代文阅读训练") != null);

        // papers: none downloaded
        clickText(offline, "卷子");
        // No papers were downloaded, so the papers filter shows a toast and the empty view.
        awaitToast("暂无数据");
        assertEquals(View.VISIBLE, offline.findViewById(R.id.llEmpty).getVisibility());

        clickText(offline, "任务");
        await("the tasks again", () -> findText(screen, "现代文阅读训练") != null);
        ((android.widget.EditText) offline.findViewById(R.id.etKey)).setText("数学");
        click(offline, R.id.btnSearch);
        // The search goes by the item's name, so "数学" finds nothing and "阅读" finds the one task.
        assertEquals(0, ((ListView) offline.findViewById(R.id.listview)).getAdapter().getCount());

        ((android.widget.EditText) offline.findViewById(R.id.etKey)).setText("阅读");
        click(offline, R.id.btnSearch);
        assertEquals(1, ((ListView) offline.findViewById(R.id.listview)).getAdapter().getCount());

        // clearing a download takes it off the tablet
        ChatTest.tap(screen, "清除");
        // Clearing removes the entry from the store, not just the row from the list.
        assertNull(OfflineDao.getOffline(201, 0));
        assertEquals(0, ((ListView) offline.findViewById(R.id.listview)).getAdapter().getCount());
    }

    @Test
    public void paperDoneOnPaperIsPhotographedAndHandedIn() {
        loginAsStudent();
        PaperOfflineListActivity papers = launch(PaperOfflineListActivity.class);
        await("the subjects", () -> findText(papers.getWindow().getDecorView(), "数学") != null);
        ChatTest.tap(papers.getWindow().getDecorView(), "数学");
        await("the papers done on paper", () -> findText(papers.getWindow().getDecorView(), "三月月考（线下）") != null);
        // Opens the paper done on paper from the chosen subject's list.
        MediaTest.tapItem(ChatTest.find(papers.getWindow().getDecorView(), ListView.class), "三月月考（线下）");
        PaperOfflineQuestionListActivity questions = follow(PaperOfflineQuestionListActivity.class);
        // The question screen loads the student's questions from the server before anything is
        // handed in.
        await("the student's questions", () -> !server().requests("/paperoffline/GetQuestionList").isEmpty());

        // The button starts a picture picker for a result, which the test answers with one photo
        // in PictureSelector's result format.
        click(questions, R.id.btnError);
        Intent picker = shadowOf(questions).getNextStartedActivityForResult().intent;
        List<LocalMedia> photos = new ArrayList<>();
        photos.add(new LocalMedia(new File("stubs/school-server/files/photo/teacher.png").getAbsolutePath(), "image/png", 0));
        shadowOf(questions).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(photos));
        await("the handed-in question", () -> !server().requests("/paperoffline/SaveQuestion").isEmpty());
        ServerRequest save = server().requests("/paperoffline/SaveQuestion").get(0);
        assertEquals("1201", save.param("PaperId"));
        // The photo is uploaded first, and the name the upload recorded under Filedata is what
        // SaveQuestion sends as QuestionFile1.
        assertEquals(server().requests("/upload/UploadFile").get(0).files().get("Filedata"), save.param("QuestionFile1"));
        ListView list = questions.findViewById(R.id.listview);
        // After handing in, the question list reloads with the one question.
        await("the question in the list", () -> list.getAdapter().getCount() == 1);
    }

    @Test
    public void chatsKeptOnTheTabletOpenOffline() {
        // Sets a profile for the sender, so the kept conversation is listed under a teacher's
        // name.
        TIMFriendshipManager.getInstance().putUserProfile("demo_2003", "赵老师", "");
        loginAsStudent();
        // The message is delivered while online and kept on the tablet; stopSchool then cuts the
        // server.
        ChatTest.deliver(TIMConversationType.C2C, "demo_2003", "demo_2003", ChatTest.text("周五交读书笔记"));
        stopSchool();

        OfflineActivity offline = offlineFromLogin();
        click(offline, R.id.showChat);
        OfflineConversationActivity chats = follow(OfflineConversationActivity.class);
        View list = chats.getWindow().getDecorView();
        await("the kept conversation", () -> findText(list, "周五交读书笔记") != null);
        // Opening the conversation by the sender's name shows the kept message without the server.
        ChatTest.tap(list, "赵老师");
        OfflineChatActivity chat = follow(OfflineChatActivity.class);
        await("the kept message", () -> findText(chat.getWindow().getDecorView(), "周五交读书笔记") != null);
    }
}
