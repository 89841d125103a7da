/*
 * Records one user's answer to a lesson exam item: ids tying it to the user, lesson, lesson item
 * and exam, a type code, a score against a total, answer text and mark text, and file names in
 * numbered answer-file slots 1 to 5 and marking-file slots 1 to 5 beside unnumbered resultFile and
 * markFile fields. getResultFileList collects the numbered answer-file slots that hold a value
 * into one list in slot order.
 */
package com.renletix.aixuebenstu.model.lesson;

import com.renletix.aixuebenstu.utils.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ExamAnswer implements Serializable {
    private int id;
    private int userId;
    private int lessonId;
    private int lessonItemId;
    private int lessonExamId;
    /**
     * A raw int code; this class defines no constants for it.
     */
    private int type;
    /**
     * Doubles, so fractional scores are kept; nothing checks score against totalScore.
     */
    private double score;
    private double totalScore;
    /**
     * result and mark are free text; the files for each are stored in the separate file fields
     * below.
     */
    private String result;
    private String resultFile;
    /**
     * The five numbered slots are independent fields rather than an array; each has its own getter
     * and setter, and only getResultFileList reads them together.
     */
    private String resultFile1;
    private String resultFile2;
    private String resultFile3;
    private String resultFile4;
    private String resultFile5;
    private String mark;
    private String markFile;
    /**
     * Marking files use five numbered slots in the same way; no method here gathers them into a
     * list.
     */
    private String markFile1;
    private String markFile2;
    private String markFile3;
    private String markFile4;
    private String markFile5;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getLessonId() {
        return lessonId;
    }

    public void setLessonId(int lessonId) {
        this.lessonId = lessonId;
    }

    public int getLessonItemId() {
        return lessonItemId;
    }

    public void setLessonItemId(int lessonItemId) {
        this.lessonItemId = lessonItemId;
    }

    public int getLessonExamId() {
        return lessonExamId;
    }

    public void setLessonExamId(int lessonExamId) {
        this.lessonExamId = lessonExamId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public double getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(double totalScore) {
        this.totalScore = totalScore;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getResultFile() {
        return resultFile1;
    }

    public void setResultFile(String resultFile) {
        this.resultFile = resultFile;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public String getMarkFile() {
        return markFile1;
    }

    public void setMarkFile(String markFile) {
        this.markFile = markFile;
    }

    public String getResultFile1() {
        return resultFile1;
    }

    public void setResultFile1(String resultFile1) {
        this.resultFile1 = resultFile1;
    }

    public String getResultFile2() {
        return resultFile2;
    }

    public void setResultFile2(String resultFile2) {
        this.resultFile2 = resultFile2;
    }

    public String getResultFile3() {
        return resultFile3;
    }

    public void setResultFile3(String resultFile3) {
        this.resultFile3 = resultFile3;
    }

    public String getResultFile4() {
        return resultFile4;
    }

    public void setResultFile4(String resultFile4) {
        this.resultFile4 = resultFile4;
    }

    public String getResultFile5() {
        return resultFile5;
    }

    public void setResultFile5(String resultFile5) {
        this.resultFile5 = resultFile5;
    }

    public String getMarkFile1() {
        return markFile1;
    }

    public void setMarkFile1(String markFile1) {
        this.markFile1 = markFile1;
    }

    public String getMarkFile2() {
        return markFile2;
    }

    public void setMarkFile2(String markFile2) {
        this.markFile2 = markFile2;
    }

    public String getMarkFile3() {
        return markFile3;
    }

    public void setMarkFile3(String markFile3) {
        this.markFile3 = markFile3;
    }

    public String getMarkFile4() {
        return markFile4;
    }

    public void setMarkFile4(String markFile4) {
        this.markFile4 = markFile4;
    }

    public String getMarkFile5() {
        return markFile5;
    }

    public void setMarkFile5(String markFile5) {
        this.markFile5 = markFile5;
    }

    /**
     * Tests slots 1 to 5 in order with StringUtil.isNotEmpty and adds each that passes, so gaps
     * are skipped and order is kept: if only slots 1 and 3 pass, the result is [resultFile1,
     * resultFile3]. A new list is built on every call, so changing it does not touch the fields,
     * and when no slot passes it returns an empty list, never null.
     */
    public List<String> getResultFileList() {
        List<String> list = new ArrayList<>();
        if (StringUtil.isNotEmpty(resultFile1))
            list.add(resultFile1);
        if (StringUtil.isNotEmpty(resultFile2))
            list.add(resultFile2);
        if (StringUtil.isNotEmpty(resultFile3))
            list.add(resultFile3);
        if (StringUtil.isNotEmpty(resultFile4))
            list.add(resultFile4);
        if (StringUtil.isNotEmpty(resultFile5))
            list.add(resultFile5);

        return list;
    }
}
