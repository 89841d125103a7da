/*
 * Downloads every file a queued exam paper needs into the offline folder. startDownload appends
 * under the class lock, and a poll thread kept alive by the volatile polling flag passes the head
 * to downloadPaper every 200 ms. That method starts a thread that broadcasts the start and saves
 * the paper as unfinished. It gathers paths from the paper file, question items and answers.
 * download and downloadFile then handle one path per round until the list empties, when the paper
 * is saved as finished and broadcast; a failed file stops the chain instead.
 */
package com.renletix.aixuebenstu.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.db.offline.OfflineDao;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.model.paper.Answer;
import com.renletix.aixuebenstu.model.paper.PaperAnswer;
import com.renletix.aixuebenstu.model.paper.Question;
import com.renletix.aixuebenstu.model.paper.QuestionItem;
import com.renletix.aixuebenstu.ui.offline.broadcast.DownloadPaperReceiver;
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

public class DownloadPaperService extends Service {
    private static final String TAG = "DownloadPaperService";
    /**
     * Queue shared by startDownload and the poll thread, both locking DownloadPaperService.class.
     */
    public static List<PaperAnswer> downloadPaperList = new ArrayList<PaperAnswer>();

    /**
     * Written on the main thread and read by the poll thread each round; volatile makes the false
     * set by onDestroy visible there.
     */
    private volatile boolean polling;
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
        // A live thread is kept; one that has ended or was never made is replaced by a new thread.
        if (pollThread != null && pollThread.isAlive()) {
            return super.onStartCommand(intent, flags, startId);
        }
        polling = true;
        pollThread = new Thread(new Runnable() {

            @Override
            public void run() {

                // Poll the queue and hand each queued paper to its own download thread
                while (polling) {
                    synchronized (DownloadPaperService.class) {
                        if (downloadPaperList.size() > 0) {
                            downloadPaper(downloadPaperList.get(0));
                            downloadPaperList.remove(0);
                        }
                    }

                    // An interrupt from onDestroy only cuts the sleep short; the exception is
                    // swallowed and the loop exits at the next polling check.
                    try {
                        Thread.sleep(200L);
                    } catch (Exception e) {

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
        polling = false;
        if (pollThread != null) {
            // pollThread is not cleared; onStartCommand goes by isAlive instead.
            pollThread.interrupt();
        }
        super.onDestroy();
    }

    protected void downloadPaper(final PaperAnswer paperAnswer) {
        new Thread(new Runnable() {

            @Override
            public void run() {
                DownloadPaperReceiver.sendBroadcastStart(DownloadPaperService.this, paperAnswer.getPaperId());
                OfflineDao.savePaper(paperAnswer, false, false);
                List<String> filePathList = new ArrayList<String>();

                if (StringUtil.isNotEmpty(paperAnswer.getPaperFile())) {
                    filePathList.add(paperAnswer.getPaperFile());
                }

                for (Question question : paperAnswer.getQuestionList()) {
                    for (QuestionItem item : question.getItemList()) {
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
                }

                // Result and mark file lists are added whole, with no empty check on their
                // entries.
                for (Answer answer : paperAnswer.getAnswerList()) {
                    filePathList.addAll(answer.getResultFileList());
                    filePathList.addAll(answer.getMarkFileList());
                }

                download(paperAnswer, filePathList);
            }
        }).start();
    }

    public void download(PaperAnswer paperAnswer, List<String> fileList) {
        Log.i(TAG, "download ");
        if (fileList.size() > 0) {
            String filePath = fileList.get(0);
            Log.i(TAG, "download " + filePath);
            // Every entry, even one starting with http, is appended to the resource root URL, e.g.
            // "a/b.png" becomes the root URL followed by "a/b.png".
            downloadFile(paperAnswer, AppHttpClient.getResourceRootUrl() + filePath, fileList);
        } else {
            Log.i(TAG, "download finish");
            // Saved as finished before the finish broadcast; reached only when no file failed.
            OfflineDao.savePaper(paperAnswer, false, true);
            DownloadPaperReceiver.sendBroadcastFinish(this, paperAnswer.getPaperId());
        }
    }

    /**
     * Removes the head entry and continues, except when a file fails: then the download stops and
     * the paper is not saved as finished.
     */
    public void downloadFile(PaperAnswer paperAnswer, String filePath, List<String> fileList) {
        Log.i(TAG, "downloadFile  " + filePath);
        if (StringUtil.isNotEmpty(filePath)) {
            InputStream is = null;
            FileOutputStream os = null;
            File file = null;
            try {

                // The name from getFileName is both the existence key and the name written under,
                // so a file already saved is skipped without a request.
                String fileName = DownloadUtil.getFileName(filePath);
                if (DownloadUtil.isOfflineFileExist(fileName)) {
                    fileList.remove(0);
                    download(paperAnswer, fileList);
                    return;
                }

                // Under 10485760 (10 × 1024 × 1024) free, this file is skipped with a toast and
                // the chain goes on; unlike a failure, this does not stop the paper.
                if (CommonUtils.getSDFreeSize() < 10 * 1024 * 1024) {
                    CommonUtils.showToast(getString(R.string.storage_full));
                    fileList.remove(0);
                    download(paperAnswer, fileList);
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
                // The paper stays saved as not finished and no finish broadcast is sent.
                CommonUtils.showToast("卷子缓存失败");
                // finally still closes the streams before this return takes effect, and fileList
                // keeps the failed path at its head.
                return;
            } finally {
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

            // Reached only when the file was written without an exception.
            fileList.remove(0);
            download(paperAnswer, fileList);
        } else {
            fileList.remove(0);
            download(paperAnswer, fileList);
        }
    }

    /**
     * Locks the class object, the same lock as the poll thread's block, and only enqueues.
     */
    public synchronized static void startDownload(final PaperAnswer paperAnswer) {
        downloadPaperList.add(paperAnswer);
    }
}
