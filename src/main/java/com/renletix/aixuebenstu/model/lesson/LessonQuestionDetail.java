/*
 * Serializable holder for a lesson's questions, their feedback and two progress counters, with
 * public fields that callers may read directly or through the matching accessors.
 */
package com.renletix.aixuebenstu.model.lesson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LessonQuestionDetail implements Serializable{
	/**
	 * Both lists start empty, so their getters return non-null lists unless a setter has been
	 * given null.
	 */
	public List<LessonQuestion> questionList=new ArrayList<LessonQuestion>();
	public List<LessonQuestionFeedback> questionFeedbackList=new ArrayList<LessonQuestionFeedback>();
	/**
	 * questionCount and currentCount are stored as given; nothing here derives them from the sizes
	 * of the two lists or checks them against those sizes.
	 */
	public int questionCount;
	public int currentCount;
	public boolean isFinish;

	public int getQuestionCount() {
		return questionCount;
	}

	public void setQuestionCount(int questionCount) {
		this.questionCount = questionCount;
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

	public void setFinish(boolean isFinish) {
		this.isFinish = isFinish;
	}

	public List<LessonQuestion> getQuestionList() {
		return questionList;
	}

	public void setQuestionList(List<LessonQuestion> questionList) {
		this.questionList = questionList;
	}

	public List<LessonQuestionFeedback> getQuestionFeedbackList() {
		return questionFeedbackList;
	}

	public void setQuestionFeedbackList(
			List<LessonQuestionFeedback> questionFeedbackList) {
		this.questionFeedbackList = questionFeedbackList;
	}

}
