/*
 * Drives a logged-in student's app in Robolectric with teacher commands and checks what each one
 * opens, closes or broadcasts. Each command is a custom chat message from the teacher's account,
 * followed by three seconds of main-looper time. Results are read from several places: activities
 * started or finishing, broadcasts aimed at the launcher, requests the school server recorded, and
 * private fields read by reflection. The play-along tests register a duration with
 * ShadowMediaPlayer before the player opens, so the shadow player can prepare the file.
 */
package com.renletix.aixuebenstu;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.renletix.aixuebenstu.model.paper.Paper;
import com.renletix.aixuebenstu.model.task.Task;
import com.renletix.aixuebenstu.timchat.thirdpush.ThirdPushTokenMgr;
import com.renletix.aixuebenstu.ui.LockDeviceActivity;
import com.renletix.aixuebenstu.ui.SyncPlayActivity;
import com.renletix.aixuebenstu.ui.paper.PaperAnswerExamActivity;
import com.renletix.aixuebenstu.ui.task.TaskActivity;
import com.renletix.aixuebenstu.ui.task.fragment.QiangDaFragment;
import com.renletix.aixuebenstu.ui.timetable.GoToClassActivity;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.time.LocalDateTime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The teacher's commands that arrive as chat messages (lock the screen, start a class,
 * play along, get ready for a quick answer), the exam the school pushes to the main screen and
 * the phone maker's push token handed to the chat.
 */
public class TeacherCommandTest extends AppTestCase {

    @Override
    protected String school() {
        // Names the school data file that this class's tests run against.
        return "/teachercommandtest.json";
    }

