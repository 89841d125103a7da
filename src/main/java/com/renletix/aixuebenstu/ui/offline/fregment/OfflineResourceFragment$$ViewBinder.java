/*
 * Binds the fragment's required view with id container to containerLayout when the view is
 * created. On unbind the field is set back to null so it no longer refers to the destroyed view.
 */
package com.renletix.aixuebenstu.ui.offline.fregment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class OfflineResourceFragment$$ViewBinder<T extends OfflineResourceFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.container, "field 'containerLayout'");
    target.containerLayout = finder.<LinearLayout>castView(view, R.id.container, "field 'containerLayout'");
  }

  @Override
  public void unbind(T target) {
    target.containerLayout = null;
  }
}
