/*
 * ButterKnife binder that looks up the name label, type label, accuracy label and answer list by
 * view id, casts each one and assigns it to the matching field on the test user detail activity.
 * unbind sets all four fields back to null, so the activity no longer holds those views. Each
 * lookup passes its field name for the failure message.
 */
package com.renletix.aixuebenstu.ui.lesson;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;
import com.xuexiang.xui.widget.XUIWrapContentListView;

public class LessonTestUserDetailActivity$$ViewBinder<T extends LessonTestUserDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = (TextView) finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvType, "field 'tvType'");
    target.tvType = (TextView) finder.castView(view, R.id.tvType, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.tvRightInfo, "field 'tvRightInfo'");
    target.tvRightInfo = (TextView) finder.castView(view, R.id.tvRightInfo, "field 'tvRightInfo'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = (XUIWrapContentListView) finder.castView(view, R.id.listView, "field 'listView'");
  }

  @Override public void unbind(T target) {
    target.tvName = null;
    target.tvType = null;
    target.tvRightInfo = null;
    target.listView = null;
  }
}
