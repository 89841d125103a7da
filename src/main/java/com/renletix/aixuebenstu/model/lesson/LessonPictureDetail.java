/*
 * Serializable holder for a lesson's picture data, feedback list, feedback count and finish flag;
 * getPictureFileList converts lessonPictureList into path-only FileInfo entries.
 */
package com.renletix.aixuebenstu.model.lesson;

import com.renletix.aixuebenstu.model.FileInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LessonPictureDetail implements Serializable{
	/**
	 * pictureList and pictureFeedbackList start as empty lists, while lessonPictureList starts
	 * null and stays null until setLessonPictureList is called.
	 */
	private List<LessonPicture> pictureList =new ArrayList<LessonPicture>();
	private List<LessonPictureFeedback> pictureFeedbackList=new ArrayList<LessonPictureFeedback>();
	private LessonUserFeedbackCount lessonUserFeedbackCount;
	private List<LessonPicture> lessonPictureList;
	private boolean isFinish;

	public List<LessonPicture> getPictureList() {
		return pictureList;
	}

	public void setPictureList(List<LessonPicture> pictureList) {
		this.pictureList = pictureList;
	}

	public List<LessonPictureFeedback> getPictureFeedbackList() {
		return pictureFeedbackList;
	}

	public void setPictureFeedbackList(
			List<LessonPictureFeedback> pictureFeedbackList) {
		this.pictureFeedbackList = pictureFeedbackList;
	}

	public LessonUserFeedbackCount getLessonUserFeedbackCount() {
		return lessonUserFeedbackCount;
	}

	public void setLessonUserFeedbackCount(
			LessonUserFeedbackCount lessonUserFeedbackCount) {
		this.lessonUserFeedbackCount = lessonUserFeedbackCount;
	}

	public List<LessonPicture> getLessonPictureList() {
		return lessonPictureList;
	}

	public void setLessonPictureList(List<LessonPicture> lessonPictureList) {
		this.lessonPictureList = lessonPictureList;
	}
	
	/**
	 * Reads lessonPictureList, not pictureList, and makes one FileInfo per picture holding only
	 * its path, in list order. lessonPictureList must have been set first, since the loop
	 * dereferences it directly; an empty list yields an empty result.
	 */
	public List<FileInfo> getPictureFileList(){
		List<FileInfo> files=new ArrayList<FileInfo>();
		FileInfo file;
		for(LessonPicture picture:lessonPictureList){
			file=new FileInfo();
			file.setFilePath(picture.getPicture());
			files.add(file);
		}
		return files;
	}

	public boolean isFinish() {
		return isFinish;
	}

	public void setIsFinish(boolean isFinish) {
		this.isFinish = isFinish;
	}
	
}
