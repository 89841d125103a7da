/*
 * Binds the views of AssociationListActivity by id into its fields and hooks the search button to
 * its onClick; unbind clears those field references again. Each lookup goes through
 * findRequiredView, so a layout lacking one of these ids fails at bind time rather than leaving a
 * null field.
 */
package com.renletix.aixuebenstu.ui.association;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebenstu.R;

public class AssociationListActivity$$ViewBinder<T extends AssociationListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.etKey, "field 'etKey'");
    target.etKey = finder.castView(view, R.id.etKey, "field 'etKey'");
    view = finder.findRequiredView(source, R.id.listView, "field 'ptrlistView'");
    target.ptrlistView = finder.castView(view, R.id.listView, "field 'ptrlistView'");
    view = finder.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'");
    target.llEmpty = finder.castView(view, R.id.llEmpty, "field 'llEmpty'");
    view = finder.findRequiredView(source, R.id.page_tv, "field 'pageTv'");
    target.pageTv = finder.castView(view, R.id.page_tv, "field 'pageTv'");
    view = finder.findRequiredView(source, R.id.search, "method 'onClick'");
    // DebouncingOnClickListener drops clicks that come in quick succession, so one tap on search
    // starts one reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.etKey = null;
    target.ptrlistView = null;
    target.llEmpty = null;
    target.pageTv = null;
  }
}
