/*
 * Uploads a file through the app's shared HTTP client and hands the parsed result to a listener.
 * The handler parses the response body into a BaseResult wrapping UploadResult and shows an
 * uploading message when the request starts. On success it forwards the result; no failure
 * callback is overridden here.
 */
package com.renletix.aixuebenstu.dialog;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.http.HttpBaseHandler;
import com.renletix.aixuebenstu.model.UploadResult;

import cz.msebera.android.httpclient.Header;

public class UploadDialog {

    public static void uploadFile(final Context context, String path, final int fileSource, final UploadSuccessListener listener) {
        AppHttpClient.getHttpClient(context).upload(path, fileSource, new HttpBaseHandler<UploadResult>(context) {
            @Override
            public BaseResult<UploadResult> getBaseResult(String content) {
                // The anonymous TypeReference subclass keeps the full generic type, so fastjson
                // can build the nested UploadResult.
                return JSON.parseObject(content, new TypeReference<BaseResult<UploadResult>>() {
                });
            }

            @Override
            public void onStart() {
                showDialog(context.getString(R.string.file_uploading));
            }

            @Override
            public void onSuccess(UploadResult result, Header[] headers) {
                listener.uploadSuccess(result);
            }
        });
    }

    public interface UploadSuccessListener {
        void uploadSuccess(UploadResult result);

    }
}
