/*
 * Integer codes for homework kinds: video, audio, image, document and none, numbered zero to four.
 */
package com.renletix.aixuebenstu.model.lesson;

public class LessonHomeworkType {
    public static final int VIDEO = 0;
    public static final int AUDIO = 1;
    public static final int IMAGE = 2;
    public static final int DOCUMENT = 3;
    public static final int NONE = 4;
}
