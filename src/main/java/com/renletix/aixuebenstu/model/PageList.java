package com.renletix.aixuebenstu.model;

import java.io.Serializable;

public class PageList<T> implements Serializable {
    private List<T> List;
    private int PageCount;

    public List<T> getList() {
        return List;
    }

    public void setList(List<T> list) {
        List = list;
    }

    public int getPageCount() {
        return PageCount;
    }

    public void setPageCount(int pageCount) {
        PageCount = pageCount;
    }
}
