/*
 * Screen that shows the user's recent conversations and lets the user pick one, or start a new
 * chat, as the target to send to, returning the choice to its caller. initView attaches an
 * adapter, loads conversations asynchronously and, on success, hands the provider to the adapter
 * and keeps the empty label in step with it. Confirming an item returns a one-element ChatInfo
 * list under ConstantsUtil.BUNDLE. The llAdd button opens NewChatActivity, and a successful result
 * from it is passed straight back to this screen's caller.
 */
package com.renletix.aixuebenstu.timchat.chat;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListAdapter;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationProvider;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.interfaces.IConversationAdapter;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.utils.ConstantsUtil;
import com.xuexiang.xui.widget.dialog.DialogLoader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChatShareActivity extends BaseActivity {
    /**
     * Request code for NewChatActivity, matched in onActivityResult.
     */
    private static final int REQ_NEW_CHAT = 1;
    @Bind(R.id.titleBarLayout)
    TitleBarLayout titleBarLayout;
    @Bind(R.id.conversation_list)
    ConversationListLayout mConversationList;
    @Bind(R.id.tvEmpty)
    TextView tvEmpty;

    /**
     * The context is cast to Activity, so any other Context throws a ClassCastException.
     */
    public static void actionStartForResult(Context context, int requestCode) {
        Intent intent = new Intent(context, ChatShareActivity.class);
        ((Activity)context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTitleBar();

        // The adapter is set on the list right away and only gets its data provider once loading
        // succeeds, so setEmptyViewVisibility never sees a null adapter.
        final IConversationAdapter adapter = new ConversationListAdapter();
        mConversationList.setAdapter(adapter);
        ConversationManagerKit.getInstance().loadConversation(new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                // The result is cast to ConversationProvider; any other type would throw a
                // ClassCastException here.
                ConversationProvider provider = (ConversationProvider) data;
                // The listener is set before the provider is attached, and setEmptyViewVisibility
                // is also called directly afterwards, so the label matches the first load even if
                // no change is reported.
                provider.setOnConversationChangeListener(new ConversationProvider.IOnConversationChangeListener() {
                    @Override
                    public void onConversationChange() {
                        setEmptyViewVisibility();
                    }
                });
                adapter.setDataProvider(provider);
                setEmptyViewVisibility();
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                // On failure only a toast appears; the adapter gets no provider and the empty
                // label keeps its layout state.
                ToastUtil.toastLongMessage("加载消息失败");
            }
        });
        mConversationList.setOnItemClickListener(new ConversationListLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, final ConversationInfo conversationInfo) {
                DialogLoader.getInstance().showConfirmDialog(mContext,
                        "发送给" + conversationInfo.getTitle(), mContext.getString(R.string.yes),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // Unlike ChatGroupActivity, the result is a list holding one
                                // ChatInfo; the Serializable cast selects the putExtra(String,
                                // Serializable) overload, which works because ArrayList implements
                                // Serializable.
                                List<ChatInfo> chatInfoList = new ArrayList<>();
                                ChatInfo chatInfo = new ChatInfo();
                                // Group conversations map to TIMConversationType.Group and all
                                // others to C2C, with the conversation title as the chat name.
                                chatInfo.setType(conversationInfo.isGroup()?TIMConversationType.Group:TIMConversationType.C2C);
                                chatInfo.setId(conversationInfo.getId());
                                chatInfo.setChatName(conversationInfo.getTitle());
                                chatInfoList.add(chatInfo);
                                Intent intent = new Intent();
                                intent.putExtra(ConstantsUtil.BUNDLE, (Serializable)chatInfoList);
                                setResult(Activity.RESULT_OK, intent);
                                finish();
                            }
                        },
                        mContext.getString(R.string.no), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });

            }
        });
    }

    private void initTitleBar() {
        titleBarLayout.setTitle("选择一个聊天", ITitleBarLayout.POSITION.MIDDLE);
        titleBarLayout.setRightIcon(R.drawable.home_icon);
        titleBarLayout.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLeftClicked();
            }
        });
        titleBarLayout.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onToHomeClicked();
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.chat_share_activity;
    }

    /**
     * Only llAdd is handled; clicks from any other view id fall through the switch with no effect.
     */
    @OnClick(R.id.llAdd)
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.llAdd:
                NewChatActivity.actionStartForResult(this, REQ_NEW_CHAT);
                break;
        }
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

    /**
     * Only a RESULT_OK for REQ_NEW_CHAT is acted on: NewChatActivity's intent becomes this
     * activity's result unchanged and the screen closes, so the caller gets whatever extras
     * NewChatActivity set. A cancelled new chat leaves this list open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK){
            switch (requestCode){
                case REQ_NEW_CHAT:
                    setResult(Activity.RESULT_OK, data);
                    finish();
                    break;
            }
        }
    }

    /**
     * The label is shown only when the adapter has zero items.
     */
    private void setEmptyViewVisibility(){
        if (mConversationList.getAdapter().getItemCount()==0){
            tvEmpty.setVisibility(View.VISIBLE);
        }else{
            tvEmpty.setVisibility(View.GONE);
        }
    }
}
