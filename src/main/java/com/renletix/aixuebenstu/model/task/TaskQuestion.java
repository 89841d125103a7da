/*
 * Holds one question raised on a task, its answer, and user display data, as a Serializable bean
 * with five fixed slots for question attachments and five for answer attachments. addFile fills
 * the question slots in order and removeAllFile empties them. getAskFile and getAnswerFile turn
 * the filled slots into FileInfo lists. Apart from those four methods, every accessor reads or
 * writes a single field with no checks.
 */
package com.renletix.aixuebenstu.model.task;

import com.renletix.aixuebenstu.model.FileInfo;
import com.renletix.aixuebenstu.utils.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TaskQuestion implements Serializable{
	/**
	 * All long ids default to 0 until set, and no method here checks that they were filled in.
	 */
	private long id;
	private long taskId;
	private long askUserId;
	private long groupId;
	private String askContent;
	/**
	 * askUsers is held as one String, unlike the long askUserId, and the class never parses it.
	 */
	private String askUsers;
	/**
	 * Question attachment slots 1 to 5 each hold a file path or stay null. addFile fills them
	 * lowest first, and getAskFile reads them in the same order.
	 */
	private String askFile1;
	private String askFile2;
	private String askFile3;
	private String askFile4;
	private String askFile5;
	/**
	 * answerUserId is a String while askUserId is a long, so code comparing or copying between
	 * them has to convert.
	 */
	private String answerUserId;
	private String answerContent;
	/**
	 * Answer attachment slots 1 to 5. No method here fills them in order, so each is set through
	 * its own setter, and removeAllFile leaves them untouched.
	 */
	private String answerFile1;
	private String answerFile2;
	private String answerFile3;
	private String answerFile4;
	private String answerFile5;
	/**
	 * Both flags start false and are set independently of each other and of the answer fields.
	 */
	private boolean isAnswered;
	private boolean isResolved;
	private int Category;
	private Date CreateTime;
	private int commentCount;

	/**
	 * These are display fields carried with the question, and the class does not link them to
	 * askUserId or answerUserId.
	 */
	private String userCode;
	private String userName;
	private String userPhoto;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getTaskId() {
		return taskId;
	}

	public void setTaskId(long taskId) {
		this.taskId = taskId;
	}

	public long getAskUserId() {
		return askUserId;
	}

	public void setAskUserId(long askUserId) {
		this.askUserId = askUserId;
	}

	public long getGroupId() {
		return groupId;
	}

	public void setGroupId(long groupId) {
		this.groupId = groupId;
	}

	public String getAskContent() {
		return askContent;
	}

	public void setAskContent(String askContent) {
		this.askContent = askContent;
	}
	
	public String getAskUsers() {
		return askUsers;
	}

	public void setAskUsers(String askUsers) {
		this.askUsers = askUsers;
	}

	public String getAskFile1() {
		return askFile1;
	}

	public void setAskFile1(String askFile1) {
		this.askFile1 = askFile1;
	}

	public String getAskFile2() {
		return askFile2;
	}

	public void setAskFile2(String askFile2) {
		this.askFile2 = askFile2;
	}

	public String getAskFile3() {
		return askFile3;
	}

	public void setAskFile3(String askFile3) {
		this.askFile3 = askFile3;
	}

	public String getAskFile4() {
		return askFile4;
	}

	public void setAskFile4(String askFile4) {
		this.askFile4 = askFile4;
	}

	public String getAskFile5() {
		return askFile5;
	}

	public void setAskFile5(String askFile5) {
		this.askFile5 = askFile5;
	}

	public String getAnswerUserId() {
		return answerUserId;
	}

	public void setAnswerUserId(String answerUserId) {
		this.answerUserId = answerUserId;
	}

	public String getAnswerContent() {
		return answerContent;
	}

	public void setAnswerContent(String answerContent) {
		this.answerContent = answerContent;
	}

	public String getAnswerFile1() {
		return answerFile1;
	}

	public void setAnswerFile1(String answerFile1) {
		this.answerFile1 = answerFile1;
	}

	public String getAnswerFile2() {
		return answerFile2;
	}

	public void setAnswerFile2(String answerFile2) {
		this.answerFile2 = answerFile2;
	}

	public String getAnswerFile3() {
		return answerFile3;
	}

	public void setAnswerFile3(String answerFile3) {
		this.answerFile3 = answerFile3;
	}

	public String getAnswerFile4() {
		return answerFile4;
	}

	public void setAnswerFile4(String answerFile4) {
		this.answerFile4 = answerFile4;
	}

	public String getAnswerFile5() {
		return answerFile5;
	}

	public void setAnswerFile5(String answerFile5) {
		this.answerFile5 = answerFile5;
	}

	public boolean isAnswered() {
		return isAnswered;
	}

	public void setIsAnswered(boolean isAnswered) {
		this.isAnswered = isAnswered;
	}

	public boolean isResolved() {
		return isResolved;
	}

	public void setIsResolved(boolean isResolved) {
		this.isResolved = isResolved;
	}

	public Date getCreateTime() {
		return CreateTime;
	}

	public void setCreateTime(Date createTime) {
		CreateTime = createTime;
	}

	public int getCommentCount() {
		return commentCount;
	}

	public void setCommentCount(int commentCount) {
		this.commentCount = commentCount;
	}

	public String getUserCode() {
		return userCode;
	}

	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserPhoto() {
		return userPhoto;
	}

	public void setUserPhoto(String userPhoto) {
		this.userPhoto = userPhoto;
	}
	
	/**
	 * Builds a new list on each call, with one FileInfo per question slot that
	 * StringUtil.isNotEmpty accepts, in slot order. Each entry is named by its slot number, not
	 * its list position: with askFile1 empty and askFile2 set, the list holds one entry named 附件2.
	 * The type comes from StringUtil.getExtensionName on the path. Editing the returned list does
	 * not change the slots.
	 */
	public List<FileInfo> getAskFile(){
		List<FileInfo> fileList = new ArrayList<>();
		if(StringUtil.isNotEmpty(this.askFile1)){
			FileInfo fileInfo = new FileInfo();
			fileInfo.setFileName("附件1");
			fileInfo.setFilePath(askFile1);
			fileInfo.setFileType(StringUtil.getExtensionName(askFile1));
			fileList.add(fileInfo);
		}
		if(StringUtil.isNotEmpty(this.askFile2)){
			FileInfo fileInfo = new FileInfo();
			fileInfo.setFileName("附件2");
			fileInfo.setFilePath(askFile2);
			fileInfo.setFileType(StringUtil.getExtensionName(askFile2));
			fileList.add(fileInfo);
		}
		if(StringUtil.isNotEmpty(this.askFile3)){
			FileInfo fileInfo = new FileInfo();
			fileInfo.setFileName("附件3");
			fileInfo.setFilePath(askFile3);
			fileInfo.setFileType(StringUtil.getExtensionName(askFile3));
			fileList.add(fileInfo);
		}
		if(StringUtil.isNotEmpty(this.askFile4)){
			FileInfo fileInfo = new FileInfo();
			fileInfo.setFileName("附件4");
			fileInfo.setFilePath(askFile4);
			fileInfo.setFileType(StringUtil.getExtensionName(askFile4));
			fileList.add(fileInfo);
		}
		if(StringUtil.isNotEmpty(this.askFile5)){
			FileInfo fileInfo = new FileInfo();
			fileInfo.setFileName("附件5");
			fileInfo.setFilePath(askFile5);
			fileInfo.setFileType(StringUtil.getExtensionName(askFile5));
			fileList.add(fileInfo);
		}
		return fileList;
	}
	
	/**
	 * Follows the same scheme as getAskFile for the answer slots, naming entries 答案附件1 to 答案附件5 by
	 * slot number. An object with no answer files yields an empty list, never null.
	 */
	public List<FileInfo> getAnswerFile(){
		List<FileInfo> fileList = new ArrayList<>();
		if(StringUtil.isNotEmpty(this.answerFile1)){
			FileInfo fileInfo = new FileInfo();
			fileInfo.setFileName("答案附件1");
			fileInfo.setFilePath(answerFile1);
			fileInfo.setFileType(StringUtil.getExtensionName(answerFile1));
			fileList.add(fileInfo);
		}
		if(StringUtil.isNotEmpty(this.answerFile2)){
			FileInfo fileInfo = new FileInfo();
			fileInfo.setFileName("答案附件2");
			fileInfo.setFilePath(answerFile2);
			fileInfo.setFileType(StringUtil.getExtensionName(answerFile2));
			fileList.add(fileInfo);
		}
		if(StringUtil.isNotEmpty(this.answerFile3)){
			FileInfo fileInfo = new FileInfo();
			fileInfo.setFileName("答案附件3");
			fileInfo.setFilePath(answerFile3);
			fileInfo.setFileType(StringUtil.getExtensionName(answerFile3));
			fileList.add(fileInfo);
		}
		if(StringUtil.isNotEmpty(this.answerFile4)){
			FileInfo fileInfo = new FileInfo();
			fileInfo.setFileName("答案附件4");
			fileInfo.setFilePath(answerFile4);
			fileInfo.setFileType(StringUtil.getExtensionName(answerFile4));
			fileList.add(fileInfo);
		}
		if(StringUtil.isNotEmpty(this.answerFile5)){
			FileInfo fileInfo = new FileInfo();
			fileInfo.setFileName("答案附件5");
			fileInfo.setFilePath(answerFile5);
			fileInfo.setFileType(StringUtil.getExtensionName(answerFile5));
			fileList.add(fileInfo);
		}
		return fileList;
	}

	/**
	 * Stores the path in the first question slot that StringUtil.isEmpty reports empty, checking 1
	 * through 5, and returns at once so only one slot changes. Example: with slots 1 and 3 filled
	 * and 2 empty, the path goes to slot 2, and the next call puts its path in slot 4.
	 */
	public void addFile(String remoteFilePath) {
		if(StringUtil.isEmpty(getAskFile1())){
			setAskFile1(remoteFilePath);
			return;
		}
		
		if(StringUtil.isEmpty(getAskFile2())){
			setAskFile2(remoteFilePath);
			return;
		}
		
		if(StringUtil.isEmpty(getAskFile3())){
			setAskFile3(remoteFilePath);
			return;
		}
		
		if(StringUtil.isEmpty(getAskFile4())){
			setAskFile4(remoteFilePath);
			return;
		}
		
		// If slot 5 is also filled, the method falls through and the path is dropped with no error
		// or return value, so callers that must know have to check the slots first.
		if(StringUtil.isEmpty(getAskFile5())){
			setAskFile5(remoteFilePath);
			return;
		}
	}

	/**
	 * Clears only the five question slots, leaving the answer slots and every other field as they
	 * were. After this, addFile starts again from slot 1.
	 */
	public void removeAllFile() {
		setAskFile1(null);
		setAskFile2(null);
		setAskFile3(null);
		setAskFile4(null);
		setAskFile5(null);
	}

	/**
	 * Category is a plain int with no range check in this class.
	 */
	public int getCategory() {
		return Category;
	}

	public void setCategory(int category) {
		Category = category;
	}
}
