/*
 * Connects the homework analysis screen's layout to its Java fields and click handler. bind first
 * lets the parent binder handle the inherited views, then looks up each required view by id, casts
 * it to the field's declared type and stores it on the target. Twelve views also get a debounced
 * click listener, and every one of those listeners forwards to the single target.onClick(View),
 * which tells the views apart by id. unbind reverses the field assignments after the parent's
 * unbind. bind must run after the layout is inflated, and unbind belongs at the end of the
 * screen's life.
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
import com.xuexiang.xui.widget.progress.CircleProgressView;

/**
 * Typed on T so the same binding code serves AnalysisHomeworkActivity and any subclass of it.
 * Extending the parent's binder is what lets bind and unbind hand the inherited views off through
 * super.
 */
@SuppressWarnings("ALL")
public class AnalysisHomeworkActivity$$ViewBinder<T extends AnalysisHomeworkActivity> extends AnalysisBaseActivity$$ViewBinder<T> {
    /**
     * Works through the views one id at a time in a fixed order, reusing one local view variable.
     * The order affects which missing view gets reported first when the layout lacks several ids,
     * but it has no other effect.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Runs first so that the fields declared in AnalysisBaseActivity are filled before
        // anything here. onClick in the activity reads those inherited fields (the week and date
        // toggle views), so a click arriving after bind relies on both binders having run.
        super.bind(finder, target, source);
        // Holds each looked-up view just long enough to cast it into a field or attach a listener,
        // and is then overwritten by the next lookup.
        View view;
        // findRequiredView throws IllegalStateException, using the quoted description, when the id
        // is absent from the inflated layout. Removing an id from the layout therefore fails fast
        // here rather than producing a null field later.
        view = finder.findRequiredView(source, R.id.tvWeight1, "field 'tvWeight1'");
        // castView converts the generic View to the field's declared type, here TextView. If the
        // layout holds a different widget class under this id, it throws with the same description
        // text.
        target.tvWeight1 = finder.castView(view, R.id.tvWeight1, "field 'tvWeight1'");
        view = finder.findRequiredView(source, R.id.tvWeight2, "field 'tvWeight2'");
        target.tvWeight2 = finder.castView(view, R.id.tvWeight2, "field 'tvWeight2'");
        view = finder.findRequiredView(source, R.id.tvWeight3, "field 'tvWeight3'");
        target.tvWeight3 = finder.castView(view, R.id.tvWeight3, "field 'tvWeight3'");
        // Resolves to an ImageView, which setData1 fills with the up or down comparison drawable.
        view = finder.findRequiredView(source, R.id.ivCompare, "field 'ivCompare'");
        target.ivCompare = finder.castView(view, R.id.ivCompare, "field 'ivCompare'");
        view = finder.findRequiredView(source, R.id.tvCompare, "field 'tvCompare'");
        target.tvCompare = finder.castView(view, R.id.tvCompare, "field 'tvCompare'");
        view = finder.findRequiredView(source, R.id.tvCompareDate, "field 'tvCompareDate'");
        target.tvCompareDate = finder.castView(view, R.id.tvCompareDate, "field 'tvCompareDate'");
        view = finder.findRequiredView(source, R.id.tvTaskCount, "field 'tvTaskCount'");
        target.tvTaskCount = finder.castView(view, R.id.tvTaskCount, "field 'tvTaskCount'");
        view = finder.findRequiredView(source, R.id.tvFinishCount, "field 'tvFinishCount'");
        target.tvFinishCount = finder.castView(view, R.id.tvFinishCount, "field 'tvFinishCount'");
        view = finder.findRequiredView(source, R.id.tvNotFinishCount, "field 'tvNotFinishCount'");
        target.tvNotFinishCount = finder.castView(view, R.id.tvNotFinishCount, "field 'tvNotFinishCount'");
        view = finder.findRequiredView(source, R.id.tvStudyCount, "field 'tvStudyCount'");
        target.tvStudyCount = finder.castView(view, R.id.tvStudyCount, "field 'tvStudyCount'");
        view = finder.findRequiredView(source, R.id.tvEndCount, "field 'tvEndCount'");
        target.tvEndCount = finder.castView(view, R.id.tvEndCount, "field 'tvEndCount'");
        view = finder.findRequiredView(source, R.id.tvStudyTime, "field 'tvStudyTime'");
        target.tvStudyTime = finder.castView(view, R.id.tvStudyTime, "field 'tvStudyTime'");
        view = finder.findRequiredView(source, R.id.tvStudyTime1, "field 'tvStudyTime1'");
        target.tvStudyTime1 = finder.castView(view, R.id.tvStudyTime1, "field 'tvStudyTime1'");
        view = finder.findRequiredView(source, R.id.tvStudyTime2, "field 'tvStudyTime2'");
        target.tvStudyTime2 = finder.castView(view, R.id.tvStudyTime2, "field 'tvStudyTime2'");
        view = finder.findRequiredView(source, R.id.tvStudyTime3, "field 'tvStudyTime3'");
        target.tvStudyTime3 = finder.castView(view, R.id.tvStudyTime3, "field 'tvStudyTime3'");
        view = finder.findRequiredView(source, R.id.tvResultCount, "field 'tvResultCount'");
        target.tvResultCount = finder.castView(view, R.id.tvResultCount, "field 'tvResultCount'");
        view = finder.findRequiredView(source, R.id.tvFinishCount2, "field 'tvFinishCount2'");
        target.tvFinishCount2 = finder.castView(view, R.id.tvFinishCount2, "field 'tvFinishCount2'");
        view = finder.findRequiredView(source, R.id.tvQuestionCount, "field 'tvQuestionCount'");
        target.tvQuestionCount = finder.castView(view, R.id.tvQuestionCount, "field 'tvQuestionCount'");
        view = finder.findRequiredView(source, R.id.tvQuestionAnswerCount, "field 'tvQuestionAnswerCount'");
        target.tvQuestionAnswerCount = finder.castView(view, R.id.tvQuestionAnswerCount, "field 'tvQuestionAnswerCount'");
        view = finder.findRequiredView(source, R.id.tvNoteCount, "field 'tvNoteCount'");
        target.tvNoteCount = finder.castView(view, R.id.tvNoteCount, "field 'tvNoteCount'");
        view = finder.findRequiredView(source, R.id.tvFinishRate2, "field 'tvFinishRate2'");
        target.tvFinishRate2 = finder.castView(view, R.id.tvFinishRate2, "field 'tvFinishRate2'");
        // The three TableLayout fields bound below (this one, tableCourse and tableResource), plus
        // tableResult, are emptied and refilled on every data refresh, so they only need to exist
        // once here.
        view = finder.findRequiredView(source, R.id.tableHomework, "field 'tableHomework'");
        target.tableHomework = finder.castView(view, R.id.tableHomework, "field 'tableHomework'");
        // Bound as the CircleProgressView from the XUI library; setData1 drives its start, end and
        // animation.
        view = finder.findRequiredView(source, R.id.progressView, "field 'progressView'");
        target.progressView = finder.castView(view, R.id.progressView, "field 'progressView'");
        view = finder.findRequiredView(source, R.id.tvTaskCount2, "field 'tvTaskCount2'");
        target.tvTaskCount2 = finder.castView(view, R.id.tvTaskCount2, "field 'tvTaskCount2'");
        view = finder.findRequiredView(source, R.id.tvFinishCount3, "field 'tvFinishCount3'");
        target.tvFinishCount3 = finder.castView(view, R.id.tvFinishCount3, "field 'tvFinishCount3'");
        view = finder.findRequiredView(source, R.id.tvNotFinishCount2, "field 'tvNotFinishCount2'");
        target.tvNotFinishCount2 = finder.castView(view, R.id.tvNotFinishCount2, "field 'tvNotFinishCount2'");
        view = finder.findRequiredView(source, R.id.tvFinishRate, "field 'tvFinishRate'");
        target.tvFinishRate = finder.castView(view, R.id.tvFinishRate, "field 'tvFinishRate'");
        view = finder.findRequiredView(source, R.id.tvBestCount2, "field 'tvBestCount2'");
        target.tvBestCount2 = finder.castView(view, R.id.tvBestCount2, "field 'tvBestCount2'");
        // This id is used both as a field and as a click source, so the description names both.
        // The field is assigned before the listener, but either order works because the listener
        // only captures target.
        view = finder.findRequiredView(source, R.id.llResultInfo, "field 'llResultInfo' and method 'onClick'");
        target.llResultInfo = finder.castView(view, R.id.llResultInfo, "field 'llResultInfo'");
        // ButterKnife's DebouncingOnClickListener drops a click that arrives while an earlier
        // click is still being dispatched. This keeps a double tap from triggering two refreshes
        // or opening two detail screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener in this method forwards to the same handler. Adding a new
                // clickable id therefore also means adding a case for it in the activity's switch,
                // or the click does nothing.
                target.onClick(p0);
            }
        });
        // The two panels bound here (and their exam counterparts below) are only toggled between
        // VISIBLE and GONE by the tab clicks, so they need no listener.
        view = finder.findRequiredView(source, R.id.llResultInfo1, "field 'llResultInfo1'");
        target.llResultInfo1 = finder.castView(view, R.id.llResultInfo1, "field 'llResultInfo1'");
        view = finder.findRequiredView(source, R.id.llResultInfo2, "field 'llResultInfo2'");
        target.llResultInfo2 = finder.castView(view, R.id.llResultInfo2, "field 'llResultInfo2'");
        // The second tab header of the pair. Clicking it hides the result panels and shows the
        // exam panels.
        view = finder.findRequiredView(source, R.id.llExamInfo, "field 'llExamInfo' and method 'onClick'");
        target.llExamInfo = finder.castView(view, R.id.llExamInfo, "field 'llExamInfo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.llExamInfo1, "field 'llExamInfo1'");
        target.llExamInfo1 = finder.castView(view, R.id.llExamInfo1, "field 'llExamInfo1'");
        view = finder.findRequiredView(source, R.id.llExamInfo2, "field 'llExamInfo2'");
        target.llExamInfo2 = finder.castView(view, R.id.llExamInfo2, "field 'llExamInfo2'");
        view = finder.findRequiredView(source, R.id.tvBestCount, "field 'tvBestCount'");
        target.tvBestCount = finder.castView(view, R.id.tvBestCount, "field 'tvBestCount'");
        view = finder.findRequiredView(source, R.id.tvPassCount, "field 'tvPassCount'");
        target.tvPassCount = finder.castView(view, R.id.tvPassCount, "field 'tvPassCount'");
        view = finder.findRequiredView(source, R.id.tvFailCount, "field 'tvFailCount'");
        target.tvFailCount = finder.castView(view, R.id.tvFailCount, "field 'tvFailCount'");
        view = finder.findRequiredView(source, R.id.tvPassRate, "field 'tvPassRate'");
        target.tvPassRate = finder.castView(view, R.id.tvPassRate, "field 'tvPassRate'");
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
        // The ScrollView that changePosition scrolls smoothly to the chosen section's top offset.
        view = finder.findRequiredView(source, R.id.svRight, "field 'svRight'");
        target.svRight = finder.castView(view, R.id.svRight, "field 'svRight'");
        // The four left menu entries are both fields, because their backgrounds are reset and
        // highlighted, and click sources. Ids 4 are not bound anywhere in this binder.
        view = finder.findRequiredView(source, R.id.llLeftItem1, "field 'llLeftItem1' and method 'onClick'");
        target.llLeftItem1 = finder.castView(view, R.id.llLeftItem1, "field 'llLeftItem1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // This entry maps to llRightItem2 in the activity's click handler.
        view = finder.findRequiredView(source, R.id.llLeftItem2, "field 'llLeftItem2' and method 'onClick'");
        target.llLeftItem2 = finder.castView(view, R.id.llLeftItem2, "field 'llLeftItem2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // This entry maps to llRightItem3 in the activity's click handler.
        view = finder.findRequiredView(source, R.id.llLeftItem3, "field 'llLeftItem3' and method 'onClick'");
        target.llLeftItem3 = finder.castView(view, R.id.llLeftItem3, "field 'llLeftItem3'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The fourth menu entry carries suffix 5 and pairs with llRightItem5.
        view = finder.findRequiredView(source, R.id.llLeftItem5, "field 'llLeftItem5' and method 'onClick'");
        target.llLeftItem5 = finder.castView(view, R.id.llLeftItem5, "field 'llLeftItem5'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The right-hand sections are only read for their getTop value when scrolling, so they are
        // bound without listeners.
        view = finder.findRequiredView(source, R.id.llRightItem1, "field 'llRightItem1'");
        target.llRightItem1 = finder.castView(view, R.id.llRightItem1, "field 'llRightItem1'");
        view = finder.findRequiredView(source, R.id.llRightItem2, "field 'llRightItem2'");
        target.llRightItem2 = finder.castView(view, R.id.llRightItem2, "field 'llRightItem2'");
        view = finder.findRequiredView(source, R.id.llRightItem3, "field 'llRightItem3'");
        target.llRightItem3 = finder.castView(view, R.id.llRightItem3, "field 'llRightItem3'");
        view = finder.findRequiredView(source, R.id.llRightItem5, "field 'llRightItem5'");
        target.llRightItem5 = finder.castView(view, R.id.llRightItem5, "field 'llRightItem5'");
        // Method-only binding: the view gets a listener but no field is kept, because the activity
        // only needs to react to the tap and never touches the view itself.
        view = finder.findRequiredView(source, R.id.ivPre, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Forward counterpart of ivPre; the handler shifts the date range ahead by one week or one
        // day.
        view = finder.findRequiredView(source, R.id.ivNext, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Only a listener is attached here. The activity reads llChangeWeek, tvChangeWeek and
        // their date counterparts as inherited fields, so those references come from the parent's
        // bind.
        view = finder.findRequiredView(source, R.id.llChangeWeek, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Switches the screen to single-day mode in the activity's handler.
        view = finder.findRequiredView(source, R.id.llChangeDate, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The four detail links share one case in the handler and all open the same detail screen
        // for the current date range.
        view = finder.findRequiredView(source, R.id.tvDetail1, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Same behaviour as tvDetail1 through the shared case.
        view = finder.findRequiredView(source, R.id.tvDetail2, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Same behaviour as tvDetail1 through the shared case.
        view = finder.findRequiredView(source, R.id.tvDetail3, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Last of the detail links; as with the menu, ids use suffix 5 with no 4.
        view = finder.findRequiredView(source, R.id.tvDetail5, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Clears every field assigned in bind so the activity stops referencing views once the layout
     * is torn down. The listeners set in bind are not removed; they stay attached to views that
     * are being discarded along with the layout.
     */
    @Override
    public void unbind(T target) {
        // Clears the parent's inherited fields before these. Any handler code running after unbind
        // would see null for both groups.
        super.unbind(target);
        // The list of nulled fields must stay in step with bind. A field bound there but missing
        // here keeps its view reachable from the activity.
        target.tvWeight1 = null;
        target.tvWeight2 = null;
        target.tvWeight3 = null;
        target.ivCompare = null;
        target.tvCompare = null;
        target.tvCompareDate = null;
        target.tvTaskCount = null;
        target.tvFinishCount = null;
        target.tvNotFinishCount = null;
        target.tvStudyCount = null;
        target.tvEndCount = null;
        target.tvStudyTime = null;
        target.tvStudyTime1 = null;
        target.tvStudyTime2 = null;
        target.tvStudyTime3 = null;
        target.tvResultCount = null;
        target.tvFinishCount2 = null;
        target.tvQuestionCount = null;
        target.tvQuestionAnswerCount = null;
        target.tvNoteCount = null;
        target.tvFinishRate2 = null;
        target.tableHomework = null;
        target.progressView = null;
        target.tvTaskCount2 = null;
        target.tvFinishCount3 = null;
        target.tvNotFinishCount2 = null;
        target.tvFinishRate = null;
        target.tvBestCount2 = null;
        target.llResultInfo = null;
        target.llResultInfo1 = null;
        target.llResultInfo2 = null;
        target.llExamInfo = null;
        target.llExamInfo1 = null;
        target.llExamInfo2 = null;
        target.tvBestCount = null;
        target.tvPassCount = null;
        target.tvFailCount = null;
        target.tvPassRate = null;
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
        // After this, changePosition would fail on svRight, so scroll requests must not arrive
        // once unbinding has begun.
        target.svRight = null;
        // The click-only views (ivPre, ivNext, the toggles, the detail links) were never stored in
        // fields, so nothing is cleared for them.
        target.llLeftItem1 = null;
        target.llLeftItem2 = null;
        target.llLeftItem3 = null;
        target.llLeftItem5 = null;
        target.llRightItem1 = null;
        target.llRightItem2 = null;
        target.llRightItem3 = null;
        target.llRightItem5 = null;
    }
}
