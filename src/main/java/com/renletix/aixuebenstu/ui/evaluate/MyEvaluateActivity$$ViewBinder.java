/*
 * Connects the evaluation screen to its layout. bind looks up each required view by id, casts it
 * to the widget type of the matching activity field and stores it there. It also attaches
 * debounced click listeners that forward to the activity's single onClick handler. unbind clears
 * the same view fields, so the activity no longer holds the views after teardown. Binding must
 * finish before the activity's setup code runs, because that code reads these fields directly.
 */
package com.renletix.aixuebenstu.ui.evaluate;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renletix.aixuebenstu.R;
import com.xuexiang.xui.widget.progress.CircleProgressView;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

/**
 * Generic over the activity type, so a subclass of MyEvaluateActivity gets the same bindings.
 */
public class MyEvaluateActivity$$ViewBinder<T extends MyEvaluateActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout that lacks one of these ids fails binding at this
    // point. The quoted text names the field in that failure message.
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = (ListView) finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'");
    target.mLlStateful = (StatefulLayout) finder.castView(view, R.id.ll_stateful, "field 'mLlStateful'");
    view = finder.findRequiredView(source, R.id.progressView, "field 'progressView'");
    target.progressView = (CircleProgressView) finder.castView(view, R.id.progressView, "field 'progressView'");
    view = finder.findRequiredView(source, R.id.tvTotalScore, "field 'tvTotalScore'");
    target.tvTotalScore = (TextView) finder.castView(view, R.id.tvTotalScore, "field 'tvTotalScore'");
    view = finder.findRequiredView(source, R.id.tvPositiveScore, "field 'tvPositiveScore'");
    target.tvPositiveScore = (TextView) finder.castView(view, R.id.tvPositiveScore, "field 'tvPositiveScore'");
    view = finder.findRequiredView(source, R.id.tvNegativeScore, "field 'tvNegativeScore'");
    target.tvNegativeScore = (TextView) finder.castView(view, R.id.tvNegativeScore, "field 'tvNegativeScore'");
    view = finder.findRequiredView(source, R.id.tvTextCount, "field 'tvTextCount'");
    target.tvTextCount = (TextView) finder.castView(view, R.id.tvTextCount, "field 'tvTextCount'");
    view = finder.findRequiredView(source, R.id.tvTimeType, "field 'tvTimeType'");
    target.tvTimeType = (TextView) finder.castView(view, R.id.tvTimeType, "field 'tvTimeType'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = (TextView) finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.imgPre, "field 'imgPre' and method 'onClick'");
    target.imgPre = (ImageView) finder.castView(view, R.id.imgPre, "field 'imgPre'");
    // The debouncing listener drops a click that comes right after another, so a quick double tap
    // on an arrow moves the date range only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.imgNext, "field 'imgNext' and method 'onClick'");
    target.imgNext = (ImageView) finder.castView(view, R.id.imgNext, "field 'imgNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The time-type row gets only a click listener and no field, so unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.llTimeType, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Only the view fields are nulled; the click listeners stay on the views. Code that runs after
   * this, such as a late network callback, must check a field for null before using it.
   */
  @Override
  public void unbind(T target) {
    target.listview = null;
    target.refreshLayout = null;
    target.mLlStateful = null;
    target.progressView = null;
    target.tvTotalScore = null;
    target.tvPositiveScore = null;
    target.tvNegativeScore = null;
    target.tvTextCount = null;
    target.tvTimeType = null;
    target.tvTime = null;
    target.imgPre = null;
    target.imgNext = null;
  }
}
