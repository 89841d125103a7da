/*
 * One feedback entry that ties answer text, an extra text field and a user name to a lesson, a
 * lesson item and a questionnaire through three long ids. Its fields are public and mirrored by
 * plain accessors.
 */
package com.renletix.aixuebenstu.model.lesson;

import java.io.Serializable;

public class LessonQuestionnaireFeedback implements Serializable {
	public long id;
	public long lessonId;
	public long lessonItemId;
	/**
	 * Ids that are never set stay 0 and strings stay null, because nothing here assigns defaults
	 * or checks values.
	 */
	public long lessonQuestionnaireId;
	public String content;
	public String otherTxt;
	public String userName;
	
	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public long getLessonId() {
		return lessonId;
	}
	public void setLessonId(long lessonId) {
		this.lessonId = lessonId;
	}
	public long getLessonItemId() {
		return lessonItemId;
	}
	public void setLessonItemId(long lessonItemId) {
		this.lessonItemId = lessonItemId;
	}
	public long getLessonQuestionnaireId() {
		return lessonQuestionnaireId;
	}
	public void setLessonQuestionnaireId(long lessonQuestionnaireId) {
		this.lessonQuestionnaireId = lessonQuestionnaireId;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getOtherTxt() {
		return otherTxt;
	}
	public void setOtherTxt(String otherTxt) {
		this.otherTxt = otherTxt;
	}
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
}
