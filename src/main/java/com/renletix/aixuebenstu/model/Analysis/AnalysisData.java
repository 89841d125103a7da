/*
 * Serializable statistic for the learning analysis screen with up to two pie charts, each a title
 * plus a list of named values. The PieEntry lists are not stored; the two getters build them fresh
 * from the chart data lists on every call, so only the plain fields travel with the object.
 */
package com.renletix.aixuebenstu.model.Analysis;

import com.github.mikephil.charting.data.PieEntry;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 学情分析中的一项统计，可带一到两个饼图。
 */
public class AnalysisData implements Serializable {
    /**
     * 名称
     */
    private String Name;
    /**
     * 数量
     */
    private int Count;
    /**
     * 单位
     */
    private String Unit;
    /**
     * 说明
     */
    private String Info;
    /**
     * 类型("1"-"4" 可进入详细分析)
     */
    private String Type;
    /**
     * 饼图1标题
     */
    private String ChartTitle1;
    /**
     * 饼图1数据
     */
    private List<AnalysisChartData> ChartDataList1;
    /**
     * 饼图2标题，为空不显示饼图2
     */
    private String ChartTitle2;
    /**
     * 饼图2数据
     */
    private List<AnalysisChartData> ChartDataList2;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public int getCount() {
        return Count;
    }

    public void setCount(int count) {
        Count = count;
    }

    public String getUnit() {
        return Unit;
    }

    public void setUnit(String unit) {
        Unit = unit;
    }

    public String getInfo() {
        return Info;
    }

    public void setInfo(String info) {
        Info = info;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getChartTitle1() {
        return ChartTitle1;
    }

    public void setChartTitle1(String chartTitle1) {
        ChartTitle1 = chartTitle1;
    }

    public List<AnalysisChartData> getChartDataList1() {
        return ChartDataList1;
    }

    public void setChartDataList1(List<AnalysisChartData> chartDataList1) {
        ChartDataList1 = chartDataList1;
    }

    public String getChartTitle2() {
        return ChartTitle2;
    }

    public void setChartTitle2(String chartTitle2) {
        ChartTitle2 = chartTitle2;
    }

    public List<AnalysisChartData> getChartDataList2() {
        return ChartDataList2;
    }

    public void setChartDataList2(List<AnalysisChartData> chartDataList2) {
        ChartDataList2 = chartDataList2;
    }

    /**
     * 饼图1的扇区，由 ChartDataList1 逐项生成(数值, 名称)
     */
    public List<PieEntry> GetPirEntryList1() {
        // Returns a new list on each call, so callers can modify it without touching the stored
        // data.
        return toPieEntryList(ChartDataList1);
    }

    /**
     * 饼图2的扇区，由 ChartDataList2 逐项生成(数值, 名称)
     */
    public List<PieEntry> GetPirEntryList2() {
        // Built independently of ChartTitle2, so an empty title does not by itself empty this
        // list.
        return toPieEntryList(ChartDataList2);
    }

    /**
     * Keeps list order and maps each item to an entry with the value first and the label second:
     * items ("对", 3) and ("错", 1) become entries 3 labelled 对 and 1 labelled 错. A null list yields
     * an empty list rather than null.
     */
    private static List<PieEntry> toPieEntryList(List<AnalysisChartData> dataList) {
        List<PieEntry> entryList = new ArrayList<>();
        if (dataList != null) {
            for (AnalysisChartData data : dataList) {
                entryList.add(new PieEntry(data.getValue(), data.getName()));
            }
        }
        return entryList;
    }
}
