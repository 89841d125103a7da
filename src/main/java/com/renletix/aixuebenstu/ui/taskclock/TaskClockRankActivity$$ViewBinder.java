/*
 * Connects TaskClockRankActivity to its layout: bind looks up the list, the empty-state container,
 * the date label and the previous and next arrows by id, casts each and stores it on the activity,
 * and wires both arrows to the activity's onClick. unbind later clears the same five fields.
 */
package com.renletix.aixuebenstu.ui.taskclock;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebenstu.R;

public class TaskClockRankActivity$$ViewBinder<T extends TaskClockRankActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the inflated
    // view, so every id here must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = (ListView) finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'");
    target.llEmpty = (LinearLayout) finder.castView(view, R.id.llEmpty, "field 'llEmpty'");
    view = finder.findRequiredView(source, R.id.tvDate, "field 'tvDate'");
    target.tvDate = (TextView) finder.castView(view, R.id.tvDate, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.imgPre, "field 'imgPre' and method 'onClick'");
    target.imgPre = (ImageView) finder.castView(view, R.id.imgPre, "field 'imgPre'");
    // The debouncing listener ignores a repeat tap that arrives before the previous one is
    // handled, so a quick double tap on an arrow reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.imgNext, "field 'imgNext' and method 'onClick'");
    target.imgNext = (ImageView) finder.castView(view, R.id.imgNext, "field 'imgNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the view fields are cleared; the click listeners set in bind stay on the views.
    target.listView = null;
    target.llEmpty = null;
    target.tvDate = null;
    target.imgPre = null;
    target.imgNext = null;
  }
}
