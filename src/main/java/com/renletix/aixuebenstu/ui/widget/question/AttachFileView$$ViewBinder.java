/*
 * Connects an attachment row's two child views to an AttachFileView and sends clicks on either one
 * to its single onClick handler, which tells them apart by view id; unbind clears both references.
 */
package com.renletix.aixuebenstu.ui.widget.question;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebenstu.R;

public class AttachFileView$$ViewBinder<T extends AttachFileView> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with this description in its error if the layout lacks the id, so
        // the inflated layout must contain both tvFile and imgClear.
        view = (View) finder.findRequiredView(source, R.id.tvFile, "field 'tvFile' and method 'onClick'");
        target.tvFile = (TextView) finder.castView(view, R.id.tvFile, "field 'tvFile'");
        // DebouncingOnClickListener drops a repeat click that arrives before the previous one has
        // been handled, and only then forwards it to the target.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View clicked) {
                        target.onClick(clicked);
                    }
                }
        );
        view = (View) finder.findRequiredView(source, R.id.imgClear, "field 'imgClear' and method 'onClick'");
        target.imgClear = (ImageView) finder.castView(view, R.id.imgClear, "field 'imgClear'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View clicked) {
                        target.onClick(clicked);
                    }
                }
        );
    }

    @Override
    public void unbind(T target) {
        target.tvFile = null;
        target.imgClear = null;
    }
}
