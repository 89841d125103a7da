/*
 * Connects LessonExamDetailActivity to its inflated layout. bind looks up seven required views by
 * resource id, casts each one to the type of its field and stores it on the target. It then
 * attaches click listeners to four panels, and each listener forwards to the target's single
 * onClick. unbind clears the same seven fields, so the fields can be used only between bind and
 * unbind.
 */
package com.renletix.aixuebenstu.ui.lesson.detail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebenstu.R;

public class LessonExamDetailActivity$$ViewBinder<T extends LessonExamDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted field description if the id is not in the layout,
        // instead of returning null. castView then fails if the found view does not match the
        // field's declared type.
        target.tvName = finder.castView((View) finder.findRequiredView(source, R.id.tvName, "field 'tvName'"), R.id.tvName, "field 'tvName'");
        target.tvType = finder.castView((View) finder.findRequiredView(source, R.id.tvType, "field 'tvType'"), R.id.tvType, "field 'tvType'");
        target.llContent = finder.castView((View) finder.findRequiredView(source, R.id.llContent, "field 'llContent'"), R.id.llContent, "field 'llContent'");
        target.tvNotMarkCount = finder.castView((View) finder.findRequiredView(source, R.id.tvNotMarkCount, "field 'tvNotMarkCount'"), R.id.tvNotMarkCount, "field 'tvNotMarkCount'");
        target.tvMarkCount = finder.castView((View) finder.findRequiredView(source, R.id.tvMarkCount, "field 'tvMarkCount'"), R.id.tvMarkCount, "field 'tvMarkCount'");
        target.tvStudyCount = finder.castView((View) finder.findRequiredView(source, R.id.tvStudyCount, "field 'tvStudyCount'"), R.id.tvStudyCount, "field 'tvStudyCount'");
        target.tvNotFinishCount = finder.castView((View) finder.findRequiredView(source, R.id.tvNotFinishCount, "field 'tvNotFinishCount'"), R.id.tvNotFinishCount, "field 'tvNotFinishCount'");
        View view;
        // This panel is required too. Its description names the onClick method rather than a field
        // because only a listener is attached to it.
        view = (View) finder.findRequiredView(source, R.id.llNotStudy, "method 'onClick'");
        // DebouncingOnClickListener drops a click that arrives before the previous click's posted
        // re-enable has run. A quick double tap on any of these panels therefore opens one screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // The clicked view is passed on unchanged so that onClick can switch on its id.
                target.onClick(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.llNotMark, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.llMark, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.llStudy, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    /**
     * Only the seven field references are nulled. The click listeners set in bind stay on the
     * views.
     */
    @Override
    public void unbind(T target) {
        target.tvName = null;
        target.tvType = null;
        target.llContent = null;
        target.tvNotMarkCount = null;
        target.tvMarkCount = null;
        target.tvStudyCount = null;
        target.tvNotFinishCount = null;
    }
}
