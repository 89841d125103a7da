/*
 * Shows one point packet passed in the Intent and lets the student claim it. initView reads the
 * packet and fills the views in setData, which hides the open button when ProjectApp's list of
 * claimed ids already holds this packet or its expiry has passed. A tap posts the claim in snap;
 * the id is added to that list, the points shown and the broadcast sent only in onSuccess, so a
 * request that does not succeed leaves the button in place.
 */
package com.renletix.aixuebenstu.timchat.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.broadcast.SnapPointPackageReceiver;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.model.shop.PointPackage;
import com.renletix.aixuebenstu.model.shop.PointPackageRecord;
import com.renletix.aixuebenstu.utils.StringUtil;

import cz.msebera.android.httpclient.Header;

import java.util.Date;

/**
 * 积分红包: shows a point packet from the chat (sender, wish, points, expiry) and lets the student
 * claim it once. A claim is recorded by the school server; the packet is then marked as claimed
 * and the open chat announces the claim.
 */
public class OpenPointPackageActivity extends BaseActivity {
    private TextView tvUserName;
    private TextView tvDescribe;
    private TextView tvPoint;
    private TextView tvExpiredTime;
    private TextView tvResult;
    private TextView btnOpen;
    private PointPackage pointPackage;

    /**
     * The packet travels as a Serializable extra under BUNDLE and must not be null, since setData
     * uses it without a check.
     */
    public static void actionStart(Context context, PointPackage pointPackage) {
        Intent intent = new Intent(context, OpenPointPackageActivity.class);
        intent.putExtra(BUNDLE, pointPackage);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_open_point_package;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Must run before setData, which reads pointPackage for every view it fills.
        pointPackage = (PointPackage) getIntent().getSerializableExtra(BUNDLE);
        mTitleBar.setTitle("积分红包");
        tvUserName = (TextView) findViewById(R.id.tvUserName);
        tvDescribe = (TextView) findViewById(R.id.tvDescribe);
        tvPoint = (TextView) findViewById(R.id.tvPoint);
        tvExpiredTime = (TextView) findViewById(R.id.tvExpiredTime);
        tvResult = (TextView) findViewById(R.id.tvResult);
        btnOpen = (TextView) findViewById(R.id.btnOpen);
        btnOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                snap();
            }
        });
        setData();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    private void setData() {
        tvUserName.setText(pointPackage.getUserName() + "的积分红包");
        tvDescribe.setText(pointPackage.getDescribe());
        // For getPoint 100 and getCount 5 this reads 共100积分，5个.
        tvPoint.setText("共" + pointPackage.getPoint() + "积分，" + pointPackage.getCount() + "个");
        // With no expiry, the expiry line keeps whatever the layout holds and the expiry test
        // below is skipped, so such a packet never counts as expired.
        if (pointPackage.getExpiredTime() != null) {
            tvExpiredTime.setText("有效期至：" + StringUtil.dateToString(pointPackage.getExpiredTime(), "yyyy-MM-dd HH:mm"));
        }
        // A packet claimed before, or one past its expiry, can no longer be opened.
        if (ProjectApp.getSnapPointPackageList().contains(pointPackage.getId())) {
            showResult("已领取该积分红包");
        } else if (pointPackage.getExpiredTime() != null && pointPackage.getExpiredTime().before(new Date())) {
            showResult("该积分红包已过期");
        }
    }

    /**
     * Replaces the open button with a message; once it runs, nothing here shows the button again.
     */
    private void showResult(String text) {
        btnOpen.setVisibility(View.GONE);
        tvResult.setText(text);
        tvResult.setVisibility(View.VISIBLE);
    }

    private void snap() {
        RequestParams params = new RequestParams();
        // Sends only the packet id; the reply is parsed into a PointPackageRecord whose point
        // value is shown as the points gained.
        params.put("pointPackageId", pointPackage.getId());
        httpClient.post("/shop/SnapPointPackage", params, new BaseHandler<PointPackageRecord>() {
            @Override
            public BaseResult<PointPackageRecord> getBaseResult(String text) {
                return JSON.parseObject(text, new TypeReference<BaseResult<PointPackageRecord>>() {
                });
            }

            @Override
            public void onSuccess(PointPackageRecord record, Header[] headers) {
                ProjectApp.addSnapPointPackageList(pointPackage.getId());
                showResult("恭喜获得" + record.getPoint() + "积分");
                // The chat screen sends the claim notice into the conversation.
                SnapPointPackageReceiver.sendBroadcast(OpenPointPackageActivity.this, record);
            }
        });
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
