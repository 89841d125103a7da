/* Stand-in for the IM SDK (com.tencent.imsdk): a notification built for a message while the app is in the
   background. No push service exists here, so it only carries its data. */
package com.tencent.imsdk;

import android.content.Context;

public class TIMOfflinePushNotification {
    private byte[] ext;

    /**
     * Both arguments are ignored here, whereas the SDK fills the notification from the message.
     */
    public TIMOfflinePushNotification(Context context, TIMMessage message) {
    }

    public byte[] getExt() {
        return ext;
    }

    public void setExt(byte[] ext) {
        this.ext = ext;
    }
}
