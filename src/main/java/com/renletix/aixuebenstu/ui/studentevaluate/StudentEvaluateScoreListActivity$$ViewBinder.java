/*
 * Connects the activity's view fields and click handling to its inflated layout. bind looks up
 * each required view by id through the Finder, casts it to the field's type and stores it on the
 * target, then attaches click listeners that all forward to the target's single onClick, which
 * tells the views apart by id. unbind nulls the same eight fields so the target drops its view
 * references, while the listeners set on the views stay in place.
 */
package com.renletix.aixuebenstu.ui.studentevaluate;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renletix.aixuebenstu.R;

public class StudentEvaluateScoreListActivity$$ViewBinder<T extends StudentEvaluateScoreListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted text names the member in the Finder's error when the id is absent from the
        // layout, so a missing required view fails binding instead of leaving the field null.
        view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
        target.listview = finder.castView(view, R.id.listview, "field 'listview'");
        view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
        view = finder.findRequiredView(source, R.id.etStartDate, "field 'etStartDate'");
        target.etStartDate = finder.castView(view, R.id.etStartDate, "field 'etStartDate'");
        view = finder.findRequiredView(source, R.id.etEndDate, "field 'etEndDate'");
        target.etEndDate = finder.castView(view, R.id.etEndDate, "field 'etEndDate'");
        view = finder.findRequiredView(source, R.id.etKey, "field 'etKey'");
        target.etKey = finder.castView(view, R.id.etKey, "field 'etKey'");
        view = finder.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'");
        target.llEmpty = finder.castView(view, R.id.llEmpty, "field 'llEmpty'");
        // This view is both stored in a field and made clickable, so its description names the
        // field and the method together.
        view = finder.findRequiredView(source, R.id.imgClearStartDate, "field 'imgClearStartDate' and method 'onClick'");
        target.imgClearStartDate = finder.castView(view, R.id.imgClearStartDate, "field 'imgClearStartDate'");
        // DebouncingOnClickListener drops a repeat click delivered before the previous one has
        // finished being handled, which keeps a double tap from opening two date pickers or
        // sending two searches.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.imgClearEndDate, "field 'imgClearEndDate' and method 'onClick'");
        target.imgClearEndDate = finder.castView(view, R.id.imgClearEndDate, "field 'imgClearEndDate'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                }
        );
        // The search, start-date and end-date rows are click targets only, and no field keeps a
        // reference to them.
        view = finder.findRequiredView(source, R.id.search, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.llStartDate, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.llEndDate, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                }
        );
    }

    /**
     * Only the fields are cleared here, so the target's onClick is still reachable through the
     * listeners for as long as the views themselves live.
     */
    @Override
    public void unbind(T target) {
        target.listview = null;
        target.refreshLayout = null;
        target.etStartDate = null;
        target.etEndDate = null;
        target.etKey = null;
        target.llEmpty = null;
        target.imgClearStartDate = null;
        target.imgClearEndDate = null;
    }
}
