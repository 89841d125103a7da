/*
 * Base for note and answer screens that host a pen-input fragment in R.id.containerPen. It
 * implements the question-item and whiteboard callbacks, mostly as empty bodies or default values
 * for subclasses to override. Picked images follow a two-step chain: a SELECT_PICTURE2 result
 * opens the image editor, and the editor's EDIT_PICTURE result path is inserted into the current
 * pen fragment. WaitForSaveTask waits for a capture file to finish growing, then lets the user
 * send it to ImageProcessorActivity or straight to uploadFile. penFragment is set by loadFragment
 * and cleared by unloadFragment.
 */
package com.renletix.aixuebenstu.ui.pen;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import cn.robotpen.model.symbol.DeviceType;
import cn.robotpen.views.widget.WhiteBoardView;

import com.luck.picture.lib.PictureSelector;
import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.ui.ImageProcessorActivity;
import com.renletix.aixuebenstu.ui.images.IMGEditLocalActivity;
import com.renletix.aixuebenstu.ui.widget.question.IQuestionItemListener;
import com.renletix.aixuebenstu.utils.CommonUtils;

import java.io.File;
import java.io.IOException;

import ru.noties.jlatexmath.JLatexMathView;

public abstract class BaseNoteActivity extends BaseActivity implements IQuestionItemListener, WhiteBoardView.WhiteBoardInterface {

    protected static final int IMAGE_PROCESSOR = 28;
    public static final int CHOOSE_PICTURE_ACTIVITY = 1024;
    public static final int SELECT_PICTURE = 1001;
    public static final int SELECT_CAMERA = 1002;
    public static final int SELECT_PICTURE2 = 1003;
    public static final int EDIT_PICTURE = 1004;
    public static final int PEN_PHOTO = 3;
    public static final int RESULT_FILE = 4;

    protected FragmentManager fm = getSupportFragmentManager();
    private UgeeNoteFragment ugeeNoteFragment;
    protected BasePenFragment penFragment;

    /**
     * Returns a fresh instance on each call; it is not the instance held in ugeeNoteFragment.
     */
    protected UgeeNoteFragment getUgeeNoteFragment() {
        return new UgeeNoteFragment();
    }

    /**
     * Replaces whatever occupies the container; commitNowAllowingStateLoss runs synchronously, so
     * the fragment is attached when this returns, and it does not throw if state was already
     * saved.
     */
    protected void loadFragment() {
        penFragment = null;
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        ugeeNoteFragment = new UgeeNoteFragment();
        penFragment = ugeeNoteFragment;
        fragmentTransaction.replace(R.id.containerPen, ugeeNoteFragment);
        fragmentTransaction.commitNowAllowingStateLoss();
    }

