/*
 * Serializable pair of int counters, NotClockCount and EndTaskCount, both zero until set. The
 * class does no counting itself.
 */
package com.renletix.aixuebenstu.model.taskclock;

import java.io.Serializable;

public class TaskClockCount implements Serializable{
	private int NotClockCount;
	private int EndTaskCount;

	public int getNotClockCount() {
		return NotClockCount;
	}

	public void setNotClockCount(int notClockCount) {
		NotClockCount = notClockCount;
	}

	public int getEndTaskCount() {
		return EndTaskCount;
	}

	public void setEndTaskCount(int endTaskCount) {
		EndTaskCount = endTaskCount;
	}
}
