/*
 * Connects the category dialog to its layout. bind finds the save button and the container in the
 * source view and stores them in the target's fields. It sends clicks on save and cancel to the
 * target's onViewClick. unbind sets the two fields back to null so the target no longer holds
 * those views.
 */
package com.renletix.aixuebenstu.ui.news.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebenstu.R;

public class CategoryDialog$$ViewBinder<T extends com.renletix.aixuebenstu.ui.news.dialog.CategoryDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup, so a layout without this id fails here instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'onViewClick'");
    target.tvSave = finder.castView(view, R.id.tvSave, "field 'tvSave'");
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so one tap
    // cannot trigger save twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    target.flFolder = finder.castView(finder.findRequiredView(source, R.id.container, "field 'flFolder'"), R.id.container, "field 'flFolder'");
    // Cancel has no field on the target; only its click handler is wired up.
    view = finder.findRequiredView(source, R.id.tvCancel, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvSave = null;
    target.flFolder = null;
  }
}
