/*
 * Callback contract a question widget uses to report edit, picture, speech, browser and marking
 * taps, attachment removal and pen-view loading to its host.
 */
package com.renletix.aixuebenstu.ui.widget.question;

import ru.noties.jlatexmath.JLatexMathView;

public interface IQuestionItemListener {
    void onEditViewClicked(JLatexMathView editView);
    void onPictureClicked();
    void onSpeakClicked();
    void onBrowserClicked();
    void onMarkPictureClicked();
    void onMarkSpeakClicked();
    void onMarkBrowserClicked();
    void onAttachFileRemoved();
    void onLoadPenView();
}
