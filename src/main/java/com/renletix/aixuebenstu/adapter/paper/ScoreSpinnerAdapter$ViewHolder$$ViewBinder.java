/*
 * Wires the tvNumber view into a ScoreSpinnerAdapter row holder: bind finds R.id.tvNumber in the
 * source, fails if it is missing and casts it to TextView, while unbind clears the field again.
 */
package com.renletix.aixuebenstu.adapter.paper;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class ScoreSpinnerAdapter$ViewHolder$$ViewBinder<T extends ScoreSpinnerAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        target.tvNumber = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvNumber, "field 'tvNumber'"), R.id.tvNumber, "field 'tvNumber'");
    }

    @Override
    public void unbind(T target) {
        target.tvNumber = null;
    }
}
