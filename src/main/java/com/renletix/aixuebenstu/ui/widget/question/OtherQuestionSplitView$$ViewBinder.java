/*
 * Binds the scroll container of the split-screen question view on top of every view the parent
 * binder already wires, and clears it again on unbind.
 */
package com.renletix.aixuebenstu.ui.widget.question;

import android.view.View;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class OtherQuestionSplitView$$ViewBinder<T extends OtherQuestionSplitView> extends BlankFillingView$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Parent binding runs first so the inherited fields are set before scrollContent.
        super.bind(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.scrollContent, "field 'scrollContent'");
        target.scrollContent = (ScrollView) finder.castView(view, R.id.scrollContent, "field 'scrollContent'");
    }

    @Override public void unbind(T target) {
        super.unbind(target);
        target.scrollContent = null;
    }
}
