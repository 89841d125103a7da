/*
 * One named value that AnalysisData turns into a pie slice, with Value as its size and Name as its
 * label.
 */
package com.renletix.aixuebenstu.model.Analysis;

import java.io.Serializable;

/**
 * 统计图中的一项数据：名称与数值。
 */
public class AnalysisChartData implements Serializable {
    /**
     * 名称(饼图的扇区标签)
     */
    private String Name;
    /**
     * 数值
     */
    private float Value;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public float getValue() {
        return Value;
    }

    public void setValue(float value) {
        Value = value;
    }
}
