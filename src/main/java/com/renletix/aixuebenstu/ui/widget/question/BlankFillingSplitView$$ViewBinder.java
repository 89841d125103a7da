/*
 * Extends the blank-filling binding with the scrollContent container. super.bind fills the
 * inherited fields first, then scrollContent is looked up as a required view; unbind clears it
 * after the inherited ones.
 */
package com.renletix.aixuebenstu.ui.widget.question;

import android.view.View;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class BlankFillingSplitView$$ViewBinder<T extends BlankFillingSplitView> extends BlankFillingView$$ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        view = (View) finder.findRequiredView(source, R.id.scrollContent, "field 'scrollContent'");
        target.scrollContent = (ScrollView) finder.castView(view, R.id.scrollContent, "field 'scrollContent'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.scrollContent = null;
    }
}
