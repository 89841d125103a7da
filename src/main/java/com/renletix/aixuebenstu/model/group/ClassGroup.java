/*
 * Describes one group in a class by number, name, members and score. The members are a single
 * String, not a list, so any splitting is left to callers.
 */
package com.renletix.aixuebenstu.model.group;

import java.io.Serializable;

/**
 * 班级小组及其得分。
 */
public class ClassGroup implements Serializable {
    /**
     * 小组编号
     */
    private int Number;
    /**
     * 小组名称
     */
    private String Name;
    /**
     * 组员
     */
    private String GroupMembers;
    /**
     * 得分
     */
    private int Score;

    public int getNumber() {
        return Number;
    }

    public void setNumber(int number) {
        Number = number;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getGroupMembers() {
        return GroupMembers;
    }

    public void setGroupMembers(String groupMembers) {
        GroupMembers = groupMembers;
    }

    /**
     * Score is set directly and is not computed from anything in this class.
     */
    public int getScore() {
        return Score;
    }

    public void setScore(int score) {
        Score = score;
    }
}
