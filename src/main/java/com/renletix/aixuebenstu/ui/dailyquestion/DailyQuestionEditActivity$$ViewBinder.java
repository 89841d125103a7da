/*
 * Binds the edit screen's views to the activity's fields and sends clicks on seven views to the
 * activity's single onClick handler. bind looks up each id in the source through findRequiredView,
 * which fails if the view is absent. It then casts and stores six of the views and attaches click
 * listeners wrapped in DebouncingOnClickListener. unbind clears those six fields so the activity
 * stops holding the views after teardown. The three views that only have a click handler have no
 * field to clear.
 */
package com.renletix.aixuebenstu.ui.dailyquestion;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebenstu.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class DailyQuestionEditActivity$$ViewBinder<T extends com.renletix.aixuebenstu.ui.dailyquestion.DailyQuestionEditActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // The quoted description is used only in the error message raised when the id is missing from
    // the layout or the cast to the field's type fails.
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.tagFlow, "field 'tagFlow'");
    target.tagFlow = finder.castView(view, R.id.tagFlow, "field 'tagFlow'");
    view = finder.findRequiredView(source, R.id.llFiles, "field 'llFiles'");
    target.llFiles = finder.castView(view, R.id.llFiles, "field 'llFiles'");
    view = finder.findRequiredView(source, R.id.tvRelative, "field 'tvRelative' and method 'onClick'");
    target.tvRelative = finder.castView(view, R.id.tvRelative, "field 'tvRelative'");
    // DebouncingOnClickListener ignores a click that arrives before a previous click has been
    // handled, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvSubRelative, "field 'tvSubRelative' and method 'onClick'");
    target.tvSubRelative = finder.castView(view, R.id.tvSubRelative, "field 'tvSubRelative'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imgRemove, "field 'imgRemove' and method 'onClick'");
    target.imgRemove = finder.castView(view, R.id.imgRemove, "field 'imgRemove'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btnSave, tvSelectResource, tvBrowser and tvAudio have no field on the activity; only a
    // listener is attached, and the activity tells them apart by view id in its switch.
    view = finder.findRequiredView(source, R.id.btnSave, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvSelectResource, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvBrowser, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvAudio, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the six fields assigned in bind are nulled; the listeners stay attached to the views
    // themselves.
    target.content = null;
    target.tagFlow = null;
    target.llFiles = null;
    target.tvRelative = null;
    target.tvSubRelative = null;
    target.imgRemove = null;
  }
}
