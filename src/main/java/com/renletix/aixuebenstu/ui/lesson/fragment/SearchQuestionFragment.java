package com.renletix.aixuebenstu.ui.lesson.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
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
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.http.HttpBaseHandler;
import com.renletix.aixuebenstu.model.UploadResult;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.DownloadUtil;
import com.renletix.aixuebenstu.utils.ImageSelectorUtil;
import com.renletix.aixuebenstu.utils.PreferenceUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * 拍照搜题小节: the school's search page for this item, signed in with the stored cookie. The page
 * asks for a photo through the "android" bridge; the picked photo is uploaded and its path handed
 * back to the page, which searches it.
 */
public class SearchQuestionFragment extends BaseItemFragment {
    private static final int REQ_CHOOSE_IMAGE = 1001;

    @Bind(R.id.webView)
    WebView webView;

    @Override
    public void initView() {
        super.initView();
        if (!lessonItem.isFinish) {
            start();
        }
        if (webView != null) {
            setData();
        }
    }

    public void setData() {
        setCookie();
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(true);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(false);
        settings.setDisplayZoomControls(false);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return false;
            }
        });
        webView.setDownloadListener(new android.webkit.DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                DownloadUtil.downloadOrOpen(getContext(), url);
            }
        });
        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
                    webView.goBack();
                    return true;
                }
                return false;
            }
        });
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        webView.addJavascriptInterface(new WebHost(), "android");
        webView.loadUrl(AppHttpClient.getResourceRootUrl() + "/searchquestion?lessonItemId=" + lessonItem.getId());
        CommonUtils.dealJavascriptLeak(webView);
    }

    private void setCookie() {
        CookieSyncManager.createInstance(getContext());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie(AppHttpClient.getResourceRootUrl(), PreferenceUtil.getCookie());
        CookieSyncManager.getInstance().sync();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && requestCode == REQ_CHOOSE_IMAGE && data != null) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList.size() == 1) {
                uploadFile(selectList.get(0).getPath());
            }
        }
    }

    public void uploadFile(String path) {
        AppHttpClient.getHttpClient(getActivity()).upload(path, 99, new HttpBaseHandler<UploadResult>(getActivity()) {
            @Override
            public BaseResult<UploadResult> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<UploadResult>>() {
                });
            }

            @Override
            public void onSuccess(UploadResult response, Header[] headers) {
                if (response != null && webView != null) {
                    webView.evaluateJavascript("javascript:layui.setFile(\"" + response.getPath() + "\")", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String s) {
                        }
                    });
                }
            }
        });
    }

    public class WebHost {
        @JavascriptInterface
        public void chooseImgFile() {
            List<LocalMedia> selectList = new ArrayList<>();
            ImageSelectorUtil.getPictureSelector(SearchQuestionFragment.this)
                    .selectionMedia(selectList)
                    .previewImage(true)
                    .isCamera(true)
                    .maxSelectNum(1)
                    .forResult(REQ_CHOOSE_IMAGE);
        }
    }
}
