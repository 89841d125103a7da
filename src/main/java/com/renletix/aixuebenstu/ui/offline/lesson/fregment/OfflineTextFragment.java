/*
 * Renders a lesson item's HTML text in a WebView with JavaScript enabled, after swapping the
 * {SERVER_PATH} placeholder for the resource root URL. Long-pressing an image in the page hands
 * that image's URL to DownloadUtil.downloadOrOpen. The view is unbound after super.onDestroyView.
 */
package com.renletix.aixuebenstu.ui.offline.lesson.fregment;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.DownloadUtil;

public class OfflineTextFragment extends OfflineBaseItemFragment {
    @Bind(R.id.content)
    WebView content;

    @Override
    public void initView() {
        super.initView();
        WebSettings settings = content.getSettings();
        // The substituted text is written back into lessonItem, so a later call finds no
        // placeholder left to replace.
        lessonItem.setContent(lessonItem.getContent().replace("{SERVER_PATH}", AppHttpClient.getResourceRootUrl()));
        settings.setJavaScriptEnabled(true);
        content.loadDataWithBaseURL(null, lessonItem.getContent(), "text/html", "UTF-8", null);
        content.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                WebView vebView = (WebView) view;
                WebView.HitTestResult result = vebView.getHitTestResult();
                // Returning true on every path consumes the long press, so a long press on
                // anything other than an image does nothing.
                if (result.getType() != WebView.HitTestResult.IMAGE_TYPE) {
                    return true;
                }
                String imgUrl = result.getExtra();
                DownloadUtil.downloadOrOpen(getActivity(), imgUrl);

                return true;
            }
        });
        CommonUtils.dealJavascriptLeak(content);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
