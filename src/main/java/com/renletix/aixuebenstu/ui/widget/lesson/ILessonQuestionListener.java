/*
 * Lets DiscussView ask its host to add a picture, voice recording or video.
 */
package com.renletix.aixuebenstu.ui.widget.lesson;

public interface ILessonQuestionListener {
    void onPictureClicked();

    void onSpeakClicked();

    void onVideoClicked();
}
