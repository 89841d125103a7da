/*
 * Downloads every file a queued offline lesson needs into the offline folder. startDownload
 * appends to a static queue, and one poll thread started by onStartCommand takes its head every
 * 200 ms under the same class lock. The head goes to downloadLesson, which works on a thread of
 * its own. That thread broadcasts the start, saves the lesson as unfinished, gathers paths from
 * every lesson part and hands them to download. download and downloadFile then call each other,
 * dropping one path per round, until the list empties and the lesson is saved as finished and
 * broadcast.
 */
package com.renletix.aixuebenstu.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.db.offline.OfflineDao;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.model.lesson.LessonCourse;
import com.renletix.aixuebenstu.model.lesson.LessonDetailItem;
import com.renletix.aixuebenstu.model.lesson.LessonExam;
import com.renletix.aixuebenstu.model.lesson.LessonHomework;
import com.renletix.aixuebenstu.model.lesson.LessonHomeworkFile;
import com.renletix.aixuebenstu.model.lesson.LessonItem;
import com.renletix.aixuebenstu.model.lesson.LessonPicture;
import com.renletix.aixuebenstu.model.lesson.LessonQuestionnaire;
import com.renletix.aixuebenstu.model.lesson.LessonQuestionnaireItem;
import com.renletix.aixuebenstu.model.lesson.LessonTestItem;
import com.renletix.aixuebenstu.model.offline.OfflineLesson;
import com.renletix.aixuebenstu.ui.offline.broadcast.DownloadLessonReceiver;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.DownloadUtil;
import com.renletix.aixuebenstu.utils.StringUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

public class DownloadLessonService extends Service {
    private static final String TAG = "DownloadLessonService";
    /**
     * Queue of lessons waiting to start, appended to by startDownload and drained by the poll
     * thread, both holding the DownloadLessonService.class lock.
     */
    public static List<OfflineLesson> downloadLessonList = new ArrayList<OfflineLesson>();

