/*
 * Connects the apply screen's layout views to the activity's fields and routes taps on the
 * exchange button to the activity's OnClick. bind looks up each required view by id in the source,
 * casts it to the field's type and stores it. unbind sets the same seven fields back to null, so
 * the activity stops holding the views.
 */
package com.renletix.aixuebenstu.ui.book;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebenstu.R;

public class ApplyActivity$$ViewBinder<T extends com.renletix.aixuebenstu.ui.book.ApplyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is not found, naming the field in the given text, so the
    // layout must contain every id bound here.
    view = finder.findRequiredView(source, R.id.imgPhoto, "field 'imgPhoto'");
    target.imgPhoto = finder.castView(view, R.id.imgPhoto, "field 'imgPhoto'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvIdle, "field 'tvIdle'");
    target.tvIdle = finder.castView(view, R.id.tvIdle, "field 'tvIdle'");
    view = finder.findRequiredView(source, R.id.tvISBN, "field 'tvISBN'");
    target.tvISBN = finder.castView(view, R.id.tvISBN, "field 'tvISBN'");
    view = finder.findRequiredView(source, R.id.tvDescribe, "field 'tvDescribe'");
    target.tvDescribe = finder.castView(view, R.id.tvDescribe, "field 'tvDescribe'");
    view = finder.findRequiredView(source, R.id.tvState, "field 'tvState'");
    target.tvState = finder.castView(view, R.id.tvState, "field 'tvState'");
    view = finder.findRequiredView(source, R.id.btnExchange, "field 'btnExchange' and method 'OnClick'");
    target.btnExchange = finder.castView(view, R.id.btnExchange, "field 'btnExchange'");
    // The listener is debouncing, so a quick second tap is ignored rather than calling OnClick
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.imgPhoto = null;
    target.tvName = null;
    target.tvIdle = null;
    target.tvISBN = null;
    target.tvDescribe = null;
    target.tvState = null;
    target.btnExchange = null;
  }
}
