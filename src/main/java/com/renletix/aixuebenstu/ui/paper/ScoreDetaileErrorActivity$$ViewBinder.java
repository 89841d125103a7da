/*
 * Wires each of ScoreDetaileErrorActivity's twenty view fields to the view with the matching ID,
 * and clears them all again. bind walks the fields in a fixed sequence. It looks each view up in
 * source, casts it to the field's declared type and stores it on the target. unbind sets the same
 * twenty fields back to null. The two methods have to be kept in step: a field added to bind but
 * not to unbind keeps its view reference after unbinding.
 */
package com.renletix.aixuebenstu.ui.paper;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

/**
 * The type parameter lets this binder serve ScoreDetaileErrorActivity or any subclass of it,
 * writing to the package-visible fields that class declares.
 */
public class ScoreDetaileErrorActivity$$ViewBinder<T extends ScoreDetaileErrorActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each value only matters between a find and the
    // matching cast.
    View view;
    // findRequiredView fails instead of returning null when the ID is absent from source, and the
    // quoted text names the field in that error, so every one of these views must exist in the
    // layout.
    view = finder.findRequiredView(source, R.id.scoreinfo, "field 'scoreinfo'");
    // castView takes its target type from the field, so a TextView field bound to a view of
    // another class fails here rather than later.
    target.scoreinfo = finder.castView(view, R.id.scoreinfo, "field 'scoreinfo'");
    view = finder.findRequiredView(source, R.id.txtview, "field 'txtView'");
    target.txtView = finder.castView(view, R.id.txtview, "field 'txtView'");
    view = finder.findRequiredView(source, R.id.gridView, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.gridView, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.txtview1, "field 'txtView1'");
    target.txtView1 = finder.castView(view, R.id.txtview1, "field 'txtView1'");
    view = finder.findRequiredView(source, R.id.gridView1, "field 'gridView1'");
    target.gridView1 = finder.castView(view, R.id.gridView1, "field 'gridView1'");
    view = finder.findRequiredView(source, R.id.txtview2, "field 'txtView2'");
    target.txtView2 = finder.castView(view, R.id.txtview2, "field 'txtView2'");
    view = finder.findRequiredView(source, R.id.gridView2, "field 'gridView2'");
    target.gridView2 = finder.castView(view, R.id.gridView2, "field 'gridView2'");
    view = finder.findRequiredView(source, R.id.txtview3, "field 'txtView3'");
    target.txtView3 = finder.castView(view, R.id.txtview3, "field 'txtView3'");
    view = finder.findRequiredView(source, R.id.gridView3, "field 'gridView3'");
    target.gridView3 = finder.castView(view, R.id.gridView3, "field 'gridView3'");
    view = finder.findRequiredView(source, R.id.txtview4, "field 'txtView4'");
    target.txtView4 = finder.castView(view, R.id.txtview4, "field 'txtView4'");
    view = finder.findRequiredView(source, R.id.gridView4, "field 'gridView4'");
    target.gridView4 = finder.castView(view, R.id.gridView4, "field 'gridView4'");
    // The two layouts that the tab switches between are bound after the grids and their labels.
    view = finder.findRequiredView(source, R.id.lineItem, "field 'lineItem'");
    target.lineItem = finder.castView(view, R.id.lineItem, "field 'lineItem'");
    view = finder.findRequiredView(source, R.id.lineType, "field 'lineType'");
    target.lineType = finder.castView(view, R.id.lineType, "field 'lineType'");
    view = finder.findRequiredView(source, R.id.llItem1, "field 'llItem1'");
    target.llItem1 = finder.castView(view, R.id.llItem1, "field 'llItem1'");
    view = finder.findRequiredView(source, R.id.llItem2, "field 'llItem2'");
    target.llItem2 = finder.castView(view, R.id.llItem2, "field 'llItem2'");
    view = finder.findRequiredView(source, R.id.llItem3, "field 'llItem3'");
    target.llItem3 = finder.castView(view, R.id.llItem3, "field 'llItem3'");
    view = finder.findRequiredView(source, R.id.llItem4, "field 'llItem4'");
    target.llItem4 = finder.castView(view, R.id.llItem4, "field 'llItem4'");
    view = finder.findRequiredView(source, R.id.llScoreColor, "field 'llScoreColor'");
    target.llScoreColor = finder.castView(view, R.id.llScoreColor, "field 'llScoreColor'");
    view = finder.findRequiredView(source, R.id.llInfo, "field 'llInfo'");
    target.llInfo = finder.castView(view, R.id.llInfo, "field 'llInfo'");
    view = finder.findRequiredView(source, R.id.llTab, "field 'llTab'");
    target.llTab = finder.castView(view, R.id.llTab, "field 'llTab'");
  }

  /**
   * Dropping the references lets the views be collected even while the target object lives on.
   */
  @Override
  public void unbind(T target) {
    target.scoreinfo = null;
    target.txtView = null;
    target.gridView = null;
    target.txtView1 = null;
    target.gridView1 = null;
    target.txtView2 = null;
    target.gridView2 = null;
    target.txtView3 = null;
    target.gridView3 = null;
    target.txtView4 = null;
    target.gridView4 = null;
    target.lineItem = null;
    target.lineType = null;
    target.llItem1 = null;
    target.llItem2 = null;
    target.llItem3 = null;
    target.llItem4 = null;
    target.llScoreColor = null;
    target.llInfo = null;
    target.llTab = null;
  }
}
