/*
 * Pairs a record id and a news id with an int read time; nothing here states or checks its unit or
 * range.
 */
package com.renletix.aixuebenstu.model.news;

public class NewsReadTime {
	private long recordId;
	private long newsId;
	private int time;
	
	public long getRecordId() {
		return recordId;
	}
	public void setRecordId(long recordId) {
		this.recordId = recordId;
	}
	public long getNewsId() {
		return newsId;
	}
	public void setNewsId(long newsId) {
		this.newsId = newsId;
	}
	public int getTime() {
		return time;
	}
	public void setTime(int time) {
		this.time = time;
	}
}
