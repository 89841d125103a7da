/*
 * Downloads every file of each queued homework into the offline directory and records the homework
 * through OfflineDao before and after. Callers add homeworks to a static list through
 * startDownload, and one polling thread started by the first onStartCommand takes the list's head
 * under the class lock. Each homework gets its own thread, which gathers the user photo, course
 * files and resource files into a URL list. download and downloadFile then walk that list one file
 * at a time, each calling the other to take the next head. Start and finish are announced through
 * DownloadHomeworkReceiver broadcasts.
 */
package com.renletix.aixuebenstu.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.db.offline.OfflineDao;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.model.homework.HomeworkCourse;
import com.renletix.aixuebenstu.model.homework.HomeworkDetail;
import com.renletix.aixuebenstu.model.homework.HomeworkResourceFile;
import com.renletix.aixuebenstu.ui.offline.broadcast.DownloadHomeworkReceiver;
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

public class DownloadHomeworkService extends Service {
	
	private static final String TAG = DownloadHomeworkService.class.getSimpleName();
	
	/**
	 * Shared queue of homeworks waiting to start, filled by startDownload and drained by the
	 * polling thread; both lock DownloadHomeworkService.class.
	 */
	public static List<HomeworkDetail> downloadHomeworkList = new ArrayList<>();

	/**
	 * Non-null while a polling thread runs, so later starts reuse it.
	 */
	private Thread pollThread;

	public DownloadHomeworkService() {
	}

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
		// Repeated start requests return here, so there is never more than one polling thread per
		// service instance.
		if (pollThread != null) {
			return super.onStartCommand(intent, flags, startId);
		}
		pollThread = new Thread(new Runnable() {
			@Override
			public void run() {
				// This polls every 200 ms until onDestroy. downloadHomework only starts a thread and
				// returns, so the head is removed at once and several homeworks can download at the
				// same time.
				while (!Thread.currentThread().isInterrupted()) {
					synchronized (DownloadHomeworkService.class) {
						if(downloadHomeworkList.size() > 0){
							downloadHomework(downloadHomeworkList.remove(0));
						}
					}
					try {
						Thread.sleep(200);
					} catch (Exception localException) {
						// An interrupt from onDestroy during the sleep ends the loop here.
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
			// Clearing the field lets a later onStartCommand start a fresh polling thread.
			pollThread = null;
		}
		super.onDestroy();
	}
	
	protected void downloadHomework(final HomeworkDetail homeworkDetail) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				// A homework with no inner homework object is dropped without any broadcast or
				// save.
				if(homeworkDetail.getHomework() == null){
					return;
				}
				DownloadHomeworkReceiver.sendBroadcastStart(DownloadHomeworkService.this, homeworkDetail.getHomework().getId());
				// Saved first with the last argument false; it is saved again with true only after
				// the whole file list has been handled.
				OfflineDao.saveHomework(homeworkDetail, false, false);
				List<String> fileList = new ArrayList<>();
				if(StringUtil.isNotEmpty(homeworkDetail.getHomework().getUserPhoto())){
					fileList.add(homeworkDetail.getHomework().getUserPhoto());
				}
				for (HomeworkCourse homeworkCourse : homeworkDetail.getHomework().getCourseList()) {
					// Course type 0 downloads getFilePath; every other type downloads getRealPath;
					// empty paths are skipped.
					if(homeworkCourse.getCourseType() == 0){
						if(StringUtil.isNotEmpty(homeworkCourse.getFilePath())){
							fileList.add(homeworkCourse.getFilePath());
						}
					} else {
						if(StringUtil.isNotEmpty(homeworkCourse.getRealPath())){
							fileList.add(homeworkCourse.getRealPath());
						}
					}
				}
				for (HomeworkResourceFile resourceFile : homeworkDetail.getHomework().getResourceFileList()) {
					if(StringUtil.isNotEmpty(resourceFile.getPath())){
						fileList.add(resourceFile.getPath());
					}
				}
				
				download(homeworkDetail, fileList);
			}
		}).start();
	}
	
	/**
	 * Takes the head of fileList and downloads it; downloadFile removes that head and calls back
	 * here, so recursion depth grows with the number of files. An empty list finishes the
	 * homework.
	 */
	public void download(HomeworkDetail homeworkDetail, List<String> fileList){
		Log.i(TAG,"download ");
		if(fileList.size() > 0){
			String url = fileList.get(0);
			Log.i(TAG,"download " + url);
			// Paths not starting with "http" are treated as relative and prefixed with the
			// resource root URL.
			if(url.startsWith("http")){
				downloadFile(homeworkDetail, url, fileList);
			} else {
				downloadFile(homeworkDetail, AppHttpClient.getResourceRootUrl() + url, fileList);
			}
		}else{
			Log.i(TAG,"download finish");
			// Reached only once every entry has been removed, whether its download succeeded,
			// failed or was skipped.
			OfflineDao.saveHomework(homeworkDetail, false, true);
			DownloadHomeworkReceiver.sendBroadcastFinish(DownloadHomeworkService.this, homeworkDetail.getHomework().getId());
		}
	}
	
	/**
	 * Streams one URL into the offline directory under the name DownloadUtil.getFileName derives
	 * from it. Every outcome, including the early returns inside the try, passes through the
	 * finally block, which removes the list's head and continues with the next file. A failed
	 * transfer deletes its partial file and does not stop the remaining files.
	 */
	public void downloadFile(HomeworkDetail homeworkDetail, String url, List<String> fileList){
		Log.i(TAG,"downloadFile  " + url);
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

				// The file is skipped with a toast when free space is below 1024 × 1024 × 10 =
				// 10,485,760; the check repeats for each remaining file.
				if (CommonUtils.getSDFreeSize() < 1024 * 1024 * 10){
					CommonUtils.showToast(getString(R.string.storage_full));
					return;
				}
				
				String downloadPath = CommonUtils.getOfflinePath()
						+ "/";
                downloadfile = new File(downloadPath + fileName);
                // A derived name that resolves outside the offline directory is skipped; nulling
                // downloadfile keeps the catch block from deleting anything.
                if (!isInsideDir(downloadPath, downloadfile)) {
                	Log.e(TAG, "invalid file name: " + fileName);
                	downloadfile = null;
                	return;
                }
                URL mUrl = new URL(url);
                URLConnection urlConn = mUrl.openConnection();
                urlConn.setDoInput(true);
                urlConn.connect();
                is = urlConn.getInputStream();
                // Unlike the course download, this writes straight to the final name, so the catch
                // block below is what removes an incomplete file.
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
            		Log.e(TAG, "error: " + e.getMessage());
            	}
				fileList.remove(0);
				download(homeworkDetail, fileList);
            }
            
		}else{
			// An empty URL is dropped and the walk moves on to the next entry.
			fileList.remove(0);
			download(homeworkDetail, fileList);
		}
	}
	
	/**
	 * True only when the file's canonical path begins with the directory's canonical path plus a
	 * separator; the separator keeps "/a/off2/x" from matching "/a/off". IOException counts as
	 * outside.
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
	 * Being static synchronized, this takes the same class lock the polling thread uses when
	 * removing the head.
	 */
	public static synchronized void startDownload(HomeworkDetail homeworkDetail)
	{
		downloadHomeworkList.add(homeworkDetail);
	}

}
