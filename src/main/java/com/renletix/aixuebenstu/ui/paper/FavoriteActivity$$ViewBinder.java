/*
 * Connects a FavoriteActivity to its layout. bind finds seven views by id, casts them and stores
 * them on the target. It gives search, imgStartDate and imgEndDate debounced listeners that call
 * target.onClick, and unbind nulls only the seven fields.
 */
package com.renletix.aixuebenstu.ui.paper;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renletix.aixuebenstu.R;

public class FavoriteActivity$$ViewBinder<T extends FavoriteActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.etStartDate, "field 'etStartDate'");
    target.etStartDate = (EditText) finder.castView(view, R.id.etStartDate, "field 'etStartDate'");
    view = (View) finder.findRequiredView(source, R.id.etEndDate, "field 'etEndDate'");
    target.etEndDate = (EditText) finder.castView(view, R.id.etEndDate, "field 'etEndDate'");
    view = (View) finder.findRequiredView(source, R.id.etKey, "field 'etKey'");
    target.etKey = (EditText) finder.castView(view, R.id.etKey, "field 'etKey'");
    view = (View) finder.findRequiredView(source, R.id.search, "field 'search' and method 'onClick'");
    target.search = (ImageView) finder.castView(view, R.id.search, "field 'search'");
    // Each tap reaches target.onClick with the tapped view, and its id picks the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The view with id listView is stored in the field ptrlistView, so the id and the field name
    // differ.
    view = (View) finder.findRequiredView(source, R.id.listView, "field 'ptrlistView'");
    target.ptrlistView = (PullToRefreshListView) finder.castView(view, R.id.listView, "field 'ptrlistView'");
    view = (View) finder.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'");
    target.llEmpty = (LinearLayout) finder.castView(view, R.id.llEmpty, "field 'llEmpty'");
    view = (View) finder.findRequiredView(source, R.id.page_tv, "field 'pageTv'");
    target.pageTv = (TextView) finder.castView(view, R.id.page_tv, "field 'pageTv'");
    // The two date icons are looked up only to attach listeners. No field holds them, so unbind
    // has nothing to clear for them.
    view = (View) finder.findRequiredView(source, R.id.imgStartDate, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.imgEndDate, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.etStartDate = null;
    target.etEndDate = null;
    target.etKey = null;
    target.search = null;
    target.ptrlistView = null;
    target.llEmpty = null;
    target.pageTv = null;
  }
}
