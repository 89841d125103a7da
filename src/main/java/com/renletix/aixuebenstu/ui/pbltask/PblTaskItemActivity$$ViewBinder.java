/*
 * Wires the activity's layout views into its fields and sends clicks on them to its single onClick
 * handler, and later clears those fields again. bind looks up each id in source through the finder
 * and casts the view to the field's type. For clickable ids it also attaches a debouncing listener
 * that passes the clicked view to target.onClick, which chooses what to do by view id. unbind sets
 * only the fields to null, so the listeners stay on the views. bind must run before the activity
 * reads any of these fields.
 */
package com.renletix.aixuebenstu.ui.pbltask;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.ui.widget.DragScaleLinearLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Generic over T so that subclasses of the activity reuse the same binding; it writes the
 * package-private fields directly, which is why it sits in the activity's package.
 */
public class PblTaskItemActivity$$ViewBinder<T extends PblTaskItemActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local holds each lookup, so the same reference can be cast into a field and also given a
    // click listener.
    View view;
    // findRequiredView fails with an error that carries the description string when the id is
    // absent from source, so every id looked up here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.require, "field 'require' and method 'onClick'");
    target.require = (TextView) finder.castView(view, R.id.require, "field 'require'");
    // Every listener forwards to the same target.onClick, and the debouncing base class ignores a
    // repeat click that arrives before the previous one has finished being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.watchVideo, "field 'watchVideo' and method 'onClick'");
    target.watchVideo = (TextView) finder.castView(view, R.id.watchVideo, "field 'watchVideo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.watchOther, "field 'watchOther' and method 'onClick'");
    target.watchOther = (TextView) finder.castView(view, R.id.watchOther, "field 'watchOther'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The FrameLayout containers only hold fragments, so each is looked up and cast in one
    // expression and gets no listener.
    target.containerLeft = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.containerLeft, "field 'containerLeft'"), R.id.containerLeft, "field 'containerLeft'");
    target.containerLeft2 = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.containerLeft2, "field 'containerLeft2'"), R.id.containerLeft2, "field 'containerLeft2'");
    target.containerLeft3 = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.containerLeft3, "field 'containerLeft3'"), R.id.containerLeft3, "field 'containerLeft3'");
    view = finder.findRequiredView(source, R.id.myQuestion, "field 'myQuestion' and method 'onClick'");
    target.myQuestion = (TextView) finder.castView(view, R.id.myQuestion, "field 'myQuestion'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.myFeedback, "field 'myFeedback' and method 'onClick'");
    target.myFeedback = (TextView) finder.castView(view, R.id.myFeedback, "field 'myFeedback'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'onClick'");
    target.btnSave = (TextView) finder.castView(view, R.id.btnSave, "field 'btnSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.containerRight = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.containerRight, "field 'containerRight'"), R.id.containerRight, "field 'containerRight'");
    view = finder.findRequiredView(source, R.id.btnPicture, "field 'btnPicture' and method 'onClick'");
    target.btnPicture = (TextView) finder.castView(view, R.id.btnPicture, "field 'btnPicture'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnVideo, "field 'btnVideo' and method 'onClick'");
    target.btnVideo = (TextView) finder.castView(view, R.id.btnVideo, "field 'btnVideo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnSpeak, "field 'btnSpeak' and method 'onClick'");
    target.btnSpeak = (TextView) finder.castView(view, R.id.btnSpeak, "field 'btnSpeak'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnFile, "field 'btnFile' and method 'onClick'");
    target.btnFile = (TextView) finder.castView(view, R.id.btnFile, "field 'btnFile'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tagFlow = (TagFlowLayout) finder.castView((View) finder.findRequiredView(source, R.id.tagFlow, "field 'tagFlow'"), R.id.tagFlow, "field 'tagFlow'");
    target.llBtn = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llBtn, "field 'llBtn'"), R.id.llBtn, "field 'llBtn'");
    // The id root is stored in mViewGroup; the description string names the field rather than the
    // id, so a missing root is reported as mViewGroup.
    target.mViewGroup = (ViewGroup) finder.castView((View) finder.findRequiredView(source, R.id.root, "field 'mViewGroup'"), R.id.root, "field 'mViewGroup'");
    target.llPenArea = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llPenArea, "field 'llPenArea'"), R.id.llPenArea, "field 'llPenArea'");
    view = finder.findRequiredView(source, R.id.showEditArea, "field 'showEditArea' and method 'onClick'");
    target.showEditArea = (RelativeLayout) finder.castView(view, R.id.showEditArea, "field 'showEditArea'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // viewOther is typed as plain View, so the found view is assigned without a castView step.
    target.viewOther = (View) finder.findRequiredView(source, R.id.viewOther, "field 'viewOther'");
    target.llOperate = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llOperate, "field 'llOperate'"), R.id.llOperate, "field 'llOperate'");
    target.llRight = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llRight, "field 'llRight'"), R.id.llRight, "field 'llRight'");
    target.dclLeft = (DragScaleLinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.dclLeft, "field 'dclLeft'"), R.id.dclLeft, "field 'dclLeft'");
    // closePenArea and showChat get a listener but no field, so unbind has nothing to clear for
    // them.
    view = finder.findRequiredView(source, R.id.closePenArea, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.showChat, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.require = null;
    target.watchVideo = null;
    target.watchOther = null;
    target.containerLeft = null;
    target.containerLeft2 = null;
    target.containerLeft3 = null;
    target.myQuestion = null;
    target.myFeedback = null;
    target.btnSave = null;
    target.containerRight = null;
    target.btnPicture = null;
    target.btnVideo = null;
    target.btnSpeak = null;
    target.btnFile = null;
    target.tagFlow = null;
    target.llBtn = null;
    target.mViewGroup = null;
    target.llPenArea = null;
    target.showEditArea = null;
    target.viewOther = null;
    target.llOperate = null;
    target.llRight = null;
    target.dclLeft = null;
  }
}
