/*
 * Holds one psychometric assessment as a plain serializable record: its settings, its report text
 * and the questions it contains. Each ScaleItem in scaleItemList carries its own ScaleChoice
 * options, so a Scale is the root of a three-level tree that travels as one object. No method here
 * validates or computes anything; every accessor reads or writes a single field.
 */
package com.renletix.aixuebenstu.model.psychometric;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializing a Scale also writes every ScaleItem and ScaleChoice reachable from it. This works
 * because both classes and ArrayList implement Serializable. A new field of a non-serializable
 * type would make serialization throw NotSerializableException.
 */
public class Scale implements Serializable {
    /**
     * 测评列表ID
     */
    private long id;
    /**
     * 所属班级ID(0则不属于班级，其它则是班级测评)
     */
    private long classId;
    /**
     * 测评名称
     */
    private String scaleName;
    /**
     * 测评题目数量(专业测评不可调用)
     */
    private String scaleNumber;
    /**
     * 测评说明
     */
    private String explain;
    /**
     * 测评指导语
     */
    private String guide;
    /**
     * 限制年龄
     */
    private String age;
    /**
     * 限制性别
     */
    private int sex;
    /**
     * 环境(0=校内测评1=居家测评)
     */
    private int marriage;
    /**
     * 限制测评时长，0不限制测评时长不为0则测评时间可以有测评时长字段获得
     */
    private int textTime;
    /**
     * 是否允许重复测评
     */
    private boolean isRepeat;
    /**
     * 是否允许显示结果
     */
    private boolean isView;
    /**
     * 是否允许计算结果
     */
    private boolean isCompute;
    private boolean isYN;
    /**
     * 测评排序(降序,不一定连续)
     */
    private int sn;
    /**
     * 测评报告结果解析
     */
    private String reportNote;
    /**
     * 报告中结尾语
     */
    private String reportEnd;

    /**
     * 班级名称
     */
    private String className;
    /**
     * 测评人数
     */
    private int resultCount;
    /**
     * 所有词条
     */
    private List<ScaleItem> scaleItemList = new ArrayList<>();

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getClassId() {
        return classId;
    }

    public void setClassId(long classId) {
        this.classId = classId;
    }

    public String getScaleName() {
        return scaleName;
    }

    public void setScaleName(String scaleName) {
        this.scaleName = scaleName;
    }

    /**
     * The question count is kept as text, so any arithmetic on it needs parsing first. A null or
     * non-numeric value must be handled by the caller.
     */
    public String getScaleNumber() {
        return scaleNumber;
    }

    public void setScaleNumber(String scaleNumber) {
        this.scaleNumber = scaleNumber;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public String getGuide() {
        return guide;
    }

    public void setGuide(String guide) {
        this.guide = guide;
    }

    /**
     * The age limit is free text, and nothing here checks its format.
     */
    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getMarriage() {
        return marriage;
    }

    public void setMarriage(int marriage) {
        this.marriage = marriage;
    }

    public int getTextTime() {
        return textTime;
    }

    public void setTextTime(int textTime) {
        this.textTime = textTime;
    }

    public boolean isRepeat() {
        return isRepeat;
    }

    public void setIsRepeat(boolean repeat) {
        isRepeat = repeat;
    }

    public boolean isView() {
        return isView;
    }

    public void setIsView(boolean view) {
        isView = view;
    }

    public boolean isCompute() {
        return isCompute;
    }

    public void setIsCompute(boolean compute) {
        isCompute = compute;
    }

    public boolean isYN() {
        return isYN;
    }

    public void setIsYN(boolean YN) {
        isYN = YN;
    }

    /**
     * Larger values sort first and gaps are allowed, so code must compare these values rather than
     * use them as indexes or counts.
     */
    public int getSn() {
        return sn;
    }

    public void setSn(int sn) {
        this.sn = sn;
    }

    public String getReportNote() {
        return reportNote;
    }

    public void setReportNote(String reportNote) {
        this.reportNote = reportNote;
    }

    public String getReportEnd() {
        return reportEnd;
    }

    public void setReportEnd(String reportEnd) {
        this.reportEnd = reportEnd;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public int getResultCount() {
        return resultCount;
    }

    public void setResultCount(int resultCount) {
        this.resultCount = resultCount;
    }

    /**
     * Returns the held list itself, so adding or removing items through it changes this scale
     * directly.
     */
    public List<ScaleItem> getScaleItemList() {
        return scaleItemList;
    }

    /**
     * Keeps the passed reference. Passing null replaces the empty default list, after which
     * getScaleItemList returns null and callers that iterate it will throw.
     */
    public void setScaleItemList(List<ScaleItem> scaleItemList) {
        this.scaleItemList = scaleItemList;
    }
}
