/*
 * Robolectric tests that drive the student app's task screens (dynamic, PBL, audio, check-in,
 * recite and video) against a fake school server loaded from the JSON resource named in school().
 * A test logs in as a student, then either follows the screens from the list or launches one
 * directly. It taps views found by their text and checks the toasts, the screens that open and the
 * requests the server recorded. Tests that need other data change it with schoolWith before
 * logging in. The static helpers at the end find list rows, dialog buttons and intents started for
 * a result, and wait for text while idling the main looper.
 */
package com.renletix.aixuebenstu;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.renletix.aixuebenstu.utils.ResUtils;
import com.renletix.aixuebenstu.model.FuncGroup;
import com.renletix.aixuebenstu.model.FuncItem;
import com.renletix.aixuebenstu.ui.taskclock.dialog.TaskClockDialog;
import com.renletix.aixuebenstu.ui.audiotask.AudioTaskActivity;
import com.renletix.aixuebenstu.ui.audiotask.AudioTaskListActivity;
import com.renletix.aixuebenstu.ui.dytask.DyTaskActivity;
import com.renletix.aixuebenstu.ui.dytask.DyTaskDetailActivity;
import com.renletix.aixuebenstu.ui.main.AllActivity;
import com.renletix.aixuebenstu.ui.pbltask.PblTaskDetailActivity;
import com.renletix.aixuebenstu.ui.pbltask.PblTaskItemActivity;
import com.renletix.aixuebenstu.ui.pbltask.PblTaskItemSelfMarkActivity;
import com.renletix.aixuebenstu.ui.pbltask.PblTaskItemGroupMarkActivity;
import com.renletix.aixuebenstu.ui.pbltask.PblTaskItemGroupMarkListActivity;
import com.renletix.aixuebenstu.ui.pbltask.PblTaskListActivity;
import com.renletix.aixuebenstu.ui.pbltask.PblTaskQuestionDetailActivity;
import com.renletix.aixuebenstu.ui.pbltask.PblTaskQuestionListActivity;
import com.renletix.aixuebenstu.ui.task.TaskListActivity;
import com.renletix.aixuebenstu.ui.taskclock.TaskClockActivity;
import com.renletix.aixuebenstu.ui.taskclock.TaskClockFinishActivity;
import com.renletix.aixuebenstu.ui.taskclock.TaskClockListActivity;
import com.renletix.aixuebenstu.ui.taskclock.TaskClockRankActivity;
import com.renletix.aixuebenstu.ui.taskrecite.ReciteVideoActivity;
import com.renletix.aixuebenstu.ui.taskrecite.TaskReciteFeedbackListActivity;
import com.renletix.aixuebenstu.ui.taskrecite.TaskReciteListActivity;
import com.renletix.aixuebenstu.ui.taskvideo.TaskVideoItemDetailActivity;
import com.renletix.aixuebenstu.ui.taskvideo.TaskVideoItemListActivity;
import com.renletix.aixuebenstu.ui.taskvideo.TaskVideoListActivity;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.After;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import schoolserver.ServerRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Dynamic, PBL, audio, clock (check-in), recite and video tasks. */
@Config(qualifiers = "w1280dp-h800dp")
public class TaskKindsTest extends AppTestCase {

    /**
     * Resource path of the school data every test starts from; schoolWith edits are applied on top
     * of it.
     */
    @Override
    protected String school() {
        return "/taskkindstest.json";
    }

    /**
     * ShadowAudioRecord's source is set through a static method, so the one installed by
     * audioTaskRecordingIsScored is cleared after each test to keep it out of the tests that
     * follow.
     */
    @After
    public void quietMicrophone() {
        ShadowAudioRecord.clearSource();
    }

