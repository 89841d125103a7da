/*
 * Binds PictureFragment's eight view fields to the layout views with the same ids, and each lookup
 * is required. Clicks on btnPicture, btnFinish and btnSave are all routed to the fragment's single
 * onClick method. Each button gets its own DebouncingOnClickListener, which drops repeat clicks
 * that arrive in quick succession, so a fast double tap does not send a request twice. unbind sets
 * every field to null but leaves the listeners on the views.
 */
package com.renletix.aixuebenstu.ui.lesson.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebenstu.R;

public class PictureFragment$$ViewBinder<T extends PictureFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.flContent, "field 'flContent'");
    target.flContent = finder.castView(view, R.id.flContent, "field 'flContent'");
    view = finder.findRequiredView(source, R.id.llShow, "field 'llShow'");
    target.llShow = finder.castView(view, R.id.llShow, "field 'llShow'");
    view = finder.findRequiredView(source, R.id.llPicture, "field 'llPicture'");
    target.llPicture = finder.castView(view, R.id.llPicture, "field 'llPicture'");
    view = finder.findRequiredView(source, R.id.tagFlowShow, "field 'tagFlowShow'");
    target.tagFlowShow = finder.castView(view, R.id.tagFlowShow, "field 'tagFlowShow'");
    view = finder.findRequiredView(source, R.id.tagFlow, "field 'tagFlow'");
    target.tagFlow = finder.castView(view, R.id.tagFlow, "field 'tagFlow'");
    // The message names both the field and the onClick method, because this one view serves both
    // bindings.
    view = finder.findRequiredView(source, R.id.btnPicture, "field 'btnPicture' and method 'onClick'");
    target.btnPicture = finder.castView(view, R.id.btnPicture, "field 'btnPicture'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        // target is final in bind so the listener can call the fragment later. The clicked view
        // lets onClick tell the buttons apart by id.
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.btnFinish, "field 'btnFinish' and method 'onClick'");
    target.btnFinish = finder.castView(view, R.id.btnFinish, "field 'btnFinish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'onClick'");
    target.btnSave = finder.castView(view, R.id.btnSave, "field 'btnSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.flContent = null;
    target.llShow = null;
    target.llPicture = null;
    target.tagFlowShow = null;
    target.tagFlow = null;
    target.btnPicture = null;
    target.btnFinish = null;
    target.btnSave = null;
  }
}
