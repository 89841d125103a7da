/*
 * Shows a lesson's AI marking page in a WebView and links it to native image upload. initView
 * reports the item as started when it is unfinished, shows a loading dialog, and then calls
 * setData. setData replaces the WebView cookies with the stored session cookie, configures the
 * WebView and loads the page for this item and its type. The page talks back through WebHost,
 * registered as "android": dismissDialog closes the loading dialog and chooseImgFile opens the
 * picker. The picker result arrives in onActivityResult, uploadFile sends the file, and the stored
 * server path goes back to the page through layui.setMarkFile.
 */
package com.renletix.aixuebenstu.ui.lesson.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luoxing.sweetalert.SweetAlertDialog;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.http.HttpBaseHandler;
import com.renletix.aixuebenstu.model.UploadResult;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.DownloadUtil;
import com.renletix.aixuebenstu.utils.ImageSelectorUtil;
import com.renletix.aixuebenstu.utils.PreferenceUtil;
import com.renletix.aixuebenstu.utils.StringUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class AiMarkFragment extends BaseItemFragment {
    /**
     * Set by the view binder inside BaseItemFragment.onCreateView before initView, so it is usable
     * in setData.
     */
    @Bind(R.id.webView)
    WebView webView;
    /**
     * The single tracked progress dialog, replaced by showDialog and closed by
     * WebHost.dismissDialog or by the user.
     */
    protected SweetAlertDialog sweetAlertDialog;

    @Override
    public void initView() {
        super.initView();
        // The start request is sent only for unfinished items.
        if (!lessonItem.isFinish) {
            start();
        }

        // An empty title selects the default loading text. Cancelable, so the user is not stuck if
        // the page never calls dismissDialog.
        showDialog("", true);

        setData();
    }

    public void setData() {

        // Cookies must be in place before loadUrl, because the first page request needs the stored
        // session.
        setCookie();
        // setAcceptThirdPartyCookies exists only from API 21 onward, hence the check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }
        WebSettings settings = webView.getSettings();

        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(true);
        // File access stays enabled, but scripts from file URLs cannot read other file content.
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        // The HTTP cache is bypassed, so every load comes from the server.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);


        // Wide viewport plus overview mode fit the page to the screen width; all zoom options are
        // off.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(false);
        settings.setDisplayZoomControls(false);
        settings.setAllowUniversalAccessFromFileURLs(false);


        // Example: id 42 with item type 15 yields the resource root followed by
        // /chatgpt/index?lessonItemId=42&lessonType=15.
        webView.loadUrl(AppHttpClient.getResourceRootUrl() + "/chatgpt/index?lessonItemId=" + lessonItem.getId() + "&lessonType=" + lessonItem.getItemType());
        webView.setWebChromeClient(new WebChromeClient());
        // Followed links load inside this WebView instead of going to another app.
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return false;
            }
        });
        // Downloads the page starts are handed to DownloadUtil.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                DownloadUtil.downloadOrOpen(getContext(), url);
            }
        });
        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back key navigates inside the web page history first
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (webView.canGoBack()) {
                            webView.goBack();
                            return true;
                        } else {
                            // With no page history left, the key is not consumed, so Back reaches
                            // the host.
                            return false;
                        }
                    }
                }
                return false;
            }

        });
        // Every long press is consumed, which suppresses the WebView's default long-press
        // behaviour such as text selection.
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return true;
            }
        });
        // Page script sees WebHost as window.android; only @JavascriptInterface methods are
        // exposed.
        webView.addJavascriptInterface(new WebHost(), "android");
        CommonUtils.dealJavascriptLeak(webView);
    }

    /**
     * Clears every WebView cookie and then sets the one saved in preferences for the resource
     * root, so no cookie from an earlier session remains beside it. sync writes the result to
     * storage.
     */
    private void setCookie() {

        CookieSyncManager.createInstance(getContext());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();
        cookieManager.removeAllCookie();
        cookieManager.setCookie(AppHttpClient.getResourceRootUrl(), PreferenceUtil.getCookie());
        CookieSyncManager.getInstance().sync();
    }

    /**
     * Cancels any dialog still tracked before showing a new one, so calls never stack dialogs.
     * Exceptions are logged, not rethrown.
     */
    public void showDialog(String title, boolean cancelable) {
        try {

            if (StringUtil.isEmpty(title)) {
                title = "数据加载中……";
            }
            if (sweetAlertDialog != null) {
                sweetAlertDialog.cancel();
            }


            sweetAlertDialog = new SweetAlertDialog(getContext(), 5).setTitleText(title);

            sweetAlertDialog.setCancelable(cancelable);
            sweetAlertDialog.show();
        } catch (Exception e) {
            Log.e("sweetAlertDialog", "showDialog:" + e.toString());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Matches the code chooseImgFile passes to forResult. Only a selection of exactly
                // one item is uploaded.
                case 1001:
                    if (data == null) {
                        return;
                    }
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList.size() == 1) {
                        uploadFile(selectList.get(0).getPath());
                    }
                    break;
                // Request code 4 supplies the file path in the "path" extra and is uploaded the
                // same way.
                case 4:
                    uploadFile(data.getStringExtra("path"));
                    break;
            }
        }
    }

    /**
     * Uploads the file at path; the reply is parsed as BaseResult<UploadResult>.
     */
    public void uploadFile(String path) {
        HttpBaseHandler<UploadResult> httpBaseHandler = new HttpBaseHandler<UploadResult>(getActivity()) {
            @Override
            public BaseResult<UploadResult> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<UploadResult>>() {
                });
            }

            @Override
            public void onSuccess(UploadResult response, Header[] headers) {
                super.onSuccess(response, headers);
                // After the base handling, the server path is handed to layui.setMarkFile as a
                // quoted string; the script's return value is not used.
                if (response != null) {
                    webView.evaluateJavascript("javascript:" + "layui.setMarkFile(" + "\"" + response.getPath() + "\")", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String s) {

                        }
                    });
                }
            }

            @Override
            public void onStart() {
                // When the upload begins, its progress dialog replaces the loading dialog.
                showDialog("文件上传中……");
            }
        };

        AppHttpClient.getHttpClient(getActivity()).upload(path, 99, httpBaseHandler);
    }


    /**
     * Entry points for page script; each catches every exception, so nothing is thrown back into
     * the script.
     */
    public class WebHost {

        @JavascriptInterface
        public void dismissDialog() {
            try {
                // Thanks to isShowing, a repeated call or one after the user cancelled has no
                // effect.
                if (sweetAlertDialog != null && sweetAlertDialog.isShowing()) {
                    sweetAlertDialog.dismiss();
                }
            } catch (Exception e) {

            }
        }

        @JavascriptInterface
        public void chooseImgFile() {
            try {
                // The picker opens with an empty pre-selection and allows one image, camera
                // included. The result returns here with code 1001.
                List<LocalMedia> selectList = new ArrayList<>();
                ImageSelectorUtil.getPictureSelector(AiMarkFragment.this)
                        .selectionMedia(selectList)
                        .previewImage(true)
                        .isCamera(true)
                        .maxSelectNum(1)
                        .forResult(1001);
            } catch (Exception e) {
            }
        }
    }
}
