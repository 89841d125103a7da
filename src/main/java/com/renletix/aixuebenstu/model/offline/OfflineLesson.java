/*
 * Bundles one Lesson with ten lists of its parts (detail items, courses, mind maps, exams,
 * questionnaires, discussions, questions, pictures, homework and test items) into a single
 * Serializable object. Each member has a plain getter and setter, and no member depends on
 * another, so they can be filled in any order.
 */
package com.renletix.aixuebenstu.model.offline;

import com.renletix.aixuebenstu.model.lesson.Lesson;
import com.renletix.aixuebenstu.model.lesson.LessonCourse;
import com.renletix.aixuebenstu.model.lesson.LessonDetailItem;
import com.renletix.aixuebenstu.model.lesson.LessonDiscuss;
import com.renletix.aixuebenstu.model.lesson.LessonExam;
import com.renletix.aixuebenstu.model.lesson.LessonHomework;
import com.renletix.aixuebenstu.model.lesson.LessonMindMap;
import com.renletix.aixuebenstu.model.lesson.LessonPicture;
import com.renletix.aixuebenstu.model.lesson.LessonQuestion;
import com.renletix.aixuebenstu.model.lesson.LessonQuestionnaire;
import com.renletix.aixuebenstu.model.lesson.LessonTestItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Java serialization writes the Lesson and every list element reachable from here, so each of
 * those classes must also implement Serializable or ObjectOutputStream throws
 * NotSerializableException. The runtime derives the serialization version id from the class shape,
 * so adding or removing a field makes bytes written earlier fail to read back with
 * InvalidClassException.
 */
public class OfflineLesson implements Serializable {
	/**
	 * Null until setLesson is called, unlike the lists below.
	 */
	private Lesson lesson;
	/**
	 * Every list starts as an empty ArrayList, so a newly built bundle reports zero items of each
	 * kind instead of null.
	 */
	private List<LessonDetailItem> lessonDetailItemList = new ArrayList<>();
	private List<LessonCourse> lessonCourseList = new ArrayList<>();
	private List<LessonMindMap> lessonMindMapList = new ArrayList<>();
	private List<LessonExam> lessonExamList = new ArrayList<>();
	private List<LessonQuestionnaire> lessonQuestionnaireList = new ArrayList<>();
	private List<LessonDiscuss> lessonDiscussList = new ArrayList<>();
	private List<LessonQuestion> lessonQuestionList = new ArrayList<>();
	private List<LessonPicture> lessonPictureList = new ArrayList<>();
	private List<LessonHomework> lessonHomeworkList = new ArrayList<>();
	private List<LessonTestItem> lessonTestItemList = new ArrayList<>();

	public Lesson getLesson() {
		return lesson;
	}

	public void setLesson(Lesson lesson) {
		this.lesson = lesson;
	}

	/**
	 * Returns the stored list itself, so adding to the result changes this bundle's content
	 * directly.
	 */
	public List<LessonDetailItem> getLessonDetailItemList() {
		return lessonDetailItemList;
	}

	public void setLessonDetailItemList(
			List<LessonDetailItem> lessonDetailItemList) {
		this.lessonDetailItemList = lessonDetailItemList;
	}

	public List<LessonCourse> getLessonCourseList() {
		return lessonCourseList;
	}

	public void setLessonCourseList(List<LessonCourse> lessonCourseList) {
		this.lessonCourseList = lessonCourseList;
	}

	public List<LessonMindMap> getLessonMindMapList() {
		return lessonMindMapList;
	}

	public void setLessonMindMapList(List<LessonMindMap> lessonMindMapList) {
		this.lessonMindMapList = lessonMindMapList;
	}

	public List<LessonExam> getLessonExamList() {
		return lessonExamList;
	}

	public void setLessonExamList(List<LessonExam> lessonExamList) {
		this.lessonExamList = lessonExamList;
	}

	public List<LessonQuestionnaire> getLessonQuestionnaireList() {
		return lessonQuestionnaireList;
	}

	public void setLessonQuestionnaireList(
			List<LessonQuestionnaire> lessonQuestionnaireList) {
		this.lessonQuestionnaireList = lessonQuestionnaireList;
	}

	public List<LessonDiscuss> getLessonDiscussList() {
		return lessonDiscussList;
	}

	public void setLessonDiscussList(List<LessonDiscuss> lessonDiscussList) {
		this.lessonDiscussList = lessonDiscussList;
	}

	public List<LessonQuestion> getLessonQuestionList() {
		return lessonQuestionList;
	}

	public void setLessonQuestionList(List<LessonQuestion> lessonQuestionList) {
		this.lessonQuestionList = lessonQuestionList;
	}

	public List<LessonPicture> getLessonPictureList() {
		return lessonPictureList;
	}

	public void setLessonPictureList(List<LessonPicture> lessonPictureList) {
		this.lessonPictureList = lessonPictureList;
	}

	public List<LessonHomework> getLessonHomeworkList() {
		return lessonHomeworkList;
	}

	public void setLessonHomeworkList(List<LessonHomework> lessonHomeworkList) {
		this.lessonHomeworkList = lessonHomeworkList;
	}

	public List<LessonTestItem> getLessonTestItemList() {
		return lessonTestItemList;
	}

	/**
	 * Like the other setters, this stores the given reference; passing null makes
	 * getLessonTestItemList return null afterwards.
	 */
	public void setLessonTestItemList(List<LessonTestItem> lessonTestItemList) {
		this.lessonTestItemList = lessonTestItemList;
	}
}
