/*
 * Shows one news article from the resource server in a WebView, with the user's stored cookie, and
 * lets the user post a comment with at most one uploaded image. initView sets the cookie, loads
 * the page and starts two loops. A five-minute timer asks the server whether news is still open
 * and closes the screen if it is not. A five-second handler loop adds reading time under the
 * record id the server returns from saveReadRecord. The page reaches the activity through the
 * "android" JavaScript bridge. onResume and onPause gate the time recording, and onDestroy stops
 * both loops.
 */
package com.renletix.aixuebenstu.ui.news;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.AttachFlowAdapter;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.broadcast.NewsOpenChangeReceiver;
import com.renletix.aixuebenstu.db.NewsTimeReadDao;
import com.renletix.aixuebenstu.dialog.UploadDialog;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.http.HttpBaseHandler;
import com.renletix.aixuebenstu.model.FileInfo;
import com.renletix.aixuebenstu.model.UploadResult;
import com.renletix.aixuebenstu.model.forum.ForumPostComment;
import com.renletix.aixuebenstu.ui.PictureActivity;
import com.renletix.aixuebenstu.ui.WebViewActivity;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.ConstantsUtil;
import com.renletix.aixuebenstu.utils.DownloadUtil;
import com.renletix.aixuebenstu.utils.PreferenceUtil;
import com.renletix.aixuebenstu.utils.StringUtil;
import com.zhy.view.flowlayout.TagFlowLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class NewsWebViewActivity extends WebViewActivity {
    /**
     * Request code passed to the picture picker and matched again in onActivityResult.
     */
    private static final int REQ_IMAGE = 807;
    /**
     * What of the message the timer thread sends to handler so that check() runs on the main
     * thread.
     */
    private static final int MSG_CHECK = 1;
    @Bind(R.id.webView)
    WebView webView;
    @Bind(R.id.llComment)
    LinearLayout llComment;
    @Bind(R.id.llFile)
    LinearLayout llFile;
    @Bind(R.id.tfFile)
    TagFlowLayout tfFile;
    @Bind(R.id.etComment)
    EditText etComment;
    /**
     * 0 means no id was passed. saveReadRecord then sends nothing, and the recorder never saves.
     */
    private long newsId;
    /**
     * Stays 0 until the server answers saveReadRecord, which keeps the recorder from saving before
     * a record exists.
     */
    private long recordId;
    private String title;
    private boolean isNews = false;
    private AttachFlowAdapter fileAdapter;

    Handler handler;

    Timer timer;
    TimerTask timeTask;
    private Handler mHandler;
    private Runnable mRunnable;


    /**
     * The id travels under the key "bundle", which is the key initView reads back.
     */
    public static void actionStart(Context context, long newsId, String title) {
        Intent intent = new Intent(context, NewsWebViewActivity.class);
        intent.putExtra("bundle", newsId);
        intent.putExtra(ConstantsUtil.BUNDLE_TITLE, title);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_news_web_view;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // A missing extra gives 0, which disables the read record and the read-time saves.
        newsId = getIntent().getLongExtra("bundle", 0L);
        title = getIntent().getStringExtra(ConstantsUtil.BUNDLE_TITLE);
        mTitleBar.setTitle(title);
        // For newsId 42 this loads the resource root followed by "/home/shownews/42".
        String url = AppHttpClient.getResourceRootUrl() + "/home/shownews/" + newsId;
        // The cookie must be in place before loadUrl so that the first page request already
        // carries the user's session.
        setCookie();
        initWebView(url);
        // 定时检查新闻是否仍开放
        handler = new Handler() {
            @Override
            @SuppressLint("HandlerLeak")
            public void handleMessage(Message msg) {
                if (msg.what == MSG_CHECK) {
                    check();
                }
                super.handleMessage(msg);
            }
        };
        // handler must already exist here because the TimerTask created in setTimer posts to it.
        saveReadRecord();
        setTimer();

        setRecordTimer();
        initFileAdapter();
    }

    /**
     * Each call replaces the adapter with an empty one, which addComment uses to drop a sent
     * attachment. A max count of 1 keeps the attachment list to a single file.
     */
    private void initFileAdapter() {
        ArrayList<FileInfo> fileInfoList = new ArrayList<>();
        fileAdapter = new AttachFlowAdapter(this, fileInfoList, true);
        fileAdapter.setMaxCount(1);
        tfFile.setAdapter(fileAdapter);
    }


    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    private void initWebView(String url) {

        final WebSettings webSettings = webView.getSettings();//获取WebSettings对象
        webSettings.setJavaScriptEnabled(true);//设置可以运行JS脚本
        // 设置是否允许打开通过js代码打开新窗口，默认是false。
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);//设置允许访问文件数据
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Skipping the cache makes webView.reload() after a comment fetch a fresh page that
        // includes the new comment.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);
        webSettings.setDisplayZoomControls(false);

        webView.loadUrl(url);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return false;
            }
        });

        // Any link the page serves as a download is handed to DownloadUtil instead of being shown
        // in the WebView.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                DownloadUtil.downloadOrOpen(NewsWebViewActivity.this, url);
            }
        });

        // Back steps through the WebView history first. Returning false once there is no history
        // lets the activity handle back normally. Checking ACTION_DOWN keeps a single press from
        // going back twice, once on down and once on up.
        webView.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()
                        && event.getAction() == KeyEvent.ACTION_DOWN) {
                    webView.goBack(); //goBack()表示返回WebView的上一页面
                    return true;
                }
                return false;
            }
        });

        // Consuming the long press suppresses the WebView's default text selection and context
        // menu.
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View v) {
                return true;
            }
        });

        // The page's script reaches WebHost as window.android.
        webView.addJavascriptInterface(new WebHost(), "android");
        CommonUtils.dealJavascriptLeak(webView);
    }

    /**
     * Compares only host names, ignoring case, so a page on another host never matches. A null
     * URL, or one without a host, returns false.
     */
    private boolean isResourceHost(String url) {
        if (url == null) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        String rootHost = Uri.parse(AppHttpClient.getResourceRootUrl()).getHost();
        return host != null && host.equalsIgnoreCase(rootHost);
    }

    /**
     * All existing cookies are removed first, so only the stored session cookie is sent to the
     * resource root. The sync call flushes the change for older WebView versions that use
     * CookieSyncManager.
     */
    private void setCookie() {
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();
        cookieManager.removeAllCookie();
        cookieManager.setCookie(AppHttpClient.getResourceRootUrl(), PreferenceUtil.getCookie());
        CookieSyncManager.getInstance().sync();
    }


    /**
     * Bridge methods are called on a WebView background thread. Each one therefore moves to the UI
     * thread, where webView.getUrl() may be read, and acts only while the shown page is on the
     * resource host.
     */
    public class WebHost {

        @JavascriptInterface
        public void showComment() {
            try {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!isResourceHost(webView.getUrl())) {
                            return;
                        }
                        llComment.setVisibility(View.VISIBLE);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void showImg(final String imgPath) {
            try {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!isResourceHost(webView.getUrl())) {
                            return;
                        }
                        DownloadUtil.downloadOrOpen(NewsWebViewActivity.this, AppHttpClient.getResourceRootUrl() + imgPath, false);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        ProjectApp.addActivity(this);
        // Reading time is counted only while the screen is in the foreground.
        canRecord = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        canRecord = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
        // Removing the handler's messages, cancelling the timer and removing the recorder runnable
        // stop every loop started in initView, so none of them runs against a destroyed activity.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        if (timeTask != null) {
            timeTask.cancel();             // 将原任务从队列中移除
            timeTask = null;
        }
        if (mHandler != null) {
            mHandler.removeCallbacks(mRunnable);
        }
    }

    @OnClick({R.id.imgPhoto, R.id.tvSend})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgPhoto:
                PictureActivity.ActionStartForResult(this, REQ_IMAGE);
                break;
            case R.id.tvSend:
                addComment(false);
                break;
        }
    }

    /**
     * The first check comes 300000 ms after start and then every 300000 ms. The task runs on the
     * Timer's own thread, which is why it only sends a message.
     */
    private void setTimer() {
        timer = new Timer();
        timeTask = new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(MSG_CHECK);
            }
        };
        timer.schedule(timeTask, 1000 * 60 * 5, 1000 * 60 * 5); // 延时5分钟后执行，每5分钟执行一次
    }
    NewsTimeReadDao newsTimeReadDao;
    private boolean canRecord = false;
    /**
     * The runnable runs at once and then reposts itself every 5000 ms. Each tick after the first
     * adds 5, matching that interval, when the news and record ids are known and the screen is in
     * the foreground. For example, 12 s in the foreground with recordId set gives ticks at 0, 5
     * and 10 s, which saves twice.
     */
    private void setRecordTimer() {
        newsTimeReadDao = new NewsTimeReadDao(this);
        mHandler = new Handler();
        mRunnable = new Runnable() {
            @Override
            public void run() {
                //记录数据
                if (!isFirst && newsId != 0 && recordId != 0 && canRecord) {
                    newsTimeReadDao.saveNewsReadTime(recordId, newsId, 5);
                }
                isFirst = false;
                mHandler.postDelayed(this, 5000);

            }
        };

        //开启
        mHandler.post(mRunnable);
    }

    /**
     * Skips the immediate first tick, so time is only added after a full interval has passed.
     */
    boolean isFirst = true;

    /**
     * The server reports whether news is still open. A false answer broadcasts the change and
     * closes the screen, and a failed request also closes it.
     */
    private void check() {
        String url = "/news/IsOpen";
        AppHttpClient.getHttpClient(mContext).post(url, null, new HttpBaseHandler<Boolean>(mContext) {
            @Override
            public BaseResult<Boolean> getBaseResult(String json) {
                return JSON.parseObject(json, new TypeReference<BaseResult<Boolean>>() {
                });
            }

            @Override
            public void onSuccess(Boolean isOpen, Header[] headers) {
                super.onSuccess(isOpen, headers);
                if (!isOpen) {
                    NewsOpenChangeReceiver.sendBroadcast(NewsWebViewActivity.this.mContext);
                    NewsWebViewActivity.this.finish();
                }
            }

            @Override
            public void onFailure(String msg) {
                super.onFailure(msg);
                NewsWebViewActivity.this.finish();
            }
        });
    }

    /**
     * The returned id becomes recordId, which is what lets the read-time loop start saving.
     */
    private void saveReadRecord() {
        if (newsId == 0) {
            return;
        }
        String url = "/news/SaveNewsReadRecord";
        RequestParams params = new RequestParams();
        params.put("newsId", newsId);
        AppHttpClient.getHttpClient(mContext).post(url, params, new HttpBaseHandler<Long>(mContext) {
            @Override
            public BaseResult<Long> getBaseResult(String json) {
                return JSON.parseObject(json, new TypeReference<BaseResult<Long>>() {
                });
            }

            @Override
            public void onSuccess(Long recordId, Header[] headers) {
                super.onSuccess(recordId, headers);
                NewsWebViewActivity.this.recordId = recordId;
            }
        });
    }

    /**
     * Either text or an attachment is enough. Both empty only shows a toast. The news id is sent
     * as ForumPostId, and the send button always passes isSync as false.
     */
    private void addComment(final boolean isSync) {
        String content = etComment.getText().toString();
        Log.i("NewsWebA","fileAdapter.getCount():"+fileAdapter.getCount());
        if (StringUtil.isEmpty(content) && fileAdapter.getCount() == 0) {
            CommonUtils.showToast("请输入评论");
            return;
        }

        String url = "/ForumPost/AddNewsComment";
        RequestParams params = new RequestParams();
        params.put("ForumPostId", newsId);
        params.put("content", content);
        params.put("isSync", isSync);
        // The adapter holds at most one file, so only item 0 is sent as the path.
        if (fileAdapter.getCount() > 0) {
            params.put("path", fileAdapter.getItem(0).getFilePath());
        }
        httpClient.post(url, params, new HttpBaseHandler<ForumPostComment>(this) {
            @Override
            public BaseResult<ForumPostComment> getBaseResult(String json) {
                return JSON.parseObject(json, new TypeReference<BaseResult<ForumPostComment>>() {
                });
            }

            @Override
            public void onSuccess(ForumPostComment comment, Header[] headers) {
                super.onSuccess(comment, headers);
                etComment.setText("");
                // Clears the input and the sent attachment, then reloads the page so the server
                // renders the new comment.
                initFileAdapter();
                setFileVisibility();
                webView.reload();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQ_IMAGE:
                    // The picker returns the chosen image's local path under the "path" extra.
                    String imgPath = data.getStringExtra("path");
                    uploadFile(imgPath);
                    break;
            }
        }
    }


    private void uploadFile(String path) {
        // On a successful upload the server's path and name become a FileInfo. It is added to the
        // adapter, and the attachment row is shown.
        UploadDialog.uploadFile(this, path, 20, new UploadDialog.UploadSuccessListener() {
            @Override
            public void uploadSuccess(UploadResult result) {
                FileInfo fileInfo = new FileInfo();
                fileInfo.setFilePath(result.getPath());
                fileInfo.setFileName(result.getName());
                fileAdapter.addTag(fileInfo);
                setFileVisibility();
            }
        });
    }

    /**
     * The attachment row is visible only while the adapter holds a file, which is true after an
     * upload and false after a comment is sent.
     */
    private void setFileVisibility() {
        if (fileAdapter.getCount() > 0) {
            llFile.setVisibility(View.VISIBLE);
        } else {
            llFile.setVisibility(View.GONE);
        }
    }
}
