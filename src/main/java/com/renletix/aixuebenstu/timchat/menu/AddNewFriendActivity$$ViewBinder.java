/*
 * Binds the add-friend layout's views to the activity's fields and sends add-button clicks to the
 * activity's onClick. bind must run after the layout is set, and unbind clears the two view
 * fields.
 */
package com.renletix.aixuebenstu.timchat.menu;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.renletix.aixuebenstu.R;

public class AddNewFriendActivity$$ViewBinder<T extends AddNewFriendActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field if this id is absent from the layout,
    // so layout edits must keep these ids.
    view = finder.findRequiredView(source, R.id.add_wording, "field 'mAddWording'");
    target.mAddWording = finder.castView(view, R.id.add_wording, "field 'mAddWording'");
    view = finder.findRequiredView(source, R.id.add_friend_titlebar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.add_friend_titlebar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.btnAdd, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mAddWording = null;
    target.titleBar = null;
  }
}
