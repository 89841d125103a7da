/*
 * Binds the group task screen's pull-to-refresh list, page indicator and empty view to its fields,
 * and nulls them again in unbind. No click handlers are attached.
 */
package com.renletix.aixuebenstu.ui.task;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renletix.aixuebenstu.R;

public class GroupTaskListActivity$$ViewBinder<T extends GroupTaskListActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The layout id listView is bound to the field ptrlistView, the pull-to-refresh wrapper
        // rather than the inner ListView.
        target.ptrlistView = (PullToRefreshListView) finder.castView((View) finder.findRequiredView(source, R.id.listView, "field 'ptrlistView'"), R.id.listView, "field 'ptrlistView'");
        target.pageTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.page_tv, "field 'pageTv'"), R.id.page_tv, "field 'pageTv'");
        target.llEmpty = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'"), R.id.llEmpty, "field 'llEmpty'");
    }

    @Override
    public void unbind(T target) {
        target.ptrlistView = null;
        target.pageTv = null;
        target.llEmpty = null;
    }
}
