/*
 * Binds the eight widget fields of a QuestionView to views looked up by id, and unbind nulls those
 * fields again. The fields are the texts, the answer editor, the attachment tag flow, three
 * attachment buttons and their container. Binding happens in QuestionView.initView, before
 * initListener attaches click handlers that rely on these fields.
 */
package com.renletix.aixuebenstu.ui.widget.lesson;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class QuestionView$$ViewBinder<T extends QuestionView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvNumber, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tvNumber, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    // QuestionView declares this field as MultiLineEditText, so castView fails unless the
    // etContent id belongs to a view of that type.
    view = finder.findRequiredView(source, R.id.etContent, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.etContent, "field 'etContent'");
    view = finder.findRequiredView(source, R.id.tagFlow, "field 'tagFlow'");
    target.tagFlow = finder.castView(view, R.id.tagFlow, "field 'tagFlow'");
    view = finder.findRequiredView(source, R.id.btnPicture, "field 'btnPicture'");
    target.btnPicture = finder.castView(view, R.id.btnPicture, "field 'btnPicture'");
    view = finder.findRequiredView(source, R.id.btnVoice, "field 'btnVoice'");
    target.btnVoice = finder.castView(view, R.id.btnVoice, "field 'btnVoice'");
    view = finder.findRequiredView(source, R.id.btnVideo, "field 'btnVideo'");
    target.btnVideo = finder.castView(view, R.id.btnVideo, "field 'btnVideo'");
    view = finder.findRequiredView(source, R.id.llBtn, "field 'llBtn'");
    target.llBtn = finder.castView(view, R.id.llBtn, "field 'llBtn'");
  }

  @Override public void unbind(T target) {
    target.tvNumber = null;
    target.tvName = null;
    target.etContent = null;
    target.tagFlow = null;
    target.btnPicture = null;
    target.btnVoice = null;
    target.btnVideo = null;
    target.llBtn = null;
  }
}
