/*
 * Wraps AsyncHttpClient so callers pass relative paths: post, get, postRoot and upload prefix them
 * with a base URL chosen through PreferenceUtil.isUseOuterNetwork, attach
 * PreferenceUtil.getHeaders, and replace null params with an empty RequestParams. getHttpClient
 * builds a fresh instance on every call, holding the Context that the parent's context-aware
 * requests are tied to. Only download takes a full URL unchanged.
 */
package com.renletix.aixuebenstu.http;

import android.content.Context;
import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;
import com.renletix.aixuebenstu.utils.PreferenceUtil;

import java.io.File;
import java.io.FileNotFoundException;

public class AppHttpClient extends AsyncHttpClient {
    private Context context;
    
    private AppHttpClient(Context context) {
        this.context = context;
        // Sets a 10 s timeout. The next line sets zero retries, so a failed request goes straight
        // to the handler's failure callback and the 1000 ms retry pause never applies.
        setTimeout(10000);
        setMaxRetriesAndTimeout(0, 1000);
    }
    
    public RequestHandle postRoot(String url, RequestParams params, ResponseHandlerInterface responseHandler) {
        if (params == null)
        {
            params = new RequestParams();
        }
        Log.d("====", "url:" + getApiUrl() + url);

        // Posts under the resource root rather than the API base. getResourceRootUrl ends with a
        // slash and getApiUrl does not, so postRoot paths need no leading slash while post and get
        // paths need one.
        return super.post(context, getResourceRootUrl() + url, PreferenceUtil.getHeaders(), params, null, responseHandler);
    }

    @Override
    public RequestHandle post(String url, RequestParams params, ResponseHandlerInterface responseHandler) {
        if (params == null)
        {
            params = new RequestParams();
        }
        Log.d("====", "url:" + getApiUrl() + url);

        return super.post(context, getApiUrl() + url, PreferenceUtil.getHeaders(), params, null, responseHandler);
    }

    @Override
    public  RequestHandle get(String url,  ResponseHandlerInterface responseHandler){
        // Passes null params, which the three-argument get replaces with an empty RequestParams.
        return get(url,null,responseHandler);
    }

    @Override
    public RequestHandle get(String url, RequestParams params, ResponseHandlerInterface responseHandler) {
        if (params == null)
        {
            params = new RequestParams();
        }
        Log.d("====", "url:" + getApiUrl() + url);
        return super.get(context, getApiUrl() + url, PreferenceUtil.getHeaders(), params, responseHandler);
    }

    public void upload(String filePath, int module, ResponseHandlerInterface responseHandler)
    {
        uploadFile(filePath, module, responseHandler);
    }

    /**
     * Sends the file as the Filedata part and module as Module to the fixed upload/UploadFile path
     * under the resource root.
     */
    private void uploadFile(String filePath, int module, ResponseHandlerInterface responseHandler) {
        RequestParams params = new RequestParams ();
        try {
            Log.d("文件路径",filePath);
            params.put("Filedata", new File(filePath));
            params.put("Module", module);
        } catch (FileNotFoundException e) {
            Log.e("错误", "文件不存在");
            // A missing file ends the upload here without calling responseHandler, so the caller
            // gets neither a success nor a failure callback.
            return;
        }
        super.post(context, getResourceRootUrl() + "upload/UploadFile", PreferenceUtil.getHeaders(), params, null, responseHandler);
    }

    public void download(String url, FileAsyncHttpResponseHandler responseHandler)
    {
        // The url is used exactly as given, with no base prefix, so it must be absolute.
        super.get(context, url, PreferenceUtil.getHeaders(), new RequestParams(), responseHandler);
    }

    public static AppHttpClient getHttpClient(Context context)
    {
        return new AppHttpClient(context);
    }

    public static String getApiUrl()
    {
        if (PreferenceUtil.isUseOuterNetwork()) {
            return "http://school.example:8008/SApi";
        }
        else
        {
            return "http://school.example:8008/SApi";
        }
    }

    public static String getResourceRootUrl()
    {
        if (PreferenceUtil.isUseOuterNetwork())
        {
            return "http://school.example:8008/";
        }
        else
        {
            return "http://school.example:8008/";
        }
    }

    public static String getInnerNetworkUrl() {
        return "http://school.example:8008/SApi";
    }
}
