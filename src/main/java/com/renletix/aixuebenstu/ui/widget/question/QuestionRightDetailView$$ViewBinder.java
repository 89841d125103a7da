/*
 * Connects each bound field of QuestionRightDetailView to its view inside an inflated layout, and
 * disconnects it again. bind looks up every id in source through the ButterKnife finder, requires
 * it to be present and casts it to the field's declared type. unbind nulls the same eleven fields,
 * so the target stops referring to the views once the layout is released.
 */
package com.renletix.aixuebenstu.ui.widget.question;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.renletix.aixuebenstu.R;

public class QuestionRightDetailView$$ViewBinder<T extends QuestionRightDetailView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, since each view is stored in its field straight
        // away.
        View view;
        // findRequiredView fails when the id is absent from source. The description string names
        // the field in that error, so a layout missing a view is reported by field name.
        view = (View) finder.findRequiredView(source, R.id.tvNumber, "field 'tvNumber'");
        target.tvNumber = (TextView) finder.castView(view, R.id.tvNumber, "field 'tvNumber'");
        view = (View) finder.findRequiredView(source, R.id.llContent, "field 'llContent'");
        target.llContent = (LinearLayout) finder.castView(view, R.id.llContent, "field 'llContent'");
        view = (View) finder.findRequiredView(source, R.id.imgContent, "field 'imgContent'");
        // The cast must match the view class declared in the layout. imgContent and imgRightFile
        // are SubsamplingScaleImageView, while imgContentFile is a plain ImageView.
        target.imgContent = (SubsamplingScaleImageView) finder.castView(view, R.id.imgContent, "field 'imgContent'");
        view = (View) finder.findRequiredView(source, R.id.llContentFile, "field 'llContentFile'");
        target.llContentFile = (LinearLayout) finder.castView(view, R.id.llContentFile, "field 'llContentFile'");
        view = (View) finder.findRequiredView(source, R.id.imgContentFile, "field 'imgContentFile'");
        target.imgContentFile = (ImageView) finder.castView(view, R.id.imgContentFile, "field 'imgContentFile'");
        view = (View) finder.findRequiredView(source, R.id.llRight, "field 'llRight'");
        target.llRight = (LinearLayout) finder.castView(view, R.id.llRight, "field 'llRight'");
        view = (View) finder.findRequiredView(source, R.id.llRightResult, "field 'llRightResult'");
        target.llRightResult = (LinearLayout) finder.castView(view, R.id.llRightResult, "field 'llRightResult'");
        view = (View) finder.findRequiredView(source, R.id.tvRightResult, "field 'tvRightResult'");
        target.tvRightResult = (TextView) finder.castView(view, R.id.tvRightResult, "field 'tvRightResult'");
        view = (View) finder.findRequiredView(source, R.id.imgRightFile, "field 'imgRightFile'");
        target.imgRightFile = (SubsamplingScaleImageView) finder.castView(view, R.id.imgRightFile, "field 'imgRightFile'");
        view = (View) finder.findRequiredView(source, R.id.llRightResultFile, "field 'llRightResultFile'");
        target.llRightResultFile = (LinearLayout) finder.castView(view, R.id.llRightResultFile, "field 'llRightResultFile'");
        view = (View) finder.findRequiredView(source, R.id.tvRightFile, "field 'tvRightFile'");
        target.tvRightFile = (TextView) finder.castView(view, R.id.tvRightFile, "field 'tvRightFile'");
    }

    @Override
    public void unbind(T target) {
        target.tvNumber = null;
        target.llContent = null;
        target.imgContent = null;
        target.llContentFile = null;
        target.imgContentFile = null;
        target.llRight = null;
        target.llRightResult = null;
        target.tvRightResult = null;
        target.imgRightFile = null;
        target.llRightResultFile = null;
        target.tvRightFile = null;
    }
}
