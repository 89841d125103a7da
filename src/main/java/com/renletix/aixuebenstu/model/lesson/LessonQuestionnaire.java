/*
 * Describes one questionnaire question in a lesson item: its type, text, optional picture, the
 * bounds and end labels used when it is a rating question, the rules for an "other" answer, and
 * its list of options. Type is a bare int and nothing here selects fields by it, so the code that
 * reads the object decides which fields matter for which type. Three fields are public and can
 * also be changed directly, without their setters.
 */
package com.renletix.aixuebenstu.model.lesson;

import java.io.Serializable;
import java.util.List;

/**
 * 学程中的问卷题。
 */
public class LessonQuestionnaire implements Serializable {
    private long id;
    /**
     * 所属学习项id
     */
    private long LessonItemId;
    /**
     * 题型
     */
    private int Type;
    /**
     * 题目
     */
    private String Content;
    /**
     * 题目图片
     */
    public String filePath;
    /**
     * 打分题的最小值
     */
    public int startNumber;
    /**
     * 打分题的最大值
     */
    private int EndNumber;
    /**
     * 打分题最小值的说明
     */
    private String OptionTxt1;
    /**
     * 打分题最大值的说明
     */
    private String OptionTxt2;
    /**
     * 是否必须填写其他
     */
    private boolean MustAddOther;
    /**
     * 是否显示其他
     */
    public boolean showOther;
    /**
     * 选项
     */
    private List<LessonQuestionnaireItem> LessonQuestionnaireItemList;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getLessonItemId() {
        return LessonItemId;
    }

    public void setLessonItemId(long lessonItemId) {
        LessonItemId = lessonItemId;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    /**
     * startNumber and EndNumber are stored independently. Neither setter compares them, so a range
     * such as 1 to 5 is only as ordered as the data that supplied it.
     */
    public int getStartNumber() {
        return startNumber;
    }

    public void setStartNumber(int startNumber) {
        this.startNumber = startNumber;
    }

    public int getEndNumber() {
        return EndNumber;
    }

    public void setEndNumber(int endNumber) {
        EndNumber = endNumber;
    }

    public String getOptionTxt1() {
        return OptionTxt1;
    }

    public void setOptionTxt1(String optionTxt1) {
        OptionTxt1 = optionTxt1;
    }

    public String getOptionTxt2() {
        return OptionTxt2;
    }

    public void setOptionTxt2(String optionTxt2) {
        OptionTxt2 = optionTxt2;
    }

    /**
     * MustAddOther and showOther are separate flags; setting one does not change the other.
     */
    public boolean isMustAddOther() {
        return MustAddOther;
    }

    public void setMustAddOther(boolean mustAddOther) {
        MustAddOther = mustAddOther;
    }

    public boolean isShowOther() {
        return showOther;
    }

    public void setShowOther(boolean showOther) {
        this.showOther = showOther;
    }

    /**
     * Options are returned by reference, so editing the returned list edits this question's
     * options.
     */
    public List<LessonQuestionnaireItem> getLessonQuestionnaireItemList() {
        return LessonQuestionnaireItemList;
    }

    public void setLessonQuestionnaireItemList(List<LessonQuestionnaireItem> lessonQuestionnaireItemList) {
        LessonQuestionnaireItemList = lessonQuestionnaireItemList;
    }
}
