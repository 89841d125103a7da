/*
 * Holds one sub-question as shown to a student. It records the paper it belongs to, its numbers
 * and type, the question text and files, the correct result and its file, and the student's
 * answer. It also carries the earned and full scores, the marking and display flags, the favourite
 * state and the question-bank references. Every field is read and written through a plain getter
 * and setter with no checks or conversions. itemCount and result are public, so code may also
 * reach them directly, and the accessors read those same fields. The question number appears both
 * as the int Number and as the string QuestionNumber, and nothing here keeps the two in step.
 */
package com.renletix.aixuebenstu.model.paper;

import java.io.Serializable;

/**
 * 试卷中的一道小题：题目、答案、分值。
 */
public class QuestionItem implements Serializable {
    /**
     * Sub-question id, lowercase unlike the other fields, and 0 until set.
     */
    private long id;
    /**
     * 试卷id
     */
    private long PaperId;
    /**
     * 试卷名称
     */
    private String PaperName;
    /**
     * 小题号
     */
    private int Number;
    /**
     * 完整题号
     */
    private String QuestionNumber;
    /**
     * 题型
     */
    private int Type;
    /**
     * 题型名称
     */
    private String TypeStr;
    /**
     * 选项数
     */
    public int itemCount;
    /**
     * 题目
     */
    private String QuestionContent;
    /**
     * 题目附件
     */
    private String QuestionContentFile;
    /**
     * 题目所在的 pdf
     */
    private String PdfFile;
    /**
     * 正确答案
     */
    public String result;
    /**
     * 答案附件
     */
    private String ResultFile;
    /**
     * 学生作答
     */
    private String Answer;
    /**
     * 学生得分
     */
    private double AnswerScore;
    /**
     * 分值
     */
    private double Score;
    /**
     * 是否计分
     */
    private boolean IsScore;
    /**
     * 作答方式
     */
    private int AnswerType;
    /**
     * 批改状态
     */
    private int MarkStatus;
    /**
     * 是否显示正确答案
     */
    private boolean ShowRightResult;
    /**
     * 是否已收藏
     */
    private boolean Collected;
    /**
     * 收藏id
     */
    private long CollectId;
    /**
     * 题库中的题目id
     */
    private String JywId;
    /**
     * 题库中的学科
     */
    private String JywSubject;
    /**
     * 题目文件是否存在
     */
    private boolean IsFileExist;

    public long getId() {
        return id;
    }

    /**
     * Uses this because the parameter id has the same name as the field.
     */
    public void setId(long id) {
        this.id = id;
    }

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

    public int getNumber() {
        return Number;
    }

    public void setNumber(int number) {
        Number = number;
    }

    public String getQuestionNumber() {
        return QuestionNumber;
    }

    public void setQuestionNumber(String questionNumber) {
        QuestionNumber = questionNumber;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public String getTypeStr() {
        return TypeStr;
    }

    public void setTypeStr(String typeStr) {
        TypeStr = typeStr;
    }

    public int getItemCount() {
        return itemCount;
    }

    /**
     * Writes the public field, so a direct assignment to itemCount has the same effect as this
     * call.
     */
    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public String getQuestionContent() {
        return QuestionContent;
    }

    public void setQuestionContent(String questionContent) {
        QuestionContent = questionContent;
    }

    public String getQuestionContentFile() {
        return QuestionContentFile;
    }

    public void setQuestionContentFile(String questionContentFile) {
        QuestionContentFile = questionContentFile;
    }

    public String getPdfFile() {
        return PdfFile;
    }

    public void setPdfFile(String pdfFile) {
        PdfFile = pdfFile;
    }

    public String getResult() {
        return result;
    }

    /**
     * this.result is needed because the parameter shadows the field of the same name.
     */
    public void setResult(String result) {
        this.result = result;
    }

    public String getResultFile() {
        return ResultFile;
    }

    public void setResultFile(String resultFile) {
        ResultFile = resultFile;
    }

    public String getAnswer() {
        return Answer;
    }

    /**
     * Assigns the String field named Answer; inside this class the simple name Answer in an
     * expression means that field.
     */
    public void setAnswer(String answer) {
        Answer = answer;
    }

    public double getAnswerScore() {
        return AnswerScore;
    }

    /**
     * Not checked against Score, so an earned score above the full score, or below zero, is kept
     * as given.
     */
    public void setAnswerScore(double answerScore) {
        AnswerScore = answerScore;
    }

    public double getScore() {
        return Score;
    }

    public void setScore(double score) {
        Score = score;
    }

    /**
     * Uses a get prefix for a boolean, unlike isShowRightResult and isCollected in this class.
     */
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

    public boolean isCollected() {
        return Collected;
    }

    /**
     * Does not touch CollectId, so marking an item as not collected leaves the old id in place
     * unless it is set separately.
     */
    public void setCollected(boolean collected) {
        Collected = collected;
    }

    public long getCollectId() {
        return CollectId;
    }

    public void setCollectId(long collectId) {
        CollectId = collectId;
    }

    public String getJywId() {
        return JywId;
    }

    public void setJywId(String jywId) {
        JywId = jywId;
    }

    public String getJywSubject() {
        return JywSubject;
    }

    public void setJywSubject(String jywSubject) {
        JywSubject = jywSubject;
    }

    /**
     * Reads IsFileExist, which is false by default, so an item that was never filled reads as
     * having no file.
     */
    public boolean isFileExist() {
        return IsFileExist;
    }

    public void setIsFileExist(boolean isFileExist) {
        IsFileExist = isFileExist;
    }
}
