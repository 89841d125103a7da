/*
 * Routes the pen to the marking PenView of the current question and loads the question's result
 * file instead of its content, only when that file is an image. Tall images are turned 270 degrees
 * before the base scaling.
 */
package com.renletix.aixuebenstu.ui.pen;

import android.graphics.Bitmap;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.ui.widget.pen.PenView;
import com.renletix.aixuebenstu.ui.widget.question.QuestionItemView;
import com.renletix.aixuebenstu.utils.CommonUtils;

public abstract class BaseUgeeNoteMarkActivity extends BaseUgeeNoteActivity {
    @Override
    protected PenView getPenView() {
        QuestionItemView currentItemView = getCurrentView();
        if (currentItemView == null) {
            return null;
        }
        return currentItemView.getMarkPenView();
    }

    @Override
    protected void loadPenView() {
        QuestionItemView currentItemView = getCurrentView();
        // The old mark view is removed first, so a result file that is not an image leaves none.
        currentItemView.removeMarkPenView();
        String questionFilePath = currentItemView.getResultFile();
        if (CommonUtils.isImg(questionFilePath)){
            currentItemView.setMarkPenView(this);
            PenView penView = currentItemView.getMarkPenView();
            // Marks are drawn in red.
            penView.setColor(R.color.red);
            questionFilePath = AppHttpClient.getResourceRootUrl() + questionFilePath;
            loadPenView(penView, questionFilePath);
        }
    }

    @Override
    public void onReloadClick(PenView penView) {
        QuestionItemView currentItemView = getCurrentView();
        if (currentItemView == null) {
            return;
        }
        String questionFilePath = currentItemView.getResultFile();
        if (CommonUtils.isImg(questionFilePath)){
            questionFilePath = AppHttpClient.getResourceRootUrl() + questionFilePath;
            loadPenView(penView, questionFilePath);
        }
    }



    @Override
    public void onLoadPenView() {
        loadPenView();
    }

    @Override
    protected Bitmap zoomImage(Bitmap bitmap){
        // An 800x1700 image gives 2, is turned to 1700x800 and then scaled to the default width;
        // if turning returns null, the original goes to the base method, which returns it
        // unscaled.
        int scale = bitmap.getHeight() / bitmap.getWidth();
        if (scale >= 2){
            Bitmap newBitmap = CommonUtils.rotateImage(bitmap, 270);
            if (newBitmap != null){
                return super.zoomImage(newBitmap);
            }
        }
        return super.zoomImage(bitmap);
    }
}
