/*
 * Looks up the friend_profile_titlebar and friend_profile views in source and casts them into
 * OfflineFriendProfileActivity's titleBar and layout fields, throwing if either is missing. unbind
 * sets both fields back to null.
 */
package com.renletix.aixuebenstu.ui.offline.chat;

import android.view.View;

import butterknife.ButterKnife;

import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.contact.FriendProfileLayout;
import com.renletix.aixuebenstu.R;

public class OfflineFriendProfileActivity$$ViewBinder<T extends OfflineFriendProfileActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.friend_profile_titlebar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.friend_profile_titlebar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.friend_profile, "field 'layout'");
    target.layout = finder.castView(view, R.id.friend_profile, "field 'layout'");
  }

  @Override public void unbind(T target) {
    target.titleBar = null;
    target.layout = null;
  }
}
