/*
 * Attaches the views of an ItemListActivity layout to the target's fields and sends clicks on four
 * of them to the target's single onClick(View). It also clears those fields again on unbind. bind
 * looks up each id with findRequiredView, which fails with the quoted description when the view is
 * absent, then casts the view to the field's type. unbind is meant to follow bind and only nulls
 * the fields.
 */
package com.renletix.aixuebenstu.ui.lesson;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebenstu.R;

public class ItemListActivity$$ViewBinder<T extends com.renletix.aixuebenstu.ui.lesson.ItemListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs the lookups in a fixed order, so a missing id stops binding at that field and leaves
   * later fields unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.flItem, "field 'flItem'");
    target.flItem = finder.castView(view, R.id.flItem, "field 'flItem'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.tvFinishRate, "field 'tvFinishRate'");
    target.tvFinishRate = finder.castView(view, R.id.tvFinishRate, "field 'tvFinishRate'");
    view = finder.findRequiredView(source, R.id.tvCount, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.tvCount, "field 'tvCount'");
    view = finder.findRequiredView(source, R.id.tvTip, "field 'tvTip'");
    target.tvTip = finder.castView(view, R.id.tvTip, "field 'tvTip'");
    view = finder.findRequiredView(source, R.id.llDescribe, "field 'llDescribe'");
    target.llDescribe = finder.castView(view, R.id.llDescribe, "field 'llDescribe'");
    // The description names both the field and the click method, so a missing tvDescribe reports
    // both of them.
    view = finder.findRequiredView(source, R.id.tvDescribe, "field 'tvDescribe' and method 'onClick'");
    target.tvDescribe = finder.castView(view, R.id.tvDescribe, "field 'tvDescribe'");
    // DebouncingOnClickListener drops a click that arrives while another click from the same
    // binder is still being handled. The four listeners all call the same onClick, which tells the
    // buttons apart by view id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.tvGo, "field 'tvGo' and method 'onClick'");
    target.tvGo = finder.castView(view, R.id.tvGo, "field 'tvGo'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.tvDownload, "field 'tvDownload' and method 'onClick'");
    target.tvDownload = finder.castView(view, R.id.tvDownload, "field 'tvDownload'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.tvClearDownload, "field 'tvClearDownload' and method 'onClick'");
    target.tvClearDownload = finder.castView(view, R.id.tvClearDownload, "field 'tvClearDownload'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
  }

  /**
   * Only drops the view references so the target no longer holds views. The click listeners stay
   * attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.flItem = null;
    target.progressBar = null;
    target.tvFinishRate = null;
    target.tvCount = null;
    target.tvTip = null;
    target.llDescribe = null;
    target.tvDescribe = null;
    target.tvGo = null;
    target.tvDownload = null;
    target.tvClearDownload = null;
  }
}
