/* Stand-in for TUIKit (com.tencent.qcloud.tim.uikit.modules.chat.layout.message): the list of a chat's messages
   (a RecyclerView whose row 0 is a header, so message i is at position i + 1), with the long-press menu. */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

public class MessageLayout extends RecyclerView {
    public interface OnItemClickListener {
        void onMessageClick(View view, int position, MessageInfo messageInfo);

        void onMessageLongClick(View view, int position, MessageInfo messageInfo);

        void onUserIconClick(View view, int position, MessageInfo messageInfo);

        void onForwardMessageClick(MessageInfo messageInfo);
    }

    private static final int MENU_COPY = 1;
    private static final int MENU_FORWARD = 2;
    private static final int MENU_REVOKE = 3;
    private static final int MENU_DELETE = 4;

    private OnItemClickListener mOnItemClickListener;
    private IOnCustomMessageDrawListener mOnCustomMessageDrawListener;

    public MessageLayout(Context context) {
        super(context);
        init();
    }

    public MessageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MessageLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setStackFromEnd(true);
        setLayoutManager(manager);
        setAdapter(new MessageListAdapter(this));
    }

    @Override
    public MessageListAdapter getAdapter() {
        return (MessageListAdapter) super.getAdapter();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnCustomMessageDrawListener(IOnCustomMessageDrawListener listener) {
        mOnCustomMessageDrawListener = listener;
        getAdapter().notifyDataSetChanged();
    }

    public IOnCustomMessageDrawListener getOnCustomMessageDrawListener() {
        return mOnCustomMessageDrawListener;
    }

    public void scrollToEnd() {
        int count = getAdapter().getItemCount();
        if (count > 0) {
            scrollToPosition(count - 1);
        }
    }

    /**
     * The long-press menu of a message. Without allowChat there is no menu; with it: copy (text), forward,
     * revoke (own messages, with allowRevoke) and delete.
     *
     * @param index the message's place in the chat's data (its list position minus the header)
     */
    public void showItemPopMenu(int index, final MessageInfo messageInfo, View view, boolean allowChat, boolean allowRevoke) {
        if (!allowChat || messageInfo == null || view == null) {
            return;
        }
        PopupMenu popup = new PopupMenu(getContext(), view);
        Menu menu = popup.getMenu();
        if (messageInfo.getElement() instanceof TIMTextElem) {
            menu.add(Menu.NONE, MENU_COPY, Menu.NONE, "复制");
        }
        if (mOnItemClickListener != null) {
            menu.add(Menu.NONE, MENU_FORWARD, Menu.NONE, "转发");
        }
        if (allowRevoke && messageInfo.isSelf() && !messageInfo.getTIMMessage().isRevoked()) {
            menu.add(Menu.NONE, MENU_REVOKE, Menu.NONE, "撤回");
        }
        menu.add(Menu.NONE, MENU_DELETE, Menu.NONE, "删除");
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case MENU_COPY:
                        ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                        if (clipboard != null) {
                            clipboard.setPrimaryClip(ClipData.newPlainText("message", ((TIMTextElem) messageInfo.getElement()).getText()));
                            ToastUtil.toastShortMessage("已复制");
                        }
                        break;
                    case MENU_FORWARD:
                        mOnItemClickListener.onForwardMessageClick(messageInfo);
                        break;
                    case MENU_REVOKE:
                        TIMConversation conversation = messageInfo.getTIMMessage().getConversation();
                        if (conversation != null) {
                            conversation.revokeMessage(messageInfo.getTIMMessage(), new TIMCallBack() {
                                @Override
                                public void onError(int code, String desc) {
                                    ToastUtil.toastShortMessage("撤回失败");
                                }

                                @Override
                                public void onSuccess() {
                                }
                            });
                        }
                        break;
                    case MENU_DELETE:
                        messageInfo.getTIMMessage().remove();
                        break;
                }
                return true;
            }
        });
        popup.show();
    }
}
