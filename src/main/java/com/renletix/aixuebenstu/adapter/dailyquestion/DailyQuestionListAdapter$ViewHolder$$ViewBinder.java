/*
 * Connects the view fields of DailyQuestionListAdapter.ViewHolder to the views in a row layout,
 * looking each one up by its resource id. bind fills all ten fields through the given Finder, and
 * unbind clears them again. The view fields of the holder are only usable between these two calls.
 */
package com.renletix.aixuebenstu.adapter.dailyquestion;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class DailyQuestionListAdapter$ViewHolder$$ViewBinder<T extends DailyQuestionListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Each field goes through findRequiredView and then castView, so a missing id or a view of the
     * wrong type stops binding with an exception. The quoted field name is used in that error
     * message. Because of this, every id listed here must exist in the layout that is passed as
     * source.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.tvIndex = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvIndex, "field 'tvIndex'"), R.id.tvIndex, "field 'tvIndex'");
        target.tvContent = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'"), R.id.tvContent, "field 'tvContent'");
        target.llRelative = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llRelative, "field 'llRelative'"), R.id.llRelative, "field 'llRelative'");
        target.tvSourceName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvSourceName, "field 'tvSourceName'"), R.id.tvSourceName, "field 'tvSourceName'");
        target.tvSubSourceName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvSubSourceName, "field 'tvSubSourceName'"), R.id.tvSubSourceName, "field 'tvSubSourceName'");
        target.tvTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'"), R.id.tvTime, "field 'tvTime'");
        target.tvEdit = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvEdit, "field 'tvEdit'"), R.id.tvEdit, "field 'tvEdit'");
        target.tvDelete = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvDelete, "field 'tvDelete'"), R.id.tvDelete, "field 'tvDelete'");
        target.tvDetail = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvDetail, "field 'tvDetail'"), R.id.tvDetail, "field 'tvDetail'");
        target.tvSend = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvSend, "field 'tvSend'"), R.id.tvSend, "field 'tvSend'");
    }

    /**
     * Sets every bound field back to null so the holder no longer keeps the row's views alive.
     * After this call, the fields must not be read until bind runs again.
     */
    @Override
    public void unbind(T target) {
        target.tvIndex = null;
        target.tvContent = null;
        target.llRelative = null;
        target.tvSourceName = null;
        target.tvSubSourceName = null;
        target.tvTime = null;
        target.tvEdit = null;
        target.tvDelete = null;
        target.tvDetail = null;
        target.tvSend = null;
    }
}
