/*
 * Connects the feedback list activity to its layout: bind looks up the list, tab bar and stateful
 * container by id and casts them into the target's fields, and unbind sets those three fields back
 * to null. No click listeners are attached here.
 */
package com.renletix.aixuebenstu.ui.lesson.detail;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;
import com.xuexiang.xui.widget.tabbar.TabControlView;

public class LessonUserFeedbackActivity$$ViewBinder<T extends LessonUserFeedbackActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
        target.listView = finder.castView(view, R.id.listView, "field 'listView'");
        // The view id tcv_select is bound to the field mTabControlView; the id and field names
        // differ.
        view = finder.findRequiredView(source, R.id.tcv_select, "field 'mTabControlView'");
        target.mTabControlView = finder.castView(view, R.id.tcv_select, "field 'mTabControlView'");
        view = finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'");
        target.mLlStateful = finder.castView(view, R.id.ll_stateful, "field 'mLlStateful'");
    }

    @Override
    public void unbind(T target) {
        target.listView = null;
        target.mTabControlView = null;
        target.mLlStateful = null;
    }
}
