/*
 * Butter Knife binder that wires ClassStudentFragment's grid and empty-state text view from the
 * layout by id, and nulls them on unbind.
 */
package com.renletix.aixuebenstu.ui.classspace.fregment;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class ClassStudentFragment$$ViewBinder<T extends ClassStudentFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.gridView = finder.castView((View) finder.findRequiredView(source, R.id.gridView, "field 'gridView'"), R.id.gridView, "field 'gridView'");
        target.tvNoClass = finder.castView((View) finder.findRequiredView(source, R.id.tvNoClass, "field 'tvNoClass'"), R.id.tvNoClass, "field 'tvNoClass'");
    }

    @Override
    public void unbind(T target) {
        // ClassStudentFragment's response handler checks these for null, so clearing them makes a
        // reply that arrives after unbind skip the visibility update.
        target.gridView = null;
        target.tvNoClass = null;
    }

}
