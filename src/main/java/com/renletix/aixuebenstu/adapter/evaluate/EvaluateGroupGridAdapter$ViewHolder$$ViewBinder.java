/*
 * Looks up the five views of a group grid cell by id (teacher name, subject, group name, group
 * code and head image), stores them in an EvaluateGroupGridAdapter.ViewHolder, and nulls them on
 * unbind.
 */
package com.renletix.aixuebenstu.adapter.evaluate;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class EvaluateGroupGridAdapter$ViewHolder$$ViewBinder<T extends EvaluateGroupGridAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // Every lookup is required, so a layout without one of these ids fails at bind time with
        // the quoted field name in the message, and castView then casts the view to the field's
        // type.
        view = finder.findRequiredView(source, R.id.teacher, "field 'teacher'");
        target.teacher = finder.castView(view, R.id.teacher, "field 'teacher'");
        view = finder.findRequiredView(source, R.id.tvSubject, "field 'tvSubject'");
        target.tvSubject = finder.castView(view, R.id.tvSubject, "field 'tvSubject'");
        view = finder.findRequiredView(source, R.id.groupName, "field 'groupName'");
        target.groupName = finder.castView(view, R.id.groupName, "field 'groupName'");
        view = finder.findRequiredView(source, R.id.groupCode, "field 'groupCode'");
        target.groupCode = finder.castView(view, R.id.groupCode, "field 'groupCode'");
        view = finder.findRequiredView(source, R.id.head, "field 'head'");
        target.head = finder.castView(view, R.id.head, "field 'head'");
    }

    @Override
    public void unbind(T target) {
        // Clearing these fields drops the holder's references to the cell views.
        target.teacher = null;
        target.tvSubject = null;
        target.groupName = null;
        target.groupCode = null;
        target.head = null;
    }
}
