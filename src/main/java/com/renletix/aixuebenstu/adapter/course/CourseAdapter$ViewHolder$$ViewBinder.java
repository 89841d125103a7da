/*
 * Copies the ten views of a CourseAdapter.ViewHolder out of an inflated course row into the
 * holder's fields, and nulls them on unbind. Each binding takes the same two steps: find the view
 * by id, then cast it to the field's type.
 */
package com.renletix.aixuebenstu.adapter.course;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public class CourseAdapter$ViewHolder$$ViewBinder<T extends CourseAdapter.ViewHolder>
    implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so the row layout must hold all ten ids or binding fails with a
   * message naming the field. The cast target comes from the field's type: for example, imgPhoto
   * becomes a RadiusImageView and llUp a LinearLayout.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgPhoto, "field 'imgPhoto'");
    target.imgPhoto = finder.castView(view, R.id.imgPhoto, "field 'imgPhoto'");
    view = finder.findRequiredView(source, R.id.tvCourseName, "field 'tvCourseName'");
    target.tvCourseName = finder.castView(view, R.id.tvCourseName, "field 'tvCourseName'");
    view = finder.findRequiredView(source, R.id.tvGradeName, "field 'tvGradeName'");
    target.tvGradeName = finder.castView(view, R.id.tvGradeName, "field 'tvGradeName'");
    view = finder.findRequiredView(source, R.id.tvSubjectName, "field 'tvSubjectName'");
    target.tvSubjectName = finder.castView(view, R.id.tvSubjectName, "field 'tvSubjectName'");
    view = finder.findRequiredView(source, R.id.tvIsShare, "field 'tvIsShare'");
    target.tvIsShare = finder.castView(view, R.id.tvIsShare, "field 'tvIsShare'");
    view = finder.findRequiredView(source, R.id.tvNodeName, "field 'tvNodeName'");
    target.tvNodeName = finder.castView(view, R.id.tvNodeName, "field 'tvNodeName'");
    view = finder.findRequiredView(source, R.id.tvUserName, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tvUserName, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.tvUpCount, "field 'tvUpCount'");
    target.tvUpCount = finder.castView(view, R.id.tvUpCount, "field 'tvUpCount'");
    view = finder.findRequiredView(source, R.id.imgUp, "field 'imgUp'");
    target.imgUp = finder.castView(view, R.id.imgUp, "field 'imgUp'");
    view = finder.findRequiredView(source, R.id.llUp, "field 'llUp'");
    target.llUp = finder.castView(view, R.id.llUp, "field 'llUp'");
  }

  /**
   * Nulls all ten fields so the holder stops keeping the row's views. Any use of a field after
   * this call sees null.
   */
  @Override public void unbind(T target) {
    target.imgPhoto = null;
    target.tvCourseName = null;
    target.tvGradeName = null;
    target.tvSubjectName = null;
    target.tvIsShare = null;
    target.tvNodeName = null;
    target.tvUserName = null;
    target.tvUpCount = null;
    target.imgUp = null;
    target.llUp = null;
  }
}
