/*
 * Binds the tab bar and the view pager of the student evaluation screen into the activity's
 * fields. bind fails if either id is missing from the layout. No click handlers are attached.
 */
package com.renletix.aixuebenstu.ui.evaluate;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;
import com.xuexiang.xui.widget.tabbar.TabSegment;

public class StudentEvaluateActivity$$ViewBinder<T extends StudentEvaluateActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tabSegment, "field 'mTabSegment'");
        target.mTabSegment = finder.castView(view, R.id.tabSegment, "field 'mTabSegment'");
        view = finder.findRequiredView(source, R.id.contentViewPager, "field 'mContentViewPager'");
        target.mContentViewPager = finder.castView(view, R.id.contentViewPager, "field 'mContentViewPager'");
    }

    @Override
    public void unbind(T target) {
        target.mTabSegment = null;
        target.mContentViewPager = null;
    }
}
