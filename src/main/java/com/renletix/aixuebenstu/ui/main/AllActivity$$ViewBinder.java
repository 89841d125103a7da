/*
 * Finds the view with id R.id.listView through the Finder in the given source, casts it to
 * ListView, stores it in AllActivity.listView, and sets that field back to null on unbind.
 */
package com.renletix.aixuebenstu.ui.main;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class AllActivity$$ViewBinder<T extends AllActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.listView, "field 'listView'");
        target.listView = (ListView) finder.castView(view, R.id.listView, "field 'listView'");
    }

    @Override
    public void unbind(T target) {
        target.listView = null;
    }
}
