/*
 * Connects MainActivity's bound view fields to the layout. bind looks up the tab bar and the AI
 * button, failing with the quoted field text if either is absent, and sends AI-button clicks to
 * MainActivity.onClick; unbind clears both fields.
 */
package com.renletix.aixuebenstu;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class MainActivity$$ViewBinder<T extends com.renletix.aixuebenstu.MainActivity> implements ButterKnife.ViewBinder<T> {
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mTabLayout = (TabLayout) finder.castView((View) finder
                .findRequiredView(source, R.id.tabs, "field 'mTabLayout'"), R.id.tabs, "field 'mTabLayout'");
        View view;
        view = (View) finder.findRequiredView(source, R.id.ivAi, "field 'ivAi' and method 'onClick'");
        target.ivAi = (ImageView) finder.castView(view, R.id.ivAi, "field 'ivAi'");
        // The debouncing listener drops taps that arrive before the previous click has been
        // handled, so a burst of taps reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    public void unbind(T target) {
        target.mTabLayout = null;
        target.ivAi = null;
    }
}
