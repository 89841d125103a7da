/*
 * Serializable model of one feedback entry on a lesson question, holding up to five attachment
 * paths in filePath1 to filePath5 plus the sender's user details. getFileIntoList and getFileList
 * scan the five slots in the same order with the same StringUtil.isNotEmpty test, so the FileInfo
 * list and the path list line up entry for entry.
 */
package com.renletix.aixuebenstu.model.lesson;

import com.renletix.aixuebenstu.model.FileInfo;
import com.renletix.aixuebenstu.utils.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LessonQuestionFeedback implements Serializable{
	/**
	 * The id and content fields are public and can be set directly or through the setters; the
	 * user fields below are private and reachable only through their accessors.
	 */
	public long id;            //编号
	public long lessonId;      //课程编号
	public long lessonItemId;  //教学项编号
	public long lessonQuestionId;         //提问编号
	public String content;     //内容
	/**
	 * Attachment slots; any of them may be empty, and the two list builders skip empty ones rather
	 * than compacting them.
	 */
	public String filePath1;   //文件1
	public String filePath2;   //文件2
	public String filePath3;   //文件3
	public String filePath4;   //文件4
	public String filePath5;   //文件5
	private long UserId;      //用户编号
	private String UserName;    //用户名
	private String UserPhoto;   //用户照片
	private String UserCode;    //用户代码
	private String TimeStr;    //时间字符串

	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public long getLessonId() {
		return lessonId;
	}
	public void setLessonId(long lessonId) {
		this.lessonId = lessonId;
	}
	public long getLessonItemId() {
		return lessonItemId;
	}
	public void setLessonItemId(long lessonItemId) {
		this.lessonItemId = lessonItemId;
	}
	public long getLessonQuestionId() {
		return lessonQuestionId;
	}
	public void setLessonQuestionId(long lessonQuestionId) {
		this.lessonQuestionId = lessonQuestionId;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getFilePath1() {
		return filePath1;
	}
	public void setFilePath1(String filePath1) {
		this.filePath1 = filePath1;
	}
	public String getFilePath2() {
		return filePath2;
	}
	public void setFilePath2(String filePath2) {
		this.filePath2 = filePath2;
	}
	public String getFilePath3() {
		return filePath3;
	}
	public void setFilePath3(String filePath3) {
		this.filePath3 = filePath3;
	}
	public String getFilePath4() {
		return filePath4;
	}
	public void setFilePath4(String filePath4) {
		this.filePath4 = filePath4;
	}
	public String getFilePath5() {
		return filePath5;
	}
	public void setFilePath5(String filePath5) {
		this.filePath5 = filePath5;
	}
	public long getUserId() {
		return UserId;
	}
	public void setUserId(long userId) {
		UserId = userId;
	}
	public String getUserName() {
		return UserName;
	}
	public void setUserName(String userName) {
		UserName = userName;
	}
	public String getUserPhoto() {
		return UserPhoto;
	}
	public void setUserPhoto(String userPhoto) {
		UserPhoto = userPhoto;
	}
	public String getUserCode() {
		return UserCode;
	}
	public void setUserCode(String userCode) {
		UserCode = userCode;
	}
	public String getTimeStr() {
		return TimeStr;
	}
	public void setTimeStr(String timeStr) {
		TimeStr = timeStr;
	}
	
	/**
	 * Builds a fresh list holding one FileInfo, made with its single-path constructor, for each
	 * non-empty slot in slot order 1 to 5. Example: with filePath1 and filePath4 set and the
	 * others empty, the result has two entries, for filePath1 then filePath4.
	 */
	public List<FileInfo> getFileIntoList(){
		List<FileInfo> fileList=new ArrayList<FileInfo>();
		if(StringUtil.isNotEmpty(filePath1)){
			fileList.add(new FileInfo(filePath1));
		}
		if(StringUtil.isNotEmpty(filePath2)){
			fileList.add(new FileInfo(filePath2));
		}
		if(StringUtil.isNotEmpty(filePath3)){
			fileList.add(new FileInfo(filePath3));
		}
		if(StringUtil.isNotEmpty(filePath4)){
			fileList.add(new FileInfo(filePath4));
		}
		if(StringUtil.isNotEmpty(filePath5)){
			fileList.add(new FileInfo(filePath5));
		}
		return fileList;
	}
	
	/**
	 * Runs the same scan as getFileIntoList but returns the raw path strings, so index i in both
	 * results refers to the same attachment. With no paths set it returns an empty list, not null.
	 */
	public List<String> getFileList(){
		List<String> fileList=new ArrayList<String>();
		if(StringUtil.isNotEmpty(filePath1)){
			fileList.add(filePath1);
		}
		if(StringUtil.isNotEmpty(filePath2)){
			fileList.add(filePath2);
		}
		if(StringUtil.isNotEmpty(filePath3)){
			fileList.add(filePath3);
		}
		if(StringUtil.isNotEmpty(filePath4)){
			fileList.add(filePath4);
		}
		if(StringUtil.isNotEmpty(filePath5)){
			fileList.add(filePath5);
		}
		return fileList;
	}
	
}
