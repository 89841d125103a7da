/*
 * Runs a started service that downloads every file a queued task needs into offline storage, one
 * task at a time. startDownload appends a task to the static queue, and a single poll thread,
 * created on the first onStartCommand, takes the head task, passes it to downloadTask and removes
 * it. downloadTask returns at once after starting a worker thread, so a later task can begin
 * before an earlier one ends. The worker broadcasts the start and saves the task as unfinished. It
 * then collects the file paths, and download and downloadFile call each other to fetch them one by
 * one. When the list is empty the task is saved as finished and the finish broadcast is sent;
 * onDestroy interrupts the poll thread.
 */
package com.renletix.aixuebenstu.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.db.offline.OfflineDao;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.ui.offline.broadcast.DownloadTaskReceiver;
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

public class DownloadTaskService extends Service {
    private static final String TAG = "DownloadTaskService";
    /**
     * Queue of tasks waiting to start, shared between startDownload and the poll thread; both lock
     * DownloadTaskService.class, so adding and removing never interleave.
     */
    public static List<com.renletix.aixuebenstu.model.task.Task> downloadTaskList = new ArrayList<>();

    /**
     * Holds the single poll thread; it is null before the first start and again after onDestroy.
     */
    private Thread pollThread;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.e(TAG, "onStartCommand");

