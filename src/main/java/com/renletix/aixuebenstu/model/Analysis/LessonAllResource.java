/*
 * One resource row in a lesson's learning analysis, holding its name, owning lesson name, type
 * text and whether it has been finished; every accessor stores and returns values unchanged.
 */
package com.renletix.aixuebenstu.model.Analysis;

import java.io.Serializable;

/**
 * 学情分析中学程的一项资源。
 */
public class LessonAllResource implements Serializable {
    /**
     * 资源名称
     */
    private String Name;
    /**
     * 所属学程
     */
    private String LessonName;
    /**
     * 资源类型
     */
    private String Type;
    /**
     * 是否已学完
     */
    private boolean IsFinish;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getLessonName() {
        return LessonName;
    }

    public void setLessonName(String lessonName) {
        LessonName = lessonName;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    /**
     * Reads false until setIsFinish is called.
     */
    public boolean isFinish() {
        return IsFinish;
    }

    public void setIsFinish(boolean isFinish) {
        IsFinish = isFinish;
    }
}
