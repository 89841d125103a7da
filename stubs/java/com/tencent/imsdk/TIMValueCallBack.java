/* Stand-in for the IM SDK (com.tencent.imsdk): callback of an operation that yields a value. */
package com.tencent.imsdk;

public interface TIMValueCallBack<T> {
    void onError(int code, String desc);

    void onSuccess(T t);
}
