/*
 * Represents one named group inside a subsection, holding its own PaperSubsectionGroupQuestion
 * list and a stored SumScore. It repeats its parent's paper and subsection ids, but nothing here
 * checks them against any PaperSubsection.
 */
package com.renletix.aixuebenstu.model.paper;

import java.io.Serializable;
import java.util.List;

/**
 * @description 实体类
 */
public class PaperSubsectionGroup implements Serializable {
    private long PaperId;
    private long SubsectionId;
    private String Name;
    /**
     * SumScore is only stored and is never summed from the questions' Score values here, so a
     * caller that changes the question list must update it as well.
     */
    private double SumScore;
    private List<PaperSubsectionGroupQuestion> PaperSubsectionGroupQuestionList;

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

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public double getSumScore() {
        return SumScore;
    }

    public void setSumScore(double sumScore) {
        SumScore = sumScore;
    }

    public List<PaperSubsectionGroupQuestion> getPaperSubsectionGroupQuestionList() {
        return PaperSubsectionGroupQuestionList;
    }

    public void setPaperSubsectionGroupQuestionList(List<PaperSubsectionGroupQuestion> paperSubsectionGroupQuestionList) {
        PaperSubsectionGroupQuestionList = paperSubsectionGroupQuestionList;
    }
}
