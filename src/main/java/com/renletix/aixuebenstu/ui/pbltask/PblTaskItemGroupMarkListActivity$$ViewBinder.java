/*
 * Wires the group-mark list screen's views into the activity's fields and sends taps on undo, done
 * and search to its single onClick handler. bind looks up each required view by resource id in the
 * source, casts it to the field's type and stores it. unbind clears the same eight fields once the
 * screen no longer needs them.
 */
package com.renletix.aixuebenstu.ui.pbltask;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renletix.aixuebenstu.R;

public class PblTaskItemGroupMarkListActivity$$ViewBinder<T extends PblTaskItemGroupMarkListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string names the field in the error raised when the layout lacks this
        // id, so a missing view fails at bind time rather than as a null field later.
        view = (View) finder.findRequiredView(source, R.id.listview, "field 'listview'");
        target.listview = (GridView) finder.castView(view, R.id.listview, "field 'listview'");
        view = (View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.refreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
        view = (View) finder.findRequiredView(source, R.id.undo, "field 'undo' and method 'onClick'");
        target.undo = (TextView) finder.castView(view, R.id.undo, "field 'undo'");
        // The debouncing listener drops a repeat tap that arrives before the previous one has been
        // handled, so one tap gives one reload.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.done, "field 'done' and method 'onClick'");
        target.done = (TextView) finder.castView(view, R.id.done, "field 'done'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.page_tv, "field 'pageTv'");
        target.pageTv = (TextView) finder.castView(view, R.id.page_tv, "field 'pageTv'");
        view = (View) finder.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'");
        target.llEmpty = (LinearLayout) finder.castView(view, R.id.llEmpty, "field 'llEmpty'");
        view = (View) finder.findRequiredView(source, R.id.llSearch, "field 'llSearch'");
        target.llSearch = (LinearLayout) finder.castView(view, R.id.llSearch, "field 'llSearch'");
        view = (View) finder.findRequiredView(source, R.id.etKey, "field 'etKey'");
        target.etKey = (EditText) finder.castView(view, R.id.etKey, "field 'etKey'");
        // The search button has no field, so it only gets a listener and does not appear in
        // unbind.
        view = (View) finder.findRequiredView(source, R.id.search, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields releases the activity's references to the views. The listeners set
        // in bind stay attached to the views themselves.
        target.listview = null;
        target.refreshLayout = null;
        target.undo = null;
        target.done = null;
        target.pageTv = null;
        target.llEmpty = null;
        target.llSearch = null;
        target.etKey = null;
    }
}
