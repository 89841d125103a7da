/*
 * Wires the three views LessonUserCountActivity uses into its fields when bind runs, and nulls
 * them again in unbind. Each lookup goes through findRequiredView, so a layout missing any of
 * these ids fails during bind instead of leaving a null field; castView then converts the view to
 * the field's widget type.
 */
package com.renletix.aixuebenstu.ui.lesson;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renletix.aixuebenstu.R;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

public class LessonUserCountActivity$$ViewBinder<T extends LessonUserCountActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
        target.listview = (ListView) finder.castView(view, R.id.listview, "field 'listview'");
        view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.refreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
        view = finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'");
        target.mLlStateful = (StatefulLayout) finder.castView(view, R.id.ll_stateful, "field 'mLlStateful'");
    }

    /**
     * Clearing the fields drops the activity's references to its views, which is why later
     * callbacks must null-check them.
     */
    @Override
    public void unbind(T target) {
        target.listview = null;
        target.refreshLayout = null;
        target.mLlStateful = null;
    }
}
