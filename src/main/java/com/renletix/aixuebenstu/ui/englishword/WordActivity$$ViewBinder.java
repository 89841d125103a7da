/*
 * Wires the views found in source into a WordActivity. bind looks up each view by resource id,
 * casts it to the field's declared type and stores it on the target. For the thirteen clickable
 * views it also installs a listener that forwards to the target's single onClick, which switches
 * on the view id. The description string passed with every lookup is used only in the error raised
 * when a view is missing or has the wrong type. unbind reverses the field assignments but leaves
 * the click listeners attached to the views.
 */
package com.renletix.aixuebenstu.ui.englishword;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebenstu.R;
import com.xuexiang.xui.widget.XUIWrapContentListView;

/**
 * Generic over WordActivity subclasses so one binder serves them all; it assigns the activity's
 * package-private fields directly, which is why it lives in the same package.
 */
public class WordActivity$$ViewBinder<T extends WordActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * A single view variable is reused for every lookup, and each step finds, casts, assigns and,
     * where needed, attaches a listener; because every lookup is required, a missing id stops
     * binding part way, with the earlier fields already set.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // listView holds the course list; WordActivity registers itself as that list's item-click
        // listener in initData, so no click binding is made for it here.
        view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
        target.listView = finder.castView(view, R.id.listView, "field 'listView'");
        view = finder.findRequiredView(source, R.id.tvWord, "field 'tvWord'");
        target.tvWord = finder.castView(view, R.id.tvWord, "field 'tvWord'");
        view = finder.findRequiredView(source, R.id.tvWordDesc, "field 'tvWordDesc'");
        target.tvWordDesc = finder.castView(view, R.id.tvWordDesc, "field 'tvWordDesc'");
        // The description names both the field and the method because this view is used both ways;
        // it is only the text reported if the id is absent.
        view = finder.findRequiredView(source, R.id.imgPlay, "field 'imgPlay' and method 'onClick'");
        target.imgPlay = finder.castView(view, R.id.imgPlay, "field 'imgPlay'");
        // DebouncingOnClickListener drops a click that follows another before the main thread
        // resets it, so a quick double tap on a study button is not handled twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener passes the clicked view to the same onClick, so what each button
                // does is decided entirely by WordActivity's switch on view ids.
                target.onClick(p0);
            }
        });
        // llEasy, llKnow and llNext all lead to showNext in WordActivity, while llUnKnow instead
        // reveals the word's meaning and swaps these buttons for llNext.
        view = finder.findRequiredView(source, R.id.llEasy, "field 'llEasy' and method 'onClick'");
        target.llEasy = finder.castView(view, R.id.llEasy, "field 'llEasy'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.llKnow, "field 'llKnow' and method 'onClick'");
        target.llKnow = finder.castView(view, R.id.llKnow, "field 'llKnow'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.llUnKnow, "field 'llUnKnow' and method 'onClick'");
        target.llUnKnow = finder.castView(view, R.id.llUnKnow, "field 'llUnKnow'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.llNext, "field 'llNext' and method 'onClick'");
        target.llNext = finder.castView(view, R.id.llNext, "field 'llNext'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // llWord and llQuestion are the card-phase and quiz-phase panels that WordActivity shows
        // one at a time; neither takes clicks.
        view = finder.findRequiredView(source, R.id.llWord, "field 'llWord'");
        target.llWord = finder.castView(view, R.id.llWord, "field 'llWord'");
        view = finder.findRequiredView(source, R.id.llQuestion, "field 'llQuestion'");
        target.llQuestion = finder.castView(view, R.id.llQuestion, "field 'llQuestion'");
        view = finder.findRequiredView(source, R.id.tvQuestionTip, "field 'tvQuestionTip'");
        target.tvQuestionTip = finder.castView(view, R.id.tvQuestionTip, "field 'tvQuestionTip'");
        view = finder.findRequiredView(source, R.id.tvQuestionContent, "field 'tvQuestionContent'");
        target.tvQuestionContent = finder.castView(view, R.id.tvQuestionContent, "field 'tvQuestionContent'");
        // lvQuestion lists the answer options for the current quiz question through WordActivity's
        // question adapter.
        view = finder.findRequiredView(source, R.id.lvQuestion, "field 'lvQuestion'");
        target.lvQuestion = finder.castView(view, R.id.lvQuestion, "field 'lvQuestion'");
        // llNextQuestion and llUnKnowQuestion swap visibility during the quiz: setQuestion shows
        // only llUnKnowQuestion, and giving up or answering shows only llNextQuestion.
        view = finder.findRequiredView(source, R.id.llNextQuestion, "field 'llNextQuestion' and method 'onClick'");
        target.llNextQuestion = finder.castView(view, R.id.llNextQuestion, "field 'llNextQuestion'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.llUnKnowQuestion, "field 'llUnKnowQuestion' and method 'onClick'");
        target.llUnKnowQuestion = finder.castView(view, R.id.llUnKnowQuestion, "field 'llUnKnowQuestion'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // llResult and tvResult show the known and unknown counts after a course is saved.
        view = finder.findRequiredView(source, R.id.llResult, "field 'llResult'");
        target.llResult = finder.castView(view, R.id.llResult, "field 'llResult'");
        view = finder.findRequiredView(source, R.id.tvResult, "field 'tvResult'");
        target.tvResult = finder.castView(view, R.id.tvResult, "field 'tvResult'");
        // tvShowResult leads to getResultDetail, which fetches the saved records and replaces the
        // summary with the detailed lists.
        view = finder.findRequiredView(source, R.id.tvShowResult, "field 'tvShowResult' and method 'onClick'");
        target.tvShowResult = finder.castView(view, R.id.tvShowResult, "field 'tvShowResult'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.llResultDetail, "field 'llResultDetail'");
        target.llResultDetail = finder.castView(view, R.id.llResultDetail, "field 'llResultDetail'");
        view = finder.findRequiredView(source, R.id.lvStudy, "field 'lvStudy'");
        target.lvStudy = finder.castView(view, R.id.lvStudy, "field 'lvStudy'");
        // tvKnow, tvUnKnow and tvMark act as tabs over the saved study records; WordActivity marks
        // one as selected and refilters lvStudy.
        view = finder.findRequiredView(source, R.id.tvKnow, "field 'tvKnow' and method 'onClick'");
        target.tvKnow = finder.castView(view, R.id.tvKnow, "field 'tvKnow'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvUnKnow, "field 'tvUnKnow' and method 'onClick'");
        target.tvUnKnow = finder.castView(view, R.id.tvUnKnow, "field 'tvUnKnow'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvMark, "field 'tvMark' and method 'onClick'");
        target.tvMark = finder.castView(view, R.id.tvMark, "field 'tvMark'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // tvEmpty takes lvStudy's place when the filtered record list is empty.
        view = finder.findRequiredView(source, R.id.tvEmpty, "field 'tvEmpty'");
        target.tvEmpty = finder.castView(view, R.id.tvEmpty, "field 'tvEmpty'");
        // The progress group is shared by the card and quiz phases, each writing its own label and
        // count into it.
        view = finder.findRequiredView(source, R.id.llProgress, "field 'llProgress'");
        target.llProgress = finder.castView(view, R.id.llProgress, "field 'llProgress'");
        view = finder.findRequiredView(source, R.id.tvProgress, "field 'tvProgress'");
        target.tvProgress = finder.castView(view, R.id.tvProgress, "field 'tvProgress'");
        view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
        target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
        // tvRestart and imgPlay2 are needed only for their clicks, so they are looked up and given
        // listeners without being stored on the target.
        view = finder.findRequiredView(source, R.id.tvRestart, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // imgPlay2 replays the current word's pronunciation, the same as imgPlay.
        view = finder.findRequiredView(source, R.id.imgPlay2, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Clears exactly the twenty-seven fields that bind assigned, dropping the activity's
     * references to the views.
     */
    @Override
    public void unbind(T target) {
        target.listView = null;
        target.tvWord = null;
        target.tvWordDesc = null;
        target.imgPlay = null;
        target.llEasy = null;
        target.llKnow = null;
        target.llUnKnow = null;
        target.llNext = null;
        target.llWord = null;
        target.llQuestion = null;
        target.tvQuestionTip = null;
        target.tvQuestionContent = null;
        target.lvQuestion = null;
        target.llNextQuestion = null;
        target.llUnKnowQuestion = null;
        target.llResult = null;
        target.tvResult = null;
        target.tvShowResult = null;
        target.llResultDetail = null;
        target.lvStudy = null;
        target.tvKnow = null;
        target.tvUnKnow = null;
        target.tvMark = null;
        target.tvEmpty = null;
        target.llProgress = null;
        target.tvProgress = null;
        target.progressBar = null;
    }
}
