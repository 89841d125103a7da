/*
 * Connects ScoreActivity's layout to the activity. bind looks up four views by id, casts them and
 * stores them in the target's fields. It also sends clicks on three more views (the class row, the
 * item row and the save button) to the target's single onClick, which branches on the view id.
 * unbind clears only the four field references.
 */
package com.renletix.aixuebenstu.ui.dept;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebenstu.R;

public class ScoreActivity$$ViewBinder<T extends ScoreActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required: the description string names the field or method in the error raised
   * when the id is missing from the layout. Each click goes through a DebouncingOnClickListener,
   * which drops rapid repeat clicks before they reach onClick.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.tvClassName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvClassName, "field 'tvClassName'"), R.id.tvClassName, "field 'tvClassName'");
    target.tvItemName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvItemName, "field 'tvItemName'"), R.id.tvItemName, "field 'tvItemName'");
    target.etScore = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.etScore, "field 'etScore'"), R.id.etScore, "field 'etScore'");
    target.etDescribe = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.etDescribe, "field 'etDescribe'"), R.id.etDescribe, "field 'etDescribe'");
    ((View) finder.findRequiredView(source, R.id.llClass, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View view) {
        target.onClick(view);
      }
    });
    ((View) finder.findRequiredView(source, R.id.llItem, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View view) {
        target.onClick(view);
      }
    });
    ((View) finder.findRequiredView(source, R.id.tvSave, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View view) {
        target.onClick(view);
      }
    });
  }

  /**
   * The click listeners stay attached to their views; only the stored view fields are released
   * here.
   */
  @Override public void unbind(T target) {
    target.tvClassName = null;
    target.tvItemName = null;
    target.etScore = null;
    target.etDescribe = null;
  }
}
