/*
 * Connects a ScoreStuMarkActivity to its layout. bind looks up each required view by id in source,
 * casts it into the matching target field, and sends clicks on the two arrows, the save button and
 * the teacher row to the target's single onClick, which tells them apart by view id. unbind clears
 * the view fields again.
 */
package com.renletix.aixuebenstu.ui.evaluate;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebenstu.R;

public class ScoreStuMarkActivity$$ViewBinder<T extends ScoreStuMarkActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Reused for every lookup. findRequiredView fails with an error that names the field or
        // method from its description when the id is not present in source.
        View view;
        view = (View) finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
        target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
        view = (View) finder.findRequiredView(source, R.id.imgPre, "field 'imgPre' and method 'onClick'");
        target.imgPre = finder.castView(view, R.id.imgPre, "field 'imgPre'");
        // The debouncing listener ignores further taps until the first click has been dispatched,
        // so one quick double tap cannot run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        }
        );
        view = (View) finder.findRequiredView(source, R.id.imgNext, "field 'imgNext' and method 'onClick'");
        target.imgNext = finder.castView(view, R.id.imgNext, "field 'imgNext'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        }
        );
        view = (View) finder.findRequiredView(source, R.id.listview, "field 'listview'");
        target.listview = finder.castView(view, R.id.listview, "field 'listview'");
        view = (View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
        view = (View) finder.findRequiredView(source, R.id.ll_stateful, "field 'mLlStateful'");
        target.mLlStateful = finder.castView(view, R.id.ll_stateful, "field 'mLlStateful'");
        view = (View) finder.findRequiredView(source, R.id.tvTeacherName, "field 'tvTeacherName'");
        target.tvTeacherName = finder.castView(view, R.id.tvTeacherName, "field 'tvTeacherName'");
        view = (View) finder.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'onClick'");
        target.tvSave = finder.castView(view, R.id.tvSave, "field 'tvSave'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        }
        );
        // The teacher row is not stored in any field. Only its click listener is installed, and
        // onClick uses it to open the teacher picker.
        view = (View) finder.findRequiredView(source, R.id.llTeacher, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        }
        );
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the click listeners stay on the views. Code that reads
        // these fields later, such as network callbacks, must check them for null.
        target.tvTime = null;
        target.imgPre = null;
        target.imgNext = null;
        target.listview = null;
        target.refreshLayout = null;
        target.mLlStateful = null;
        target.tvTeacherName = null;
        target.tvSave = null;
    }
}
