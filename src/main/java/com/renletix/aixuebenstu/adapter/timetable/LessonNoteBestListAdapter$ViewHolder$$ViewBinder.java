/*
 * Connects the lesson note row holder's fields to the views of a row: three TextViews, a
 * TagFlowLayout and two Buttons, each found by id and cast to the field's type. unbind nulls all
 * six fields.
 */
package com.renletix.aixuebenstu.adapter.timetable;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class LessonNoteBestListAdapter$ViewHolder$$ViewBinder<T extends LessonNoteBestListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error naming the field when the id is missing under source, and
   * castView fails the same way when the view has another type. The layout must therefore use
   * these types at these ids.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.tvBest = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvBest, "field 'tvBest'"), R.id.tvBest, "field 'tvBest'");
    target.tagFlow1 = (TagFlowLayout) finder.castView((View) finder.findRequiredView(source, R.id.tagFlow1, "field 'tagFlow1'"), R.id.tagFlow1, "field 'tagFlow1'");
    target.tvTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'"), R.id.tvTime, "field 'tvTime'");
    target.tvUserName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvUserName, "field 'tvUserName'"), R.id.tvUserName, "field 'tvUserName'");
    target.btnDownload = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btnDownload, "field 'btnDownload'"), R.id.btnDownload, "field 'btnDownload'");
    target.btnClearDownload = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btnClearDownload, "field 'btnClearDownload'"), R.id.btnClearDownload, "field 'btnClearDownload'");
  }

  @Override public void unbind(T target) {
    target.tvBest = null;
    target.tagFlow1 = null;
    target.tvTime = null;
    target.tvUserName = null;
    target.btnDownload = null;
    target.btnClearDownload = null;
  }
}
