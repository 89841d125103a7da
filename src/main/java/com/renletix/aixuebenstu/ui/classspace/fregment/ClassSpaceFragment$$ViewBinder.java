/*
 * Butter Knife binder that fills ClassSpaceFragment's list, refresh layout, page indicator and
 * empty-state container from the layout, and nulls them on unbind. The layout id page_tv maps to
 * the field pageTv.
 */
package com.renletix.aixuebenstu.ui.classspace.fregment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renletix.aixuebenstu.R;

public class ClassSpaceFragment$$ViewBinder<T extends ClassSpaceFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.listview = finder.castView((View) finder.findRequiredView(source, R.id.listview, "field 'listview'"), R.id.listview, "field 'listview'");
        target.refreshLayout = finder.castView((View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
        target.pageTv = finder.castView((View) finder.findRequiredView(source, R.id.page_tv, "field 'pageTv'"), R.id.page_tv, "field 'pageTv'");
        target.llEmpty = finder.castView((View) finder.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'"), R.id.llEmpty, "field 'llEmpty'");
    }

    @Override
    public void unbind(T target) {
        // ClassSpaceFragment checks pageTv, llEmpty and refreshLayout for null in its scroll-state
        // and network callbacks. These resets make late callbacks skip the detached views.
        target.listview = null;
        target.refreshLayout = null;
        target.pageTv = null;
        target.llEmpty = null;
    }

}
