/*
 * Holds one student's state in a lesson exam: the exam's questions and the answers given, the
 * position reached, and flags that decide which marking modes and answer views apply. Every field
 * starts at Java's default (0, false or null) and changes only through its own setter. No method
 * derives one field from another, so keeping counts, position and lists in step is up to the code
 * that fills the bean. Lists are held by reference, so a caller that edits a returned list edits
 * this object.
 */
package com.renletix.aixuebenstu.model.lesson;

import com.renletix.aixuebenstu.model.paper.Answer;
import com.renletix.aixuebenstu.model.paper.Question;

import java.io.Serializable;
import java.util.List;

/**
 * 学程测试的作答情况：题目、作答、当前题号与批改方式。
 */
public class LessonExamAnswer implements Serializable {
    /**
     * 状态
     */
    private int Status;
    /**
     * 题号
     */
    private int Number;
    /**
     * 试卷文件
     */
    private String FilePath;
    /**
     * 题数
     */
    private int QuestionCount;
    /**
     * 当前大题
     */
    private int CurrentCount;
    /**
     * 当前小题
     */
    private int CurrentItemCount;
    /**
     * 是否显示正确答案
     */
    private boolean IsShowRightResult;
    /**
     * 能否互批
     */
    private boolean CanGroupMark;
    /**
     * 能否自批
     */
    private boolean CanSelfMark;
    /**
     * 能否批阅
     */
    private boolean CanMark;
    /**
     * 题目
     */
    private List<Question> QuestionList;
    /**
     * 作答
     */
    private List<Answer> AnswerList;
    /**
     * 分节
     */
    private List<LessonExamSubsection> LessonExamSubsectionList;

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public int getNumber() {
        return Number;
    }

    public void setNumber(int number) {
        Number = number;
    }

    public String getFilePath() {
        return FilePath;
    }

    public void setFilePath(String filePath) {
        FilePath = filePath;
    }

    public int getQuestionCount() {
        return QuestionCount;
    }

    public void setQuestionCount(int questionCount) {
        QuestionCount = questionCount;
    }

    public int getCurrentCount() {
        return CurrentCount;
    }

    public void setCurrentCount(int currentCount) {
        CurrentCount = currentCount;
    }

    public int getCurrentItemCount() {
        return CurrentItemCount;
    }

    public void setCurrentItemCount(int currentItemCount) {
        CurrentItemCount = currentItemCount;
    }

    /**
     * The getter drops the Is prefix that the setter keeps (isShowRightResult versus
     * setIsShowRightResult), so search for both names when renaming the field.
     */
    public boolean isShowRightResult() {
        return IsShowRightResult;
    }

    public void setIsShowRightResult(boolean isShowRightResult) {
        IsShowRightResult = isShowRightResult;
    }

    /**
     * canGroupMark, canSelfMark and canMark are three separate flags. Nothing here makes one imply
     * another, so a caller must read each one it needs.
     */
    public boolean canGroupMark() {
        return CanGroupMark;
    }

    public void setCanGroupMark(boolean canGroupMark) {
        CanGroupMark = canGroupMark;
    }

    public boolean canSelfMark() {
        return CanSelfMark;
    }

    public void setCanSelfMark(boolean canSelfMark) {
        CanSelfMark = canSelfMark;
    }

    public boolean canMark() {
        return CanMark;
    }

    public void setCanMark(boolean canMark) {
        CanMark = canMark;
    }

    public List<Question> getQuestionList() {
        return QuestionList;
    }

    public void setQuestionList(List<Question> questionList) {
        QuestionList = questionList;
    }

    /**
     * Each Answer stores a QuestionId of its own. Nothing here ties positions in this list to
     * positions in QuestionList.
     */
    public List<Answer> getAnswerList() {
        return AnswerList;
    }

    public void setAnswerList(List<Answer> answerList) {
        AnswerList = answerList;
    }

    public List<LessonExamSubsection> getLessonExamSubsectionList() {
        return LessonExamSubsectionList;
    }

    public void setLessonExamSubsectionList(List<LessonExamSubsection> lessonExamSubsectionList) {
        LessonExamSubsectionList = lessonExamSubsectionList;
    }
}
