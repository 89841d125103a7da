/*
 * Holds one claim against a points red packet: who claimed, how many points and when. It also
 * holds a teacher's id and name, which go into the claim notification. getTimMessage builds the
 * claim's custom chat message the same way PointPackage does, as JSON from Gson wrapped by
 * MessageInfoUtil, but with its own action and description.
 */
package com.renletix.aixuebenstu.model.shop;

import com.google.gson.Gson;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.qcloud.tim.uikit.modules.message.CustomMessageExt;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.renletix.aixuebenstu.utils.PreferenceUtil;

import java.io.Serializable;
import java.util.Date;

public class PointPackageRecord implements Serializable {
    /**
     * 领取积分红包记录ID
     */
    private long id;
    /**
     * 领取者用户id
     */
    private long UserId;
    /**
     * 头像
     */
    private String UserPhoto;
    /**
     * 用户名
     */
    private String UserName;
    /**
     * 用户编号
     */
    private String UserCode;
    /**
     * 所属积分红包Id
     */
    private long PointPackageId;
    /**
     * 领取的积分数
     */
    private int Point;
    /**
     * 创建者id（领取者id）
     */
    private long CreateUserId;
    /**
     * 创建时间
     */
    private Date CreateTime;

    /**
     * These fields default to 0 and null. Set them before calling getTimMessage, which copies them
     * into the message as they are.
     */
    private long teacherId;
    private String teacherName;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getUserId() {
        return UserId;
    }

    public void setUserId(long userId) {
        UserId = userId;
    }

    public long getPointPackageId() {
        return PointPackageId;
    }

    public void setPointPackageId(long pointPackageId) {
        PointPackageId = pointPackageId;
    }

    /**
     * These are the points claimed by this one record. The value is not copied into the claim
     * message.
     */
    public int getPoint() {
        return Point;
    }

    public void setPoint(int point) {
        Point = point;
    }

    public long getCreateUserId() {
        return CreateUserId;
    }

    public void setCreateUserId(long createUserId) {
        CreateUserId = createUserId;
    }

    public Date getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(Date createTime) {
        CreateTime = createTime;
    }

    public String getUserCode() {
        return UserCode;
    }

    public void setUserCode(String userCode) {
        UserCode = userCode;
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

    public long getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(long teacherId) {
        this.teacherId = teacherId;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    /**
     * The message id is taken from PointPackageId rather than from this record's own id, so the
     * claim message and the packet message carry the same id value.
     */
    public MessageInfo getTimMessage(){
        CustomMessageExt messageExt = new CustomMessageExt();
        messageExt.setAction("snap_point_package");
        messageExt.setName("领积分红包");
        messageExt.setId(PointPackageId);
        messageExt.setUserId(UserId);
        // As in PointPackage, the sender name comes from PreferenceUtil, not from this record's
        // UserName field.
        messageExt.setUserName(PreferenceUtil.getUserName());
        messageExt.setTeacherId(teacherId);
        messageExt.setTeacherName(teacherName);
        Gson gson = new Gson();
        MessageInfo message = MessageInfoUtil.buildCustomMessageExt(gson.toJson(messageExt));
        // Throws ClassCastException if the built message's element is not a TIMCustomElem.
        TIMCustomElem customElem = (TIMCustomElem) message.getElement();
        customElem.setDesc("领积分红包");
        return message;
    }
}
