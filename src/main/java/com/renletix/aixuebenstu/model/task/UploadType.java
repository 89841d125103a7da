/*
 * Groups the int codes, one to three, that tag an upload's kind.
 */
package com.renletix.aixuebenstu.model.task;

public class UploadType {
	/** 笔记 */
	public static final int NOTE = 1;
	/** 提问 */
	public static final int QUESTION = 2;
	/** 反馈 */
	public static final int FEEDBACK = 3;
}
