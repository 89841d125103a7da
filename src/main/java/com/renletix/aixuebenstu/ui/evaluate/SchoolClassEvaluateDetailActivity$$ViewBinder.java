/*
 * Binds the tab bar and view pager of the class detail screen to the activity's fields in bind and
 * nulls both in unbind. Neither view gets a click listener, and both are required, so a layout
 * that lacks either id fails at bind.
 */
package com.renletix.aixuebenstu.ui.evaluate;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;
import com.xuexiang.xui.widget.tabbar.TabSegment;

public class
SchoolClassEvaluateDetailActivity$$ViewBinder<T extends SchoolClassEvaluateDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.mTabSegment = finder.castView(finder.findRequiredView(source, R.id.tabSegment, "field 'mTabSegment'"), R.id.tabSegment, "field 'mTabSegment'");
        target.mContentViewPager = finder.castView(finder.findRequiredView(source, R.id.contentViewPager, "field 'mContentViewPager'"), R.id.contentViewPager, "field 'mContentViewPager'");
    }

    @Override
    public void unbind(T target) {
        target.mTabSegment = null;
        target.mContentViewPager = null;
    }
}