    @Test
    public void eachKindListsTheSchoolsTasks() {
        // AllActivity and TaskListActivity stay open while several lists are opened from each one
        // in turn, so each follow only has to pick up the list just started.
        MainActivity main = loginAsStudent();
        clickText(main, "更多");
        AllActivity all = follow(AllActivity.class);
        // Waits until the grid holds code 5, which appears once the student's roles load, then
        // calls the grid's click handler directly.
        openFunction(all, 5);
        showsText(follow(DyTaskActivity.class), "观察校园植物");
        openFunction(all, 33);
        showsText(follow(PblTaskListActivity.class), "校园用水调查");

        click(main, R.id.tvAudioTask);
        showsText(follow(AudioTaskListActivity.class), "朗读《春》第一段");

        click(main, R.id.rlTask);
        TaskListActivity tasks = follow(TaskListActivity.class);
        click(tasks, R.id.llTaskClock);
        showsText(follow(TaskClockListActivity.class), "每日英语晨读");
        click(tasks, R.id.llTaskRecite);
        showsText(follow(TaskReciteListActivity.class), "背诵《沁园春·长沙》");
        click(tasks, R.id.llTaskVideo);
        showsText(follow(TaskVideoListActivity.class), "函数微课闯关");
    }

    @Test
    public void dynamicTaskFeedbackIsRefusedEmptyThenSubmittedAndShownAsFinished() {
        loginAsStudent();
        DyTaskActivity list = launch(DyTaskActivity.class);
        tap(showsText(list, "观察校园植物"));
        DyTaskDetailActivity detail = follow(DyTaskDetailActivity.class);
        // The first, empty save must be refused. Because get(0) below carries the typed content,
        // the refused save recorded no AddFeedback request.
        click(detail, R.id.btnSave);
        awaitToast("请输入内容或上传附件");

        ((MultiLineEditText) detail.findViewById(R.id.content)).setContentText("银杏、樟树、月季");
        click(detail, R.id.btnSave);
        awaitToast("提交成功");
        ServerRequest sent = server().requests("/dytask/AddFeedback").get(0);
        assertEquals("银杏、樟树、月季", sent.param("content"));
        assertEquals("1", sent.param("taskId"));

        // back on the list, the task has moved to the finished tab, where its feedback shows
        detail.onBackPressed();
        Intent opened = startedForResult(list, DyTaskDetailActivity.class);
        shadowOf(list).receiveResult(opened, shadowOf(detail).getResultCode(), null);
        // The tab label carries its count, so the text match also checks how many tasks are
        // finished.
        tap(showsText(list, "已完成（2）"));
        View row = row(showsText(list, "观察校园植物"));
        tap(row.findViewById(R.id.tvShow));
        // Polls, because the dialog and its text may appear only after the feedback loads.
        await("the feedback dialog", () -> ShadowDialog.getLatestDialog() != null
                && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "银杏、樟树、月季") != null);
    }

    @Test
    public void dynamicTaskAttachmentDeletedAfterTheScreenResumedAgainGoesAlone() throws Exception {
        // The first feedback row is tied to task 1 and given two attachment files, so the detail
        // screen opens with two tags.
        schoolWith(data -> data.getJSONObject("tables").getJSONArray("dyTaskFeedbacks").getJSONObject(0)
                .fluentPut("Task_id", 1).fluentPut("FeedbackFile1", "photo/stu01.png").fluentPut("FeedbackFile2", "photo/stu02.png"));
        loginAsStudent();
        DyTaskActivity list = launch(DyTaskActivity.class);
        tap(showsText(list, "观察校园植物"));
        DyTaskDetailActivity detail = follow(DyTaskDetailActivity.class);
        // back from a file picker the screen resumes again
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(detail);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(detail);
        TagFlowLayout files = detail.findViewById(R.id.tagFlow);
        await("the two attachments", () -> files.getChildCount() == 2);
        tap(files.getChildAt(0).findViewById(R.id.imageClose));
        // Runs the removal's posted work before the count is read.
        idle();
        assertEquals(1, files.getChildCount());
    }

    @Test
    public void pblStageTakesQuestionsAndResultsWithTheirChecks() throws IOException {
        loginAsStudent();
        PblTaskListActivity list = launch(PblTaskListActivity.class);
        tap(showsText(list, "校园用水调查"));
        PblTaskDetailActivity detail = follow(PblTaskDetailActivity.class);
        tap(showsText(detail, "收集数据"));
        PblTaskItemActivity stage = follow(PblTaskItemActivity.class);
        // Waits for the stage's detail request, then lets every pending request finish so the
        // checks below act on a loaded stage.
        await("the stage", () -> !server().requests("/pbltask/GetPblTaskItemDetail").isEmpty());
        settleRequests();

        // the result tab is open first: it needs a description and an attachment
        click(stage, R.id.showEditArea);
        click(stage, R.id.btnSave);
        // Each save first asks for confirmation, so the checks run only after the dialog's confirm
        // button is tapped.
        confirm();
        awaitToast("请输入成果描述");
        ((MultiLineEditText) stage.findViewById(R.id.containerRight).findViewById(R.id.content)).setContentText("一周用水 35 吨");
        click(stage, R.id.btnSave);
        confirm();
        awaitToast("请上传成果附件");
        click(stage, R.id.btnPicture);
        Intent picker = startedForResult(stage, PictureSelectorActivity.class);
        // Builds the picker's result the way PictureSelector packs it: one LocalMedia pointing at
        // a temp image file.
        shadowOf(stage).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(
                new ArrayList<>(Collections.singletonList(new LocalMedia(photo(), "image/png", 0)))));
        attached(stage.findViewById(R.id.tagFlow));
        click(stage, R.id.btnSave);
        confirm();
        awaitToast("成果提交成功");
        ServerRequest result = server().requests("/PblTask/SaveFeedback").get(0);
        assertEquals("一周用水 35 吨", result.param("Content"));
        // The attachment is uploaded first, and the stored path the server returns starts with
        // "upload/".
        assertTrue(result.param("FeedbackFile1").startsWith("upload/"));

        // a question needs text or an attachment
        click(stage, R.id.myQuestion);
        click(stage, R.id.btnSave);
        confirm();
        awaitToast("请输入问题描述或上传附件");
        ((MultiLineEditText) stage.findViewById(R.id.containerRight).findViewById(R.id.content)).setContentText("水表在哪里？");
        click(stage, R.id.btnSave);
        confirm();
        awaitToast("问题提交成功");
        assertEquals("水表在哪里？", server().requests("/PblTask/saveTaskQuestion").get(0).param("AskContent"));
    }

    @Test
    public void pblSelfMarkNeedsEveryPart() {
        loginAsStudent();
        // Opens the detail directly, with the task in the "bundle" extra, the way the list passes
        // it on.
        PblTaskDetailActivity detail = launch(PblTaskDetailActivity.class,
                new Intent(app(), PblTaskDetailActivity.class).putExtra("bundle", firstPblTask()));
        // row() climbs to the stage's list row so the self-mark button of that very row is tapped.
        tap(row(showsText(detail, "收集数据")).findViewById(R.id.tvSelfMark));
        PblTaskItemSelfMarkActivity mark = follow(PblTaskItemSelfMarkActivity.class);
        showsText(mark, "合作能力");
        click(mark, R.id.tvSave);
        // The checks run in order. With no fields filled, the summary is asked for first. With the
        // three text fields filled, the chosen skill is asked for next.
        awaitToast("请填写评价综述");
        ((TextView) mark.findViewById(R.id.etDescribe)).setText("分工明确");
        ((TextView) mark.findViewById(R.id.etKnowledge)).setText("统计表");
        ((TextView) mark.findViewById(R.id.etDetail)).setText("我负责读水表");
        click(mark, R.id.tvSave);
        awaitToast("请选择提升的能力");
        ((CheckBox) showsText(mark, "合作能力")).setChecked(true);
        click(mark, R.id.tvSave);
        awaitToast("自评完成");
        ServerRequest sent = server().requests("/pbltask/SaveSelfMark").get(0);
        // The ticked "合作能力" box is sent as Skill "2", together with the stage's id "7011".
        assertEquals("2", sent.param("Skill"));
        assertEquals("7011", sent.param("taskItemId"));
    }

    @Test
    public void pblInquiryTabShowsTheDeepResearchOfATaskWithoutAchievement() throws IOException {
        // Clears Achievement and sets DeepResearch on the first PBL task.
        schoolWith(data -> data.getJSONObject("tables").getJSONArray("pblTasks").getJSONObject(0)
                .fluentPut("Achievement", "").fluentPut("DeepResearch", "比较各楼层的用水量"));
        loginAsStudent();
        PblTaskDetailActivity detail = launch(PblTaskDetailActivity.class,
                new Intent(app(), PblTaskDetailActivity.class).putExtra("bundle", firstPblTask()));
        tap(showsText(detail, "探究"));
        // The inquiry tab's fragment in container1 receives the deep-research text as its "bundle"
        // argument.
        assertEquals("比较各楼层的用水量", detail.getSupportFragmentManager()
                .findFragmentById(R.id.container1).getArguments().getString("bundle"));
    }

    @Test
    public void pblStageOpensTheClassQuestionsAndTheGroupMarks() {
        loginAsStudent();
        PblTaskDetailActivity detail = launch(PblTaskDetailActivity.class,
                new Intent(app(), PblTaskDetailActivity.class).putExtra("bundle", firstPblTask()));
        // Both lists are opened from the same stage row of the detail screen, which stays alive
        // while the question screens are followed.
        tap(row(showsText(detail, "收集数据")).findViewById(R.id.tvQuestion));
        PblTaskQuestionListActivity questions = follow(PblTaskQuestionListActivity.class);
        tap(showsText(questions, "问题：怎么记录用水量？"));
        showsText(follow(PblTaskQuestionDetailActivity.class), "每天同一时间读水表。");

        tap(row(showsText(detail, "收集数据")).findViewById(R.id.tvUserMark));
        PblTaskItemGroupMarkListActivity marks = follow(PblTaskItemGroupMarkListActivity.class);
        tap(showsText(marks, "王芳"));
        PblTaskItemGroupMarkActivity mark = follow(PblTaskItemGroupMarkActivity.class);
        showsText(mark, "合作能力");
        click(mark, R.id.tvSave);
        // The group mark checks the summary first, like the self mark.
        awaitToast("请填写评价综述");
    }

    @Test
    public void clockRankAndCheckedInListsOpenFromTheList() throws Exception {
        // 王芳 checked in yesterday: the class's check-ins open on today and step back a day
        String yesterday = java.time.LocalDate.now().minusDays(1).toString();
        schoolWith(data -> data.getJSONObject("tables").getJSONArray("taskClockFeedbacks").getJSONObject(0)
                .put("ClockDate", yesterday + " 00:00:00"));
        loginAsStudent();
        TaskClockListActivity list = launch(TaskClockListActivity.class);
        View row = row(showsText(list, "每日英语晨读"));
        tap(row.findViewById(R.id.tvRank));
        showsText(follow(TaskClockRankActivity.class), "王芳");
        tap(row.findViewById(R.id.tvClockCount));
        TaskClockFinishActivity finish = follow(TaskClockFinishActivity.class);
        // Today's view counts 0 checked in and 3 not. After imgPre steps back one day, yesterday
        // counts 1 and 2 out of the same three.
        showsText(finish, "已打卡（0）");
        tap(showsText(finish, "未打卡（3）"));
        showsText(finish, "王芳");
        click(finish, R.id.imgPre);
        showsText(finish, yesterday);
        tap(showsText(finish, "已打卡（1）"));
        showsText(finish, "未打卡（2）");
        showsText(finish, "打卡1天");
        // The last finished-list request must ask for yesterday, so the date arrow reloads from
        // the server.
        assertEquals(yesterday, last("/taskClock/GetTaskClockFeedbackFinishList").param("date"));
    }

    @Test
    public void clockListOffersTheCheckInOnTheTasksDayWhereTheWeekStartsOnMonday() throws Exception {
        // the task's days count Monday as 1 and Sunday as 7; today is its only day
        String today = String.valueOf(java.time.LocalDate.now().getDayOfWeek().getValue());
        schoolWith(data -> data.getJSONObject("tables").getJSONArray("taskClocks").getJSONObject(0)
                .put("Frequency", today));
        java.util.Locale locale = java.util.Locale.getDefault();
        // France's weeks start on Monday. Running under that default locale checks that today's
        // check-in button shows regardless of the locale's first weekday. The finally block
        // restores the old locale for later tests.
        java.util.Locale.setDefault(java.util.Locale.FRANCE);
        try {
            loginAsStudent();
            TaskClockListActivity list = launch(TaskClockListActivity.class);
            View row = row(showsText(list, "每日英语晨读"));
            assertTrue(row.findViewById(R.id.tvGo).isShown());
        } finally {
            java.util.Locale.setDefault(locale);
        }
    }

    @Test
    public void audioTaskRecordingIsScored() {
        // Each read sleeps 10 ms and reports the whole buffer as filled, so the recorder's thread
        // gathers sound at a real-time pace. An interrupt ends the read with 0 bytes.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    return 0;
                }
                return sizeInBytes;
            }
        });
        loginAsStudent();
        AudioTaskListActivity list = launch(AudioTaskListActivity.class);
        tap(showsText(list, "朗读《春》第一段"));
        AudioTaskActivity task = follow(AudioTaskActivity.class);
        // "1/4" shows the first of the task's four sentences.
        showsText(task, "1/4");
        showsText(task, "盼望着，盼望着，东风来了，春天的脚步近了。");
        settleRequests();
        click(task, R.id.llRecord);
        // Taken right after the click, so it is the recording dialog opened by llRecord.
        Dialog recorder = ShadowDialog.getLatestDialog();
        // the microphone's thread records for real time before the student stops
        File recording = new File(ResUtils.getSavePath("sound") + "Sound.wav");
        // A WAV file longer than its 44-byte header holds some recorded samples, so stopping now
        // sends real audio.
        await("some sound recorded", () -> recording.length() > 44);
        tap(recorder.findViewById(R.id.stopSpeak));
        await("the test of the recording", () -> !server().requests("/AudioTask/AudioTest").isEmpty());
        ServerRequest sent = server().requests("/AudioTask/AudioTest").get(0);
        // The test request names the sentence's content id and attempt number as strings, and
        // carries the recording as the "Filedata" file part.
        assertEquals("1", sent.param("AudioTaskContentId"));
        assertEquals("1", sent.param("Number"));
        assertTrue(sent.files().containsKey("Filedata"));
        showsText(task, "87分");
    }

    @Test
    public void aScoredAudioAttemptShowsTheCorrectText() throws IOException {
        // With the first audio feedback row given UserId 1001, the task opens past the scored
        // sentence at "2/4".
        schoolWith(data -> data.getJSONObject("tables").getJSONArray("audioFeedbacks").getJSONObject(0).put("UserId", 1001));
        loginAsStudent();
        AudioTaskListActivity list = launch(AudioTaskListActivity.class);
        tap(showsText(list, "朗读《春》第一段"));
        AudioTaskActivity task = follow(AudioTaskActivity.class);
        showsText(task, "2/4");
        click(task, R.id.llPre);
        showsText(task, "1/4");
        // Stepping back to the scored sentence shows its text in tvCorrectContent.
        assertEquals("盼望着，盼望着，东风来了，春天的脚步近了。", text(task, R.id.tvCorrectContent));
    }

    @Test
    public void clockCheckInChecksItsDataThenSavesIt() throws IOException {
        loginAsStudent();
        TaskClockListActivity list = launch(TaskClockListActivity.class);
        tap(showsText(list, "每日英语晨读"));
        TaskClockActivity clock = follow(TaskClockActivity.class);
        // Waits until the check-in button shows, then lets requests settle so the tap acts on the
        // loaded task.
        await("the check-in button", () -> clock.findViewById(R.id.tvClock).isShown());
        assertEquals("打卡", ((TextView) clock.findViewById(R.id.tvClock)).getText().toString());
        settleRequests();
        click(clock, R.id.tvClock);
        Dialog dialog = shownDialog(TaskClockDialog.class);
        tap(dialog.findViewById(R.id.tvSave));
        // The dialog checks the count first, then that a picture is attached.
        awaitToast("请输入统计数据");
        ((TextView) dialog.findViewById(R.id.etCountData)).setText("15");
        tap(dialog.findViewById(R.id.tvSave));
        awaitToast("提交时必须包含图片");

        tap(dialog.findViewById(R.id.tvImage));
        Intent picker = startedForResult(clock, PictureSelectorActivity.class);
        shadowOf(clock).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(
                new ArrayList<>(Collections.singletonList(new LocalMedia(photo(), "image/png", 0)))));
        attached(dialog.findViewById(R.id.tagFlow));
        tap(dialog.findViewById(R.id.tvSave));
        awaitToast("提交成功");
        ServerRequest sent = server().requests("/taskClock/SaveTaskClockFeedback").get(0);
        assertEquals("15", sent.param("countData"));
        assertEquals("2025-03-20", sent.param("clockDate"));
        assertTrue(sent.param("FeedbackFile1").startsWith("upload/"));
        // After saving, the screen shows the checked-in state.
        showsText(clock, "已打");
    }

    @Test
    public void reciteRecordingIsUploadedAndCounted() throws IOException {
        loginAsStudent();
        TaskReciteListActivity list = launch(TaskReciteListActivity.class);
        tap(showsText(list, "背诵《沁园春·长沙》"));
        TaskReciteFeedbackListActivity feedbacks = follow(TaskReciteFeedbackListActivity.class);
        showsText(feedbacks, "共背诵了1次");
        click(feedbacks, R.id.btnError);
        // btnError starts the recording screen for a result; its intent is looked up so a result
        // can be delivered to it.
        Intent recorder = startedForResult(feedbacks, ReciteVideoActivity.class);
        File video = File.createTempFile("recite", ".mp4");
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        // The result carries the video's path in "bundle" and a "time" of 80. Receiving it uploads
        // the file and raises the count from 1 to 2.
        shadowOf(feedbacks).receiveResult(recorder, Activity.RESULT_OK,
                new Intent().putExtra("bundle", video.getPath()).putExtra("time", 80));
        showsText(feedbacks, "共背诵了2次");
        assertTrue(server().requests("/taskrecite/SaveFeedback").get(0).param("FeedbackFile1").startsWith("upload/"));
        // the list counts the new recitation
        showsText(list, "背诵次数：2   点评次数：0");
    }

    @Test
    public void videoStagesOpenInOrder() {
        loginAsStudent();
        TaskVideoListActivity list = launch(TaskVideoListActivity.class);
        tap(showsText(list, "函数微课闯关"));
        TaskVideoItemListActivity stages = follow(TaskVideoItemListActivity.class);
        tap(showsText(stages, "函数的性质"));
        // A later stage is refused while an earlier one is not passed.
        awaitToast("请先通过前面关卡");

        tap(showsText(stages, "函数的概念"));
        TaskVideoItemDetailActivity first = follow(TaskVideoItemDetailActivity.class);
        await("the stage's video", () -> !server().requests("/task/GetYfyFilePath").isEmpty());
        ServerRequest asked = server().requests("/task/GetYfyFilePath").get(0);
        // Opening the first stage asks for its video file with id "502" and type "1".
        assertEquals("502", asked.param("id"));
        assertEquals("1", asked.param("type"));
        click(first, R.id.llPre);
        awaitToast("没有上一关了");
        // the first stage is passed: the next one opens
        click(first, R.id.llNext);
        TaskVideoItemDetailActivity second = follow(TaskVideoItemDetailActivity.class);
        showsText(second, "第2关 - 函数的表示");
        click(second, R.id.llNext);
        // The second stage is not passed, so llNext is refused there.
        awaitToast("当前关卡未通过");
    }

    @Test
    public void theVideoListScrollsWhileASearchLoads() throws IOException {
        schoolWith(data -> {
            com.alibaba.fastjson.JSONArray videos = data.getJSONObject("tables").getJSONArray("taskVideos");
            // Adds five rows built from the first, putting Id 1101 + i (1102 to 1106), so the list
            // is long enough to scroll.
            for (int i = 1; i < 6; i++) {
                videos.add(new com.alibaba.fastjson.JSONObject(videos.getJSONObject(0)).fluentPut("Id", 1101 + i));
            }
        });
        loginAsStudent();
        TaskVideoListActivity list = launch(TaskVideoListActivity.class);
        // row() returns the direct child of the AdapterView, so its parent is the ListView itself.
        ListView rows = (ListView) row(showsText(list, "函数微课闯关")).getParent();
        View search = list.findViewById(R.id.search);
        assertUsable(search);
        // The search starts loading, and the list is scrolled by one screen height before the
        // answer arrives. The test then requires the list still to show its first task.
        search.performClick();
        // the student scrolls on before the answer comes
        rows.scrollListBy(rows.getHeight());
        showsText(list, "函数微课闯关");
    }

    /** The list's first PBL task as the list hands it on. */
    private static com.renletix.aixuebenstu.model.pbltask.PblTask firstPblTask() {
        // Round-trips the server's pblTasks table through fastjson into PblTask objects and takes
        // the first one.
        return com.alibaba.fastjson.JSON.parseArray(com.alibaba.fastjson.JSON.toJSONString(server().table("pblTasks")),
                com.renletix.aixuebenstu.model.pbltask.PblTask.class).get(0);
    }

    /** Waits for the uploaded attachment to show. */
    static void attached(View tags) {
        // Any child counts, since the tag layout starts empty and gains a tag once the upload
        // finishes.
        await("the attachment", () -> ((android.view.ViewGroup) tags).getChildCount() > 0);
    }

    /** The intent the activity started for a result of the type. */
    static Intent startedForResult(Activity caller, Class<? extends Activity> type) {
        // Drains the shadow's queue of started-for-result intents. Intents of other types, and
        // intents without a component, are consumed and skipped, so a later call will not see them
        // again. If nothing matches, it fails with an AssertionError.
        org.robolectric.shadows.ShadowActivity.IntentForResult next;
        while ((next = shadowOf(caller).getNextStartedActivityForResult()) != null) {
            if (next.intent.getComponent() != null && next.intent.getComponent().getClassName().equals(type.getName())) {
                return next.intent;
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " started for a result");
    }

    /** A picture on the device, as the picker hands it on. */
    static String photo() throws IOException {
        // Writes eight bytes into a new temp .png file and returns its path, which is the form the
        // picker's LocalMedia takes.
        File file = File.createTempFile("photo", ".png");
        Files.write(file.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        return file.getPath();
    }

    /** Confirms the dialog on top. */
    static void confirm() {
        // Confirms with the "确定" button; see clickInDialog.
        clickInDialog("确定");
    }

    /** Taps the button of the dialog on top. */
    static void clickInDialog(String button) {
        // Only the most recently shown dialog is searched, and both it and a view with the
        // button's text must exist.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("a dialog", dialog);
        View ok = findText(dialog.getWindow().getDecorView(), button);
        assertNotNull("its button " + button, ok);
        tap(ok);
        // Idling runs the work the click posted, so the toasts or requests that follow a confirm
        // happen before the caller checks them.
        idle();
    }

    /** The list row (of a list, grid or recycler view) that holds the view. */
    static View row(View view) {
        // Climbs parent by parent until the parent is an AdapterView or a support RecyclerView,
        // and returns that parent's direct child. The view must sit inside such a list.
        View child = view;
        while (!(child.getParent() instanceof AdapterView
                || child.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            child = (View) child.getParent();
        }
        return child;
    }

    /** Taps the function of the code in the "more" grid, as its grid item does, once the student's roles show it. */
    static void openFunction(AllActivity all, int code) {
        // A one-slot array lets the polling lambda hand out the item it found.
        FuncItem[] found = new FuncItem[1];
        await("function " + code + " in the grid", () -> {
            ListView groups = all.findViewById(R.id.listView);
            for (int g = 0; g < groups.getAdapter().getCount(); g++) {
                for (FuncItem item : ((FuncGroup) groups.getAdapter().getItem(g)).getFuncItemList()) {
                    // The first item with the code, in group order, is taken.
                    if (item.getCode() == code) {
                        found[0] = item;
                        return true;
                    }
                }
            }
            return false;
        });
        // Calls the activity's item handler with the found item, as a tap on the grid cell would.
        all.onItemClick(found[0]);
    }

    /** The shown view under the root that shows the text. */
    static View shows(View root, String text) {
        // Unlike showsText, this searches once, without waiting.
        View found = findText(root, text);
        assertNotNull(text + " shown", found);
        return found;
    }

    /** Waits, with the screen drawing its frames, until the activity shows the text. */
    static View showsText(Activity activity, String text) {
        View[] found = new View[1];
        await(text + " on " + activity.getClass().getSimpleName(), () -> {
            // Each poll advances the main looper by 20 ms so that frames and posted work run, then
            // searches the whole window. The first matching view is returned.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            found[0] = findText(activity.getWindow().getDecorView(), text);
            return found[0] != null;
        });
        return found[0];
    }
}
