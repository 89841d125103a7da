/*
 * Records one student's standing on a homework: identity and photo, the answer text, the
 * submission time with a display message, a status code and the marking flags. It is a
 * serializable bean. The status code and every flag are stored independently, and the class does
 * not tie them together, so readers should not assume IsPass, IsBest and IsFail exclude one
 * another.
 */
package com.renletix.aixuebenstu.model.homework;

import java.io.Serializable;
import java.util.Date;

/**
 * 作业的一名学生及其提交情况。
 */
public class HomeworkUser implements Serializable {
    /**
     * Numeric student id, 0 until set; UserName and UserPhoto are separate strings and are not
     * looked up from it.
     */
    private long UserId;
    private String UserName;
    private String UserPhoto;
    /**
     * 作答内容
     */
    private String Content;
    /**
     * 提交时间
     */
    private Date EndTime;
    /**
     * 提交时间说明
     */
    private String EndDateMsg;
    /**
     * 状态
     */
    private int Status;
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
     * 是否要重做
     */
    private boolean HasRedo;

    public long getUserId() {
        return UserId;
    }

    public void setUserId(long userId) {
        UserId = userId;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getUserPhoto() {
        return UserPhoto;
    }

    public void setUserPhoto(String userPhoto) {
        UserPhoto = userPhoto;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public Date getEndTime() {
        return EndTime;
    }

    public void setEndTime(Date endTime) {
        EndTime = endTime;
    }

    /**
     * EndDateMsg is kept apart from EndTime and is not derived from it, so setting one does not
     * update the other.
     */
    public String getEndDateMsg() {
        return EndDateMsg;
    }

    public void setEndDateMsg(String endDateMsg) {
        EndDateMsg = endDateMsg;
    }

    /**
     * Returns the raw status int, which is 0 when it was never set; this class does not define its
     * codes.
     */
    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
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

    /**
     * Getter for HasRedo, named hasRedo rather than using the isX form of the other flags.
     */
    public boolean hasRedo() {
        return HasRedo;
    }

    public void setHasRedo(boolean hasRedo) {
        HasRedo = hasRedo;
    }
}
