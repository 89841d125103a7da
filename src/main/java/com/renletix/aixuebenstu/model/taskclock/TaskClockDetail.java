/*
 * Serializable bundle of one TaskClock, its list of TaskClockPeriod entries, and previous/next
 * flags with date strings, all filled by callers.
 */
package com.renletix.aixuebenstu.model.taskclock;

import com.renletix.aixuebenstu.adapter.taskclock.TaskClockPeriod;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TaskClockDetail implements Serializable{
	private TaskClock taskClock;
	/**
	 * Starts as an empty ArrayList, so the getter returns non-null on a new object. Passing null
	 * to the setter removes that guarantee.
	 */
	private List<TaskClockPeriod> taskClockPeriodList = new ArrayList<>();
	/**
	 * ShowPre/PreDate and ShowNext/NextDate are set independently, so a flag can be true while its
	 * date string is still null.
	 */
	private boolean ShowPre;
	private boolean ShowNext;
	private String PreDate;
	private String NextDate;

	public TaskClock getTaskClock() {
		return taskClock;
	}

	public void setTaskClock(TaskClock taskClock) {
		this.taskClock = taskClock;
	}

	public List<TaskClockPeriod> getTaskClockPeriodList() {
		return taskClockPeriodList;
	}

	public void setTaskClockPeriodList(List<TaskClockPeriod> taskClockPeriodList) {
		this.taskClockPeriodList = taskClockPeriodList;
	}

	public boolean showNext() {
		return ShowNext;
	}

	public void setShowNext(boolean showNext) {
		ShowNext = showNext;
	}

	public boolean showPre() {
		return ShowPre;
	}

	public void setShowPre(boolean showPre) {
		ShowPre = showPre;
	}

	public String getNextDate() {
		return NextDate;
	}

	public void setNextDate(String nextDate) {
		NextDate = nextDate;
	}

	public String getPreDate() {
		return PreDate;
	}

	public void setPreDate(String preDate) {
		PreDate = preDate;
	}
}
