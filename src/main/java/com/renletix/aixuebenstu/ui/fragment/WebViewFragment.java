/*
 * Builds an in-page browser. initView reads the address and the cookie flag from the arguments,
 * plants the stored cookie first when asked, configures the WebView, installs its clients and
 * listeners, and only then loads the page. Downloads started by the page go to DownloadUtil, and
 * the back key walks the page history before leaving the fragment. getArguments() is read without
 * a null check, so the fragment must be created with arguments.
 */
package com.renletix.aixuebenstu.ui.fragment;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.ui.base.BaseFragment;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.ConstantsUtil;
import com.renletix.aixuebenstu.utils.DownloadUtil;
import com.renletix.aixuebenstu.utils.PreferenceUtil;

/**
 * A web page as a tab: the address comes under ConstantsUtil.BUNDLE, and ConstantsUtil.BUNDLE_FLAG
 * set to true sends the stored login cookie with it, as WebViewActivity does for its pages.
 */
public class WebViewFragment extends BaseFragment {
    private WebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_web_view;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        webView = (WebView) mRootView.findViewById(R.id.webView);
        String url = getArguments().getString(ConstantsUtil.BUNDLE);
        // Defaults to false, so a caller that omits the flag gets no cookie.
        boolean withCookie = getArguments().getBoolean(ConstantsUtil.BUNDLE_FLAG, false);
        // The cookie must be in place before the first request.
        if (withCookie) {
            setCookie();
        }
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        // Every load goes to the network instead of being served from the WebView cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);
        webSettings.setDisplayZoomControls(false);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return false;
            }
        });
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Only the address is passed on; the user agent, MIME type and length are ignored
                // here.
                DownloadUtil.downloadOrOpen(getActivity(), url);
            }
        });
        // Back steps through the page history first.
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
                // Returning true consumes the long press, so the WebView's own long-press handling
                // does not run.
                return true;
            }
        });
        // With no address the view is configured but stays blank.
        if (url != null) {
            webView.loadUrl(url);
        }
        CommonUtils.dealJavascriptLeak(webView);
    }

    private void setCookie() {
        // createInstance must come before the CookieSyncManager.getInstance() call further down,
        // which fails if no instance was created.
        CookieSyncManager.createInstance(getActivity());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // The cookie is stored for the resource root address, so it goes with the WebView's
        // requests to that host.
        cookieManager.setCookie(AppHttpClient.getResourceRootUrl(), PreferenceUtil.getCookie());
        CookieSyncManager.getInstance().sync();
    }
}
