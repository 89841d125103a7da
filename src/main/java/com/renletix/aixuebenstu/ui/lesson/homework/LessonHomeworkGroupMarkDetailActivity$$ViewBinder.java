/*
 * Connects the activity's view fields and click handlers to its inflated layout. bind looks up
 * each required view by id and casts it into the matching field on the target. It also gives the
 * four action buttons a debouncing listener that forwards to the target's single onClick. unbind
 * later clears the view fields. bind has to run before any of those fields are read, and unbind
 * nulls only the fields, leaving the click listeners attached to the views.
 */
package com.renletix.aixuebenstu.ui.lesson.homework;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebenstu.R;

public class LessonHomeworkGroupMarkDetailActivity$$ViewBinder<T extends LessonHomeworkGroupMarkDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the description string when the id is absent
    // from the layout, so each of these ids must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tvContent, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.llFile, "field 'llFile'");
    target.llFile = finder.castView(view, R.id.llFile, "field 'llFile'");
    view = finder.findRequiredView(source, R.id.tfFile, "field 'tfFile'");
    target.tfFile = finder.castView(view, R.id.tfFile, "field 'tfFile'");
    view = finder.findRequiredView(source, R.id.switchBest, "field 'switchBest'");
    target.switchBest = finder.castView(view, R.id.switchBest, "field 'switchBest'");
    view = finder.findRequiredView(source, R.id.tvScore, "field 'tvScore'");
    target.tvScore = finder.castView(view, R.id.tvScore, "field 'tvScore'");
    view = finder.findRequiredView(source, R.id.seek_bar, "field 'seekBar'");
    target.seekBar = finder.castView(view, R.id.seek_bar, "field 'seekBar'");
    view = finder.findRequiredView(source, R.id.llReplyFile, "field 'llReplyFile'");
    target.llReplyFile = finder.castView(view, R.id.llReplyFile, "field 'llReplyFile'");
    // The layout id tfReplyFile feeds the field tfMarkFile; the description string names the
    // field, not the id.
    view = finder.findRequiredView(source, R.id.tfReplyFile, "field 'tfMarkFile'");
    target.tfMarkFile = finder.castView(view, R.id.tfReplyFile, "field 'tfMarkFile'");
    view = finder.findRequiredView(source, R.id.llBtn, "field 'llBtn'");
    target.llBtn = finder.castView(view, R.id.llBtn, "field 'llBtn'");
    view = finder.findRequiredView(source, R.id.tvBest, "field 'tvBest'");
    target.tvBest = finder.castView(view, R.id.tvBest, "field 'tvBest'");
    view = finder.findRequiredView(source, R.id.llSetBest, "field 'llSetBest'");
    target.llSetBest = finder.castView(view, R.id.llSetBest, "field 'llSetBest'");
    view = finder.findRequiredView(source, R.id.btnPicture, "method 'onClick'");
    // DebouncingOnClickListener drops a second click that arrives right after the first, so a
    // quick double tap runs target.onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // All four buttons share target.onClick, which tells them apart by switching on the clicked
    // view's id.
    view = finder.findRequiredView(source, R.id.btnVoice, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.btnVideo, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.btnFinish, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the eleven bound fields are cleared here; the listeners set in bind stay on their
    // views.
    target.tvContent = null;
    target.llFile = null;
    target.tfFile = null;
    target.switchBest = null;
    target.tvScore = null;
    target.seekBar = null;
    target.llReplyFile = null;
    target.tfMarkFile = null;
    target.llBtn = null;
    target.tvBest = null;
    target.llSetBest = null;
  }
}
