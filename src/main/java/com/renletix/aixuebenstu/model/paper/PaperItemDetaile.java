/*
 * Describes one question item of a paper for one user: numbering, the student's answer and score,
 * the correct answer, the teacher's marking and the question content. Apart from plain accessors,
 * getMyFiles and getMarkFiles gather the student's and the teacher's attachment slots, five each,
 * into fresh lists in slot order and skip empty slots. Unlike Paper and Favorite, it doesn't
 * implement Serializable.
 */
package com.renletix.aixuebenstu.model.paper;

import com.renletix.aixuebenstu.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Fields start at Java defaults: 0 for ints, false for flags, null for Strings; no constructor
 * sets anything.
 */
public class PaperItemDetaile {
    private int paperId;
    private int numberId;
    /**
     * The p- and n-prefixed fields form two parallel groups, each with a number id, an item id and
     * a number string, alongside the flags isP and isN. No flag is checked against its group, so a
     * false isP can sit beside a nonzero pNumberId.
     */
    private int pNumberId;
    private int pItemId;
    private int nNumberId;
    private int nItemId;
    private int userId;
    /**
     * questionType is a raw int, and this class references no constants for it.
     */
    private int questionType;
    private String number;
    private String pNumber;
    private String nNumber;
    private String paperName;
    private String stuResult;
    /**
     * stuResultFile through stuResultFile5 are the five student attachment slots read by
     * getMyFiles; adding a sixth slot means extending that method too.
     */
    private String stuResultFile;
    private String stuResultFile2;
    private String stuResultFile3;
    private String stuResultFile4;
    private String stuResultFile5;
    /**
     * stuScore and totalScore are Strings, so any arithmetic or comparison needs parsing by the
     * caller; IsScore is a separate flag not derived from either.
     */
    private String stuScore;
    private String rightResult;
    /**
     * rightResultFile is a single slot with no numbered siblings and is not included in either
     * attachment list.
     */
    private String rightResultFile;
    private String totalScore;
    private String teaResult;
    private String teaResultFile;
    /**
     * teaResultFile through teaResultFile5 mirror the student slots and feed getMarkFiles in the
     * same order.
     */
    private String teaResultFile2;
    private String teaResultFile3;
    private String teaResultFile4;
    private String teaResultFile5;
    private String userName;
    private boolean isP;
    private boolean isN;
    private boolean IsScore;
    private String questionContent;
    private String pdfFile;
    private String questionContentFile;
    /**
     * jywId and jywSubject are Strings with plain accessors and no link to paperId or questionType
     * here.
     */
    private String jywId;
    private String jywSubject;

    public int getPaperId() {
        return paperId;
    }

    public void setPaperId(int paperId) {
        this.paperId = paperId;
    }

    public int getNumberId() {
        return numberId;
    }

    public void setNumberId(int numberId) {
        this.numberId = numberId;
    }

    /**
     * Accessors for the prefixed fields keep a lowercase letter after get and set, as in
     * getpNumberId, so callers must use these exact names.
     */
    public int getpNumberId() {
        return pNumberId;
    }

    public void setpNumberId(int pNumberId) {
        this.pNumberId = pNumberId;
    }

    public int getpItemId() {
        return pItemId;
    }

    public void setpItemId(int pItemId) {
        this.pItemId = pItemId;
    }

    public int getnNumberId() {
        return nNumberId;
    }

    public void setnNumberId(int nNumberId) {
        this.nNumberId = nNumberId;
    }

    public int getnItemId() {
        return nItemId;
    }

    public void setnItemId(int nItemId) {
        this.nItemId = nItemId;
    }

    public String getPaperName() {
        return paperName;
    }

    public void setPaperName(String paperName) {
        this.paperName = paperName;
    }

    public String getStuResult() {
        return stuResult;
    }

    public void setStuResult(String stuResult) {
        this.stuResult = stuResult;
    }

    public String getStuResultFile() {
        return stuResultFile;
    }

    public void setStuResultFile(String stuResultFile) {
        this.stuResultFile = stuResultFile;
    }

    public String getStuScore() {
        return stuScore;
    }

    public void setStuScore(String stuScore) {
        this.stuScore = stuScore;
    }

    public String getRightResult() {
        return rightResult;
    }

    public void setRightResult(String rightResult) {
        this.rightResult = rightResult;
    }

    public String getRightResultFile() {
        return rightResultFile;
    }

    public void setRightResultFile(String rightResultFile) {
        this.rightResultFile = rightResultFile;
    }

    public String getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(String totalScore) {
        this.totalScore = totalScore;
    }

    public String getTeaResult() {
        return teaResult;
    }

    public void setTeaResult(String teaResult) {
        this.teaResult = teaResult;
    }

    public String getTeaResultFile() {
        return teaResultFile;
    }

