/*
 * Binds the picture detail screen's five views by their layout ids into the activity's fields, and
 * sets them back to null on unbind. bind looks up each id as a required view and casts it to the
 * field's type. A layout that lacks one of these ids, or holds a different widget type under it,
 * therefore fails at bind time instead of leaving a null field. After unbind, code that can still
 * run, such as the activity's response callbacks, must null-check these fields.
 */
package com.renletix.aixuebenstu.ui.lesson;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renletix.aixuebenstu.R;
import com.xuexiang.xui.widget.XUIWrapContentListView;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

public class LessonPictureUserDetailActivity$$ViewBinder<T extends LessonPictureUserDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        target.tvName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvName,
                "field 'tvName'"), R.id.tvName, "field 'tvName'");

        target.tvType = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvType,
                "field 'tvType'"), R.id.tvType, "field 'tvType'");

        target.listView = (XUIWrapContentListView) finder.castView((View) finder.findRequiredView(source, R.id.listView,
                "field 'listView'"), R.id.listView, "field 'listView'");

        target.mLlStateful = (StatefulLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_stateful,
                "field 'mLlStateful'"), R.id.ll_stateful, "field 'mLlStateful'");

        target.refreshLayout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refreshLayout,
                "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
    }

    @Override
    public void unbind(T target) {
        target.tvName = null;
        target.tvType = null;
        target.listView = null;
        target.mLlStateful = null;
        target.refreshLayout = null;
    }
}
