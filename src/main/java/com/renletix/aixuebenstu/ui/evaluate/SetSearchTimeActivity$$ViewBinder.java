/*
 * Wires the date-range screen's views to its activity. bind looks up the start-date, end-date and
 * set views in the source and stores the two date TextViews in the target's fields. It routes
 * clicks on all three views to the target's single onClick, which tells them apart by view id.
 * unbind clears only the two stored fields and leaves the click listeners on the views.
 */
package com.renletix.aixuebenstu.ui.evaluate;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebenstu.R;

public class SetSearchTimeActivity$$ViewBinder<T extends SetSearchTimeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView makes a layout that lacks any of these ids fail during bind instead of
        // leaving a null field; the description string names the field and method in that failure
        // message.
        view = finder.findRequiredView(source, R.id.tvStartDate, "field 'tvStartDate' and method 'onClick'");
        target.tvStartDate = finder.castView(view, R.id.tvStartDate, "field 'tvStartDate'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvEndDate, "field 'tvEndDate' and method 'onClick'");
        target.tvEndDate = finder.castView(view, R.id.tvEndDate, "field 'tvEndDate'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // tvSet gets a click route but no field, so unbind has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.tvSet, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.tvStartDate = null;
        target.tvEndDate = null;
    }
}
