/*
 * Binds an activity's views and button clicks from a view source by resource id. Each field view
 * is looked up as required, cast to the field's type and stored on the target. Five buttons get
 * debounced click listeners that all forward to the target's single onClick. unbind clears the
 * eight view fields and leaves the listeners in place.
 */
package com.renletix.aixuebenstu.ui.homework;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebenstu.R;

public class HomeworkAnswerActivity$$ViewBinder<T extends HomeworkAnswerActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string names the field in the error that ButterKnife raises when the id
        // is missing from the source, so every one of these views must exist in the layout.
        view = finder.findRequiredView(source, R.id.tvHomeworkName, "field 'tvHomeworkName'");
        target.tvHomeworkName = finder.castView(view, R.id.tvHomeworkName, "field 'tvHomeworkName'");
        view = finder.findRequiredView(source, R.id.tvEndTime, "field 'tvEndTime'");
        target.tvEndTime = finder.castView(view, R.id.tvEndTime, "field 'tvEndTime'");
        view = finder.findRequiredView(source, R.id.tfFile, "field 'tfFile'");
        target.tfFile = finder.castView(view, R.id.tfFile, "field 'tfFile'");
        view = finder.findRequiredView(source, R.id.llHomeworkContent, "field 'llHomeworkContent'");
        target.llHomeworkContent = finder.castView(view, R.id.llHomeworkContent, "field 'llHomeworkContent'");
        view = finder.findRequiredView(source, R.id.llHomeworkFile, "field 'llHomeworkFile'");
        target.llHomeworkFile = finder.castView(view, R.id.llHomeworkFile, "field 'llHomeworkFile'");
        view = finder.findRequiredView(source, R.id.etContent, "field 'etContent'");
        target.etContent = finder.castView(view, R.id.etContent, "field 'etContent'");
        view = finder.findRequiredView(source, R.id.tagFile, "field 'tagFile'");
        target.tagFile = finder.castView(view, R.id.tagFile, "field 'tagFile'");
        view = finder.findRequiredView(source, R.id.llFiles, "field 'llFiles'");
        target.llFiles = finder.castView(view, R.id.llFiles, "field 'llFiles'");
        // All five buttons share one handler, and target.onClick tells them apart by the clicked
        // view's id.
        view = finder.findRequiredView(source, R.id.btnSave, "method 'onClick'");
        // The debouncing listener drops a repeat tap that arrives before the previous one has been
        // handled, so a quick double tap on save or finish yields one call.
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(
            View clicked
          ) {
            target.onClick(clicked);
          }
        });
        view = finder.findRequiredView(source, R.id.btnPicture, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(
            View clicked
          ) {
            target.onClick(clicked);
          }
        });
        view = finder.findRequiredView(source, R.id.btnSpeak, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(
            View clicked
          ) {
            target.onClick(clicked);
          }
        });
        view = finder.findRequiredView(source, R.id.btnVideo, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(
            View clicked
          ) {
            target.onClick(clicked);
          }
        });
        view = finder.findRequiredView(source, R.id.btnFinish, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(
            View clicked
          ) {
            target.onClick(clicked);
          }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared here; the click listeners set in bind stay
        // attached to their views.
        target.tvHomeworkName = null;
        target.tvEndTime = null;
        target.tfFile = null;
        target.llHomeworkContent = null;
        target.llHomeworkFile = null;
        target.etContent = null;
        target.tagFile = null;
        target.llFiles = null;
    }
}
