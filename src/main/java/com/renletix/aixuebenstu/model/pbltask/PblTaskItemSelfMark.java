package com.renletix.aixuebenstu.model.pbltask;

import java.io.Serializable;
import java.util.List;

public class PblTaskItemSelfMark implements Serializable {
    private int id;
    private String SelfDescribe;
    private String Knowledge;
    private String Detail;
    private String Skill;
    private List<Integer> SkillList;

    public int getId() {
        return id;
    }

    public void setId(int id) {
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

    public String getDetail() {
        return Detail;
    }

    public void setDetail(String detail) {
        Detail = detail;
    }

    public String getSkill() {
        return Skill;
    }

    public void setSkill(String skill) {
        Skill = skill;
    }

    public List<Integer> getSkillList() {
        return SkillList;
    }

    public void setSkillList(List<Integer> skillList) {
        SkillList = skillList;
    }
}
