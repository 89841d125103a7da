/*
 * Holds the task_watch_time table and column names from which DatabaseManager builds its SQL. It
 * forwards saving, clearing and listing of task watch times to the shared DatabaseManager.
 */
package com.renletix.aixuebenstu.db;

import android.content.Context;

import com.renletix.aixuebenstu.model.task.TaskWatchTime;

import java.util.List;

public class TaskWatchTimeDao {
    public static final String TABLE_NAME = "task_watch_time";
    public static final String COLUMN_NAME_TASK_ID = "taskid";
    public static final String COLUMN_NAME_GROUP_ID = "groupid";
    public static final String COLUMN_NAME_COURSE_ID = "courseid";
    public static final String COLUMN_NAME_COURSE_TYPE = "coursetype";
    public static final String COLUMN_NAME_WATCH_TIME = "watchtime";
    /**
     * Used for the insert, for the summed column and its alias, and for the cursor lookup, so
     * those stay in step when this value changes.
     */
    public static final String COLUMN_NAME_ACTIVE_WATCH_TIME = "activeWatchtime";

    /**
     * The context is not stored; each call goes through DatabaseManager.getInstance().
     */
    public TaskWatchTimeDao(Context context) {

    }

    public void saveTaskWatchTime(TaskWatchTime watchTime) {
        DatabaseManager.getInstance().saveTaskWatchTime(watchTime);
    }

    /**
     * Group id is not an argument, so rows for every group under this task and course are removed.
     */
    public void clearTaskWatchTime(long taskId, long courseId, int courseType) {
        DatabaseManager.getInstance().clearTaskWatchTime(taskId, courseId, courseType);
    }

    public List<TaskWatchTime> getTaskWatchTimeList() {
        return DatabaseManager.getInstance().getTaskWatchTimeList();
    }
}
