/*
 * Wires the activity's layout views into its fields and sends clicks on five views to its single
 * onClick handler, then clears the fields again in unbind. bind looks up each view by id in
 * source, casts it into the matching field, and for clickable views attaches a listener that
 * forwards to target.onClick. Three views, llSave, stvContent and llPhoto, get only a listener and
 * no field. The description strings name the field or method, so a failed lookup can say which
 * binding was missing.
 */
package com.renletix.aixuebenstu.ui.studentspace;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebenstu.R;

public class UserSpaceEditActivity$$ViewBinder<T extends UserSpaceEditActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null when the id is absent, so this method
    // needs the layout to contain all eight ids.
    view = finder.findRequiredView(source, R.id.stvTitle, "field 'stvTitle'");
    target.stvTitle = finder.castView(view, R.id.stvTitle, "field 'stvTitle'");
    view = finder.findRequiredView(source, R.id.stvCategory, "field 'stvCategory' and method 'onClick'");
    target.stvCategory = finder.castView(view, R.id.stvCategory, "field 'stvCategory'");
    // A DebouncingOnClickListener drops a click that arrives too soon after one it has just
    // handled, so a double tap does not open two pickers or start two saves.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.stvFile, "field 'stvFile' and method 'onClick'");
    target.stvFile = finder.castView(view, R.id.stvFile, "field 'stvFile'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.llContent, "field 'llContent'");
    target.llContent = finder.castView(view, R.id.llContent, "field 'llContent'");
    view = finder.findRequiredView(source, R.id.imgPhoto, "field 'imgPhoto'");
    target.imgPhoto = finder.castView(view, R.id.imgPhoto, "field 'imgPhoto'");
    // Bound only for its click, since the activity keeps no field for this view or the two after
    // it.
    view = finder.findRequiredView(source, R.id.llSave, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.stvContent, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.llPhoto, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Only the five field references are released; the click listeners set in bind stay on the
   * views.
   */
  @Override
  public void unbind(T target) {
    target.stvTitle = null;
    target.stvCategory = null;
    target.stvFile = null;
    target.llContent = null;
    target.imgPhoto = null;
  }
}
