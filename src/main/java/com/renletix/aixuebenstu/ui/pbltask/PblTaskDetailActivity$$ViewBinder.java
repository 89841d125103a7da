/*
 * Wires the task detail layout into the screen's annotated fields. bind looks up each view by id
 * in the source, casts it to the field's type and stores it on the target. It also attaches one
 * click handler to both file rows, and that handler forwards to the target's onClick. unbind
 * clears the same seven fields so the views are not held once the screen is done.
 */
package com.renletix.aixuebenstu.ui.pbltask;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebenstu.R;
import com.xuexiang.xui.widget.tabbar.EasyIndicator;

public class PblTaskDetailActivity$$ViewBinder<T extends PblTaskDetailActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // This is a required lookup: a missing id makes binding fail with an error that names the
        // field in the string, rather than leaving the field null.
        view = finder.findRequiredView(source, R.id.lvItem, "field 'lvItem'");
        target.lvItem = finder.castView(view, R.id.lvItem, "field 'lvItem'");
        view = finder.findRequiredView(source, R.id.tvSubjectName, "field 'tvSubjectName'");
        target.tvSubjectName = finder.castView(view, R.id.tvSubjectName, "field 'tvSubjectName'");
        view = finder.findRequiredView(source, R.id.tvTeacherName, "field 'tvTeacherName'");
        target.tvTeacherName = finder.castView(view, R.id.tvTeacherName, "field 'tvTeacherName'");
        view = finder.findRequiredView(source, R.id.tvDuration, "field 'tvDuration'");
        target.tvDuration = finder.castView(view, R.id.tvDuration, "field 'tvDuration'");
        view = finder.findRequiredView(source, R.id.llFile1, "field 'llFile1' and method 'onClick'");
        target.llFile1 = finder.castView(view, R.id.llFile1, "field 'llFile1'");
        // The debouncing wrapper drops rapid repeat taps, so one tap starts at most one download
        // or open.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        // Both file rows share this handler; the target's onClick tells them apart
                        // by view id.
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.llFile2, "field 'llFile2' and method 'onClick'");
        target.llFile2 = finder.castView(view, R.id.llFile2, "field 'llFile2'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tabContent, "field 'tabContent'");
        target.tabContent = finder.castView(view, R.id.tabContent, "field 'tabContent'");
    }

    @Override
    public void unbind(T target) {
        // Must mirror the fields set in bind; a field set there but not cleared here stays
        // attached to the old view tree.
        target.lvItem = null;
        target.tvSubjectName = null;
        target.tvTeacherName = null;
        target.tvDuration = null;
        target.llFile1 = null;
        target.llFile2 = null;
        target.tabContent = null;
    }
}
