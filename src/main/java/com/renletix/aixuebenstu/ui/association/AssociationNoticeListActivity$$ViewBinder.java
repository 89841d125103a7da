/*
 * Connects the activity's three annotated view fields to its layout. bind finds each view by id in
 * the source and casts it into the target's field. unbind clears those fields so the activity no
 * longer holds the views.
 */
package com.renletix.aixuebenstu.ui.association;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renletix.aixuebenstu.R;

public class AssociationNoticeListActivity$$ViewBinder<T extends AssociationNoticeListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted field name is the label used in the error if the id is missing or the cast
        // fails.
        view = finder.findRequiredView(source, R.id.listView, "field 'ptrlistView'");
        target.ptrlistView = (PullToRefreshListView) finder.castView(view, R.id.listView, "field 'ptrlistView'");
        view = finder.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'");
        target.llEmpty = (LinearLayout) finder.castView(view, R.id.llEmpty, "field 'llEmpty'");
        view = finder.findRequiredView(source, R.id.page_tv, "field 'pageTv'");
        target.pageTv = (TextView) finder.castView(view, R.id.page_tv, "field 'pageTv'");
    }

    @Override
    public void unbind(T target) {
        target.ptrlistView = null;
        target.llEmpty = null;
        target.pageTv = null;
    }
}
