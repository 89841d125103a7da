/*
 * Connects OfflinePictureFragment's annotated fields to the views in its layout through
 * ButterKnife and sends the picture button's clicks back to the fragment. bind looks up each id in
 * the given source, failing if the layout lacks one, and casts it to the field's type. unbind
 * clears the same six fields, so the fragment keeps no references to those views.
 */
package com.renletix.aixuebenstu.ui.offline.lesson.fregment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebenstu.R;

public class OfflinePictureFragment$$ViewBinder<T extends OfflinePictureFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.flContent = finder.castView((View) finder.findRequiredView(source, R.id.flContent, "field 'flContent'"), R.id.flContent, "field 'flContent'");
    target.llShow = finder.castView((View) finder.findRequiredView(source, R.id.llShow, "field 'llShow'"), R.id.llShow, "field 'llShow'");
    target.llPicture = finder.castView((View) finder.findRequiredView(source, R.id.llPicture, "field 'llPicture'"), R.id.llPicture, "field 'llPicture'");
    target.tagFlowShow = finder.castView((View) finder.findRequiredView(source, R.id.tagFlowShow, "field 'tagFlowShow'"), R.id.tagFlowShow, "field 'tagFlowShow'");
    target.tagFlow = finder.castView((View) finder.findRequiredView(source, R.id.tagFlow, "field 'tagFlow'"), R.id.tagFlow, "field 'tagFlow'");
    View view;
    // This is the only view that is both stored in a field and given a listener;
    // DebouncingOnClickListener drops rapid repeat clicks before it forwards to onClick.
    view = (View) finder.findRequiredView(source, R.id.btnPicture, "field 'btnPicture' and method 'onClick'");
    target.btnPicture = finder.castView(view, R.id.btnPicture, "field 'btnPicture'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.flContent = null;
    target.llShow = null;
    target.llPicture = null;
    target.tagFlowShow = null;
    target.tagFlow = null;
    target.btnPicture = null;
  }
}
