/*
 * Holds an evaluation of one group member's performance in a PBL stage, covering performance,
 * knowledge, skills, study method, strengths, points to improve and details. Skills are kept
 * twice: as the comma-separated Skill string and as the SkillList of selected items. The setters
 * never convert one into the other.
 */
package com.renletix.aixuebenstu.model.pbltask;

import java.io.Serializable;
import java.util.List;

/**
 * 对组员在 PBL 阶段表现的评价。
 */
public class PblTaskItemGroupMark implements Serializable {
    /**
     * 评价id，0为未评价
     */
    private long id;
    /**
     * 表现
     */
    private String Describe;
    /**
     * 知识掌握
     */
    private String Knowledge;
    /**
     * 能力，以","分隔的选中项
     */
    private String Skill;
    /**
     * 能力选中项
     */
    private List<Integer> SkillList;
    /**
     * 学习方法
     */
    private String StudyMethod;
    /**
     * 优点
     */
    private String Good;
    /**
     * 待改进
     */
    private String Improve;
    /**
     * 评价详情
     */
    private String Detail;

    /**
     * A new instance reads 0 here by Java default, which is the not-yet-evaluated case.
     */
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getDescribe() {
        return Describe;
    }

    public void setDescribe(String describe) {
        Describe = describe;
    }

    public String getKnowledge() {
        return Knowledge;
    }

    public void setKnowledge(String knowledge) {
        Knowledge = knowledge;
    }

    public String getSkill() {
        return Skill;
    }

    /**
     * Leaves SkillList untouched: setting "1,3" here does not produce [1, 3] there, so callers
     * must set both to keep them equal.
     */
    public void setSkill(String skill) {
        Skill = skill;
    }

    public List<Integer> getSkillList() {
        return SkillList;
    }

    /**
     * Stores the given list itself and does not rebuild the Skill string.
     */
    public void setSkillList(List<Integer> skillList) {
        SkillList = skillList;
    }

    public String getStudyMethod() {
        return StudyMethod;
    }

    public void setStudyMethod(String studyMethod) {
        StudyMethod = studyMethod;
    }

    public String getGood() {
        return Good;
    }

    public void setGood(String good) {
        Good = good;
    }

    public String getImprove() {
        return Improve;
    }

    public void setImprove(String improve) {
        Improve = improve;
    }

    public String getDetail() {
        return Detail;
    }

    public void setDetail(String detail) {
        Detail = detail;
    }
}
