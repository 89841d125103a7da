/*
 * Connects UploadFileDialog's view fields to the views in its layout by id, and routes clicks on
 * close, browse, btnPen, speak and submit to the dialog's single onClick, which tells them apart
 * by view id. bind must run before the dialog touches any of these fields. unbind clears them
 * afterwards so the dialog keeps no view references.
 */
package com.renletix.aixuebenstu.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebenstu.R;

public class UploadFileDialog$$ViewBinder<T extends UploadFileDialog> implements ButterKnife.ViewBinder<T> {
  /**
   * Each required lookup fails with its description string if source lacks that id, so the layout
   * must contain all nine ids. castView then assigns the found view to the field's declared type.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.close, "field 'close' and method 'onClick'");
    target.close = finder.castView(view, R.id.close, "field 'close'");
    // DebouncingOnClickListener drops a click that arrives while an earlier click is still being
    // handled, so a fast double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.browse, "field 'browse' and method 'onClick'");
    target.browse = finder.castView(view, R.id.browse, "field 'browse'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnPen, "field 'btnPen' and method 'onClick'");
    target.btnPen = finder.castView(view, R.id.btnPen, "field 'btnPen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.speak, "field 'speak' and method 'onClick'");
    target.speak = finder.castView(view, R.id.speak, "field 'speak'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tagFlow, rcChat_popup and volume get no listener; the dialog only sets their adapter,
    // visibility or image.
    view = finder.findRequiredView(source, R.id.tagFlow, "field 'tagFlow'");
    target.tagFlow = finder.castView(view, R.id.tagFlow, "field 'tagFlow'");
    view = finder.findRequiredView(source, R.id.submit, "field 'submit' and method 'onClick'");
    target.submit = finder.castView(view, R.id.submit, "field 'submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rcChat_popup, "field 'rcChat_popup'");
    target.rcChat_popup = finder.castView(view, R.id.rcChat_popup, "field 'rcChat_popup'");
    view = finder.findRequiredView(source, R.id.volume, "field 'volume'");
    target.volume = finder.castView(view, R.id.volume, "field 'volume'");
  }

  @Override
  public void unbind(T target) {
    // After unbind, any use of these fields throws NullPointerException, so nothing may touch them
    // once the dialog is unbound.
    target.title = null;
    target.close = null;
    target.browse = null;
    target.btnPen = null;
    target.speak = null;
    target.tagFlow = null;
    target.submit = null;
    target.rcChat_popup = null;
    target.volume = null;
  }
}
