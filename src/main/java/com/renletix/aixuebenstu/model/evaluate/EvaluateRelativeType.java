/*
 * Defines int codes for what an evaluation is attached to and maps each code to a display name.
 */
package com.renletix.aixuebenstu.model.evaluate;

public class EvaluateRelativeType {
    public static final int TASK = 1;//任务
    public static final int PAPER = 2;//考试
    public static final int HOMEWORK = 3;//作业
    public static final int LESSON = 4;//学程
    public static final int TASK_CLOCK = 5;//打卡任务

    /**
     * Returns the name for one of the five codes above and an empty string for any other value,
     * such as 0; for example getName(PAPER), which is 2, gives 卷子.
     */
    public static String getName(int relativeType) {
        String name = "";
        switch (relativeType) {
            case TASK:
                name = "任务";
                break;
            case PAPER:
                name = "卷子";
                break;
            case HOMEWORK:
                name = "作业";
                break;
            case LESSON:
                name = "学程";
                break;
            case TASK_CLOCK:
                name = "打卡任务";
                break;
        }
        return name;
    }
}
