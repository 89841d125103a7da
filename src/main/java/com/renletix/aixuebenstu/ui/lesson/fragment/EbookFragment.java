/*
 * Runs one request when its view is set up. getData posts the lesson item's id and keeps the first
 * e-book of the reply, and setData writes the book name, loads the preview page into the WebView
 * and, if the item is not finished yet, calls startFinish. The views are optional, so each is
 * checked before use.
 */
package com.renletix.aixuebenstu.ui.lesson.fragment;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.http.HttpBaseHandler;
import com.renletix.aixuebenstu.model.lesson.LessonEbook;
import com.renletix.aixuebenstu.utils.CommonUtils;

import cz.msebera.android.httpclient.Header;

import java.util.List;

/**
 * 电子书小节: fetches the item's e-book, then shows its name and the book's preview page, the same
 * page the task e-book list opens.
 */
public class EbookFragment extends BaseItemFragment {
    @Bind(R.id.webView)
    WebView webView;
    @Bind(R.id.tvName)
    TextView tvName;
    /**
     * Null until the request returns a non-empty list; setData does nothing before that.
     */
    LessonEbook lessonEbook;

    @Override
    public void initView() {
        super.initView();
        getData();
    }

    public void getData() {
        RequestParams params = new RequestParams();
        params.put("itemId", lessonItem.id);
        // The reply is parsed as a list even though only its first entry is used.
        AppHttpClient.getHttpClient(getActivity()).post("/lesson/GetItemEbook", params, new HttpBaseHandler<List<LessonEbook>>(getActivity()) {
            @Override
            public BaseResult<List<LessonEbook>> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<List<LessonEbook>>>() {
                });
            }

            @Override
            public void onSuccess(List<LessonEbook> result, Header[] headers) {
                // Only the first book is shown; an empty list shows nothing.
                if (result != null && result.size() > 0) {
                    lessonEbook = result.get(0);
                    setData();
                }
            }
        });
    }

    public void setData() {
        // Guards a call made before a book has arrived.
        if (lessonEbook == null) return;
        if (tvName != null) {
            tvName.setText(lessonEbook.getEbookName());
        }
        if (webView != null) {
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
            // Each visit to the preview goes to the network instead of the cache.
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            webView.setWebChromeClient(new WebChromeClient());
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    return false;
                }
            });
            webView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Consumes long presses on the book page, so the WebView's own long-press
                    // handling does not run.
                    return true;
                }
            });
            // The preview address is the resource root, the fixed path /tea/ebook/preview/ and the
            // book's id.
            webView.loadUrl(AppHttpClient.getResourceRootUrl() + "/tea/ebook/preview/" + lessonEbook.getEbookId());
            CommonUtils.dealJavascriptLeak(webView);
        }
        // Opening the book counts as studying it.
        if (!lessonItem.isFinish) {
            startFinish();
        }
    }
}
