/*
 * Binds the redo-list activity's four view fields and releases them again. bind finds each
 * required view by id, casts it to the field's type and stores it on the target. The redo button
 * also gets a click listener that forwards to the activity's onClick. unbind nulls the same four
 * fields.
 */
package com.renletix.aixuebenstu.ui.lesson.exam;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebenstu.R;

public class LessonExamRedoListActivity$$ViewBinder<T extends LessonExamRedoListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.listView = finder.castView((View) finder.findRequiredView(source, R.id.listView, "field 'listView'"), R.id.listView, "field 'listView'");
    target.llEmpty = finder.castView((View) finder.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'"), R.id.llEmpty, "field 'llEmpty'");
    View view;
    view = finder.findRequiredView(source, R.id.btnRedo, "field 'btnRedo' and method 'onClick'");
    target.btnRedo = finder.castView(view, R.id.btnRedo, "field 'btnRedo'");
    // The debouncing listener drops further clicks that arrive right after one it has handled, so
    // a double tap starts a single redo.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtMsg = finder.castView((View) finder.findRequiredView(source, R.id.txtMsg, "field 'txtMsg'"), R.id.txtMsg, "field 'txtMsg'");
  }

  /**
   * Nulling the fields lets the views be collected after the activity is torn down.
   */
  @Override public void unbind(T target) {
    target.listView = null;
    target.llEmpty = null;
    target.btnRedo = null;
    target.txtMsg = null;
  }
}