        // Polls the queue every 200 ms until the service is destroyed.
        if (pollThread == null) {
        // The null check means repeated onStartCommand calls reuse one poll thread instead of
        // starting another.
        pollThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (!Thread.currentThread().isInterrupted()) {
                    synchronized (DownloadTaskService.class) {
                    // The head is read and removed in the same locked block, so a task added
                    // meanwhile by startDownload is not lost.
                    if (downloadTaskList.size() > 0) {
                        downloadTask(downloadTaskList.get(0));
                        downloadTaskList.remove(0);
                    }
                    }

                    try {
                        Thread.sleep(200L);
                    } catch (Exception e) {
                        // If the thread is interrupted while sleeping, the InterruptedException
                        // clears the interrupt flag, so this return is what ends the loop in that
                        // case.
                        return;
                    }
                }
            }
        });
        pollThread.start();
        }

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        Log.e(TAG, "onDestroy");
        if (pollThread != null) {
            pollThread.interrupt();
            pollThread = null;
        }

        super.onDestroy();
    }

    protected void downloadTask(final com.renletix.aixuebenstu.model.task.Task task) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                DownloadTaskReceiver.sendBroadcastStart(DownloadTaskService.this, task.getId());

                OfflineDao.saveTask(task, false, false);
                List<String> filePathList = new ArrayList<>();
                if (StringUtil.isNotEmpty(task.getUserPhoto())) {
                    filePathList.add(task.getUserPhoto());
                }
                // getCourseList and getResourceFileList are iterated without a null check, so a
                // task must carry non-null lists for both.
                for (com.renletix.aixuebenstu.model.task.TaskCourse taskCourse : task.getCourseList()) {
                    // Courses of type 0 use getFilePath, and any other type uses getRealPath;
                    // empty values are skipped.
                    if (taskCourse.getCourseType() != 0) {
                        if (StringUtil.isNotEmpty(taskCourse.getRealPath())) {
                            filePathList.add(taskCourse.getRealPath());
                        }
                    } else {
                        if (StringUtil.isNotEmpty(taskCourse.getFilePath())) {
                            filePathList.add(taskCourse.getFilePath());
                        }
                    }
                }
                for (com.renletix.aixuebenstu.model.task.TaskResourceFile taskFile : task.getResourceFileList()) {
                    if (StringUtil.isNotEmpty(taskFile.getPath())) {
                        filePathList.add(taskFile.getPath());
                    }
                }
                // Unlike the course and resource lists, exam items and answers may be null and are
                // simply skipped.
                List<com.renletix.aixuebenstu.model.task.TaskExamItem> itemList = task.getExamItemList();
                List<com.renletix.aixuebenstu.model.task.TaskExamAnswer> answerList = task.getExamAnswerList();
                if (itemList != null) {
                    for (com.renletix.aixuebenstu.model.task.TaskExamItem item : itemList) {
                        if (StringUtil.isNotEmpty(item.getResultFile())) {
                            filePathList.add(item.getResultFile());
                        }
                    }
                }
                if (answerList != null) {
                    for (com.renletix.aixuebenstu.model.task.TaskExamAnswer answer : answerList) {
                        if (StringUtil.isNotEmpty(answer.getResultFile())) {
                            filePathList.add(answer.getResultFile());
                        }
                    }
                }

                download(task, filePathList);
            }
        }).start();
    }

    /**
     * Processes only the head of fileList; downloadFile removes it and calls back here, so the
     * list shrinks by one per round until it is empty.
     */
    public void download(com.renletix.aixuebenstu.model.task.Task task, List<String> fileList) {
        Log.i(TAG, "download ");
        if (fileList.size() > 0) {
            String filePath = fileList.get(0);
            Log.i(TAG, "download " + filePath);
            // Full URLs, including "https", are used as they are; a relative path such as
            // "/res/a.mp4" is appended to getResourceRootUrl().
            if (filePath.startsWith("http")) {
                downloadFile(task, filePath, fileList);
            } else {
                downloadFile(task, AppHttpClient.getResourceRootUrl() + filePath, fileList);
            }
        } else {
            Log.i(TAG, "download finish");
            OfflineDao.saveTask(task, false, true);
            DownloadTaskReceiver.sendBroadcastFinish(DownloadTaskService.this, task.getId());
        }
    }

    public void downloadFile(com.renletix.aixuebenstu.model.task.Task task, String filePath, List<String> fileList) {
        Log.i(TAG, "downloadFile  " + filePath);
        // An empty path is dropped and the next file is taken without any network work.
        if (!StringUtil.isNotEmpty(filePath)) {
            fileList.remove(0);
            download(task, fileList);
            return;
        }

        InputStream inputStream = null;
        FileOutputStream outputStream = null;
        File localFile = null;

        try {
            String fileName = DownloadUtil.getFileName(filePath);
            if (DownloadUtil.isOfflineFileExist(fileName)) {
                // Because this return is inside try, the finally block still removes the entry and
                // moves on, so a file already on disk is skipped, not fetched again.
                return;
            }

            // The threshold works out to 10,485,760, in whatever unit getSDFreeSize reports; below
            // it the user sees a toast. As with the return above, finally still advances to the
            // next file.
            if (CommonUtils.getSDFreeSize() < (10 * 1024 * 1024)) {
                CommonUtils.showToast(getString(R.string.storage_full));
                return;
            }

            String saveDir = CommonUtils.getOfflinePath();
            // The local name comes from DownloadUtil.getFileName, so two URLs that map to the same
            // name share one file.
            localFile = new File(saveDir + "/" + fileName);

            URL url = new URL(filePath);

            URLConnection conn = url.openConnection();
            conn.setDoInput(true);
            conn.connect();

            inputStream = conn.getInputStream();

            outputStream = new FileOutputStream(localFile);
            byte[] buffer = new byte[1024];
            int byteread;

            // Copies the response in 1024-byte chunks until read returns -1 at end of stream.
            while ((byteread = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, byteread);
            }
        } catch (Exception e) {
            try {
                // On any failure the file written so far is deleted, so a partial copy is not left
                // under the offline path.
                if (localFile != null && localFile.exists()) {
                    localFile.delete();
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }

            e.printStackTrace();
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (Exception e2) {
                Log.e(TAG, "error: " + e2.getMessage());
            }

            // move on to the next file whatever the outcome of this one
            fileList.remove(0);
            download(task, fileList);
        }
    }

    /**
     * Locks on the class, the same monitor the poll loop uses. A task added before the service
     * starts waits in the queue until onStartCommand creates the poll thread.
     */
    public static synchronized void startDownload(com.renletix.aixuebenstu.model.task.Task task) {
        downloadTaskList.add(task);
    }
}
