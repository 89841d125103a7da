/*
 * Hosts a web page in a WebView and lets that page upload images through the app. initView reads
 * the URL and title from the launching intent, copies the stored cookie into the WebView,
 * configures settings and clients, and exposes a WebHost object to page script as "android". When
 * the page calls chooseImgFile, a picture picker opens with request code 1001. onActivityResult
 * passes the single picked path to uploadFile, which posts it and, on success, calls the page's
 * layui.setFile with the returned path. The page can close the upload dialog through
 * dismissDialog.
 */
package com.renletix.aixuebenstu.ui.chatgpt;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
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
import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.http.HttpBaseHandler;
import com.renletix.aixuebenstu.model.UploadResult;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.ConstantsUtil;
import com.renletix.aixuebenstu.utils.DownloadUtil;
import com.renletix.aixuebenstu.utils.ImageSelectorUtil;
import com.renletix.aixuebenstu.utils.PreferenceUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class ChatGPTActivity extends BaseActivity {
    @Bind(R.id.webView)
    WebView webView;

    private String url;
    private String title;

    /**
     * The URL travels under the literal key "bundle", which initView reads back; the title uses
     * ConstantsUtil.BUNDLE_TITLE.
     */
    public static void actionStart(Context context, String url, String title) {
        Intent intent = new Intent(context, ChatGPTActivity.class);
        intent.putExtra("bundle", url);
        intent.putExtra(ConstantsUtil.BUNDLE_TITLE, title);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        url = getIntent().getStringExtra("bundle");
        title = getIntent().getStringExtra(ConstantsUtil.BUNDLE_TITLE);
        mTitleBar.setTitle(title);
        // Cookies are written before loadUrl below, so the first page request already carries the
        // stored cookie.
        setCookie();//设置Cookie
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        //设置webview推荐使用的窗口
        webSettings.setUseWideViewPort(true);
        //设置webview加载的页面的模式
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(false);//不支持缩放
        webSettings.setSupportZoom(false);//不支持缩放
        webSettings.setDisplayZoomControls(false);//隐藏缩放浮动界面
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webView.loadUrl(url);
        webView.setWebChromeClient(new WebChromeClient());

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Navigation stays inside this WebView instead of going to an external browser.
                view.loadUrl(url);
                return false;
            }
        });

        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
                // Downloads started by the page are passed to DownloadUtil with the URL only; the
                // user agent, MIME type and length are ignored.
                DownloadUtil.downloadOrOpen(ChatGPTActivity.this, url);
            }
        });

        //键盘后退监听
        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back is consumed only while the WebView has history. At the first page it
                // returns false, so the activity's normal back handling runs.
                if (event.getAction() == KeyEvent.ACTION_DOWN && (keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
                    webView.goBack();
                    return true;
                }
                return false;
            }
        });

        //禁用长按
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Returning true swallows long presses, so the WebView shows no text-selection or
                // context menu.
                return true;
            }
        });
        webView.addJavascriptInterface(new WebHost(), "android");
        CommonUtils.dealJavascriptLeak(webView);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume registers the activity with ProjectApp again; the matching removeActivity
        // happens only in onDestroy.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }

    /**
     * 向webview设置Cookie
     */
    private void setCookie() {
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Existing cookies are wiped first, so only the cookie stored in PreferenceUtil is set for
        // the resource root URL.
        cookieManager.removeSessionCookie();
        cookieManager.removeAllCookie();
        cookieManager.setCookie(AppHttpClient.getResourceRootUrl(), PreferenceUtil.getCookie());
        CookieSyncManager.getInstance().sync();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // 1001 is the request code that chooseImgFile passes to forResult. The upload runs
                // only when exactly one item was picked, which matches maxSelectNum(1).
                case 1001:
                    if (data == null) {
                        return;
                    }
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList.size() == 1) {
                        uploadFile(selectList.get(0).getPath());
                    }
                    break;
                // Request code 4 expects the picked file path in the "path" extra.
                case 4:
                    String path = data.getStringExtra("path");
                    uploadFile(path);
                    break;
            }
        }
    }

    public void uploadFile(String path) {
        AppHttpClient.getHttpClient(this).upload(path, 99, new HttpBaseHandler<UploadResult>(this) {
            @Override
            public BaseResult<UploadResult> getBaseResult(String result) {
                // The response body is parsed into BaseResult<UploadResult>; the anonymous
                // TypeReference keeps the generic type for fastjson.
                return JSON.parseObject(result, new TypeReference<BaseResult<UploadResult>>() {
                });
            }

            @Override
            public void onSuccess(UploadResult uploadResult, Header[] headers) {
                super.onSuccess(uploadResult, headers);
                if (uploadResult != null) {
                    // Hands the server path back to the page by calling its layui.setFile
                    // function; the value the script returns is ignored.
                    webView.evaluateJavascript("javascript:layui.setFile(\"" + uploadResult.getPath() + "\")", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String s) {
                        }
                    });
                }
            }

            @Override
            public void onStart() {
                // showDialog opens the progress dialog when the request starts; the page can close
                // it through WebHost.dismissDialog.
                showDialog("文件上传中……");
            }
        });
    }

    public class WebHost {

        @JavascriptInterface
        public void dismissDialog() {
            try {
                // The checks skip a dialog that was never shown or is already closed, and any
                // exception is swallowed here rather than passed back to the page script.
                if (sweetAlertDialog != null && sweetAlertDialog.isShowing()) {
                    sweetAlertDialog.dismiss();
                }
            } catch (Exception ex) {
            }
        }

        @JavascriptInterface
        public void chooseImgFile() {
            try {
                // An empty list is passed as the preselection, so the picker opens with nothing
                // checked. It allows at most one image with the camera enabled, and the result
                // comes back to onActivityResult with code 1001.
                List<LocalMedia> selectList = new ArrayList<>();
                ImageSelectorUtil.getPictureSelector(ChatGPTActivity.this).selectionMedia(selectList)
                        .previewImage(true)
                        .isCamera(true)
                        .maxSelectNum(1)
                        .forResult(1001);
            } catch (Exception ex) {
            }
        }
    }
}
