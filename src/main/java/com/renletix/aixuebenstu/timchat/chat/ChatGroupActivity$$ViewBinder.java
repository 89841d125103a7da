/*
 * Connects the three view fields of a ChatGroupActivity to views in its layout and clears them
 * again: bind looks up each required view by id and casts it to the field's type, and unbind sets
 * the same fields back to null.
 */
package com.renletix.aixuebenstu.timchat.chat;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class ChatGroupActivity$$ViewBinder<T extends ChatGroupActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.titleBarLayout = finder.castView((View) finder.findRequiredView(source, R.id.titleBarLayout, "field 'titleBarLayout'"), R.id.titleBarLayout, "field 'titleBarLayout'");
    target.mListView = finder.castView((View) finder.findRequiredView(source, R.id.group_list, "field 'mListView'"), R.id.group_list, "field 'mListView'");
    target.tvEmpty = finder.castView((View) finder.findRequiredView(source, R.id.tvEmpty, "field 'tvEmpty'"), R.id.tvEmpty, "field 'tvEmpty'");
  }

  /**
   * Only the fields are released here; the views themselves are left untouched.
   */
  @Override
  public void unbind(T target) {
    target.titleBarLayout = null;
    target.mListView = null;
    target.tvEmpty = null;
  }
}
