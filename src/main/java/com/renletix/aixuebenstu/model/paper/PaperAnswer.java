package com.renletix.aixuebenstu.model.paper;

import java.io.Serializable;
import java.util.List;

public class PaperAnswer implements Serializable {
    private String TimeLimit;
    private int Status;
    private List<Question> QuestionList;
    private List<Answer> AnswerList;
    private int CurrentCount;
    private int CurrentItemCount;
    private int QuestionCount;
    private int AnswerType;
    private boolean IsShowRightResult;
    private String PaperFile;
    private long Millisecond;
    private List<PaperSubsection> PaperSubsectionList;
    private List<Favorite> FavoriteQuestionList;
    private long PaperId;
    private Paper Paper;
    private int Number;
    private String SubjectCode;
    private String PaperName;

    public String getTimeLimit() {
        return TimeLimit;
    }

    public void setTimeLimit(String timeLimit) {
        TimeLimit = timeLimit;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public List<Question> getQuestionList() {
        return QuestionList;
    }

    public void setQuestionList(List<Question> questionList) {
        QuestionList = questionList;
    }

    public List<Answer> getAnswerList() {
        return AnswerList;
    }

    public void setAnswerList(List<Answer> answerList) {
        AnswerList = answerList;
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

    public int getQuestionCount() {
        return QuestionCount;
    }

    public void setQuestionCount(int questionCount) {
        QuestionCount = questionCount;
    }

    public int getAnswerType() {
        return AnswerType;
    }

    public void setAnswerType(int answerType) {
        AnswerType = answerType;
    }

    public boolean isShowRightResult() {
        return IsShowRightResult;
    }

    public void setIsShowRightResult(boolean isShowRightResult) {
        IsShowRightResult = isShowRightResult;
    }

    public String getPaperFile() {
        return PaperFile;
    }

    public void setPaperFile(String paperFile) {
        PaperFile = paperFile;
    }

    public long getMillisecond() {
        return Millisecond;
    }

    public void setMillisecond(long millisecond) {
        Millisecond = millisecond;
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

    public long getPaperId() {
        return PaperId;
    }

    public void setPaperId(long paperId) {
        PaperId = paperId;
    }

    public Paper getPaper() {
        return Paper;
    }

    public void setPaper(Paper paper) {
        Paper = paper;
    }

    public int getNumber() {
        return Number;
    }

    public void setNumber(int number) {
        Number = number;
    }

    public String getSubjectCode() {
        return SubjectCode;
    }

    public void setSubjectCode(String subjectCode) {
        SubjectCode = subjectCode;
    }

    public String getPaperName() {
        return PaperName;
    }

    public void setPaperName(String paperName) {
        PaperName = paperName;
    }
}
