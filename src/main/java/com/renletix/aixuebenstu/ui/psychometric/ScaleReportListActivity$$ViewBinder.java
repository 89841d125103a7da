/*
 * Connects the activity's listView and llEmpty fields to the views found in the given source by
 * resource id, and sets both fields back to null on unbind.
 */
package com.renletix.aixuebenstu.ui.psychometric;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class ScaleReportListActivity$$ViewBinder<T extends ScaleReportListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws when no view with this id exists, and castView converts the
        // found view to the field's declared type.
        target.listView = finder.castView(finder.findRequiredView(source, R.id.listView, "field 'listView'"), R.id.listView, "field 'listView'");
        target.llEmpty = finder.castView(finder.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'"), R.id.llEmpty, "field 'llEmpty'");
    }

    @Override
    public void unbind(T target) {
        target.listView = null;
        target.llEmpty = null;
    }
}
