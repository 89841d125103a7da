/* Stand-in for the IM SDK (com.tencent.imsdk): callback of an operation without a result value. */
package com.tencent.imsdk;

public interface TIMCallBack {
    void onError(int code, String desc);

    void onSuccess();
}
