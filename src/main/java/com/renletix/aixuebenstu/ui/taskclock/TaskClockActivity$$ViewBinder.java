/*
 * Wires the task clock screen's views to the activity's fields and sends clicks to its single
 * onClick handler. bind looks up each id in the source, casts the view to the field's type and
 * stores it on the target. The four clickable ids each get a listener that forwards to that
 * handler, and unbind later clears the stored field references. bind needs a layout that contains
 * every id listed, since each lookup is required.
 */
package com.renletix.aixuebenstu.ui.taskclock;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebenstu.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class TaskClockActivity$$ViewBinder<T extends TaskClockActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each findRequiredView call fails with the given description if the id is absent from source,
     * so a layout missing any of these ids stops binding at that view. castView reports the same
     * description if the view has a different type.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Reused for the views that need both a field and a listener, so the listener is attached
        // to the same instance that was cast and stored.
        View view;
        target.tvName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvName, "field 'tvName'"), R.id.tvName, "field 'tvName'");
        target.tvPeriod = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvPeriod, "field 'tvPeriod'"), R.id.tvPeriod, "field 'tvPeriod'");
        target.tvAllowReSubmit = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvAllowReSubmit, "field 'tvAllowReSubmit'"), R.id.tvAllowReSubmit, "field 'tvAllowReSubmit'");
        target.tvFrequency = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvFrequency, "field 'tvFrequency'"), R.id.tvFrequency, "field 'tvFrequency'");
        target.tvTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'"), R.id.tvTime, "field 'tvTime'");
        target.tvContent = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'"), R.id.tvContent, "field 'tvContent'");
        target.tagFlow = (TagFlowLayout) finder.castView((View) finder.findRequiredView(source, R.id.tagFlow, "field 'tagFlow'"), R.id.tagFlow, "field 'tagFlow'");
        target.listView = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.listView, "field 'listView'"), R.id.listView, "field 'listView'");
        // The description names both the field and the method because a missing view here breaks
        // both bindings.
        view = (View) finder.findRequiredView(source, R.id.tvClock, "field 'tvClock' and method 'onClick'");
        target.tvClock = (TextView) finder.castView(view, R.id.tvClock, "field 'tvClock'");
        // The debouncing listener drops a click that arrives before an earlier click has been
        // dispatched, then hands the view to the activity's switch on view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.llDate = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llDate, "field 'llDate'"), R.id.llDate, "field 'llDate'");
        target.tvEmpty = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvEmpty, "field 'tvEmpty'"), R.id.tvEmpty, "field 'tvEmpty'");
        view = (View) finder.findRequiredView(source, R.id.imgPre, "field 'imgPre' and method 'onClick'");
        target.imgPre = (ImageView) finder.castView(view, R.id.imgPre, "field 'imgPre'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.imgNext, "field 'imgNext' and method 'onClick'");
        target.imgNext = (ImageView) finder.castView(view, R.id.imgNext, "field 'imgNext'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.hsv = (HorizontalScrollView) finder.castView((View) finder.findRequiredView(source, R.id.hsv, "field 'hsv'"), R.id.hsv, "field 'hsv'");
        // tvRank is only clickable: no field is assigned for it, so unbind has nothing to clear
        // for this view.
        view = (View) finder.findRequiredView(source, R.id.tvRank, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Clears only the field references; the click listeners attached in bind stay on the views.
     */
    @Override
    public void unbind(T target) {
        target.tvName = null;
        target.tvPeriod = null;
        target.tvAllowReSubmit = null;
        target.tvFrequency = null;
        target.tvTime = null;
        target.tvContent = null;
        target.tagFlow = null;
        target.listView = null;
        target.tvClock = null;
        target.llDate = null;
        target.tvEmpty = null;
        target.imgPre = null;
        target.imgNext = null;
        target.hsv = null;
    }
}
