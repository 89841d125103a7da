/*
 * Connects HomeworkCooperateFragment's view fields to the views of its layout and sends clicks on
 * seven of them to the fragment's single onClick. bind looks up each id in source through the
 * Finder, casts the view to the field's type and stores it. unbind clears the same twenty fields.
 * The fields stay null until bind has run, and they are null again after unbind.
 */
package com.renletix.aixuebenstu.ui.lesson.subgroupcooperate;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebenstu.R;

/**
 * The bound on T lets the binder assign the fragment's package-private fields directly.
 */
public class HomeworkCooperateFragment$$ViewBinder<T extends HomeworkCooperateFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each listener is attached to the view just fetched,
    // before view is reassigned to the next one.
    View view;
    view = finder.findRequiredView(source, R.id.flContent, "field 'flContent'");
    target.flContent = finder.castView(view, R.id.flContent, "field 'flContent'");
    view = finder.findRequiredView(source, R.id.llShow, "field 'llShow'");
    target.llShow = finder.castView(view, R.id.llShow, "field 'llShow'");
    view = finder.findRequiredView(source, R.id.llPicture, "field 'llPicture'");
    target.llPicture = finder.castView(view, R.id.llPicture, "field 'llPicture'");
    view = finder.findRequiredView(source, R.id.tagFlowShow, "field 'tagFlowShow'");
    target.tagFlowShow = finder.castView(view, R.id.tagFlowShow, "field 'tagFlowShow'");
    view = finder.findRequiredView(source, R.id.llMark, "field 'llMark'");
    target.llMark = finder.castView(view, R.id.llMark, "field 'llMark'");
    view = finder.findRequiredView(source, R.id.tagFlowMarkFile, "field 'tagFlowMarkFile'");
    target.tagFlowMarkFile = finder.castView(view, R.id.tagFlowMarkFile, "field 'tagFlowMarkFile'");
    view = finder.findRequiredView(source, R.id.tagFlow, "field 'tagFlow'");
    target.tagFlow = finder.castView(view, R.id.tagFlow, "field 'tagFlow'");
    // The description names both the field and onClick because this view is bound twice: once as
    // btnPicture and once as a click source.
    view = finder.findRequiredView(source, R.id.btnPicture, "field 'btnPicture' and method 'onClick'");
    target.btnPicture = finder.castView(view, R.id.btnPicture, "field 'btnPicture'");
    // ButterKnife's debouncing listener ignores a click that arrives before clicks are re-enabled
    // on the next main-thread pass. A fast double tap therefore calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        // Every clickable view forwards to the same onClick, which chooses the action by the
        // clicked view's id.
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.btnVoice, "field 'btnVoice' and method 'onClick'");
    target.btnVoice = finder.castView(view, R.id.btnVoice, "field 'btnVoice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.btnBrowser, "field 'btnBrowser' and method 'onClick'");
    target.btnBrowser = finder.castView(view, R.id.btnBrowser, "field 'btnBrowser'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.btnVideo, "field 'btnVideo' and method 'onClick'");
    target.btnVideo = finder.castView(view, R.id.btnVideo, "field 'btnVideo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.btnFinish, "field 'btnFinish' and method 'onClick'");
    target.btnFinish = finder.castView(view, R.id.btnFinish, "field 'btnFinish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'onClick'");
    target.btnSave = finder.castView(view, R.id.btnSave, "field 'btnSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    // etContent gets no listener; the fragment reads its text when saving or finishing.
    view = finder.findRequiredView(source, R.id.etContent, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.etContent, "field 'etContent'");
    view = finder.findRequiredView(source, R.id.llScore, "field 'llScore'");
    target.llScore = finder.castView(view, R.id.llScore, "field 'llScore'");
    view = finder.findRequiredView(source, R.id.llBest, "field 'llBest'");
    target.llBest = finder.castView(view, R.id.llBest, "field 'llBest'");
    view = finder.findRequiredView(source, R.id.tvScore, "field 'tvScore'");
    target.tvScore = finder.castView(view, R.id.tvScore, "field 'tvScore'");
    view = finder.findRequiredView(source, R.id.llBtn, "field 'llBtn'");
    target.llBtn = finder.castView(view, R.id.llBtn, "field 'llBtn'");
    view = finder.findRequiredView(source, R.id.tvTip, "field 'tvTip'");
    target.tvTip = finder.castView(view, R.id.tvTip, "field 'tvTip'");
    // tvGroupMark is a text view, but it still receives the shared click handler.
    view = finder.findRequiredView(source, R.id.tvGroupMark, "field 'tvGroupMark' and method 'onClick'");
    target.tvGroupMark = finder.castView(view, R.id.tvGroupMark, "field 'tvGroupMark'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Nulls the same twenty fields that bind set; the click listeners stay attached to the views.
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
  }
}
