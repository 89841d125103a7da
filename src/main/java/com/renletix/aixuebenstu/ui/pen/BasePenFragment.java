/*
 * Abstract contract for the pen-input fragment a note activity hosts: the activity calls these to
 * clear the canvas, leave full screen, insert an image by path, set an insert-photo Uri, and
 * toggle picture states and scrolling.
 */
package com.renletix.aixuebenstu.ui.pen;

import android.net.Uri;
import android.support.v4.app.Fragment;

public abstract class BasePenFragment extends Fragment {
    public abstract void cleanScreen();

    public abstract void connectPen();
    public abstract void hideFullScreen() ;
    public abstract void insertImg(String path);
    public abstract void setAnswerPicStatus();
    public abstract void setAnswerPicStatus(boolean flag);
    public abstract void setInsertPicStatus();
    public abstract void setInsertPicStatus(boolean flag);
    public abstract void setQuestionContentPicStatus(boolean flag);
    public abstract void setQuestionPicStatus(boolean flag);
    public abstract void setMarkPicStatus();
    public abstract void setMarkPicStatus(boolean flag);
    public abstract void setScrollEnabled(boolean enable);
    public abstract void setInsertPhotoUri(Uri uri);
}
