/*
 * Binds six layout views into the activity's fields and routes clicks on the search view to the
 * activity's onClick. bind looks up each view by id and casts it to the field's type. unbind
 * clears those same fields so the released activity no longer holds its views.
 */
package com.renletix.aixuebenstu.ui.taskvideo;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renletix.aixuebenstu.R;

public class TaskVideoListActivity$$ViewBinder<T extends TaskVideoListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails if the id is absent from the inflated layout, so each of these
        // ids must exist in the activity's layout.
        view = finder.findRequiredView(source, R.id.llSubject, "field 'llSubject'");
        target.llSubject = finder.castView(view, R.id.llSubject, "field 'llSubject'");
        view = finder.findRequiredView(source, R.id.etKey, "field 'etKey'");
        target.etKey = finder.castView(view, R.id.etKey, "field 'etKey'");
        // The layout id listView fills the field named ptrlistView, so the names differ on
        // purpose.
        view = finder.findRequiredView(source, R.id.listView, "field 'ptrlistView'");
        target.ptrlistView = finder.castView(view, R.id.listView, "field 'ptrlistView'");
        view = finder.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'");
        target.llEmpty = finder.castView(view, R.id.llEmpty, "field 'llEmpty'");
        view = finder.findRequiredView(source, R.id.page_tv, "field 'pageTv'");
        target.pageTv = finder.castView(view, R.id.page_tv, "field 'pageTv'");
        view = finder.findRequiredView(source, R.id.llTab, "field 'llTab'");
        target.llTab = finder.castView(view, R.id.llTab, "field 'llTab'");
        // The search view gets only a click listener and no field, so unbind has nothing to clear
        // for it.
        view = finder.findRequiredView(source, R.id.search, "method 'onClick'");
        // The debouncing listener ignores further clicks until the current one has been handled,
        // so a rapid double tap does not start two searches.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View clicked
            ) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.llSubject = null;
        target.etKey = null;
        target.ptrlistView = null;
        target.llEmpty = null;
        target.pageTv = null;
        target.llTab = null;
    }
}
