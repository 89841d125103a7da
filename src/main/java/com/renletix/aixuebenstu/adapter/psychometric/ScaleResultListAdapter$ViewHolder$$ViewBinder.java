/*
 * Wires ScaleResultListAdapter.ViewHolder to its row layout. bind finds each of six TextView ids
 * in the source through the ButterKnife finder, casts it and stores it in the holder field of the
 * same name. unbind nulls those six fields so the holder no longer refers to the row's views.
 */
package com.renletix.aixuebenstu.adapter.psychometric;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class ScaleResultListAdapter$ViewHolder$$ViewBinder<T extends ScaleResultListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Every lookup is required: a missing id makes the finder fail with the quoted field
        // description instead of leaving a null field that would fail later in getView.
        target.tvStartTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvStartTime, "field 'tvStartTime'"), R.id.tvStartTime, "field 'tvStartTime'");
        target.tvEndTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvEndTime, "field 'tvEndTime'"), R.id.tvEndTime, "field 'tvEndTime'");
        target.tvAge = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvAge, "field 'tvAge'"), R.id.tvAge, "field 'tvAge'");
        target.tvSex = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvSex, "field 'tvSex'"), R.id.tvSex, "field 'tvSex'");
        target.tvEdu = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvEdu, "field 'tvEdu'"), R.id.tvEdu, "field 'tvEdu'");
        target.tvShow = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvShow, "field 'tvShow'"), R.id.tvShow, "field 'tvShow'");
    }

    @Override
    public void unbind(T target) {
        target.tvStartTime = null;
        target.tvEndTime = null;
        target.tvAge = null;
        target.tvSex = null;
        target.tvEdu = null;
        target.tvShow = null;
    }
}
