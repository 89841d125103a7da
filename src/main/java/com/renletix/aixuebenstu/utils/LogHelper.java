/*
 * Turns a caught exception into a text file and uploads that file. The file holds lines for time,
 * user, app version and device, followed by the stack trace. It is written synchronously before
 * the upload starts, and only a successful upload deletes it; when writing fails nothing is sent.
 * The header values and the folder come from PreferenceUtil, PhoneUtil and ResUtils.
 */
package com.renletix.aixuebenstu.utils;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.loopj.android.http.TextHttpResponseHandler;
import com.renletix.aixuebenstu.http.AppHttpClient;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

import cz.msebera.android.httpclient.Header;

/**
 * Reports an exception the app caught and went on from: the trace is written to a file in the
 * "log" folder and that file is sent through the common upload. A file that could not be sent
 * stays in the folder.
 */
public class LogHelper {
    private static final String TAG = "LogHelper";
    /**
     * Upload module of log files. No caller names one, so this is a value of its own, apart from
     * the modules the screens use.
     */
    public static final int LOG_MODULE = 100;

    public static void uploadLog(Context context, Exception e) {
        Log.e(TAG, "uploadLog", e);
        // final so the response handler can delete this same file once the upload answers.
        final File file;
        try {
            file = writeLog(e);
        } catch (IOException ioe) {
            Log.e(TAG, "writeLog", ioe);
            return;
        }
        // The client is obtained with the application context rather than the caller's context.
        AppHttpClient.getHttpClient(context.getApplicationContext()).upload(file.getAbsolutePath(), LOG_MODULE,
                new TextHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        file.delete();
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        Log.w(TAG, "upload failed: " + statusCode);
                    }
                });
    }

    private static File writeLog(Exception e) throws IOException {
        Date now = new Date();
        StringWriter trace = new StringWriter();
        e.printStackTrace(new PrintWriter(trace));
        StringBuilder sb = new StringBuilder();
        // One Date feeds both the header time and the file name, so the two match.
        sb.append("time=").append(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now)).append('\n');
        sb.append("userId=").append(PreferenceUtil.getUserId()).append('\n');
        sb.append("versionName=").append(PhoneUtil.getVersionName()).append('\n');
        sb.append("device=").append(Build.MANUFACTURER).append(' ').append(Build.MODEL)
                .append(" Android ").append(Build.VERSION.RELEASE).append('\n');
        sb.append(trace);
        // The millisecond part keeps two reports written in the same second from overwriting each
        // other. getSavePath also creates the log folder when it is missing.
        File file = new File(ResUtils.getSavePath("log") + "log_" + new SimpleDateFormat("yyyyMMdd_HHmmss_SSS").format(now) + ".txt");
        FileWriter writer = new FileWriter(file);
        try {
            writer.write(sb.toString());
        } finally {
            // Closing in finally releases the writer even when write throws. The exception still
            // reaches uploadLog, which logs it and skips the upload.
            writer.close();
        }
        return file;
    }
}
