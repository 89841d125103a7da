/*
 * Downloads one course file named in a start intent into the download directory, shows progress in
 * a notification and by broadcast, then opens the file. onStartCommand copies the URL and name
 * from the intent into instance fields and calls DownloadFile. DownloadFile builds the final and
 * temp paths, rejects names that resolve outside the download directory, and opens an already
 * present file instead of fetching it. Otherwise an AsyncTask streams the body to the temp file on
 * a background thread and sends byte counts to the UI thread for throttled progress. Its
 * onPostExecute renames the temp file, clears the notification, broadcasts completion and stops
 * the service. The notification manager and builder are static, shared by every task.
 */
package com.renletix.aixuebenstu.service;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.tencent.qcloud.tim.uikit.utils.FileUtil;
import com.renletix.aixuebenstu.broadcast.DownloadCourseReceiver;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.DownloadUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.UUID;

public class DownloadCourseService extends Service {

	/**
	 * Each start overwrites this, so a running task keeps its own final copies of the name and
	 * files.
	 */
	protected String fileName = "";
	protected String fileNametemp = "";
	protected File downloaddir;
	protected File downloadfile;
	protected File downloadfiletemp;
	protected String urlStr = "";
	/**
	 * Content length of the response being read, set on the background thread and used in
	 * onProgressUpdate as the divisor; doInBackground throws before any progress when it is zero
	 * or negative.
	 */
	protected int fileSzie;
	protected static final int notifiID = 0;
	protected static NotificationManager mNotifyManager ;
	protected static NotificationCompat.Builder mBuilder;
	/**
	 * Counts progress callbacks: starting at 1, the first notification update comes on the 201st
	 * call and then one on every 200th call after it.
	 */
	protected int preProgress = 1;
	protected static final String TAG = "LLL::"; 
	
	/**
	 * Total bytes written so far, reset to 0 at the start of each transfer.
	 */
	protected int fileCache;
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	public void onCreate() {
		super.onCreate();
	}

	public int onStartCommand(Intent intent, int flags, int startId) {
		Log.e(TAG, "onStartCommand");
		// A null intent starts no download.
		if (intent != null) {
			urlStr = (String) intent.getExtras().get("fileurl");
			fileName = (String) intent.getExtras().get("filename");
			Log.e(TAG, "urlStr = " + urlStr);
			DownloadFile(urlStr);
		}
		return super.onStartCommand(intent, flags, startId);

	}
	public void onDestroy() {
		Log.e(TAG, "onDestroy");
		super.onDestroy();
	}
	
