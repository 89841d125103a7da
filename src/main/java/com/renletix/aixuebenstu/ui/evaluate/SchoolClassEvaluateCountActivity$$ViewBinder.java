/*
 * Connects the views of the school-class evaluation count screen to the activity's fields and
 * routes their clicks to a single handler. bind looks up each view id in the source with
 * findRequiredView, casts it to the field's type and stores it on the target. Seven views get a
 * DebouncingOnClickListener that forwards to target.onClick, which then tells them apart by view
 * id. unbind sets the nine view fields back to null, so the activity must not read them after
 * unbind or before bind.
 */
package com.renletix.aixuebenstu.ui.evaluate;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renletix.aixuebenstu.R;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

public class
SchoolClassEvaluateCountActivity$$ViewBinder<T extends SchoolClassEvaluateCountActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the description string when the id is absent from the
        // layout, and the same string is passed to castView so that a type mismatch also names the
        // field.
        target.listView = finder.castView(finder.findRequiredView(source, R.id.listView, "field 'listView'"), R.id.listView, "field 'listView'");
        target.refreshLayout = finder.castView(finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"),
                R.id.refreshLayout, "field 'refreshLayout'");
        target.mLlStateful = finder.castView(finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'"),
                R.id.ll_stateful, "field 'mLlStateful'");
        target.tvOrder = finder.castView(finder.findRequiredView(source, R.id.tvOrder, "field 'tvOrder'"),
                R.id.tvOrder, "field 'tvOrder'");
        // Views that are both a field and a click target are looked up once into the shared local
        // view, so the listener goes on the same instance that is stored in the field.
        View view = finder.findRequiredView(source, R.id.etStartDate, "field 'etStartDate' and method 'onClick'");
        target.etStartDate = finder.castView(view, R.id.etStartDate, "field 'etStartDate'");
        // DebouncingOnClickListener ignores further clicks until the current one has been
        // dispatched, so a quick double tap opens one date dialog rather than two.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        // Every listener calls the same onClick, and the activity switches on
                        // getId, so any new clickable id must also be handled in that switch.
                        target.onClick(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.imgClearStartDate, "field 'imgClearStartDate' and method 'onClick'");
        target.imgClearStartDate = finder.castView(view, R.id.imgClearStartDate, "field 'imgClearStartDate'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.etEndDate, "field 'etEndDate' and method 'onClick'");
        target.etEndDate = finder.castView(view, R.id.etEndDate, "field 'etEndDate'");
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
        // The three views bound after this one (imgStartDate, imgEndDate and llOrder) have no
        // field; they are only click sources, so unbind has nothing to clear for them.
        target.spinnerOrder = finder.castView(finder.findRequiredView(source, R.id.spinnerOrder, "field 'spinnerOrder'"),
                R.id.spinnerOrder, "field 'spinnerOrder'");
        ((View) finder.findRequiredView(source, R.id.imgStartDate, "method 'onClick'")).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                }
        );
        ((View) finder.findRequiredView(source, R.id.imgEndDate, "method 'onClick'")).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                }
        );
        ((View) finder.findRequiredView(source, R.id.llOrder, "method 'onClick'")).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                }
        );
    }

    /**
     * Releases the activity's references to its views by nulling each bound field; the click
     * listeners stay attached to the views themselves.
     */
    @Override
    public void unbind(T target) {
        target.listView = null;
        target.refreshLayout = null;
        target.mLlStateful = null;
        target.tvOrder = null;
        target.etStartDate = null;
        target.imgClearStartDate = null;
        target.etEndDate = null;
        target.imgClearEndDate = null;
        target.spinnerOrder = null;
    }
}
