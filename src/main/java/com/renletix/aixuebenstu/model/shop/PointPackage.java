/*
 * Holds a points red packet created in a class group and turns it into a custom chat message for
 * the Tencent IM UI kit. getTimMessage copies the packet's fields into a CustomMessageExt,
 * serialises it to JSON with Gson, wraps it with MessageInfoUtil and sets the description on the
 * resulting custom element. The fields must be filled before that call, because the message is
 * built from their current values.
 */
package com.renletix.aixuebenstu.model.shop;

import com.google.gson.Gson;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.qcloud.tim.uikit.modules.message.CustomMessageExt;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.renletix.aixuebenstu.utils.PreferenceUtil;
import com.renletix.aixuebenstu.utils.StringUtil;

import java.io.Serializable;
import java.util.Date;

public class PointPackage implements Serializable {
    /**
     * 积分红包id
     */
    private long id;
    /**
     * 所属班级用户id
     */
    private long UserId;
    /**
     * 用户名
     */
    private String UserName;
    /**
     * 用户编号
     */
    private String UserCode;
    /**
     * 用户头像地址
     */
    private String UserPhoto;
    /**
     * 红包类型(0-积分红包 1-余额红包)
     */
    private int Type;
    /**
     * 所属班级的群组id
     */
    private String TimGroupId;
    /**
     * 金额，申请时设置
     */
    private int Point;
    private int Count;
    /**
     * 备注
     */
    private String Describe;
    /**
     * 过期时间，申请时设置
     */
    private Date ExpiredTime;
    /**
     * 创建者id(申请者id)
     */
    private long CreateUserId;
    /**
     * 创建时间
     */
    private Date CreateTime;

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

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getUserCode() {
        return UserCode;
    }

    public void setUserCode(String userCode) {
        UserCode = userCode;
    }

    public String getUserPhoto() {
        return UserPhoto;
    }

    public void setUserPhoto(String userPhoto) {
        UserPhoto = userPhoto;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public String getTimGroupId() {
        return TimGroupId;
    }

    public void setTimGroupId(String timGroupId) {
        TimGroupId = timGroupId;
    }

    public int getPoint() {
        return Point;
    }

    public void setPoint(int point) {
        Point = point;
    }

    public int getCount() {
        return Count;
    }

    public void setCount(int count) {
        Count = count;
    }

    public String getDescribe() {
        return Describe;
    }

    public void setDescribe(String describe) {
        Describe = describe;
    }

    public Date getExpiredTime() {
        return ExpiredTime;
    }

    public void setExpiredTime(Date expiredTime) {
        ExpiredTime = expiredTime;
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

    /**
     * The action string point_package lets the JSON be told apart from the claim message built by
     * PointPackageRecord, which uses snap_point_package.
     */
    public MessageInfo getTimMessage(){
        CustomMessageExt messageExt = new CustomMessageExt();
        messageExt.setAction("point_package");
        messageExt.setName("积分红包");
        messageExt.setId(id);
        messageExt.setUserId(UserId);
        // The sender name comes from PreferenceUtil, not from the UserName field, so the two can
        // differ.
        messageExt.setUserName(PreferenceUtil.getUserName());
        // ExpiredTime is sent as text in year-month-day hour:minute:second form. How a null
        // ExpiredTime is handled depends on StringUtil.dateToString.
        messageExt.setPointPackageExpiredTime(StringUtil.dateToString(ExpiredTime,"yyyy-MM-dd HH:mm:ss"));
        messageExt.setPointPackageCount(Count);
        messageExt.setPointPackageDescribe(Describe);
        messageExt.setPointPackagePoint(Point);
        messageExt.setPointPackageType(Type);
        Gson gson = new Gson();
        MessageInfo message = MessageInfoUtil.buildCustomMessageExt(gson.toJson(messageExt));
        // The cast succeeds only if the built message's element is a TIMCustomElem; otherwise it
        // throws ClassCastException.
        TIMCustomElem customElem = (TIMCustomElem) message.getElement();
        // Setting the element's description after building gives the custom message readable text
        // alongside its JSON data.
        customElem.setDesc("积分红包");
        return message;
    }
}
