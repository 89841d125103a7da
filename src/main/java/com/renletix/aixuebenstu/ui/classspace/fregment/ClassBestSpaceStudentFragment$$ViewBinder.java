/*
 * Butter Knife binder that copies the grid and the empty-state text view from the inflated layout
 * into the fragment's fields, and clears them on unbind.
 */
package com.renletix.aixuebenstu.ui.classspace.fregment;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class ClassBestSpaceStudentFragment$$ViewBinder<T extends ClassBestSpaceStudentFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted field name if the layout lacks this id, and
        // castView converts the view to the field's type.
        target.gridView = finder.castView((View) finder.findRequiredView(source, R.id.gridView, "field 'gridView'"), R.id.gridView, "field 'gridView'");
        target.tvNoClass = finder.castView((View) finder.findRequiredView(source, R.id.tvNoClass, "field 'tvNoClass'"), R.id.tvNoClass, "field 'tvNoClass'");
    }

    @Override
    public void unbind(T target) {
        target.gridView = null;
        target.tvNoClass = null;
    }

}
