/*
 * Connects ForumPostDetailActivity's view fields to its layout and later lets them go. bind looks
 * up each of ten ids under the given source through the finder, which requires that view to exist,
 * then casts it to the field's declared type and assigns it. unbind sets the same ten fields back
 * to null so the activity no longer holds those views. bind must run before the activity touches
 * any of these fields.
 */
package com.renletix.aixuebenstu.ui.forum;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;
import com.xuexiang.xui.widget.XUIWrapContentListView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class ForumPostDetailActivity$$ViewBinder<T extends ForumPostDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted field name is the description the finder puts in its error when the view is
        // missing or when the cast to the field's type fails.
        view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
        target.listview = finder.castView(view, R.id.listview, "field 'listview'");
        view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
        target.tvContent = finder.castView(view, R.id.tvContent, "field 'tvContent'");
        view = finder.findRequiredView(source, R.id.llFile, "field 'llFile'");
        target.llFile = finder.castView(view, R.id.llFile, "field 'llFile'");
        view = finder.findRequiredView(source, R.id.tfFile, "field 'tfFile'");
        // tfFile is a TagFlowLayout and llFile a LinearLayout, so a layout that uses other view
        // types under these ids fails here rather than later.
        target.tfFile = finder.castView(view, R.id.tfFile, "field 'tfFile'");
        view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
        target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
        view = finder.findRequiredView(source, R.id.tvWatchCount, "field 'tvWatchCount'");
        target.tvWatchCount = finder.castView(view, R.id.tvWatchCount, "field 'tvWatchCount'");
        view = finder.findRequiredView(source, R.id.tvCommentCount, "field 'tvCommentCount'");
        target.tvCommentCount = finder.castView(view, R.id.tvCommentCount, "field 'tvCommentCount'");
        view = finder.findRequiredView(source, R.id.tvDelete, "field 'tvDelete'");
        target.tvDelete = finder.castView(view, R.id.tvDelete, "field 'tvDelete'");
    }

    @Override
    public void unbind(T target) {
        // unbind clears exactly the fields that bind set, so a field added to one method has to be
        // added to the other as well.
        target.listview = null;
        target.tvTitle = null;
        target.tvContent = null;
        target.llFile = null;
        target.tfFile = null;
        target.tvName = null;
        target.tvTime = null;
        target.tvWatchCount = null;
        target.tvCommentCount = null;
        target.tvDelete = null;
    }
}
