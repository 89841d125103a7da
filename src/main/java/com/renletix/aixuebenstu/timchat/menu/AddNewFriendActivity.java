/*
 * Lets the user send a friend request to the user whose id arrives in the launching intent, with
 * an editable greeting prefilled from the stored user name. actionStart builds that intent, and
 * initView reads the id back and fills the form. Tapping the add button calls addFriend, which
 * sends the request through the IM friendship manager and reports the outcome asynchronously. A
 * success reply closes the screen, while an error reply leaves it open. Each resume registers the
 * activity with the app-wide list, and destroy removes it.
 */
package com.renletix.aixuebenstu.timchat.menu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.friendship.TIMFriendRequest;
import com.tencent.imsdk.friendship.TIMFriendResult;
import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.utils.SoftKeyBoardUtil;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.timchat.utils.DemoLog;
import com.renletix.aixuebenstu.utils.PreferenceUtil;

public class AddNewFriendActivity extends BaseActivity {

    private static final String TAG = AddNewFriendActivity.class.getSimpleName();

    @Bind(R.id.add_wording)
    EditText mAddWording;
    @Bind(R.id.add_friend_titlebar)
    TitleBarLayout titleBar;
    private String friendId;

    /**
     * Call this to open the screen; the extra key must match the one read in initView.
     */
    public static void actionStart(Context context, String userId) {
        Intent intent = new Intent(context, AddNewFriendActivity.class);
        intent.putExtra("friend_id", userId);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId(){
        return R.layout.activity_add_new_friends;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The id comes only from the intent extras written by actionStart; if it is empty,
        // addFriend later does nothing.
        friendId = getIntent().getExtras().getString("friend_id");
        initTitleBar();

        // The greeting defaults to the fixed prefix followed by the saved user name, and the user
        // may edit it before sending.
        String strAddWording = "我是" + PreferenceUtil.getUserName();
        mAddWording.setText(strAddWording);
    }

    protected void initTitleBar() {
        titleBar.setTitle(getResources().getString(R.string.add_friend), ITitleBarLayout.POSITION.MIDDLE);
        titleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The right-hand group of the title bar is hidden, so only the title and the back action
        // show.
        titleBar.getRightGroup().setVisibility(View.GONE);
    }

    @OnClick(R.id.btnAdd)
    public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.btnAdd){
            addFriend();
        }
    }

    /**
     * 添加好友提交请求
     */
    public void addFriend() {
        // Without a target id no request is built, so a tap silently does nothing.
        if (TextUtils.isEmpty(friendId)) {
            return;
        }
        TIMFriendRequest request = new TIMFriendRequest(friendId);
        // Whatever text is in the box at tap time becomes the request's greeting, including an
        // empty string.
        request.setAddWording(mAddWording.getText().toString());
        request.setAddSource("android");
        TIMFriendshipManager.getInstance().addFriend(request, new TIMValueCallBack<TIMFriendResult>() {
            @Override
            public void onError(int code, String desc) {
                //错误码code和错误描述desc，可用于定位请求失败原因
                DemoLog.i(TAG, "addFriend error code = " + code + ", desc = " + desc);
                // Errors are only logged and toasted; the screen stays open so the user can tap
                // again.
                ToastUtil.toastShortMessage("Error code = " + code + ", desc = " + desc);
            }

            @Override
            public void onSuccess(TIMFriendResult result) {
                DemoLog.i(TAG, "addFriend success result = " + result.toString());
                // The result code picks the message. Code 30001 splits on the result info string:
                // one value means the user is already a friend, and any other value means the
                // user's own limit is reached. Codes without a case show no toast.
                switch (result.getResultCode()) {
                    case 0:
                        ToastUtil.toastShortMessage("成功");
                        break;
                    case 30001:
                        String resultInfo = result.getResultInfo();
                        if (TextUtils.equals(resultInfo, "Err_SNS_FriendAdd_Friend_Exist")) {
                            ToastUtil.toastShortMessage("对方已是您的学友");
                        } else {
                            ToastUtil.toastShortMessage("您的学友数已达系统上限");
                        }
                        break;
                    case 30010:
                        ToastUtil.toastShortMessage("您的学友数已达系统上限");
                        break;
                    case 30014:
                        ToastUtil.toastShortMessage("对方的学友数已达系统上限");
                        break;
                    case 30539:
                        ToastUtil.toastShortMessage("等待学友审核同意");
                        break;
                    case 30515:
                        ToastUtil.toastShortMessage("被加学友在自己的黑名单中");
                        break;
                    case 30516:
                        ToastUtil.toastShortMessage("对方已禁止加学友");
                        break;
                    case 30525:
                        ToastUtil.toastShortMessage("您已被被对方设置为黑名单");
                        break;
                }
                // Every success callback closes the screen, whatever its result code.
                finish();
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        // The keyboard is hidden with the input box's window token after the activity finishes.
        SoftKeyBoardUtil.hideKeyBoard(mAddWording.getWindowToken());
    }

    @Override
    protected void onResume(){
        super.onResume();
        // Registration happens on every resume, and removal happens only on destroy.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }

}
