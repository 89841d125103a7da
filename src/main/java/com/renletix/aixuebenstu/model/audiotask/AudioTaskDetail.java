/*
 * Pairs one AudioTask with a list of AudioTaskFeedback records.
 */
package com.renletix.aixuebenstu.model.audiotask;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AudioTaskDetail implements Serializable {
    private AudioTask audioTask;
    private List<AudioTaskFeedback> feedbackList;

    /**
     * Starting with an empty list means getFeedbackList returns non-null until setFeedbackList
     * replaces it, possibly with null.
     */
    public AudioTaskDetail() {
        feedbackList = new ArrayList<>();
    }

    public AudioTask getAudioTask() {
        return audioTask;
    }

    public void setAudioTask(AudioTask audioTask) {
        this.audioTask = audioTask;
    }

    public List<AudioTaskFeedback> getFeedbackList() {
        return feedbackList;
    }

    public void setFeedbackList(List<AudioTaskFeedback> feedbackList) {
        this.feedbackList = feedbackList;
    }
}
