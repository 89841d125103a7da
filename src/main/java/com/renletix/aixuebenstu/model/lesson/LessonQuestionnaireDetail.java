/*
 * Holds a lesson's questionnaire state as one Serializable object: the questions, the feedback
 * already submitted, two counters and a completion flag. Every field is public and also has a
 * getter and setter, so code that writes the field directly and code that goes through the
 * accessors read and change the same state.
 */
package com.renletix.aixuebenstu.model.lesson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LessonQuestionnaireDetail implements Serializable{
	public int questionnaireCount;
	public int currentCount;
	public boolean isFinish;
	/**
	 * Both lists start empty, not null, so callers can iterate or add at once; the setters keep
	 * whatever reference they are given.
	 */
	public List<LessonQuestionnaire> questionnaireList = new ArrayList<>();
	public List<LessonQuestionnaireFeedback> questionnaireFeedbackList = new ArrayList<>();
	
	public int getQuestionnaireCount() {
		return questionnaireCount;
	}
	public void setQuestionnaireCount(int questionnaireCount) {
		this.questionnaireCount = questionnaireCount;
	}
	public int getCurrentCount() {
		return currentCount;
	}
	public void setCurrentCount(int currentCount) {
		this.currentCount = currentCount;
	}
	public boolean isFinish() {
		return isFinish;
	}
	public void setIsFinish(boolean isFinish) {
		this.isFinish = isFinish;
	}
	public List<LessonQuestionnaire> getQuestionnaireList() {
		return questionnaireList;
	}
	public void setQuestionnaireList(List<LessonQuestionnaire> questionnaireList) {
		this.questionnaireList = questionnaireList;
	}
	public List<LessonQuestionnaireFeedback> getQuestionnaireFeedbackList() {
		return questionnaireFeedbackList;
	}
	public void setQuestionnaireFeedbackList(
			List<LessonQuestionnaireFeedback> questionnaireFeedbackList) {
		this.questionnaireFeedbackList = questionnaireFeedbackList;
	}
}
