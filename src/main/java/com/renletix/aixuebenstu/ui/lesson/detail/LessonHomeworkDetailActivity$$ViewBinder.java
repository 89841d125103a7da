/*
 * Connects LessonHomeworkDetailActivity to its layout. bind resolves nine required views by id,
 * including a TagFlowLayout for attachments, casts each one to its field type and stores it on the
 * target. It then gives four panels click listeners that all call the target's onClick. unbind
 * nulls those nine fields and leaves the listeners on the views, so the fields are valid only
 * after bind.
 */
package com.renletix.aixuebenstu.ui.lesson.detail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebenstu.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class LessonHomeworkDetailActivity$$ViewBinder<T extends LessonHomeworkDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup fails with the quoted field name if the id is missing from the layout.
        // castView fails if the view found is not of the field's type.
        target.tvName = finder.castView((View) finder.findRequiredView(source, R.id.tvName, "field 'tvName'"), R.id.tvName, "field 'tvName'");
        target.tvType = finder.castView((View) finder.findRequiredView(source, R.id.tvType, "field 'tvType'"), R.id.tvType, "field 'tvType'");
        target.tvContent = finder.castView((View) finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'"), R.id.tvContent, "field 'tvContent'");
        target.llFile = finder.castView((View) finder.findRequiredView(source, R.id.llFile, "field 'llFile'"), R.id.llFile, "field 'llFile'");
        // The view behind tfFile must be a TagFlowLayout, because the activity later sets an
        // adapter on it.
        target.tfFile = finder.castView((View) finder.findRequiredView(source, R.id.tfFile, "field 'tfFile'"), R.id.tfFile, "field 'tfFile'");
        target.tvUnMarkCount = finder.castView((View) finder.findRequiredView(source, R.id.tvUnMarkCount, "field 'tvUnMarkCount'"), R.id.tvUnMarkCount, "field 'tvUnMarkCount'");
        target.tvMarkCount = finder.castView((View) finder.findRequiredView(source, R.id.tvMarkCount, "field 'tvMarkCount'"), R.id.tvMarkCount, "field 'tvMarkCount'");
        target.tvStudyCount = finder.castView((View) finder.findRequiredView(source, R.id.tvStudyCount, "field 'tvStudyCount'"), R.id.tvStudyCount, "field 'tvStudyCount'");
        target.tvNotStudyCount = finder.castView((View) finder.findRequiredView(source, R.id.tvNotStudyCount, "field 'tvNotStudyCount'"), R.id.tvNotStudyCount, "field 'tvNotStudyCount'");
        View view;
        // Panels that only get a listener describe themselves as method onClick, since no field
        // receives them.
        view = (View) finder.findRequiredView(source, R.id.llUnMark, "method 'onClick'");
        // The debouncing listener drops a second click that arrives before the first click's
        // re-enable has been posted back. A quick double tap therefore starts one screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // The clicked view is forwarded so the target can branch on its id.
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
        view = (View) finder.findRequiredView(source, R.id.llNotStudy, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    /**
     * Only the field references are cleared here. The listeners set in bind are not removed.
     */
    @Override
    public void unbind(T target) {
        target.tvName = null;
        target.tvType = null;
        target.tvContent = null;
        target.llFile = null;
        target.tfFile = null;
        target.tvUnMarkCount = null;
        target.tvMarkCount = null;
        target.tvStudyCount = null;
        target.tvNotStudyCount = null;
    }
}
