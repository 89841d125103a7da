/*
 * Looks up four views by resource id in the source passed to bind, casts each to its declared type
 * and assigns it onto a NewFriendActivity's fields. unbind nulls the same four fields, so the
 * activity no longer holds the views. Each lookup passes a description of its field, which
 * findRequiredView uses when reporting an absent id.
 */
package com.renletix.aixuebenstu.timchat.contact;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.renletix.aixuebenstu.R;

public class NewFriendActivity$$ViewBinder<T extends NewFriendActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.new_friend_list, "field 'mNewFriendLv'");
    target.mNewFriendLv = (ListView) finder.castView(view, R.id.new_friend_list, "field 'mNewFriendLv'");
    view = (View) finder.findRequiredView(source, R.id.new_friend_titlebar, "field 'titleBar'");
    target.titleBar = (TitleBarLayout) finder.castView(view, R.id.new_friend_titlebar, "field 'titleBar'");
    view = (View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = (View) finder.findRequiredView(source, R.id.empty_text, "field 'mEmptyView'");
    target.mEmptyView = (TextView) finder.castView(view, R.id.empty_text, "field 'mEmptyView'");
  }

  /**
   * Clears exactly the fields bind set, which is why the activity's finishRefresh checks
   * refreshLayout for null before using it.
   */
  @Override public void unbind(T target) {
    target.mNewFriendLv = null;
    target.titleBar = null;
    target.refreshLayout = null;
    target.mEmptyView = null;
  }
}
