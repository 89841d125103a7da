/*
 * Connects the annotated view fields of OfflineQuestionMarkDetailView to the views of its inflated
 * layout, and later clears them. ButterKnife.bind(this, view) in the view's initView finds this
 * class by the target's class name plus the $$ViewBinder suffix. It then calls bind with the
 * inflated root as the source, and unbind is the reverse step. Every field name, resource id and
 * message string here must match the @Bind declarations in the target. Adding, removing or
 * renaming a bound field means updating both bind and unbind together.
 */
package com.renletix.aixuebenstu.ui.offline.paper.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

/**
 * The type parameter lets one binder serve the view and any subclass, because each assignment only
 * needs fields declared on OfflineQuestionMarkDetailView. Those fields are protected, and this
 * class sits in the same package, so it can write them.
 */
public class OfflineQuestionMarkDetailView$$ViewBinder<T extends OfflineQuestionMarkDetailView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws an exception naming the quoted field when the id is missing from
        // the layout. castView throws the same way when the found view is not of the field's type.
        // Because bind runs from the constructor via initView, a layout that drops or retypes any
        // of these nineteen ids makes creating the view fail instead of leaving a field null.
        target.tvNumber = finder.castView((View) finder.findRequiredView(source, R.id.tvNumber, "field 'tvNumber'"), R.id.tvNumber, "field 'tvNumber'");
        target.llContent = finder.castView((View) finder.findRequiredView(source, R.id.llContent, "field 'llContent'"), R.id.llContent, "field 'llContent'");
        target.imgContent = finder.castView((View) finder.findRequiredView(source, R.id.imgContent, "field 'imgContent'"), R.id.imgContent, "field 'imgContent'");
        target.llContentFile = finder.castView((View) finder.findRequiredView(source, R.id.llContentFile, "field 'llContentFile'"), R.id.llContentFile, "field 'llContentFile'");
        target.imgContentFile = finder.castView((View) finder.findRequiredView(source, R.id.imgContentFile, "field 'imgContentFile'"), R.id.imgContentFile, "field 'imgContentFile'");
        target.llResult = finder.castView((View) finder.findRequiredView(source, R.id.llResult, "field 'llResult'"), R.id.llResult, "field 'llResult'");
        target.tvResult = finder.castView((View) finder.findRequiredView(source, R.id.tvResult, "field 'tvResult'"), R.id.tvResult, "field 'tvResult'");
        target.latexResult = finder.castView((View) finder.findRequiredView(source, R.id.latexResult, "field 'latexResult'"), R.id.latexResult, "field 'latexResult'");
        target.llResultFile = finder.castView((View) finder.findRequiredView(source, R.id.llResultFile, "field 'llResultFile'"), R.id.llResultFile, "field 'llResultFile'");
        target.llAttachFile = finder.castView((View) finder.findRequiredView(source, R.id.llAttachFile, "field 'llAttachFile'"), R.id.llAttachFile, "field 'llAttachFile'");
        target.llAttachFileHeader = finder.castView((View) finder.findRequiredView(source, R.id.llAttachFileHeader, "field 'llAttachFileHeader'"), R.id.llAttachFileHeader, "field 'llAttachFileHeader'");
        target.llAttachFileContent = finder.castView((View) finder.findRequiredView(source, R.id.llAttachFileContent, "field 'llAttachFileContent'"), R.id.llAttachFileContent, "field 'llAttachFileContent'");
        target.llMark = finder.castView((View) finder.findRequiredView(source, R.id.llMark, "field 'llMark'"), R.id.llMark, "field 'llMark'");
        target.tvMark = finder.castView((View) finder.findRequiredView(source, R.id.tvMark, "field 'tvMark'"), R.id.tvMark, "field 'tvMark'");
        target.llMarkFile = finder.castView((View) finder.findRequiredView(source, R.id.llMarkFile, "field 'llMarkFile'"), R.id.llMarkFile, "field 'llMarkFile'");
        target.llMarkAttachFile = finder.castView((View) finder.findRequiredView(source, R.id.llMarkAttachFile, "field 'llMarkAttachFile'"), R.id.llMarkAttachFile, "field 'llMarkAttachFile'");
        target.llMarkAttachFileHeader = finder.castView((View) finder.findRequiredView(source, R.id.llMarkAttachFileHeader, "field 'llMarkAttachFileHeader'"), R.id.llMarkAttachFileHeader, "field 'llMarkAttachFileHeader'");
        target.llMarkAttachFileContent = finder.castView((View) finder.findRequiredView(source, R.id.llMarkAttachFileContent, "field 'llMarkAttachFileContent'"), R.id.llMarkAttachFileContent, "field 'llMarkAttachFileContent'");
        target.tvScore = finder.castView((View) finder.findRequiredView(source, R.id.tvScore, "field 'tvScore'"), R.id.tvScore, "field 'tvScore'");
    }

    /**
     * Sets all nineteen bound references back to null so the target stops holding its views. After
     * this call, any method of the target that touches a bound field would dereference null.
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
        target.llMark = null;
        target.tvMark = null;
        target.llMarkFile = null;
        target.llMarkAttachFile = null;
        target.llMarkAttachFileHeader = null;
        target.llMarkAttachFileContent = null;
        target.tvScore = null;
    }
}
