package com.renletix.aixuebenstu.model.shop;

import java.io.Serializable;

public class ShopUserInfo implements Serializable {
    private String Name;
    private String Level;
    private String TotalPoint;
    private String AvailablePoint;
    private String MonthPoint;
    private String ExchangeCount;
    private String Photo;
    private String Notice;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getLevel() {
        return Level;
    }

    public void setLevel(String level) {
        Level = level;
    }

    public String getTotalPoint() {
        return TotalPoint;
    }

    public void setTotalPoint(String totalPoint) {
        TotalPoint = totalPoint;
    }

    public String getAvailablePoint() {
        return AvailablePoint;
    }

    public void setAvailablePoint(String availablePoint) {
        AvailablePoint = availablePoint;
    }

    public String getMonthPoint() {
        return MonthPoint;
    }

    public void setMonthPoint(String monthPoint) {
        MonthPoint = monthPoint;
    }

    public String getExchangeCount() {
        return ExchangeCount;
    }

    public void setExchangeCount(String exchangeCount) {
        ExchangeCount = exchangeCount;
    }

    public String getPhoto() {
        return Photo;
    }

    public void setPhoto(String photo) {
        Photo = photo;
    }

    public String getNotice() {
        return Notice;
    }

    public void setNotice(String notice) {
        Notice = notice;
    }
}
