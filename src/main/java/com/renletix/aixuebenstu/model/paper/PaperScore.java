/*
 * Holds one paper's scoring view as a plain mutable bean. It keeps the paper id and name, four
 * numbered score strings with matching numbered total strings, and two overall totals. It also
 * keeps five PaperItem lists and the ids and names of two users. The class only stores and returns
 * values and computes none of them, so callers must keep the numbered fields and the overall
 * totals consistent with each other.
 */
package com.renletix.aixuebenstu.model.paper;

import java.util.List;

/**
 * @description 实体类
 */
public class PaperScore {
    private int paperId;
    private String paperName;
    /**
     * Scores are kept as strings, so nothing here parses or checks them. A value such as "12.5" or
     * an empty string is stored exactly as given, and any arithmetic must convert it first.
     */
    private String score1;
    private String score2;
    private String score3;
    private String score4;
    /**
     * The numbered totals share suffixes with score1 to score4 and items1 to items4, but the class
     * never links them, so setting one leaves the others untouched.
     */
    private String totalScore1;
    private String totalScore2;
    private String totalScore3;
    private String totalScore4;
    /**
     * totalScore and totalSumScore are two separately stored strings; neither is derived from the
     * numbered totals here.
     */
    private String totalScore;
    private String totalSumScore;
    /**
     * The setters store the caller's list and the getters return that same reference, so changes
     * made through either side show up in this object. Any list that was never set stays null.
     */
    private List<PaperItem> items1;
    private List<PaperItem> items2;
    private List<PaperItem> items3;
    private List<PaperItem> items;
    private List<PaperItem> items4;
    /**
     * userId and markUserId are ints that start at 0 until set, so a reader cannot tell a 0 id
     * from an unset one.
     */
    private int userId;
    private int markUserId;
    private String userName;
    private String markUserName;


    public int getPaperId() {
        return paperId;
    }

    public void setPaperId(int paperId) {
        this.paperId = paperId;
    }

    public String getPaperName() {
        return paperName;
    }

    public void setPaperName(String paperName) {
        this.paperName = paperName;
    }

    public String getScore1() {
        return score1;
    }

    public void setScore1(String score1) {
        this.score1 = score1;
    }

    public String getScore2() {
        return score2;
    }

    public void setScore2(String score2) {
        this.score2 = score2;
    }

    public String getScore3() {
        return score3;
    }

    public void setScore3(String score3) {
        this.score3 = score3;
    }

    public String getTotalScore1() {
        return totalScore1;
    }

    public void setTotalScore1(String totalScore1) {
        this.totalScore1 = totalScore1;
    }

    public String getTotalScore2() {
        return totalScore2;
    }

    public void setTotalScore2(String totalScore2) {
        this.totalScore2 = totalScore2;
    }

    public String getTotalScore3() {
        return totalScore3;
    }

    public void setTotalScore3(String totalScore3) {
        this.totalScore3 = totalScore3;
    }

    public String getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(String totalScore) {
        this.totalScore = totalScore;
    }

    public String getTotalSumScore() {
        return totalSumScore;
    }

    public void setTotalSumScore(String totalSumScore) {
        this.totalSumScore = totalSumScore;
    }

    public List<PaperItem> getItems1() {
        return items1;
    }

    public void setItems1(List<PaperItem> items1) {
        this.items1 = items1;
    }

    public List<PaperItem> getItems2() {
        return items2;
    }

    public void setItems2(List<PaperItem> items2) {
        this.items2 = items2;
    }

    public List<PaperItem> getItems3() {
        return items3;
    }

    public void setItems3(List<PaperItem> items3) {
        this.items3 = items3;
    }

    public List<PaperItem> getItems() {
        return items;
    }

    public void setItems(List<PaperItem> items) {
        this.items = items;
    }

    public String getScore4() {
        return score4;
    }

    public void setScore4(String score4) {
        this.score4 = score4;
    }

    public String getTotalScore4() {
        return totalScore4;
    }

    public void setTotalScore4(String totalScore4) {
        this.totalScore4 = totalScore4;
    }

    public List<PaperItem> getItems4() {
        return items4;
    }

    public void setItems4(List<PaperItem> items4) {
        this.items4 = items4;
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

    public int getMarkUserId() {
        return markUserId;
    }

    public void setMarkUserId(int markUserId) {
        this.markUserId = markUserId;
    }

    public String getMarkUserName() {
        return markUserName;
    }

    public void setMarkUserName(String markUserName) {
        this.markUserName = markUserName;
    }
}
