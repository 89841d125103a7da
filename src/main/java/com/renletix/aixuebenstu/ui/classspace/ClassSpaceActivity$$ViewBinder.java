/*
 * Binds ClassSpaceActivity's four view fields through ButterKnife and releases them again. bind
 * looks up each id in the source with findRequiredView, casts it, and assigns the tab strip, the
 * content ViewPager, the news container and the empty-state container. unbind nulls the same four
 * fields, so the activity keeps no view references after unbinding.
 */
package com.renletix.aixuebenstu.ui.classspace;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class ClassSpaceActivity$$ViewBinder<T extends ClassSpaceActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.llTab, "field 'llTab'");
        target.llTab = finder.castView(view, R.id.llTab, "field 'llTab'");
        view = finder.findRequiredView(source, R.id.contentViewPager, "field 'mContentViewPager'");
        target.mContentViewPager = finder.castView(view, R.id.contentViewPager, "field 'mContentViewPager'");
        view = finder.findRequiredView(source, R.id.llNews, "field 'llNews'");
        target.llNews = finder.castView(view, R.id.llNews, "field 'llNews'");
        view = finder.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'");
        target.llEmpty = finder.castView(view, R.id.llEmpty, "field 'llEmpty'");
    }

    @Override
    public void unbind(T target) {
        target.llTab = null;
        target.mContentViewPager = null;
        target.llNews = null;
        target.llEmpty = null;
    }
}
