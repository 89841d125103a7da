/*
 * Holds one saved question entry with its user, paper and subject fields and a creation time, all
 * through plain accessors. Only getNumber derives a value: it turns the stored question label into
 * a short dotted number.
 */
package com.renletix.aixuebenstu.model.paper;

import com.renletix.aixuebenstu.utils.StringUtil;

import java.io.Serializable;
import java.util.Date;

public class Favorite implements Serializable {
	private long id;
	private long userId;
	private long paperId;
	private long questionId;
	private String questionNumber;
	private String paperName;
	private Date createTime;
	private String itemIds;
	private String subjectCode;
	private String subjectName;

	/**
	 * The order of replacements matters: "题第" must become "." before a lone "第" is stripped, and
	 * "小题" must go before "题" or a stray "小" would remain. Example: "第3题第2小题" becomes "第3.2小题",
	 * then "3.2小题", then "3.2", and the final "题" pass finds nothing. "第5题" yields "5". When
	 * StringUtil.isEmpty reports the label empty, an empty string is returned instead of the raw
	 * value.
	 */
	public String getNumber() {
		if (!StringUtil.isEmpty(questionNumber)) {
			String number = questionNumber.replace("题第", ".");
			number = number.replace("第", "");
			number = number.replace("小题", "");
			number = number.replace("题", "");
			return number;
		}
		return "";
	}

	public long getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public long getUserId() {
		return userId;
	}

	public void setUserId(int UserId) {
		this.userId = UserId;
	}

	public long getPaperId() {
		return paperId;
	}

	public void setPaperId(int PaperId) {
		this.paperId = PaperId;
	}

	public long getQuestionId() {
		return questionId;
	}

	public void setQuestionId(int QuestionId) {
		this.questionId = QuestionId;
	}

	public String getQuestionNumber() {
		return questionNumber;
	}

	public void setQuestionNumber(String QuestionNumber) {
		this.questionNumber = QuestionNumber;
	}

	public String getPaperName() {
		return paperName;
	}

	public void setPaperName(String PaperName) {
		this.paperName = PaperName;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date CreateTime) {
		this.createTime = CreateTime;
	}

	public String getItemIds() {
		return itemIds;
	}

	public void setItemIds(String ItemIds) {
		this.itemIds = ItemIds;
	}

	public String getSubjectCode() {
		return subjectCode;
	}

	public void setSubjectCode(String SubjectCode) {
		this.subjectCode = SubjectCode;
	}

	public String getSubjectName() {
		return subjectName;
	}

	public void setSubjectName(String SubjectName) {
		this.subjectName = SubjectName;
	}

}
