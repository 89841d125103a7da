package com.renletix.aixuebenstu.model.pbltask;

import java.io.Serializable;
import java.util.List;

public class PblTaskItemGroupMark implements Serializable {
    private int id;
    private String Describe;
    private String Knowledge;
    private String Good;
    private String Improve;
    private String StudyMethod;
    private String Detail;
    private String Skill;
    private List<Integer> SkillList;

    public int getId() {
        return id;
    }

    public void setId(int id) {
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

    public String getStudyMethod() {
        return StudyMethod;
    }

    public void setStudyMethod(String studyMethod) {
        StudyMethod = studyMethod;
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
