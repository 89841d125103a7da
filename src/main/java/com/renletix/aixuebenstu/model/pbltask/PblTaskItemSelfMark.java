/*
 * Holds a student's self-assessment for one PBL stage: an id, free-text description, knowledge and
 * detail strings, and the chosen skill items. The chosen skills are kept both as a comma-separated
 * string and as a list of integers.
 */
package com.renletix.aixuebenstu.model.pbltask;

import java.io.Serializable;
import java.util.List;

/**
 * 学生对自己在 PBL 阶段表现的自评。
 */
public class PblTaskItemSelfMark implements Serializable {
    /**
     * 自评id，0为未自评
     */
    private long id;
    /**
     * 自我描述
     */
    private String SelfDescribe;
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
     * 自评详情
     */
    private String Detail;

    /**
     * Also returns 0 on a fresh instance, since the primitive long defaults to 0, so an unset
     * object reads as not yet self-assessed.
     */
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getSelfDescribe() {
        return SelfDescribe;
    }

    public void setSelfDescribe(String selfDescribe) {
        SelfDescribe = selfDescribe;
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

    public void setSkill(String skill) {
        Skill = skill;
    }

    /**
     * SkillList and Skill are stored independently, and setting one never updates the other. A
     * caller that changes the selection must keep both in step itself.
     */
    public List<Integer> getSkillList() {
        return SkillList;
    }

    public void setSkillList(List<Integer> skillList) {
        SkillList = skillList;
    }

    public String getDetail() {
        return Detail;
    }

    public void setDetail(String detail) {
        Detail = detail;
    }
}
