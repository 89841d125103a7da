/*
 * Wires the views of the group-mark screen to the fields of its activity and later releases them.
 * bind looks up each required view in the source by id, casts it, and stores it on the target; the
 * save button also gets a debouncing click listener that forwards to the activity's onClick.
 * unbind clears the same eight fields so the target no longer holds views.
 */
package com.renletix.aixuebenstu.ui.pbltask;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebenstu.R;

/**
 * Type parameter T lets the binder fill in any subclass of the activity, because it only touches
 * the inherited package-visible fields.
 */
public class PblTaskItemGroupMarkActivity$$ViewBinder<T extends PblTaskItemGroupMarkActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each description string names the field, so a lookup failure says which binding was at
        // fault.
        target.etDescribe = finder.castView((View) finder.findRequiredView(source, R.id.etDescribe, "field 'etDescribe'"), R.id.etDescribe, "field 'etDescribe'");
        target.etKnowledge = finder.castView((View) finder.findRequiredView(source, R.id.etKnowledge, "field 'etKnowledge'"), R.id.etKnowledge, "field 'etKnowledge'");
        target.etGood = finder.castView((View) finder.findRequiredView(source, R.id.etGood, "field 'etGood'"), R.id.etGood, "field 'etGood'");
        target.etImprove = finder.castView((View) finder.findRequiredView(source, R.id.etImprove, "field 'etImprove'"), R.id.etImprove, "field 'etImprove'");
        target.etStudyMethod = finder.castView((View) finder.findRequiredView(source, R.id.etStudyMethod, "field 'etStudyMethod'"), R.id.etStudyMethod, "field 'etStudyMethod'");
        target.etDetail = finder.castView((View) finder.findRequiredView(source, R.id.etDetail, "field 'etDetail'"), R.id.etDetail, "field 'etDetail'");
        target.llSkill = finder.castView((View) finder.findRequiredView(source, R.id.llSkill, "field 'llSkill'"), R.id.llSkill, "field 'llSkill'");
        View view;
        // The save button is looked up once and used twice: once to fill the tvSave field and once
        // to attach the click listener.
        view = (View) finder.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'onClick'");
        target.tvSave = (TextView) finder.castView(view, R.id.tvSave, "field 'tvSave'");
        // The debouncing listener drops rapid repeat taps, so one burst of clicks results in at
        // most one save request.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    /**
     * Nulls exactly the fields that bind set, so nothing outside the listener on tvSave keeps a
     * reference to the views.
     */
    @Override
    public void unbind(T target) {
        target.etDescribe = null;
        target.etKnowledge = null;
        target.etGood = null;
        target.etImprove = null;
        target.etStudyMethod = null;
        target.etDetail = null;
        target.llSkill = null;
        target.tvSave = null;
    }
}
