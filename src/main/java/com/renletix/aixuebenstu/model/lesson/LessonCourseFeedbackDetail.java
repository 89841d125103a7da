/*
 * Pairs a video's playback address with the counts of students for that lesson video, as a
 * serializable bean.
 */
package com.renletix.aixuebenstu.model.lesson;

import java.io.Serializable;

/**
 * 学程微课的学习情况。
 */
public class LessonCourseFeedbackDetail implements Serializable {
    /**
     * 播放地址
     */
    private String VideoUrl;
    /**
     * 人数统计
     */
    private LessonUserFeedbackCount LessonUserFeedbackCount;

    public String getVideoUrl() {
        return VideoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        VideoUrl = videoUrl;
    }

    /**
     * Returns the stored count object itself, or null if none was set; its contents are defined by
     * LessonUserFeedbackCount.
     */
    public LessonUserFeedbackCount getLessonUserFeedbackCount() {
        return LessonUserFeedbackCount;
    }

    public void setLessonUserFeedbackCount(LessonUserFeedbackCount lessonUserFeedbackCount) {
        LessonUserFeedbackCount = lessonUserFeedbackCount;
    }
}
