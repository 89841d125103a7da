/*
 * Binds the twelve views that a TestQuestionAdapter row uses onto its ViewHolder fields. bind
 * looks up each id in the source with findRequiredView, which fails and names the quoted field if
 * that view is missing, then casts it to the declared TextView, ImageView or LinearLayout type.
 * unbind nulls the same twelve fields so the holder no longer keeps the views.
 */
package com.renletix.aixuebenstu.adapter.paper;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class TestQuestionAdapter$ViewHolder$$ViewBinder<T extends TestQuestionAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Fields are assigned in order; a layout in which an id exists but holds a different view
     * class makes castView fail for that field.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        // The holder fields are package-private, so they can be assigned here directly rather than
        // through setters.
        target.tvErrorCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvErrorCount, "field 'tvErrorCount'"), R.id.tvErrorCount, "field 'tvErrorCount'");
        target.imgContent = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.imgContent, "field 'imgContent'"), R.id.imgContent, "field 'imgContent'");
        target.llAnalyze = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llAnalyze, "field 'llAnalyze'"), R.id.llAnalyze, "field 'llAnalyze'");
        target.llResult = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llResult, "field 'llResult'"), R.id.llResult, "field 'llResult'");
        target.tvResult = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvResult, "field 'tvResult'"), R.id.tvResult, "field 'tvResult'");
        target.imgResultFile = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.imgResultFile, "field 'imgResultFile'"), R.id.imgResultFile, "field 'imgResultFile'");
        target.tvAnalyze = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvAnalyze, "field 'tvAnalyze'"), R.id.tvAnalyze, "field 'tvAnalyze'");
        target.llResultFile = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llResultFile, "field 'llResultFile'"), R.id.llResultFile, "field 'llResultFile'");
        target.tvResultFile = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvResultFile, "field 'tvResultFile'"), R.id.tvResultFile, "field 'tvResultFile'");
        target.llContentFile = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llContentFile, "field 'llContentFile'"), R.id.llContentFile, "field 'llContentFile'");
        target.tvContentFile = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvContentFile, "field 'tvContentFile'"), R.id.tvContentFile, "field 'tvContentFile'");
        // llError is the row area whose click opens the question detail screen in the adapter.
        target.llError = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llError, "field 'llError'"), R.id.llError, "field 'llError'");
    }

    /**
     * Each field set in bind is cleared here, so any binding added above needs a matching null
     * line.
     */
    @Override
    public void unbind(T target) {
        target.tvErrorCount = null;
        target.imgContent = null;
        target.llAnalyze = null;
        target.llResult = null;
        target.tvResult = null;
        target.imgResultFile = null;
        target.tvAnalyze = null;
        target.llResultFile = null;
        target.tvResultFile = null;
        target.llContentFile = null;
        target.tvContentFile = null;
        target.llError = null;
    }
}
