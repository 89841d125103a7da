/*
 * Opens the photo question search page in the web screen of ChatGPTActivity. This subclass only
 * adds actionStart, which builds the search page address under the resource root, sets the title
 * and starts the screen.
 */
package com.renletix.aixuebenstu.ui.searchquestion;

import android.content.Context;
import android.content.Intent;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.ui.chatgpt.ChatGPTActivity;
import com.renletix.aixuebenstu.utils.ConstantsUtil;

/**
 * 拍照搜题: the school's search page. ChatGPTActivity already shows such a page with the stored
 * cookie and lets it take a photo and upload it, so this screen is that one opened on the search
 * page.
 */
public class SearchQuestionActivity extends ChatGPTActivity {

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, SearchQuestionActivity.class);
        // The same extras ChatGPTActivity reads: the address under "bundle" and the title.
        intent.putExtra("bundle", AppHttpClient.getResourceRootUrl() + "/searchquestion");
        intent.putExtra(ConstantsUtil.BUNDLE_TITLE, context.getString(R.string.scan_search_question));
        // No new-task flag is added, so the context passed in must be one that can start an
        // activity directly.
        context.startActivity(intent);
    }
}
