/*
 * Base for JSON response handlers on BaseJsonHttpResponseHandler. onFailure shows a network toast
 * and stops when PhoneUtil reports no network. onSuccessToast combines two hooks, interfaceError
 * and interfaceStatesException, both of which return false here. Subclasses override the hooks to
 * claim special handling of an entity.
 */
package com.renletix.aixuebenstu.http;

import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.PhoneUtil;

import cz.msebera.android.httpclient.Header;

/**
 * 异步http返回
 * 
 * 
 */
public abstract class JsonBaseHandler<TYPE_RESPONSE extends BaseResult> extends
        BaseJsonHttpResponseHandler<TYPE_RESPONSE> {

    /**
     * 默认非特殊处理toast
     * 
     * @return true 是做了特殊处理 不用默认的了
     */
    public boolean onSuccessToast(TYPE_RESPONSE entity) {
        // Returns true if either hook claims the entity. interfaceStatesException is not consulted
        // once interfaceError returns true.
        boolean isMustReturn = false;
        if (interfaceError(entity)) { // 接口级别错误
            isMustReturn = true;
        }
        else if (interfaceStatesException(entity)) { // 接口错误异常具体返回值需要具体处理
            isMustReturn = true;
        }
        return isMustReturn;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers,
            Throwable throwable, String errorResponse, TYPE_RESPONSE entity) {
        if (!PhoneUtil.isNetworkAvailable()) {
            CommonUtils.showToast("网络不给力");
            // When the network is up, nothing happens here; subclasses add their own handling
            // after calling super.
            return;
        }
    }


    /**
     * 请求接口失败error 
     * @return ture 不在执行回调的
     */
    protected boolean interfaceError(TYPE_RESPONSE entity) {
        return false;
    }

    /**
     * 接口返回错误的状态判断 具体返回值需要具体处理
     */
    protected boolean interfaceStatesException(TYPE_RESPONSE entity) {
        return false;
    }
}
