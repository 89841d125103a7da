/*
 * Holds one student's state while answering a paper: which paper it is, the loaded Paper and its
 * file, the question and answer lists, the subsections and favourites, and a cursor made of the
 * current big question, the current sub-question and the remaining milliseconds. Every member is a
 * plain field behind a getter and setter pair with no checks. Nothing here keeps QuestionCount
 * equal to the size of QuestionList, and nothing keeps the cursor inside the lists. Setters store
 * the given references as they are, so changes a caller makes to a list after setting it also show
 * through the getters.
 */
package com.renletix.aixuebenstu.model.paper;

import java.io.Serializable;
import java.util.List;

/**
 * 试卷的作答情况：题目、作答、当前题号与剩余时间。
 */
public class PaperAnswer implements Serializable {
    /**
     * 试卷id
     */
    private long PaperId;
    /**
     * 试卷名称
     */
    private String PaperName;
    /**
     * 学科编码
     */
    private String SubjectCode;
    /**
     * 试卷
     */
    private Paper Paper;
    /**
     * 试卷文件
     */
    private String PaperFile;
    /**
     * 状态
     */
    private int Status;
    /**
     * 题号
     */
    private int Number;
    /**
     * 作答方式
     */
    private int AnswerType;
    /**
     * 时间限制，为空不限时
     */
    private String TimeLimit;
    /**
     * 剩余时间(毫秒)
     */
    private long Millisecond;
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
    private List<PaperSubsection> PaperSubsectionList;
    /**
     * 收藏的题
     */
    private List<Favorite> FavoriteQuestionList;

    public long getPaperId() {
        return PaperId;
    }

    public void setPaperId(long paperId) {
        PaperId = paperId;
    }

    public String getPaperName() {
        return PaperName;
    }

    public void setPaperName(String paperName) {
        PaperName = paperName;
    }

    public String getSubjectCode() {
        return SubjectCode;
    }

    public void setSubjectCode(String subjectCode) {
        SubjectCode = subjectCode;
    }

    /**
     * The return type Paper names the class, while Paper in the body is the field: where a simple
     * name could mean either, Java reads it as the variable.
     */
    public Paper getPaper() {
        return Paper;
    }

    /**
     * Assigns the field named Paper; the parameter is lowercase, so no this qualifier is needed.
     */
    public void setPaper(Paper paper) {
        Paper = paper;
    }

    public String getPaperFile() {
        return PaperFile;
    }

    public void setPaperFile(String paperFile) {
        PaperFile = paperFile;
    }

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

    public int getAnswerType() {
        return AnswerType;
    }

    public void setAnswerType(int answerType) {
        AnswerType = answerType;
    }

    public String getTimeLimit() {
        return TimeLimit;
    }

    /**
     * A null value is stored as is, and Millisecond is a separate field that this setter leaves
     * unchanged.
     */
    public void setTimeLimit(String timeLimit) {
        TimeLimit = timeLimit;
    }

    public long getMillisecond() {
        return Millisecond;
    }

    /**
     * Not clamped, so a zero or negative value is kept as given, and nothing here derives it from
     * TimeLimit.
     */
    public void setMillisecond(long millisecond) {
        Millisecond = millisecond;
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

    /**
     * CurrentCount and CurrentItemCount together locate the question in view. Neither setter
     * checks them against QuestionList or a Question's ItemList, and setting one does not reset
     * the other.
     */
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
     * Reads IsShowRightResult, which is false until setIsShowRightResult is called.
     */
    public boolean isShowRightResult() {
        return IsShowRightResult;
    }

    public void setIsShowRightResult(boolean isShowRightResult) {
        IsShowRightResult = isShowRightResult;
    }

    /**
     * Returns the stored list itself, or null when it was never set, since no field is
     * initialised.
     */
    public List<Question> getQuestionList() {
        return QuestionList;
    }

    public void setQuestionList(List<Question> questionList) {
        QuestionList = questionList;
    }

    public List<Answer> getAnswerList() {
        return AnswerList;
    }

    /**
     * Keeps the caller's list, so later additions to it appear through getAnswerList.
     */
    public void setAnswerList(List<Answer> answerList) {
        AnswerList = answerList;
    }

    public List<PaperSubsection> getPaperSubsectionList() {
        return PaperSubsectionList;
    }

    public void setPaperSubsectionList(List<PaperSubsection> paperSubsectionList) {
        PaperSubsectionList = paperSubsectionList;
    }

    public List<Favorite> getFavoriteQuestionList() {
        return FavoriteQuestionList;
    }

    public void setFavoriteQuestionList(List<Favorite> favoriteQuestionList) {
        FavoriteQuestionList = favoriteQuestionList;
    }
}
