/*
 * Binds ClassGroupScoreActivity's view fields and click handler in ButterKnife's generated
 * ViewBinder form. bind looks up each id in the source with findRequiredView, which fails on a
 * missing view, and the quoted description names the field or method in that error. castView then
 * converts the view to the field's declared type. Clicks on tvDate, imgNext, tvSave and imgPre all
 * go to the activity's single onClick, which tells them apart by view id. unbind nulls the same
 * ten fields that bind assigned.
 */
package com.renletix.aixuebenstu.ui.evaluate;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebenstu.R;

public class ClassGroupScoreActivity$$ViewBinder<T extends ClassGroupScoreActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // A single local is reused for every lookup, so each castView acts on the view found just
        // before it.
        View view;
        view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
        target.listView = finder.castView(view, R.id.listView, "field 'listView'");
        view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
        view = finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'");
        target.mLlStateful = finder.castView(view, R.id.ll_stateful, "field 'mLlStateful'");
        view = finder.findRequiredView(source, R.id.spinnerOrder, "field 'spinnerOrder'");
        target.spinnerOrder = finder.castView(view, R.id.spinnerOrder, "field 'spinnerOrder'");
        view = finder.findRequiredView(source, R.id.llSpinner, "field 'llSpinner'");
        target.llSpinner = finder.castView(view, R.id.llSpinner, "field 'llSpinner'");
        view = finder.findRequiredView(source, R.id.llTab, "field 'llTab'");
        target.llTab = finder.castView(view, R.id.llTab, "field 'llTab'");
        view = finder.findRequiredView(source, R.id.llDate, "field 'llDate'");
        target.llDate = finder.castView(view, R.id.llDate, "field 'llDate'");
        view = finder.findRequiredView(source, R.id.tvDate, "field 'tvDate' and method 'onClick'");
        target.tvDate = finder.castView(view, R.id.tvDate, "field 'tvDate'");
        // DebouncingOnClickListener suppresses rapid repeat clicks before they reach onClick, so a
        // double tap does not, for example, send two saves.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.imgNext, "field 'imgNext' and method 'onClick'");
        target.imgNext = finder.castView(view, R.id.imgNext, "field 'imgNext'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'onClick'");
        target.tvSave = finder.castView(view, R.id.tvSave, "field 'tvSave'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // imgPre has no field in the activity, only a click handler, so it is found but never cast
        // or stored.
        view = finder.findRequiredView(source, R.id.imgPre, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only fields are cleared here; the click listeners set in bind stay on their views.
        target.listView = null;
        target.refreshLayout = null;
        target.mLlStateful = null;
        target.spinnerOrder = null;
        target.llSpinner = null;
        target.llTab = null;
        target.llDate = null;
        target.tvDate = null;
        target.imgNext = null;
        target.tvSave = null;
    }
}
