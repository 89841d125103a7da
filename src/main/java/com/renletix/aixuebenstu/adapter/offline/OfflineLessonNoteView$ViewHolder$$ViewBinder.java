/*
 * Fills the lesson note row holder with its five views, each found by resource ID and cast to the
 * field's type, and nulls those fields on unbind. Any view missing from the layout makes binding
 * fail.
 */
package com.renletix.aixuebenstu.adapter.offline;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class OfflineLessonNoteView$ViewHolder$$ViewBinder<T extends OfflineLessonNoteView.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T holder, Object source) {
        // The quoted field names only label the error raised when a view cannot be found or cast.
        holder.tvBest = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvBest, "field 'tvBest'"), R.id.tvBest, "field 'tvBest'");
        holder.tagFlow1 = (TagFlowLayout) finder.castView((View) finder.findRequiredView(source, R.id.tagFlow1, "field 'tagFlow1'"), R.id.tagFlow1,
                "field 'tagFlow1'");
        holder.tvTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'"), R.id.tvTime, "field 'tvTime'");
        holder.tvUserName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvUserName, "field 'tvUserName'"), R.id.tvUserName,
                "field 'tvUserName'");
        holder.tvClear = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvClear, "field 'tvClear'"), R.id.tvClear, "field 'tvClear'");
    }

    @Override
    public void unbind(T target) {
        target.tvBest = null;
        target.tagFlow1 = null;
        target.tvTime = null;
        target.tvUserName = null;
        target.tvClear = null;
    }
}
