/*
 * Lists offline conversations and leads to the other offline chat screens. After the default
 * layout setup, a tapped conversation is turned into a ChatInfo and opened in OfflineChatActivity,
 * and the search action opens the search screen. The title bar's right icon opens the contact
 * list, while the left one closes this screen. The activity registers with ProjectApp on each
 * resume and unregisters on destroy.
 */
package com.renletix.aixuebenstu.ui.offline.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.Bind;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.application.ProjectApp;

public class OfflineConversationActivity extends BaseActivity {
    @Bind(R.id.conversation_layout)
    ConversationLayout mConversationLayout;

    public static void actionStart(Context context){
        Intent intent = new Intent(context, OfflineConversationActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Delegates to the private no-argument overload, which does all the view wiring.
        initView();
    }

    private void initView() {
        // Default setup happens before the list and title bar are customized, so the listeners and
        // icons set below are applied on top of it.
        mConversationLayout.initDefault();

        // 设置item点击事件
        mConversationLayout.getConversationList().setOnItemClickListener(new ConversationListLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, ConversationInfo conversationInfo) {
                startChatActivity(conversationInfo);
            }
        });

        //检索点击事件
        mConversationLayout.setSearchListener(new ConversationLayout.IOnSearchListener() {
            @Override
            public void onSearch() {
                // 点击检索后跳转检索页面
                OfflineSearchConversationActivity.actionStart(OfflineConversationActivity.this);
            }
        });

        //设置标题栏的返回和联系人按钮
        initTitleAction();
    }

    /**
     * The icons and handlers set here override the title bar: the back icon closes this screen and
     * the contact icon opens OfflineContactActivity.
     */
    private void initTitleAction(){
        TitleBarLayout titleBarLayout = mConversationLayout.getTitleBar();
        titleBarLayout.setLeftIcon(R.drawable.i_back_white);
        titleBarLayout.setRightIcon(R.drawable.i_contact);
        titleBarLayout.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBarLayout.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OfflineContactActivity.actionStart(OfflineConversationActivity.this);
            }
        });
    }
    /**
     * 启动聊天页面
     * @param conversationInfo
     */
    private void startChatActivity(ConversationInfo conversationInfo){
        // The ChatInfo is built from the conversation alone: group conversations map to Group and
        // all others to C2C, and the conversation id and title become the chat id and name. A
        // group conversation titled "Class A" therefore opens as a Group chat named "Class A".
        ChatInfo mChatInfo = new ChatInfo();

        mChatInfo.setType(conversationInfo.isGroup() ? TIMConversationType.Group: TIMConversationType.C2C);
        mChatInfo.setId(conversationInfo.getId());//单聊时，userName即为聊天对象id
        mChatInfo.setChatName(conversationInfo.getTitle());//title为聊天标题
        OfflineChatActivity.actionStart(OfflineConversationActivity.this, mChatInfo);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_offline_conversation;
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
