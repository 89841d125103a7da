/*
 * Binds VideoFragment's player, course-name and progress views from their layout ids; the player
 * and course-name ids differ from their field names. Clicks on the download icon are routed
 * through a debouncing listener to target.onClick. unbind clears the three fields but leaves that
 * listener on the icon.
 */
package com.renletix.aixuebenstu.ui.lesson.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebenstu.R;

public class VideoFragment$$ViewBinder<T extends VideoFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.xtplay, "field 'mVideoView'");
        target.mVideoView = finder.castView(view, R.id.xtplay, "field 'mVideoView'");
        view = finder.findRequiredView(source, R.id.tvPlayCourseName, "field 'tvCourseName'");
        target.tvCourseName = finder.castView(view, R.id.tvPlayCourseName, "field 'tvCourseName'");
        view = finder.findRequiredView(source, R.id.tvProgress, "field 'tvProgress'");
        target.tvProgress = finder.castView(view, R.id.tvProgress, "field 'tvProgress'");
        // The download icon has no field; it is looked up only so the handler can be attached.
        view = finder.findRequiredView(source, R.id.ivDownload, "method 'onClick'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
    }

    @Override
    public void unbind(T target) {
        target.mVideoView = null;
        target.tvCourseName = null;
        target.tvProgress = null;
    }
}
