/*
 * Binds OfflineGroupListActivity's title bar, group list and empty-text fields. Each of
 * group_list_titlebar, group_list and tvEmpty is fetched from source as a required view and cast
 * to the field's type, so a missing or mistyped view throws during bind. unbind sets all three
 * fields back to null.
 */
package com.renletix.aixuebenstu.ui.offline.chat;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactListView;
import com.renletix.aixuebenstu.R;

public class OfflineGroupListActivity$$ViewBinder<T extends OfflineGroupListActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.group_list_titlebar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.group_list_titlebar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.group_list, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.group_list, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.tvEmpty, "field 'mEmpty'");
    target.mEmpty = finder.castView(view, R.id.tvEmpty, "field 'mEmpty'");
  }

  @Override public void unbind(T target) {
    target.titleBar = null;
    target.mListView = null;
    target.mEmpty = null;
  }
}
