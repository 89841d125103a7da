/*
 * Serializable holder pairing a list of LessonQuestion items with a LessonUserFeedbackCount,
 * exposed only through getters and setters.
 */
package com.renletix.aixuebenstu.model.lesson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LessonQuestionFeedbackDetail implements Serializable{
	/**
	 * The question list starts empty, so its getter stays non-null until a setter replaces it; the
	 * feedback count starts null.
	 */
	private List<LessonQuestion> lessonQuestionItemList=new ArrayList<LessonQuestion>();
	private LessonUserFeedbackCount lessonUserFeedbackCount;

	public List<LessonQuestion> getLessonQuestionItemList() {
		return lessonQuestionItemList;
	}

	public void setLessonQuestionItemList(
			List<LessonQuestion> lessonQuestionItemList) {
		this.lessonQuestionItemList = lessonQuestionItemList;
	}

	public LessonUserFeedbackCount getLessonUserFeedbackCount() {
		return lessonUserFeedbackCount;
	}

	public void setLessonUserFeedbackCount(
			LessonUserFeedbackCount lessonUserFeedbackCount) {
		this.lessonUserFeedbackCount = lessonUserFeedbackCount;
	}
	

}
