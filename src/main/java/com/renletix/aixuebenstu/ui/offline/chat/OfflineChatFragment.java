/*
 * Shows a chat's message history with its input bar hidden, so messages can be read but not sent.
 * initView reads the ChatInfo from the arguments, and only when it is present does init wire the
 * chat layout, title bar and message taps. Tapping an image message opens a full-size viewer,
 * using the original-size image that getTIMImage picks from the message. On each resume
 * ChatLayoutHelper customizes the layout, and onDestroy leaves the chat through exitChat when the
 * layout was set up.
 */
package com.renletix.aixuebenstu.ui.offline.chat;

import android.os.Bundle;
import android.view.View;

import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMImage;
import com.tencent.imsdk.TIMImageElem;
import com.tencent.imsdk.TIMImageType;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.timchat.helper.ChatLayoutHelper;
import com.renletix.aixuebenstu.timchat.image.BigImageViewActivity;
import com.renletix.aixuebenstu.timchat.model.ImageMessage;
import com.renletix.aixuebenstu.ui.base.BaseFragment;
import com.renletix.aixuebenstu.ui.offline.chat.widget.OfflineChatLayout;

import java.util.List;

public class OfflineChatFragment extends BaseFragment {

    private ChatInfo mChatInfo;
    OfflineChatLayout mChatLayout;
    private TitleBarLayout mTitleBar;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_offline_chat;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // A missing ChatInfo leaves mChatLayout null and skips all wiring; OfflineChatActivity
        // already declines to attach the fragment in that case.
        mChatInfo = (ChatInfo) getArguments().getSerializable("chatInfo");
        if (null == mChatInfo) {
            return;
        }

        init();
    }

    private void init() {
        // mRootView must already be inflated here, since the chat layout is looked up inside it.
        mChatLayout = mRootView.findViewById(R.id.chat_layout);
        // 单聊组件的默认UI和交互初始化
        mChatLayout.initDefault();
        // 传入单聊参数
        mChatLayout.setChatInfo(mChatInfo);

        // Hiding the input bar removes the only place to type or send, which leaves a view-only
        // chat.
        mChatLayout.getInputLayout().setVisibility(View.GONE);
        // 单聊面板的其他定制行为
        mTitleBar = mChatLayout.getTitleBar();
        mTitleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow finishes the hosting activity rather than popping the fragment,
                // so the whole screen closes.
                getActivity().finish();
            }
        });
        mTitleBar.getRightIcon().setVisibility(View.GONE);

        mChatLayout.getMessageLayout().setOnItemClickListener(new MessageLayout.OnItemClickListener() {
            @Override
            public void onMessageClick(View view, int position, MessageInfo messageInfo) {
                // 消息被点击
                TIMElem elem = messageInfo.getElement();
                // Only image messages react to taps. The thumbnail comes from the message's data
                // path. The original URL and uuid are added only when the image list holds an
                // Original entry; otherwise the viewer gets just the thumbnail.
                if (elem instanceof TIMImageElem) {
                    ImageMessage imageMessage = new ImageMessage();
                    imageMessage.setThumbUrl(messageInfo.getDataPath());
                    TIMImage timImage = getTIMImage(messageInfo,TIMImageType.Original);
                    if(timImage != null) {
                        imageMessage.setOriginalUrl(timImage.getUrl());
                        imageMessage.setUuid(timImage.getUuid());
                    }
                    BigImageViewActivity.actionStart(getActivity(), imageMessage, false);
                }
            }

            @Override
            public void onUserIconClick(View view,int position, MessageInfo messageInfo) {
                // 用户头像被点击

            }

            @Override
            public void onForwardMessageClick(MessageInfo messageInfo) {

            }

            @Override
            public void onMessageLongClick(View view, int position, MessageInfo messageInfo) {
                // 消息被长按
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new helper is built and applied on every resume, so the customization is redone each
        // time the fragment comes back to the front.
        ChatLayoutHelper helper = new ChatLayoutHelper(getActivity());
        helper.customizeChatLayout(mChatLayout);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // exitChat runs only if init ran, because mChatLayout stays null when the arguments
        // carried no ChatInfo.
        if (mChatLayout != null) {
            mChatLayout.exitChat();
        }
    }



    /**
     * Scans the message's image list in order and returns the first entry whose type equals
     * imageType. For a list of Thumb, Large and Original, asking for Original returns the third
     * entry. Returns null for non-image messages or when no entry matches.
     */
    private TIMImage getTIMImage(MessageInfo messageInfo,TIMImageType imageType) {
        TIMElem timElem = messageInfo.getElement();
        if (!(timElem instanceof TIMImageElem)) {
            return null;
        }
        List<TIMImage> imgList = ((TIMImageElem) timElem).getImageList();
        for (int i = 0; i < imgList.size(); i++) {
            TIMImage timImage = imgList.get(i);
            if(timImage.getType() == imageType) {
                return timImage;
            }
        }
        return null;
    }
}
