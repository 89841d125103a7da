/*
 * Looks up a single chat account by the typed text and shows either one result row or a not-found
 * message. search trims the input, hides the keyboard and asks TIMFriendshipManager for that one
 * profile. Both of its callbacks go through showResult, which records foundAccount and switches
 * between the result row and the empty text. Tapping the row opens the friend request for
 * foundAccount, so the tap does nothing until a lookup succeeds. The screen adds itself to
 * ProjectApp on every resume and removes itself on destroy.
 */
package com.renletix.aixuebenstu.timchat.menu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.component.picture.imageEngine.impl.GlideEngine;
import com.tencent.qcloud.tim.uikit.utils.SoftKeyBoardUtil;
import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.application.ProjectApp;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加学友: looks a user up by account. A found user is shown with photo and name; tapping the
 * row opens the friend request for that account.
 */
public class SearchFriendsActivity extends BaseActivity {
    private TitleBarLayout titleBar;
    private EditText etSearch;
    private LinearLayout llResult;
    private ImageView imgPhoto;
    private TextView tvName;
    private TextView tvAccount;
    private TextView tvEmpty;
    /**
     * Account of the row currently shown. It is null before any search and after a failed or empty
     * lookup, and while it is null the row's click does nothing.
     */
    private String foundAccount;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, SearchFriendsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_search_friends;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleBar = (TitleBarLayout) findViewById(R.id.search_friend_titlebar);
        etSearch = (EditText) findViewById(R.id.etSearch);
        llResult = (LinearLayout) findViewById(R.id.llResult);
        imgPhoto = (ImageView) findViewById(R.id.imgPhoto);
        tvName = (TextView) findViewById(R.id.tvName);
        tvAccount = (TextView) findViewById(R.id.tvAccount);
        tvEmpty = (TextView) findViewById(R.id.tvEmpty);
        titleBar.setTitle(getString(R.string.add_friend), ITitleBarLayout.POSITION.MIDDLE);
        // The whole right group of the title bar is hidden, which leaves only the back action on
        // the left.
        titleBar.getRightGroup().setVisibility(View.GONE);
        titleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tvSearch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        llResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards against a tap made before any result exists or after a not-found result.
                if (!TextUtils.isEmpty(foundAccount)) {
                    AddNewFriendActivity.actionStart(SearchFriendsActivity.this, foundAccount);
                }
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    private void search() {
        // Surrounding whitespace is dropped. Blank input sends no request and leaves the previous
        // result on screen.
        final String key = etSearch.getText().toString().trim();
        if (TextUtils.isEmpty(key)) {
            return;
        }
        SoftKeyBoardUtil.hideKeyBoard(etSearch.getWindowToken());
        List<String> accounts = new ArrayList<>();
        accounts.add(key);
        TIMFriendshipManager.getInstance().getUsersProfile(accounts, true, new TIMValueCallBack<List<TIMUserProfile>>() {
            @Override
            public void onError(int code, String desc) {
                // Every SDK error is shown as not found; the error code and description are
                // discarded.
                showResult(null);
            }

            @Override
            public void onSuccess(List<TIMUserProfile> profiles) {
                // Only one account was requested, so only the first profile is used, and a null or
                // empty list counts as not found.
                showResult(profiles == null || profiles.isEmpty() ? null : profiles.get(0));
            }
        });
    }

    /**
     * Shows the found user, or the "not found" text for null.
     */
    private void showResult(TIMUserProfile profile) {
        if (profile == null) {
            foundAccount = null;
            llResult.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.VISIBLE);
            return;
        }
        foundAccount = profile.getIdentifier();
        // When the user has no nickname, the account id is shown as the name.
        tvName.setText(TextUtils.isEmpty(profile.getNickName()) ? profile.getIdentifier() : profile.getNickName());
        tvAccount.setText(profile.getIdentifier());
        if (!TextUtils.isEmpty(profile.getFaceUrl())) {
            GlideEngine.loadImage(imgPhoto, profile.getFaceUrl());
        } else {
            // Without a photo address the built-in picture is set explicitly, so the photo of a
            // previous result does not stay in the ImageView.
            imgPhoto.setImageResource(R.drawable.admin_photo);
        }
        tvEmpty.setVisibility(View.GONE);
        llResult.setVisibility(View.VISIBLE);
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
