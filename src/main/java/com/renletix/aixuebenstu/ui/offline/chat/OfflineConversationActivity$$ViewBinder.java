/*
 * Binds the conversation_layout view into OfflineConversationActivity's mConversationLayout field,
 * throwing if the view is missing or of another type, and clears the field again on unbind.
 */
package com.renletix.aixuebenstu.ui.offline.chat;

import android.view.View;

import butterknife.ButterKnife;

import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;
import com.renletix.aixuebenstu.R;

public class OfflineConversationActivity$$ViewBinder<T extends OfflineConversationActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.conversation_layout, "field 'mConversationLayout'");
    target.mConversationLayout = finder.castView(view, R.id.conversation_layout, "field 'mConversationLayout'");
  }

  @Override public void unbind(T target) {
    target.mConversationLayout = null;
  }
}
