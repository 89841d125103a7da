/*
 * Describes one points-shop item as seen by the current student: name, image, amount per portion
 * and unit, points cost, stock, and the student's available points. It also keeps the exchange
 * count, a listing state, and whether the student can exchange it, with the reason if not.
 * CanExchange and Message are stored as given; nothing here recomputes them from Score, Stock or
 * AvailablePoint.
 */
package com.renletix.aixuebenstu.model.shop;

import java.io.Serializable;

/**
 * 积分商城的商品。
 */
public class ShopGoods implements Serializable {
    /**
     * A primitive id, so it is 0 on a fresh instance.
     */
    private long id;
    /**
     * 商品名称
     */
    private String CommodityName;
    /**
     * 商品图片
     */
    private String Imgurl;
    /**
     * 每份数量
     */
    private int Num;
    /**
     * 单位
     */
    private String Unit;
    /**
     * 所需积分
     */
    private int Score;
    /**
     * 库存
     */
    private int Stock;
    /**
     * 本人可用积分
     */
    private int AvailablePoint;
    /**
     * 已兑换次数
     */
    private int ExchangeCount;
    /**
     * 状态(1-上架 其他-已下架)
     */
    private int State;
    /**
     * 不能兑换的原因
     */
    private String Message;
    /**
     * 本人能否兑换
     */
    private boolean CanExchange;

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

    public String getImgurl() {
        return Imgurl;
    }

    public void setImgurl(String imgurl) {
        Imgurl = imgurl;
    }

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

    /**
     * Score and AvailablePoint are independent ints. For example, Score 200 with AvailablePoint
     * 150 leaves canExchange at whatever was set, since no comparison happens here.
     */
    public int getScore() {
        return Score;
    }

    public void setScore(int score) {
        Score = score;
    }

    public int getStock() {
        return Stock;
    }

    public void setStock(int stock) {
        Stock = stock;
    }

    public int getAvailablePoint() {
        return AvailablePoint;
    }

    public void setAvailablePoint(int availablePoint) {
        AvailablePoint = availablePoint;
    }

    public int getExchangeCount() {
        return ExchangeCount;
    }

    public void setExchangeCount(int exchangeCount) {
        ExchangeCount = exchangeCount;
    }

    /**
     * Because only 1 means listed, the default 0 of a fresh instance reads as taken off.
     */
    public int getState() {
        return State;
    }

    public void setState(int state) {
        State = state;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    /**
     * Named canExchange rather than isCanExchange, paired with setCanExchange, and false until
     * set.
     */
    public boolean canExchange() {
        return CanExchange;
    }

    public void setCanExchange(boolean canExchange) {
        CanExchange = canExchange;
    }
}
