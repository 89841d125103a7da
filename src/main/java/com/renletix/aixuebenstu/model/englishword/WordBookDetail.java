/*
 * Bundles a WordBook with its list of WordBookCourse entries and a current course id, each exposed
 * through a plain getter and setter.
 */
package com.renletix.aixuebenstu.model.englishword;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WordBookDetail implements Serializable {
    private WordBook wordBook;

    /**
     * Starts as an empty ArrayList, so the getter returns a list rather than null unless the
     * setter is passed null; the getter hands back the live list, so adding to it changes this
     * object.
     */
    private List<WordBookCourse> wordBookCourseList = new ArrayList<>();

    private int currentCourseId;

    public WordBook getWordBook() {
        return wordBook;
    }

    public void setWordBook(WordBook wordBook) {
        this.wordBook = wordBook;
    }

    public List<WordBookCourse> getWordBookCourseList() {
        return wordBookCourseList;
    }

    public void setWordBookCourseList(List<WordBookCourse> wordBookCourseList) {
        this.wordBookCourseList = wordBookCourseList;
    }

    public int getCurrentCourseId() {
        return currentCourseId;
    }

    public void setCurrentCourseId(int currentCourseId) {
        this.currentCourseId = currentCourseId;
    }
}
