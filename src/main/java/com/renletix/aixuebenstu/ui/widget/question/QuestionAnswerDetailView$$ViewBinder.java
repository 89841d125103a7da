/*
 * Connects the answer-detail widget's twelve views to its fields. bind finds each id in the
 * inflated layout, casts it to the field's type (text views, layouts, a zoomable image, a plain
 * image and a LaTeX view) and assigns it; unbind clears the same twelve fields. Because each
 * lookup uses findRequiredView, the widget_question_answer_detail layout must contain every id, or
 * binding fails with the quoted field name.
 */
package com.renletix.aixuebenstu.ui.widget.question;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.renletix.aixuebenstu.R;

import ru.noties.jlatexmath.JLatexMathView;

public class QuestionAnswerDetailView$$ViewBinder<T extends QuestionAnswerDetailView> implements ButterKnife.ViewBinder<T> {
    /**
     * The cast checks each view's runtime type, so an id pointing at a different view class fails
     * here rather than later in setAnswer or setAttachFiles.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // tvNumber receives the question number with a trailing dot.
        view = finder.findRequiredView(source, R.id.tvNumber, "field 'tvNumber'");
        target.tvNumber = (TextView) finder.castView(view, R.id.tvNumber, "field 'tvNumber'");
        view = finder.findRequiredView(source, R.id.llContent, "field 'llContent'");
        target.llContent = (LinearLayout) finder.castView(view, R.id.llContent, "field 'llContent'");
        view = finder.findRequiredView(source, R.id.imgContent, "field 'imgContent'");
        target.imgContent = (SubsamplingScaleImageView) finder.castView(view, R.id.imgContent, "field 'imgContent'");
        view = finder.findRequiredView(source, R.id.llContentFile, "field 'llContentFile'");
        target.llContentFile = (LinearLayout) finder.castView(view, R.id.llContentFile, "field 'llContentFile'");
        view = finder.findRequiredView(source, R.id.imgContentFile, "field 'imgContentFile'");
        target.imgContentFile = (ImageView) finder.castView(view, R.id.imgContentFile, "field 'imgContentFile'");
        view = finder.findRequiredView(source, R.id.llResult, "field 'llResult'");
        target.llResult = (LinearLayout) finder.castView(view, R.id.llResult, "field 'llResult'");
        view = finder.findRequiredView(source, R.id.tvResult, "field 'tvResult'");
        target.tvResult = (TextView) finder.castView(view, R.id.tvResult, "field 'tvResult'");
        // latexResult must be a JLatexMathView because setAnswer passes it to JLatexMathViewUtil
        // for formula answers.
        view = finder.findRequiredView(source, R.id.latexResult, "field 'latexResult'");
        target.latexResult = (JLatexMathView) finder.castView(view, R.id.latexResult, "field 'latexResult'");
        view = finder.findRequiredView(source, R.id.llResultFile, "field 'llResultFile'");
        target.llResultFile = (LinearLayout) finder.castView(view, R.id.llResultFile, "field 'llResultFile'");
        // The attachment wrapper, the tab header and the content pane are bound separately because
        // setAttachFiles shows the header under a different condition than the other two.
        view = finder.findRequiredView(source, R.id.llAttachFile, "field 'llAttachFile'");
        target.llAttachFile = (LinearLayout) finder.castView(view, R.id.llAttachFile, "field 'llAttachFile'");
        view = finder.findRequiredView(source, R.id.llAttachFileHeader, "field 'llAttachFileHeader'");
        target.llAttachFileHeader = (LinearLayout) finder.castView(view, R.id.llAttachFileHeader, "field 'llAttachFileHeader'");
        view = finder.findRequiredView(source, R.id.llAttachFileContent, "field 'llAttachFileContent'");
        target.llAttachFileContent = (LinearLayout) finder.castView(view, R.id.llAttachFileContent, "field 'llAttachFileContent'");
    }

    /**
     * Nulls every field bound above; the widget must not touch its views after this.
     */
    @Override
    public void unbind(T target) {
        target.tvNumber = null;
        target.llContent = null;
        target.imgContent = null;
        target.llContentFile = null;
        target.imgContentFile = null;
        target.llResult = null;
        target.tvResult = null;
        target.latexResult = null;
        target.llResultFile = null;
        target.llAttachFile = null;
        target.llAttachFileHeader = null;
        target.llAttachFileContent = null;
    }
}
