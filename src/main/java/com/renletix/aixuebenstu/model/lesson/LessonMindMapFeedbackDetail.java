/*
 * Serializable holder pairing a lesson mind map with its LessonUserFeedbackCount; both fields
 * start null and are reached only through plain getters and setters.
 */
package com.renletix.aixuebenstu.model.lesson;

import java.io.Serializable;

public class LessonMindMapFeedbackDetail implements Serializable{
	private LessonMindMap mindMap;
	private LessonUserFeedbackCount lessonUserFeedbackCount;

	public LessonMindMap getMindMap() {
		return mindMap;
	}

	public void setMindMap(LessonMindMap mindMap) {
		this.mindMap = mindMap;
	}

	public LessonUserFeedbackCount getLessonUserFeedbackCount() {
		return lessonUserFeedbackCount;
	}

	public void setLessonUserFeedbackCount(
			LessonUserFeedbackCount lessonUserFeedbackCount) {
		this.lessonUserFeedbackCount = lessonUserFeedbackCount;
	}

}
