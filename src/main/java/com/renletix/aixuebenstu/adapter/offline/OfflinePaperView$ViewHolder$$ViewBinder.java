/*
 * Binds the nine view fields of the paper row holder to the views in a row layout, and clears them
 * again. bind finds each id in source through the finder, which rejects a missing view, and casts
 * it to the field's type. unbind returns all nine fields to null, so the holder stops referring to
 * the row.
 */
package com.renletix.aixuebenstu.adapter.offline;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class OfflinePaperView$ViewHolder$$ViewBinder<T extends OfflinePaperView.ViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    // Several ids differ from the field names: tvPapername fills paperName, and tvStartDate fills
    // startDate. The error messages use the field name, not the id.
    View view;
    view = finder.findRequiredView(source, R.id.tvPapername, "field 'paperName'");
    target.paperName = finder.castView(view, R.id.tvPapername, "field 'paperName'");
    view = finder.findRequiredView(source, R.id.tvType, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tvType, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.tvPaperScore, "field 'paperScore'");
    target.paperScore = finder.castView(view, R.id.tvPaperScore, "field 'paperScore'");
    view = finder.findRequiredView(source, R.id.tvPaperQuestion, "field 'paperQuestion'");
    target.paperQuestion = finder.castView(view, R.id.tvPaperQuestion, "field 'paperQuestion'");
    view = finder.findRequiredView(source, R.id.tvStartDate, "field 'startDate'");
    target.startDate = finder.castView(view, R.id.tvStartDate, "field 'startDate'");
    view = finder.findRequiredView(source, R.id.tvEndDate, "field 'endDate'");
    target.endDate = finder.castView(view, R.id.tvEndDate, "field 'endDate'");
    view = finder.findRequiredView(source, R.id.tvClear, "field 'tvClear'");
    target.tvClear = finder.castView(view, R.id.tvClear, "field 'tvClear'");
    view = finder.findRequiredView(source, R.id.tvSubject, "field 'tvSubject'");
    target.tvSubject = finder.castView(view, R.id.tvSubject, "field 'tvSubject'");
    view = finder.findRequiredView(source, R.id.tvLimit, "field 'tvLimit'");
    target.tvLimit = finder.castView(view, R.id.tvLimit, "field 'tvLimit'");
  }

  @Override
  public void unbind(T target) {

    // Nulling every field lets the row views be released. Any use after unbind sees null until the
    // holder is bound again.
    target.paperName = null;
    target.tvType = null;
    target.paperScore = null;
    target.paperQuestion = null;
    target.startDate = null;
    target.endDate = null;
    target.tvClear = null;
    target.tvSubject = null;
    target.tvLimit = null;
  }
}
