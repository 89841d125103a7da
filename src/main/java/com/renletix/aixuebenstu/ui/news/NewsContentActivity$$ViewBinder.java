/*
 * Connects NewsContentActivity's add icon and list view to its fields through ButterKnife. It
 * routes taps on the add icon and on the save area to the activity's single onClick, which tells
 * them apart by view id. unbind clears only the two fields, because the save area is not held in a
 * field.
 */
package com.renletix.aixuebenstu.ui.news;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebenstu.R;

public class NewsContentActivity$$ViewBinder<T extends NewsContentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgAdd, "field 'imgAdd' and method 'onClick'");
    target.imgAdd = finder.castView(view, R.id.imgAdd, "field 'imgAdd'");
    // The debouncing listener drops a second tap that arrives in quick succession, so a double tap
    // does not open two menus or save twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.listview, "field 'listView'");
    view = finder.findRequiredView(source, R.id.llSave, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.imgAdd = null;
    target.listView = null;
  }
}
