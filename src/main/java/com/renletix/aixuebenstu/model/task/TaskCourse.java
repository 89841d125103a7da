/*
 * Serializable holder for one course entry within a task: task and course ids, a numeric course
 * type, names, two path strings, display strings for total and watched time, a watch count and the
 * list of CourseTimeQuestion records tied to the course. Every member is a plain get/set pair with
 * no validation or derived state, so callers fill and read it field by field.
 */
package com.renletix.aixuebenstu.model.task;

import com.renletix.aixuebenstu.model.course.CourseTimeQuestion;

import java.io.Serializable;
import java.util.List;

public class TaskCourse implements Serializable {
	private long taskId;
	private long courseId;
	private int courseType;
	private String name;
	private String filePath;
	private String realPath;
	/**
	 * Package-private, unlike the other fields, so classes in this package can reach it directly
	 * without the accessors.
	 */
	List<CourseTimeQuestion> courseTimeQuestionList;
	private String timeStr;
	private String watchTimeStr;
	private String taskName;
	private int watchCount;

	public long getTaskId() {
		return taskId;
	}

	public void setTaskId(long taskId) {
		this.taskId = taskId;
	}

	public long getCourseId() {
		return courseId;
	}

	public void setCourseId(long courseId) {
		this.courseId = courseId;
	}

	public int getCourseType() {
		return courseType;
	}

	public void setCourseType(int courseType) {
		this.courseType = courseType;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public String getRealPath() {
		return realPath;
	}

	public void setRealPath(String realPath) {
		this.realPath = realPath;
	}

	public List<CourseTimeQuestion> getCourseTimeQuestionList() {
		return courseTimeQuestionList;
	}

	/**
	 * Stores the caller's list reference, so later changes to that list show through here. Java
	 * serialization of this object also needs each element to be serializable.
	 */
	public void setCourseTimeQuestionList(List<CourseTimeQuestion> courseTimeQuestionList) {
		this.courseTimeQuestionList = courseTimeQuestionList;
	}

	public String getTimeStr() {
		return timeStr;
	}

	public void setTimeStr(String timeStr) {
		this.timeStr = timeStr;
	}

	public String getWatchTimeStr() {
		return watchTimeStr;
	}

	public void setWatchTimeStr(String watchTimeStr) {
		this.watchTimeStr = watchTimeStr;
	}

	public String getTaskName() {
		return taskName;
	}

	public void setTaskName(String taskName) {
		this.taskName = taskName;
	}

	public int getWatchCount() {
		return watchCount;
	}

	public void setWatchCount(int watchCount) {
		this.watchCount = watchCount;
	}
}
