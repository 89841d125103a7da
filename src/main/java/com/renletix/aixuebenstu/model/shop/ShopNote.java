/*
 * Records one points change: when it happened, whether points were added or deducted, the amount,
 * its source and source note, and who made the change.
 */
package com.renletix.aixuebenstu.model.shop;

import java.io.Serializable;
import java.util.Date;

/**
 * 一条积分记录。
 */
public class ShopNote implements Serializable {
    /**
     * 日期
     */
    private Date Date;
    /**
     * 类型(1-加分 其他-扣分)
     */
    private int Type;
    /**
     * 积分
     */
    private int Score;
    /**
     * 来源
     */
    private String SourceName;
    /**
     * 来源说明
     */
    private String OtherName;
    /**
     * 操作人
     */
    private String OperateUserName;

    /**
     * The field's name and type are both Date; the type resolves to java.util.Date through the
     * import, and the getter returns the stored object itself.
     */
    public Date getDate() {
        return Date;
    }

    public void setDate(Date date) {
        Date = date;
    }

    /**
     * Only 1 counts as an addition, so the default 0 and any other value read as a deduction.
     */
    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    /**
     * The sign of Score is not adjusted here, so callers pair it with Type to decide plus or
     * minus.
     */
    public int getScore() {
        return Score;
    }

    public void setScore(int score) {
        Score = score;
    }

    public String getSourceName() {
        return SourceName;
    }

    public void setSourceName(String sourceName) {
        SourceName = sourceName;
    }

    public String getOtherName() {
        return OtherName;
    }

    public void setOtherName(String otherName) {
        OtherName = otherName;
    }

    public String getOperateUserName() {
        return OperateUserName;
    }

    public void setOperateUserName(String operateUserName) {
        OperateUserName = operateUserName;
    }
}
