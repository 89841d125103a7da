/*
 * A news category that can hold sub-categories of the same type in ChildList, forming a tree of
 * any depth. ChildList is null until set, so code that walks the tree must treat null as well as
 * empty as a leaf.
 */
package com.renletix.aixuebenstu.model.news;

import java.io.Serializable;
import java.util.List;

/**
 * 新闻栏目。
 */
public class NewsCategory implements Serializable {
    private long id;
    /**
     * 栏目名称
     */
    private String Name;
    /**
     * 栏目路径
     */
    private String Path;
    /**
     * 今日新增
     */
    private int TodayNewCount;
    /**
     * 子栏目
     */
    private List<NewsCategory> ChildList;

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

    public String getPath() {
        return Path;
    }

    public void setPath(String path) {
        Path = path;
    }

    /**
     * The count stored for this category alone; it is not summed from ChildList here.
     */
    public int getTodayNewCount() {
        return TodayNewCount;
    }

    public void setTodayNewCount(int todayNewCount) {
        TodayNewCount = todayNewCount;
    }

    public List<NewsCategory> getChildList() {
        return ChildList;
    }

    public void setChildList(List<NewsCategory> childList) {
        ChildList = childList;
    }
}
