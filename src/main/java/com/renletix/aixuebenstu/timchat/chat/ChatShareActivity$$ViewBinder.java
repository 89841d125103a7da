/*
 * Connects ChatShareActivity's title bar, conversation list and empty label to their layout views
 * by id, and routes clicks on the llAdd view to the activity's onClick. unbind clears only the
 * three fields.
 */
package com.renletix.aixuebenstu.timchat.chat;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebenstu.R;

public class ChatShareActivity$$ViewBinder<T extends ChatShareActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.titleBarLayout = finder.castView((View) finder.findRequiredView(source, R.id.titleBarLayout, "field 'titleBarLayout'"), R.id.titleBarLayout, "field 'titleBarLayout'");
    target.mConversationList = finder.castView((View) finder.findRequiredView(source, R.id.conversation_list, "field 'mConversationList'"), R.id.conversation_list, "field 'mConversationList'");
    target.tvEmpty = finder.castView((View) finder.findRequiredView(source, R.id.tvEmpty, "field 'tvEmpty'"), R.id.tvEmpty, "field 'tvEmpty'");
    // The llAdd view is not stored in a field; its click goes through DebouncingOnClickListener,
    // which drops a second click that arrives before the first has been handled, and then calls
    // target.onClick.
    view = finder.findRequiredView(source, R.id.llAdd, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.titleBarLayout = null;
    target.mConversationList = null;
    target.tvEmpty = null;
  }
}
