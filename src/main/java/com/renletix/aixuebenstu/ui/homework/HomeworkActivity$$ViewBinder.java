/*
 * Connects the layout's views to HomeworkActivity's fields and sends their clicks to its single
 * onClick method. bind looks up each view by resource id in source through the ButterKnife Finder,
 * casts it to the field's declared type and stores it on target. For clickable views it also
 * attaches a DebouncingOnClickListener that passes the clicked view to target.onClick, which then
 * switches on the view id. unbind later drops the stored view references, so the fields are only
 * usable between bind and unbind, and bind must run after the layout is inflated.
 */
package com.renletix.aixuebenstu.ui.homework;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebenstu.R;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * The type parameter T lets the same binder serve HomeworkActivity or any subclass of it, since
 * every field and onClick is reached through target.
 */
public class HomeworkActivity$$ViewBinder<T extends com.renletix.aixuebenstu.ui.homework.HomeworkActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The local view is reused for each lookup. source is the object the Finder searches, and each
   * description string appears only in the error raised when that lookup or cast fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at once with an exception naming 'require' if the layout has no view
    // with this id, so a renamed or removed id shows up at bind time rather than as a later null
    // pointer.
    view = (View) finder.findRequiredView(source, R.id.require, "field 'require' and method 'onClick'");
    // castView checks that the found view really is a TextView; if the layout declares another
    // widget class for this id, binding stops with a descriptive exception.
    target.require = (TextView) finder.castView(view, R.id.require, "field 'require'");
    // DebouncingOnClickListener drops a second click that arrives before the previous click's
    // frame has passed, across all such listeners, so rapid double taps on these buttons reach
    // onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view forwards to the same onClick, so the branch taken depends only on
        // p0's id. target is final so the anonymous listener can capture it.
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.watchVideo, "field 'watchVideo' and method 'onClick'");
    target.watchVideo = (TextView) finder.castView(view, R.id.watchVideo, "field 'watchVideo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.watchOther, "field 'watchOther' and method 'onClick'");
    target.watchOther = (TextView) finder.castView(view, R.id.watchOther, "field 'watchOther'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handling are found, cast and stored in one expression, without touching
    // the shared view variable.
    target.llLeft3 = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llLeft3, "field 'llLeft3'"), R.id.llLeft3, "field 'llLeft3'");
    target.containerLeft = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.containerLeft, "field 'containerLeft'"), R.id.containerLeft, "field 'containerLeft'");
    target.containerLeft2 = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.containerLeft2, "field 'containerLeft2'"), R.id.containerLeft2, "field 'containerLeft2'");
    target.containerLeft3 = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.containerLeft3, "field 'containerLeft3'"), R.id.containerLeft3, "field 'containerLeft3'");
    target.tagFlow = (TagFlowLayout) finder.castView((View) finder.findRequiredView(source, R.id.tagFlow, "field 'tagFlow'"), R.id.tagFlow, "field 'tagFlow'");
    target.scrollHomeworkFile = (ScrollView) finder.castView((View) finder.findRequiredView(source, R.id.scrollHomeworkFile, "field 'scrollHomeworkFile'"), R.id.scrollHomeworkFile, "field 'scrollHomeworkFile'");
    view = (View) finder.findRequiredView(source, R.id.tvHomework, "field 'tvHomework' and method 'onClick'");
    target.tvHomework = (TextView) finder.castView(view, R.id.tvHomework, "field 'tvHomework'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tvQuestion, "field 'tvQuestion' and method 'onClick'");
    target.tvQuestion = (TextView) finder.castView(view, R.id.tvQuestion, "field 'tvQuestion'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tvNote, "field 'tvNote' and method 'onClick'");
    target.tvNote = (TextView) finder.castView(view, R.id.tvNote, "field 'tvNote'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etContent = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.etContent, "field 'etContent'"), R.id.etContent, "field 'etContent'");
    target.tagFile = (TagFlowLayout) finder.castView((View) finder.findRequiredView(source, R.id.tagFile, "field 'tagFile'"), R.id.tagFile, "field 'tagFile'");
    target.scrollFiles = (ScrollView) finder.castView((View) finder.findRequiredView(source, R.id.scrollFiles, "field 'scrollFiles'"), R.id.scrollFiles, "field 'scrollFiles'");
    // viewOther and viewEbook are stored as plain View, so no cast is needed and any widget type
    // with these ids is accepted.
    target.viewOther = (View) finder.findRequiredView(source, R.id.viewOther, "field 'viewOther'");
    view = (View) finder.findRequiredView(source, R.id.btnPicture, "field 'btnPicture' and method 'onClick'");
    target.btnPicture = (TextView) finder.castView(view, R.id.btnPicture, "field 'btnPicture'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.btnSpeak, "field 'btnSpeak' and method 'onClick'");
    target.btnSpeak = (TextView) finder.castView(view, R.id.btnSpeak, "field 'btnSpeak'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.btnVideo, "field 'btnVideo' and method 'onClick'");
    target.btnVideo = (TextView) finder.castView(view, R.id.btnVideo, "field 'btnVideo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'onClick'");
    target.btnSave = (TextView) finder.castView(view, R.id.btnSave, "field 'btnSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.btnFinish, "field 'btnFinish' and method 'onClick'");
    target.btnFinish = (TextView) finder.castView(view, R.id.btnFinish, "field 'btnFinish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.watchEbook, "field 'watchEbook' and method 'onClick'");
    target.watchEbook = (TextView) finder.castView(view, R.id.watchEbook, "field 'watchEbook'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.viewEbook = (View) finder.findRequiredView(source, R.id.viewEbook, "field 'viewEbook'");
    target.ebookContainer = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.ebookContainer, "field 'ebookContainer'"), R.id.ebookContainer, "field 'ebookContainer'");
    view = (View) finder.findRequiredView(source, R.id.downloadTask, "field 'downloadTask' and method 'onClick'");
    target.downloadTask = (TextView) finder.castView(view, R.id.downloadTask, "field 'downloadTask'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.clearDownloadTask, "field 'clearDownloadTask' and method 'onClick'");
    target.clearDownloadTask = (TextView) finder.castView(view, R.id.clearDownloadTask, "field 'clearDownloadTask'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llOperate = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llOperate, "field 'llOperate'"), R.id.llOperate, "field 'llOperate'");
    // showPenArea, showChat and showEvaluate get a click listener but no field. The activity
    // reaches them only through onClick's view argument, and unbind has nothing to clear for them.
    view = (View) finder.findRequiredView(source, R.id.showPenArea, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.showChat, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.showEvaluate, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears each view field so the activity no longer holds the views. The click listeners attached
   * in bind stay on the views themselves.
   */
  @Override public void unbind(T target) {
    // From here on, activity code that reads these fields sees null, so callbacks that arrive
    // after unbind must not touch them.
    target.require = null;
    target.watchVideo = null;
    target.watchOther = null;
    target.llLeft3 = null;
    target.containerLeft = null;
    target.containerLeft2 = null;
    target.containerLeft3 = null;
    target.tagFlow = null;
    target.scrollHomeworkFile = null;
    target.tvHomework = null;
    target.tvQuestion = null;
    target.tvNote = null;
    target.etContent = null;
    target.tagFile = null;
    target.scrollFiles = null;
    target.viewOther = null;
    target.btnPicture = null;
    target.btnSpeak = null;
    target.btnVideo = null;
    target.btnSave = null;
    target.btnFinish = null;
    target.watchEbook = null;
    target.viewEbook = null;
    target.ebookContainer = null;
    target.downloadTask = null;
    target.clearDownloadTask = null;
    target.llOperate = null;
  }
}
