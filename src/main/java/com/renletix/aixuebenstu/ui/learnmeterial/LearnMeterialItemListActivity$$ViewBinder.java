/*
 * Finds the list view, the description container and the description text in the list activity's
 * layout, casts each to its widget type and stores it in the target's matching field; unbind sets
 * the same three fields back to null. A missing id or wrong widget type makes binding fail instead
 * of leaving a field null.
 */
package com.renletix.aixuebenstu.ui.learnmeterial;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class LearnMeterialItemListActivity$$ViewBinder<T extends LearnMeterialItemListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.listview = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.listview, "field 'listview'"), R.id.listview, "field 'listview'");
    target.llDescribe = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llDescribe, "field 'llDescribe'"), R.id.llDescribe, "field 'llDescribe'");
    target.tvDescribe = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvDescribe, "field 'tvDescribe'"), R.id.tvDescribe, "field 'tvDescribe'");
  }

  @Override public void unbind(T target) {
    target.listview = null;
    target.llDescribe = null;
    target.tvDescribe = null;
  }
}
