/*
 * Connects the activity's two view fields to views in its inflated layout and sends taps on the
 * pen-status image to the activity's onClick. bind must run after the layout exists, and unbind
 * clears both references.
 */
package com.renletix.aixuebenstu.ui.floattool;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.ui.floattool.widget.LcqDesignTransparentView;

public class UgeeNoteTransparentActivity$$ViewBinder<T extends UgeeNoteTransparentActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.mPenCanvasView = (LcqDesignTransparentView)finder.castView((View)finder.findRequiredView(source, R.id.lcqDesignView, "field 'mPenCanvasView'"), R.id.lcqDesignView, "field 'mPenCanvasView'");
        View view = (View)finder.findRequiredView(source, R.id.penStatusImg, "field 'penStatusImg' and method 'onClick'");
        target.penStatusImg = (ImageView)finder.castView(view, R.id.penStatusImg, "field 'penStatusImg'");
        // The debouncing listener drops a second tap that arrives in the same frame, so a quick
        // double tap does not start two disconnect-and-connect cycles in onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mPenCanvasView = null;
        target.penStatusImg = null;
    }
}
