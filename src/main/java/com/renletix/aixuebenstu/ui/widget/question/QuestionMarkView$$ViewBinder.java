/*
 * Binds each of the marking view's widget fields to the view with the matching id under a given
 * root, and clears them again. `bind` looks up every required view in a fixed order, casts it to
 * the field's declared type and stores it on the target. `unbind` sets the same fields back to
 * null. `bind` has to run before the target touches any of these fields, and after `unbind` they
 * must not be used until the next `bind`.
 */
package com.renletix.aixuebenstu.ui.widget.question;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

/**
 * The type bound lets this binder write straight into the protected widget fields of
 * `QuestionMarkView` or of any subclass that reuses its layout ids.
 */
public class QuestionMarkView$$ViewBinder<T extends com.renletix.aixuebenstu.ui.widget.question.QuestionMarkView> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup searches `source` for the id. A missing view makes `findRequiredView` fail with
   * the quoted field name, so every id below must exist in the inflated layout. Subclasses with
   * another layout still need all of these ids.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The lookup and the cast are split into two steps. A view that exists but has the wrong
    // widget class then fails in `castView`, which names the field, instead of failing at the
    // assignment.
    view = finder.findRequiredView(source, R.id.tvNumber, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tvNumber, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.llContent, "field 'llContent'");
    target.llContent = finder.castView(view, R.id.llContent, "field 'llContent'");
    view = finder.findRequiredView(source, R.id.imgContent, "field 'imgContent'");
    target.imgContent = finder.castView(view, R.id.imgContent, "field 'imgContent'");
    view = finder.findRequiredView(source, R.id.llContentFile, "field 'llContentFile'");
    target.llContentFile = finder.castView(view, R.id.llContentFile, "field 'llContentFile'");
    view = finder.findRequiredView(source, R.id.imgContentFile, "field 'imgContentFile'");
    target.imgContentFile = finder.castView(view, R.id.imgContentFile, "field 'imgContentFile'");
    view = finder.findRequiredView(source, R.id.llResult, "field 'llResult'");
    target.llResult = finder.castView(view, R.id.llResult, "field 'llResult'");
    view = finder.findRequiredView(source, R.id.tvResult, "field 'tvResult'");
    target.tvResult = finder.castView(view, R.id.tvResult, "field 'tvResult'");
    view = finder.findRequiredView(source, R.id.latexResult, "field 'latexResult'");
    target.latexResult = finder.castView(view, R.id.latexResult, "field 'latexResult'");
    view = finder.findRequiredView(source, R.id.llResultFile, "field 'llResultFile'");
    target.llResultFile = finder.castView(view, R.id.llResultFile, "field 'llResultFile'");
    view = finder.findRequiredView(source, R.id.llAttachFile, "field 'llAttachFile'");
    target.llAttachFile = finder.castView(view, R.id.llAttachFile, "field 'llAttachFile'");
    view = finder.findRequiredView(source, R.id.llAttachFileHeader, "field 'llAttachFileHeader'");
    target.llAttachFileHeader = finder.castView(view, R.id.llAttachFileHeader, "field 'llAttachFileHeader'");
    view = finder.findRequiredView(source, R.id.llAttachFileContent, "field 'llAttachFileContent'");
    target.llAttachFileContent = finder.castView(view, R.id.llAttachFileContent, "field 'llAttachFileContent'");
    view = finder.findRequiredView(source, R.id.etMarkResult, "field 'etMarkResult'");
    target.etMarkResult = finder.castView(view, R.id.etMarkResult, "field 'etMarkResult'");
    view = finder.findRequiredView(source, R.id.llMarkAttachFile, "field 'llMarkAttachFile'");
    target.llMarkAttachFile = finder.castView(view, R.id.llMarkAttachFile, "field 'llMarkAttachFile'");
    view = finder.findRequiredView(source, R.id.btnMarkBrowser, "field 'btnMarkBrowser'");
    target.btnMarkBrowser = finder.castView(view, R.id.btnMarkBrowser, "field 'btnMarkBrowser'");
    view = finder.findRequiredView(source, R.id.btnMarkPicture, "field 'btnMarkPicture'");
    target.btnMarkPicture = finder.castView(view, R.id.btnMarkPicture, "field 'btnMarkPicture'");
    view = finder.findRequiredView(source, R.id.btnMarkSpeak, "field 'btnMarkSpeak'");
    target.btnMarkSpeak = finder.castView(view, R.id.btnMarkSpeak, "field 'btnMarkSpeak'");
    view = finder.findRequiredView(source, R.id.llScore, "field 'llScore'");
    target.llScore = finder.castView(view, R.id.llScore, "field 'llScore'");
    // `spinnerScore` is bound here even for question types that never fill it, so the layout must
    // always contain it.
    view = finder.findRequiredView(source, R.id.spinnerScore, "field 'spinnerScore'");
    target.spinnerScore = finder.castView(view, R.id.spinnerScore, "field 'spinnerScore'");
    view = finder.findRequiredView(source, R.id.tvScore, "field 'tvScore'");
    target.tvScore = finder.castView(view, R.id.tvScore, "field 'tvScore'");
  }

  /**
   * Nulls every field that `bind` set, one for one, so a detached target holds no references to
   * its old views. A field added to `bind` needs a matching line here.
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
    target.etMarkResult = null;
    target.llMarkAttachFile = null;
    target.btnMarkBrowser = null;
    target.btnMarkPicture = null;
    target.btnMarkSpeak = null;
    target.llScore = null;
    target.spinnerScore = null;
    target.tvScore = null;
  }
}
