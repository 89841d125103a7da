/*
 * Handles the library callbacks by parsing successful bodies into BaseResult<T> with fastjson,
 * opening login for the unauthorized message, and toasting a per-status message on failure after
 * the parent's network check. parseResponse returns null, so the entity the library passes to
 * onSuccess and onFailure is null, and onSuccess parses rawJsonResponse itself.
 */
package com.renletix.aixuebenstu.http;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.renletix.aixuebenstu.LoginActivity;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.utils.CommonUtils;

import cz.msebera.android.httpclient.Header;

/**
 * 异步http返回
 */
public class JsonHandler<T> extends JsonBaseHandler<BaseResult<T>> {
    /**
     * Set to an empty BaseResult in the constructor, so it is never null.
     */
    protected BaseResult<T> baseResult;

    public JsonHandler() {
        baseResult = new BaseResult<T>();
    }

    @Override
    protected BaseResult<T> parseResponse(String rawJsonData, boolean isFailure)
            throws Throwable {
        // Returning null leaves all parsing to onSuccess, which reads the raw string instead of a
        // library-supplied entity.
        return null;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers,
            String rawJsonResponse, BaseResult<T> baseResult) {
        Log.d("====", "onSuccess:" + rawJsonResponse);
       // The anonymous TypeReference subclass hands the generic BaseResult type to fastjson.
       baseResult=JSON.parseObject(rawJsonResponse, new TypeReference<BaseResult<T>>(){});
        if (!baseResult.isSucced()) {
            // Only this exact message text starts login, in a new cleared task with logout=true;
            // any other unsuccessful result is left to subclasses.
            if(baseResult.getMessage().equals("未授权")){
                CommonUtils.showToast(baseResult.getMessage());
                Context mContext = ProjectApp.getInstance().getApplicationContext();
                Intent loginIntent = new Intent(mContext, LoginActivity.class);
                loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                loginIntent.putExtra("logout", true);
                mContext.startActivity(loginIntent);
                return;
            }
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable,
            String rawJsonData, BaseResult<T> baseResult) {

        // The parent toasts when offline but does not stop this method, so an offline request also
        // gets one of the status toasts below.
        super.onFailure(statusCode, headers, throwable, rawJsonData,
                baseResult);
        // For example, status 503 falls to the default and shows the network text followed by 503.
        switch (statusCode) {
            case 404:
                CommonUtils.showToast("访问路径错误");
                break;
            case 500:
                CommonUtils.showToast("服务器内部错误");
                break;
            default:
                CommonUtils.showToast("网络异常" + statusCode);
        }
    }


}
