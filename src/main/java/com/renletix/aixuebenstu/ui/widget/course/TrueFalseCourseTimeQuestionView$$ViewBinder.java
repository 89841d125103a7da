/*
 * Attaches the four views of a true/false course question's layout to the target's fields when
 * bound, and nulls those fields when unbound, so the fields hold views only between the two calls.
 */
package com.renletix.aixuebenstu.ui.widget.course;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class TrueFalseCourseTimeQuestionView$$ViewBinder<T extends TrueFalseCourseTimeQuestionView> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup fails with an error naming the field if source has no view with that id, and
   * castView fails if the view does not match the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvNumber, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tvNumber, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.llItem, "field 'llItem'");
    target.llItem = finder.castView(view, R.id.llItem, "field 'llItem'");
    view = finder.findRequiredView(source, R.id.ivPicture, "field 'ivPicture'");
    target.ivPicture = finder.castView(view, R.id.ivPicture, "field 'ivPicture'");
  }

  /**
   * Only the target's references are dropped; after this, any target code that reads these fields
   * sees null.
   */
  @Override public void unbind(T target) {
    target.tvNumber = null;
    target.tvName = null;
    target.llItem = null;
    target.ivPicture = null;
  }
}
