/*
 * Fills the five text-view fields of a HomeworkAnswerListAdapter.ViewHolder from one inflated list
 * row and nulls them again on unbind. The bind call is reached through ButterKnife.bind in the
 * holder's constructor.
 */
package com.renletix.aixuebenstu.adapter.homework;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class HomeworkAnswerListAdapter$ViewHolder$$ViewBinder<T extends HomeworkAnswerListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup fails with the quoted field name if the row layout lacks the id, before
        // castView converts the view to TextView.
        target.tvIndex = finder.castView(finder.findRequiredView(source, R.id.tvIndex, "field 'tvIndex'"), R.id.tvIndex, "field 'tvIndex'");
        target.tvContent = finder.castView(finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'"), R.id.tvContent, "field 'tvContent'");
        target.tvTime = finder.castView(finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'"), R.id.tvTime, "field 'tvTime'");
        target.tvDetail = finder.castView(finder.findRequiredView(source, R.id.tvDetail, "field 'tvDetail'"), R.id.tvDetail, "field 'tvDetail'");
        target.tvTaskName = finder.castView(finder.findRequiredView(source, R.id.tvTaskName, "field 'tvTaskName'"), R.id.tvTaskName, "field 'tvTaskName'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields releases the row's views held by the holder.
        target.tvIndex = null;
        target.tvContent = null;
        target.tvTime = null;
        target.tvDetail = null;
        target.tvTaskName = null;
    }
}
