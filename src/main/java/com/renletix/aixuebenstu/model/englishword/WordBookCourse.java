/*
 * Represents one lesson of a word book: its title, a word count, a lock flag and the words
 * themselves as a list of Word.
 */
package com.renletix.aixuebenstu.model.englishword;

import java.io.Serializable;
import java.util.List;

/**
 * 单词书的一课。
 */
public class WordBookCourse implements Serializable {
    /**
     * 标题
     */
    private String Title;
    /**
     * 单词数
     */
    private int WordNum;
    /**
     * 是否未解锁
     */
    private boolean IsLock;
    /**
     * 单词
     */
    private List<Word> WordList;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    /**
     * WordNum is stored separately and is not computed from WordList, so the two can differ; for
     * example, a count of 20 can sit beside a list that is still null.
     */
    public int getWordNum() {
        return WordNum;
    }

    public void setWordNum(int wordNum) {
        WordNum = wordNum;
    }

    public boolean isLock() {
        return IsLock;
    }

    public void setIsLock(boolean isLock) {
        IsLock = isLock;
    }

    public List<Word> getWordList() {
        return WordList;
    }

    public void setWordList(List<Word> wordList) {
        WordList = wordList;
    }
}
