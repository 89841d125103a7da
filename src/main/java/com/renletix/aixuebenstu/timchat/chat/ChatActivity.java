/*
 * Opens the chat described by the serialized ChatInfo extra, but only after refreshing the
 * app-wide list of point package ids. initView and onNewIntent both pass their intent to
 * getPointPackage. Its onSuccess stores the ids in ProjectApp and then calls chat, which reads
 * chatInfo and places a ChatFragment in R.id.empty_view. The fragment appears only once that
 * request succeeds, and a missing bundle or chatInfo closes the screen.
 */
package com.renletix.aixuebenstu.timchat.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.http.HttpBaseHandler;
import com.renletix.aixuebenstu.model.shop.PointPackageRecord;
import com.renletix.aixuebenstu.timchat.utils.DemoLog;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class ChatActivity extends BaseActivity {
    private static final String TAG = ChatActivity.class.getSimpleName();

    private ChatInfo mChatInfo;
    private ChatFragment mChatFragment;

    public static void actionStart(Context context, ChatInfo chatInfo) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("chatInfo", chatInfo);
        context.startActivity(intent);
    }

    /**
     * Uses the same extra plus FLAG_ACTIVITY_NEW_TASK, which Android requires when starting an
     * activity from a context that is not an Activity.
     */
    public static void actionStartWithNewTask(Context context, ChatInfo chatInfo) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("chatInfo", chatInfo);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.chat_activity;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        getPointPackage(getIntent());
    }

    /**
     * A new intent reruns the whole fetch and then replaces the shown fragment with one for the
     * new chat.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        DemoLog.i(TAG, "onNewIntent");
        super.onNewIntent(intent);
        getPointPackage(intent);

    }

    private void chat(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            startSplashActivity();
            return;
        }
        mChatInfo = (ChatInfo) bundle.getSerializable("chatInfo");
        if (mChatInfo == null) {
            startSplashActivity();
            return;
        }
        mChatFragment = new ChatFragment();
        // The fragment receives the whole extras bundle, including chatInfo, as its arguments.
        mChatFragment.setArguments(bundle);
        // commitAllowingStateLoss is used because the network callback can arrive after the
        // activity has saved its state, when a plain commit would throw.
        getSupportFragmentManager().beginTransaction().replace(R.id.empty_view, mChatFragment).commitAllowingStateLoss();
    }

    /**
     * Only finishes this activity; no other screen is started here.
     */
    private void startSplashActivity() {
        finish();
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

    // Loads the purchased point packages before opening the chat
    private void getPointPackage(Intent intent) {
        RequestParams params = new RequestParams();
        httpClient.post("/shop/GetPointPackageRecordList", params, new HttpBaseHandler<List<PointPackageRecord>>(this) {

            @Override
            public BaseResult<List<PointPackageRecord>> getBaseResult(String resultString) {
                return JSON.parseObject(resultString, new TypeReference<BaseResult<List<PointPackageRecord>>>() {
                });
            }

            @Override
            public void onSuccess(List<PointPackageRecord> data, Header[] headers) {
                // Each record adds its package id, so an empty response resets the shared list to
                // empty before the chat opens.
                List<Long> pointPackageIds = new ArrayList<>();
                for (PointPackageRecord item : data) {
                    pointPackageIds.add(Long.valueOf(item.getPointPackageId()));
                }
                ProjectApp.resetSnapPointPackageList(pointPackageIds);
                chat(intent);
            }

        });
    }
}
