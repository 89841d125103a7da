/*
 * Connects the views of DetailActivity's layout to its fields and sends their clicks to its single
 * onClick handler. bind looks each view up by id in the source, casts it into the matching field
 * of the target, and for clickable ids installs a DebouncingOnClickListener that forwards the view
 * to target.onClick. The quoted text in each lookup names the field or method that needs the view,
 * so a missing required view reports which binding failed. unbind clears the fields that bind
 * assigned, so the activity holds no view references afterwards.
 */
package com.renletix.aixuebenstu.ui.lesson;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.ui.widget.DragScaleLinearLayout;

/**
 * The bound T extends DetailActivity lets the binder assign DetailActivity's package-private
 * fields directly, since both classes share a package.
 */
public class DetailActivity$$ViewBinder<T extends DetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. The listeners capture only the final target, never
    // this variable, so reassigning it does not redirect earlier listeners.
    View view;
    view = finder.findRequiredView(source, R.id.root, "field 'mViewGroup'");
    target.mViewGroup = finder.castView(view, R.id.root, "field 'mViewGroup'");
    view = finder.findRequiredView(source, R.id.fl_content, "field 'flContent'");
    target.flContent = finder.castView(view, R.id.fl_content, "field 'flContent'");
    view = finder.findRequiredView(source, R.id.llDescribe, "field 'llDescribe'");
    target.llDescribe = finder.castView(view, R.id.llDescribe, "field 'llDescribe'");
    view = finder.findRequiredView(source, R.id.llQiangDaArea, "field 'llQiangDaArea'");
    target.llQiangDaArea = finder.castView(view, R.id.llQiangDaArea, "field 'llQiangDaArea'");
    // This id serves both as a field and as a click source. The description therefore names both,
    // and the listener is attached to the same view that was just cast into the field.
    view = finder.findRequiredView(source, R.id.showQiangDaArea, "field 'showQiangDaArea' and method 'onClick'");
    target.showQiangDaArea = finder.castView(view, R.id.showQiangDaArea, "field 'showQiangDaArea'");
    // DebouncingOnClickListener collapses rapid repeat clicks into a single doClick call, so a
    // double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.flGameContent, "field 'flGameContent'");
    target.flGameContent = finder.castView(view, R.id.flGameContent, "field 'flGameContent'");
    view = finder.findRequiredView(source, R.id.llGameContent, "field 'llGameContent'");
    target.llGameContent = finder.castView(view, R.id.llGameContent, "field 'llGameContent'");
    view = finder.findRequiredView(source, R.id.dslDescribe, "field 'dslDescribe'");
    target.dslDescribe = finder.castView(view, R.id.dslDescribe, "field 'dslDescribe'");
    view = finder.findRequiredView(source, R.id.llTimetable, "field 'llTimetable'");
    target.llTimetable = finder.castView(view, R.id.llTimetable, "field 'llTimetable'");
    view = finder.findRequiredView(source, R.id.lvTimetable, "field 'lvTimetable'");
    target.lvTimetable = finder.castView(view, R.id.lvTimetable, "field 'lvTimetable'");
    // rlCollect and rlCancelCollect are both bound and both clickable. The activity shows only one
    // of them at a time, so only one can receive a tap.
    view = finder.findRequiredView(source, R.id.rlCollect, "field 'rlCollect' and method 'onClick'");
    target.rlCollect = finder.castView(view, R.id.rlCollect, "field 'rlCollect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlCancelCollect, "field 'rlCancelCollect' and method 'onClick'");
    target.rlCancelCollect = finder.castView(view, R.id.rlCancelCollect, "field 'rlCancelCollect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on, the ids are bound only for clicks. No field receives these views, so unbind
    // has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.llList, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llPre, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llNext, "method 'onClick'");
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
    view = finder.findRequiredView(source, R.id.closeQiangDaArea, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.showEvaluate, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.showNote, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls the twelve fields bind set, in the same order. The click listeners stay on the views,
   * which hold the target until the views themselves are released.
   */
  @Override
  public void unbind(T target) {
    target.mViewGroup = null;
    target.flContent = null;
    target.llDescribe = null;
    target.llQiangDaArea = null;
    target.showQiangDaArea = null;
    target.flGameContent = null;
    target.llGameContent = null;
    target.dslDescribe = null;
    target.llTimetable = null;
    target.lvTimetable = null;
    target.rlCollect = null;
    target.rlCancelCollect = null;
  }
}
