/*
 * Holds the key strings that screens use to put values into intents and argument bundles and read
 * them back. The class has no state and no behaviour. A value only gets through when both sides
 * use the same constant. A key that does not match on the reading side finds no entry and gets the
 * getter's default instead.
 */
package com.renletix.aixuebenstu.utils;

/**
 * Keys of the extras and arguments that screens pass to each other. Sender and receiver must use the
 * same constant; each key is the lower-case form of its name.
 */
public class ConstantsUtil {
    /**
     * DownloadUtil.startViewer puts the local path or the address of the file to show under this
     * key when it starts the picture, video and audio viewers.
     */
    public static final String BUNDLE = "bundle";
    /**
     * Keys are plain strings, so two constants with equal text would overwrite each other in one
     * bundle; every value in this class is distinct.
     */
    public static final String BUNDLE_AUDIT = "bundle_audit";
    public static final String BUNDLE_COOKIE = "bundle_cookie";
    /**
     * The question object, its list, its source id and its source type are four separate entries,
     * so a receiver that needs several of them must read each one.
     */
    public static final String BUNDLE_COURSE_TIME_QUESTION = "bundle_course_time_question";
    public static final String BUNDLE_COURSE_TIME_QUESTION_LIST = "bundle_course_time_question_list";
    public static final String BUNDLE_COURSE_TIME_QUESTION_SOURCE_ID = "bundle_course_time_question_source_id";
    public static final String BUNDLE_COURSE_TIME_QUESTION_SOURCE_TYPE = "bundle_course_time_question_source_type";
    public static final String BUNDLE_EDIT_ONLY_TXT = "bundle_edit_only_txt";
    public static final String BUNDLE_EVALUATE_END_DATE = "bundle_evaluate_end_date";
    public static final String BUNDLE_EVALUATE_GROUP = "bundle_evaluate_group";
    /**
     * This key and BUNDLE_IS_EVALUATE_SCHOOL_CLASS hold different text
     * ("bundle_evaluate_is_school_class" and "bundle_is_evaluate_school_class"), so a value stored
     * under one is not found under the other.
     */
    public static final String BUNDLE_EVALUATE_IS_SCHOOL_CLASS = "bundle_evaluate_is_school_class";
    public static final String BUNDLE_EVALUATE_ITEM_EDIT = "bundle_evaluate_item_edit";
    public static final String BUNDLE_EVALUATE_ITEM_ID = "bundle_evaluate_item_id";
    public static final String BUNDLE_EVALUATE_ITEM_NAME = "bundle_evaluate_item_name";
    public static final String BUNDLE_EVALUATE_OPERATE_FLAG = "bundle_evaluate_operate_flag";
    public static final String BUNDLE_EVALUATE_START_DATE = "bundle_evaluate_start_date";
    public static final String BUNDLE_EVALUATE_STUDENT_LIST = "bundle_evaluate_student_list";
    public static final String BUNDLE_EVALUATE_STUDENT_SUB_GROUP = "bundle_evaluate_student_sub_group";
    public static final String BUNDLE_EVALUATE_TAG = "bundle_evaluate_tag";
    public static final String BUNDLE_EVALUATE_TYPE = "bundle_evaluate_type";
    public static final String BUNDLE_EVALUATE_USER_ID = "bundle_evaluate_user_id";
    public static final String BUNDLE_FILE_PATH = "bundle_file_path";
    public static final String BUNDLE_FLAG = "bundle_flag";
    public static final String BUNDLE_GRADE = "bundle_grade";
    public static final String BUNDLE_HOMEWORK_ANSWER = "bundle_homework_answer";
    public static final String BUNDLE_HOMEWORK_USER = "bundle_homework_user";
    public static final String BUNDLE_IS_EVALUATE_SCHOOL_CLASS = "bundle_is_evaluate_school_class";
    public static final String BUNDLE_IS_HOMEWORK = "bundle_is_homework";
    public static final String BUNDLE_IS_NEWS = "bundle_is_news";
    public static final String BUNDLE_IS_STUDENT_LEADER = "bundle_is_student_leader";
    public static final String BUNDLE_LESSON = "bundle_lesson";
    public static final String BUNDLE_LESSON_FEEDBACK_STATUS = "bundle_lesson_feedback_status";
    public static final String BUNDLE_LESSON_USER_FEEDBACK = "bundle_lesson_user_feedback";
    public static final String BUNDLE_NAME = "bundle_name";
    public static final String BUNDLE_POSITION = "bundle_position";
    public static final String BUNDLE_QUESTION = "bundle_question";
    public static final String BUNDLE_SHOW_HTML_EDITOR = "bundle_show_html_editor";
    public static final String BUNDLE_SHOW_RECORD_VIDEO = "bundle_show_record_video";
    public static final String BUNDLE_SUBJECT = "bundle_subject";
    public static final String BUNDLE_SUB_GROUP_ID = "bundle_sub_group_id";
    public static final String BUNDLE_TAG_TYPE = "bundle_tag_type";
    public static final String BUNDLE_TASK_FEEDBACK_ID = "bundle_task_feedback_id";
    public static final String BUNDLE_TASK_QUESTION_ID = "bundle_task_question_id";
    public static final String BUNDLE_TITLE = "bundle_title";
    public static final String BUNDLE_USER = "bundle_user";
    public static final String BUNDLE_USER_COUNT = "bundle_user_count";
    /**
     * A key does not fix the value's type; the receiver must use the getter that matches what the
     * sender put, because a typed Bundle getter returns its default on a type mismatch.
     */
    public static final String BUNDLE_VIDEO_ACTIVE_TIME = "bundle_video_active_time";
    public static final String BUNDLE_VIDEO_CURRENT_POSITION = "bundle_video_current_position";
    public static final String BUNDLE_VIDEO_ID = "bundle_video_id";
    public static final String BUNDLE_VIDEO_IS_DRAG_PROGRESS = "bundle_video_is_drag_progress";
    public static final String BUNDLE_VIDEO_LESSON_ITEM_ID = "bundle_video_lesson_item_id";
    /**
     * The key text is entirely lower case like the others, so the mixed-case constant name has no
     * effect on the stored key.
     */
    public static final String BUNDLE_VIDEO_LIMIT_SIZe = "bundle_video_limit_size";
    public static final String BUNDLE_VIDEO_SEND_BROADCAST = "bundle_video_send_broadcast";
    public static final String BUNDLE_VIDEO_TIME = "bundle_video_time";
    public static final String BUNDLE_VIDEO_TYPE = "bundle_video_type";
    public static final String BUNDLE_VIDEO_WATCH_POSITION = "bundle_video_watch_position";
    public static final String BUNDLE_VIDEO_WATCH_TIME = "bundle_video_watch_time";
    public static final String BUNDLE_WATCH_RECORD = "bundle_watch_record";
}
