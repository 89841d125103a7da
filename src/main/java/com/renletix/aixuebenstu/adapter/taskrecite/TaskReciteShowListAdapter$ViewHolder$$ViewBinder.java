/*
 * Binds the name text, video image and round photo view of a showcase row to the holder. Each id
 * must be present and is cast to the field's type. All three fields are released on unbind.
 */
package com.renletix.aixuebenstu.adapter.taskrecite;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.ui.widget.RoundImageView;

public class TaskReciteShowListAdapter$ViewHolder$$ViewBinder<T extends TaskReciteShowListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.tvName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvName, "field 'tvName'"), R.id.tvName, "field 'tvName'");
        target.ivVideo = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ivVideo, "field 'ivVideo'"), R.id.ivVideo, "field 'ivVideo'");
        // The cast targets RoundImageView, so the row layout must use that view class for this id.
        target.ivPhoto = (RoundImageView) finder.castView((View) finder.findRequiredView(source, R.id.ivPhoto, "field 'ivPhoto'"), R.id.ivPhoto, "field 'ivPhoto'");
    }

    @Override
    public void unbind(T target) {
        target.tvName = null;
        target.ivVideo = null;
        target.ivPhoto = null;
    }
}
