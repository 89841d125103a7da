/*
 * Holds one student's answer to a small question together with its marking: the answer text, up to
 * five answer files, a score out of a full score, a comment, and up to five marking files.
 * getResultFileList and getMarkFileList turn the five numbered slots into a list in slot order,
 * skipping values that fail StringUtil.isNotEmpty. This lets callers loop over the files without
 * naming each field. Score and TotalScore are doubles stored independently.
 */
package com.renletix.aixuebenstu.model.paper;

import com.renletix.aixuebenstu.utils.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 学生对一道小题的作答及批改结果。
 */
public class Answer implements Serializable {
    /**
     * 作答id，0表示未作答
     */
    private long id;
    /**
     * 小题id
     */
    private long QuestionId;
    /**
     * 学程测试题id
     */
    private long LessonExamId;
    /**
     * 题型
     */
    private int Type;
    /**
     * 作答内容
     */
    private String Result;
    /**
     * 作答附件1(getResultFile 与 getResultFile1 为同一附件)
     */
    private String ResultFile;
    /**
     * Answer files 2 to 5; slot 1 is ResultFile.
     */
    private String ResultFile2;
    private String ResultFile3;
    private String ResultFile4;
    private String ResultFile5;
    /**
     * 得分
     */
    private double Score;
    /**
     * 满分
     */
    private double TotalScore;
    /**
     * 批语
     */
    private String Mark;
    /**
     * 批改附件1
     */
    private String MarkFile;
    /**
     * Marking files 2 to 5; slot 1 is MarkFile.
     */
    private String MarkFile2;
    private String MarkFile3;
    private String MarkFile4;
    private String MarkFile5;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getQuestionId() {
        return QuestionId;
    }

    public void setQuestionId(long questionId) {
        QuestionId = questionId;
    }

    public long getLessonExamId() {
        return LessonExamId;
    }

    public void setLessonExamId(long lessonExamId) {
        LessonExamId = lessonExamId;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public String getResult() {
        return Result;
    }

    public void setResult(String result) {
        Result = result;
    }

    public String getResultFile() {
        return ResultFile;
    }

    /**
     * Reads the same field as getResultFile, so both names always return the same value.
     */
    public String getResultFile1() {
        return ResultFile;
    }

    public void setResultFile(String resultFile) {
        ResultFile = resultFile;
    }

    /**
     * Writes the same field as setResultFile, so whichever of the two runs last wins.
     */
    public void setResultFile1(String resultFile) {
        ResultFile = resultFile;
    }

    public String getResultFile2() {
        return ResultFile2;
    }

    public void setResultFile2(String resultFile2) {
        ResultFile2 = resultFile2;
    }

    public String getResultFile3() {
        return ResultFile3;
    }

    public void setResultFile3(String resultFile3) {
        ResultFile3 = resultFile3;
    }

    public String getResultFile4() {
        return ResultFile4;
    }

    public void setResultFile4(String resultFile4) {
        ResultFile4 = resultFile4;
    }

    public String getResultFile5() {
        return ResultFile5;
    }

    public void setResultFile5(String resultFile5) {
        ResultFile5 = resultFile5;
    }

    /**
     * As a double, the score keeps part marks such as 7.5 out of 10 without rounding.
     */
    public double getScore() {
        return Score;
    }

    public void setScore(double score) {
        Score = score;
    }

    public double getTotalScore() {
        return TotalScore;
    }

    public void setTotalScore(double totalScore) {
        TotalScore = totalScore;
    }

    public String getMark() {
        return Mark;
    }

    public void setMark(String mark) {
        Mark = mark;
    }

    public String getMarkFile() {
        return MarkFile;
    }

    public void setMarkFile(String markFile) {
        MarkFile = markFile;
    }

    public String getMarkFile2() {
        return MarkFile2;
    }

    public void setMarkFile2(String markFile2) {
        MarkFile2 = markFile2;
    }

    public String getMarkFile3() {
        return MarkFile3;
    }

    public void setMarkFile3(String markFile3) {
        MarkFile3 = markFile3;
    }

    public String getMarkFile4() {
        return MarkFile4;
    }

    public void setMarkFile4(String markFile4) {
        MarkFile4 = markFile4;
    }

    public String getMarkFile5() {
        return MarkFile5;
    }

    public void setMarkFile5(String markFile5) {
        MarkFile5 = markFile5;
    }

    /**
     * 作答附件，按 1 到 5 的顺序，跳过空的
     */
    public List<String> getResultFileList() {
        // A new list is built on each call, so changing it never touches the fields. Example: with
        // "a" in ResultFile, "c" in ResultFile3 and the other slots failing the test, the result
        // is ["a", "c"]. The index no longer tells the slot, since "c" from slot 3 sits at index
        // 1.
        List<String> list = new ArrayList<>();
        addIfNotEmpty(list, ResultFile);
        addIfNotEmpty(list, ResultFile2);
        addIfNotEmpty(list, ResultFile3);
        addIfNotEmpty(list, ResultFile4);
        addIfNotEmpty(list, ResultFile5);
        return list;
    }

    /**
     * 批改附件，按 1 到 5 的顺序，跳过空的
     */
    public List<String> getMarkFileList() {
        // Follows the same rule as the answer files. A call where all five slots fail the test
        // returns an empty list, never null.
        List<String> list = new ArrayList<>();
        addIfNotEmpty(list, MarkFile);
        addIfNotEmpty(list, MarkFile2);
        addIfNotEmpty(list, MarkFile3);
        addIfNotEmpty(list, MarkFile4);
        addIfNotEmpty(list, MarkFile5);
        return list;
    }

    /**
     * Shared by both list builders so that they apply one emptiness test. The list belongs to the
     * caller and is changed in place.
     */
    private static void addIfNotEmpty(List<String> list, String file) {
        if (StringUtil.isNotEmpty(file)) {
            list.add(file);
        }
    }
}
