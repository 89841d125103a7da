/*
 * bind is given the target activity and a source to search. It looks up each id in turn, casts the
 * view to the field's type, stores it in the activity's package-private fields, and wires tvPre
 * and tvNext to the activity's onClick. unbind drops the references again.
 */
package com.renletix.aixuebenstu.ui.lesson;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renletix.aixuebenstu.R;
import com.xuexiang.xui.widget.XUIWrapContentListView;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

/**
 * Binds the activity's fields and its onClick handler. findRequiredView fails on a missing id, and
 * castView fails on a view of another type.
 */
public class LessonDiscussUserDetailActivity$$ViewBinder<T extends LessonDiscussUserDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The message string is what appears in the failure when the id is missing or the view has
        // another type.
        target.tvName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvName,
                "field 'tvName'"), R.id.tvName, "field 'tvName'");

        target.tvType = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvType,
                "field 'tvType'"), R.id.tvType, "field 'tvType'");

        // One local is reused because tvPre and tvNext each need both a field and a click listener
        // from the same lookup.
        View view;
        view = (View) finder.findRequiredView(source, R.id.tvPre,
                "field 'tvPre' and method 'onClick'");
        target.tvPre = (TextView) finder.castView(view, R.id.tvPre, "field 'tvPre'");
        // ButterKnife's debouncing listener suppresses rapid repeated clicks, so a quick double
        // tap does not skip a topic.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Runs only after the debounce lets the click through; the activity's onClick does
                // no debouncing of its own.
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tvNext,
                "field 'tvNext' and method 'onClick'");
        target.tvNext = (TextView) finder.castView(view, R.id.tvNext, "field 'tvNext'");
        // Both buttons go to the same onClick, which tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.tvNumber = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvNumber,
                "field 'tvNumber'"), R.id.tvNumber, "field 'tvNumber'");

        target.tvQuestionContent = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.tvQuestionContent, "field 'tvQuestionContent'"), R.id.tvQuestionContent,
                "field 'tvQuestionContent'");

        // Must be an XUIWrapContentListView in the layout; the activity sets its adapter here and
        // scrolls it back to the top on each first page.
        target.listView = (XUIWrapContentListView) finder.castView((View) finder.findRequiredView(source, R.id.listView,
                "field 'listView'"), R.id.listView, "field 'listView'");

        // The activity switches this between its empty and content states after each feedback
        // page.
        target.mLlStateful = (StatefulLayout) finder.castView((View) finder.findRequiredView(source,
                R.id.ll_stateful, "field 'mLlStateful'"), R.id.ll_stateful, "field 'mLlStateful'");

        // Carries the load-more gesture that fetches further feedback pages.
        target.refreshLayout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refreshLayout,
                "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
    }

    /**
     * Nulls every bound view, including both buttons. The listeners set in bind stay on the views
     * themselves.
     */
    @Override
    public void unbind(T target) {
        target.tvName = null;
        target.tvType = null;
        target.tvPre = null;
        target.tvNext = null;
        target.tvNumber = null;
        target.tvQuestionContent = null;
        target.listView = null;
        target.mLlStateful = null;
        // After this the activity must not touch any of these fields without a null check.
        target.refreshLayout = null;
    }
}
