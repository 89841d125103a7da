/*
 * Integer codes 50 and 51 for two kinds of need item.
 */
package com.renletix.aixuebenstu.model.need;

public class NeedItemType {
	/**
	 * 答疑堂
	 */
	public final static int DaTiTang = 50;
	
	/**
	 * 每日一题
	 */
	public final static int DailyQuestion = 51;
}
