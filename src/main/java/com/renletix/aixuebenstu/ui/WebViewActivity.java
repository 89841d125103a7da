/*
 * Shows one web page in a WebView under a given title, opened through actionStart, which packs the
 * url, title, news flag and cookie flag into the intent that initView reads back. When the cookie
 * flag is set, the stored cookie replaces every WebView cookie for the resource root before the
 * page loads. When the news flag is set, a timer posts MSG_CHECK to a handler every five minutes,
 * and check asks the server whether news is open; a false answer broadcasts the change and closes
 * the screen. onDestroy cancels the handler, timer and task so no check runs after the screen is
 * gone.
 */
package com.renletix.aixuebenstu.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.broadcast.NewsOpenChangeReceiver;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.http.HttpBaseHandler;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.ConstantsUtil;
import com.renletix.aixuebenstu.utils.DownloadUtil;
import com.renletix.aixuebenstu.utils.PreferenceUtil;

import cz.msebera.android.httpclient.Header;

import java.util.Timer;
import java.util.TimerTask;

public class WebViewActivity extends BaseActivity {
    /**
     * Message code that the timer task sends and handleMessage routes to check.
     */
    private static final int MSG_CHECK = 1;
    @Bind(R.id.webView)
    WebView webView;
    private String url;
    private String title;
    private boolean isNews = false;
    private boolean withCookie=false;
    /**
     * Created only when isNews is true and null otherwise, which is why onDestroy null-checks it.
     */
    Handler handler;
    Timer timer;
    TimerTask timeTask;
    /**
     * Opens a plain page with no news polling and no cookie.
     */
    public static void actionStart(Context context, String url, String title) {
        actionStart(context, url,title,false, false);
    }
    public static void actionStart(Context context, String url, String title, boolean isNews) {
        actionStart(context, url,title, isNews,false);
    }
    /**
     * The extras keys here must match the ones initView reads; the url goes under the literal key
     * "bundle".
     */
    public static void actionStart(Context context, String url, String title, boolean isNews, boolean withCookie) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("bundle", url);
        intent.putExtra(ConstantsUtil.BUNDLE_TITLE, title);
        intent.putExtra(ConstantsUtil.BUNDLE_IS_NEWS, isNews);
        intent.putExtra(ConstantsUtil.BUNDLE_COOKIE, withCookie);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The "bundle" key must match the one actionStart writes.
        url = getIntent().getStringExtra("bundle");
        title = getIntent().getStringExtra(ConstantsUtil.BUNDLE_TITLE);
        isNews = getIntent().getBooleanExtra(ConstantsUtil.BUNDLE_IS_NEWS, false);
        withCookie = getIntent().getBooleanExtra(ConstantsUtil.BUNDLE_COOKIE, false);
        mTitleBar.setTitle(title);
        // Runs before loadUrl below, so the stored cookie is already set when the page is
        // requested.
        if(withCookie){
            setCookie();
        }
        WebSettings webSettings = webView.getSettings();
        //设置支持javascript脚本
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // LOAD_NO_CACHE makes every load come from the network and never from the WebView cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        // A wide viewport together with overview mode scales the page to fit the screen width.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);
        webSettings.setDisplayZoomControls(false);
        webView.loadUrl(url);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            //网页加载和链接跳转
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every followed link is loaded in this same WebView rather than handed to another
                // app.
                view.loadUrl(url);
                return false;
            }
        });
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Only the url is passed on; user agent, disposition, mime type and length are not
                // used.
                DownloadUtil.downloadOrOpen(WebViewActivity.this, url);
            }
        });
        //返回键监听
        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // Only the key-down event is handled, so one press steps back one page; with no
                // history left it returns false and the activity handles back as usual.
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {//表示按返回键
                        webView.goBack();//后退
                        return true;    //已处理
                    }
                }
                return false;
            }
        });
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Returning true consumes every long press, so the WebView's default long-press
                // handling never runs.
                return true;
            }
        });
        CommonUtils.dealJavascriptLeak(webView);
        // Polling is set up only for news pages.
        if(isNews){
            handler = new Handler() {
                @SuppressLint("HandlerLeak")
                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        case MSG_CHECK:
                            check();
                            break;
                    }
                    super.handleMessage(msg);
                }
            };
            // Must follow the handler's creation, because the timer task sends its message through
            // handler.
            setTimer();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Adds this screen to the app-wide activity list on each resume; onDestroy removes it.
        ProjectApp.addActivity(this);

    }


    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
        // Drops any MSG_CHECK still queued, so check cannot run after the screen is destroyed.
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
        // Cancelling the timer stops any later runs of the task.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timeTask != null) {
            timeTask.cancel();
            timeTask = null;
        }
    }

    /**
     * 设置周期定时器
     */
    private void setTimer() {
        // The TimerTask runs on the timer's own thread, so it only sends a message and check runs
        // on the handler's thread; 5 * 60 * 1000 = 300000 ms, so the first check comes after five
        // minutes and then every five minutes.
        timer = new Timer();
        timeTask = new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(MSG_CHECK);
            }
        };
        timer.schedule(timeTask, 5 * 60 * 1000, 5 * 60 * 1000);
    }

    private void setCookie() {
        // createInstance must come before the CookieSyncManager.getInstance call below; both
        // removals clear older cookies so only the stored cookie is set for the resource root URL.
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();
        cookieManager.removeAllCookie();
        cookieManager.setCookie(AppHttpClient.getResourceRootUrl(), PreferenceUtil.getCookie());
        CookieSyncManager.getInstance().sync();
    }
    /**
     * 检查公告
     */
    private void check() {
        // Posts to /news/IsOpen with no parameters and parses the reply as a BaseResult holding a
        // Boolean.
        AppHttpClient.getHttpClient(mContext).post("/news/IsOpen", null, new HttpBaseHandler<Boolean>(mContext) {
            @Override
            public BaseResult<Boolean> getBaseResult(String resultStr) {
                return JSON.parseObject(resultStr, new TypeReference<BaseResult<Boolean>>() {
                });
            }

            @Override
            public void onSuccess(Boolean isOpen, Header[] headers) {
                super.onSuccess(isOpen, headers);
                // A false value tells other parts of the app through the broadcast, then closes
                // this page.
                if (!isOpen) {
                    NewsOpenChangeReceiver.sendBroadcast(WebViewActivity.this.mContext);
                    WebViewActivity.this.finish();
                }
            }
        });
    }
}