	protected void DownloadFile(String url) {
		Log.e(TAG, "DownloadFile");
		// Names that CommonUtils.isVedio rejects get the URL's extension from its last dot, so
		// "note" with ".../a.pdf" becomes "note.pdf".
		if(!CommonUtils.isVedio(fileName)){
			fileName += url.substring(url.lastIndexOf("."));
		}
		// Every download writes to its own temp name and gets its real name only through
		// the rename in onPostExecute. A partial transfer therefore never shows up under fileName,
		// and the exists() check below only sees finished files.
		fileNametemp = "download_" + UUID.randomUUID() + ".tmp";

		downloaddir = new File(CommonUtils.getDownloadPath());
		
		downloadfile = new File(CommonUtils.getDownloadPath() + "/" + fileName);
		downloadfiletemp = new File(CommonUtils.getDownloadPath() + "/" + fileNametemp);
		// The AsyncTask captures these copies because a later onStartCommand replaces fileName,
		// downloadfile and downloadfiletemp while this task is still running.
		final String taskFileName = fileName;
		final File taskFile = downloadfile;
		final File taskTemp = downloadfiletemp;

		// The name comes from the intent, so a value such as "../x" that resolves outside the
		// directory is refused and the service stops.
		if (!isInsideDir(CommonUtils.getDownloadPath() + "/", downloadfile)) {
			Log.e(TAG, "invalid file name: " + fileName);
			stopSelf();
			return;
		}
		
		if (!downloaddir.exists()){
			downloaddir.mkdirs();
		}
		
		/**判断文件是否存在**/
		if(downloadfile.exists()){
			// An existing file is only opened; no notification is posted and no task is started.
			DownloadUtil.openFile(this,fileName);
			return; //如果文件已存在，则退出
		}
	    
		/**通知栏显示进度**/
		mNotifyManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
		// The progress bar uses a maximum of 100 so values are whole percentages.
		mBuilder = new NotificationCompat.Builder(this);
		mBuilder.setContentTitle(fileName + "下载中")
				.setContentText("正在下载···")
				.setProgress(100, 0, false)
				.setSmallIcon(android.R.drawable.stat_sys_download);
		
		//下载文件
		new AsyncTask<String,Integer,String>(){
			
			@Override
			protected void onPreExecute() {
				mBuilder.setTicker("下载微课").setProgress(100, 0, false);
				// Posting under notifiID means each later notify replaces this entry and cancel in
				// onPostExecute removes it.
				mNotifyManager.notify(notifiID, mBuilder.build());
				super.onPreExecute();
			}

			@Override
			protected void onProgressUpdate(Integer... values) {
				Log.e(TAG, "---下载缓存" + values[0] + "---");
				if(preProgress > 200){//没必要太频繁
					// For fileSzie 1,000,000 and 205,824 bytes read (201 full buffers), (205,825 /
					// 1,000,000) × 100 = 20.58, floored to 20.
					int currentProgress =(int)Math.floor((double)(values[0] + 1) / fileSzie * 100.0);
					mBuilder.setProgress(100, currentProgress, false)
							.setContentText("已下载"+currentProgress + "%");
					mNotifyManager.notify(notifiID, mBuilder.build());
					preProgress = 1;
					// The broadcast carries the same percentage, so it is sent only as often as
					// the notification updates.
					DownloadCourseReceiver.sendBroadcast(DownloadCourseService.this, currentProgress);//发送进度给上级菜单
				}
                preProgress++;
				super.onProgressUpdate(values);
			}

			@Override
			protected String doInBackground(String... params) {
				try{
					Log.e("LLL", "---fileName = " + taskFileName);
					URL url = new URL(params[0]);
					URLConnection urlConn = url.openConnection();
					urlConn.setDoInput(true);
					urlConn.connect();
					InputStream is = urlConn.getInputStream();
					// URLConnection reports -1 when the length is unknown, which the check below
					// turns into a failure.
					fileSzie = urlConn.getContentLength();
					if(fileSzie <= 0){
						throw new RuntimeException("无法获知文件大小 ");
					}
					if(is == null){
						throw new RuntimeException("stream is null");
					}
					
					// The directory is checked again because it may have been removed after
					// DownloadFile created it.
					if (!downloaddir.exists()) {
						downloaddir.mkdirs();
					}
					
					// Bytes go only to the temp file, never to the final name.
					FileOutputStream fos = new FileOutputStream(taskTemp);

					byte buf[] = new byte[1024];
					fileCache = 0;
					do{
						int numread = is.read(buf);
						if(numread == -1){
							break;
						}
						fos.write(buf, 0, numread);
						fileCache += numread;
						// Reports the running byte total, which AsyncTask delivers to
						// onProgressUpdate on the UI thread.
						publishProgress( fileCache );
					}while(true);
					is.close();
					fos.close();
					// These result strings are appended to the file name in the toast and set as
					// the notification text.
					return "下载成功";
				}catch(Exception ex){
					ex.printStackTrace();
					// Removing the temp file on failure means onPostExecute finds nothing to
					// rename.
					if(taskTemp.exists()){
						taskTemp.delete();//删除临时文件
					}
					return "下载失败";
				}
			}

			@Override
			protected void onPostExecute(String result) {
				if(taskTemp.exists()){
					// The rename runs only when the temp file is still there, which is after a
					// successful transfer.
					taskTemp.renameTo(taskFile);
				}
				CommonUtils.showToast(taskFileName + result);//提示下载信息
				mBuilder.setContentText(result)
						.setProgress(100, 0, false);
				mNotifyManager.cancel(notifiID);
				DownloadCourseReceiver.sendBroadcastFinish(DownloadCourseService.this);//发送广播告知上级菜单处理
				
				DownloadUtil.openFile(DownloadCourseService.this, taskFileName);
				FileUtil.refreshMediaStore(DownloadCourseService.this, CommonUtils.getDownloadPath() + "/" + taskFileName);//开启扫描器
				// The service stops once this task has finished.
				stopSelf();
				super.onPostExecute(result);
			}

		}.execute(url);
		
	}
	
	/**
	 * Returns true only when the file's canonical path lies under the canonical directory path.
	 * Resolving ".." and links first means "dl/../x" counts as outside "dl". An IOException from
	 * either path counts as outside.
	 */
	private static boolean isInsideDir(String dirPath, File file) {
		try {
			String base = new File(dirPath).getCanonicalPath();
			// Without the trailing separator, "/sdcard/dl2/x" would pass as inside "/sdcard/dl".
			if (!base.endsWith(File.separator)) {
				base += File.separator;
			}
			return file.getCanonicalPath().startsWith(base);
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * Asks the system to open the file at path as an Android package through an ACTION_VIEW intent
	 * with a file Uri.
	 */
	public void installApp(Context context, String path){  
	    File apkfile = new File(path);   
	    Intent i = new Intent(Intent.ACTION_VIEW);   
        // The flag is needed to start an activity from a context that is not an Activity, such as
        // this service.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);    
	    i.setDataAndType(Uri.fromFile(apkfile), "application/vnd.android.package-archive");   
	    context.startActivity(i);  
	}  
	
}
