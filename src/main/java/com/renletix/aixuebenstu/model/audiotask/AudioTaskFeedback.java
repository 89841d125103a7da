/*
 * Records one user's feedback on an audio task content entry: the ids tying it to the task, the
 * content entry and the user, a file path, four score values kept as strings, a word-result
 * string, a finished flag and a number. All members are plain accessors without checks or
 * conversions.
 */
package com.renletix.aixuebenstu.model.audiotask;

import java.io.Serializable;

public class AudioTaskFeedback implements Serializable {
    private long id;
    private long audioTaskId;
    private long audioTaskContentId;
    private long userId;
    private String filePath;
    /**
     * Integrity, pronunciation, fluency and overall are strings rather than numbers, so any
     * numeric comparison must parse them first and cope with null or non-numeric text.
     */
    private String integrity;
    private String pronunciation;
    private String fluency;
    private String overall;
    private String wordResult;
    /**
     * The flag is read by isFinish() and written by setIsFinish(); renaming either changes the
     * property name that reflection-based mappers derive from it.
     */
    private boolean isFinish;
    private int number;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getAudioTaskId() {
        return audioTaskId;
    }

    public void setAudioTaskId(long audioTaskId) {
        this.audioTaskId = audioTaskId;
    }

    public long getAudioTaskContentId() {
        return audioTaskContentId;
    }

    public void setAudioTaskContentId(long audioTaskContentId) {
        this.audioTaskContentId = audioTaskContentId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getIntegrity() {
        return integrity;
    }

    public void setIntegrity(String integrity) {
        this.integrity = integrity;
    }

    public String getPronunciation() {
        return pronunciation;
    }

    public void setPronunciation(String pronunciation) {
        this.pronunciation = pronunciation;
    }

    public String getFluency() {
        return fluency;
    }

    public void setFluency(String fluency) {
        this.fluency = fluency;
    }

    public String getOverall() {
        return overall;
    }

    public void setOverall(String overall) {
        this.overall = overall;
    }

    public String getWordResult() {
        return wordResult;
    }

    public void setWordResult(String wordResult) {
        this.wordResult = wordResult;
    }

    public boolean isFinish() {
        return isFinish;
    }

    public void setIsFinish(boolean finish) {
        isFinish = finish;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
