/* Stand-in for TUIKit (com.tencent.qcloud.tim.uikit.modules.conversation): the signed-in user's conversations,
   latest first, kept current by ConversationManagerKit; the adapters showing it follow its changes. */
package com.tencent.qcloud.tim.uikit.modules.conversation;

import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ConversationProvider {
    public interface IOnConversationChangeListener {
        void onConversationChange();
    }

    private final List<ConversationInfo> mDataSource = new ArrayList<>();
    private final List<WeakReference<ConversationListAdapter>> mAdapters = new ArrayList<>();
    private IOnConversationChangeListener mListener;

    public void setOnConversationChangeListener(IOnConversationChangeListener listener) {
        mListener = listener;
    }

    public List<ConversationInfo> getDataSource() {
        return new ArrayList<>(mDataSource);
    }

    void setDataSource(List<ConversationInfo> list) {
        mDataSource.clear();
        mDataSource.addAll(list);
        Iterator<WeakReference<ConversationListAdapter>> it = mAdapters.iterator();
        while (it.hasNext()) {
            ConversationListAdapter adapter = it.next().get();
            if (adapter == null) {
                it.remove();
            } else {
                adapter.onDataSourceChanged(this);
            }
        }
        if (mListener != null) {
            mListener.onConversationChange();
        }
    }

    void attach(ConversationListAdapter adapter) {
        for (WeakReference<ConversationListAdapter> ref : mAdapters) {
            if (ref.get() == adapter) {
                return;
            }
        }
        mAdapters.add(new WeakReference<>(adapter));
    }
}
