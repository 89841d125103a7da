/*
 * Shows the mind map attached to a lesson item. initView posts the item id to the server, keeps
 * the first mind map in the returned list, and setData then shows its name and loads a viewer page
 * for it in the WebView. The WebView is set up only after the data arrives, so it stays blank
 * until then. startFinish runs for an unfinished item only once a mind map has been loaded.
 */
package com.renletix.aixuebenstu.ui.lesson.fragment;

import android.util.Log;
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
import com.renletix.aixuebenstu.http.JsonHandler;
import com.renletix.aixuebenstu.model.lesson.LessonMindMap;
import com.renletix.aixuebenstu.utils.CommonUtils;

import cz.msebera.android.httpclient.Header;

import java.util.List;

public class MindMapFragment extends BaseItemFragment {
    @Bind(R.id.webView)
    WebView webView;
    @Bind(R.id.tvName)
    TextView tvName;

    /**
     * Stays null until a successful response holds at least one entry, and setData does nothing
     * while it is null.
     */
    LessonMindMap mindMap;
    @Override
    public void initView() {
        super.initView();
        getData();
    }

    public void getData() {
        RequestParams params = new RequestParams();
        params.put("itemId", lessonItem.id);
        AppHttpClient.getHttpClient(getActivity()).post("/lesson/GetItemMindMap", params, new JsonHandler<List<LessonMindMap>>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString, BaseResult<List<LessonMindMap>> baseResult) {
                super.onSuccess(statusCode, headers, responseString, baseResult);
                BaseResult<List<LessonMindMap>> result = JSON.parseObject(responseString, new TypeReference<BaseResult<List<LessonMindMap>>>() {});
                if (result.isSucced()) {
                    // Only the first element is used. An empty list leaves mindMap null, so
                    // setData returns at once and the page stays blank.
                    if (result.getData().size() > 0) mindMap = result.getData().get(0);
                    setData();
                } else {
                    // On a failed result the server's message is shown as a toast and nothing is
                    // loaded.
                    CommonUtils.showToastLast(result.getMessage());
                }
            }
        });
    }

    public void setData() {
        if (mindMap == null) return;
        tvName.setText(mindMap.getMindmapName());
        // The map id and two flags, both false, go in the query. For example, id 7 gives
        // .../MindMapDist/index.html?id=7&isEdit=false&isDownload=false.
        String url = AppHttpClient.getResourceRootUrl() + "/MindMapDist/index.html?id=" + mindMap.getMindmapId() + "&isEdit=false&isDownload=false";
        Log.e("url", url);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // Zoom is turned off both as a gesture and as on-screen controls.
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);
        webSettings.setDisplayZoomControls(false);
        webView.loadUrl(url);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
                view.loadUrl(url);
                return false;
            }
        });
        // Returning true consumes the long press, so the WebView's own long-press popup never
        // appears.
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                //屏蔽掉长按弹出框
                return true;
            }
        });
        if (!lessonItem.isFinish) {
            startFinish();
        }
        CommonUtils.dealJavascriptLeak(webView);
    }
}
