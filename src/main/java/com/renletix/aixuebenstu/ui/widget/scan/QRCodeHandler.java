/*
 * Routes a scanned QR text to one of three actions. A "user|" prefix opens the add-friend screen
 * with the rest of the text as the id. An http or https address, matched case-insensitively, opens
 * in the in-app web view. Anything else is shown as a toast.
 */
package com.renletix.aixuebenstu.ui.widget.scan;

import android.content.Context;

import com.renletix.aixuebenstu.timchat.menu.AddNewFriendActivity;
import com.renletix.aixuebenstu.ui.WebViewActivity;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.StringUtil;

/**
 * 处理识别出的二维码内容：
 * "user|学友号" 为个人二维码（见 UserQRCodeActivity），打开添加好友；网址在应用内打开；其他内容直接提示
 */
public class QRCodeHandler {
    private static final String USER_PREFIX = "user|";

    private QRCodeHandler() {
    }

    public static void handler(Context context, String result) {
        if (StringUtil.isEmpty(result)) {
            CommonUtils.showToast("未能识别二维码");
            return;
        }
        if (result.startsWith(USER_PREFIX)) {
            // The id is everything after the prefix, so "user|12345" gives "12345"; a bare "user|"
            // leaves an empty id and shows the invalid-code toast instead.
            String userId = result.substring(USER_PREFIX.length());
            if (StringUtil.isEmpty(userId)) {
                CommonUtils.showToast("无效的二维码");
                return;
            }
            AddNewFriendActivity.actionStart(context, userId);
        } else if (result.toLowerCase().startsWith("http://") || result.toLowerCase().startsWith("https://")) {
            WebViewActivity.actionStart(context, result, "二维码");
        } else {
            CommonUtils.showToast(result);
        }
    }
}
