/* Stand-in for the IM SDK (com.tencent.imsdk): told when the signed-in user is forced offline. */
package com.tencent.imsdk;

public interface TIMUserStatusListener {
    void onForceOffline();
}
