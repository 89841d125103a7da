/*
 * Groups one lesson item with its questionnaire questions, the feedback given on them and a
 * per-user progress tally, as one Serializable object. All state is private and passes only
 * through plain getters and setters, which store and return references as given.
 */
package com.renletix.aixuebenstu.model.lesson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LessonQuestionnaireFeedbackDetail implements Serializable {
	/**
	 * Null until setLessonItem is called; the same holds for lessonUserFeedbackCount below.
	 */
	private LessonItem lessonItem;
	/**
	 * Starts empty, so a detail built without calling setters still yields a usable list.
	 */
	private List<LessonQuestionnaireFeedback> lessonQuestionnaireFeedbackList = new ArrayList<>();
	private List<LessonQuestionnaire> lessonQuestionnaireList = new ArrayList<>();
	private LessonUserFeedbackCount lessonUserFeedbackCount;

	public LessonItem getLessonItem() {
		return lessonItem;
	}

	public void setLessonItem(LessonItem lessonItem) {
		this.lessonItem = lessonItem;
	}

	public List<LessonQuestionnaire> getLessonQuestionnaireList() {
		return lessonQuestionnaireList;
	}

	public void setLessonQuestionnaireList(List<LessonQuestionnaire> lessonQuestionnaireList) {
		this.lessonQuestionnaireList = lessonQuestionnaireList;
	}

	public List<LessonQuestionnaireFeedback> getLessonQuestionnaireFeedbackList() {
		return lessonQuestionnaireFeedbackList;
	}

	public void setLessonQuestionnaireFeedbackList(
			List<LessonQuestionnaireFeedback> lessonQuestionnaireFeedbackList) {
		this.lessonQuestionnaireFeedbackList = lessonQuestionnaireFeedbackList;
	}

	public LessonUserFeedbackCount getLessonUserFeedbackCount() {
		return lessonUserFeedbackCount;
	}

	public void setLessonUserFeedbackCount(LessonUserFeedbackCount lessonUserFeedbackCount) {
		this.lessonUserFeedbackCount = lessonUserFeedbackCount;
	}
}