    /** A command from the teacher's account, after the app's delay before it acts. */
    private static void command(String json) {
        // The teacher's account is both the conversation and the sender, so the message arrives as
        // a one-to-one command.
        ChatTest.deliver(TIMConversationType.C2C, "demo_2001", "demo_2001", ChatTest.custom(json));
        // Runs every task posted within the next three seconds; without it the asserts that follow
        // would run before the app acts on the command.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    private static boolean broadcastTo(String action) {
        // Scans every broadcast sent since the test began, not only the newest, so a match may
        // come from an earlier command in the same test.
        for (Intent intent : shadowOf(app()).getBroadcastIntents()) {
            // Both the action and the explicit launcher package must match; the same action sent
            // to any other package does not count.
            if (action.equals(intent.getAction()) && "com.android.launcher3".equals(intent.getPackage())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void lockCommandLocksTheScreenUntilTheTeacherUnlocks() {
        loginAsStudent();
        // Type 1 locks and type 0 (below) unlocks; both use the same action.
        command("{\"action\":\"lock_device\",\"type\":1}");
        LockDeviceActivity lock = follow(LockDeviceActivity.class);
        assertTrue(broadcastTo("com.linspirer.edu.class.begin"));

        command("{\"action\":\"lock_device\",\"type\":0}");
        assertTrue(lock.isFinishing());
        assertTrue(broadcastTo("com.linspirer.edu.class.over"));
    }

    @Test
    public void classCommandOpensTheClassScreenOnceAndClosesIt() {
        loginAsStudent();
        // The schedule id and class id travel as long extras; the asserts read them with a default
        // of 0, so a missing extra fails.
        command("{\"action\":\"go_to_class\",\"type\":1,\"id\":31,\"schoolClassId\":11,\"userId\":2001}");
        Intent started = awaitStarted(GoToClassActivity.class);
        assertEquals(31, started.getLongExtra(GoToClassActivity.EXTRA_COURSE_SCHEDULE_ID, 0));
        assertEquals(11, started.getLongExtra(GoToClassActivity.EXTRA_SCHOOL_CLASS_ID, 0));
        GoToClassActivity inClass = launch(GoToClassActivity.class, started);

        // the class is on already: a second start opens nothing more
        command("{\"action\":\"go_to_class\",\"type\":1,\"id\":31,\"schoolClassId\":11,\"userId\":2001}");
        Intent next;
        // Drains every activity started after the one awaitStarted took; an intent without a
        // component compares as null and passes.
        while ((next = shadowOf(app()).getNextStartedActivity()) != null) {
            assertNotEquals(GoToClassActivity.class.getName(), next.getComponent() == null ? null : next.getComponent().getClassName());
        }

        command("{\"action\":\"go_to_class\",\"type\":0,\"id\":31}");
        assertTrue(inClass.isFinishing());
        assertTrue(broadcastTo("com.linspirer.edu.class.over"));
    }

    @Test
    public void syncPlayPlaysTheTeachersFileUntilStopped() {
        loginAsStudent();
        command("{\"action\":\"sync_play\",\"type\":1,\"filePath\":\"files/lesson.mp3\"}");
        Intent started = awaitStarted(SyncPlayActivity.class);
        // The extra holds a full URL: the server's root joined to the command's relative filePath.
        String url = started.getStringExtra("path");
        assertEquals("http://school.example:8008/files/lesson.mp3", url);

        // The shadow player only prepares sources registered here; the info gives a 60000 ms
        // length and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app(), Uri.parse(url)),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
        SyncPlayActivity play = launch(SyncPlayActivity.class, started);
        idle();
        assertEquals(View.VISIBLE, play.findViewById(R.id.llAudio).getVisibility());
        // The seek bar's maximum equals the 60000 ms length, so the activity sizes it from the
        // prepared player.
        assertEquals(60000, ((android.widget.SeekBar) play.findViewById(R.id.seekBar)).getMax());

        command("{\"action\":\"sync_play\",\"type\":0}");
        assertTrue(play.isFinishing());
    }

    /** The player on the teacher's audio file, as the play-along command opens it, once it plays. */
    private static ActivityController<SyncPlayActivity> syncPlay() {
        // Same URL the command would build, so the activity opens here without a login or a
        // command.
        String url = "http://school.example:8008/files/lesson.mp3";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app(), Uri.parse(url)),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
        // setup() runs create, start and resume; the idle below lets the shadow player finish
        // preparing.
        ActivityController<SyncPlayActivity> player = Robolectric.buildActivity(SyncPlayActivity.class,
                new Intent(app(), SyncPlayActivity.class).putExtra("path", url)).setup();
        idle();
        return player;
    }

    private static MediaPlayer audio(SyncPlayActivity play) {
        // Reads the private field by its name, so renaming that field breaks every test that uses
        // this helper.
        return ReflectionHelpers.getField(play, "mediaPlayer");
    }

    @Test
    public void syncPlayPlaysOnWhenTheStudentComesBack() {
        ActivityController<SyncPlayActivity> player = syncPlay();
        assertTrue(audio(player.get()).isPlaying());
        // another app over the player for a moment
        player.pause().stop();
        // Restart and resume after stop is the lifecycle of returning to the activity.
        player.restart().resume();
        idle();
        assertTrue("the file plays again", audio(player.get()).isPlaying());
        player.pause().stop().destroy();
    }

    @Test
    public void closedSyncPlayLetsGoOfItsReceiverAndPlayer() {
        ActivityController<SyncPlayActivity> player = syncPlay();
        MediaPlayer audio = audio(player.get());
        player.pause().stop().destroy();
        // After destroy, no receiver for the finish action may remain registered.
        assertFalse(shadowOf(app()).hasReceiverForIntent(new Intent("com.renletix.aixuebenstu.ACTION_FINISH_PLAY_VIDEO")));
        // END is the shadow state after release(), so the player was freed and not only stopped.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(audio).getState());
    }

    @Test
    public void readyForQuickAnswerOpensThePanelAndTheAnswerReachesTheTeacher() {
        loginAsStudent();
        Task task = new Task();
        // Group 101 is what the quick answer later sends as groupId.
        task.setId(201);
        task.setGroupId(101);
        TaskActivity open = launch(TaskActivity.class, new Intent(app(), TaskActivity.class).putExtra(BaseActivity.BUNDLE, task));
        await("the task", () -> !server().requests("/task/getTask").isEmpty());
        // Lets the task screen finish its loading before the command arrives, so the panel opens
        // on a loaded screen.
        settleRequests();
        command("{\"action\":\"ready_qd\"}");
        assertEquals(View.VISIBLE, open.findViewById(R.id.llQiangDaArea).getVisibility());

        // the teacher started the round at 2025-03-20 10:00: the answer shows the seconds since
        long since = Duration.between(LocalDateTime.of(2025, 3, 20, 10, 0), LocalDateTime.now()).getSeconds();
        click(open, R.id.llAnswer);
        await("the quick answer", () -> !server().requests("/qiangda/QiangDa").isEmpty());
        // The group comes from the task and the teacher id from the commanding account 2001.
        assertEquals("101", server().requests("/qiangda/QiangDa").get(0).param("groupId"));
        assertEquals("2001", server().requests("/qiangda/QiangDa").get(0).param("teaId"));
        await("the class's answers", () -> !server().requests("/qiangda/GetStuQiangDaList").isEmpty());
        String taken = text(fragment(open, QiangDaFragment.class).getView(), R.id.tvTime);
        // The time must be digits followed by ″ and within 60 seconds of since; for example, since
        // 1000 passes with "1003″" but fails with "1070″".
        assertTrue(taken, taken.matches("\\d+″") && Long.parseLong(taken.replace("″", "")) - since < 60);
    }

    @Test
    public void quickAnswersRefreshForATaskWithoutAGroup() throws Exception {
        // The first task loses its group before login, so the quick-answer list is asked for with
        // no group.
        schoolWith(data -> data.getJSONObject("tables").getJSONArray("tasks").getJSONObject(0).put("GroupId", 0));
        loginAsStudent();
        Task task = new Task();
        task.setId(201);
        TaskActivity open = launch(TaskActivity.class, new Intent(app(), TaskActivity.class).putExtra(BaseActivity.BUNDLE, task));
        await("the task", () -> !server().requests("/task/getTask").isEmpty());
        settleRequests();
        command("{\"action\":\"ready_qd\"}");
        click(open, R.id.btnRefresh);
        awaitToast("暂无学生抢答");
    }

    @Test
    public void examPushedByTheSchoolOpensOnTheMainScreen() {
        loginAsStudent();
        // Logging in alone is enough: the school's data pushes paper 401, and the main screen
        // opens it.
        Intent exam = awaitStarted(PaperAnswerExamActivity.class);
        assertEquals(401, ((Paper) exam.getSerializableExtra(BaseActivity.BUNDLE)).getPaperId());
    }

    @Test
    public void thePhoneMakersPushTokenReachesTheChatOnTheMainScreen() {
        // as the maker's push service hands it over (none issues one on this host)
        ThirdPushTokenMgr.getInstance().setThirdPushToken("vendor-token-33");
        loginAsStudent();
        // The chat keeps the token in a private field holding an object; that object's "token"
        // field carries the string that was set.
        Object token = ReflectionHelpers.getField(TIMManager.getInstance(), "offlinePushToken");
        assertNotNull("an offline push token in the chat", token);
        assertEquals("vendor-token-33", ReflectionHelpers.getField(token, "token"));
    }
}
