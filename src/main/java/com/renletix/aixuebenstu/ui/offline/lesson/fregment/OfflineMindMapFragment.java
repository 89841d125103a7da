/*
 * Offline lesson item that finds its mind map in the downloaded lesson and shows it in a web view.
 * initView runs the base setup first, which must supply offlineLesson and lessonItem. It then
 * picks the map by item id and hands over to setData, which fills the name, configures the web
 * view and loads the page. Without a matching map nothing is shown.
 */
package com.renletix.aixuebenstu.ui.offline.lesson.fregment;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.Bind;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.model.lesson.LessonMindMap;
import com.renletix.aixuebenstu.utils.CommonUtils;

/**
 * Offline mind map item: takes the item's mind map from the downloaded lesson and shows its name
 * and its read-only page, as the online item does.
 */
public class OfflineMindMapFragment extends OfflineBaseItemFragment {
    @Bind(R.id.webView)
    WebView webView;
    @Bind(R.id.tvName)
    TextView tvName;

    LessonMindMap mindMap;

    @Override
    public void initView() {
        super.initView();
        // The downloaded lesson holds every item's maps; the first one of this item is shown.
        for (LessonMindMap map : offlineLesson.getLessonMindMapList()) {
            if (map.getLessonItemId() == lessonItem.getId()) {
                mindMap = map;
                break;
            }
        }
        setData();
    }

    private void setData() {
        // No matching map in the lesson leaves mindMap null, so the item stays blank.
        if (mindMap == null) return;
        if (tvName != null) {
            tvName.setText(mindMap.getMindmapName());
        }
        // The name can still be set when the layout has no web view.
        if (webView == null) return;
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        // Wide viewport with overview mode fits the page to the view's width, and zoom is turned
        // off entirely.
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
        // Returning true consumes long presses, so the web view shows no text selection or context
        // menu.
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        // The map id goes in the query with editing and download both set to false, so the page
        // opens read-only.
        webView.loadUrl(AppHttpClient.getResourceRootUrl() + "/MindMapDist/index.html?id=" + mindMap.getMindmapId() + "&isEdit=false&isDownload=false");
        CommonUtils.dealJavascriptLeak(webView);
    }
}
