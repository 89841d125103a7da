/*
 * Fills the chat tab: initView sets the page's title and action, hides the conversation layout's
 * own bar, applies the app's customisation and then loads the list with initDefault. A tap turns a
 * ConversationInfo into a ChatInfo for ChatActivity, and the action button opens the contact
 * screen.
 */
package com.renletix.aixuebenstu.timchat.conversation;

import android.os.Bundle;
import android.view.View;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.timchat.chat.ChatActivity;
import com.renletix.aixuebenstu.timchat.contact.ContactActivity;
import com.renletix.aixuebenstu.timchat.helper.ConversationLayoutHelper;
import com.renletix.aixuebenstu.ui.main.ConversationListFragment;

/**
 * 交流: the signed-in user's conversations. It is the conversation list screen of the main page
 * (ConversationListFragment, whose title bar shows no back or home icon) with the chat's own
 * conversation list in it. A tap opens the chat; the title action opens the contacts.
 */
public class ConversationFragment extends ConversationListFragment {
    private ConversationLayout mConversationLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_conversation;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mTitleBar.setTitle("交流");
        mTitleBar.setAction("通讯录");
        mTitleBar.setActionVisible(View.VISIBLE);
        mConversationLayout = (ConversationLayout) mRootView.findViewById(R.id.conversation_layout);
        // The page's own title bar is used, so the layout's bar is not shown twice.
        mConversationLayout.getTitleBar().setVisibility(View.GONE);
        ConversationLayoutHelper.customizeConversation(mConversationLayout);
        mConversationLayout.initDefault();
        mConversationLayout.getConversationList().setOnItemClickListener(new ConversationListLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, ConversationInfo conversationInfo) {
                // The position is not used; the ConversationInfo passed in already holds
                // everything startChatActivity needs.
                startChatActivity(conversationInfo);
            }
        });
    }

    private void startChatActivity(ConversationInfo conversationInfo) {
        ChatInfo chatInfo = new ChatInfo();
        // A group conversation becomes a Group chat and any other a one-to-one C2C chat; the id
        // and the title shown in the list become the chat id and name.
        chatInfo.setType(conversationInfo.isGroup() ? TIMConversationType.Group : TIMConversationType.C2C);
        chatInfo.setId(conversationInfo.getId());
        chatInfo.setChatName(conversationInfo.getTitle());
        // getActivity() is the context here, and it is null if the fragment has been detached when
        // the tap is handled.
        ChatActivity.actionStart(getActivity(), chatInfo);
    }

    @Override
    public void onActionClicked() {
        ContactActivity.actionStart(getActivity());
    }

    /**
     * The main page shows and hides its tabs; the list is reloaded whenever this tab comes back.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // mConversationLayout is null until initView has run, so a hide change arriving earlier
        // does nothing; each time the tab is shown again, initDefault runs to reload the list.
        if (!hidden && mConversationLayout != null) {
            mConversationLayout.initDefault();
        }
    }
}
