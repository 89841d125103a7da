/*
 * Connects RelativeResourceListActivity to its layout. bind looks up each view by id in the source
 * and casts it into the matching field of the target. For the subject, task, paper, homework and
 * lesson views it also attaches a click listener that forwards to the target's onClick. unbind
 * later clears the same nine fields. The target's fields have no access modifier and this class
 * shares their package, which is what lets it assign them directly.
 */
package com.renletix.aixuebenstu.ui.dailyquestion;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renletix.aixuebenstu.R;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

public class RelativeResourceListActivity$$ViewBinder<T extends com.renletix.aixuebenstu.ui.dailyquestion.RelativeResourceListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local holds each view in turn, so each listener is attached right after its cast and
    // before the variable is reused for the next id.
    View view;
    // findRequiredView throws, naming the description string, if the layout has no view with this
    // id, so a renamed id fails at bind time instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.etSearch, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.etSearch, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.stvSubject, "field 'stvSubject' and method 'onClick'");
    target.stvSubject = finder.castView(view, R.id.stvSubject, "field 'stvSubject'");
    // DebouncingOnClickListener drops a click that arrives before an earlier one has been handled,
    // so a double tap cannot open the subject picker or reload a tab twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvTask, "field 'tvTask' and method 'onClick'");
    target.tvTask = finder.castView(view, R.id.tvTask, "field 'tvTask'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvPaper, "field 'tvPaper' and method 'onClick'");
    target.tvPaper = finder.castView(view, R.id.tvPaper, "field 'tvPaper'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvHomework, "field 'tvHomework' and method 'onClick'");
    target.tvHomework = finder.castView(view, R.id.tvHomework, "field 'tvHomework'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvLesson, "field 'tvLesson' and method 'onClick'");
    target.tvLesson = finder.castView(view, R.id.tvLesson, "field 'tvLesson'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'");
    target.mLlStateful = finder.castView(view, R.id.ll_stateful, "field 'mLlStateful'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every bound field stops the activity referring to its views; the click listeners
    // set in bind stay on the views themselves.
    target.etSearch = null;
    target.stvSubject = null;
    target.tvTask = null;
    target.tvPaper = null;
    target.tvHomework = null;
    target.tvLesson = null;
    target.listview = null;
    target.refreshLayout = null;
    target.mLlStateful = null;
  }
}
