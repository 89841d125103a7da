/*
 * Integer codes 0 to 3 for a questionnaire question's answer form: single choice, multiple choice,
 * open answer and number.
 */
package com.renletix.aixuebenstu.model.lesson;

public class QuestionnaireType {
	
	/**
	 * 单选
	 */
	public final static int CHOICE = 0;
	/**
	 * 多选
	 */
	public final static int MULT_CHOICE = 1;
	/**
	 * 简答题
	 */
	public final static int OPEN = 2;
	/**
	 * 数字题
	 */
	public final static int NUMBER = 3;
}
