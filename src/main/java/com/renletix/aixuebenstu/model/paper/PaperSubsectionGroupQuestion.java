/*
 * Records one question entry in a paper. It holds the paper, subsection and group ids that locate
 * it, the question id, an order number, a score and the content text. It is a Serializable bean
 * with no logic, so none of these ids are checked against the group that holds the entry.
 */
package com.renletix.aixuebenstu.model.paper;

import java.io.Serializable;

/**
 * @description 实体类
 */
public class PaperSubsectionGroupQuestion implements Serializable {
    private long PaperId;
    private long SubsectionId;
    private long GroupId;
    private long QuestionId;
    /**
     * OrderNumber is only stored. Nothing in this bean sorts by it, so a list of these objects
     * keeps whatever order it was built in.
     */
    private int OrderNumber;
    private double Score;
    private String QuestionContent;

    public long getPaperId() {
        return PaperId;
    }

    public void setPaperId(long paperId) {
        PaperId = paperId;
    }

    public long getSubsectionId() {
        return SubsectionId;
    }

    public void setSubsectionId(long subsectionId) {
        SubsectionId = subsectionId;
    }

    public long getGroupId() {
        return GroupId;
    }

    public void setGroupId(long groupId) {
        GroupId = groupId;
    }

    public long getQuestionId() {
        return QuestionId;
    }

    public void setQuestionId(long questionId) {
        QuestionId = questionId;
    }

    public int getOrderNumber() {
        return OrderNumber;
    }

    public void setOrderNumber(int orderNumber) {
        OrderNumber = orderNumber;
    }

    public double getScore() {
        return Score;
    }

    public void setScore(double score) {
        Score = score;
    }

    public String getQuestionContent() {
        return QuestionContent;
    }

    public void setQuestionContent(String questionContent) {
        QuestionContent = questionContent;
    }
}
