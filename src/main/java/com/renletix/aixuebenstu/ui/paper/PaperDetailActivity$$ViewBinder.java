/*
 * Binds the fourteen fields of PaperDetailActivity to their views by id and routes clicks on the
 * two expander rows to the target's onClick. bind finds each required view, casts it to the
 * field's type and assigns it. unbind nulls exactly those fields and leaves the click listeners on
 * the views.
 */
package com.renletix.aixuebenstu.ui.paper;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebenstu.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class PaperDetailActivity$$ViewBinder<T extends PaperDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * finder and target are final because the anonymous click listeners below capture target.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout missing any of these ids fails at bind time instead of
    // leaving a null field. The quoted text names the field in that failure message.
    view = finder.findRequiredView(source, R.id.tvPaperName, "field 'tvPaperName'");
    target.tvPaperName = finder.castView(view, R.id.tvPaperName, "field 'tvPaperName'");
    view = finder.findRequiredView(source, R.id.tvSubject, "field 'tvSubject'");
    target.tvSubject = finder.castView(view, R.id.tvSubject, "field 'tvSubject'");
    view = finder.findRequiredView(source, R.id.tvStartDate, "field 'tvStartDate'");
    target.tvStartDate = finder.castView(view, R.id.tvStartDate, "field 'tvStartDate'");
    view = finder.findRequiredView(source, R.id.tvEndDate, "field 'tvEndDate'");
    target.tvEndDate = finder.castView(view, R.id.tvEndDate, "field 'tvEndDate'");
    view = finder.findRequiredView(source, R.id.tvDescription, "field 'tvDescription'");
    target.tvDescription = finder.castView(view, R.id.tvDescription, "field 'tvDescription'");
    view = finder.findRequiredView(source, R.id.tvPdfFile, "field 'tvPdfFile'");
    target.tvPdfFile = finder.castView(view, R.id.tvPdfFile, "field 'tvPdfFile'");
    view = finder.findRequiredView(source, R.id.llFile, "field 'llFile'");
    target.llFile = finder.castView(view, R.id.llFile, "field 'llFile'");
    view = finder.findRequiredView(source, R.id.llPdfFile, "field 'llPdfFile'");
    target.llPdfFile = finder.castView(view, R.id.llPdfFile, "field 'llPdfFile'");
    view = finder.findRequiredView(source, R.id.llFileContainer, "field 'llFileContainer'");
    target.llFileContainer = finder.castView(view, R.id.llFileContainer, "field 'llFileContainer'");
    view = finder.findRequiredView(source, R.id.tvShowDescription, "field 'tvShowDescription'");
    target.tvShowDescription = finder.castView(view, R.id.tvShowDescription, "field 'tvShowDescription'");
    view = finder.findRequiredView(source, R.id.tvShowFile, "field 'tvShowFile'");
    target.tvShowFile = finder.castView(view, R.id.tvShowFile, "field 'tvShowFile'");
    view = finder.findRequiredView(source, R.id.imgDescription, "field 'imgDescription'");
    target.imgDescription = finder.castView(view, R.id.imgDescription, "field 'imgDescription'");
    view = finder.findRequiredView(source, R.id.imgFile, "field 'imgFile'");
    target.imgFile = finder.castView(view, R.id.imgFile, "field 'imgFile'");
    view = finder.findRequiredView(source, R.id.tfFile, "field 'tfFile'");
    target.tfFile = finder.castView(view, R.id.tfFile, "field 'tfFile'");
    // The two clickable rows are not stored in fields; they are looked up only to attach
    // listeners. DebouncingOnClickListener filters rapid repeat clicks before they reach doClick.
    view = finder.findRequiredView(source, R.id.llShowDescription, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Both rows share the same handler, so the target's onClick has to tell them apart by view id.
    view = finder.findRequiredView(source, R.id.llShowFile, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Only the fields are cleared, and the listeners set in bind remain on their views while still
   * referencing target.
   */
  @Override public void unbind(T target) {
    target.tvPaperName = null;
    target.tvSubject = null;
    target.tvStartDate = null;
    target.tvEndDate = null;
    target.tvDescription = null;
    target.tvPdfFile = null;
    target.llFile = null;
    target.llPdfFile = null;
    target.llFileContainer = null;
    target.tvShowDescription = null;
    target.tvShowFile = null;
    target.imgDescription = null;
    target.imgFile = null;
    target.tfFile = null;
  }
}
