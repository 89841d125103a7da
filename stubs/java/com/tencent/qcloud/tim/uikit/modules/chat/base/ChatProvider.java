/* Stand-in for TUIKit (com.tencent.qcloud.tim.uikit.modules.chat.base): the messages of the open chat, oldest
   first, as the message list shows them. */
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChatProvider {
    public interface OnDataChangedListener {
        void onDataChanged();
    }

    private final List<MessageInfo> mDataSource = new ArrayList<>();
    private OnDataChangedListener mListener;

    public List<MessageInfo> getDataSource() {
        return Collections.unmodifiableList(mDataSource);
    }

    void setDataSource(List<MessageInfo> list) {
        mDataSource.clear();
        mDataSource.addAll(list);
        if (mListener != null) {
            mListener.onDataChanged();
        }
    }

    public void setOnDataChangedListener(OnDataChangedListener listener) {
        mListener = listener;
    }
}
