/*
 * Binds the score screen's views once its layout exists. It looks up four required views by id,
 * casts each to its field's type and assigns it to the activity, then puts a debounced click
 * listener on the save view that forwards to the activity's onClick. A missing view fails with the
 * quoted description. unbind clears the four fields but leaves the click listener in place.
 */
package com.renletix.aixuebenstu.ui.timetable;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renletix.aixuebenstu.R;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

public class TimetableStuMarkScoreActivity$$ViewBinder<T extends TimetableStuMarkScoreActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.listview, "field 'listview'");
        target.listview = (ListView) finder.castView(view, R.id.listview, "field 'listview'");
        view = (View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.refreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
        view = (View) finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'");
        target.mLlStateful = (StatefulLayout) finder.castView(view, R.id.ll_stateful, "field 'mLlStateful'");
        view = (View) finder.findRequiredView(source, R.id.tvTeacherName, "field 'tvTeacherName'");
        target.tvTeacherName = (TextView) finder.castView(view, R.id.tvTeacherName, "field 'tvTeacherName'");
        // The save view is looked up only to attach its listener and is never stored. Its
        // description names the method, so a missing view reports which binding failed.
        view = (View) finder.findRequiredView(source, R.id.tvSave, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.listview = null;
        target.refreshLayout = null;
        target.mLlStateful = null;
        target.tvTeacherName = null;
    }
}
