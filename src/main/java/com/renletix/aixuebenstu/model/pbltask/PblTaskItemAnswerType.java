/*
 * Fixed int codes 0 to 3 for picture, video, speech and file answer kinds.
 */
package com.renletix.aixuebenstu.model.pbltask;

public class PblTaskItemAnswerType {
    //图片
    public static final int PICTURE = 0;

    //视频
    public static final int VIDEO = 1;

    //语音
    public static final int SPEAK = 2;

    //附件
    public static final int FILE = 3;
}
