/*
 * Connects the self-assessment screen's three text inputs, skill container and save button to the
 * activity's fields, and forwards save taps through a debounced listener to onClick. bind requires
 * each id to exist in the layout, and unbind nulls all five fields again.
 */
package com.renletix.aixuebenstu.ui.pbltask;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebenstu.R;

public class PblTaskItemSelfMarkActivity$$ViewBinder<T extends PblTaskItemSelfMarkActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup fails right away, with the quoted field name, if the layout lacks the id.
        view = (View) finder.findRequiredView(source, R.id.etDescribe, "field 'etDescribe'");
        target.etDescribe = (EditText) finder.castView(view, R.id.etDescribe, "field 'etDescribe'");
        view = (View) finder.findRequiredView(source, R.id.etKnowledge, "field 'etKnowledge'");
        target.etKnowledge = (EditText) finder.castView(view, R.id.etKnowledge, "field 'etKnowledge'");
        view = (View) finder.findRequiredView(source, R.id.etDetail, "field 'etDetail'");
        target.etDetail = (EditText) finder.castView(view, R.id.etDetail, "field 'etDetail'");
        view = (View) finder.findRequiredView(source, R.id.llSkill, "field 'llSkill'");
        target.llSkill = (LinearLayout) finder.castView(view, R.id.llSkill, "field 'llSkill'");
        view = (View) finder.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'onClick'");
        target.tvSave = (TextView) finder.castView(view, R.id.tvSave, "field 'tvSave'");
        // Rapid repeat taps on save are debounced before they reach onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Only the field references are cleared; the save listener stays on the view.
     */
    @Override
    public void unbind(T target) {
        target.etDescribe = null;
        target.etKnowledge = null;
        target.etDetail = null;
        target.llSkill = null;
        target.tvSave = null;
    }
}
