/*
 * Binds FriendProfileActivity's title bar and profile layout. bind finds each required view by id
 * through the Finder, casts it to the field's type and fails with the field name if the id is
 * absent, and unbind nulls both fields.
 */
package com.renletix.aixuebenstu.timchat.contact;

import android.view.View;

import butterknife.ButterKnife;

import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.contact.FriendProfileLayout;
import com.renletix.aixuebenstu.R;

public class FriendProfileActivity$$ViewBinder<T extends FriendProfileActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.friend_profile_titlebar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.friend_profile_titlebar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.friend_profile, "field 'layout'");
    target.layout = finder.castView(view, R.id.friend_profile, "field 'layout'");
  }

  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.layout = null;
  }
}
