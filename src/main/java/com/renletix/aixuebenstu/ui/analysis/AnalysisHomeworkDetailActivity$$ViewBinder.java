/*
 * Connects the views of the homework analysis screen to the activity's fields and sends their
 * clicks to the activity's single onClick method. bind runs once the layout exists. It lets the
 * parent binder fill its own fields first. Then it looks up each view by id, casts it to the
 * field's type, stores it on the target and attaches a click listener where one is needed. unbind
 * clears every field this class set, after the parent clears its own, so the target's view fields
 * are usable only between the two calls.
 */
package com.renletix.aixuebenstu.ui.analysis;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebenstu.R;

/**
 * The type parameter lets this binder serve this activity or a subclass of it. Extending the
 * parent binder lets one call bind both the fields declared in AnalysisBaseActivity and the ones
 * below.
 */
public class AnalysisHomeworkDetailActivity$$ViewBinder<T extends AnalysisHomeworkDetailActivity> extends AnalysisBaseActivity$$ViewBinder<T> {
  /**
   * finder hides how views are found in source, so the lookups below work the same for whatever
   * source is passed. target is final because the anonymous listeners below capture it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder runs first so that its fields and listeners are in place before this class
    // adds its own; unbind keeps the same order.
    super.bind(finder, target, source);

    // One local is reused for every lookup, because each view is needed only until it is cast into
    // a field or given a listener.
    View view;
    // findRequiredView throws an IllegalStateException that names the quoted field if the layout
    // has no view with this id. A layout change that drops any of these ids therefore fails here,
    // not later with a NullPointerException.
    view = finder.findRequiredView(source, R.id.tvWeight1, "field 'tvWeight1'");
    // castView checks the view against the field's declared type, here TextView, and throws with
    // the same description if the layout uses a widget of another type. Changing a widget type in
    // the layout therefore needs the matching field type in the activity.
    target.tvWeight1 = finder.castView(view, R.id.tvWeight1, "field 'tvWeight1'");
    view = finder.findRequiredView(source, R.id.tvWeight2, "field 'tvWeight2'");
    target.tvWeight2 = finder.castView(view, R.id.tvWeight2, "field 'tvWeight2'");
    view = finder.findRequiredView(source, R.id.tvEndTime, "field 'tvEndTime'");
    target.tvEndTime = finder.castView(view, R.id.tvEndTime, "field 'tvEndTime'");
    view = finder.findRequiredView(source, R.id.tvFinishCount, "field 'tvFinishCount'");
    target.tvFinishCount = finder.castView(view, R.id.tvFinishCount, "field 'tvFinishCount'");
    view = finder.findRequiredView(source, R.id.tvNotFinishCount, "field 'tvNotFinishCount'");
    target.tvNotFinishCount = finder.castView(view, R.id.tvNotFinishCount, "field 'tvNotFinishCount'");
    view = finder.findRequiredView(source, R.id.tvStudyCount, "field 'tvStudyCount'");
    target.tvStudyCount = finder.castView(view, R.id.tvStudyCount, "field 'tvStudyCount'");
    view = finder.findRequiredView(source, R.id.tvStudyTime, "field 'tvStudyTime'");
    target.tvStudyTime = finder.castView(view, R.id.tvStudyTime, "field 'tvStudyTime'");
    view = finder.findRequiredView(source, R.id.tvStudyTime1, "field 'tvStudyTime1'");
    target.tvStudyTime1 = finder.castView(view, R.id.tvStudyTime1, "field 'tvStudyTime1'");
    view = finder.findRequiredView(source, R.id.tvStudyTime2, "field 'tvStudyTime2'");
    target.tvStudyTime2 = finder.castView(view, R.id.tvStudyTime2, "field 'tvStudyTime2'");
    view = finder.findRequiredView(source, R.id.tvResultCount, "field 'tvResultCount'");
    target.tvResultCount = finder.castView(view, R.id.tvResultCount, "field 'tvResultCount'");
    view = finder.findRequiredView(source, R.id.llFinish, "field 'llFinish'");
    target.llFinish = finder.castView(view, R.id.llFinish, "field 'llFinish'");
    view = finder.findRequiredView(source, R.id.llNotFinish, "field 'llNotFinish'");
    target.llNotFinish = finder.castView(view, R.id.llNotFinish, "field 'llNotFinish'");
    view = finder.findRequiredView(source, R.id.tvFinishTime, "field 'tvFinishTime'");
    target.tvFinishTime = finder.castView(view, R.id.tvFinishTime, "field 'tvFinishTime'");
    view = finder.findRequiredView(source, R.id.tvMarkStatus, "field 'tvMarkStatus'");
    target.tvMarkStatus = finder.castView(view, R.id.tvMarkStatus, "field 'tvMarkStatus'");
    view = finder.findRequiredView(source, R.id.tvClassPassRate, "field 'tvClassPassRate'");
    target.tvClassPassRate = finder.castView(view, R.id.tvClassPassRate, "field 'tvClassPassRate'");
    view = finder.findRequiredView(source, R.id.tvClassPassType, "field 'tvClassPassType'");
    target.tvClassPassType = finder.castView(view, R.id.tvClassPassType, "field 'tvClassPassType'");
    view = finder.findRequiredView(source, R.id.tvClassPassMsg, "field 'tvClassPassMsg'");
    target.tvClassPassMsg = finder.castView(view, R.id.tvClassPassMsg, "field 'tvClassPassMsg'");
    view = finder.findRequiredView(source, R.id.tvQuestionCount, "field 'tvQuestionCount'");
    target.tvQuestionCount = finder.castView(view, R.id.tvQuestionCount, "field 'tvQuestionCount'");
    view = finder.findRequiredView(source, R.id.tvQuestionAnswerCount, "field 'tvQuestionAnswerCount'");
    target.tvQuestionAnswerCount = finder.castView(view, R.id.tvQuestionAnswerCount, "field 'tvQuestionAnswerCount'");
    view = finder.findRequiredView(source, R.id.tvNoteCount, "field 'tvNoteCount'");
    target.tvNoteCount = finder.castView(view, R.id.tvNoteCount, "field 'tvNoteCount'");
    view = finder.findRequiredView(source, R.id.ivFinish, "field 'ivFinish'");
    target.ivFinish = finder.castView(view, R.id.ivFinish, "field 'ivFinish'");
    view = finder.findRequiredView(source, R.id.tvFinishMsg, "field 'tvFinishMsg'");
    target.tvFinishMsg = finder.castView(view, R.id.tvFinishMsg, "field 'tvFinishMsg'");
    view = finder.findRequiredView(source, R.id.tvTaskCourseCount, "field 'tvTaskCourseCount'");
    target.tvTaskCourseCount = finder.castView(view, R.id.tvTaskCourseCount, "field 'tvTaskCourseCount'");
    view = finder.findRequiredView(source, R.id.tvWatchRate, "field 'tvWatchRate'");
    target.tvWatchRate = finder.castView(view, R.id.tvWatchRate, "field 'tvWatchRate'");
    view = finder.findRequiredView(source, R.id.tvWatchCourseCount, "field 'tvWatchCourseCount'");
    target.tvWatchCourseCount = finder.castView(view, R.id.tvWatchCourseCount, "field 'tvWatchCourseCount'");
    view = finder.findRequiredView(source, R.id.tvWatchCourseFinishCount, "field 'tvWatchCourseFinishCount'");
    target.tvWatchCourseFinishCount = finder.castView(view, R.id.tvWatchCourseFinishCount, "field 'tvWatchCourseFinishCount'");
    view = finder.findRequiredView(source, R.id.tvWatchCourseTime, "field 'tvWatchCourseTime'");
    target.tvWatchCourseTime = finder.castView(view, R.id.tvWatchCourseTime, "field 'tvWatchCourseTime'");
    // The three TableLayout fields (tableCourse, tableResource, tableResult) are filled row by row
    // by the activity. They must stay TableLayout in the layout for this cast to pass.
    view = finder.findRequiredView(source, R.id.tableCourse, "field 'tableCourse'");
    target.tableCourse = finder.castView(view, R.id.tableCourse, "field 'tableCourse'");
    view = finder.findRequiredView(source, R.id.tvTaskResourceCount, "field 'tvTaskResourceCount'");
    target.tvTaskResourceCount = finder.castView(view, R.id.tvTaskResourceCount, "field 'tvTaskResourceCount'");
    view = finder.findRequiredView(source, R.id.tvTaskEBookCounnt, "field 'tvTaskEBookCounnt'");
    target.tvTaskEBookCounnt = finder.castView(view, R.id.tvTaskEBookCounnt, "field 'tvTaskEBookCounnt'");
    view = finder.findRequiredView(source, R.id.tvWatchResourceRate, "field 'tvWatchResourceRate'");
    target.tvWatchResourceRate = finder.castView(view, R.id.tvWatchResourceRate, "field 'tvWatchResourceRate'");
    view = finder.findRequiredView(source, R.id.tvWatchResourceCount, "field 'tvWatchResourceCount'");
    target.tvWatchResourceCount = finder.castView(view, R.id.tvWatchResourceCount, "field 'tvWatchResourceCount'");
    view = finder.findRequiredView(source, R.id.tvWatchEBookCount, "field 'tvWatchEBookCount'");
    target.tvWatchEBookCount = finder.castView(view, R.id.tvWatchEBookCount, "field 'tvWatchEBookCount'");
    view = finder.findRequiredView(source, R.id.tableResource, "field 'tableResource'");
    target.tableResource = finder.castView(view, R.id.tableResource, "field 'tableResource'");
    view = finder.findRequiredView(source, R.id.tvResultCount2, "field 'tvResultCount2'");
    target.tvResultCount2 = finder.castView(view, R.id.tvResultCount2, "field 'tvResultCount2'");
    view = finder.findRequiredView(source, R.id.tvResultCount3, "field 'tvResultCount3'");
    target.tvResultCount3 = finder.castView(view, R.id.tvResultCount3, "field 'tvResultCount3'");
    view = finder.findRequiredView(source, R.id.tvQuestionCount2, "field 'tvQuestionCount2'");
    target.tvQuestionCount2 = finder.castView(view, R.id.tvQuestionCount2, "field 'tvQuestionCount2'");
    view = finder.findRequiredView(source, R.id.tvNoteCount2, "field 'tvNoteCount2'");
    target.tvNoteCount2 = finder.castView(view, R.id.tvNoteCount2, "field 'tvNoteCount2'");
    view = finder.findRequiredView(source, R.id.tvQuestionCount3, "field 'tvQuestionCount3'");
    target.tvQuestionCount3 = finder.castView(view, R.id.tvQuestionCount3, "field 'tvQuestionCount3'");
    view = finder.findRequiredView(source, R.id.tvAnswerQuestionCount, "field 'tvAnswerQuestionCount'");
    target.tvAnswerQuestionCount = finder.castView(view, R.id.tvAnswerQuestionCount, "field 'tvAnswerQuestionCount'");
    view = finder.findRequiredView(source, R.id.tableResult, "field 'tableResult'");
    target.tableResult = finder.castView(view, R.id.tableResult, "field 'tableResult'");
    // svRight is the ScrollView that the activity scrolls when a left-hand item is clicked.
    view = finder.findRequiredView(source, R.id.svRight, "field 'svRight'");
    target.svRight = finder.castView(view, R.id.svRight, "field 'svRight'");
    // For views that are both a field and a click target, the description names both uses, so a
    // missing view reports both in one message.
    view = finder.findRequiredView(source, R.id.llLeftItem1, "field 'llLeftItem1' and method 'onClick'");
    target.llLeftItem1 = finder.castView(view, R.id.llLeftItem1, "field 'llLeftItem1'");
    // DebouncingOnClickListener ignores a click that arrives before the main thread has re-enabled
    // clicks. That guard is shared by all listeners of this kind, so a fast double tap on two
    // bound views runs onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // Every listener passes the clicked view to the same target.onClick, which tells the
        // sources apart by view id. Any click target added here needs a matching case there.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llLeftItem2, "field 'llLeftItem2' and method 'onClick'");
    target.llLeftItem2 = finder.castView(view, R.id.llLeftItem2, "field 'llLeftItem2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llLeftItem3, "field 'llLeftItem3' and method 'onClick'");
    target.llLeftItem3 = finder.castView(view, R.id.llLeftItem3, "field 'llLeftItem3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The left items that get listeners are 1, 2, 3 and 5. The activity pairs each with the right
    // item of the same number bound below.
    view = finder.findRequiredView(source, R.id.llLeftItem5, "field 'llLeftItem5' and method 'onClick'");
    target.llLeftItem5 = finder.castView(view, R.id.llLeftItem5, "field 'llLeftItem5'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The right-hand items get fields only and no listener, because they are scroll destinations
    // reached through clicks on the left items.
    view = finder.findRequiredView(source, R.id.llRightItem1, "field 'llRightItem1'");
    target.llRightItem1 = finder.castView(view, R.id.llRightItem1, "field 'llRightItem1'");
    view = finder.findRequiredView(source, R.id.llRightItem2, "field 'llRightItem2'");
    target.llRightItem2 = finder.castView(view, R.id.llRightItem2, "field 'llRightItem2'");
    view = finder.findRequiredView(source, R.id.llRightItem3, "field 'llRightItem3'");
    target.llRightItem3 = finder.castView(view, R.id.llRightItem3, "field 'llRightItem3'");
    view = finder.findRequiredView(source, R.id.llRightItem5, "field 'llRightItem5'");
    target.llRightItem5 = finder.castView(view, R.id.llRightItem5, "field 'llRightItem5'");
    // llTab is the container into which the activity places its homework tab strip each time a
    // list loads.
    view = finder.findRequiredView(source, R.id.llTab, "field 'llTab'");
    target.llTab = finder.castView(view, R.id.llTab, "field 'llTab'");
    // These click targets have no field in the activity. The view is looked up only to attach the
    // listener and is then dropped, so the description names just the method.
    view = finder.findRequiredView(source, R.id.ivPre, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ivNext, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llChangeWeek, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llChangeDate, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvDetail1 reaches the same onClick, which opens the selected homework.
    view = finder.findRequiredView(source, R.id.tvDetail1, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the references so the activity no longer holds these views after they are released;
   * super clears the parent's fields first. Click listeners stay attached to their views, and only
   * fields are reset here.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    // Every field set in bind is reset here, including the four left items that also carry
    // listeners. A field added to bind needs its own null line here as well.
    target.tvWeight1 = null;
    target.tvWeight2 = null;
    target.tvEndTime = null;
    target.tvFinishCount = null;
    target.tvNotFinishCount = null;
    target.tvStudyCount = null;
    target.tvStudyTime = null;
    target.tvStudyTime1 = null;
    target.tvStudyTime2 = null;
    target.tvResultCount = null;
    target.llFinish = null;
    target.llNotFinish = null;
    target.tvFinishTime = null;
    target.tvMarkStatus = null;
    target.tvClassPassRate = null;
    target.tvClassPassType = null;
    target.tvClassPassMsg = null;
    target.tvQuestionCount = null;
    target.tvQuestionAnswerCount = null;
    target.tvNoteCount = null;
    target.ivFinish = null;
    target.tvFinishMsg = null;
    target.tvTaskCourseCount = null;
    target.tvWatchRate = null;
    target.tvWatchCourseCount = null;
    target.tvWatchCourseFinishCount = null;
    target.tvWatchCourseTime = null;
    target.tableCourse = null;
    target.tvTaskResourceCount = null;
    target.tvTaskEBookCounnt = null;
    target.tvWatchResourceRate = null;
    target.tvWatchResourceCount = null;
    target.tvWatchEBookCount = null;
    target.tableResource = null;
    target.tvResultCount2 = null;
    target.tvResultCount3 = null;
    target.tvQuestionCount2 = null;
    target.tvNoteCount2 = null;
    target.tvQuestionCount3 = null;
    target.tvAnswerQuestionCount = null;
    target.tableResult = null;
    target.svRight = null;
    target.llLeftItem1 = null;
    target.llLeftItem2 = null;
    target.llLeftItem3 = null;
    target.llLeftItem5 = null;
    target.llRightItem1 = null;
    target.llRightItem2 = null;
    target.llRightItem3 = null;
    target.llRightItem5 = null;
    target.llTab = null;
  }
}
