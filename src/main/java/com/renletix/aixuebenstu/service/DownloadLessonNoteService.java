/*
 * Downloads the attached files of each queued lesson note into the offline directory and records
 * the note through OfflineDao before and after. startDownload appends notes to a static list, and
 * one polling thread, started by the first onStartCommand and stopped by onDestroy, removes the
 * head under the class lock. Each note gets its own thread, which collects non-empty attachment
 * paths and hands them to download. download and downloadFile then handle that list one file at a
 * time, each calling the other to take the next head, and the finish broadcast follows the last
 * file.
 */
package com.renletix.aixuebenstu.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.db.offline.OfflineDao;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.model.FileInfo;
import com.renletix.aixuebenstu.model.lesson.LessonNote;
import com.renletix.aixuebenstu.ui.offline.broadcast.DownloadLessonNoteReceiver;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.DownloadUtil;
import com.renletix.aixuebenstu.utils.StringUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

public class DownloadLessonNoteService extends Service {
	
	private static final String TAG = DownloadLessonNoteService.class.getSimpleName();

	public DownloadLessonNoteService() {
	}
	
	/**
	 * Notes waiting to start; startDownload and the polling thread both lock
	 * DownloadLessonNoteService.class around it.
	 */
	public static List<LessonNote> downloadLessonNoteList = new ArrayList<>();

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
		// A running poller is reused, so repeated starts add no second thread.
		if (pollThread != null) {
			return super.onStartCommand(intent, flags, startId);
		}
		pollThread = new Thread(new Runnable() {
			@Override
			public void run() {
				// This uses the same 200 ms polling as the homework queue, until onDestroy.
				// downloadTask returns immediately, so lesson notes download concurrently, each on
				// its own thread.
				while (!Thread.currentThread().isInterrupted()) {
					LessonNote next = null;
					synchronized (DownloadLessonNoteService.class) {
						if(downloadLessonNoteList.size() > 0){
							// Only the removal is locked; downloadTask runs after the lock is
							// released.
							next = downloadLessonNoteList.remove(0);
						}
					}
					if(next != null){
						downloadTask(next);
            		}
					try {
						Thread.sleep(200);
					} catch (Exception localException) {
						// The interrupt from onDestroy lands here during the sleep and ends the
						// thread.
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
		if (pollThread != null) {
			pollThread.interrupt();
			// Nulling the field lets a later start create a new poller.
			pollThread = null;
		}
		super.onDestroy();
	}

	protected void downloadTask(final LessonNote lessonNote) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				DownloadLessonNoteReceiver.sendBroadcastStart(DownloadLessonNoteService.this, lessonNote.getId());
				// Saved with the last argument false here and with true once every attachment has
				// been handled.
				OfflineDao.saveLessonNote(lessonNote, false, false);
				List<String> fileList = new ArrayList<>();
				for (FileInfo fileInfo : lessonNote.getAttachFile()) {
					if(StringUtil.isNotEmpty(fileInfo.getFilePath())){
						fileList.add(fileInfo.getFilePath());
					}
				}
				download(lessonNote, fileList);
			}
		}).start();
	}
	
	/**
	 * Works on the list's head; downloadFile removes it and calls back, so each attachment adds a
	 * level of recursion, and an empty list finishes the note.
	 */
	public void download(LessonNote lessonNote, List<String> fileList){
		if(fileList.size() > 0){
			String url = fileList.get(0);
			// Relative paths get the resource root URL in front.
			if(url.startsWith("http")){
				downloadFile(lessonNote, url, fileList);
			} else {
				downloadFile(lessonNote, AppHttpClient.getResourceRootUrl() + url, fileList);
			}
		}else{
			OfflineDao.saveLessonNote(lessonNote, false, true);
			DownloadLessonNoteReceiver.sendBroadcastFinish(DownloadLessonNoteService.this, lessonNote.getId());
		}
	}
	
	/**
	 * Fetches one URL into the offline directory under DownloadUtil.getFileName's name for it. The
	 * finally block removes the head and moves on for every outcome, including the early returns
	 * for an existing file, low space and a rejected path. A failed transfer deletes its partial
	 * file.
	 */
	public void downloadFile(LessonNote lessonNote, String url, List<String> fileList){
		if(StringUtil.isNotEmpty(url)){
            InputStream is = null;
            FileOutputStream fos = null;
            File downloadfile = null;
            try {
            	String fileName = DownloadUtil.getFileName(url);
            	// the finally block moves on to the next file
            	if(DownloadUtil.isOfflineFileExist(fileName)){
            		return;
            	}

				// Below 10,485,760 (1024 × 1024 × 10) free, this file is skipped with a toast and
				// the next one is tried.
				if (CommonUtils.getSDFreeSize() < 1024 * 1024 * 10){
					CommonUtils.showToast(getString(R.string.storage_full));
					return;
				}
				
				String downloadPath = CommonUtils.getOfflinePath();
                downloadfile = new File(downloadPath + "/" + fileName );
                // Names that resolve outside the offline directory are skipped; setting
                // downloadfile to null keeps the catch block from deleting anything.
                if (!isInsideDir(downloadPath + "/", downloadfile)) {
                	downloadfile = null;
                	return;
                }
                URL mUrl;
                mUrl = new URL(url);
                URLConnection urlConn = mUrl.openConnection();
                urlConn.setDoInput(true);
                urlConn.connect();
                is = urlConn.getInputStream();
                // The file is written under its final name, so only the catch block's delete stops
                // a failed transfer leaving a partial file.
                fos = new FileOutputStream(downloadfile);
                byte[] buffer = new byte[1024];
                int ch = 0;
                while ((ch = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, ch);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // delete the partial file if error
                try {
                    if (downloadfile != null && downloadfile.exists()) {
						downloadfile.delete();
                    }	
                } catch (Exception e2) {
                	e2.printStackTrace();
                }
            } finally {
            	try {
            		if(is != null) {
            			is.close(); 
            		}
            		if(fos != null) {
            			fos.close(); 
            		}
            	} catch (Exception e) {
            		
            	}
            	fileList.remove(0);
            	download(lessonNote, fileList);
            }
            
		}else{
			// Empty URLs are skipped without a request.
			fileList.remove(0);
			download(lessonNote, fileList);
		}
	}
	
	/**
	 * Compares canonical paths, with a separator added to the directory, so "../" segments and
	 * sibling directories such as "off2" next to "off" are rejected; IOException also rejects.
	 */
	private static boolean isInsideDir(String dirPath, File file) {
		try {
			String base = new File(dirPath).getCanonicalPath();
			if (!base.endsWith(File.separator)) {
				base += File.separator;
			}
			return file.getCanonicalPath().startsWith(base);
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * Synchronized on the class, the same lock the polling thread holds while removing the head.
	 */
	public static synchronized void startDownload(LessonNote lessonNote)
	{
		downloadLessonNoteList.add(lessonNote);
	}
	
}
