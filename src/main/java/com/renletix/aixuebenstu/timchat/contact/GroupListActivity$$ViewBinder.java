/*
 * Binds GroupListActivity's title bar, group list and empty-state text. bind looks each required
 * view up by id through the Finder, casts it to the field's type and fails with the field name
 * when an id is missing. unbind nulls all three fields so the activity no longer holds them.
 */
package com.renletix.aixuebenstu.timchat.contact;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactListView;
import com.renletix.aixuebenstu.R;

public class GroupListActivity$$ViewBinder<T extends GroupListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.group_list_titlebar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.group_list_titlebar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.group_list, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.group_list, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.tvEmpty, "field 'mEmpty'");
    target.mEmpty = finder.castView(view, R.id.tvEmpty, "field 'mEmpty'");
  }

  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.mListView = null;
    target.mEmpty = null;
  }
}
