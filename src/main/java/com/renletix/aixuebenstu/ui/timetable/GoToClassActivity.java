/*
 * Starts the lock-device screen for one class session. It passes the session's course schedule,
 * class and teacher ids as long extras under the public keys below.
 */
package com.renletix.aixuebenstu.ui.timetable;

import android.content.Context;
import android.content.Intent;

import com.renletix.aixuebenstu.ui.LockDeviceActivity;

/**
 * 上课: the full-screen lock shown while the teacher's class is on. It is the lock-device screen
 * started for one class session; ProjectApp closes it by class name when the class ends.
 */
public class GoToClassActivity extends LockDeviceActivity {
    /**
     * These values are put as long, so a reader must use getLongExtra; reading them as int gives
     * the default instead.
     */
    public static final String EXTRA_COURSE_SCHEDULE_ID = "course_schedule_id";
    public static final String EXTRA_SCHOOL_CLASS_ID = "school_class_id";
    public static final String EXTRA_TEACHER_ID = "teacher_id";

    /**
     * NEW_TASK lets this start from the application context, where class messages arrive.
     */
    public static void actionStart(Context context, long courseScheduleId, long schoolClassId, long teacherId) {
        Intent intent = new Intent(context, GoToClassActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_COURSE_SCHEDULE_ID, courseScheduleId);
        intent.putExtra(EXTRA_SCHOOL_CLASS_ID, schoolClassId);
        intent.putExtra(EXTRA_TEACHER_ID, teacherId);
        context.startActivity(intent);
    }
}
