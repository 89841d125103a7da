/*
 * Binds the exam screen's llExam container and root view group from the given source onto
 * OfflineTaskExamActivity, and unbind sets both fields back to null; neither view gets a click
 * handler.
 */
package com.renletix.aixuebenstu.ui.offline.task;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class OfflineTaskExamActivity$$ViewBinder<T extends OfflineTaskExamActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Fails with the description string when llExam is missing or is not a LinearLayout.
        target.llExam = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llExam, "field 'llExam'"), R.id.llExam, "field 'llExam'");
        target.mViewGroup = (ViewGroup) finder.castView((View) finder.findRequiredView(source, R.id.root, "field 'mViewGroup'"), R.id.root, "field 'mViewGroup'");
    }

    @Override
    public void unbind(T target) {
        target.llExam = null;
        target.mViewGroup = null;
    }
}
