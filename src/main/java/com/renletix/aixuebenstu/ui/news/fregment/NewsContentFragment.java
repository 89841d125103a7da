/*
 * Shows one news item's HTML, passed in the fragment arguments, in a WebView. A server placeholder
 * in that HTML is replaced with the resource root URL first.
 */
package com.renletix.aixuebenstu.ui.news.fregment;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import butterknife.Bind;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.ui.base.BaseFragment;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.ConstantsUtil;

/**
 * 消息内容
 */
public class NewsContentFragment extends BaseFragment {
    @Bind(R.id.content)
    WebView content;
    private String newsContent;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The fragment needs arguments here; if the string is missing, the WebView stays empty.
        newsContent = getArguments().getString(ConstantsUtil.BUNDLE);
        if (newsContent != null) {
            content.getSettings().setJavaScriptEnabled(true);
            // Uses a hardware layer only above API level 22; on 22 and below the view draws
            // without a layer.
            if (Build.VERSION.SDK_INT > 22) {
                content.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            } else {
                content.setLayerType(View.LAYER_TYPE_NONE, null);
            }
            // Returning true consumes every long press, so the WebView's default long-press
            // handling never runs.
            content.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View v) {
                    return true;
                }
            });
            // Every {SERVER_PATH} token in the HTML is replaced with the resource root URL before
            // the page is loaded as UTF-8 text.
            content.loadDataWithBaseURL(null, newsContent.replace("{SERVER_PATH}", AppHttpClient.getResourceRootUrl()), "text/html", "UTF-8", null);
        }
        // Runs whether or not any content was loaded.
        CommonUtils.dealJavascriptLeak(content);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news_content;
    }

}
