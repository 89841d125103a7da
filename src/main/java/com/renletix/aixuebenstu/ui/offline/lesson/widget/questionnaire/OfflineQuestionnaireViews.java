/*
 * Picture helper shared by the offline questionnaire views. showPicture maps a question's or
 * option's file path to its downloaded copy and loads that copy into the image view. Tapping the
 * image opens the same local file.
 */
package com.renletix.aixuebenstu.ui.offline.lesson.widget.questionnaire;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.renletix.aixuebenstu.utils.DownloadUtil;
import com.renletix.aixuebenstu.utils.ImageViewUtil;
import com.renletix.aixuebenstu.utils.StringUtil;

/**
 * 离线问卷视图共用：显示已下载到本地的图片，点击打开
 */
final class OfflineQuestionnaireViews {

    private OfflineQuestionnaireViews() {
    }

    static void showPicture(final Context context, ImageView imageView, String filePath) {
        // With no view or no path it returns before touching visibility, so the layout's own
        // visibility stays as it is.
        if (imageView == null || StringUtil.isEmpty(filePath)) {
            return;
        }
        final String localPath = DownloadUtil.getOfflineFile(filePath);
        imageView.setVisibility(View.VISIBLE);
        ImageViewUtil.loadImage(context, localPath, imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DownloadUtil.openLocalFile(context, localPath);
            }
        });
    }
}
