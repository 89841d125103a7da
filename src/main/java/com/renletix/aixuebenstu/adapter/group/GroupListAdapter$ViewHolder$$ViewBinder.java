/*
 * Binds the ten ViewHolder fields of GroupListAdapter to the views of one group list row by id,
 * and unbinds them by nulling each one. Lookups go through the Finder in the order the fields are
 * declared, and each found view is cast to its field's type, so a missing id or a mismatched view
 * type stops binding at that field with the quoted description.
 */
package com.renletix.aixuebenstu.adapter.group;

import android.view.View;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class GroupListAdapter$ViewHolder$$ViewBinder<T extends com.renletix.aixuebenstu.adapter.group.GroupListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvGroupName, "field 'tvGroupName'");
    target.tvGroupName = finder.castView(view, R.id.tvGroupName, "field 'tvGroupName'");
    view = finder.findRequiredView(source, R.id.tvSubject, "field 'tvSubject'");
    target.tvSubject = finder.castView(view, R.id.tvSubject, "field 'tvSubject'");
    view = finder.findRequiredView(source, R.id.tvGrade, "field 'tvGrade'");
    target.tvGrade = finder.castView(view, R.id.tvGrade, "field 'tvGrade'");
    view = finder.findRequiredView(source, R.id.tvGroupCode, "field 'tvGroupCode'");
    target.tvGroupCode = finder.castView(view, R.id.tvGroupCode, "field 'tvGroupCode'");
    // The id and field keep the spelling tvStaus, matching both the layout id and the holder
    // field.
    view = finder.findRequiredView(source, R.id.tvStaus, "field 'tvStaus'");
    target.tvStaus = finder.castView(view, R.id.tvStaus, "field 'tvStaus'");
    view = finder.findRequiredView(source, R.id.tvTeacherName, "field 'tvTeacherName'");
    target.tvTeacherName = finder.castView(view, R.id.tvTeacherName, "field 'tvTeacherName'");
    view = finder.findRequiredView(source, R.id.cover, "field 'cover'");
    target.cover = finder.castView(view, R.id.cover, "field 'cover'");
    // btnJoin, btnTask and btnPaper are TextViews in the holder, so the layout may use any
    // TextView-compatible view for them.
    view = finder.findRequiredView(source, R.id.btnJoin, "field 'btnJoin'");
    target.btnJoin = finder.castView(view, R.id.btnJoin, "field 'btnJoin'");
    view = finder.findRequiredView(source, R.id.btnTask, "field 'btnTask'");
    target.btnTask = finder.castView(view, R.id.btnTask, "field 'btnTask'");
    view = finder.findRequiredView(source, R.id.btnPaper, "field 'btnPaper'");
    target.btnPaper = finder.castView(view, R.id.btnPaper, "field 'btnPaper'");
  }

  /**
   * Releases every view reference set in bind so a detached row's views are not held by its
   * holder.
   */
  @Override public void unbind(T target) {
    target.tvGroupName = null;
    target.tvSubject = null;
    target.tvGrade = null;
    target.tvGroupCode = null;
    target.tvStaus = null;
    target.tvTeacherName = null;
    target.cover = null;
    target.btnJoin = null;
    target.btnTask = null;
    target.btnPaper = null;
  }
}
