/*
 * Exercises the media screens under Robolectric with native graphics: the video player (speed,
 * retry, face check), danmaku on a full-screen course, the music player, the picture viewer and
 * the file manager. Media files are a few bytes written to the app's external files folder and
 * registered with ShadowMediaPlayer as 60-second media, so the players report 60000 ms without
 * decoding anything. Most screens are reached as an attachment is, through
 * DownloadUtil.openLocalFile, which picks the viewer by file kind (mp4, mp3 and png here). The
 * test then follows the activity it started.
 */
package com.renletix.aixuebenstu;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.renletix.aixuebenstu.model.FileInfo;
import com.renletix.aixuebenstu.ui.FileManagerActivity;
import com.renletix.aixuebenstu.ui.FullScreenActivity;
import com.renletix.aixuebenstu.ui.ImageViewActivity;
import com.renletix.aixuebenstu.ui.MusicPlayerActivity;
import com.renletix.aixuebenstu.ui.PlayVideoActivity;
import com.renletix.aixuebenstu.utils.ConstantsUtil;
import com.renletix.aixuebenstu.utils.DownloadUtil;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The players (video with speed and danmaku, music), the face check that stays locked
 * without its licence, the picture viewer and the file manager.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the picture viewer decodes real image files
public class MediaTest extends AppTestCase {

    @Override
    protected String school() {
        return "/mediatest.json";
    }

    /** A media file in the download folder that the players know (60 s long). */
    private static String media(String name) throws IOException {
        File file = new File(app().getExternalFilesDir(null), name);
        // The bytes only make the file exist. ShadowMediaPlayer answers from the info registered
        // for this data source, which is built from the same path the players are handed.
        Files.write(file.toPath(), new byte[]{0, 1, 2, 3});
        // MediaInfo(60000, 0) gives a 60000 ms duration and no preparation delay. That is why the
        // tests wait for a seek bar maximum of 60000.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app(), Uri.parse(file.getPath())),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
        return file.getPath();
    }

    /** Opens the file the way an attachment is opened and creates the screen the app starts. */
    private <T extends Activity> T open(String path, Class<T> viewer) {
        DownloadUtil.openLocalFile(app(), path);
        return follow(viewer);
    }

