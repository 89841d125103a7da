/*
 * Holds one content entry of an audio task: its id, the id of the owning task, a content text, a
 * correct-content text and an integer number.
 */
package com.renletix.aixuebenstu.model.audiotask;

import java.io.Serializable;

public class AudioTaskContent implements Serializable {
    private long id;
    private long audioTaskId;
    private String content;
    private String correctContent;
    /**
     * This class neither checks nor derives this value, so it stays 0 until a setter call or
     * deserialization assigns it.
     */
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCorrectContent() {
        return correctContent;
    }

    public void setCorrectContent(String correctContent) {
        this.correctContent = correctContent;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
