/*
 * Attaches the five text views of a recitation-list row to the holder's fields by id, requiring
 * each one to be present, and clears all five on unbind.
 */
package com.renletix.aixuebenstu.adapter.taskrecite;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class TaskReciteListAdapter$ViewHolder$$ViewBinder<T extends TaskReciteListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup fails with the quoted field name if the row layout lacks that id or the view
        // is not a TextView.
        target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'"), R.id.tvTitle, "field 'tvTitle'");
        target.tvCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvCount, "field 'tvCount'"), R.id.tvCount, "field 'tvCount'");
        target.tvDate = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvDate, "field 'tvDate'"), R.id.tvDate, "field 'tvDate'");
        target.tvDescribe = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvDescribe, "field 'tvDescribe'"), R.id.tvDescribe, "field 'tvDescribe'");
        target.tvShow = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvShow, "field 'tvShow'"), R.id.tvShow, "field 'tvShow'");
    }

    @Override
    public void unbind(T target) {
        // Every field set in bind is cleared here, so after unbind the holder references no views.
        target.tvTitle = null;
        target.tvCount = null;
        target.tvDate = null;
        target.tvDescribe = null;
        target.tvShow = null;
    }
}
