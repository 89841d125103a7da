/*
 * Binds the album screen's one required grid view to gridView, failing with the quoted description
 * if the layout lacks it. unbind clears the field.
 */
package com.renletix.aixuebenstu.ui.user;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class AlbumActivity$$ViewBinder<T extends AlbumActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.gridView, "field 'gridView'");
        target.gridView = (GridView) finder.castView(view, R.id.gridView, "field 'gridView'");
    }

    @Override
    public void unbind(T target) {
        target.gridView = null;
    }
}
