/*
 * Integer codes for kinds of lesson game; the fields are not final, and CATEGORY equals 0, the
 * default of an unset int.
 */
package com.renletix.aixuebenstu.model.lesson;

public class LessonGameType {
    public static int TRUEFALSE = 1;//判断题
    public static int SUPERCATEGORY = 2;//抢分类
    public static int FILLBLANK = 3;//填空
    public static int GROUPCOMPETITION = 4;//小组竞赛
    public static int CHOICE = 5;//抢答
    public static int CATEGORY = 0;//分类

    public LessonGameType() {
    }
}
