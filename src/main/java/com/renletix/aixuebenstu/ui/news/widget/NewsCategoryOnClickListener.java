/*
 * Callback that a tree row holder uses to report which category was tapped.
 */
package com.renletix.aixuebenstu.ui.news.widget;

import android.view.View;

import com.renletix.aixuebenstu.model.news.NewsCategory;

/**
 * 类别点击事件
 */
public interface NewsCategoryOnClickListener {
    void onClick(View view, NewsCategory newsCategory);
}
