/*
 * Serializable model of a user's lesson note that keeps up to five attachment paths in the fixed
 * slots noteFile1 to noteFile5. addFile fills the first empty slot, getAttachFile turns the filled
 * slots into FileInfo entries, and removeAllFile nulls every slot. All three work on the same five
 * fields in the same order, so they agree on slot numbering. The remaining members are plain
 * accessors for note, lesson and selection state.
 */
package com.renletix.aixuebenstu.model.lesson;

import com.renletix.aixuebenstu.model.FileInfo;
import com.renletix.aixuebenstu.utils.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LessonNote implements Serializable{

	private long id;            //编号
	private String userName;    //用户名
	private String content;     //内容
	/**
	 * Attachment slots, filled in order by addFile. A slot counts as empty when StringUtil reports
	 * it so, and gaps between filled slots are allowed and preserved.
	 */
	private String noteFile1;   //附件1
	private String noteFile2;   //附件2
	private String noteFile3;   //附件3
	private String noteFile4;   //附件4
	private String noteFile5;   //附件5
	private long lessonId;      //课程编号
	private String lessonName;  //课程名称
	private String title;       //标题
	private String createTimeStr;  //创建时间
	private String lessonTypeName;  //课程类型名称
	private boolean isBest;   //是否优秀笔记
	/**
	 * Selection state; like every non-transient field, it is written out when the note is
	 * serialized.
	 */
	private boolean isCheck;  //是否选中
	private Date createTime;  //创建日期
	private int downloadStatus;  //笔记下载状态

	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getNoteFile1() {
		return noteFile1;
	}
	public void setNoteFile1(String noteFile1) {
		this.noteFile1 = noteFile1;
	}
	public String getNoteFile2() {
		return noteFile2;
	}
	public void setNoteFile2(String noteFile2) {
		this.noteFile2 = noteFile2;
	}
	public String getNoteFile3() {
		return noteFile3;
	}
	public void setNoteFile3(String noteFile3) {
		this.noteFile3 = noteFile3;
	}
	public String getNoteFile4() {
		return noteFile4;
	}
	public void setNoteFile4(String noteFile4) {
		this.noteFile4 = noteFile4;
	}
	public String getNoteFile5() {
		return noteFile5;
	}
	public void setNoteFile5(String noteFile5) {
		this.noteFile5 = noteFile5;
	}
	public long getLessonId() {
		return lessonId;
	}
	public void setLessonId(long lessonId) {
		this.lessonId = lessonId;
	}
	public String getLessonName() {
		return lessonName;
	}
	public void setLessonName(String lessonName) {
		this.lessonName = lessonName;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getCreateTimeStr() {
		return createTimeStr;
	}
	public void setCreateTimeStr(String createTimeStr) {
		this.createTimeStr = createTimeStr;
	}
	public String getLessonTypeName() {
		return lessonTypeName;
	}
	public void setLessonTypeName(String lessonTypeName) {
		this.lessonTypeName = lessonTypeName;
	}
	public boolean isBest() {
		return isBest;
	}
	/**
	 * setIsBest and setBest are interchangeable; both write the same isBest field.
	 */
	public void setIsBest(boolean isBest) {
		this.isBest = isBest;
	}
	public void setBest(boolean isBest) {
		this.isBest = isBest;
	}
	public boolean isCheck() {
		return isCheck;
	}
	public void setIsCheck(boolean isCheck) {
		this.isCheck = isCheck;
	}
	public Date getCreateTime() {
		return createTime;
	}
	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
	public int getDownloadStatus() {
		return downloadStatus;
	}
	public void setDownloadStatus(int downloadStatus) {
		this.downloadStatus = downloadStatus;
	}
	/**
	 * Builds a new list on each call, with one FileInfo per non-empty slot in slot order 1 to 5.
	 * Each entry gets a label naming its slot, the path itself, and a type from
	 * StringUtil.getExtensionName of that path. Empty slots are skipped rather than renumbered:
	 * with noteFile1 and noteFile3 set, the list has two entries, labelled for slots 1 and 3.
	 * Changing the returned list does not change the note.
	 */
	public List<FileInfo> getAttachFile(){
		List<FileInfo> fileList=new ArrayList<FileInfo>();
		if(StringUtil.isNotEmpty(noteFile1)){
			FileInfo file1=new FileInfo();
			file1.setFileName("附件1");
			file1.setFilePath(noteFile1);
			file1.setFileType(StringUtil.getExtensionName(noteFile1));
			fileList.add(file1);
		}
		if(StringUtil.isNotEmpty(noteFile2)){
			FileInfo file2=new FileInfo();
			file2.setFileName("附件2");
			file2.setFilePath(noteFile2);
			file2.setFileType(StringUtil.getExtensionName(noteFile2));
			fileList.add(file2);
		}
		if(StringUtil.isNotEmpty(noteFile3)){
			FileInfo file3=new FileInfo();
			file3.setFileName("附件3");
			file3.setFilePath(noteFile3);
			file3.setFileType(StringUtil.getExtensionName(noteFile3));
			fileList.add(file3);
		}
		if(StringUtil.isNotEmpty(noteFile4)){
			FileInfo file4=new FileInfo();
			file4.setFileName("附件4");
			file4.setFilePath(noteFile4);
			file4.setFileType(StringUtil.getExtensionName(noteFile4));
			fileList.add(file4);
		}
		if(StringUtil.isNotEmpty(noteFile5)){
			FileInfo file5=new FileInfo();
			file5.setFileName("附件5");
			file5.setFilePath(noteFile5);
			file5.setFileType(StringUtil.getExtensionName(noteFile5));
			fileList.add(file5);
		}
		return fileList;
	}
	
	/**
	 * Stores file in the lowest-numbered empty slot. Example: slots 1 and 2 are filled, 3 is empty
	 * and 4 is filled, so file goes to slot 3 and slot 5 stays empty. When all five slots are
	 * filled the call does nothing and the file is dropped without any signal, so callers that
	 * could exceed five must check first.
	 */
	public void addFile(String file){
		if(StringUtil.isEmpty(getNoteFile1())){
			setNoteFile1(file);
		}else if(StringUtil.isEmpty(getNoteFile2())){
			setNoteFile2(file);
		}else if(StringUtil.isEmpty(getNoteFile3())){
			setNoteFile3(file);
		}else if(StringUtil.isEmpty(getNoteFile4())){
			setNoteFile4(file);
		}else if(StringUtil.isEmpty(getNoteFile5())){
			setNoteFile5(file);
		}
	}
	
	public void removeAllFile(){
		setNoteFile1(null);
		setNoteFile2(null);
		setNoteFile3(null);
		setNoteFile4(null);
		setNoteFile5(null);
	}
}
