/*
 * Extends the choice-question binder: the parent's fields are bound first, then the scrollContent
 * ScrollView. unbind clears the parent's fields before scrollContent.
 */
package com.renletix.aixuebenstu.ui.widget.question;

import android.view.View;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class TrueFalseSplitView$$ViewBinder<T extends TrueFalseSplitView> extends ChoiceQuestionView$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // The split layout must contain scrollContent, or binding fails.
        view = (View) finder.findRequiredView(source, R.id.scrollContent, "field 'scrollContent'");
        target.scrollContent = (ScrollView) finder.castView(view, R.id.scrollContent, "field 'scrollContent'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        target.scrollContent = null;
    }
}
