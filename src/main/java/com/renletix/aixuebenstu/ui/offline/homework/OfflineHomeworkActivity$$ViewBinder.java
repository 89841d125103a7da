/*
 * Binds the views of the offline homework screen into the activity's fields and wires clicks for
 * its three tab labels. bind looks up each view by id in source and casts it to the field's type.
 * It attaches a debounced click listener to require, watchVideo and watchOther, all forwarding to
 * the activity's single onClick. unbind clears the same ten fields afterwards.
 */
package com.renletix.aixuebenstu.ui.offline.homework;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebenstu.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class OfflineHomeworkActivity$$ViewBinder<T extends com.renletix.aixuebenstu.ui.offline.homework.OfflineHomeworkActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView raises an error carrying the description string if the id is absent from
    // source, so every listed view must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.require, "field 'require' and method 'onClick'");
    target.require = finder.castView(view, R.id.require, "field 'require'");
    // DebouncingOnClickListener drops further clicks until a re-enable posted on the first click
    // has run, so a rapid double tap reaches onClick once; onClick tells the three tabs apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.watchVideo, "field 'watchVideo' and method 'onClick'");
    target.watchVideo = finder.castView(view, R.id.watchVideo, "field 'watchVideo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.watchOther, "field 'watchOther' and method 'onClick'");
    target.watchOther = finder.castView(view, R.id.watchOther, "field 'watchOther'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llLeft3 = finder.castView(finder.findRequiredView(source, R.id.llLeft3, "field 'llLeft3'"), R.id.llLeft3, "field 'llLeft3'");
    target.containerLeft = finder.castView(finder.findRequiredView(source, R.id.containerLeft, "field 'containerLeft'"), R.id.containerLeft, "field 'containerLeft'");
    target.containerLeft2 = finder.castView(finder.findRequiredView(source, R.id.containerLeft2, "field 'containerLeft2'"), R.id.containerLeft2, "field 'containerLeft2'");
    target.containerLeft3 = finder.castView(finder.findRequiredView(source, R.id.containerLeft3, "field 'containerLeft3'"), R.id.containerLeft3, "field 'containerLeft3'");
    target.tagFlow = finder.castView(finder.findRequiredView(source, R.id.tagFlow, "field 'tagFlow'"), R.id.tagFlow, "field 'tagFlow'");
    target.scrollHomeworkFile = finder.castView(finder.findRequiredView(source, R.id.scrollHomeworkFile, "field 'scrollHomeworkFile'"), R.id.scrollHomeworkFile, "field 'scrollHomeworkFile'");
    // viewOther is kept as a plain View, so no cast step is needed.
    target.viewOther = finder.findRequiredView(source, R.id.viewOther, "field 'viewOther'");
  }

  @Override
  public void unbind(T target) {
    target.require = null;
    target.watchVideo = null;
    target.watchOther = null;
    target.llLeft3 = null;
    target.containerLeft = null;
    target.containerLeft2 = null;
    target.containerLeft3 = null;
    target.tagFlow = null;
    target.scrollHomeworkFile = null;
    target.viewOther = null;
  }
}
