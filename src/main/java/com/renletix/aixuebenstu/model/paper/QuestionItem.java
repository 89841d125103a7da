package com.renletix.aixuebenstu.model.paper;

import java.io.Serializable;

public class QuestionItem implements Serializable {
    private long id;
    private int Type;
    private int Number;
    private String JywId;
    private boolean Collected;
    private long CollectId;
    private String PaperName;
    private String PdfFile;
    private String QuestionContent;
    private String Result;
    private boolean IsShowRightResult;
    private String ResultFile;
    private long PaperId;
    private String QuestionContentFile;
    private boolean IsFileExist;
    private boolean IsScore;
    private int AnswerType;
    private double Score;
    private String JywSubject;
    private String QuestionNumber;
    private String TypeStr;
    private String Answer;
    private Object AnswerScore;
    private int MarkStatus;
    private boolean ShowRightResult;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public int getNumber() {
        return Number;
    }

    public void setNumber(int number) {
        Number = number;
    }

    public String getJywId() {
        return JywId;
    }

    public void setJywId(String jywId) {
        JywId = jywId;
    }

    public boolean isCollected() {
        return Collected;
    }

    public void setCollected(boolean collected) {
        Collected = collected;
    }

    public long getCollectId() {
        return CollectId;
    }

    public void setCollectId(long collectId) {
        CollectId = collectId;
    }

    public String getPaperName() {
        return PaperName;
    }

    public void setPaperName(String paperName) {
        PaperName = paperName;
    }

    public String getPdfFile() {
        return PdfFile;
    }

    public void setPdfFile(String pdfFile) {
        PdfFile = pdfFile;
    }

    public String getQuestionContent() {
        return QuestionContent;
    }

    public void setQuestionContent(String questionContent) {
        QuestionContent = questionContent;
    }

    public String getResult() {
        return Result;
    }

    public void setResult(String result) {
        Result = result;
    }

    public boolean isShowRightResult() {
        return IsShowRightResult;
    }

    public void setIsShowRightResult(boolean isShowRightResult) {
        IsShowRightResult = isShowRightResult;
    }

    public String getResultFile() {
        return ResultFile;
    }

    public void setResultFile(String resultFile) {
        ResultFile = resultFile;
    }

    public long getPaperId() {
        return PaperId;
    }

    public void setPaperId(long paperId) {
        PaperId = paperId;
    }

    public String getQuestionContentFile() {
        return QuestionContentFile;
    }

    public void setQuestionContentFile(String questionContentFile) {
        QuestionContentFile = questionContentFile;
    }

    public boolean isFileExist() {
        return IsFileExist;
    }

    public void setIsFileExist(boolean isFileExist) {
        IsFileExist = isFileExist;
    }

    public boolean getIsScore() {
        return IsScore;
    }

    public void setIsScore(boolean isScore) {
        IsScore = isScore;
    }

    public int getAnswerType() {
        return AnswerType;
    }

    public void setAnswerType(int answerType) {
        AnswerType = answerType;
    }

    public double getScore() {
        return Score;
    }

    public void setScore(double score) {
        Score = score;
    }

    public String getJywSubject() {
        return JywSubject;
    }

    public void setJywSubject(String jywSubject) {
        JywSubject = jywSubject;
    }

    public String getQuestionNumber() {
        return QuestionNumber;
    }

    public void setQuestionNumber(String questionNumber) {
        QuestionNumber = questionNumber;
    }

    public String getTypeStr() {
        return TypeStr;
    }

    public void setTypeStr(String typeStr) {
        TypeStr = typeStr;
    }

    public String getAnswer() {
        return Answer;
    }

    public void setAnswer(String answer) {
        Answer = answer;
    }

    public Object getAnswerScore() {
        return AnswerScore;
    }

    public void setAnswerScore(Object answerScore) {
        AnswerScore = answerScore;
    }

    public int getMarkStatus() {
        return MarkStatus;
    }

    public void setMarkStatus(int markStatus) {
        MarkStatus = markStatus;
    }

    public boolean isShowRightResult() {
        return ShowRightResult;
    }

    public void setShowRightResult(boolean showRightResult) {
        ShowRightResult = showRightResult;
    }
}
