/*
 * Connects the wrong-question list screen's layout to its fields once the screen is inflated, and
 * detaches them afterwards. bind looks up five required views by id, casts each into the matching
 * field of the target, and routes taps on the error button to the target's onClick; unbind clears
 * those fields.
 */
package com.renletix.aixuebenstu.ui.paperoffline;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebenstu.R;

public class PaperOfflineQuestionListActivity$$ViewBinder<T extends PaperOfflineQuestionListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the quoted field, when the id is absent, so a layout change
    // shows up at bind time rather than as a later null.
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.txtMsg, "field 'tvMsg'");
    target.tvMsg = finder.castView(view, R.id.txtMsg, "field 'tvMsg'");
    view = finder.findRequiredView(source, R.id.llDescribe, "field 'llDescribe'");
    target.llDescribe = finder.castView(view, R.id.llDescribe, "field 'llDescribe'");
    view = finder.findRequiredView(source, R.id.tvDescribe, "field 'tvDescribe'");
    target.tvDescribe = finder.castView(view, R.id.tvDescribe, "field 'tvDescribe'");
    view = finder.findRequiredView(source, R.id.llFile, "field 'llFile'");
    target.llFile = finder.castView(view, R.id.llFile, "field 'llFile'");
    view = finder.findRequiredView(source, R.id.btnError, "method 'onClick'");
    // The debouncing listener drops a click that follows another too quickly, so a double tap
    // opens the picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only view fields are cleared; the button's listener set in bind stays on the view.
    target.listview = null;
    target.tvMsg = null;
    target.llDescribe = null;
    target.tvDescribe = null;
    target.llFile = null;
  }
}
