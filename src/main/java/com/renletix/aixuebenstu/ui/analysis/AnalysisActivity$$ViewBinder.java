/*
 * Connects AnalysisActivity to its inflated layout. bind looks up each required view id in source,
 * casts it to the field's declared type and stores it on the target. It then attaches click
 * listeners to six more ids, and each of those forwards to the target's single onClick. unbind
 * undoes only the field half, setting every bound field back to null. bind needs the layout to
 * exist already because every lookup is required, and any code that runs after unbind sees null
 * fields.
 */
package com.renletix.aixuebenstu.ui.analysis;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.ui.widget.RoundImageView;

/**
 * Typed on T so the same binder serves AnalysisActivity or a subclass. It writes the target's
 * fields directly from this package, so those fields in AnalysisActivity must stay non-private or
 * this class no longer compiles.
 */
public class AnalysisActivity$$ViewBinder<T extends com.renletix.aixuebenstu.ui.analysis.AnalysisActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is what the views are searched in, and finder knows how to search it. Each
   * findRequiredView fails with an error carrying its description string, such as "field
   * 'llData'", when the id is absent. A layout missing any of these ids therefore stops binding at
   * the first gap instead of leaving a null field behind.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The id listView fills the field ptrlistView. castView checks that the found view really is a
    // PullToRefreshListView and reports the field named in the string if it is not.
    view = finder.findRequiredView(source, R.id.listView, "field 'ptrlistView'");
    target.ptrlistView = finder.<PullToRefreshListView>castView(view, R.id.listView, "field 'ptrlistView'");
    view = finder.findRequiredView(source, R.id.llData, "field 'llData'");
    target.llData = finder.<LinearLayout>castView(view, R.id.llData, "field 'llData'");
    // R.id.tvName here is the header's name text. The activity's setListData looks up the same id
    // inside each inflated card through a local variable, which never touches this field.
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.<TextView>castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvCode, "field 'tvCode'");
    target.tvCode = finder.<TextView>castView(view, R.id.tvCode, "field 'tvCode'");
    view = finder.findRequiredView(source, R.id.tvLevel, "field 'tvLevel'");
    target.tvLevel = finder.<TextView>castView(view, R.id.tvLevel, "field 'tvLevel'");
    view = finder.findRequiredView(source, R.id.tvPoint, "field 'tvPoint'");
    target.tvPoint = finder.<TextView>castView(view, R.id.tvPoint, "field 'tvPoint'");
    // The cast targets the project's RoundImageView, so the layout element with id imgPhoto must
    // be that widget and not a plain ImageView.
    view = finder.findRequiredView(source, R.id.imgPhoto, "field 'imgPhoto'");
    target.imgPhoto = finder.<RoundImageView>castView(view, R.id.imgPhoto, "field 'imgPhoto'");
    // tvCount1 through tvCount30 follow in numeric order, and the activity's setData writes one
    // counter sentence into each. Adding a counter means adding an id, a field, a lookup here and
    // a null in unbind.
    view = finder.findRequiredView(source, R.id.tvCount1, "field 'tvCount1'");
    target.tvCount1 = finder.<TextView>castView(view, R.id.tvCount1, "field 'tvCount1'");
    view = finder.findRequiredView(source, R.id.tvCount2, "field 'tvCount2'");
    target.tvCount2 = finder.<TextView>castView(view, R.id.tvCount2, "field 'tvCount2'");
    view = finder.findRequiredView(source, R.id.tvCount3, "field 'tvCount3'");
    target.tvCount3 = finder.<TextView>castView(view, R.id.tvCount3, "field 'tvCount3'");
    view = finder.findRequiredView(source, R.id.tvCount4, "field 'tvCount4'");
    target.tvCount4 = finder.<TextView>castView(view, R.id.tvCount4, "field 'tvCount4'");
    view = finder.findRequiredView(source, R.id.tvCount5, "field 'tvCount5'");
    target.tvCount5 = finder.<TextView>castView(view, R.id.tvCount5, "field 'tvCount5'");
    view = finder.findRequiredView(source, R.id.tvCount6, "field 'tvCount6'");
    target.tvCount6 = finder.<TextView>castView(view, R.id.tvCount6, "field 'tvCount6'");
    view = finder.findRequiredView(source, R.id.tvCount7, "field 'tvCount7'");
    target.tvCount7 = finder.<TextView>castView(view, R.id.tvCount7, "field 'tvCount7'");
    view = finder.findRequiredView(source, R.id.tvCount8, "field 'tvCount8'");
    target.tvCount8 = finder.<TextView>castView(view, R.id.tvCount8, "field 'tvCount8'");
    view = finder.findRequiredView(source, R.id.tvCount9, "field 'tvCount9'");
    target.tvCount9 = finder.<TextView>castView(view, R.id.tvCount9, "field 'tvCount9'");
    view = finder.findRequiredView(source, R.id.tvCount10, "field 'tvCount10'");
    target.tvCount10 = finder.<TextView>castView(view, R.id.tvCount10, "field 'tvCount10'");
    view = finder.findRequiredView(source, R.id.tvCount11, "field 'tvCount11'");
    target.tvCount11 = finder.<TextView>castView(view, R.id.tvCount11, "field 'tvCount11'");
    view = finder.findRequiredView(source, R.id.tvCount12, "field 'tvCount12'");
    target.tvCount12 = finder.<TextView>castView(view, R.id.tvCount12, "field 'tvCount12'");
    view = finder.findRequiredView(source, R.id.tvCount13, "field 'tvCount13'");
    target.tvCount13 = finder.<TextView>castView(view, R.id.tvCount13, "field 'tvCount13'");
    view = finder.findRequiredView(source, R.id.tvCount14, "field 'tvCount14'");
    target.tvCount14 = finder.<TextView>castView(view, R.id.tvCount14, "field 'tvCount14'");
    view = finder.findRequiredView(source, R.id.tvCount15, "field 'tvCount15'");
    target.tvCount15 = finder.<TextView>castView(view, R.id.tvCount15, "field 'tvCount15'");
    view = finder.findRequiredView(source, R.id.tvCount16, "field 'tvCount16'");
    target.tvCount16 = finder.<TextView>castView(view, R.id.tvCount16, "field 'tvCount16'");
    view = finder.findRequiredView(source, R.id.tvCount17, "field 'tvCount17'");
    target.tvCount17 = finder.<TextView>castView(view, R.id.tvCount17, "field 'tvCount17'");
    view = finder.findRequiredView(source, R.id.tvCount18, "field 'tvCount18'");
    target.tvCount18 = finder.<TextView>castView(view, R.id.tvCount18, "field 'tvCount18'");
    view = finder.findRequiredView(source, R.id.tvCount19, "field 'tvCount19'");
    target.tvCount19 = finder.<TextView>castView(view, R.id.tvCount19, "field 'tvCount19'");
    view = finder.findRequiredView(source, R.id.tvCount20, "field 'tvCount20'");
    target.tvCount20 = finder.<TextView>castView(view, R.id.tvCount20, "field 'tvCount20'");
    view = finder.findRequiredView(source, R.id.tvCount21, "field 'tvCount21'");
    target.tvCount21 = finder.<TextView>castView(view, R.id.tvCount21, "field 'tvCount21'");
    view = finder.findRequiredView(source, R.id.tvCount22, "field 'tvCount22'");
    target.tvCount22 = finder.<TextView>castView(view, R.id.tvCount22, "field 'tvCount22'");
    view = finder.findRequiredView(source, R.id.tvCount23, "field 'tvCount23'");
    target.tvCount23 = finder.<TextView>castView(view, R.id.tvCount23, "field 'tvCount23'");
    view = finder.findRequiredView(source, R.id.tvCount24, "field 'tvCount24'");
    target.tvCount24 = finder.<TextView>castView(view, R.id.tvCount24, "field 'tvCount24'");
    view = finder.findRequiredView(source, R.id.tvCount25, "field 'tvCount25'");
    target.tvCount25 = finder.<TextView>castView(view, R.id.tvCount25, "field 'tvCount25'");
    view = finder.findRequiredView(source, R.id.tvCount26, "field 'tvCount26'");
    target.tvCount26 = finder.<TextView>castView(view, R.id.tvCount26, "field 'tvCount26'");
    view = finder.findRequiredView(source, R.id.tvCount27, "field 'tvCount27'");
    target.tvCount27 = finder.<TextView>castView(view, R.id.tvCount27, "field 'tvCount27'");
    view = finder.findRequiredView(source, R.id.tvCount28, "field 'tvCount28'");
    target.tvCount28 = finder.<TextView>castView(view, R.id.tvCount28, "field 'tvCount28'");
    view = finder.findRequiredView(source, R.id.tvCount29, "field 'tvCount29'");
    target.tvCount29 = finder.<TextView>castView(view, R.id.tvCount29, "field 'tvCount29'");
    view = finder.findRequiredView(source, R.id.tvCount30, "field 'tvCount30'");
    target.tvCount30 = finder.<TextView>castView(view, R.id.tvCount30, "field 'tvCount30'");
    // llMore is the panel the activity fades in and out, and ivShow is the arrow it rotates to
    // match that state.
    view = finder.findRequiredView(source, R.id.llMore, "field 'llMore'");
    target.llMore = finder.<LinearLayout>castView(view, R.id.llMore, "field 'llMore'");
    view = finder.findRequiredView(source, R.id.ivShow, "field 'ivShow'");
    target.ivShow = finder.<ImageView>castView(view, R.id.ivShow, "field 'ivShow'");
    // The six clickable ids are also looked up with required checks, but only to attach listeners.
    // No field keeps these views, which is why unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.llBack, "method 'onClick'");
    // DebouncingOnClickListener ignores a further click that arrives before the first one has been
    // handed back to the main thread. A fast double tap on llBack or on an analysis entry
    // therefore reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // Every listener passes the clicked view through unchanged, and the activity tells the six
        // sources apart by view.getId().
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llShow, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvAnalysisPaper, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvAnalysisTask, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvAnalysisHomework, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvAnalysisLesson, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulling the fields drops the activity's references to the views. The click listeners set in
   * bind stay attached to their views. Code that reads a field later must expect null, as the
   * activity's setUser does for tvName.
   */
  @Override public void unbind(T target) {
    target.ptrlistView = null;
    target.llData = null;
    target.tvName = null;
    target.tvCode = null;
    target.tvLevel = null;
    target.tvPoint = null;
    target.imgPhoto = null;
    target.tvCount1 = null;
    target.tvCount2 = null;
    target.tvCount3 = null;
    target.tvCount4 = null;
    target.tvCount5 = null;
    target.tvCount6 = null;
    target.tvCount7 = null;
    target.tvCount8 = null;
    target.tvCount9 = null;
    target.tvCount10 = null;
    target.tvCount11 = null;
    target.tvCount12 = null;
    target.tvCount13 = null;
    target.tvCount14 = null;
    target.tvCount15 = null;
    target.tvCount16 = null;
    target.tvCount17 = null;
    target.tvCount18 = null;
    target.tvCount19 = null;
    target.tvCount20 = null;
    target.tvCount21 = null;
    target.tvCount22 = null;
    target.tvCount23 = null;
    target.tvCount24 = null;
    target.tvCount25 = null;
    target.tvCount26 = null;
    target.tvCount27 = null;
    target.tvCount28 = null;
    target.tvCount29 = null;
    target.tvCount30 = null;
    target.llMore = null;
    target.ivShow = null;
  }
}
