/*
 * Attaches the four views of OfflineResourceFragment by resource id and detaches them again; bind
 * has to run before the fragment touches those fields.
 */
package com.renletix.aixuebenstu.ui.offline.lesson.fregment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.github.barteksc.pdfviewer.PDFView;
import com.renletix.aixuebenstu.R;

public class OfflineResourceFragment$$ViewBinder<T extends OfflineResourceFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up in source by id and cast to the field's type; findRequiredView fails
   * with the quoted field name when an id is missing.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.pdfview = finder.castView((View) finder.findRequiredView(source, R.id.pdfview, "field 'pdfview'"), R.id.pdfview, "field 'pdfview'");
    target.llFile = finder.castView((View) finder.findRequiredView(source, R.id.llFile, "field 'llFile'"), R.id.llFile, "field 'llFile'");
    target.ivImg = finder.castView((View) finder.findRequiredView(source, R.id.ivImg, "field 'ivImg'"), R.id.ivImg, "field 'ivImg'");
    target.ivFile = finder.castView((View) finder.findRequiredView(source, R.id.ivFile, "field 'ivFile'"), R.id.ivFile, "field 'ivFile'");
  }

  /**
   * Nulls every bound field so the fragment keeps no view references after unbinding.
   */
  @Override public void unbind(T target) {
    target.pdfview = null;
    target.llFile = null;
    target.ivImg = null;
    target.ivFile = null;
  }
}
