/*
 * Binds the activity's layout views to its fields and sends clicks on seven of them to the
 * activity's single onClick handler, which tells them apart by view id. bind finds each required
 * view in the source, casts it to the field's type and stores it on the target. unbind clears the
 * same nine fields afterwards. Each description string names the field or method being bound, and
 * ButterKnife uses it in the error it raises when a required view is missing or has the wrong
 * type.
 */
package com.renletix.aixuebenstu.ui.evaluate;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebenstu.R;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

public class GroupEvaluateCountActivity$$ViewBinder<T extends com.renletix.aixuebenstu.ui.evaluate.GroupEvaluateCountActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The view is held in the shared local so the same instance gets both the field and the click
    // listener.
    view = finder.findRequiredView(source, R.id.stvGroup, "field 'stvGroup' and method 'onClick'");
    target.stvGroup = finder.castView(view, R.id.stvGroup, "field 'stvGroup'");
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // dispatched, so a double tap does not open the same dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views that only back fields are found and cast in one expression and get no listener.
    target.llTab = finder.castView(finder.findRequiredView(source, R.id.llTab, "field 'llTab'"), R.id.llTab, "field 'llTab'");
    target.mContentViewPager = finder.castView(finder.findRequiredView(source, R.id.contentViewPager, "field 'mContentViewPager'"), R.id.contentViewPager, "field 'mContentViewPager'");
    target.mLlStateful = finder.castView(finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'"), R.id.ll_stateful, "field 'mLlStateful'");
    view = finder.findRequiredView(source, R.id.etStartDate, "field 'etStartDate' and method 'onClick'");
    target.etStartDate = finder.castView(view, R.id.etStartDate, "field 'etStartDate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imgClearStartDate, "field 'imgClearStartDate' and method 'onClick'");
    target.imgClearStartDate = finder.castView(view, R.id.imgClearStartDate, "field 'imgClearStartDate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.etEndDate, "field 'etEndDate' and method 'onClick'");
    target.etEndDate = finder.castView(view, R.id.etEndDate, "field 'etEndDate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imgClearEndDate, "field 'imgClearEndDate' and method 'onClick'");
    target.imgClearEndDate = finder.castView(view, R.id.imgClearEndDate, "field 'imgClearEndDate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.spinnerGroup = finder.castView(finder.findRequiredView(source, R.id.spinnerGroup, "field 'spinnerGroup'"), R.id.spinnerGroup, "field 'spinnerGroup'");
    // imgStartDate and imgEndDate have no field and are bound only for clicks, sharing the
    // date-picker branches of onClick with their text fields.
    view = finder.findRequiredView(source, R.id.imgStartDate, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imgEndDate, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only fields are nulled here; the listeners set in bind are left on the views.
    target.stvGroup = null;
    target.llTab = null;
    target.mContentViewPager = null;
    target.mLlStateful = null;
    target.etStartDate = null;
    target.imgClearStartDate = null;
    target.etEndDate = null;
    target.imgClearEndDate = null;
    target.spinnerGroup = null;
  }
}
