/*
 * Binds DeptActivity's annotated view fields and click handlers to a layout, and clears those
 * fields again. bind looks up each id in the source through the Finder, casts the view to the
 * field's declared type and stores it on the target. Four of the views also get a debounced
 * listener that forwards to the target's single onClick, which then branches on the view id.
 * unbind only nulls the fields, so bind must run before any field is read.
 */
package com.renletix.aixuebenstu.ui.dept;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renletix.aixuebenstu.R;

/**
 * The type parameter lets any subclass of DeptActivity bind through this same code.
 */
public class DeptActivity$$ViewBinder<T extends DeptActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails when the id is not in the source, and the quoted text names the
        // field or method in that error, so every id here must exist in the inflated layout.
        // castView likewise fails with that text if the view's class does not match the field's
        // type.
        View view;
        view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tvJobName, "field 'tvJobName'");
        target.tvJobName = finder.castView(view, R.id.tvJobName, "field 'tvJobName'");
        // tvScore is both a field and a click target, so the same view is stored first and then
        // given a listener.
        view = finder.findRequiredView(source, R.id.tvScore, "field 'tvScore' and method 'onClick'");
        target.tvScore = finder.castView(view, R.id.tvScore, "field 'tvScore'");
        // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
        // still pending, so a fast double tap does not start two activities.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
        target.listView = finder.castView(view, R.id.listView, "field 'listView'");
        view = finder.findRequiredView(source, R.id.tvNoNotice, "field 'tvNoNotice'");
        target.tvNoNotice = finder.castView(view, R.id.tvNoNotice, "field 'tvNoNotice'");
        view = finder.findRequiredView(source, R.id.ivAddNotice, "field 'ivAddNotice' and method 'onClick'");
        target.ivAddNotice = finder.castView(view, R.id.ivAddNotice, "field 'ivAddNotice'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.ivZhiRi, "field 'ivZhiRi'");
        target.ivZhiRi = finder.castView(view, R.id.ivZhiRi, "field 'ivZhiRi'");
        view = finder.findRequiredView(source, R.id.tvWeek, "field 'tvWeek'");
        target.tvWeek = finder.castView(view, R.id.tvWeek, "field 'tvWeek'");
        view = finder.findRequiredView(source, R.id.llScore, "field 'llScore'");
        target.llScore = finder.castView(view, R.id.llScore, "field 'llScore'");
        view = finder.findRequiredView(source, R.id.tvNoScore, "field 'tvNoScore'");
        target.tvNoScore = finder.castView(view, R.id.tvNoScore, "field 'tvNoScore'");
        view = finder.findRequiredView(source, R.id.tvNoFile, "field 'tvNoFile'");
        target.tvNoFile = finder.castView(view, R.id.tvNoFile, "field 'tvNoFile'");
        view = finder.findRequiredView(source, R.id.lvScore, "field 'lvScore'");
        target.lvScore = finder.castView(view, R.id.lvScore, "field 'lvScore'");
        view = finder.findRequiredView(source, R.id.lvFile, "field 'lvFile'");
        target.lvFile = finder.castView(view, R.id.lvFile, "field 'lvFile'");
        view = finder.findRequiredView(source, R.id.refreshLayoutFile, "field 'refreshLayoutFile'");
        target.refreshLayoutFile = finder.castView(view, R.id.refreshLayoutFile, "field 'refreshLayoutFile'");
        view = finder.findRequiredView(source, R.id.refreshLayoutNotice, "field 'refreshLayoutNotice'");
        target.refreshLayoutNotice = finder.castView(view, R.id.refreshLayoutNotice, "field 'refreshLayoutNotice'");
        // ivAddFile and tvMore have no fields in the activity; they are looked up only to attach
        // the listener, which is why neither appears in unbind.
        view = finder.findRequiredView(source, R.id.ivAddFile, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.tvMore, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clears each of the fifteen fields that bind assigned, in the same order.
        target.tvName = null;
        target.tvJobName = null;
        target.tvScore = null;
        target.listView = null;
        target.tvNoNotice = null;
        target.ivAddNotice = null;
        target.ivZhiRi = null;
        target.tvWeek = null;
        target.llScore = null;
        target.tvNoScore = null;
        target.tvNoFile = null;
        target.lvScore = null;
        target.lvFile = null;
        target.refreshLayoutFile = null;
        target.refreshLayoutNotice = null;
    }
}
