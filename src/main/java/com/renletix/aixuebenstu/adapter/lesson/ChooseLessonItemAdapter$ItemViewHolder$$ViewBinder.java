/*
 * Wires the twelve views of a lesson-item row into a ChooseLessonItemAdapter.ItemViewHolder. These
 * include the root layout the adapter hides, the check box that shows the current choice and the
 * layout that receives selection taps. bind resolves each id in the source with findRequiredView
 * and casts it to the field's type, and unbind clears all twelve fields.
 */
package com.renletix.aixuebenstu.adapter.lesson;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class ChooseLessonItemAdapter$ItemViewHolder$$ViewBinder<T extends ChooseLessonItemAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails on the first id the layout lacks and names the field in the message, so
    // the item layout must contain all twelve ids.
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
    view = finder.findRequiredView(source, R.id.imgType, "field 'imgType'");
    target.imgType = finder.castView(view, R.id.imgType, "field 'imgType'");
    view = finder.findRequiredView(source, R.id.tvType, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tvType, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.tvDescribe, "field 'tvDescribe'");
    target.tvDescribe = finder.castView(view, R.id.tvDescribe, "field 'tvDescribe'");
    view = finder.findRequiredView(source, R.id.tvNumber, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tvNumber, "field 'tvNumber'");
    // vSpace is declared as a plain View, so the found view is assigned directly without a cast.
    view = finder.findRequiredView(source, R.id.vSpace, "field 'vSpace'");
    target.vSpace = view;
    view = finder.findRequiredView(source, R.id.cbCheck, "field 'cbCheck'");
    target.cbCheck = finder.castView(view, R.id.cbCheck, "field 'cbCheck'");
    view = finder.findRequiredView(source, R.id.llSelect, "field 'llSelect'");
    target.llSelect = finder.castView(view, R.id.llSelect, "field 'llSelect'");
  }

  /**
   * Every field set in bind is nulled here, so any field added to bind needs a matching line.
   */
  @Override public void unbind(T target) {
    target.llRoot = null;
    target.imgIcon = null;
    target.tvNodeName = null;
    target.imgLock = null;
    target.imgMust = null;
    target.imgType = null;
    target.tvType = null;
    target.tvDescribe = null;
    target.tvNumber = null;
    target.vSpace = null;
    target.cbCheck = null;
    target.llSelect = null;
  }
}
