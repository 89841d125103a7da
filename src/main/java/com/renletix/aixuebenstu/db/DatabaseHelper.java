/*
 * Opens a SQLite database file named after the stored user code, builds its seven tables on a
 * fresh file, and upgrades older files step by step to schema version 9. One shared instance is
 * handed out through getInstance. closeDB closes that instance's connection and drops it, so the
 * next getInstance builds a new helper and picks up whatever user code is current at that moment.
 */
package com.renletix.aixuebenstu.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.renletix.aixuebenstu.utils.PreferenceUtil;

public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String WATCHTIME_TABLE_CREATE = "CREATE TABLE task_watch_time (taskid INTEGER, groupid INTEGER, courseid INTEGER, coursetype INTEGER, activeWatchtime INTEGER, watchtime INTEGER);";
    private static final String STUDYTIME_TABLE_CREATE = "CREATE TABLE lesson_item_time (lessonid INTEGER, lessonitemid INTEGER, time INTEGER);";
    private static final String OFFLINE_TABLE_CREATE = "CREATE TABLE offline (id INTEGER PRIMARY KEY AUTOINCREMENT, type INTEGER,name TEXT,obj_id INTEGER,is_finish INTEGER,start_time INTEGER,end_time INTEGER,obj_data TEXT);";
    private static final String OFFLINE_TIM_GROUP_CREATE = "CREATE TABLE offline_tim_group (id INTEGER PRIMARY KEY AUTOINCREMENT, obj_data TEXT);";
    private static final String CLOUDWATCHTIME_TABLE_CREATE = "CREATE TABLE cloud_watch_time (namepath TEXT, courseid INTEGER, coursetype INTEGER, coursename TEXT, activewatchtime INTEGER, watchtime INTEGER);";
    private static final String CLOUDWATCHTIME_TABLE_ALTER = "ALTER TABLE cloud_watch_time add activewatchtime INTEGER;";
    private static final String WATCHTIME_TABLE_ALTER = "ALTER TABLE task_watch_time add activeWatchtime INTEGER;";
    private static final String OFFLINE_TIM_FRIEND_CREATE = "CREATE TABLE offline_tim_friend (id INTEGER PRIMARY KEY AUTOINCREMENT, obj_data TEXT);";
    private static final String NEWS_READ_TIME_TABLE_CREATE = "CREATE TABLE news_time (news_id INTEGER, record_id INTEGER, time INTEGER);";
    /**
     * Built lazily on the first getInstance call and cleared by closeDB.
     */
    private static DatabaseHelper instance;

    private DatabaseHelper(Context context) {
        // The schema level is 9. SQLiteOpenHelper calls onCreate for a new file and onUpgrade when
        // the stored version is lower.
        super(context, getUserDatabaseName(), null, 9);
    }

    public static DatabaseHelper getInstance(Context context) {
        if (instance == null) {
            // The application context is kept instead of the caller's, so the long-lived instance
            // does not hold on to an Activity.
            instance = new DatabaseHelper(context.getApplicationContext());
        }
        return instance;
    }

    private static String getUserDatabaseName() {
        // Each user code gets its own file, so code 42 opens "42_demo.db".
        return PreferenceUtil.getUserCode()+ "_demo.db";
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.d("Db", "onCreate");
        db.execSQL(WATCHTIME_TABLE_CREATE);
        db.execSQL(STUDYTIME_TABLE_CREATE);
        db.execSQL(OFFLINE_TABLE_CREATE);
        db.execSQL(OFFLINE_TIM_GROUP_CREATE);
        db.execSQL(CLOUDWATCHTIME_TABLE_CREATE);
        db.execSQL(OFFLINE_TIM_FRIEND_CREATE);
        db.execSQL(NEWS_READ_TIME_TABLE_CREATE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.d("Db", "onUpgrade: oldVersion:" + oldVersion + " newVersion:" + newVersion);
        // Returns without touching the schema when the stored version is not older than the
        // target.
        if (oldVersion >= newVersion) {
            return;
        }
        // Each step sets oldVersion to the next value, so one call walks through every later step.
        // For example, 3 runs the 3, 4, 7 and 8 steps in order.
        if (oldVersion == 1) {
            db.execSQL(OFFLINE_TABLE_CREATE);
            oldVersion = 2;
        }
        if (oldVersion == 2) {
            db.execSQL(OFFLINE_TIM_GROUP_CREATE);
            oldVersion = 3;
        }
        if (oldVersion == 3) {
            db.execSQL(STUDYTIME_TABLE_CREATE);
            oldVersion = 4;
        }
        if (oldVersion == 4) {
            // This CREATE already includes activewatchtime, so the 4 path only adds that column to
            // task_watch_time and then jumps past the 6 step.
            db.execSQL(CLOUDWATCHTIME_TABLE_CREATE);
            db.execSQL(WATCHTIME_TABLE_ALTER);
            oldVersion = 7;
        }
        if (oldVersion == 6) {
            // The 6 path adds activewatchtime to both existing watch-time tables.
            db.execSQL(CLOUDWATCHTIME_TABLE_ALTER);
            db.execSQL(WATCHTIME_TABLE_ALTER);
            oldVersion = 7;
        }
        if (oldVersion == 7) {
            db.execSQL(OFFLINE_TIM_FRIEND_CREATE);
            oldVersion = 8;
        }
        if (oldVersion == 8) {
            // This is the last step, so oldVersion is not advanced afterwards.
            db.execSQL(NEWS_READ_TIME_TABLE_CREATE);
        }
    }

    public void closeDB() {
        if (instance != null) {
            try {
                // The connection is closed through the cached instance. A failure is only printed,
                // and the reference is still cleared below.
                instance.getWritableDatabase().close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            instance = null;
        }
    }
}
