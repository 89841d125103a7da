/*
 * Records one points-shop exchange request: the goods' name, image and score, the quantity and
 * unit, and the redemption code. It also keeps the applicant, three timestamps for applying,
 * auditing and exchanging, and a numeric state. Nothing here moves the state or fills the
 * timestamps; every field is set from outside through its setter.
 */
package com.renletix.aixuebenstu.model.shop;

import java.io.Serializable;
import java.util.Date;

/**
 * 一次积分兑换。
 */
public class ShopExchange implements Serializable {
    /**
     * 商品名称
     */
    private String GoodsName;
    /**
     * 商品图片
     */
    private String GoodsImg;
    /**
     * 商品积分
     */
    private String GoodsScore;
    /**
     * 数量
     */
    private int Num;
    /**
     * 单位
     */
    private String Unit;
    /**
     * 兑换码
     */
    private String Code;
    /**
     * 申请人
     */
    private String ApplyUserName;
    /**
     * 申请时间
     */
    private Date ApplyTime;
    /**
     * 审核时间
     */
    private Date AuditTime;
    /**
     * 兑换时间
     */
    private Date ExchangeTime;
    /**
     * 状态
     */
    private int State;

    public String getGoodsName() {
        return GoodsName;
    }

    public void setGoodsName(String goodsName) {
        GoodsName = goodsName;
    }

    public String getGoodsImg() {
        return GoodsImg;
    }

    public void setGoodsImg(String goodsImg) {
        GoodsImg = goodsImg;
    }

    /**
     * GoodsScore is a String while Num is an int, so a total such as score times quantity needs
     * the score parsed first.
     */
    public String getGoodsScore() {
        return GoodsScore;
    }

    public void setGoodsScore(String goodsScore) {
        GoodsScore = goodsScore;
    }

    /**
     * Is 0 on a fresh instance.
     */
    public int getNum() {
        return Num;
    }

    public void setNum(int num) {
        Num = num;
    }

    public String getUnit() {
        return Unit;
    }

    public void setUnit(String unit) {
        Unit = unit;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public String getApplyUserName() {
        return ApplyUserName;
    }

    public void setApplyUserName(String applyUserName) {
        ApplyUserName = applyUserName;
    }

    /**
     * The Date getters return the stored object itself, so mutating the returned Date changes this
     * record.
     */
    public Date getApplyTime() {
        return ApplyTime;
    }

    public void setApplyTime(Date applyTime) {
        ApplyTime = applyTime;
    }

    /**
     * AuditTime and ExchangeTime stay null until set, so display code must handle a missing time.
     */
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

    /**
     * State is a bare int, and this class defines none of its values.
     */
    public int getState() {
        return State;
    }

    public void setState(int state) {
        State = state;
    }
}
