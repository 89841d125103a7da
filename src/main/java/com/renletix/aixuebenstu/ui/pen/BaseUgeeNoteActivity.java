/*
 * Connects a pen tablet through UgeeCustomFactory and feeds its coordinate events to the PenView
 * of the question that getCurrentView returns, after downloading that question's image as the
 * PenView background. Connection and range callbacks update static fields shared by every
 * instance, then post message 1 or 2 to mPenHandler, which dismisses the connect dialog or pushes
 * the reported tablet range into the PenView. onResume reconnects only when connectFlag is set,
 * and onPause and onDestroy close the USB link or disconnect. Subclasses choose which PenView
 * receives strokes by overriding getPenView and loadPenView.
 */
package com.renletix.aixuebenstu.ui.pen;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.widget.LinearLayout;

import com.pentablet.UgeeCustomFactory;
import com.lanmerex.mathkeyboard.KeyboardFragment;
import com.lanmerex.mathkeyboard.widget.JLatexMathChangeView;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.ui.widget.LcqDesignView;
import com.renletix.aixuebenstu.ui.widget.pen.PenView;
import com.renletix.aixuebenstu.ui.widget.question.QuestionItemView;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.DownloadUtil;
import com.renletix.aixuebenstu.utils.LogHelper;
import com.renletix.aixuebenstu.utils.StringUtil;
import com.ugee.pentabletinterfacelibrary.IBleUsbDataReturnInterface;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import ru.noties.jlatexmath.JLatexMathView;

public abstract class BaseUgeeNoteActivity extends BaseNoteActivity implements IBleUsbDataReturnInterface, PenView.IPenListener {
    /**
     * Static, so it survives the activity and is shared by all subclasses; it holds the last code
     * passed to onGetBleUsbConnectType.
     */
    public static int connectType = -1;		//连接类型
    /**
     * Starts at -1 and goes up by one on each type 0 report, so the first connection makes it 0; a
     * type -3 report resets it to -1.
     */
    public static int connectNum = -1;
    /**
     * Set on type 0 and cleared on type -4; onResume, onPause and onDestroy all branch on it, so a
     * later activity inherits the last state.
     */
    public static boolean connectFlag;

