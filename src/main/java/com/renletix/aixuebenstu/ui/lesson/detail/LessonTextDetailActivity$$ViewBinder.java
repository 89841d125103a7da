/*
 * Connects the lesson text detail activity to its layout: bind finds each required view by id in
 * source, casts it into the matching field of target, and gives the two summary rows click
 * listeners that forward to target.onClick. unbind later nulls the five view fields so the
 * activity no longer holds them.
 */
package com.renletix.aixuebenstu.ui.lesson.detail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebenstu.R;

public class LessonTextDetailActivity$$ViewBinder<T extends LessonTextDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tvType, "field 'tvType'");
        target.tvType = finder.castView(view, R.id.tvType, "field 'tvType'");
        view = finder.findRequiredView(source, R.id.llContent, "field 'llContent'");
        target.llContent = finder.castView(view, R.id.llContent, "field 'llContent'");
        view = finder.findRequiredView(source, R.id.tvFinishCount, "field 'tvFinishCount'");
        target.tvFinishCount = finder.castView(view, R.id.tvFinishCount, "field 'tvFinishCount'");
        view = finder.findRequiredView(source, R.id.tvNotFinishCount, "field 'tvNotFinishCount'");
        target.tvNotFinishCount = finder.castView(view, R.id.tvNotFinishCount, "field 'tvNotFinishCount'");
        // The llFinish and llNotStudy rows are not kept in fields; they only get listeners, which
        // is why unbind has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.llFinish, "method 'onClick'");
        // The debouncing listener drops a repeat click that arrives before the previous one has
        // been handled, so a double tap does not open the feedback list twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.llNotStudy, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.tvName = null;
        target.tvType = null;
        target.llContent = null;
        target.tvFinishCount = null;
        target.tvNotFinishCount = null;
    }
}
