/* Stand-in for TUIKit (com.tencent.qcloud.tim.uikit.modules.contact): a user's profile built in code: avatar, name
   and id, and the buttons that fit: send a message and delete (a friend), add as friend (not a friend, when
   allowed); none for the signed-in user. */
package com.tencent.qcloud.tim.uikit.modules.contact;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.qcloud.tim.uikit.component.picture.imageEngine.impl.GlideEngine;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;

public class FriendProfileLayout extends LinearLayout {
    public interface OnButtonClickListener {
        void onStartConversationClick(ContactItemBean info);

        void onDeleteFriendClick(String id);

        void onSendAddFriendClick(String id);
    }

    private ImageView mAvatar;
    private TextView mName;
    private TextView mId;
    private LinearLayout mButtons;
    private OnButtonClickListener mListener;

    public FriendProfileLayout(Context context) {
        super(context);
        init();
    }

    public FriendProfileLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FriendProfileLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        Context context = getContext();
        int pad = ScreenUtil.dp(context, 16);
        setOrientation(VERTICAL);
        setPadding(pad, pad, pad, pad);

        LinearLayout head = new LinearLayout(context);
        head.setOrientation(HORIZONTAL);
        head.setGravity(Gravity.CENTER_VERTICAL);
        mAvatar = new ImageView(context);
        mAvatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mAvatar.setBackgroundColor(Color.parseColor("#DDDDDD"));
        int size = ScreenUtil.dp(context, 64);
        head.addView(mAvatar, new LayoutParams(size, size));
        LinearLayout names = new LinearLayout(context);
        names.setOrientation(VERTICAL);
        names.setPadding(pad, 0, 0, 0);
        mName = new TextView(context);
        mName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mName.setTextColor(Color.parseColor("#222222"));
        names.addView(mName);
        mId = new TextView(context);
        mId.setTextColor(Color.GRAY);
        names.addView(mId);
        head.addView(names);
        addView(head, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mButtons = new LinearLayout(context);
        mButtons.setOrientation(VERTICAL);
        mButtons.setPadding(0, pad, 0, 0);
        addView(mButtons, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        mListener = listener;
    }

    /**
     * @param data          a ContactItemBean or a ChatInfo (its id is the user's)
     * @param canAddFriends whether adding this user as a friend is offered
     */
    public void initData(Object data, boolean canAddFriends) {
        String id = null;
        String remark = null;
        if (data instanceof ContactItemBean) {
            id = ((ContactItemBean) data).getId();
            remark = ((ContactItemBean) data).getRemark();
        } else if (data instanceof ChatInfo) {
            id = ((ChatInfo) data).getId();
        }
        mButtons.removeAllViews();
        if (TextUtils.isEmpty(id)) {
            mName.setText("");
            mId.setText("");
            return;
        }
        TIMUserProfile profile = TIMFriendshipManager.getInstance().getProfile(id);
        String nickname = profile == null ? "" : profile.getNickName();
        final ContactItemBean bean = new ContactItemBean(id, nickname, profile == null ? "" : profile.getFaceUrl());
        String shown = !TextUtils.isEmpty(remark) ? remark : (!TextUtils.isEmpty(nickname) ? nickname : id);
        mName.setText(shown);
        mId.setText("账号：" + id);
        GlideEngine.loadImage(mAvatar, bean.getAvatarUrl());

        final String user = TIMManager.getInstance().getStorageUser();
        final String friendId = id;
        if (friendId.equals(user)) {
            return;
        }
        if (TIMFriendshipManager.getInstance().isFriend(user, friendId)) {
            addButton("发送消息", new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onStartConversationClick(bean);
                    }
                }
            });
            if (TIMManager.getInstance().getLoginUser() == null) {
                // offline: the friendship can't be changed
                return;
            }
            addButton("删除学友", new OnClickListener() {
                @Override
                public void onClick(View v) {
                    TIMFriendshipManager.getInstance().deleteFriend(user, friendId);
                    mButtons.removeAllViews();
                    if (mListener != null) {
                        mListener.onDeleteFriendClick(friendId);
                    }
                }
            });
        } else if (canAddFriends) {
            addButton("添加学友", new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onSendAddFriendClick(friendId);
                    }
                }
            });
        }
    }

    private void addButton(String text, OnClickListener listener) {
        Button button = new Button(getContext());
        button.setText(text);
        button.setOnClickListener(listener);
        mButtons.addView(button, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
}
