/*
 * Gives lesson item study time a small facade. Its constants name the lesson_item_time table and
 * the columns DatabaseManager puts into its SQL, and each method forwards to the shared
 * DatabaseManager. Instances hold no state of their own, so any number of them act alike.
 */
package com.renletix.aixuebenstu.db;

import android.content.Context;

import com.renletix.aixuebenstu.model.lesson.LessonItemTime;

import java.util.List;

public class LessonItemTimeDao {
    public static final String TABLE_NAME = "lesson_item_time";
    public static final String COLUMN_NAME_LESSON_ID = "lessonid";
    public static final String COLUMN_NAME_LESSON_ITEM_ID = "lessonitemid";
    public static final String COLUMN_NAME_TIME = "time";

    /**
     * The context argument is not kept; storage always goes through DatabaseManager.getInstance().
     */
    public LessonItemTimeDao(Context context) {

    }

    /**
     * Packs the three values into a LessonItemTime and appends it through the object overload, so
     * each call adds a row rather than replacing one.
     */
    public void saveLessonItemTime(long lessonId, long lessonItemId, long watchTime) {
        LessonItemTime itemTime = new LessonItemTime();
        itemTime.setLessonId(lessonId);
        itemTime.setLessonItemId(lessonItemId);
        itemTime.setTime(watchTime);
        saveLessonItemTime(itemTime);
    }

    public void saveLessonItemTime(LessonItemTime watchTime) {
        DatabaseManager.getInstance().saveLessonItemTime(watchTime);
    }

    public void clearLessonItemTime(long lessonId, long lessonItemId) {
        DatabaseManager.getInstance().clearLessonItemTime(lessonId, lessonItemId);
    }

    public List<LessonItemTime> getLessonItemTimeList() {
        return DatabaseManager.getInstance().getLessonItemTimeList();
    }
}
