/*
 * Binds StudentSpaceContentActivity's views by id: the add image and the list are looked up, cast
 * into the activity's fields, and clicks on the add image and the save layout both go to the
 * activity's single onClick through debouncing listeners.
 */
package com.renletix.aixuebenstu.ui.studentspace;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebenstu.R;

public class StudentSpaceContentActivity$$ViewBinder<T extends com.renletix.aixuebenstu.ui.studentspace.StudentSpaceContentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgAdd, "field 'imgAdd' and method 'onClick'");
    target.imgAdd = finder.castView(view, R.id.imgAdd, "field 'imgAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.listView = finder.castView(finder.findRequiredView(source, R.id.listview, "field 'listView'"), R.id.listview, "field 'listView'");
    // The save layout is looked up only to attach its click handler and is never stored in a
    // field, which is why unbind clears just the two fields.
    view = finder.findRequiredView(source, R.id.llSave, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.imgAdd = null;
    target.listView = null;
  }
}
