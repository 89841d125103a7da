/*
 * Looks up the eight views of a question row and assigns them to
 * PaperErrorQuestionItemListAdapter.ViewHolder: the number label, the question and answer images,
 * the answer text, the analysis toggle, the paper name, the action label and the file placeholder.
 * unbind nulls them again. bind is reached through ButterKnife.bind in the ViewHolder constructor,
 * with the row View as the source.
 */
package com.renletix.aixuebenstu.adapter.paper;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class PaperErrorQuestionItemListAdapter$ViewHolder$$ViewBinder<T extends PaperErrorQuestionItemListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvNumber, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tvNumber, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.imgContent, "field 'imgContent'");
    target.imgContent = finder.castView(view, R.id.imgContent, "field 'imgContent'");
    view = finder.findRequiredView(source, R.id.imgResult, "field 'imgResult'");
    target.imgResult = finder.castView(view, R.id.imgResult, "field 'imgResult'");
    view = finder.findRequiredView(source, R.id.tvResult, "field 'tvResult'");
    target.tvResult = finder.castView(view, R.id.tvResult, "field 'tvResult'");
    view = finder.findRequiredView(source, R.id.tvAnalyze, "field 'tvAnalyze'");
    target.tvAnalyze = finder.castView(view, R.id.tvAnalyze, "field 'tvAnalyze'");
    view = finder.findRequiredView(source, R.id.tvPaperName, "field 'tvPaperName'");
    target.tvPaperName = finder.castView(view, R.id.tvPaperName, "field 'tvPaperName'");
    view = finder.findRequiredView(source, R.id.tvDo, "field 'tvDo'");
    target.tvDo = finder.castView(view, R.id.tvDo, "field 'tvDo'");
    view = finder.findRequiredView(source, R.id.tvFile, "field 'tvFile'");
    target.tvFile = finder.castView(view, R.id.tvFile, "field 'tvFile'");
  }

  @Override
  public void unbind(T target) {
    target.tvNumber = null;
    target.imgContent = null;
    target.imgResult = null;
    target.tvResult = null;
    target.tvAnalyze = null;
    target.tvPaperName = null;
    target.tvDo = null;
    target.tvFile = null;
  }
}
