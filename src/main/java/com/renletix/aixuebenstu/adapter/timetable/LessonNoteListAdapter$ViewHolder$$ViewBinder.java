/*
 * Connects a LessonNoteListAdapter row holder to its row views. bind looks up nine views by
 * resource id in source through the ButterKnife finder, casts each one to the field's declared
 * type and stores it on the holder. unbind clears the same nine fields.
 */
package com.renletix.aixuebenstu.adapter.timetable;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class LessonNoteListAdapter$ViewHolder$$ViewBinder<T extends LessonNoteListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field description when an id is absent from source, and
   * castView fails the same way when the view has the wrong type, so the row layout must contain
   * all nine ids with matching widget types.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvLessonName, "field 'tvLessonName'");
    target.tvLessonName = (TextView) finder.castView(view, R.id.tvLessonName, "field 'tvLessonName'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvCheck, "field 'tvCheck'");
    target.tvCheck = (TextView) finder.castView(view, R.id.tvCheck, "field 'tvCheck'");
    view = finder.findRequiredView(source, R.id.tvBest, "field 'tvBest'");
    target.tvBest = (TextView) finder.castView(view, R.id.tvBest, "field 'tvBest'");
    view = finder.findRequiredView(source, R.id.tagFlow1, "field 'tagFlow1'");
    target.tagFlow1 = (TagFlowLayout) finder.castView(view, R.id.tagFlow1, "field 'tagFlow1'");
    view = finder.findRequiredView(source, R.id.btnDel, "field 'btnDel'");
    target.btnDel = (Button) finder.castView(view, R.id.btnDel, "field 'btnDel'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = (TextView) finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.btnDownload, "field 'btnDownload'");
    target.btnDownload = (Button) finder.castView(view, R.id.btnDownload, "field 'btnDownload'");
    view = finder.findRequiredView(source, R.id.btnClearDownload, "field 'btnClearDownload'");
    target.btnClearDownload = (Button) finder.castView(view, R.id.btnClearDownload, "field 'btnClearDownload'");
  }

  /**
   * Drops every view reference so the holder stops pointing at the row's views; the fields stay
   * null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.tvLessonName = null;
    target.tvTitle = null;
    target.tvCheck = null;
    target.tvBest = null;
    target.tagFlow1 = null;
    target.btnDel = null;
    target.tvTime = null;
    target.btnDownload = null;
    target.btnClearDownload = null;
  }
}
