/*
 * Connects the answer-detail screen's view fields to the views in its inflated layout, then
 * detaches them again. bind looks up each of thirteen ids under the given source, casts each view
 * to the field's declared type and stores it on the target. unbind sets the same thirteen fields
 * back to null. bind must run after the layout exists, since every lookup is required.
 */
package com.renletix.aixuebenstu.ui.homework;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class HomeworkAnswerDetailActivity$$ViewBinder<T extends com.renletix.aixuebenstu.ui.homework.HomeworkAnswerDetailActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * Each pair of calls finds a view by id, then casts it to the field's type. The quoted field
   * name only describes the failure when a required view is absent or has the wrong type; in that
   * case ButterKnife throws rather than leaving the field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
      target.content = finder.castView(view, R.id.content, "field 'content'");
      view = finder.findRequiredView(source, R.id.tagFlow, "field 'tagFlow'");
      target.tagFlow = finder.castView(view, R.id.tagFlow, "field 'tagFlow'");
      view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
      target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
      view = finder.findRequiredView(source, R.id.etMarkContent, "field 'etMarkContent'");
      target.etMarkContent = finder.castView(view, R.id.etMarkContent, "field 'etMarkContent'");
      view = finder.findRequiredView(source, R.id.tfMarkFile, "field 'tfMarkFile'");
      target.tfMarkFile = finder.castView(view, R.id.tfMarkFile, "field 'tfMarkFile'");
      view = finder.findRequiredView(source, R.id.llMark, "field 'llMark'");
      target.llMark = finder.castView(view, R.id.llMark, "field 'llMark'");
      view = finder.findRequiredView(source, R.id.tvMarkTime, "field 'tvMarkTime'");
      target.tvMarkTime = finder.castView(view, R.id.tvMarkTime, "field 'tvMarkTime'");
      view = finder.findRequiredView(source, R.id.llMarkDetail, "field 'llMarkDetail'");
      target.llMarkDetail = finder.castView(view, R.id.llMarkDetail, "field 'llMarkDetail'");
      view = finder.findRequiredView(source, R.id.tvUnMark, "field 'tvUnMark'");
      target.tvUnMark = finder.castView(view, R.id.tvUnMark, "field 'tvUnMark'");
      view = finder.findRequiredView(source, R.id.tvBest, "field 'tvBest'");
      target.tvBest = finder.castView(view, R.id.tvBest, "field 'tvBest'");
      view = finder.findRequiredView(source, R.id.tvNeedRedo, "field 'tvNeedRedo'");
      target.tvNeedRedo = finder.castView(view, R.id.tvNeedRedo, "field 'tvNeedRedo'");
      view = finder.findRequiredView(source, R.id.tvFail, "field 'tvFail'");
      target.tvFail = finder.castView(view, R.id.tvFail, "field 'tvFail'");
      view = finder.findRequiredView(source, R.id.tvPass, "field 'tvPass'");
      target.tvPass = finder.castView(view, R.id.tvPass, "field 'tvPass'");
  }

  /**
   * Clearing every bound field lets the target drop its view references, so code that runs after
   * unbind must not read these fields.
   */
  @Override public void unbind(T target) {
    target.content = null;
    target.tagFlow = null;
    target.tvTime = null;
    target.etMarkContent = null;
    target.tfMarkFile = null;
    target.llMark = null;
    target.tvMarkTime = null;
    target.llMarkDetail = null;
    target.tvUnMark = null;
    target.tvBest = null;
    target.tvNeedRedo = null;
    target.tvFail = null;
    target.tvPass = null;
  }
}
