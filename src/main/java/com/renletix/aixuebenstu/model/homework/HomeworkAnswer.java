/*
 * Holds one student's homework submission as a serializable bean: the submitter, the answer text,
 * the teacher's remark, the submission time and five marking flags. Each field is read and written
 * only through its own getter and setter. No value is checked or derived from another, so callers
 * fill the object and read it back as a plain record.
 */
package com.renletix.aixuebenstu.model.homework;

import java.io.Serializable;
import java.util.Date;

/**
 * 学生提交的一次作业。
 */
public class HomeworkAnswer implements Serializable {
    /**
     * Identifier of this submission; it is 0 until setId is called, like any unset long field
     * here.
     */
    private long id;
    /**
     * 提交人
     */
    private String UserName;
    /**
     * 作答内容
     */
    private String Content;
    /**
     * 批语
     */
    private String MarkContent;
    /**
     * 提交时间
     */
    private Date CreateTime;
    /**
     * 是否已批改
     */
    private boolean IsFinish;
    /**
     * 是否合格
     */
    private boolean IsPass;
    /**
     * 是否优秀
     */
    private boolean IsBest;
    /**
     * 是否不合格
     */
    private boolean IsFail;
    /**
     * 是否需要重做
     */
    private boolean NeedRedo;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getMarkContent() {
        return MarkContent;
    }

    public void setMarkContent(String markContent) {
        MarkContent = markContent;
    }

    public Date getCreateTime() {
        return CreateTime;
    }

    /**
     * Stores the caller's Date object itself, so later changes to that Date show through
     * getCreateTime.
     */
    public void setCreateTime(Date createTime) {
        CreateTime = createTime;
    }

    /**
     * Reads IsFinish; unset booleans default to false, so a new object reports not marked, not
     * passed, not best, not failed and no redo.
     */
    public boolean isFinish() {
        return IsFinish;
    }

    public void setIsFinish(boolean isFinish) {
        IsFinish = isFinish;
    }

    public boolean isPass() {
        return IsPass;
    }

    public void setIsPass(boolean isPass) {
        IsPass = isPass;
    }

    public boolean isBest() {
        return IsBest;
    }

    public void setIsBest(boolean isBest) {
        IsBest = isBest;
    }

    public boolean isFail() {
        return IsFail;
    }

    public void setIsFail(boolean isFail) {
        IsFail = isFail;
    }

    public boolean needRedo() {
        return NeedRedo;
    }

    public void setNeedRedo(boolean needRedo) {
        NeedRedo = needRedo;
    }
}
