/*
 * Binds the score-rank screen's five views by id into the activity's fields, and routes clicks on
 * the group selector to the activity's onClick. unbind clears the same five fields.
 */
package com.renletix.aixuebenstu.ui.lesson;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebenstu.R;

public class LessonExamScoreRankListActivity$$ViewBinder<T extends LessonExamScoreRankListActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each view is looked up with findRequiredView, so a missing id makes the bind fail with
        // the given field description. castView then converts the view to the field's declared
        // type.
        view = finder.findRequiredView(source, R.id.etSearch, "field 'etSearch'");
        target.etSearch = finder.castView(view, R.id.etSearch, "field 'etSearch'");
        view = finder.findRequiredView(source, R.id.stvGroup, "field 'stvGroup' and method 'onClick'");
        target.stvGroup = finder.castView(view, R.id.stvGroup, "field 'stvGroup'");
        // A DebouncingOnClickListener ignores a click that arrives right after another one, so a
        // double tap opens the group dialog only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
        target.listview = finder.castView(view, R.id.listview, "field 'listview'");
        view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
        view = finder.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'");
        target.llEmpty = finder.castView(view, R.id.llEmpty, "field 'llEmpty'");
    }

    @Override
    public void unbind(T target) {
        // After unbind the activity's view fields are null, so code that runs later, such as the
        // network callbacks, has to null-check them.
        target.etSearch = null;
        target.stvGroup = null;
        target.listview = null;
        target.refreshLayout = null;
        target.llEmpty = null;
    }
}