    public void setTeaResultFile(String teaResultFile) {
        this.teaResultFile = teaResultFile;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getpNumber() {
        return pNumber;
    }

    public void setpNumber(String pNumber) {
        this.pNumber = pNumber;
    }

    public String getnNumber() {
        return nNumber;
    }

    public void setnNumber(String nNumber) {
        this.nNumber = nNumber;
    }

    /**
     * getIsP and getIsN are get-style, while the IsScore flag is read by isScore and written by
     * setIsScore.
     */
    public boolean getIsP() {
        return isP;
    }

    public void setIsP(boolean isP) {
        this.isP = isP;
    }

    public boolean getIsN() {
        return isN;
    }

    public void setIsN(boolean isN) {
        this.isN = isN;
    }

    public int getQuestionType() {
        return questionType;
    }

    public void setQuestionType(int questionType) {
        this.questionType = questionType;
    }

    public String getQuestionContent() {
        return questionContent;
    }

    public void setQuestionContent(String questionContent) {
        this.questionContent = questionContent;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPdfFile() {
        return pdfFile;
    }

    public void setPdfFile(String pdfFile) {
        this.pdfFile = pdfFile;
    }

    public String getQuestionContentFile() {
        return questionContentFile;
    }

    public void setQuestionContentFile(String questionContentFile) {
        this.questionContentFile = questionContentFile;
    }

    public String getJywId() {
        return jywId;
    }

    public void setJywId(String jywId) {
        this.jywId = jywId;
    }

    public String getJywSubject() {
        return jywSubject;
    }

    public void setJywSubject(String jywSubject) {
        this.jywSubject = jywSubject;
    }

    public String getStuResultFile2() {
        return stuResultFile2;
    }

    public void setStuResultFile2(String stuResultFile2) {
        this.stuResultFile2 = stuResultFile2;
    }

    public String getStuResultFile3() {
        return stuResultFile3;
    }

    public void setStuResultFile3(String stuResultFile3) {
        this.stuResultFile3 = stuResultFile3;
    }

    public String getStuResultFile4() {
        return stuResultFile4;
    }

    public void setStuResultFile4(String stuResultFile4) {
        this.stuResultFile4 = stuResultFile4;
    }

    public String getStuResultFile5() {
        return stuResultFile5;
    }

    public void setStuResultFile5(String stuResultFile5) {
        this.stuResultFile5 = stuResultFile5;
    }

    public String getTeaResultFile2() {
        return teaResultFile2;
    }

    public void setTeaResultFile2(String teaResultFile2) {
        this.teaResultFile2 = teaResultFile2;
    }

    public String getTeaResultFile3() {
        return teaResultFile3;
    }

    public void setTeaResultFile3(String teaResultFile3) {
        this.teaResultFile3 = teaResultFile3;
    }

    public String getTeaResultFile4() {
        return teaResultFile4;
    }

    public void setTeaResultFile4(String teaResultFile4) {
        this.teaResultFile4 = teaResultFile4;
    }

    public String getTeaResultFile5() {
        return teaResultFile5;
    }

    public void setTeaResultFile5(String teaResultFile5) {
        this.teaResultFile5 = teaResultFile5;
    }

    /**
     * Returns the IsScore field as stored; it is unrelated to whether stuScore holds a value.
     */
    public boolean isScore() {
        return IsScore;
    }

    public void setIsScore(boolean score) {
        IsScore = score;
    }

    //我的答案的非空附件列表
    public List<String> getMyFiles() {
        // A new ArrayList is built on each call, so callers may modify the result without touching
        // the fields, and two calls give two distinct lists. Slots are checked in order 1 to 5 and
        // kept only when StringUtil.isNotEmpty accepts them, so list positions don't match slot
        // numbers. With only slots 2 and 4 accepted, the result is [stuResultFile2,
        // stuResultFile4], and index 0 holds slot 2. The list has at most five entries and can be
        // empty.
        List<String> list = new ArrayList<>();
        if (StringUtil.isNotEmpty(this.stuResultFile)) {
            list.add(this.stuResultFile);
        }
        if (StringUtil.isNotEmpty(this.stuResultFile2)) {
            list.add(this.stuResultFile2);
        }
        if (StringUtil.isNotEmpty(this.stuResultFile3)) {
            list.add(this.stuResultFile3);
        }
        if (StringUtil.isNotEmpty(this.stuResultFile4)) {
            list.add(this.stuResultFile4);
        }
        if (StringUtil.isNotEmpty(this.stuResultFile5)) {
            list.add(this.stuResultFile5);
        }
        return list;
    }

    //批改的非空附件列表
    public List<String> getMarkFiles() {
        // Same scheme as getMyFiles over the teacher slots: a fresh list, slot order 1 to 5, at
        // most five entries. Example: with only teaResultFile and teaResultFile5 accepted, the
        // list has size 2 with teaResultFile5 at index 1. Duplicate paths in different slots are
        // all kept because no de-duplication happens.
        List<String> list = new ArrayList<>();
        if (StringUtil.isNotEmpty(this.teaResultFile)) {
            list.add(this.teaResultFile);
        }
        if (StringUtil.isNotEmpty(this.teaResultFile2)) {
            list.add(this.teaResultFile2);
        }
        if (StringUtil.isNotEmpty(this.teaResultFile3)) {
            list.add(this.teaResultFile3);
        }
        if (StringUtil.isNotEmpty(this.teaResultFile4)) {
            list.add(this.teaResultFile4);
        }
        if (StringUtil.isNotEmpty(this.teaResultFile5)) {
            list.add(this.teaResultFile5);
        }
        return list;
    }
}
