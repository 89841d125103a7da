package com.renletix.aixuebenstu.model.shop;

import java.io.Serializable;

public class ShopGoods implements Serializable {
    private long id;
    private String CommodityName;
    private Object Num;
    private Object Unit;
    private String Score;
    private String Stock;
    private String Imgurl;
    private String AvailablePoint;
    private String Message;
    private int State;
    private int ExchangeCount;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCommodityName() {
        return CommodityName;
    }

    public void setCommodityName(String commodityName) {
        CommodityName = commodityName;
    }

    public Object getNum() {
        return Num;
    }

    public void setNum(Object num) {
        Num = num;
    }

    public Object getUnit() {
        return Unit;
    }

    public void setUnit(Object unit) {
        Unit = unit;
    }

    public String getScore() {
        return Score;
    }

    public void setScore(String score) {
        Score = score;
    }

    public String getStock() {
        return Stock;
    }

    public void setStock(String stock) {
        Stock = stock;
    }

    public String getImgurl() {
        return Imgurl;
    }

    public void setImgurl(String imgurl) {
        Imgurl = imgurl;
    }

    public String getAvailablePoint() {
        return AvailablePoint;
    }

    public void setAvailablePoint(String availablePoint) {
        AvailablePoint = availablePoint;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public int getState() {
        return State;
    }

    public void setState(int state) {
        State = state;
    }

    public int getExchangeCount() {
        return ExchangeCount;
    }

    public void setExchangeCount(int exchangeCount) {
        ExchangeCount = exchangeCount;
    }
}
