/*
 * Binds the one list view LessonUserDetailActivity shows into its listView field, failing during
 * bind if the layout has no such id, and nulls the field in unbind.
 */
package com.renletix.aixuebenstu.ui.lesson;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;
import com.xuexiang.xui.widget.XUIWrapContentListView;

public class LessonUserDetailActivity$$ViewBinder<T extends LessonUserDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
        target.listView = (XUIWrapContentListView) finder.castView(view, R.id.listView, "field 'listView'");
    }

    @Override
    public void unbind(T target) {
        target.listView = null;
    }
}
