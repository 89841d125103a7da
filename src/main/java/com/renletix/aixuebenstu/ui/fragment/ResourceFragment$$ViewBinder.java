/*
 * Assigns ResourceFragment.containerLayout from the view with id container, and the finder fails
 * if that view is absent. unbind sets the field back to null.
 */
package com.renletix.aixuebenstu.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class ResourceFragment$$ViewBinder<T extends ResourceFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.container, "field 'containerLayout'");
        target.containerLayout = finder.castView(view, R.id.container, "field 'containerLayout'");
    }

    @Override
    public void unbind(T target) {
        target.containerLayout = null;
    }
}
