/*
 * Wires the four TextView fields of PaperOfflineListAdapter.ViewHolder to the views of a list row:
 * bind looks up each id in the source view, casts it and assigns it to the matching field, and
 * unbind clears the same fields. The holder's constructor starts bind through ButterKnife.bind, so
 * the fields can only be used after that call.
 */
package com.renletix.aixuebenstu.adapter.paperoffline;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class PaperOfflineListAdapter$ViewHolder$$ViewBinder<T extends PaperOfflineListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tvCount, "field 'tvCount'");
        target.tvCount = finder.castView(view, R.id.tvCount, "field 'tvCount'");
        view = finder.findRequiredView(source, R.id.tvDate, "field 'tvDate'");
        target.tvDate = finder.castView(view, R.id.tvDate, "field 'tvDate'");
        view = finder.findRequiredView(source, R.id.tvDescribe, "field 'tvDescribe'");
        target.tvDescribe = finder.castView(view, R.id.tvDescribe, "field 'tvDescribe'");
    }

    @Override
    public void unbind(T target) {
        // Nulls every field that bind set, so the holder no longer refers to the row's views.
        target.tvTitle = null;
        target.tvCount = null;
        target.tvDate = null;
        target.tvDescribe = null;
    }
}
