/*
 * Binds the activity's view fields to the views with the matching layout ids, and sends clicks on
 * six views to the activity's single onClick through debouncing listeners. unbind clears the same
 * eleven fields that bind sets.
 */
package com.renletix.aixuebenstu.ui.timetable;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renletix.aixuebenstu.R;

/**
 * Binder for LessonNoteListActivity and its subclasses. Each required lookup names the field or
 * method in its description, so a view missing from the layout fails at bind time with that name
 * in the message.
 */
public class LessonNoteListActivity$$ViewBinder<T extends LessonNoteListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // castView casts the found view to the field's declared type, here a TextView, before it
        // is assigned.
        target.tvTitle = finder.castView((View) finder.findRequiredView(source, R.id.tvTitle,
                "field 'tvTitle'"), R.id.tvTitle, "field 'tvTitle'");
        target.imgArrow = finder.castView((View) finder.findRequiredView(source, R.id.imgArrow,
                "field 'imgArrow'"), R.id.imgArrow, "field 'imgArrow'");
        // llCenter is both a field and a click source, so one lookup serves both the assignment
        // and the listener.
        View view = (View) finder.findRequiredView(source, R.id.llCenter, "field 'llCenter' and method 'onClick'");
        target.llCenter = finder.castView(view, R.id.llCenter, "field 'llCenter'");
        // The debouncing listener drops a click that arrives before the previously accepted
        // debounced click has been handled. This stops a double tap from toggling the subject
        // panel twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.llSubject = finder.castView((View) finder.findRequiredView(source, R.id.llSubject,
                "field 'llSubject'"), R.id.llSubject, "field 'llSubject'");
        target.lvSubject = finder.castView((View) finder.findRequiredView(source, R.id.lvSubject,
                "field 'lvSubject'"), R.id.lvSubject, "field 'lvSubject'");
        target.etStartDate = finder.castView((View) finder.findRequiredView(source, R.id.etStartDate,
                "field 'etStartDate'"), R.id.etStartDate, "field 'etStartDate'");
        target.etEndDate = finder.castView((View) finder.findRequiredView(source, R.id.etEndDate,
                "field 'etEndDate'"), R.id.etEndDate, "field 'etEndDate'");
        target.etKey = finder.castView((View) finder.findRequiredView(source, R.id.etKey,
                "field 'etKey'"), R.id.etKey, "field 'etKey'");
        // The field ptrlistView is bound to the layout id listView, so the names differ on purpose
        // here.
        target.ptrlistView = finder.castView((View) finder.findRequiredView(source, R.id.listView,
                "field 'ptrlistView'"), R.id.listView, "field 'ptrlistView'");
        target.llEmpty = finder.castView((View) finder.findRequiredView(source, R.id.llEmpty,
                "field 'llEmpty'"), R.id.llEmpty, "field 'llEmpty'");
        // pageTv is bound to the id page_tv, the overlay that shows the current page while the
        // list scrolls.
        target.pageTv = finder.castView((View) finder.findRequiredView(source, R.id.page_tv,
                "field 'pageTv'"), R.id.page_tv, "field 'pageTv'");
        ((View) finder.findRequiredView(source, R.id.search, "method 'onClick'")).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View clickedView) {
                        // Every listener in this method forwards to the same target.onClick, which
                        // tells the views apart by id. Adding a clickable view needs both a
                        // listener here and a case in that switch.
                        target.onClick(clickedView);
                    }
                });
        ((View) finder.findRequiredView(source, R.id.imgStartDate, "method 'onClick'"))
                .setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View clickedView) {
                        target.onClick(clickedView);
                    }
                });
        ((View) finder.findRequiredView(source, R.id.imgEndDate, "method 'onClick'"))
                .setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View clickedView) {
                        target.onClick(clickedView);
                    }
                });
        ((View) finder.findRequiredView(source, R.id.llLeft, "method 'onClick'"))
                .setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View clickedView) {
                        target.onClick(clickedView);
                    }
                });
        ((View) finder.findRequiredView(source, R.id.llRight, "method 'onClick'"))
                .setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View clickedView) {
                        target.onClick(clickedView);
                    }
                });
    }

    @Override
    public void unbind(T target) {
        // Nulls each field set in bind, so after unbind the activity holds no references to the
        // views.
        target.tvTitle = null;
        target.imgArrow = null;
        target.llCenter = null;
        target.llSubject = null;
        target.lvSubject = null;
        target.etStartDate = null;
        target.etEndDate = null;
        target.etKey = null;
        target.ptrlistView = null;
        target.llEmpty = null;
        target.pageTv = null;
    }
}
