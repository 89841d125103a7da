/*
 * Wires ScaleListAdapter.ViewHolder to its row layout. bind finds each of the four TextView ids in
 * the source through the ButterKnife finder, casts it and stores it in the holder field of the
 * same name, and unbind sets those four fields back to null.
 */
package com.renletix.aixuebenstu.adapter.psychometric;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class ScaleListAdapter$ViewHolder$$ViewBinder<T extends ScaleListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup is required: an id missing from the source makes the finder fail with the
        // quoted field name rather than leave the field null.
        target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'"), R.id.tvTitle, "field 'tvTitle'");
        target.tvClassName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvClassName, "field 'tvClassName'"), R.id.tvClassName, "field 'tvClassName'");
        target.tvDetail = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvDetail, "field 'tvDetail'"), R.id.tvDetail, "field 'tvDetail'");
        target.tvShow = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvShow, "field 'tvShow'"), R.id.tvShow, "field 'tvShow'");
    }

    @Override
    public void unbind(T target) {
        target.tvTitle = null;
        target.tvClassName = null;
        target.tvDetail = null;
        target.tvShow = null;
    }
}
