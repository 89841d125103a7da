package com.renletix.aixuebenstu.model.news;

import java.io.Serializable;
import java.util.List;

public class NewsCategory implements Serializable {
    private String Path;
    private long id;
    private List<NewsCategory> ChildList;
    private String Name;
    private int TodayNewCount;

    public String getPath() {
        return Path;
    }

    public void setPath(String path) {
        Path = path;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public List<NewsCategory> getChildList() {
        return ChildList;
    }

    public void setChildList(List<NewsCategory> childList) {
        ChildList = childList;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public int getTodayNewCount() {
        return TodayNewCount;
    }

    public void setTodayNewCount(int todayNewCount) {
        TodayNewCount = todayNewCount;
    }
}
