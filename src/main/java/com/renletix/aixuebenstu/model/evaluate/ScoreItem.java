package com.renletix.aixuebenstu.model.evaluate;

import java.io.Serializable;

public class ScoreItem implements Serializable {
    private long id;
    private String MarkScore;
    private int Score;
    private String Name;
    private String CodeName;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getMarkScore() {
        return MarkScore;
    }

    public void setMarkScore(String markScore) {
        MarkScore = markScore;
    }

    public int getScore() {
        return Score;
    }

    public void setScore(int score) {
        Score = score;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getCodeName() {
        return CodeName;
    }

    public void setCodeName(String codeName) {
        CodeName = codeName;
    }
}