    /**
     * Set by onStartCommand and cleared by onDestroy; a non-null value is what keeps a second poll
     * thread from starting.
     */
    private Thread pollThread;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.e(TAG, "onStartCommand");
        // One polling thread checks the queue every 200 ms until onDestroy.
        if (pollThread != null) {
            return super.onStartCommand(intent, flags, startId);
        }
        pollThread = new Thread(new Runnable() {

            @Override
            public void run() {

                // Poll the queue and hand each queued lesson to its own download thread
                while (!Thread.currentThread().isInterrupted()) {
                    // Same lock as the static synchronized startDownload, so no lesson is appended
                    // while the head is read and removed; downloadLesson only starts a thread, so
                    // the lock is held briefly and at most one lesson leaves the queue per round.
                    synchronized (DownloadLessonService.class) {
                        if (downloadLessonList.size() > 0) {
                            downloadLesson(downloadLessonList.get(0));
                            downloadLessonList.remove(0);
                        }
                    }

                    try {
                        Thread.sleep(200L);
                    } catch (Exception e) {
                        // An interrupt from onDestroy during the sleep lands here and returning
                        // ends the thread; one arriving outside the sleep is seen by the loop
                        // condition or the next sleep.
                        return;
                    }
                }
            }
        });
        pollThread.start();

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        Log.e(TAG, "onDestroy");
        if (pollThread != null) {
            pollThread.interrupt();
            // Clearing the field lets a later onStartCommand start a fresh poll thread.
            pollThread = null;
        }
        super.onDestroy();
    }

    /**
     * Each call gets its own thread and its own path list, so several lessons can download at once
     * while the files of one lesson go strictly one after another.
     */
    protected void downloadLesson(final OfflineLesson lesson) {
        new Thread(new Runnable() {

            @Override
            public void run() {
                // The start is broadcast before the lesson is saved as unfinished; the finish
                // broadcast comes from download once the list is empty.
                DownloadLessonReceiver.sendBroadcastStart(DownloadLessonService.this, lesson.getLesson().getId());
                OfflineDao.saveLesson(lesson, false, false);
                // Paths are fetched in the order added: user photo, detail items, courses, exams,
                // questionnaires, pictures, homework files, then test item results.
                List<String> filePathList = new ArrayList<String>();

                if (StringUtil.isNotEmpty(lesson.getLesson().getUserPhoto())) {
                    filePathList.add(lesson.getLesson().getUserPhoto());
                }

                filePathList.addAll(getLessonItemFileList(lesson.getLessonDetailItemList()));

                // Course entries skip the empty check: courseType 0 adds getFilePath(), any other
                // type, e.g. 2, adds getRealPath().
                for (LessonCourse item : lesson.getLessonCourseList()) {
                    if (item.getCourseType() != 0) {
                        filePathList.add(item.getRealPath());
                    } else {
                        filePathList.add(item.getFilePath());
                    }
                }

                for (LessonExam item : lesson.getLessonExamList()) {
                    if (StringUtil.isNotEmpty(item.getQuestionContent())) {
                        filePathList.add(item.getQuestionContent());
                    }

                    if (StringUtil.isNotEmpty(item.getQuestionContentFile())) {
                        filePathList.add(item.getQuestionContentFile());
                    }

                    if (StringUtil.isNotEmpty(item.getResultFile())) {
                        filePathList.add(item.getResultFile());
                    }
                }

                for (LessonQuestionnaire item : lesson.getLessonQuestionnaireList()) {
                    if (StringUtil.isNotEmpty(item.getFilePath())) {
                        filePathList.add(item.getFilePath());
                    }

                    for (LessonQuestionnaireItem questionnaireItem : item.getLessonQuestionnaireItemList()) {
                        if (StringUtil.isNotEmpty(questionnaireItem.getFilePath())) {
                            filePathList.add(questionnaireItem.getFilePath());
                        }
                    }
                }

                for (LessonPicture item : lesson.getLessonPictureList()) {
                    if (StringUtil.isNotEmpty(item.getPicture())) {
                        filePathList.add(item.getPicture());
                    }
                }

                for (LessonHomework homework : lesson.getLessonHomeworkList()) {
                    for (LessonHomeworkFile item : homework.getLessonHomeworkFileList()) {
                        if (StringUtil.isNotEmpty(item.getPath())) {
                            filePathList.add(item.getPath());
                        }
                    }
                }

                for (LessonTestItem item : lesson.getLessonTestItemList()) {
                    if (StringUtil.isNotEmpty(item.getResultFile())) {
                        filePathList.add(item.getResultFile());
                    }
                }

                download(lesson, filePathList);
            }
        }).start();
    }

    /**
     * An item entry gives its own file path and a chapter entry gives the non-empty paths of its
     * items; an item entry with no lesson item or an empty path adds nothing, since the else
     * branch needs isItem false.
     */
    private List<String> getLessonItemFileList(List<LessonDetailItem> detailItemList) {
        List<String> fileList = new ArrayList<String>();

        for (LessonDetailItem detailItem : detailItemList) {
            if (detailItem.isItem && detailItem.getLessonItem() != null
                    && StringUtil.isNotEmpty(detailItem.getLessonItem().getFilePath())) {
                fileList.add(detailItem.getLessonItem().getFilePath());
            } else if (!detailItem.isItem && detailItem.getLessonChapter() != null) {
                if (detailItem.getLessonChapter().getLessonItemList() != null) {
                    for (LessonItem lessonItemDetail : detailItem.getLessonChapter().getLessonItemList()) {
                        if (StringUtil.isNotEmpty(lessonItemDetail.getFilePath())) {
                            fileList.add(lessonItemDetail.getFilePath());
                        }
                    }
                }
            }
        }

        return fileList;
    }

    /**
     * Handles the head of fileList and, through downloadFile, recurses on the shortened list,
     * nesting one download and one downloadFile call per path on the lesson thread.
     */
    public void download(OfflineLesson lesson, List<String> fileList) {
        Log.i(TAG, "download ");
        if (fileList.size() > 0) {
            String filePath = fileList.get(0);
            Log.i(TAG, "download " + filePath);
            // Paths starting with "http" (which also covers "https") are used as they are. Others
            // are relative, so "a/b.mp4" becomes the resource root URL followed by "a/b.mp4". A
            // null path (a course without one) goes on as it is, and downloadFile skips it.
            if (filePath == null || filePath.startsWith("http")) {
                downloadFile(lesson, filePath, fileList);
            } else {
                downloadFile(lesson, AppHttpClient.getResourceRootUrl() + filePath, fileList);
            }
        } else {
            Log.i(TAG, "download finish");
            // Saved as finished before the finish broadcast goes out, even when files were skipped
            // or failed along the way.
            OfflineDao.saveLesson(lesson, false, true);
            DownloadLessonReceiver.sendBroadcastFinish(this, lesson.getLesson().getId());
        }
    }

    /**
     * Every branch removes index 0 and moves on, whether the path was empty, already present,
     * skipped for space, written or failed, so fileList must still hold the path being handled at
     * its head.
     */
    public void downloadFile(OfflineLesson lesson, String filePath, List<String> fileList) {
        Log.i(TAG, "downloadFile  " + filePath);
        if (StringUtil.isNotEmpty(filePath)) {
            InputStream is = null;
            FileOutputStream os = null;
            File file = null;
            try {

                // The existence check and the written file use the same name from getFileName, so
                // a file already saved under that name is not fetched again.
                String fileName = DownloadUtil.getFileName(filePath);
                if (DownloadUtil.isOfflineFileExist(fileName)) {
                    fileList.remove(0);
                    download(lesson, fileList);
                    return;
                }

                // Free space under 10 × 1024 × 1024 = 10485760 skips this file with a toast and
                // goes on to the next; files already present are handled first and never reach
                // this check.
                if (CommonUtils.getSDFreeSize() < 10 * 1024 * 1024) {
                    CommonUtils.showToast(getString(R.string.storage_full));
                    fileList.remove(0);
                    download(lesson, fileList);
                    return;
                }

                String offlinePath = CommonUtils.getOfflinePath();

                file = new File(offlinePath + "/" + fileName);
                URL url = new URL(filePath);
                URLConnection conn = url.openConnection();
                conn.setDoInput(true);
                conn.connect();
                is = conn.getInputStream();
                os = new FileOutputStream(file);
                int length = -1;
                byte[] buffer = new byte[1024];
                // read returns -1 at end of stream, and only the bytes read are written, e.g. a
                // final read of 300 bytes writes 300, not 1024.
                while ((length = is.read(buffer)) != -1) {
                    os.write(buffer, 0, length);
                }
            } catch (Exception e) {
                // Drop the partially written file
                try {
                    if (file != null && file.exists()) {
                        file.delete();
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }

                e.printStackTrace();
            } finally {
                // Runs on every exit from the try, including the early returns, where both streams
                // are still null.
                try {
                    if (is != null) {
                        is.close();
                    }

                    if (os != null) {
                        os.close();
                    }
                } catch (Exception et) {
                    Log.e(TAG, "error: " + et.getMessage());
                }

            }

            // Reached after success and after a caught failure alike, so a failed file is dropped
            // and the lesson goes on.
            fileList.remove(0);
            download(lesson, fileList);

        } else {
            fileList.remove(0);
            download(lesson, fileList);
        }
    }

    /**
     * static synchronized locks DownloadLessonService.class, the lock the poll thread holds; this
     * only queues, and nothing downloads until a poll thread runs.
     */
    public synchronized static void startDownload(final OfflineLesson lesson) {
        downloadLessonList.add(lesson);
    }

}
