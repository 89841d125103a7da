/*
 * Attaches the lesson WebView, the answer list and the accuracy text of the marking detail screen
 * to its fields, failing through ButterKnife's required lookup if any id is missing from the
 * layout.
 */
package com.renletix.aixuebenstu.ui.lesson.test;

import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class LessonTestGroupMarkDetailActivity$$ViewBinder<T extends LessonTestGroupMarkDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.tvRightInfo, "field 'tvRightInfo'");
    target.tvRightInfo = finder.castView(view, R.id.tvRightInfo, "field 'tvRightInfo'");
  }

  /**
   * Clears all three references so the target no longer holds its views after unbinding.
   */
  @Override public void unbind(T target) {
    target.content = null;
    target.listView = null;
    target.tvRightInfo = null;
  }
}
