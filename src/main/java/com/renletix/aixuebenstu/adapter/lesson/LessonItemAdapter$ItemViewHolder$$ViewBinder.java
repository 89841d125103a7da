/*
 * Finds the eleven views of a lesson item row by id and assigns them to
 * LessonItemAdapter.ItemViewHolder. These are the root layout, icon, name, lock, must-do marker,
 * type badge layout with its icon and text, description, spacer and order number. unbind then sets
 * every one of them to null. Every id must be present in lesson_item_list_item, or
 * findRequiredView fails. Each view except the spacer is cast to its field's declared type, so a
 * mismatch between the layout and the holder makes castView fail.
 */
package com.renletix.aixuebenstu.adapter.lesson;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class LessonItemAdapter$ItemViewHolder$$ViewBinder<T extends LessonItemAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.llRoot, "field 'llRoot'");
    target.llRoot = finder.castView(view, R.id.llRoot, "field 'llRoot'");
    view = finder.findRequiredView(source, R.id.imgIcon, "field 'imgIcon'");
    target.imgIcon = finder.castView(view, R.id.imgIcon, "field 'imgIcon'");
    view = finder.findRequiredView(source, R.id.tvNodeName, "field 'tvNodeName'");
    target.tvNodeName = finder.castView(view, R.id.tvNodeName, "field 'tvNodeName'");
    view = finder.findRequiredView(source, R.id.imgLock, "field 'imgLock'");
    target.imgLock = finder.castView(view, R.id.imgLock, "field 'imgLock'");
    view = finder.findRequiredView(source, R.id.imgMust, "field 'imgMust'");
    target.imgMust = finder.castView(view, R.id.imgMust, "field 'imgMust'");
    // The field is named llType, but it is bound to the layout id llItemType; a rename must keep
    // both sides in step.
    view = finder.findRequiredView(source, R.id.llItemType, "field 'llType'");
    target.llType = finder.castView(view, R.id.llItemType, "field 'llType'");
    view = finder.findRequiredView(source, R.id.imgType, "field 'imgType'");
    target.imgType = finder.castView(view, R.id.imgType, "field 'imgType'");
    view = finder.findRequiredView(source, R.id.tvType, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tvType, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.tvDescribe, "field 'tvDescribe'");
    target.tvDescribe = finder.castView(view, R.id.tvDescribe, "field 'tvDescribe'");
    // vSpace is declared as a plain View, so it is assigned without a cast.
    view = finder.findRequiredView(source, R.id.vSpace, "field 'vSpace'");
    target.vSpace = view;
    view = finder.findRequiredView(source, R.id.tvNumber, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tvNumber, "field 'tvNumber'");
  }

  /**
   * Clears all eleven references in the same order they were bound.
   */
  @Override public void unbind(T target) {
    target.llRoot = null;
    target.imgIcon = null;
    target.tvNodeName = null;
    target.imgLock = null;
    target.imgMust = null;
    target.llType = null;
    target.imgType = null;
    target.tvType = null;
    target.tvDescribe = null;
    target.vSpace = null;
    target.tvNumber = null;
  }
}
