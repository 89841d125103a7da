/*
 * A generic page of results: the items on the current page plus the total page count and item
 * count across all pages.
 */
package com.renletix.aixuebenstu.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 分页列表：本页数据、总页数与总条数。
 */
public class PageList<T> implements Serializable {
    /**
     * 本页数据
     */
    private List<T> List = new ArrayList<>();
    /**
     * 总页数
     */
    private int PageCount;
    /**
     * 总条数
     */
    private int TotalCount;

    /**
     * A new PageList returns an empty ArrayList rather than null, but setList can replace it with
     * any list, null included.
     */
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

    public int getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(int totalCount) {
        TotalCount = totalCount;
    }
}
