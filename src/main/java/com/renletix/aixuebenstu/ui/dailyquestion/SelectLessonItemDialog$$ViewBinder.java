/*
 * Binds the dialog's layout to SelectLessonItemDialog. bind looks up the list and refresh views by
 * id, casts them and stores them in the target's fields, then sends clicks on the save and close
 * views to the target's onClick. unbind clears only the two view fields and leaves the click
 * listeners on the views.
 */
package com.renletix.aixuebenstu.ui.dailyquestion;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renletix.aixuebenstu.R;
import com.xuexiang.xui.widget.XUIWrapContentListView;

public class SelectLessonItemDialog$$ViewBinder<T extends SelectLessonItemDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws when the id is absent from the inflated layout, so a renamed id
        // fails at bind time instead of showing up later as a null field.
        target.listView = (XUIWrapContentListView) finder.castView((View) finder.findRequiredView(source, R.id.listView, "field 'listView'"), R.id.listView, "field 'listView'");
        target.refreshLayout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
        View view;
        view = finder.findRequiredView(source, R.id.tvSave, "method 'onClick'");
        // The debouncing listener ignores further clicks until the current one has been
        // dispatched.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.imgClose, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.listView = null;
        target.refreshLayout = null;
    }
}
