/*
 * Binds the nine view fields of a BookListActivity from its layout and sends clicks on six of
 * those views to the activity's single onClick handler. bind must run before the activity reads
 * any of these fields, and unbind reverses only the field assignments. Each lookup uses the same
 * Finder and source, so it works whether the source is the activity itself or a view inside it.
 */
package com.renletix.aixuebenstu.ui.englishword;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renletix.aixuebenstu.R;

/**
 * The bound T lets the same binder fill in any subclass of the activity that inherits these
 * fields.
 */
public class BookListActivity$$ViewBinder<T extends BookListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with an error naming the quoted field if the id is absent from
        // the source, and castView fails the same way if the found view is not of the declared
        // type.
        target.ptrlistView = (PullToRefreshListView) finder.castView((View) finder.findRequiredView(source, R.id.listView, "field 'ptrlistView'"), R.id.listView, "field 'ptrlistView'");
        target.pageTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.page_tv, "field 'pageTv'"), R.id.page_tv, "field 'pageTv'");
        target.llEmpty = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'"), R.id.llEmpty, "field 'llEmpty'");
        // The view is fetched once and used both for the field and for the click listener, so the
        // description names both the field and the method.
        View view = (View) finder.findRequiredView(source, R.id.tvPrimary, "field 'tvPrimary' and method 'onClick'");
        target.tvPrimary = (TextView) finder.castView(view, R.id.tvPrimary, "field 'tvPrimary'");
        // DebouncingOnClickListener drops repeat clicks that arrive before the previous one has
        // been handled, then forwards the click to doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // All six listeners call the same method, which tells the views apart by their id.
                target.onClick(clicked);
            }
        });

        // Same pattern as the previous block, for the second study-type toggle.
        view = (View) finder.findRequiredView(source, R.id.tvMiddle, "field 'tvMiddle' and method 'onClick'");
        target.tvMiddle = (TextView) finder.castView(view, R.id.tvMiddle, "field 'tvMiddle'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.tvHigh, "field 'tvHigh' and method 'onClick'");
        target.tvHigh = (TextView) finder.castView(view, R.id.tvHigh, "field 'tvHigh'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });

        // The last three toggles form the status group and are wired like the study-type group.
        view = (View) finder.findRequiredView(source, R.id.tvNotStart, "field 'tvNotStart' and method 'onClick'");
        target.tvNotStart = (TextView) finder.castView(view, R.id.tvNotStart, "field 'tvNotStart'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tvStart, "field 'tvStart' and method 'onClick'");
        target.tvStart = (TextView) finder.castView(view, R.id.tvStart, "field 'tvStart'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tvFinish, "field 'tvFinish' and method 'onClick'");
        target.tvFinish = (TextView) finder.castView(view, R.id.tvFinish, "field 'tvFinish'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // The fields are cleared so the activity stops holding the views, but the click listeners
        // set in bind stay on the views.
        target.ptrlistView = null;
        target.pageTv = null;
        target.llEmpty = null;
        target.tvPrimary = null;
        target.tvMiddle = null;
        target.tvHigh = null;
        target.tvNotStart = null;
        target.tvStart = null;
        target.tvFinish = null;
    }
}
