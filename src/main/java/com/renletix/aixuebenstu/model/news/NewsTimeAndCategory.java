/*
 * Pairs a category list with an open flag, false until set; the one flag covers the whole list,
 * not single categories.
 */
package com.renletix.aixuebenstu.model.news;

import java.io.Serializable;
import java.util.List;

/**
 * 新闻栏目及是否展开。
 */
public class NewsTimeAndCategory implements Serializable {
    /**
     * 是否展开
     */
    private boolean IsOpen;
    private List<NewsCategory> NewsCategoryList;

    /**
     * The getter is isOpen while the setter is setIsOpen.
     */
    public boolean isOpen() {
        return IsOpen;
    }

    public void setIsOpen(boolean isOpen) {
        IsOpen = isOpen;
    }

    public List<NewsCategory> getNewsCategoryList() {
        return NewsCategoryList;
    }

    public void setNewsCategoryList(List<NewsCategory> newsCategoryList) {
        NewsCategoryList = newsCategoryList;
    }
}
