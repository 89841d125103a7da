/*
 * Connects a TimetableActivity to its layout. bind looks up each required view by id, casts it and
 * stores it in the activity's matching field. It also sends clicks on the two arrow images and on
 * the time-type row to the activity's single onClick method, and unbind clears the stored views
 * again.
 */
package com.renletix.aixuebenstu.ui.timetable;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebenstu.R;

public class TimetableActivity$$ViewBinder<T extends TimetableActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the given description when the id is absent from the layout,
        // so a layout missing any of these views stops binding at that point.
        target.tabTimetable = finder.castView((View) finder.findRequiredView(source, R.id.tabTimetable, "field 'tabTimetable'"), R.id.tabTimetable, "field 'tabTimetable'");
        target.tvTimeType = finder.castView((View) finder.findRequiredView(source, R.id.tvTimeType, "field 'tvTimeType'"), R.id.tvTimeType, "field 'tvTimeType'");
        target.tvTime = finder.castView((View) finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'"), R.id.tvTime, "field 'tvTime'");
        View view;
        view = (View) finder.findRequiredView(source, R.id.imgPre, "field 'imgPre' and method 'onClick'");
        target.imgPre = finder.castView(view, R.id.imgPre, "field 'imgPre'");
        // Each click goes through a debouncing listener, so rapid repeated taps on the same arrow
        // reach onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.imgNext, "field 'imgNext' and method 'onClick'");
        target.imgNext = finder.castView(view, R.id.imgNext, "field 'imgNext'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // llTimeType has no field in the activity, so only its click listener is attached.
        view = (View) finder.findRequiredView(source, R.id.llTimeType, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the stored fields are cleared; the listeners set in bind stay on their views.
        target.tabTimetable = null;
        target.tvTimeType = null;
        target.tvTime = null;
        target.imgPre = null;
        target.imgNext = null;
    }

}
