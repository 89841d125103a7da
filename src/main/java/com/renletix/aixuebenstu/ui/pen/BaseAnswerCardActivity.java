/*
 * Base for activities that take pen input from a tablet through the Ugee SDK. Connection state and
 * screen maximums are static, so they are shared by every instance and persist from one activity
 * to the next. This decides whether a newly resumed screen reconnects. SDK callbacks update those
 * fields and post messages to mPenHandler, which dismisses the connect dialog or pushes the
 * maximums into the subclass's PenView. Pen points are corrected for sign and forwarded to
 * getPenView.
 */
package com.renletix.aixuebenstu.ui.pen;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;

import com.pentablet.UgeeCustomFactory;
import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.ui.widget.pen.PenView;
import com.ugee.pentabletinterfacelibrary.IBleUsbDataReturnInterface;

public abstract class BaseAnswerCardActivity extends BaseActivity implements IBleUsbDataReturnInterface {
    /**
     * Starts at -1, rises by one on each type-0 report and returns to -1 on a type-3 report.
     */
    public static int connectNum = -1;
    public static int connectType = -1;
    public static boolean connectFlag = false;

    /**
     * Defaults used until onGetBleUsbScreenMax reports the device's own range; being static, a
     * reported range carries over to later activities.
     */
    private static int dMaxX = 50800;
    private static int dMaxY = 30480;
    private static int dMaxPressure = 2047;

    private ProgressDialog dialog;
    /**
     * Created on the thread that builds the activity, so dismiss and setMaxXY run there: what 1
     * follows any connection-type report, what 2 follows a screen-max report.
     */
    private Handler mPenHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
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
        // Reconnects only after a type-0 report that no type-4 report has cleared since.
        if (ProjectApp.isNewPen() && connectFlag) {
            connectPen();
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
        // A live connection only has its USB side closed, otherwise the SDK is fully disconnected;
        // pending messages are dropped so the handler does not touch a destroyed activity.
        if (ProjectApp.isNewPen()) {
            if (connectFlag) {
                UgeeCustomFactory.getInstance().closeSdkUsb();
            } else {
                UgeeCustomFactory.getInstance().disConnect();
            }
        }
        mPenHandler.removeCallbacksAndMessages(null);
    }

    private void setDialogInitShow() {
        dialog = new ProgressDialog(this);
    }

    private void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    protected void connectPen() {
        // Disconnecting first lets connect start from a clean state; a new dialog is made on each
        // call and handed to the SDK, and dismiss closes only this latest one.
        UgeeCustomFactory.getInstance().disConnect();
        setDialogInitShow();
        UgeeCustomFactory.getInstance().connect(this, this, dialog);
    }

    protected abstract PenView getPenView();

    protected void setMaxXY() {
        PenView penView = getPenView();
        if (penView == null) {
            return;
        }
        // A zero maximum is not applied, so the PenView keeps its earlier range.
        if (dMaxX != 0 && dMaxY != 0) {
            penView.setMaxXY(dMaxX, dMaxY, dMaxPressure);
        }
    }

    @Override
    public void onGetBleUsbDataReturn(byte event, short x, short y, short p) {
        // The SDK delivers coordinates as signed 16-bit shorts, so readings above 32767 arrive
        // negative.
        int recWidth = (int) x;
        int recHeight = (int) y;

        // Negative coordinates are shifted into the upper range
        if (recWidth < 0) {
            // Adding 32768 twice adds 65536, e.g. x = -100 becomes 65436; 0 stays 0.
            recWidth += 32768;
            recWidth += 32768;
        }
        // Same unsigned correction for y, e.g. -1 becomes 65535.
        if (recHeight < 0) {
            recHeight += 32768;
            recHeight += 32768;
        }
        PenView penView = getPenView();
        if (penView != null) {
            penView.onUsbXYEvent(event, recWidth, recHeight, p);
        }
    }

    @Override
    public void onGetBleUsbSolfKeyBroad(byte b, short i, short i1) {

    }

    @Override
    public void onGetBleUsbHardKeyBroad(byte b, short i, short i1) {

    }

    @Override
    public void onGetBleUsbScreenMax(int dSoftVersion, int dMaxX, int dMaxY, int dXYUnit, int dMaxP) {
        // Stored statically so setMaxXY and later instances use the device's values; applying them
        // goes through message 2 so it runs on the handler's thread.
        BaseAnswerCardActivity.dMaxX = dMaxX;
        BaseAnswerCardActivity.dMaxY = dMaxY;
        BaseAnswerCardActivity.dMaxPressure = dMaxP;

        mPenHandler.sendEmptyMessage(2);
    }

    @Override
    public void onGetBleUsbBatteryLevel(String level) {
    }

    @Override
    public void onGetBleUsbConnectType(int type) {
        // Type 0 marks the pen connected and counts the connection, type -4 clears the flag, type
        // -3 resets the count; every type ends by dismissing the dialog.
        connectType = type;
        if (type == 0) {
            connectFlag = true;
            connectNum++;
        }
        if (type == -4) {
            connectFlag = false;
        }
        if (type == -3) {
            connectNum = -1;
        }
        mPenHandler.sendEmptyMessage(1);
    }
}