    /** Taps the list's row that shows the text. */
    static void tapItem(ListView list, String text) {
        // idle first lets the list lay out its children. Only attached children are searched, so a
        // row scrolled out of view ends in the AssertionError.
        idle();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (findText(row, text) != null) {
                tap(row);
                return;
            }
        }
        throw new AssertionError("no row showing " + text);
    }

    @Test
    public void videoPlaysAtTheChosenSpeed() throws IOException {
        loginAsStudent();
        PlayVideoActivity play = open(media("lesson.mp4"), PlayVideoActivity.class);
        click(play, R.id.img_play);
        TextView speed = play.findViewById(R.id.txtSpeed);
        // A seek bar maximum of 60000 shows the player has been prepared with the registered
        // duration.
        await("the video playing", () -> ((SeekBar) play.findViewById(R.id.seekBar_video)).getMax() == 60000);

        tap(speed);
        // The speed choices open in the latest popup window. The ListView inside it is found, its
        // 1.5X row is tapped, and the speed label must then read 1.5X.
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        ListView speeds = ChatTest.find(popup.getContentView(), ListView.class);
        tapItem(speeds, "1.5X");
        assertEquals("1.5X", speed.getText().toString());
    }

    @Test
    public void aVideoThatKeepsFailingStopsAfterOneRetry() throws IOException {
        loginAsStudent();
        List<android.media.MediaPlayer> players = new ArrayList<>();
        // The create listener records every MediaPlayer the screen builds, so the list's size
        // counts rebuilds.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        PlayVideoActivity play = open(media("broken.mp4"), PlayVideoActivity.class);
        click(play, R.id.img_play);
        // The error fires twice, each time on the newest player, with idle letting the screen
        // react between them. The first failure must bring exactly one new player, the second
        // none: two players in all, the start button shown and the progress bar gone.
        for (int i = 0; i < 2; i++) {
            shadowOf(players.get(players.size() - 1)).invokeErrorListener(android.media.MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            idle();
        }
        assertEquals("one rebuild after the first failure, none after the second", 2, players.size());
        assertEquals(View.VISIBLE, play.findViewById(R.id.img_begin).getVisibility());
        assertEquals(View.GONE, play.findViewById(R.id.pb).getVisibility());
    }

    @Test
    public void faceCheckStaysOffWithoutTheLicence() throws IOException {
        loginAsStudent();
        List<Intent> reports = new ArrayList<>();
        // This receiver collects the watch-time broadcasts the video screen sends.
        app().registerReceiver(new android.content.BroadcastReceiver() {
            @Override
            public void onReceive(android.content.Context context, Intent intent) {
                reports.add(intent);
            }
        }, new android.content.IntentFilter("com.renletix.aixuebenstu.ACTION_WATCH_TIME"));
        PlayVideoActivity play = open(media("course.mp4"), PlayVideoActivity.class);
        boolean refused = false;
        // The log lines under the ArcSoft tag are scanned for the face engine's init-failure
        // message. Without an active licence it is logged while the screen opens.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ArcSoft")) {
            refused |= item.msg.startsWith("initEngine:  init failed");
        }
        assertTrue("the face engine refuses to start without an active licence", refused);

        click(play, R.id.img_play);
        // The first report comes after five seconds of play: watched time 5, active time 0 because
        // no face was seen. Reading active time with default -1 means a missing extra would fail
        // too.
        await("five seconds watched", () -> !reports.isEmpty());
        assertEquals(5, reports.get(0).getIntExtra(ConstantsUtil.BUNDLE_VIDEO_TIME, 0));
        assertEquals("no face is seen, so no active time", 0, reports.get(0).getIntExtra(ConstantsUtil.BUNDLE_VIDEO_ACTIVE_TIME, -1));
    }

    @Test
    public void danmakuOfACourseShowsAndTheStudentsIsSent() throws IOException {
        MainActivity main = loginAsStudent();
        // A course built by hand. Id 501 is what GetDanMu must be asked with, and teacher 2001 is
        // what SaveDanMu must carry.
        FileInfo course = new FileInfo();
        course.setId(501);
        course.setCourseType(1);
        course.setFileName("现代文阅读方法");
        course.setTeacherId(2001);
        course.setFilePath(media("course501.mp4"));
        FullScreenActivity.actionStart(main, course, 0, new int[3], false, true, 0);
        FullScreenActivity full = follow(FullScreenActivity.class);
        await("the course's danmaku", () -> !server().requests("/course/GetDanMu").isEmpty());
        assertEquals("501", server().requests("/course/GetDanMu").get(0).param("courseId"));

        click(full, R.id.tvSendDanmu);
        // The send button opens an input dialog. Saving it empty must send nothing; idle lets any
        // request go out before the check, since no toast is awaited here.
        android.app.Dialog input = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.clearEditText)).setText("");
        tap(input.findViewById(R.id.tvSave));
        idle();
        assertTrue("an empty danmaku is not sent", server().requests("/course/SaveDanMu").isEmpty());

        click(full, R.id.tvSendDanmu);
        input = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.clearEditText)).setText("老师讲得好");
        tap(input.findViewById(R.id.tvSave));
        // A non-empty text is sent with the success toast. Content and TeacherId are matched with
        // exactly that casing.
        awaitToast("发送成功");
        assertEquals("老师讲得好", server().requests("/course/SaveDanMu").get(0).param("Content"));
        assertEquals("2001", server().requests("/course/SaveDanMu").get(0).param("TeacherId"));
    }

    @Test
    public void musicPlaysAndStops() throws IOException {
        loginAsStudent();
        MusicPlayerActivity music = open(media("song.mp3"), MusicPlayerActivity.class);
        // The same imgPlay button starts the song and, once the seek bar shows the 60000 ms
        // duration, stops it; imgClose then finishes the screen.
        click(music, R.id.imgPlay);
        SeekBar progress = music.findViewById(R.id.seekBar);
        await("the song playing", () -> progress.getMax() == 60000);
        click(music, R.id.imgPlay);
        click(music, R.id.imgClose);
        assertTrue(music.isFinishing());
    }

    @Test
    public void pictureOpensAndTurns() throws IOException {
        loginAsStudent();
        File photo = new File(app().getExternalFilesDir(null), "board.png");
        // A real PNG from the stub server's files is copied in, so the viewer's native decode
        // gives the drawable true dimensions.
        Files.copy(Paths.get("stubs/school-server/files/photo/teacher.png"), photo.toPath());
        ImageViewActivity viewer = open(photo.getPath(), ImageViewActivity.class);
        ImageView picture = viewer.findViewById(R.id.ad_view);
        int width = picture.getDrawable().getIntrinsicWidth();
        int height = picture.getDrawable().getIntrinsicHeight();
        // imgRight turns the picture a quarter: the drawable's width and height swap, so a 200×100
        // picture would report 100×200.
        click(viewer, R.id.imgRight);
        assertEquals(height, picture.getDrawable().getIntrinsicWidth());
        assertEquals(width, picture.getDrawable().getIntrinsicHeight());

        // A path that was never written gets the file-not-found toast instead of a viewer.
        DownloadUtil.openLocalFile(app(), new File(app().getExternalFilesDir(null), "gone.png").getPath());
        awaitToast("文件不存在");
    }

    @Test
    public void fileManagerReturnsThePickedFiles() throws IOException {
        // The folder and files go under the external storage root, whose listing the manager shows
        // first; tapItem finds the folder and files by these names.
        File root = Environment.getExternalStorageDirectory();
        File folder = new File(root, "作业");
        folder.mkdirs();
        Files.write(new File(folder, "答案.txt").toPath(), new byte[]{1});
        Files.write(new File(folder, "草稿.txt").toPath(), new byte[]{1});
        loginAsStudent();
        // JUST_SHOW_VEDIO false lists every kind of file, and MULTI_SELECT true lets each tap pick
        // or unpick.
        Intent intent = new Intent(app(), FileManagerActivity.class)
                .putExtra(FileManagerActivity.JUST_SHOW_VEDIO, false).putExtra(FileManagerActivity.MULTI_SELECT, true);
        FileManagerActivity files = launch(FileManagerActivity.class, intent);
        ListView list = files.findViewById(R.id.listView);
        tapItem(list, "作业");
        tapItem(list, "答案.txt");
        // a second tap takes a file back
        tapItem(list, "草稿.txt");
        tapItem(list, "草稿.txt");
        // On confirmation the result must be OK with only 答案.txt's path in the "path" extra, since
        // 草稿.txt was picked and unpicked.
        ChatTest.tap(files.getWindow().getDecorView(), "确定");
        assertEquals(Activity.RESULT_OK, shadowOf(files).getResultCode());
        assertEquals(new File(folder, "答案.txt").getPath(), shadowOf(files).getResultIntent().getStringExtra("path"));
    }

    @Test
    public void fileManagerAskedForVideosListsOnlyVideos() throws IOException {
        File folder = new File(Environment.getExternalStorageDirectory(), "视频");
        folder.mkdirs();
        Files.write(new File(folder, "实验.mp4").toPath(), new byte[]{1});
        Files.write(new File(folder, "说明.txt").toPath(), new byte[]{1});
        loginAsStudent();
        // With JUST_SHOW_VEDIO true the folder's txt file is left out. One entry remains, and the
        // adapter's item is the File itself.
        Intent intent = new Intent(app(), FileManagerActivity.class)
                .putExtra(FileManagerActivity.JUST_SHOW_VEDIO, true).putExtra(FileManagerActivity.MULTI_SELECT, true);
        FileManagerActivity files = launch(FileManagerActivity.class, intent);
        ListView list = files.findViewById(R.id.listView);
        tapItem(list, "视频");
        idle();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("实验.mp4", ((File) list.getAdapter().getItem(0)).getName());
    }
}
