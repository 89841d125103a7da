/*
 * Finds each view that the homework row's holder needs by its resource ID, stores it in the
 * matching holder field, and clears those fields again on unbind. Every lookup is required, so a
 * row layout missing any of these IDs fails at bind time instead of leaving a null field.
 */
package com.renletix.aixuebenstu.adapter.offline;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class OfflineHomeworkView$ViewHolder$$ViewBinder<T extends OfflineHomeworkView.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.cover = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.cover, "field 'cover'"), R.id.cover, "field 'cover'");
        target.teacher = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.teacher, "field 'teacher'"), R.id.teacher, "field 'teacher'");
        target.lessonName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.lessonName, "field 'lessonName'"), R.id.lessonName, "field 'lessonName'");
        target.lessonDesc = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.lessonDesc, "field 'lessonDesc'"), R.id.lessonDesc, "field 'lessonDesc'");
        target.resourceList = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.resourceList, "field 'resourceList'"), R.id.resourceList, "field 'resourceList'");
        target.time = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.time, "field 'time'"), R.id.time, "field 'time'");
        target.tvClear = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvClear, "field 'tvClear'"), R.id.tvClear, "field 'tvClear'");
        target.llCourse = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llCourse, "field 'llCourse'"), R.id.llCourse, "field 'llCourse'");
        target.llResource = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llResource, "field 'llResource'"), R.id.llResource, "field 'llResource'");
    }

    @Override
    public void unbind(T target) {
        target.cover = null;
        target.teacher = null;
        target.lessonName = null;
        target.lessonDesc = null;
        target.resourceList = null;
        target.time = null;
        target.tvClear = null;
        target.llCourse = null;
        target.llResource = null;
    }
}
