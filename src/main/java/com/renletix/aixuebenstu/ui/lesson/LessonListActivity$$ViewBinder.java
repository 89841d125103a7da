/*
 * Binds the lesson list screen's views to the activity's fields and sends taps on four of them to
 * the activity's onClick. bind looks up each required view by resource id in the source, casts it
 * to the field's widget type and stores it on the target. Some views only get a click listener and
 * are not kept in a field. unbind sets the same fifteen fields back to null.
 */
package com.renletix.aixuebenstu.ui.lesson;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renletix.aixuebenstu.R;

public class LessonListActivity$$ViewBinder<T extends LessonListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView reports an error if the id is missing from the layout, and the
        // description string names the field in that error; castView uses the same text when the
        // view has the wrong type.
        view = finder.findRequiredView(source, R.id.llSubject, "field 'llSubject'");
        target.llSubject = (LinearLayout) finder.castView(view, R.id.llSubject, "field 'llSubject'");
        view = finder.findRequiredView(source, R.id.llGroup, "field 'llGroup'");
        target.llGroup = (LinearLayout) finder.castView(view, R.id.llGroup, "field 'llGroup'");
        view = finder.findRequiredView(source, R.id.tvLessonError, "field 'tvLessonError'");
        target.tvLessonError = (TextView) finder.castView(view, R.id.tvLessonError, "field 'tvLessonError'");
        view = finder.findRequiredView(source, R.id.tvLessonCollect, "field 'tvLessonCollect'");
        target.tvLessonCollect = (TextView) finder.castView(view, R.id.tvLessonCollect, "field 'tvLessonCollect'");
        view = finder.findRequiredView(source, R.id.llOption, "field 'llOption'");
        target.llOption = (LinearLayout) finder.castView(view, R.id.llOption, "field 'llOption'");
        // llShowOption is both a field and a click source, so its lookup description names both
        // uses.
        view = finder.findRequiredView(source, R.id.llShowOption, "field 'llShowOption' and method 'onClick'");
        target.llShowOption = (LinearLayout) finder.castView(view, R.id.llShowOption, "field 'llShowOption'");
        // DebouncingOnClickListener drops a second tap that arrives before the first has been
        // handled, so one quick double tap runs onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every click listener here calls the same target.onClick, which tells the views
                // apart by their id.
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.llShowOptionImg, "field 'llShowOptionImg'");
        target.llShowOptionImg = (ImageView) finder.castView(view, R.id.llShowOptionImg, "field 'llShowOptionImg'");
        view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
        target.listview = (ListView) finder.castView(view, R.id.listview, "field 'listview'");
        view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.refreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
        view = finder.findRequiredView(source, R.id.flFolder, "field 'flFolder'");
        target.flFolder = (FrameLayout) finder.castView(view, R.id.flFolder, "field 'flFolder'");
        view = finder.findRequiredView(source, R.id.page_tv, "field 'pageTv'");
        target.pageTv = (TextView) finder.castView(view, R.id.page_tv, "field 'pageTv'");
        view = finder.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'");
        target.llEmpty = (LinearLayout) finder.castView(view, R.id.llEmpty, "field 'llEmpty'");
        view = finder.findRequiredView(source, R.id.llSearch, "field 'llSearch'");
        target.llSearch = (LinearLayout) finder.castView(view, R.id.llSearch, "field 'llSearch'");
        view = finder.findRequiredView(source, R.id.etKey, "field 'etKey'");
        target.etKey = (EditText) finder.castView(view, R.id.etKey, "field 'etKey'");
        view = finder.findRequiredView(source, R.id.llTab, "field 'llTab'");
        target.llTab = (LinearLayout) finder.castView(view, R.id.llTab, "field 'llTab'");
        ((View) finder.findRequiredView(source, R.id.search, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The error-list entry is looked up only to attach the click listener; its badge text is
        // the separate tvLessonError field.
        view = finder.findRequiredView(source, R.id.llLessonError, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The collection entry is likewise click-only; its count badge is tvLessonCollect.
        view = finder.findRequiredView(source, R.id.llLessonCollect, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the click listeners set in bind stay on the views.
        target.llSubject = null;
        target.llGroup = null;
        target.tvLessonError = null;
        target.tvLessonCollect = null;
        target.llOption = null;
        target.llShowOption = null;
        target.llShowOptionImg = null;
        target.listview = null;
        target.refreshLayout = null;
        target.flFolder = null;
        target.pageTv = null;
        target.llEmpty = null;
        target.llSearch = null;
        target.etKey = null;
        target.llTab = null;
    }
}
