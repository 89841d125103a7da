package com.renletix.aixuebenstu.model.shop;

import java.io.Serializable;
import java.util.Date;

public class ShopExchange implements Serializable {
    private String GoodsImg;
    private String GoodsName;
    private Object Num;
    private Object Unit;
    private String GoodsScore;
    private Date ApplyTime;
    private Date AuditTime;
    private Date ExchangeTime;
    private int State;
    private String ApplyUserName;
    private String Code;

    public String getGoodsImg() {
        return GoodsImg;
    }

    public void setGoodsImg(String goodsImg) {
        GoodsImg = goodsImg;
    }

    public String getGoodsName() {
        return GoodsName;
    }

    public void setGoodsName(String goodsName) {
        GoodsName = goodsName;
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

    public String getGoodsScore() {
        return GoodsScore;
    }

    public void setGoodsScore(String goodsScore) {
        GoodsScore = goodsScore;
    }

    public Date getApplyTime() {
        return ApplyTime;
    }

    public void setApplyTime(Date applyTime) {
        ApplyTime = applyTime;
    }

    public Date getAuditTime() {
        return AuditTime;
    }

    public void setAuditTime(Date auditTime) {
        AuditTime = auditTime;
    }

    public Date getExchangeTime() {
        return ExchangeTime;
    }

    public void setExchangeTime(Date exchangeTime) {
        ExchangeTime = exchangeTime;
    }

    public int getState() {
        return State;
    }

    public void setState(int state) {
        State = state;
    }

    public String getApplyUserName() {
        return ApplyUserName;
    }

    public void setApplyUserName(String applyUserName) {
        ApplyUserName = applyUserName;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }
}
