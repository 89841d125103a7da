/*
 * Five independent int tallies of users on a lesson: not started, studying, finished, not yet
 * marked and marked. No setter checks that a value is non-negative or that any of them add up to a
 * total.
 */
package com.renletix.aixuebenstu.model.lesson;

import java.io.Serializable;

public class LessonUserFeedbackCount implements Serializable{
	private int notStudyCount;
	private int studyCount;
	private int finishCount;
	/**
	 * The two marking counts are set separately from the three study counts.
	 */
	private int unMarkCount;
	private int markCount;
	
	public int getNotStudyCount() {
		return notStudyCount;
	}
	public void setNotStudyCount(int notStudyCount) {
		this.notStudyCount = notStudyCount;
	}
	public int getStudyCount() {
		return studyCount;
	}
	public void setStudyCount(int studyCount) {
		this.studyCount = studyCount;
	}
	public int getFinishCount() {
		return finishCount;
	}
	public void setFinishCount(int finishCount) {
		this.finishCount = finishCount;
	}
	public int getUnMarkCount() {
		return unMarkCount;
	}
	public void setUnMarkCount(int unMarkCount) {
		this.unMarkCount = unMarkCount;
	}
	public int getMarkCount() {
		return markCount;
	}
	public void setMarkCount(int markCount) {
		this.markCount = markCount;
	}
}
