/* Stand-in for the Ugee pen-tablet SDK (com.pentablet): connects a tablet over USB or Bluetooth.
 * No tablet is attached to this host, so every connect attempt reports "no device" through the
 * callback the app hands in, and no pen sample ever arrives. */
package com.pentablet;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ugee.pentabletinterfacelibrary.IBleUsbDataReturnInterface;

public class UgeeCustomFactory {
    private static final String TAG = "UgeeCustomFactory";
    /** 已连接 */
    public static final int CONNECT_OK = 0;
    /** 没有找到设备 / 已断开 */
    public static final int CONNECT_NONE = -4;

    private static UgeeCustomFactory sInstance;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private IBleUsbDataReturnInterface mCallback;

    private UgeeCustomFactory() {
    }

    public static synchronized UgeeCustomFactory getInstance() {
        if (sInstance == null) {
            sInstance = new UgeeCustomFactory();
        }
        return sInstance;
    }

    /**
     * Looks for a tablet. The dialog would be shown while searching; as no tablet can be found
     * here, the search ends at once and {@link #CONNECT_NONE} is reported on the main thread.
     */
    public void connect(Activity activity, final IBleUsbDataReturnInterface callback, ProgressDialog dialog) {
        synchronized (this) {
            mCallback = callback;
        }
        Log.i(TAG, "connect: no tablet attached");
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                IBleUsbDataReturnInterface current;
                synchronized (UgeeCustomFactory.this) {
                    current = mCallback;
                }
                // A disConnect or a newer connect in between takes the report away.
                if (current == callback && callback != null) {
                    callback.onGetBleUsbConnectType(CONNECT_NONE);
                }
            }
        });
    }

    /**
     * Drops the link and the callback of the last connect.
     */
    public synchronized void disConnect() {
        mCallback = null;
    }

    /**
     * Releases the USB link; nothing is open here.
     */
    public void closeSdkUsb() {
        Log.i(TAG, "closeSdkUsb");
    }
}
