/*
 * Connects the add-item screen's layout to its activity. bind looks up five required views by id
 * and casts each into the matching field on the target. It also routes clicks on the type row, the
 * time row and the save button to the target's single onClick, which tells them apart by view id.
 * The quoted description names the member in the error that findRequiredView raises when an id is
 * absent from the layout. unbind nulls the five fields so the activity stops referencing them.
 */
package com.renletix.aixuebenstu.ui.lostitem;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebenstu.R;

public class LostItemAddActivity$$ViewBinder<T extends LostItemAddActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvTypeName, "field 'tvTypeName'");
    target.tvTypeName = finder.castView(view, R.id.tvTypeName, "field 'tvTypeName'");
    view = finder.findRequiredView(source, R.id.etName, "field 'etName'");
    target.etName = finder.castView(view, R.id.etName, "field 'etName'");
    view = finder.findRequiredView(source, R.id.etTime, "field 'etTime'");
    target.etTime = finder.castView(view, R.id.etTime, "field 'etTime'");
    view = finder.findRequiredView(source, R.id.etPlace, "field 'etPlace'");
    target.etPlace = finder.castView(view, R.id.etPlace, "field 'etPlace'");
    view = finder.findRequiredView(source, R.id.etRemark, "field 'etRemark'");
    target.etRemark = finder.castView(view, R.id.etRemark, "field 'etRemark'");
    view = finder.findRequiredView(source, R.id.llType, "method 'onClick'");
    // A DebouncingOnClickListener ignores a second tap that arrives before the first has been
    // handled, so a quick double tap fires onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llTime, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvSave, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the view fields are cleared here; the click listeners set in bind stay on their views.
   */
  @Override
  public void unbind(T target) {
    target.tvTypeName = null;
    target.etName = null;
    target.etTime = null;
    target.etPlace = null;
    target.etRemark = null;
  }
}
