/*
 * Gives callers a handle on the cloud_watch_time records by forwarding each save, clear and list
 * call to the shared DatabaseManager singleton, so every instance reads and writes the same store.
 */
package com.renletix.aixuebenstu.db;

import android.content.Context;

import com.renletix.aixuebenstu.model.course.CloudWatchTime;

import java.util.List;

public class CloudWatchTimeDao {
    /**
     * These names match the columns in DatabaseHelper's cloud_watch_time CREATE statement.
     */
    public static final String TABLE_NAME = "cloud_watch_time";
    public static final String COLUMN_NAME_NAMEPATH = "namepath";
    public static final String COLUMN_NAME_COURSE_ID = "courseid";
    public static final String COLUMN_NAME_COURSE_TYPE = "coursetype";
    public static final String COLUMN_NAME_COURSE_NAME = "coursename";
    public static final String COLUMN_NAME_ACTIVE_WATCH_TIME = "activewatchtime";
    public static final String COLUMN_NAME_WATCH_TIME = "watchtime";

    /**
     * The context is not stored, since all work goes through DatabaseManager.
     */
    public CloudWatchTimeDao(Context context) {
    }

    public void saveTaskWatchTime(CloudWatchTime watchTime) {
        DatabaseManager.getInstance().saveCloudWatchTime(watchTime);
    }

    public void clearCloudWatchTime(long courseId, int course_type) {
        DatabaseManager.getInstance().clearCloudWatchTime(courseId, course_type);
    }

    public List<CloudWatchTime> getCloudWatchTimeList() {
        return DatabaseManager.getInstance().getCloudWatchTimeList();
    }
}
