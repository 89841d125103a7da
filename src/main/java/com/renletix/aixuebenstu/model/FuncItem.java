/*
 * Describes one entry of a function grid: a display name, two int resource ids and a code that
 * says which feature the entry stands for. The public constants list the codes 1 to 38, one per
 * feature, while the constructor and setCode store any int without checking it against them.
 */
package com.renletix.aixuebenstu.model;

import java.io.Serializable;

public class FuncItem implements Serializable {

    /**
     * The codes run without gaps from 1 to 38 and are all distinct, so a new feature needs an
     * unused value such as 39 to remain distinguishable by getCode.
     */
    public static final int XXY_TITLE = 1;//学校管理
    public static final int XXJZ_TITLE = 2;//校讯家则
    public static final int OFFLINE_HOMEWORK = 3;//线下作业
    public static final int LESSON_TITLE = 4;//课堂管理
    public static final int DY_TITLE = 5;//其他
    public static final int TEA_COURSE = 6;//云课堂--全部课程显示
    public static final int ERROR_BOOK = 7;//云课堂--错题本
    public static final int SCHOOL_ERROR_QUESTION = 8;//学校错题
    public static final int HOME_LEARN_METERIAL = 9;//云课堂--学习资料
    public static final int HOME_STUDY_TASK = 10;//云课堂--导学案
    public static final int HOME_STUDY_PAPER = 11;//云课堂--考试
    public static final int HOME_STUDY_HOMEWORK = 12;//云课堂--在线作业
    public static final int HOME_STUDY_HISTORY = 13;//云课堂--学习历史
    public static final int FAVORITE_TITLE = 14;//收藏
    public static final int SHOP_TITLE = 15;//充值
    public static final int GROUP_EVALUATE = 16;//期末评语
    public static final int GROUP_EVALUATE_COUNT = 17;//小组评分统计
    public static final int SCHOOL_CLASS_EVALUATE = 18;//学校班级评语
    public static final int SCHOOL_CLASS_EVALUATE_COUNT = 19;//学校班级评分统计
    public static final int USER_SPACE = 20;//用户空间
    public static final int NEWS_CENTER = 21;//信息中心
    public static final int CLASS_SPACE = 22;//班级空间
    public static final int SCORE_STU_MARK = 23;//成绩标注
    public static final int TIMETABLE_STU_MARK = 24;//课控标注
    public static final int DY_ENGISH_WORD = 25;//单元英语
    public static final int ASSOCIATION = 26;//校社团
    public static final int DEPT = 27;//组织机构
    public static final int STUDENT_EVALUATE = 28;//个人评语
    public static final int ANONYMOUS_REPORT = 29;//校园热线
    public static final int BOOK = 30;//教材定位
    public static final int LOST_ITEM = 31;//校园失物
    public static final int ONLINE_FORM = 32;//在线表单
    public static final int PBL_TASK = 33;//项目化学习
    public static final int TEACHER_ONDUTY = 34;//值班
    public static final int CHAT_GPT = 35;//ChatGPT类1
    public static final int CLASS_GROUP_SCORE = 36;//积分银行
    public static final int SEARCH_QUESTION = 37;//拍照搜答案
    public static final int QUESTION_BATTLE = 38;//问题大作战

    /**
     * Fields are private and set by the constructor; all four also have setters, so an item can be
     * changed after it is created.
     */
    private int code;
    private int bgResId;
    private int imgResId;
    private String name;

    /**
     * Parameter order is name, bgResId, imgResId, code; three of them are ints, so swapping two of
     * those compiles without error and silently misassigns them.
     */
    public FuncItem(String name, int bgResId, int imgResId, int code) {
        this.name = name;
        this.bgResId = bgResId;
        this.imgResId = imgResId;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getBgResId() {
        return bgResId;
    }

    public void setBgResId(int bgResId) {
        this.bgResId = bgResId;
    }

    public int getImgResId() {
        return imgResId;
    }

    public void setImgResId(int imgResId) {
        this.imgResId = imgResId;
    }

    public int getCode() {
        return code;
    }

    /**
     * Stores the value without checking it against the constants above.
     */
    public void setCode(int code) {
        this.code = code;
    }


}
