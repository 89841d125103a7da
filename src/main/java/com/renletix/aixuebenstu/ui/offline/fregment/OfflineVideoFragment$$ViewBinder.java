/*
 * Connects the video fragment's three required views after inflation: the LinearLayout that holds
 * the video tabs, the horizontal scroller around it, and the XtPlayer. Each lookup throws with the
 * quoted field name if its id is missing, and unbind sets all three fields back to null.
 */
package com.renletix.aixuebenstu.ui.offline.fregment;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.ui.widget.video.XtPlayer;

public class OfflineVideoFragment$$ViewBinder<T extends OfflineVideoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.hsv_container, "field 'hsvContainer'");
    target.hsvContainer = finder.<LinearLayout>castView(view, R.id.hsv_container, "field 'hsvContainer'");
    view = finder.findRequiredView(source, R.id.hsv, "field 'hsv'");
    target.hsv = finder.<HorizontalScrollView>castView(view, R.id.hsv, "field 'hsv'");
    view = finder.findRequiredView(source, R.id.xtplay, "field 'mVideoView'");
    target.mVideoView = finder.<XtPlayer>castView(view, R.id.xtplay, "field 'mVideoView'");
  }

  @Override
  public void unbind(T target) {
    target.hsvContainer = null;
    target.hsv = null;
    target.mVideoView = null;
  }
}
