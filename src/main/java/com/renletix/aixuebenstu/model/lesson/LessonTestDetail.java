/*
 * Carries one lesson test's data for display: summary items, test items and answers from the task
 * model, a per-user progress tally and four flags. Each member is private and is reached through
 * accessors that store and return references as given. Apart from isFinish, the flag getters drop
 * the is/get prefix, so code that looks up getters by name must use canGroupMark(), showDetail()
 * and showRightError().
 */
package com.renletix.aixuebenstu.model.lesson;

import com.renletix.aixuebenstu.model.task.TaskExamAnswer;
import com.renletix.aixuebenstu.model.task.TaskExamItem;
import com.renletix.aixuebenstu.model.task.TaskExamSummaryItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LessonTestDetail implements Serializable {
	/**
	 * The three lists start empty rather than null, so a detail whose setters were never called
	 * iterates as having no items.
	 */
	private List<TaskExamSummaryItem> taskExamSummaryItemList = new ArrayList<>();
	private List<TaskExamItem> lessonTestItemList = new ArrayList<>();
	private List<TaskExamAnswer> lessonTestAnswerList = new ArrayList<>();
	/**
	 * Null until setLessonUserFeedbackCount runs.
	 */
	private LessonUserFeedbackCount lessonUserFeedbackCount;
	/**
	 * All four flags default to false, so a detail left unset shows nothing extra and reports the
	 * test as not finished.
	 */
	private boolean canGroupMark;
	private boolean showDetail;
	private boolean isFinish;
	private boolean showRightError;

	public List<TaskExamItem> getLessonTestItemList() {
		return lessonTestItemList;
	}

	public void setLessonTestItemList(List<TaskExamItem> lessonTestItemList) {
		this.lessonTestItemList = lessonTestItemList;
	}

	public List<TaskExamAnswer> getLessonTestAnswerList() {
		return lessonTestAnswerList;
	}

	public void setLessonTestAnswerList(List<TaskExamAnswer> lessonTestAnswerList) {
		this.lessonTestAnswerList = lessonTestAnswerList;
	}

	public LessonUserFeedbackCount getLessonUserFeedbackCount() {
		return lessonUserFeedbackCount;
	}

	public void setLessonUserFeedbackCount(LessonUserFeedbackCount lessonUserFeedbackCount) {
		this.lessonUserFeedbackCount = lessonUserFeedbackCount;
	}

	public List<TaskExamSummaryItem> getTaskExamSummaryItemList() {
		return taskExamSummaryItemList;
	}

	public void setTaskExamSummaryItemList(List<TaskExamSummaryItem> taskExamSummaryItemList) {
		this.taskExamSummaryItemList = taskExamSummaryItemList;
	}

	public boolean canGroupMark() {
		return canGroupMark;
	}

	public void setCanGroupMark(boolean canGroupMark) {
		this.canGroupMark = canGroupMark;
	}

	public boolean showDetail() {
		return showDetail;
	}

	public void setShowDetail(boolean showDetail) {
		this.showDetail = showDetail;
	}

	public boolean isFinish() {
		return isFinish;
	}

	public void setIsFinish(boolean isFinish) {
		this.isFinish = isFinish;
	}

	public boolean showRightError() {
		return showRightError;
	}

	public void setShowRightError(boolean showRightError) {
		this.showRightError = showRightError;
	}
}
