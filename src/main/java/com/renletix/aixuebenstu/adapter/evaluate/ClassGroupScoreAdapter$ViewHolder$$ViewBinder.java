/*
 * Looks up the three views of a class group score row by id, stores them in a
 * ClassGroupScoreAdapter.ViewHolder, and nulls them again on unbind.
 */
package com.renletix.aixuebenstu.adapter.evaluate;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class ClassGroupScoreAdapter$ViewHolder$$ViewBinder<T extends ClassGroupScoreAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // Each lookup is required, so a missing id fails here with the quoted field name, and
        // castView turns the view into the field's declared type.
        view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tvUser, "field 'tvUser'");
        target.tvUser = finder.castView(view, R.id.tvUser, "field 'tvUser'");
        view = finder.findRequiredView(source, R.id.spinnerScore, "field 'spinnerScore'");
        target.spinnerScore = finder.castView(view, R.id.spinnerScore, "field 'spinnerScore'");
    }

    @Override
    public void unbind(T target) {
        target.tvName = null;
        target.tvUser = null;
        target.spinnerScore = null;
    }
}
