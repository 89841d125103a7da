/*
 * Connects the fragment's layout to its fields and click handler. The bind method looks up each
 * view by its resource ID under `source`, casts it to the field's declared type and stores it on
 * the target. For the eight clickable IDs it also installs a listener that forwards to the
 * target's single `onClick`. The unbind method later clears every field it set. `bind` must run
 * after the layout exists, and `unbind` when the views are released.
 */
package com.renletix.aixuebenstu.ui.lesson.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.google.android.flexbox.FlexboxLayout;
import com.renletix.aixuebenstu.R;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * The type parameter lets the binder fill package-visible fields on `HomeworkFragment` or any
 * subclass of it.
 */
public class HomeworkFragment$$ViewBinder<T extends HomeworkFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // `findRequiredView` fails at bind time with the quoted description if the ID is absent. A
    // layout missing any of these views stops binding instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.flContent, "field 'flContent'");
    // `castView` checks the found view against the field type. A layout that uses, say, a
    // `TextView` under `R.id.flContent` fails here with the ID and field name in the message.
    target.flContent = (FrameLayout) finder.castView(view, R.id.flContent, "field 'flContent'");
    view = finder.findRequiredView(source, R.id.llShow, "field 'llShow'");
    target.llShow = (LinearLayout) finder.castView(view, R.id.llShow, "field 'llShow'");
    view = finder.findRequiredView(source, R.id.llPicture, "field 'llPicture'");
    target.llPicture = (LinearLayout) finder.castView(view, R.id.llPicture, "field 'llPicture'");
    view = finder.findRequiredView(source, R.id.tagFlowShow, "field 'tagFlowShow'");
    target.tagFlowShow = (TagFlowLayout) finder.castView(view, R.id.tagFlowShow, "field 'tagFlowShow'");
    view = finder.findRequiredView(source, R.id.llMark, "field 'llMark'");
    target.llMark = (LinearLayout) finder.castView(view, R.id.llMark, "field 'llMark'");
    view = finder.findRequiredView(source, R.id.tagFlowMarkFile, "field 'tagFlowMarkFile'");
    target.tagFlowMarkFile = (TagFlowLayout) finder.castView(view, R.id.tagFlowMarkFile, "field 'tagFlowMarkFile'");
    view = finder.findRequiredView(source, R.id.tagFlow, "field 'tagFlow'");
    target.tagFlow = (TagFlowLayout) finder.castView(view, R.id.tagFlow, "field 'tagFlow'");
    // The description names both the field and `onClick`, so a missing view reports that the click
    // binding failed as well.
    view = finder.findRequiredView(source, R.id.btnPicture, "field 'btnPicture' and method 'onClick'");
    target.btnPicture = (Button) finder.castView(view, R.id.btnPicture, "field 'btnPicture'");
    // `DebouncingOnClickListener` swallows a second click that arrives before the first is
    // handled. A double tap therefore opens one picker or sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view routes to the same `onClick`, which tells them apart by `getId()`.
        // Adding a button means adding its ID to both this binder and that switch.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnVoice, "field 'btnVoice' and method 'onClick'");
    target.btnVoice = (Button) finder.castView(view, R.id.btnVoice, "field 'btnVoice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnBrowser, "field 'btnBrowser' and method 'onClick'");
    target.btnBrowser = (Button) finder.castView(view, R.id.btnBrowser, "field 'btnBrowser'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnVideo, "field 'btnVideo' and method 'onClick'");
    target.btnVideo = (Button) finder.castView(view, R.id.btnVideo, "field 'btnVideo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnFinish, "field 'btnFinish' and method 'onClick'");
    target.btnFinish = (Button) finder.castView(view, R.id.btnFinish, "field 'btnFinish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'onClick'");
    target.btnSave = (Button) finder.castView(view, R.id.btnSave, "field 'btnSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.etContent, "field 'etContent'");
    target.etContent = (EditText) finder.castView(view, R.id.etContent, "field 'etContent'");
    view = finder.findRequiredView(source, R.id.llScore, "field 'llScore'");
    target.llScore = (LinearLayout) finder.castView(view, R.id.llScore, "field 'llScore'");
    view = finder.findRequiredView(source, R.id.llBest, "field 'llBest'");
    target.llBest = (LinearLayout) finder.castView(view, R.id.llBest, "field 'llBest'");
    view = finder.findRequiredView(source, R.id.tvScore, "field 'tvScore'");
    target.tvScore = (TextView) finder.castView(view, R.id.tvScore, "field 'tvScore'");
    view = finder.findRequiredView(source, R.id.llBtn, "field 'llBtn'");
    // `llBtn` is a `FlexboxLayout`, not a `LinearLayout`, despite its prefix. The cast checks
    // against the declared field type.
    target.llBtn = (FlexboxLayout) finder.castView(view, R.id.llBtn, "field 'llBtn'");
    view = finder.findRequiredView(source, R.id.tvTip, "field 'tvTip'");
    target.tvTip = (TextView) finder.castView(view, R.id.tvTip, "field 'tvTip'");
    view = finder.findRequiredView(source, R.id.tvGroupMark, "field 'tvGroupMark' and method 'onClick'");
    target.tvGroupMark = (TextView) finder.castView(view, R.id.tvGroupMark, "field 'tvGroupMark'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvShow, "field 'tvShow' and method 'onClick'");
    target.tvShow = (TextView) finder.castView(view, R.id.tvShow, "field 'tvShow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clearing the fields lets the view tree be collected while the fragment lives on. The click
   * listeners stay on the views, but are dropped together with them.
   */
  @Override
  public void unbind(T target) {
    target.flContent = null;
    target.llShow = null;
    target.llPicture = null;
    target.tagFlowShow = null;
    target.llMark = null;
    target.tagFlowMarkFile = null;
    target.tagFlow = null;
    target.btnPicture = null;
    target.btnVoice = null;
    target.btnBrowser = null;
    target.btnVideo = null;
    target.btnFinish = null;
    target.btnSave = null;
    target.etContent = null;
    target.llScore = null;
    target.llBest = null;
    target.tvScore = null;
    target.llBtn = null;
    target.tvTip = null;
    target.tvGroupMark = null;
    target.tvShow = null;
  }
}
