/*
 * Connects LessonDiscussDetailActivity's view fields and its click handler to an inflated layout.
 * bind looks up each view id in source through the finder, casts it to the field's type and stores
 * it on target. For tvPre, tvNext, llFinish, llStudy and llNotStudy it also installs a debouncing
 * listener that forwards to target.onClick. unbind clears the same thirteen fields so the activity
 * stops holding the views.
 */
package com.renletix.aixuebenstu.ui.lesson.detail;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebenstu.R;

public class LessonDiscussDetailActivity$$ViewBinder<T extends LessonDiscussDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each lookup is required, so a layout missing any of
    // these ids makes findRequiredView throw, and the quoted description in the error names the
    // field or method that needed the view.
    View view;
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvType, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tvType, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.llContent, "field 'llContent'");
    target.llContent = finder.castView(view, R.id.llContent, "field 'llContent'");
    view = finder.findRequiredView(source, R.id.tvFinishCount, "field 'tvFinishCount'");
    target.tvFinishCount = finder.castView(view, R.id.tvFinishCount, "field 'tvFinishCount'");
    view = finder.findRequiredView(source, R.id.tvStudyCount, "field 'tvStudyCount'");
    target.tvStudyCount = finder.castView(view, R.id.tvStudyCount, "field 'tvStudyCount'");
    view = finder.findRequiredView(source, R.id.tvNotFinishCount, "field 'tvNotFinishCount'");
    target.tvNotFinishCount = finder.castView(view, R.id.tvNotFinishCount, "field 'tvNotFinishCount'");
    // tvPre is both stored and clickable, so a single lookup serves the field and the listener;
    // its description names both uses.
    view = finder.findRequiredView(source, R.id.tvPre, "field 'tvPre' and method 'onClick'");
    target.tvPre = finder.castView(view, R.id.tvPre, "field 'tvPre'");
    // DebouncingOnClickListener drops rapid repeat clicks before calling doClick, so a fast double
    // tap on Pre or Next should move the question only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvNext, "field 'tvNext' and method 'onClick'");
    target.tvNext = finder.castView(view, R.id.tvNext, "field 'tvNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvNumber, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tvNumber, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.tvQuestionContent, "field 'tvQuestionContent'");
    target.tvQuestionContent = finder.castView(view, R.id.tvQuestionContent, "field 'tvQuestionContent'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'");
    target.mLlStateful = finder.castView(view, R.id.ll_stateful, "field 'mLlStateful'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    // The three count rows have no field and are looked up only to attach listeners. All of them
    // send to the same onClick, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.llFinish, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llStudy, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llNotStudy, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners stay on the views. Activity callbacks that
    // run after this point must null-check these fields, as onFinish does for refreshLayout.
    target.tvName = null;
    target.tvType = null;
    target.llContent = null;
    target.tvFinishCount = null;
    target.tvStudyCount = null;
    target.tvNotFinishCount = null;
    target.tvPre = null;
    target.tvNext = null;
    target.tvNumber = null;
    target.tvQuestionContent = null;
    target.listView = null;
    target.mLlStateful = null;
    target.refreshLayout = null;
  }
}
