/*
 * Binds LessonTestDetailActivity's views. bind stores the name, type, content container, four
 * count TextViews and the summary list view by id in the activity's fields. It then hooks the four
 * count rows to the activity's shared onClick through debouncing listeners. unbind nulls those
 * eight fields and leaves the listeners in place.
 */
package com.renletix.aixuebenstu.ui.lesson.detail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebenstu.R;
import com.xuexiang.xui.widget.XUIWrapContentListView;

public class LessonTestDetailActivity$$ViewBinder<T extends LessonTestDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup fails with the quoted field name when the layout lacks the id, so the
    // layout must contain every one of these ids.
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvType, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tvType, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.llContent, "field 'llContent'");
    target.llContent = finder.castView(view, R.id.llContent, "field 'llContent'");
    view = finder.findRequiredView(source, R.id.tvUnMarkCount, "field 'tvUnMarkCount'");
    target.tvUnMarkCount = finder.castView(view, R.id.tvUnMarkCount, "field 'tvUnMarkCount'");
    view = finder.findRequiredView(source, R.id.tvMarkCount, "field 'tvMarkCount'");
    target.tvMarkCount = finder.castView(view, R.id.tvMarkCount, "field 'tvMarkCount'");
    view = finder.findRequiredView(source, R.id.tvStudyCount, "field 'tvStudyCount'");
    target.tvStudyCount = finder.castView(view, R.id.tvStudyCount, "field 'tvStudyCount'");
    view = finder.findRequiredView(source, R.id.tvNotStudyCount, "field 'tvNotStudyCount'");
    target.tvNotStudyCount = finder.castView(view, R.id.tvNotStudyCount, "field 'tvNotStudyCount'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    // The four rows llUnMark, llMark, llStudy and llNotStudy all forward to the same onClick,
    // which picks the action from the clicked view's id; debouncing drops a repeated tap that
    // lands before the first one is handled.
    view = finder.findRequiredView(source, R.id.llUnMark, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llMark, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llStudy, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llNotStudy, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the view fields are cleared here; the click listeners set in bind still reach the
   * activity through their captured target.
   */
  @Override
  public void unbind(T target) {
    target.tvName = null;
    target.tvType = null;
    target.llContent = null;
    target.tvUnMarkCount = null;
    target.tvMarkCount = null;
    target.tvStudyCount = null;
    target.tvNotStudyCount = null;
    target.listView = null;
  }
}
