/*
 * Holds one word entry as a plain Serializable bean: its id, spelling, symbol, sound and
 * description strings, the class and course ids it belongs to with the class title, a numeric
 * status and a star flag. Every accessor only reads or writes its own field with no checks, so
 * nulls and any int values pass straight through.
 */
package com.renletix.aixuebenstu.model.englishword;

import java.io.Serializable;

public class Word implements Serializable {

    private long id;
    private String Name;
    private String Symbol;
    private String Sound;
    private String Desc;
    private int ClassId;
    private String ClassTitle;
    private int CourseId;
    private int Status;
    /**
     * Defaults to false until set; the getter is isStar but the setter is setIsStar, not setStar,
     * so callers must use that exact name.
     */
    private boolean isStar;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getSymbol() {
        return Symbol;
    }

    public void setSymbol(String symbol) {
        Symbol = symbol;
    }

    public String getSound() {
        return Sound;
    }

    public void setSound(String sound) {
        Sound = sound;
    }

    public String getDesc() {
        return Desc;
    }

    public void setDesc(String desc) {
        Desc = desc;
    }

    public int getClassId() {
        return ClassId;
    }

    public void setClassId(int classId) {
        ClassId = classId;
    }

    public String getClassTitle() {
        return ClassTitle;
    }

    public void setClassTitle(String classTitle) {
        ClassTitle = classTitle;
    }

    public int getCourseId() {
        return CourseId;
    }

    public void setCourseId(int courseId) {
        CourseId = courseId;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public boolean isStar() {
        return isStar;
    }

    public void setIsStar(boolean isStar) {
        this.isStar = isStar;
    }
}
