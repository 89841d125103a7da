/*
 * Connects the survey list screen's layout views to its fields and sends clicks on the two tab
 * labels to the screen's single onClick handler. bind finds each view by id in the source, casts
 * it to the field's type, and stores it on the target. unbind nulls the same six fields so the
 * screen holds no view references after teardown. bind must run before the screen touches any of
 * these fields.
 */
package com.renletix.aixuebenstu.ui.survey;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renletix.aixuebenstu.R;

public class SurveyListActivity$$ViewBinder<T extends SurveyListActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string names the field and method, so a failed required lookup reports
        // which binding broke.
        view = (View) finder.findRequiredView(source, R.id.undo, "field 'undo' and method 'onClick'");
        target.undo = (TextView) finder.castView(view, R.id.undo, "field 'undo'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }}
        );
        // Both tabs go to the same onClick, which tells them apart by view id.
        view = (View) finder.findRequiredView(source, R.id.done, "field 'done' and method 'onClick'");
        target.done = (TextView) finder.castView(view, R.id.done, "field 'done'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }}
        );
        // These four views are bound as fields only and get no listeners.
        target.listview = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.listview, "field 'listview'"), R.id.listview, "field 'listview'");
        target.refreshLayout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
        target.pageTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.page_tv, "field 'pageTv'"), R.id.page_tv, "field 'pageTv'");
        target.llEmpty = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'"), R.id.llEmpty, "field 'llEmpty'");
    }

    @Override
    public void unbind(T target) {
        target.undo = null;
        target.done = null;
        target.listview = null;
        target.refreshLayout = null;
        target.pageTv = null;
        target.llEmpty = null;
    }
}
