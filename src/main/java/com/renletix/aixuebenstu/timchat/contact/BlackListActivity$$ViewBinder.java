/*
 * Binds BlackListActivity's list and title bar. bind looks each view up by id in the source
 * through the ButterKnife Finder and casts it to the field's type, and unbind clears both fields
 * again.
 */
package com.renletix.aixuebenstu.timchat.contact;

import android.view.View;

import butterknife.ButterKnife;

import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactListView;
import com.renletix.aixuebenstu.R;

public class BlackListActivity$$ViewBinder<T extends BlackListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming 'mListView' when the layout has no black_list
    // view, rather than leaving the field null.
    view = finder.findRequiredView(source, R.id.black_list, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.black_list, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.black_list_titlebar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.black_list_titlebar, "field 'titleBar'");
  }

  @Override
  public void unbind(T target) {
    target.mListView = null;
    target.titleBar = null;
  }
}
