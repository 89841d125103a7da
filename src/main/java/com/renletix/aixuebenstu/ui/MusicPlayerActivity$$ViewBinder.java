/*
 * ButterKnife binder for MusicPlayerActivity. It finds the seek bar and the two image buttons by
 * id in the source, casts them, and stores them in the activity's package-private fields; unbind
 * clears all three.
 */
package com.renletix.aixuebenstu.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class MusicPlayerActivity$$ViewBinder<T extends MusicPlayerActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails when the id is absent, and castView checks the view type; the
        // quoted field name is used in the error message.
        target.seekBar = (SeekBar) finder.castView((View) finder.findRequiredView(source, R.id.seekBar, "field 'seekBar'"), R.id.seekBar, "field 'seekBar'");
        target.imgPlay = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.imgPlay, "field 'imgPlay'"), R.id.imgPlay, "field 'imgPlay'");
        target.imgClose = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.imgClose, "field 'imgClose'"), R.id.imgClose, "field 'imgClose'");
    }

    @Override public void unbind(T target) {
        target.seekBar = null;
        target.imgPlay = null;
        target.imgClose = null;
    }
}
