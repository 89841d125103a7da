/*
 * Wires the search screen's views into the activity after its layout is inflated. Each required
 * view is looked up by id and cast to its field's type. The cancel button gets a debounced click
 * handler that forwards to the activity's onClick, and unbind sets the three view fields back to
 * null.
 */
package com.renletix.aixuebenstu.ui.offline.chat;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;
import com.renletix.aixuebenstu.R;

public class OfflineSearchConversationActivity$$ViewBinder<T extends OfflineSearchConversationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the quoted description if the id is missing from the layout, so
    // a renamed id shows up here instead of as a null field later.
    view = finder.findRequiredView(source, R.id.etSearch, "field 'etSearch'");
    target.etSearch = finder.<EditText>castView(view, R.id.etSearch, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.conversation_list, "field 'mConversationList'");
    target.mConversationList = finder.<ConversationListLayout>castView(view, R.id.conversation_list, "field 'mConversationList'");
    view = finder.findRequiredView(source, R.id.tvEmpty, "field 'tvEmpty'");
    target.tvEmpty = finder.<TextView>castView(view, R.id.tvEmpty, "field 'tvEmpty'");
    view = finder.findRequiredView(source, R.id.tvCancel, "method 'onClick'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap on
    // cancel calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.etSearch = null;
    target.mConversationList = null;
    target.tvEmpty = null;
  }
}
