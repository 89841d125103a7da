/*
 * Connects AudioTaskActivity's layout to the activity. bind looks up each required view by id in
 * source, casts it and stores it in the matching field of target. It also attaches click listeners
 * that all forward to target.onClick, which tells the buttons apart by view id. unbind clears the
 * view fields afterwards so the activity stops holding the views.
 */
package com.renletix.aixuebenstu.ui.audiotask;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebenstu.R;

/**
 * T is bounded by AudioTaskActivity so bind can write the activity's package-private view fields
 * directly.
 */
public class AudioTaskActivity$$ViewBinder<T extends AudioTaskActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Holds a view that gets both a field and a listener, so each id is looked up once and the
    // same View is used for the cast and for setOnClickListener.
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout,
    // and castView then checks the type. A layout change that drops or retypes one of these views
    // therefore fails here, at bind time.
    target.tvContent = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'"), R.id.tvContent, "field 'tvContent'");
    target.tvCorrectContent = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvCorrectContent, "field 'tvCorrectContent'"), R.id.tvCorrectContent, "field 'tvCorrectContent'");
    target.tvRecord = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvRecord, "field 'tvRecord'"), R.id.tvRecord, "field 'tvRecord'");
    view = (View) finder.findRequiredView(source, R.id.llRecord, "field 'llRecord' and method 'onClick'");
    target.llRecord = (LinearLayout) finder.castView(view, R.id.llRecord, "field 'llRecord'");
    // The debouncing listener drops a click that arrives before the previous click has been
    // processed on the main thread, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.llMy, "field 'llMy' and method 'onClick'");
    target.llMy = (LinearLayout) finder.castView(view, R.id.llMy, "field 'llMy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCurrentItem = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvCurrentItem, "field 'tvCurrentItem'"), R.id.tvCurrentItem, "field 'tvCurrentItem'");
    target.llScore = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llScore, "field 'llScore'"), R.id.llScore, "field 'llScore'");
    target.tvTotalScore = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvTotalScore, "field 'tvTotalScore'"), R.id.tvTotalScore, "field 'tvTotalScore'");
    target.tvScore1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvScore1, "field 'tvScore1'"), R.id.tvScore1, "field 'tvScore1'");
    target.tvScore2 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvScore2, "field 'tvScore2'"), R.id.tvScore2, "field 'tvScore2'");
    target.tvScore3 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvScore3, "field 'tvScore3'"), R.id.tvScore3, "field 'tvScore3'");
    // llPre, llNext, llUS and llUK only need a listener. No field is assigned for them, so the
    // activity cannot reach these views directly.
    view = (View) finder.findRequiredView(source, R.id.llPre, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.llNext, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.llUS, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.llUK, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared. The listeners set in bind stay on the views and still reference
    // target until the views themselves are released.
    target.tvContent = null;
    target.tvCorrectContent = null;
    target.tvRecord = null;
    target.llRecord = null;
    target.llMy = null;
    target.tvCurrentItem = null;
    target.llScore = null;
    target.tvTotalScore = null;
    target.tvScore1 = null;
    target.tvScore2 = null;
    target.tvScore3 = null;
  }
}
