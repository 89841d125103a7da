/*
 * Holds one completed assessment attempt: which scale was taken, facts about the person answering,
 * start and end times, duration, and validity and visibility flags. It refers to its Scale through
 * ScaleListID and has no behaviour beyond field accessors.
 */
package com.renletix.aixuebenstu.model.psychometric;

import java.io.Serializable;
import java.util.Date;

public class ScaleResult implements Serializable {
    private long Id;
    /**
     * 测评结果ID
     */
    private long AnID;
    /**
     * 测评列表ID
     */
    private long ScaleListID;
    /**
     * 测试者年龄
     */
    private double AnswerAge;
    /**
     * 测试者性别
     */
    private String AnswerSex;
    /**
     * 测试者学历
     */
    private String AnswerEdu;
    /**
     * 测评开始时间
     */
    private Date BeginTime;
    /**
     * 测评结束时间
     */
    private Date EndTime;
    /**
     * 测评时长
     */
    private int TextTime;
    /**
     *  是否有效测评
     */
    private boolean IsValid;
    /**
     * 是否允许查看
     */
    private int IsView;
    /**
     * 排序
     */
    private int SN;

    public long getId() {
        return Id;
    }

    public void setId(long id) {
        Id = id;
    }

    public long getAnID() {
        return AnID;
    }

    public void setAnID(long anID) {
        AnID = anID;
    }

    public long getScaleListID() {
        return ScaleListID;
    }

    public void setScaleListID(long scaleListID) {
        ScaleListID = scaleListID;
    }

    /**
     * Age is a double, so fractional ages are kept as given.
     */
    public double getAnswerAge() {
        return AnswerAge;
    }

    public void setAnswerAge(double answerAge) {
        AnswerAge = answerAge;
    }

    public String getAnswerSex() {
        return AnswerSex;
    }

    public void setAnswerSex(String answerSex) {
        AnswerSex = answerSex;
    }

    public String getAnswerEdu() {
        return AnswerEdu;
    }

    public void setAnswerEdu(String answerEdu) {
        AnswerEdu = answerEdu;
    }

    /**
     * Returns the stored Date object itself, and Date is mutable, so changing it through this
     * reference changes the record. The same holds for getEndTime.
     */
    public Date getBeginTime() {
        return BeginTime;
    }

    public void setBeginTime(Date beginTime) {
        BeginTime = beginTime;
    }

    public Date getEndTime() {
        return EndTime;
    }

    public void setEndTime(Date endTime) {
        EndTime = endTime;
    }

    /**
     * The duration is stored on its own and is not derived from BeginTime and EndTime here, so the
     * two can disagree if they are set independently.
     */
    public int getTextTime() {
        return TextTime;
    }

    public void setTextTime(int textTime) {
        TextTime = textTime;
    }

    public boolean isValid() {
        return IsValid;
    }

    public void setIsValid(boolean valid) {
        IsValid = valid;
    }

    /**
     * Visibility is an int code here, unlike the boolean isView on Scale, so moving it between the
     * two needs a conversion.
     */
    public int getIsView() {
        return IsView;
    }

    public void setIsView(int isView) {
        IsView = isView;
    }

    public int getSN() {
        return SN;
    }

    public void setSN(int SN) {
        this.SN = SN;
    }
}
