/*
 * Bundles one article with a list of categories.
 */
package com.renletix.aixuebenstu.model.news;

import java.io.Serializable;
import java.util.List;

/**
 * 一篇新闻及可选的栏目。
 */
public class NewsAndCategory implements Serializable {
    /**
     * The field has the same name as its type. In expressions inside this class, News means the
     * field, so the type's static members would need a qualified name.
     */
    private News News;
    private List<NewsCategory> NewsCategoryList;

    public News getNews() {
        return News;
    }

    public void setNews(News news) {
        News = news;
    }

    public List<NewsCategory> getNewsCategoryList() {
        return NewsCategoryList;
    }

    public void setNewsCategoryList(List<NewsCategory> newsCategoryList) {
        NewsCategoryList = newsCategoryList;
    }
}
