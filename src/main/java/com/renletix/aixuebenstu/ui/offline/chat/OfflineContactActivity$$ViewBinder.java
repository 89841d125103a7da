/*
 * Connects OfflineContactActivity's title bar, contact list and empty-text fields to their views.
 * bind fetches each id from source as a required view, which throws if it is absent, and casts it
 * into the target field. unbind clears the same three fields so the activity no longer holds the
 * views.
 */
package com.renletix.aixuebenstu.ui.offline.chat;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactListView;
import com.renletix.aixuebenstu.R;

public class OfflineContactActivity$$ViewBinder<T extends OfflineContactActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleBarLayout, "field 'titleBarLayout'");
    target.titleBarLayout = finder.castView(view, R.id.titleBarLayout, "field 'titleBarLayout'");
    view = finder.findRequiredView(source, R.id.contactListView, "field 'mContactListView'");
    target.mContactListView = finder.castView(view, R.id.contactListView, "field 'mContactListView'");
    view = finder.findRequiredView(source, R.id.tvEmpty, "field 'tvEmpty'");
    target.tvEmpty = finder.castView(view, R.id.tvEmpty, "field 'tvEmpty'");
  }

  @Override public void unbind(T target) {
    target.titleBarLayout = null;
    target.mContactListView = null;
    target.tvEmpty = null;
  }
}
