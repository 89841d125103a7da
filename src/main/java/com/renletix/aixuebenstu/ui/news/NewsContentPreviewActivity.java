/*
 * Shows a read-only HTML preview of a list of news content blocks handed in by a caller.
 * actionStart puts the list into the Intent as a Serializable extra. initView reads it back and
 * turns each block into HTML fragments: its text, then a video or image built from its file path
 * under the resource root URL. It then loads the joined markup into the bound web view. The
 * activity registers with ProjectApp on resume and removes itself on destroy.
 */
package com.renletix.aixuebenstu.ui.news;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import butterknife.Bind;

import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.model.news.NewsContent;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.ConstantsUtil;
import com.renletix.aixuebenstu.utils.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NewsContentPreviewActivity extends BaseActivity {
    @Bind(R.id.content)
    WebView webView;
    private List<NewsContent> newsContentList = new ArrayList<>();

    /**
     * The cast only succeeds at runtime if the passed list implements Serializable.
     */
    public static void actionStart(Context context, List<NewsContent> arrayList) {
        Intent intent = new Intent(context, NewsContentPreviewActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, (Serializable)arrayList);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_news_content_preview;
    }

    @Override
    protected void initData(Bundle bundle) {

    }

    @Override
    protected void initView(Bundle bundle) {
        // If the activity was started without this extra, the value is null and no HTML is loaded
        // at all.
        newsContentList = (List<NewsContent>) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        mTitleBar.setTitle("预览");
        if (newsContentList != null) {
            // Fragments are appended in list order, text before media, and a block with neither
            // adds nothing; for example, one text block and one image block give two divs, each
            // with a 16px top margin.
            String html = "";
            for (NewsContent newsContent : newsContentList) {
                if (StringUtil.isNotEmpty(newsContent.getContent())) {
                    html += "<div style=\"margin-top:16px;\">" + newsContent.getContent() + "</div>";
                }
                if (StringUtil.isNotEmpty(newsContent.getFilePath())) {
                    // A video path becomes a video element with controls, an image path becomes an
                    // img fixed at 1024px wide, and any other path is skipped; the source is the
                    // resource root URL joined directly to the stored path.
                    if (CommonUtils.isVedio(newsContent.getFilePath())) {
                        html += "<div style=\"text-align:center;margin-top:16px;\">" + "" +
                                "<video controls=\"controls\" src=\""
                                + AppHttpClient.getResourceRootUrl() + newsContent.getFilePath() + "\" width=\"100%\"></video>"
                                + "</div>";
                    } else if (CommonUtils.isImg(newsContent.getFilePath())) {
                        html += "<div style=\"text-align:center;margin-top:16px;\">" + "" +
                                "<img style=\"width:1024px;\" src=\""
                                + AppHttpClient.getResourceRootUrl() + newsContent.getFilePath() + "\" />"
                                + "</div>";
                    }
                }
            }
            webView.getSettings().setJavaScriptEnabled(true);
            // Returning true marks every long click as handled, so the web view does not go on to
            // its own long-press behaviour.
            webView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    return true;
                }
            });
            // The markup comes from a string with no base URL, so the media sources rely on the
            // full URLs built above.
            webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
        }
        // Runs for the web view whether or not a list was passed.
        CommonUtils.dealJavascriptLeak(webView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }
}
