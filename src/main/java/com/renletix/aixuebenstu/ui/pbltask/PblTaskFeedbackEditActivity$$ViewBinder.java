/*
 * Binds the edit screen's views into the activity's fields and routes clicks on the four
 * attachment buttons and the save button to the activity's single onClick, which tells them apart
 * by view id. bind has to run before the activity touches any bound field. unbind clears those
 * fields again.
 */
package com.renletix.aixuebenstu.ui.pbltask;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebenstu.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class PblTaskFeedbackEditActivity$$ViewBinder<T extends PblTaskFeedbackEditActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.tagFlow, "field 'tagFlow'");
    target.tagFlow = finder.castView(view, R.id.tagFlow, "field 'tagFlow'");
    view = finder.findRequiredView(source, R.id.llFiles, "field 'llFiles'");
    target.llFiles = finder.castView(view, R.id.llFiles, "field 'llFiles'");
    view = finder.findRequiredView(source, R.id.btnPicture, "field 'btnPicture' and method 'onClick'");
    target.btnPicture = finder.castView(view, R.id.btnPicture, "field 'btnPicture'");
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a quick double tap opens one picker, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnVideo, "field 'btnVideo' and method 'onClick'");
    target.btnVideo = finder.castView(view, R.id.btnVideo, "field 'btnVideo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnSpeak, "field 'btnSpeak' and method 'onClick'");
    target.btnSpeak = finder.castView(view, R.id.btnSpeak, "field 'btnSpeak'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnFile, "field 'btnFile' and method 'onClick'");
    target.btnFile = finder.castView(view, R.id.btnFile, "field 'btnFile'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btnSave gets a listener but no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.btnSave, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.content = null;
    target.tagFlow = null;
    target.llFiles = null;
    target.btnPicture = null;
    target.btnVideo = null;
    target.btnSpeak = null;
    target.btnFile = null;
  }
}
