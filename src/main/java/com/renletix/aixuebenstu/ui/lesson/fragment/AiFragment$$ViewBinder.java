/*
 * Binds the WebView field of AiFragment to the view with id webView, and clears that field again
 * on unbind. A layout that lacks this view makes the required lookup fail during binding.
 */
package com.renletix.aixuebenstu.ui.lesson.fragment;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class AiFragment$$ViewBinder<T extends AiFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
        target.webView = finder.castView(view, R.id.webView, "field 'webView'");
    }

    @Override
    public void unbind(T target) {
        target.webView = null;
    }
}
