/*
 * Connects InfoFragment's view fields and its click handler to the inflated layout through
 * ButterKnife. bind looks up each id in source, stores ten of the views in the fragment's fields
 * and gives twelve views a debouncing click listener, each of which forwards to the single
 * target.onClick, which then dispatches by view id. unbind sets only those ten fields back to
 * null, which is why InfoFragment.setUser checks its views for null before writing to them.
 */
package com.renletix.aixuebenstu.ui.main;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebenstu.R;

public class InfoFragment$$ViewBinder<T extends com.renletix.aixuebenstu.ui.main.InfoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the quoted field when the layout lacks the id,
    // so every id here must exist in the view passed as source. castView then casts the view to
    // the field's declared type, for example RoundImageView for imgPhoto.
    view = finder.findRequiredView(source, R.id.imgPhoto, "field 'imgPhoto'");
    target.imgPhoto = finder.castView(view, R.id.imgPhoto, "field 'imgPhoto'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvCode, "field 'tvCode'");
    target.tvCode = finder.castView(view, R.id.tvCode, "field 'tvCode'");
    view = finder.findRequiredView(source, R.id.tvPoint, "field 'tvPoint'");
    target.tvPoint = finder.castView(view, R.id.tvPoint, "field 'tvPoint'");
    view = finder.findRequiredView(source, R.id.tvLevel, "field 'tvLevel'");
    target.tvLevel = finder.castView(view, R.id.tvLevel, "field 'tvLevel'");
    // tvExchange is both a field and a click target. The same view is cast into the field and then
    // given a listener, and the description string names both uses for the error message.
    view = finder.findRequiredView(source, R.id.tvExchange, "field 'tvExchange' and method 'onClick'");
    target.tvExchange = finder.castView(view, R.id.tvExchange, "field 'tvExchange'");
    // DebouncingOnClickListener ignores further clicks until the previous click has been handled
    // and clicks are enabled again, so a quick double tap does not open the target screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llGroup, "field 'llGroup' and method 'onClick'");
    target.llGroup = finder.castView(view, R.id.llGroup, "field 'llGroup'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llInfo, "field 'llInfo' and method 'onClick'");
    target.llInfo = finder.castView(view, R.id.llInfo, "field 'llInfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llSecurity, "field 'llSecurity' and method 'onClick'");
    target.llSecurity = finder.castView(view, R.id.llSecurity, "field 'llSecurity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llSetting, "field 'llSetting' and method 'onClick'");
    target.llSetting = finder.castView(view, R.id.llSetting, "field 'llSetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on, the views are click targets only. Each gets a listener but no field, so unbind
    // has nothing to clear for them and the fragment cannot refer to them directly.
    view = finder.findRequiredView(source, R.id.llPhoto, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imgQRCode, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llPoint, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llCertificate, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llCertificateOfMerit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvRunClock, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llStudentInfo, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls the ten bound fields so that the fragment no longer holds its views. The click listeners
   * attached in bind are not removed here.
   */
  @Override
  public void unbind(T target) {
    target.imgPhoto = null;
    target.tvName = null;
    target.tvCode = null;
    target.tvPoint = null;
    target.tvLevel = null;
    target.tvExchange = null;
    target.llGroup = null;
    target.llInfo = null;
    target.llSecurity = null;
    target.llSetting = null;
  }
}
