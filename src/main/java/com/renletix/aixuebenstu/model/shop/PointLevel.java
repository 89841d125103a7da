/*
 * Pairs a points-level name with the integer points it needs. Point is a primitive int, so an
 * unset level reads as 0.
 */
package com.renletix.aixuebenstu.model.shop;

import java.io.Serializable;

/**
 * 积分等级。
 */
public class PointLevel implements Serializable {
    /**
     * 等级名称
     */
    private String Name;
    /**
     * 所需积分
     */
    private int Point;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public int getPoint() {
        return Point;
    }

    public void setPoint(int point) {
        Point = point;
    }
}
