/*
 * Keeps one CrashHandler per process that, once init() has run, receives every uncaught exception,
 * logs it, writes a report file and then passes the same exception to the handler that was
 * installed before it. The report is built in memory first, one field per line: time, package,
 * version, device, thread name and the stack trace. Saving is guarded, so a failure while writing
 * never prevents the hand-off to the previous handler.
 */
package com.renletix.aixuebenstu.utils.crash;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.renletix.aixuebenstu.utils.PhoneUtil;
import com.renletix.aixuebenstu.utils.ResUtils;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Catches exceptions no code handled: writes the stack trace with the app version and device into
 * the "crash" folder (one file per crash, named by time), then hands the exception on to the
 * handler that was installed before, which ends the app as usual.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "CrashHandler";
    /**
     * Only the first context passed to getInstance is used; later calls return the same instance.
     */
    private static CrashHandler instance;

    private Context context;
    private Thread.UncaughtExceptionHandler defaultHandler;

    private CrashHandler(Context context) {
        // The application context is kept because the handler lives as long as the process and
        // must not hold on to an activity.
        this.context = context.getApplicationContext();
    }

    public static synchronized CrashHandler getInstance(Context context) {
        if (instance == null) {
            instance = new CrashHandler(context);
        }
        return instance;
    }

    /**
     * Installs this handler for all threads; calling it again keeps the first previous handler.
     */
    public void init() {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // Without this check, a second init would store this object as its own previous handler,
        // and uncaughtException would call itself without end.
        if (current != this) {
            defaultHandler = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Log.e(TAG, "uncaughtException in " + thread.getName(), ex);
        // Errors while saving are logged and swallowed so that the previous handler still runs.
        try {
            saveCrashInfo(thread, ex);
        } catch (Exception e) {
            Log.e(TAG, "saveCrashInfo", e);
        }
        // With no previous handler the exception is only logged and saved here.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }

    private void saveCrashInfo(Thread thread, Throwable ex) throws IOException {
        Date now = new Date();
        StringWriter stackTrace = new StringWriter();
        ex.printStackTrace(new PrintWriter(stackTrace));
        StringBuilder sb = new StringBuilder();
        sb.append("time=").append(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now)).append('\n');
        sb.append("package=").append(context.getPackageName()).append('\n');
        sb.append("versionName=").append(PhoneUtil.getVersionName()).append('\n');
        sb.append("device=").append(Build.MANUFACTURER).append(' ').append(Build.MODEL)
                .append(" Android ").append(Build.VERSION.RELEASE).append('\n');
        sb.append("thread=").append(thread.getName()).append('\n');
        sb.append(stackTrace);
        // The name carries the time down to the millisecond, so two crashes in the same second
        // still get separate files; the folder path from ResUtils is joined directly with the
        // name.
        String path = ResUtils.getSavePath("crash") + "crash_" + new SimpleDateFormat("yyyyMMdd_HHmmss_SSS").format(now) + ".log";
        FileWriter writer = new FileWriter(path);
        try {
            writer.write(sb.toString());
        } finally {
            // Closing in finally flushes and frees the file even when the write throws.
            writer.close();
        }
    }
}
