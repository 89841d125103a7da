package com.renletix.aixuebenstu.model.englishword;

import java.io.Serializable;
import java.util.List;

public class WordBookCourse implements Serializable {
    private boolean IsLock;
    private List<Word> WordList;
    private String Title;
    private int WordNum;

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

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public int getWordNum() {
        return WordNum;
    }

    public void setWordNum(int wordNum) {
        WordNum = wordNum;
    }
}
