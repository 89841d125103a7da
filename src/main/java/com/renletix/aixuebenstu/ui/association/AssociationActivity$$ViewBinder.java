/*
 * Connects AssociationActivity's view fields and click handling to the inflated layout. bind looks
 * up each id in source through the finder, casts it and stores it in the matching field on target.
 * Three views (tvApply, tvShowNotice, tvDetail) get debouncing click listeners that all call
 * target.onClick, which tells them apart by view id. unbind clears only the seven stored fields.
 * The listeners stay attached to their views.
 */
package com.renletix.aixuebenstu.ui.association;

import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebenstu.R;

public class AssociationActivity$$ViewBinder<T extends AssociationActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the quoted description if the layout lacks
        // the id, so a layout missing any of these ids breaks binding.
        view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tvJobName, "field 'tvJobName'");
        target.tvJobName = finder.castView(view, R.id.tvJobName, "field 'tvJobName'");
        // tvApply is both stored and clickable, so its description names the field and the method.
        view = finder.findRequiredView(source, R.id.tvApply, "field 'tvApply' and method 'onClick'");
        target.tvApply = finder.castView(view, R.id.tvApply, "field 'tvApply'");
        // The debouncing listener ignores a repeat click that arrives before the first one has
        // been handled, so onClick is not run twice for one quick double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.gridView, "field 'gridView'");
        target.gridView = finder.castView(view, R.id.gridView, "field 'gridView'");
        view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
        target.listView = finder.castView(view, R.id.listView, "field 'listView'");
        view = finder.findRequiredView(source, R.id.tvNoActivity, "field 'tvNoActivity'");
        target.tvNoActivity = finder.castView(view, R.id.tvNoActivity, "field 'tvNoActivity'");
        view = finder.findRequiredView(source, R.id.tvNotice, "field 'tvNotice'");
        target.tvNotice = finder.castView(view, R.id.tvNotice, "field 'tvNotice'");
        // tvShowNotice and tvDetail are not stored in fields, so they have only a listener and
        // unbind leaves them alone.
        view = finder.findRequiredView(source, R.id.tvShowNotice, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvDetail, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are set to null here. The click listeners created in bind are not
        // removed.
        target.tvName = null;
        target.tvJobName = null;
        target.tvApply = null;
        target.gridView = null;
        target.listView = null;
        target.tvNoActivity = null;
        target.tvNotice = null;
    }
}
