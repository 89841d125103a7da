/* Stand-in for TUIKit (com.tencent.qcloud.tim.uikit.modules.conversation): the conversation list view (a
   RecyclerView) with the look of its rows and the click on a row. */
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.interfaces.IConversationAdapter;

public class ConversationListLayout extends RecyclerView {
    public interface OnItemClickListener {
        void onItemClick(View view, int position, ConversationInfo conversationInfo);
    }

    private OnItemClickListener mOnItemClickListener;
    private int mTopTextSize = 16;
    private int mBottomTextSize = 12;
    private int mDateTextSize = 10;
    private int mAvatarRadius = 0;
    private boolean mUnreadDotDisabled;

    public ConversationListLayout(Context context) {
        super(context);
        init();
    }

    public ConversationListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ConversationListLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setLayoutManager(new LinearLayoutManager(getContext()));
        addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
    }

    /**
     * Takes a ConversationListAdapter.
     */
    public void setAdapter(IConversationAdapter adapter) {
        ConversationListAdapter listAdapter = (ConversationListAdapter) adapter;
        listAdapter.setOnItemClickListener(mOnItemClickListener);
        listAdapter.setStyle(mTopTextSize, mBottomTextSize, mDateTextSize, mAvatarRadius, mUnreadDotDisabled);
        super.setAdapter(listAdapter);
    }

    @Override
    public ConversationListAdapter getAdapter() {
        return (ConversationListAdapter) super.getAdapter();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
        if (getAdapter() != null) {
            getAdapter().setOnItemClickListener(listener);
        }
    }

    public void setItemTopTextSize(int size) {
        mTopTextSize = size;
        applyStyle();
    }

    public void setItemBottomTextSize(int size) {
        mBottomTextSize = size;
        applyStyle();
    }

    public void setItemDateTextSize(int size) {
        mDateTextSize = size;
        applyStyle();
    }

    /**
     * @param radius dp
     */
    public void setItemAvatarRadius(int radius) {
        mAvatarRadius = radius;
        applyStyle();
    }

    public void disableItemUnreadDot(boolean flag) {
        mUnreadDotDisabled = flag;
        applyStyle();
    }

    private void applyStyle() {
        if (getAdapter() != null) {
            getAdapter().setStyle(mTopTextSize, mBottomTextSize, mDateTextSize, mAvatarRadius, mUnreadDotDisabled);
        }
    }
}
