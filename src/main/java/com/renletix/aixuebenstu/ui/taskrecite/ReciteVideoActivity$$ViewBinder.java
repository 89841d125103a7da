/*
 * Binds the video recording screen's views into ReciteVideoActivity fields and routes taps on its
 * three buttons to the activity's onClick. bind finds each view by id through the finder, casts it
 * to the field's type and, for buttons, adds a debouncing listener that passes the tapped view on.
 * unbind nulls the same five fields. Until bind has run, these fields are null.
 */
package com.renletix.aixuebenstu.ui.taskrecite;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.ui.widget.video.FaceView;
import com.renletix.aixuebenstu.ui.widget.video.VideoCameraView;

public class ReciteVideoActivity$$ViewBinder<T extends ReciteVideoActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the description text when the id is absent from source, so a
        // layout without this view breaks at bind time rather than later.
        target.videoCameraView = (VideoCameraView) finder.castView((View) finder.findRequiredView(source, R.id.videoCamera, "field 'videoCameraView'"), R.id.videoCamera, "field 'videoCameraView'");
        target.mFaceView = (FaceView) finder.castView((View) finder.findRequiredView(source, R.id.face_view, "field 'mFaceView'"), R.id.face_view, "field 'mFaceView'");
        View view;
        // One lookup serves both the field and its click listener, so the local view is reused for
        // each of the three buttons.
        view = (View) finder.findRequiredView(source, R.id.btChange, "field 'btChange' and method 'onClick'");
        target.btChange = (ImageView) finder.castView(view, R.id.btChange, "field 'btChange'");
        // A debouncing listener collapses rapid repeat taps before they reach target.onClick,
        // which matters here because start and stop change recorder state.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.btStart, "field 'btStart' and method 'onClick'");
        target.btStart = (TextView) finder.castView(view, R.id.btStart, "field 'btStart'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.btStop, "field 'btStop' and method 'onClick'");
        target.btStop = (TextView) finder.castView(view, R.id.btStop, "field 'btStop'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the activity's references are cleared; the click listeners set in bind stay
        // attached to the views.
        target.videoCameraView = null;
        target.mFaceView = null;
        target.btChange = null;
        target.btStart = null;
        target.btStop = null;
    }
}
