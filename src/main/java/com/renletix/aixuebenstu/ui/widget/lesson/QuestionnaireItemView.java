/*
 * Base layout for one questionnaire or question item, so callers can handle every item kind
 * through one type. Each accessor here returns null or an empty string, or does nothing.
 * Subclasses override only the ones their kind supports, so callers must expect null from
 * getResult, getQuestion, getQuestionnaire, getResultFile and getDiscuss.
 */
package com.renletix.aixuebenstu.ui.widget.lesson;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.renletix.aixuebenstu.model.lesson.LessonDiscuss;
import com.renletix.aixuebenstu.model.lesson.LessonQuestion;
import com.renletix.aixuebenstu.model.lesson.LessonQuestionnaire;

import java.util.List;

public class QuestionnaireItemView extends RelativeLayout {
    protected Context context;

    public QuestionnaireItemView(Context context) {
        this(context, null);
    }

    public QuestionnaireItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        // Kept for subclasses, which use it to load pictures and to open or download files.
        this.context = context;
    }

    public String getResult() {
        return null;
    }

    public LessonQuestionnaire getQuestionnaire() {
        return null;
    }

    public LessonQuestion getQuestion() {
        return null;
    }

    public void setEnabledContent(boolean enabled) {

    }

    public List<String> getResultFile() {
        return null;
    }

    public void addResultFile(String file){

    }
    public void removeResultFile(int index){

    }
    public void downloadResultFile(int index){

    }

    public LessonDiscuss getDiscuss() {
        return null;
    }

    /**
     * Returns an empty string rather than null, unlike the other accessors here.
     */
    public String getOtherTxt() {
        return "";
    }
}
