package com.renletix.aixuebenstu.model.news;

import java.io.Serializable;
import java.util.List;

public class NewsTimeAndCategory implements Serializable {
    private boolean IsOpen;
    private List<NewsCategory> NewsCategoryList;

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
