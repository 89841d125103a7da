/*
 * Gathers the current student's points profile for the shop: name, photo, level name, total,
 * available and monthly points, exchange count, and the shop notice. Every value is stored as
 * given, and no relation between the counters is enforced.
 */
package com.renletix.aixuebenstu.model.shop;

import java.io.Serializable;

/**
 * 本人的积分信息。
 */
public class ShopUserInfo implements Serializable {
    /**
     * 姓名
     */
    private String Name;
    /**
     * 头像
     */
    private String Photo;
    /**
     * 等级
     */
    private String Level;
    /**
     * 总积分
     */
    private int TotalPoint;
    /**
     * 可用积分
     */
    private int AvailablePoint;
    /**
     * 本月积分
     */
    private int MonthPoint;
    /**
     * 兑换次数
     */
    private int ExchangeCount;
    /**
     * 商城公告
     */
    private String Notice;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getPhoto() {
        return Photo;
    }

    public void setPhoto(String photo) {
        Photo = photo;
    }

    /**
     * Level is a String name, not a PointLevel, so matching it to a level's required points needs
     * a lookup against PointLevel data.
     */
    public String getLevel() {
        return Level;
    }

    public void setLevel(String level) {
        Level = level;
    }

    /**
     * TotalPoint and AvailablePoint are set separately, and nothing here keeps AvailablePoint at
     * or below TotalPoint.
     */
    public int getTotalPoint() {
        return TotalPoint;
    }

    public void setTotalPoint(int totalPoint) {
        TotalPoint = totalPoint;
    }

    public int getAvailablePoint() {
        return AvailablePoint;
    }

    public void setAvailablePoint(int availablePoint) {
        AvailablePoint = availablePoint;
    }

    public int getMonthPoint() {
        return MonthPoint;
    }

    public void setMonthPoint(int monthPoint) {
        MonthPoint = monthPoint;
    }

    /**
     * The counters are primitive ints and read 0 on a fresh instance.
     */
    public int getExchangeCount() {
        return ExchangeCount;
    }

    public void setExchangeCount(int exchangeCount) {
        ExchangeCount = exchangeCount;
    }

    public String getNotice() {
        return Notice;
    }

    public void setNotice(String notice) {
        Notice = notice;
    }
}
