/*
 * Connects the seven view fields of RelativeResourceAdapter.ViewHolder, including the
 * RoundImageView photo, to a row layout by resource id. bind fills them and unbind clears them, so
 * the fields are only usable between the two calls.
 */
package com.renletix.aixuebenstu.adapter.dailyquestion;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.ui.widget.RoundImageView;

public class RelativeResourceAdapter$ViewHolder$$ViewBinder<T extends RelativeResourceAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails when an id is missing from the source layout, and castView fails when
     * the view found is not of the field's type. Each failure raises an exception naming the
     * quoted field.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.tvSubject = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvSubject, "field 'tvSubject'"), R.id.tvSubject, "field 'tvSubject'");
        target.tvName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvName, "field 'tvName'"), R.id.tvName, "field 'tvName'");
        target.btnRelative = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.btnRelative, "field 'btnRelative'"), R.id.btnRelative, "field 'btnRelative'");
        target.tvRelative = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvRelative, "field 'tvRelative'"), R.id.tvRelative, "field 'tvRelative'");
        target.imgPhoto = (RoundImageView) finder.castView((View) finder.findRequiredView(source, R.id.imgPhoto, "field 'imgPhoto'"), R.id.imgPhoto, "field 'imgPhoto'");
        target.tvTeacher = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvTeacher, "field 'tvTeacher'"), R.id.tvTeacher, "field 'tvTeacher'");
        target.tvTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'"), R.id.tvTime, "field 'tvTime'");
    }

    /**
     * Nulling every field lets the row's views be released once the holder is no longer bound.
     */
    @Override
    public void unbind(T target) {
        target.tvSubject = null;
        target.tvName = null;
        target.btnRelative = null;
        target.tvRelative = null;
        target.imgPhoto = null;
        target.tvTeacher = null;
        target.tvTime = null;
    }
}