    /**
     * Clearing penFragment first turns cleanScreen and hideFullScreen into no-ops at once, while
     * the removal itself is committed asynchronously.
     */
    public void unloadFragment() {
        penFragment = null;
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.remove(ugeeNoteFragment);
        fragmentTransaction.commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are ignored for every request code.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case SELECT_PICTURE2: //拍照的回调和从相册选择的回调
                    // Only the first selected item is used; the editor reports back under
                    // EDIT_PICTURE.
                    String resultPath = PictureSelector.obtainMultipleResult(data).get(0).getPath();

                    IMGEditLocalActivity.actionStart(this, resultPath, EDIT_PICTURE);
                    break;
                case EDIT_PICTURE:
                    String select = data.getStringExtra("imagePath");
                    // penFragment is used without a null check, so this needs loadFragment to have
                    // run with no unloadFragment since.
                    penFragment.insertImg(select);//插入到编辑区
                    break;
            }
        }
    }

    @Override
    public void onAttachFileRemoved() {

    }

    @Override
    public void onLoadPenView() {
    }

    @Override
    public void onMarkPictureClicked() {

    }

    @Override
    public void onMarkSpeakClicked() {
    }

    @Override
    public void onMarkBrowserClicked() {
    }

    /**
     * The pen fragment is removed before UgeeNoteActivity starts, so penFragment is null until
     * loadFragment runs again.
     */
    public void showUgeePenActivity() {
        unloadFragment();
        startActivityForResult(new Intent(BaseNoteActivity.this, UgeeNoteActivity.class), PEN_PHOTO);
    }

    public void hidePenArea() {

    }

    protected void cleanScreen() {
        if (penFragment != null) {
            penFragment.cleanScreen();
        }
    }

    protected void hideFullScreen() {
        if (penFragment != null) {
            penFragment.hideFullScreen();
        }
    }

    protected void setButtonVisble(int visibility) {
        hideFullScreen();
    }

    /*----------------笔记的回调--------------------*/
    public void setScrollingEnabled(boolean enabled) {
    }

    @Override
    public void onTouchOutPoint(float x, float y, int state, byte id, int page) {
    }

    @Override
    public void onPageInfoUpdated(String s) {

    }

    /**
     * Whiteboard settings default to zero, false, null or empty strings here; a subclass that
     * needs real values must override them.
     */
    @Override
    public long getCurrUserId() {
        return 0;
    }
    @Override
    public void onPictureClicked() {

    }

    @Override
    public void onSpeakClicked() {

    }

    @Override
    public boolean getIsPressure() {
        return false;
    }

    @Override
    public boolean getIsHorizontal() {
        return false;
    }

    @Override
    public boolean getUnlimitHorizontal() {
        return false;
    }

    @Override
    public float getPenWeight() {
        return 0;
    }

    @Override
    public int getPenColor() {
        return 0;
    }

    @Override
    public float getIsRubber() {
        return 0;
    }

    @Override
    public float getIsPenRubber() {
        return 0;
    }

    @Override
    public DeviceType getDeviceType() {
        return null;
    }

    @Override
    public String getNewNoteName() {
        return "";
    }

    @Override
    public String getNoteKey() {
        return "";
    }

    public boolean onMessage(String message, Object obj) {
        return false;
    }

    public boolean onEvent(WhiteBoardView.BoardEvent boardEvent, Object obj) {
        return false;
    }

    /**
     * The answer and file hooks below do nothing or return empty strings, so WaitForSaveTask's
     * upload choice has no effect unless uploadFile is overridden.
     */
    public void savePenAnswer(String content) {
    }

    public void uploadFile(String path) {
    }

    public void savePenFile(String file) {
    }

    public String getQuestionContent() {
        return "";
    }

    public String getQuestionFile() {
        return "";
    }

    public String getAnswerFile() {
        return "";
    }

    public String getMarkFile() {
        return "";
    }

    public void setFile(String file) {
    }

    public void setMarkFile(String file) {
    }

    public String getFile() {
        return "";
    }

    @Override
    public void onEditViewClicked(JLatexMathView latexMathView) {

    }

    @Override
    public void onBrowserClicked() {

    }

    /**
     * Any existing file of that name is deleted and an empty one created, so the camera writes
     * into a fresh file. The name is appended to the store path with no separator. If creation
     * fails, the error is only printed and the Uri is still returned.
     */
    protected Uri getOutputMediaFileUri(String name) {

        String fileUrl = CommonUtils.getStorePath() + name;

        File file = new File(fileUrl);

        if (file.exists()) {
            file.delete();
        }
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return Uri.fromFile(file);
    }

    /**
     * Inner, non-static task bound to this activity; execute it with the file path as its first
     * argument.
     */
    public class WaitForSaveTask extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showDialog("图片剪裁中...");
        }


        protected String doInBackground(String... paths) {

            File captureFile = new File(paths[0]);

            // Wait until the file exists and its size stops changing, at most about 10 seconds
            long timeSum = 0;
            long length = 0;
            while (true) {
                if (captureFile.exists()) {
                    // Breaks only when two polls 200 ms apart see the same non-zero length. For
                    // example, readings of 4096, 8192 and 8192 end the loop on the third poll.
                    if (length == captureFile.length() && length != 0) {
                        break;
                    }
                }
                length = captureFile.length();

                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                timeSum += 200;

                // timeSum reaches 10200 after 51 sleeps, so the loop gives up after about 10.2 s
                // even if the file never appears.
                if (timeSum > 2000 * 5) {
                    break;
                }
            }

            // The path comes back unchanged; waiting is the task's only work.
            return paths[0];

        }

        @Override
        protected void onPostExecute(String path) {
            super.onPostExecute(path);
            dismissDialog();
            // Runs on the UI thread after the wait. The dialog cannot be cancelled, so the user
            // must pick processing (result under IMAGE_PROCESSOR) or direct upload.
            new AlertDialog.Builder(BaseNoteActivity.this)
                    .setMessage("是否进行图片处理？")
                    .setCancelable(false)
                    .setPositiveButton("是", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ImageProcessorActivity.actionStartForResult(BaseNoteActivity.this, path, IMAGE_PROCESSOR);
                            dialog.dismiss();
                        }
                    })
                    .setNegativeButton("否", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            uploadFile(path);
                        }
                    }).show();
        }
    }
}