    /**
     * These defaults hold until onGetBleUsbScreenMax overwrites them, and being static the last
     * reported range carries over to later activities.
     */
    private static int dMaxX = 50800; //当前屏幕的大小
    private static int dMaxY = 30480; //当前屏幕的大小
    private static int dMaxPressure = 2047; //最大压感
    protected boolean isPenAreaVisible = false;
    private ProgressDialog dialog;
    /**
     * Created with the no-argument constructor during activity construction, so it runs on that
     * thread's looper; message 1 follows every connect-type report and message 2 follows a
     * screen-range report.
     */
    private Handler mPenHandler = new Handler() {
        @Override
        public void handleMessage( Message msg ) {
            super.handleMessage(msg);

            switch (msg.what)
            {
                case 1:
                    dismiss();
                    break;
                case 2:
                    setMaxXY();
                    break;
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Reconnects only a pen that was connected before; with the pen area shown the fragment
        // makes the connection, otherwise this activity does.
        if (ProjectApp.isNewPen() && connectFlag) {
            if (isPenAreaVisible){
                penFragment.connectPen();
            }else {
                connectPen();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (ProjectApp.isNewPen() && connectFlag) {
            UgeeCustomFactory.getInstance().closeSdkUsb();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A connected pen only has its USB side closed, while in any other state a full disConnect
        // is done.
        if (ProjectApp.isNewPen()) {
            if (connectFlag) {
                UgeeCustomFactory.getInstance().closeSdkUsb();
            } else {
                UgeeCustomFactory.getInstance().disConnect();
            }
        }
        penFragment = null;
        // Drops queued message 1 and 2 so they do not touch the dialog or PenView after
        // destruction.
        mPenHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected UgeeNoteFragment getUgeeNoteFragment() {
        UgeeNoteFragment penFragment = new UgeeNoteFragment();
        Bundle bundle = new Bundle();
        // The fragment gets false under its connect-on-resume key, leaving reconnection to this
        // activity's onResume.
        bundle.putBoolean("UgeeNoteFragment_connectOnResume", false);
        penFragment.setArguments(bundle);
        return penFragment;
    }

    private void setDialogInitShow() {
        // Each call makes a new dialog and replaces the reference, so dismiss() only reaches the
        // latest one.
        dialog = new ProgressDialog(BaseUgeeNoteActivity.this);				//建立进度条
    }

    private void dismiss(){
        if (dialog != null){
            dialog.dismiss();
        }
    }

    /**
     * Disconnects first so each connect starts with no link; the dialog goes to the SDK and is
     * closed by message 1 when a connect type comes back.
     */
    protected void connectPen(){
		/*
		关闭所有设备链接，或关闭蓝牙，USB连接
		 */
        UgeeCustomFactory.getInstance().disConnect();
		/*
		建立进度条
		 */
        setDialogInitShow();
		/*
		连接设备
		参数1 当前Activity
		参数2 数据回调
		参数3 连接时显示的进度条
		 */
        UgeeCustomFactory.getInstance().connect(this, this, dialog);
    }

    private void setMaxXY(){
        PenView penView = getPenView();
        if (penView == null) {
            return;
        }
        // A zero width or height from the tablet is not applied, so the PenView keeps its earlier
        // range.
        if(dMaxX != 0 && dMaxY != 0){
            penView.setMaxXY(dMaxX, dMaxY, dMaxPressure);
        }
    }

    /**
     * The old PenView is removed first, so a question with empty content ends up with no PenView
     * at all; otherwise the image path is the resource root plus that content.
     */
    protected void loadPenView(){
        final QuestionItemView currentItemView = getCurrentView();
        currentItemView.removePenView();
        if (StringUtil.isEmpty(currentItemView.getQuestionItem().getQuestionContent())){
            return;
        }
        currentItemView.setPenView(this);
        String questionFilePath = AppHttpClient.getResourceRootUrl() + currentItemView.getQuestionItem().getQuestionContent();
        loadPenView(currentItemView.getPenView(), questionFilePath);
    }

    /**
     * Clears the view, downloads the image, decodes it, scales it, sizes the view to the image and
     * then sets the background and tablet range on the UI queue.
     */
    protected void loadPenView(final PenView penView, String questionFilePath){
        if (penView == null) {
            return;
        }
        penView.clear();
        DownloadUtil.loadImage(getApplicationContext(), questionFilePath, new DownloadUtil.OnLoadImageSuccess() {
            @Override
            public void onSuccess(String path) {
                File file = new File(path);
                if(file.exists()){
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // RGB_565 uses 2 bytes per pixel rather than 4, halving bitmap memory.
                    options.inPreferredConfig = Bitmap.Config.RGB_565;
                    options.inJustDecodeBounds = false;
                    InputStream inputStream = null;
                    Bitmap ret = null;
                    try {
                        inputStream = new FileInputStream(path);
                        ret = BitmapFactory.decodeStream(inputStream, null, options);
                    } catch (Exception e){
                        Log.e("BitmapFactory", "Unable to decode stream: " + e);
                        LogHelper.uploadLog(BaseUgeeNoteActivity.this, e);
                    } finally {
                        if (inputStream != null) {
                            try {
                                inputStream.close();
                            } catch (IOException e) {
                            }
                        }
                    }

                    // On a failed decode the PenView stays cleared with no background.
                    if (ret == null){
                        return;
                    }
                    final Bitmap bitmap = zoomImage(ret);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) penView.getLayoutParams();
                    layoutParams.height = bitmap.getHeight();
                    int height = getDefaultHeight();
                    // The height is at least 180dp: a 120px image on a screen where 180dp is 270px
                    // gets a 270px view.
                    if (layoutParams.height < height) {
                        layoutParams.height = height;
                    }
                    penView.setLayoutParams(layoutParams);
                    // Posting runs after the new layout params are queued, and setMaxXY re-applies
                    // the range to whichever PenView getPenView returns then.
                    penView.post(new Runnable() {
                        @Override
                        public void run() {
                            penView.setBackgroundBitmap(bitmap);
                            setMaxXY();
                        }
                    });
                }
            }
        });
    }

    protected Bitmap zoomImage(Bitmap bitmap){
        // Integer division: 800x1800 gives 2 and is returned as is, while 1000x1500 gives 1 and is
        // scaled to the 850dp width.
        int scale = bitmap.getHeight() / bitmap.getWidth();
        if (scale >= 2){
            return bitmap;
        }
        return CommonUtils.zoomImage(bitmap, getDefaultWidth());
    }

    protected int getDefaultHeight(){
        return CommonUtils.dip2px(this,180);
    }

    protected int getDefaultWidth(){
        return CommonUtils.dip2px(this,850);
    }

    /**
     * loadPenView uses the result without a null check, so it must be non-null whenever
     * loadPenView() runs.
     */
    protected abstract QuestionItemView getCurrentView();

    @Override
    public void onReloadClick(PenView penView) {
        QuestionItemView currentItemView = getCurrentView();
        if (currentItemView == null) {
            return;
        }
        // Same path as loadPenView(), so a reload fetches the question image again into the given
        // view.
        String questionFilePath = AppHttpClient.getResourceRootUrl() + currentItemView.getQuestionItem().getQuestionContent();
        loadPenView(penView, questionFilePath);
    }

    @Override
    public void onSaveClick(PenView penView) {
        // A fixed file name, so each save overwrites the last one before uploadFile sends it.
        final String path = CommonUtils.getStorePath() + "/HandwrittenPicture.jpg";
        if (penView != null) {
            penView.saveBitmap(path, new LcqDesignView.ISaveBitmapListener() {
                @Override
                public void onSuccess() {
                    if (!StringUtil.isEmpty(path)) {
                        uploadFile(path);
                    }
                }

                @Override
                public void onError() {
                    CommonUtils.showToast("保存图片失败");
                }
            });
        }
    }

    @Override
    public void onConnectClick(PenView penView) {
        connectPen();
    }

    @Override
    public void onGetBleUsbDataReturn(byte keyState, short x, short y, short pressure) {
        // Coordinates arrive as signed shorts. Negative values are shifted up by 2 × 32768
        // = 65536, so -14736 becomes 50800; zero stays zero.
        int xp = x;
        int yp = y;
        if (x < 0) {
            xp += 32768;
            xp += 32768;
        }

        if (y < 0) {
            yp += 32768;
            yp += 32768;
        }

        // With no current PenView the point is dropped; pressure is passed through unchanged.
        PenView penView = getPenView();
        if (penView != null) {
            penView.onUsbXYEvent(keyState, xp, yp, pressure);
        }

    }

    @Override
    public void onGetBleUsbBatteryLevel(String bytes) {
    }

    @Override
    public void onGetBleUsbScreenMax(int hotKey, int xMax, int yMax,int screenId, int pressLevel) {
        // hotKey and screenId are ignored; the values are applied later through message 2.
        dMaxX = xMax;
        dMaxY = yMax;
        dMaxPressure = pressLevel;
        mPenHandler.sendEmptyMessage(2);
    }

    @Override
    public void onGetBleUsbHardKeyBroad(byte keyState, short pressure, short keyModel) {
    }

    @Override
    public void onGetBleUsbSolfKeyBroad(byte keyState, short pressure, short keyModel) {
    }

    @Override
    public void onGetBleUsbConnectType(int type) {
        connectType = type;			//返回连接类型
        // Only codes 0, -4 and -3 change state, and every code, these included, dismisses the
        // dialog through message 1.
        if(type == 0){
            connectFlag = true;
            connectNum++;
        }
        if(type == -4){
            connectFlag = false;
        }

        if(type == -3){
            connectNum = -1;
        }

        mPenHandler.sendEmptyMessage(1);
    }

    /**
     * Subclasses override this to route strokes to a different view; null when there is no current
     * question.
     */
    protected PenView getPenView(){
        QuestionItemView currentItemView = getCurrentView();
        if (currentItemView == null) {
            return null;
        }
        return currentItemView.getPenView();
    }

    /**
     * Removes any keyboard fragment under the same tag so only one is attached; editText must be a
     * JLatexMathChangeView or the cast throws.
     */
    protected void showKeyboard(JLatexMathView editText) {
        FragmentManager fmn = getSupportFragmentManager();
        Fragment fragment = fmn.findFragmentByTag(KeyboardFragment.TAG);
        if (fragment != null) {
            fmn.beginTransaction().remove(fragment).commit();
        }
        KeyboardFragment keyboardFragment = new KeyboardFragment();
        JLatexMathChangeView mathView = (JLatexMathChangeView) editText;
        keyboardFragment.setOutSide(mathView);
        fmn.beginTransaction().add(keyboardFragment, KeyboardFragment.TAG).commit();
    }
}
