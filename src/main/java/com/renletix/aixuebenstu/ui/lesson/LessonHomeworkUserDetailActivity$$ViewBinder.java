/*
 * Binds the homework-detail screen's eight views by id into the activity's fields, and unbind sets
 * each of them back to null. No click handlers are attached here, so every view in this screen is
 * display-only from the binder's side.
 */
package com.renletix.aixuebenstu.ui.lesson;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class LessonHomeworkUserDetailActivity$$ViewBinder<T extends LessonHomeworkUserDetailActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Every lookup uses findRequiredView, so if any of the eight ids is absent from the
        // layout, binding fails with that field's description. castView then gives each reference
        // its declared widget type.
        view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tvType, "field 'tvType'");
        target.tvType = finder.castView(view, R.id.tvType, "field 'tvType'");
        view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
        target.tvContent = finder.castView(view, R.id.tvContent, "field 'tvContent'");
        view = finder.findRequiredView(source, R.id.llFile, "field 'llFile'");
        target.llFile = finder.castView(view, R.id.llFile, "field 'llFile'");
        view = finder.findRequiredView(source, R.id.tfFile, "field 'tfFile'");
        target.tfFile = finder.castView(view, R.id.tfFile, "field 'tfFile'");
        view = finder.findRequiredView(source, R.id.tvScore, "field 'tvScore'");
        target.tvScore = finder.castView(view, R.id.tvScore, "field 'tvScore'");
        view = finder.findRequiredView(source, R.id.llScore, "field 'llScore'");
        target.llScore = finder.castView(view, R.id.llScore, "field 'llScore'");
        view = finder.findRequiredView(source, R.id.tvBest, "field 'tvBest'");
        target.tvBest = finder.castView(view, R.id.tvBest, "field 'tvBest'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the references lets the views be released with the activity. Any code touching
        // these fields after unbind sees null.
        target.tvName = null;
        target.tvType = null;
        target.tvContent = null;
        target.llFile = null;
        target.tfFile = null;
        target.tvScore = null;
        target.llScore = null;
        target.tvBest = null;
    }
}
