/*
 * Attaches DiscussView's eight widget fields (texts, answer box, file tag flow, the three attach
 * buttons and their row) to views in its layout. bind finds each by id in the source view and
 * casts it to the field's type, and ButterKnife fails when a required id is absent. unbind clears
 * every field to null.
 */
package com.renletix.aixuebenstu.ui.widget.lesson;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;
import com.zhy.view.flowlayout.TagFlowLayout;

public class DiscussView$$ViewBinder<T extends com.renletix.aixuebenstu.ui.widget.lesson.DiscussView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The explicit casts match the field types declared in DiscussView; a layout view of another
    // type fails in castView.
    target.tvNumber = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvNumber, "field 'tvNumber'"), R.id.tvNumber, "field 'tvNumber'");
    target.tvName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvName, "field 'tvName'"), R.id.tvName, "field 'tvName'");
    target.etContent = (MultiLineEditText) finder.castView((View) finder.findRequiredView(source, R.id.etContent, "field 'etContent'"), R.id.etContent, "field 'etContent'");
    target.tagFlow = (TagFlowLayout) finder.castView((View) finder.findRequiredView(source, R.id.tagFlow, "field 'tagFlow'"), R.id.tagFlow, "field 'tagFlow'");
    target.btnPicture = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btnPicture, "field 'btnPicture'"), R.id.btnPicture, "field 'btnPicture'");
    target.btnVoice = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btnVoice, "field 'btnVoice'"), R.id.btnVoice, "field 'btnVoice'");
    target.btnVideo = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btnVideo, "field 'btnVideo'"), R.id.btnVideo, "field 'btnVideo'");
    target.llBtn = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llBtn, "field 'llBtn'"), R.id.llBtn, "field 'llBtn'");
  }

  /**
   * After this, calls that use the widgets, such as getResult or addResultFile, would reach null
   * fields.
   */
  @Override
  public void unbind(T target) {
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
