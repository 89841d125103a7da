/*
 * Shows a lesson item's mini-game as a web page. initView sets up the bound WebView, gets a page
 * path for the item's game type from getGameUrl, and loads that path under the app's resource
 * root. lessonItem, inherited from BaseItemFragment, must be set before initView runs, because
 * both the URL and the finish check read it. An unfinished item calls startFinish right after the
 * load starts, and onDestroyView releases the view binding.
 */
package com.renletix.aixuebenstu.ui.lesson.fragment;

import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.model.lesson.LessonGameType;
import com.renletix.aixuebenstu.utils.CommonUtils;

public class GameFragment extends BaseItemFragment {
    @Bind(R.id.webView)
    WebView webView;

    @Override
    public void initView() {
        super.initView();

        // JavaScript, DOM storage and database storage are turned on so the game page's scripts
        // can run, and caching is off so each load fetches the page again.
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

        // The relative path is appended to the resource root. For a game type with no match the
        // path is empty, so the root URL itself is loaded.
        String url = getGameUrl();
        webView.loadUrl(AppHttpClient.getResourceRootUrl() + url);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
                view.loadUrl(url);
                return false;
            }
        });
        if (!lessonItem.isFinish) {
            startFinish();
        }
        CommonUtils.dealJavascriptLeak(webView);
    }

    /**
     * Maps each of six game types to its page folder and adds the item id as a query parameter.
     * For example, a CHOICE item with id 42 gives /Game/Choice/index.html?id=42.
     */
    public String getGameUrl() {
        String url = "";
        if (lessonItem.getGameType() == LessonGameType.CATEGORY) {
            url = "/Game/Category/index.html?id=" + lessonItem.getId();
        } else if (lessonItem.getGameType() == LessonGameType.TRUEFALSE) {
            url = "/Game/TrueFalse/index.html?id=" + lessonItem.getId();
        } else if (lessonItem.getGameType() == LessonGameType.SUPERCATEGORY) {
            url = "/Game/SuperCategory/index.html?id=" + lessonItem.getId();
        } else if (lessonItem.getGameType() == LessonGameType.FILLBLANK) {
            url = "/Game/FillBlank/index.html?id=" + lessonItem.getId();
        } else if (lessonItem.getGameType() == LessonGameType.GROUPCOMPETITION) {
            url = "/Game/GroupCompetition/index.html?id=" + lessonItem.getId();
        } else if (lessonItem.getGameType() == LessonGameType.CHOICE) {
            url = "/Game/Choice/index.html?id=" + lessonItem.getId();
        }
        return url;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
