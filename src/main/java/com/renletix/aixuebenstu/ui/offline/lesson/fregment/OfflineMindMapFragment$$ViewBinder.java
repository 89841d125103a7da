/*
 * ButterKnife runs this binding code. bind copies the views with ids webView and tvName from the
 * source into the fragment's fields, and unbind sets both back to null so the fragment keeps no
 * views after its layout is gone. OfflineMindMapFragment checks each field for null before using
 * it.
 */
package com.renletix.aixuebenstu.ui.offline.lesson.fregment;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

/**
 * Fills the map page and its name; either may be absent from the item layout.
 */
public class OfflineMindMapFragment$$ViewBinder<T extends OfflineMindMapFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findOptionalView(source, R.id.webView, "field 'webView'");
        target.webView = finder.castView(view, R.id.webView, "field 'webView'");
        view = finder.findOptionalView(source, R.id.tvName, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    }

    @Override
    public void unbind(T target) {
        target.webView = null;
        target.tvName = null;
    }
}
