package com.renletix.aixuebenstu.model.taskvideo;

import java.io.Serializable;

public class TaskVideo implements Serializable {
    private String Name;
    private int PassCount;
    private int ItemCount;
    private int GoodCount;
    private String StarCount;
    private String Describe;
    private long id;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public int getPassCount() {
        return PassCount;
    }

    public void setPassCount(int passCount) {
        PassCount = passCount;
    }

    public int getItemCount() {
        return ItemCount;
    }

    public void setItemCount(int itemCount) {
        ItemCount = itemCount;
    }

    public int getGoodCount() {
        return GoodCount;
    }

    public void setGoodCount(int goodCount) {
        GoodCount = goodCount;
    }

    public String getStarCount() {
        return StarCount;
    }

    public void setStarCount(String starCount) {
        StarCount = starCount;
    }

    public String getDescribe() {
        return Describe;
    }

    public void setDescribe(String describe) {
        Describe = describe;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
