/*
 * Binds ContactFragment's single ContactLayout field. bind looks up contact_layout in the source
 * through the Finder, casts it and fails if it is missing, and unbind sets the field back to null.
 */
package com.renletix.aixuebenstu.timchat.contact;

import android.view.View;

import butterknife.ButterKnife;

import com.tencent.qcloud.tim.uikit.modules.contact.ContactLayout;
import com.renletix.aixuebenstu.R;

public class ContactFragment$$ViewBinder<T extends ContactFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.contact_layout, "field 'mContactLayout'");
    target.mContactLayout = finder.castView(view, R.id.contact_layout, "field 'mContactLayout'");
  }

  @Override
  public void unbind(T target) {
    target.mContactLayout = null;
  }
}
