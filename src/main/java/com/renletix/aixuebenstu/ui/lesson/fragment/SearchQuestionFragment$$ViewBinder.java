package com.renletix.aixuebenstu.ui.lesson.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

/**
 * Fills the search page's WebView; without one in the layout the fragment shows nothing.
 */
public class SearchQuestionFragment$$ViewBinder<T extends SearchQuestionFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findOptionalView(source, R.id.webView, "field 'webView'");
        target.webView = finder.castView(view, R.id.webView, "field 'webView'");
    }

    @Override
    public void unbind(T target) {
        target.webView = null;
    }
}
