/*
 * Renders a lesson item's HTML content in a WebView after swapping the {SERVER_PATH} placeholder
 * for the resource root URL. A long press on an image downloads or opens it. The rewritten HTML is
 * stored back into the item, and the view binding is released when the view is destroyed.
 */
package com.renletix.aixuebenstu.ui.lesson.fragment;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.DownloadUtil;

public class TextFragment extends BaseItemFragment {

    @Bind(R.id.content)
    WebView content;

    @Override
    public void initView() {
        super.initView();

        final WebSettings settings = content.getSettings();
        // Every placeholder occurrence is replaced; since the result is stored back, a later
        // initView finds none left to replace.
        String html = lessonItem.getContent().replace("{SERVER_PATH}", AppHttpClient.getResourceRootUrl());
        lessonItem.setContent(html);
        //启用支持javascript
        settings.setJavaScriptEnabled(true);
        content.loadDataWithBaseURL(null, lessonItem.getContent(), "text/html", "UTF-8", null);

        // 长按图片时下载或打开图片
        content.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                WebView.HitTestResult result = ((WebView) v).getHitTestResult();
                int type = result.getType();
                if (type == WebView.HitTestResult.IMAGE_TYPE) {
                    final String url = result.getExtra();
                    DownloadUtil.downloadOrOpen(getActivity(), url);
                }
                // Returns true for every long press, image or not, so the event is always
                // consumed.
                return true;
            }
        });
        if (!lessonItem.isFinish) {
            startFinish();
        }
        CommonUtils.dealJavascriptLeak(content);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

}
