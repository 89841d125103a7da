/*
 * Connects SuggestionActivity to its layout. bind fetches the content editor, the image label and
 * the grid by id into the target's fields. It also sets debounced click listeners on tvImage and
 * llSave, which both forward to target.onClick, where they are told apart by view id. llSave gets
 * only a listener and no field, so unbind clears just the three stored fields.
 */
package com.renletix.aixuebenstu.ui.user;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebenstu.R;

public class SuggestionActivity$$ViewBinder<T extends SuggestionActivity>
        implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.mleReplyContent, "field 'mleReplyContent'");
    target.mleReplyContent = finder.castView(view, R.id.mleReplyContent, "field 'mleReplyContent'");
    view = finder.findRequiredView(source, R.id.tvImage, "field 'tvImage' and method 'onClick'");
    target.tvImage = finder.castView(view, R.id.tvImage, "field 'tvImage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.gridView, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.gridView, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.llSave, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mleReplyContent = null;
    target.tvImage = null;
    target.gridView = null;
  }
}
