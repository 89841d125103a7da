/*
 * Connects each view of the inflated task screen to a field of TaskActivity and sends taps on most
 * of them to the activity's single onClick. bind looks up each id through the Finder, casts the
 * view to the field's declared type and, for clickable views, attaches a debouncing listener.
 * unbind later nulls every field that bind assigned, so the activity stops holding the views. The
 * two methods have to stay in step: a field added to bind must also be cleared in unbind, and each
 * id must exist in the layout, or binding throws.
 */
package com.renletix.aixuebenstu.ui.task;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebenstu.R;

/**
 * The type parameter lets one binder serve TaskActivity and any subclass, because it only touches
 * the fields and the onClick method that TaskActivity declares.
 */
public class TaskActivity$$ViewBinder<T extends TaskActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The Finder decides how ids are resolved against source, for example as an Activity or as a
   * View. The quoted description strings appear only in the exception ButterKnife throws when a
   * view is missing or has the wrong class. The single local view is reused for every id that
   * needs both a field and a listener.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The lookup result is kept in view so that the same instance receives both the field
    // assignment and the click listener; findRequiredView throws instead of returning null when
    // the id is absent.
    view = finder.findRequiredView(source, R.id.require, "field 'require' and method 'onClick'");
    target.require = finder.castView(view, R.id.require, "field 'require'");
    // DebouncingOnClickListener drops clicks that arrive while an earlier click is still pending,
    // so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // Every listener in this method forwards to the same target.onClick, which switches on the
        // view's id, so the clicked view passed here decides which action runs.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.watchVideo, "field 'watchVideo' and method 'onClick'");
    target.watchVideo = finder.castView(view, R.id.watchVideo, "field 'watchVideo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.watchOther, "field 'watchOther' and method 'onClick'");
    target.watchOther = finder.castView(view, R.id.watchOther, "field 'watchOther'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views that only need a field use the nested form, which finds and casts in one expression;
    // castView throws if the view's class does not match the field's type.
    target.containerLeft = finder.castView(finder.findRequiredView(source, R.id.containerLeft, "field 'containerLeft'"), R.id.containerLeft, "field 'containerLeft'");
    target.containerLeft2 = finder.castView(finder.findRequiredView(source, R.id.containerLeft2, "field 'containerLeft2'"), R.id.containerLeft2, "field 'containerLeft2'");
    target.containerLeft3 = finder.castView(finder.findRequiredView(source, R.id.containerLeft3, "field 'containerLeft3'"), R.id.containerLeft3, "field 'containerLeft3'");
    view = finder.findRequiredView(source, R.id.myNote, "field 'myNote' and method 'onClick'");
    target.myNote = finder.castView(view, R.id.myNote, "field 'myNote'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.myQuestion, "field 'myQuestion' and method 'onClick'");
    target.myQuestion = finder.castView(view, R.id.myQuestion, "field 'myQuestion'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.myFeedback, "field 'myFeedback' and method 'onClick'");
    target.myFeedback = finder.castView(view, R.id.myFeedback, "field 'myFeedback'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.exam, "field 'exam' and method 'onClick'");
    target.exam = finder.castView(view, R.id.exam, "field 'exam'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'onClick'");
    target.btnSave = finder.castView(view, R.id.btnSave, "field 'btnSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // containerPen and containerRight are both switched between visible and gone by the activity's
    // pen and edit modes, so both have to be bound before any tap arrives.
    target.containerPen = finder.castView(finder.findRequiredView(source, R.id.containerPen, "field 'containerPen'"), R.id.containerPen, "field 'containerPen'");
    target.containerRight = finder.castView(finder.findRequiredView(source, R.id.containerRight, "field 'containerRight'"), R.id.containerRight, "field 'containerRight'");
    view = finder.findRequiredView(source, R.id.btnInput, "field 'btnInput' and method 'onClick'");
    target.btnInput = finder.castView(view, R.id.btnInput, "field 'btnInput'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tagFlow receives the attachment adapter in the activity's initView, which runs against this
    // field.
    target.tagFlow = finder.castView(finder.findRequiredView(source, R.id.tagFlow, "field 'tagFlow'"), R.id.tagFlow, "field 'tagFlow'");
    view = finder.findRequiredView(source, R.id.watchEbook, "field 'watchEbook' and method 'onClick'");
    target.watchEbook = finder.castView(view, R.id.watchEbook, "field 'watchEbook'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // viewEbook is a plain View field, so the found view is assigned directly with no cast step;
    // viewOther, viewExam and viewExam2 work the same way.
    target.viewEbook = finder.findRequiredView(source, R.id.viewEbook, "field 'viewEbook'");
    target.ebookContainer = finder.castView(finder.findRequiredView(source, R.id.ebookContainer, "field 'ebookContainer'"), R.id.ebookContainer, "field 'ebookContainer'");
    target.usersLayout = finder.castView(finder.findRequiredView(source, R.id.users_layout, "field 'usersLayout'"), R.id.users_layout, "field 'usersLayout'");
    // The layout id container feeds the field usersContainer, so the id and the field name differ;
    // renaming either one means checking the other.
    target.usersContainer = finder.castView(finder.findRequiredView(source, R.id.container, "field 'usersContainer'"), R.id.container, "field 'usersContainer'");
    target.llBtn = finder.castView(finder.findRequiredView(source, R.id.llBtn, "field 'llBtn'"), R.id.llBtn, "field 'llBtn'");
    view = finder.findRequiredView(source, R.id.finish, "field 'finish' and method 'onClick'");
    target.finish = finder.castView(view, R.id.finish, "field 'finish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The root id is bound to mViewGroup, which the activity invalidates after each drag of its
    // floating panels.
    target.mViewGroup = finder.castView(finder.findRequiredView(source, R.id.root, "field 'mViewGroup'"), R.id.root, "field 'mViewGroup'");
    target.llPenArea = finder.castView(finder.findRequiredView(source, R.id.llPenArea, "field 'llPenArea'"), R.id.llPenArea, "field 'llPenArea'");
    view = finder.findRequiredView(source, R.id.showPenArea, "field 'showPenArea' and method 'onClick'");
    target.showPenArea = finder.castView(view, R.id.showPenArea, "field 'showPenArea'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.showEditArea, "field 'showEditArea' and method 'onClick'");
    target.showEditArea = finder.castView(view, R.id.showEditArea, "field 'showEditArea'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // llQiangDaArea and llPenArea are the two panels the activity moves by changing their
    // RelativeLayout margins.
    target.llQiangDaArea = finder.castView(finder.findRequiredView(source, R.id.llQiangDaArea, "field 'llQiangDaArea'"), R.id.llQiangDaArea, "field 'llQiangDaArea'");
    view = finder.findRequiredView(source, R.id.showQiangDaArea, "field 'showQiangDaArea' and method 'onClick'");
    target.showQiangDaArea = finder.castView(view, R.id.showQiangDaArea, "field 'showQiangDaArea'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.showPaper, "field 'showPaper' and method 'onClick'");
    target.showPaper = finder.castView(view, R.id.showPaper, "field 'showPaper'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.viewOther = finder.findRequiredView(source, R.id.viewOther, "field 'viewOther'");
    target.viewExam = finder.findRequiredView(source, R.id.viewExam, "field 'viewExam'");
    view = finder.findRequiredView(source, R.id.downloadTask, "field 'downloadTask' and method 'onClick'");
    target.downloadTask = finder.castView(view, R.id.downloadTask, "field 'downloadTask'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.clearDownloadTask, "field 'clearDownloadTask' and method 'onClick'");
    target.clearDownloadTask = finder.castView(view, R.id.clearDownloadTask, "field 'clearDownloadTask'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llOperate = finder.castView(finder.findRequiredView(source, R.id.llOperate, "field 'llOperate'"), R.id.llOperate, "field 'llOperate'");
    view = finder.findRequiredView(source, R.id.btnBrowserCapture, "field 'btnBrowserCapture' and method 'onClick'");
    target.btnBrowserCapture = finder.castView(view, R.id.btnBrowserCapture, "field 'btnBrowserCapture'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llRight = finder.castView(finder.findRequiredView(source, R.id.llRight, "field 'llRight'"), R.id.llRight, "field 'llRight'");
    view = finder.findRequiredView(source, R.id.exam2, "field 'exam2' and method 'onClick'");
    target.exam2 = finder.castView(view, R.id.exam2, "field 'exam2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.viewExam2 = finder.findRequiredView(source, R.id.viewExam2, "field 'viewExam2'");
    // dclLeft is cast to DragScaleLinearLayout; the activity reads and writes its LinearLayout
    // layout params, so its parent in the layout must be a LinearLayout.
    target.dclLeft = finder.castView(finder.findRequiredView(source, R.id.dclLeft, "field 'dclLeft'"), R.id.dclLeft, "field 'dclLeft'");
    // From here on the ids have a click binding but no field, so the activity reaches these views
    // only through the argument of onClick, and unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.closePenArea, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.closeQiangDaArea, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnPicture, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnSpeak, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.showChat, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.showEvaluate, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fullPenArea, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls the fields in the order bind assigned them; the click listeners set on the views are
   * left in place and still point at the target.
   */
  @Override public void unbind(T target) {
    target.require = null;
    target.watchVideo = null;
    target.watchOther = null;
    target.containerLeft = null;
    target.containerLeft2 = null;
    target.containerLeft3 = null;
    target.myNote = null;
    target.myQuestion = null;
    target.myFeedback = null;
    target.exam = null;
    target.btnSave = null;
    target.containerPen = null;
    target.containerRight = null;
    target.btnInput = null;
    target.tagFlow = null;
    target.watchEbook = null;
    target.viewEbook = null;
    target.ebookContainer = null;
    target.usersLayout = null;
    target.usersContainer = null;
    target.llBtn = null;
    target.finish = null;
    target.mViewGroup = null;
    target.llPenArea = null;
    target.showPenArea = null;
    target.showEditArea = null;
    target.llQiangDaArea = null;
    target.showQiangDaArea = null;
    target.showPaper = null;
    target.viewOther = null;
    target.viewExam = null;
    target.downloadTask = null;
    target.clearDownloadTask = null;
    target.llOperate = null;
    target.btnBrowserCapture = null;
    target.llRight = null;
    target.exam2 = null;
    target.viewExam2 = null;
    target.dclLeft = null;
  }
}
