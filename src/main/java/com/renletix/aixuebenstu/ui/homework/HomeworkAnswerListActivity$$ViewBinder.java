/*
 * Binds four views from the activity's layout into the HomeworkAnswerListActivity fields marked
 * with @Bind, and clears them again. bind looks each view up by its resource id and casts it to
 * the field's type, and unbind drops the references so the views are no longer held.
 */
package com.renletix.aixuebenstu.ui.homework;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renletix.aixuebenstu.R;

public class HomeworkAnswerListActivity$$ViewBinder<T extends HomeworkAnswerListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails with the quoted field name when the id is missing from the
        // layout, so a layout without one of these four ids breaks at bind time rather than later.
        target.ptrListView = (PullToRefreshListView) finder.castView((View) finder.findRequiredView(source, R.id.listView, "field 'ptrListView'"), R.id.listView, "field 'ptrListView'");
        target.pageTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.page_tv, "field 'pageTv'"), R.id.page_tv, "field 'pageTv'");
        target.llEmpty = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'"), R.id.llEmpty, "field 'llEmpty'");
        target.recyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields releases the views; any use of them after unbind meets null.
        target.ptrListView = null;
        target.pageTv = null;
        target.llEmpty = null;
        target.recyclerView = null;
    }
}
