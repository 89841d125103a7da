/*
 * Searches the user's existing conversations and opens the chosen one in the offline chat screen.
 * initView attaches a conversation adapter to the list and sets up the search box. Pressing the
 * keyboard's search action with non-blank text runs search, which loads conversations through
 * ConversationManagerKit and gives the provider and the query to the adapter's search. After each
 * successful load the empty-state label is shown when the adapter holds no items and hidden
 * otherwise. Tapping a result starts OfflineChatActivity and finishes this screen, and the cancel
 * button also finishes it.
 */
package com.renletix.aixuebenstu.ui.offline.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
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
import com.renletix.aixuebenstu.utils.StringUtil;

public class OfflineSearchConversationActivity extends BaseActivity {
    @Bind(R.id.etSearch)
    EditText etSearch;
    @Bind(R.id.conversation_list)
    ConversationListLayout mConversationList;
    @Bind(R.id.tvEmpty)
    TextView tvEmpty;

    /**
     * Created in initView and shared by the list and search, so it must exist before any search
     * runs, since search filters into this adapter.
     */
    IConversationAdapter adapter;

    /**
     * Starts this screen with no extras; nothing is read back from the intent.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, OfflineSearchConversationActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_offline_search_conversation;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        adapter = new ConversationListAdapter();
        // The list must hold this adapter, because setEmptyViewVisibility reads the item count
        // through mConversationList.getAdapter().
        mConversationList.setAdapter(adapter);
        mConversationList.setOnItemClickListener(new ConversationListLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, ConversationInfo messageInfo) {
                startChatActivity(messageInfo);
            }
        });
        initSearch();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    /**
     * Group conversations become a Group chat and all others C2C, with the id and title carried
     * over as chat id and name. Calling finish after the start means leaving the chat does not
     * return to these results.
     */
    private void startChatActivity(ConversationInfo conversationInfo) {
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setType(conversationInfo.isGroup() ? TIMConversationType.Group : TIMConversationType.C2C);
        chatInfo.setId(conversationInfo.getId());
        chatInfo.setChatName(conversationInfo.getTitle());
        OfflineChatActivity.actionStart(this, chatInfo);
        finish();
    }

    private void initSearch() {
        etSearch = (EditText) findViewById(R.id.etSearch);
        // A tap clears the box's focus, and then showKeyBoard requests it again before asking the
        // input method to show the keyboard.
        etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etSearch.clearFocus();
                showKeyBoard(v);
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed. It returns true even when the trimmed text
                // is blank and nothing is searched, and any other action returns false so the
                // editor handles it as usual.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (StringUtil.isNotEmpty(etSearch.getText().toString().trim())) {
                        search();
                        hideKeyBoard(etSearch);
                    }
                    return true;
                }
                return false;
            }
        });
    }

    public void showKeyBoard(View v) {
        // If no input method service is returned, neither the focus nor the keyboard changes.
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            v.requestFocus();
            //display the keyboard//显示输入法
            imm.showSoftInput(v, 0);
        }
    }

    public void hideKeyBoard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        // Focus is dropped whether or not the keyboard could be hidden.
        v.clearFocus();
    }

    public void search() {
        // This repeats the editor listener's blank check, so direct callers also skip empty
        // queries. The adapter gets the text read again, untrimmed, when the load returns.
        if(StringUtil.isEmpty(etSearch.getText().toString().trim())){
            return;
        }
        ConversationManagerKit.getInstance().loadConversation(new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                // The success data is cast to ConversationProvider, the type the adapter's search
                // takes.
                ConversationProvider provider = (ConversationProvider) data;
                adapter.search(provider, etSearch.getText().toString());
                setEmptyViewVisibility();
            }

            @Override
            public void onError(String module, int code, String desc) {
                // On failure only a long toast is shown; the list and the empty label keep their
                // previous state.
                ToastUtil.toastLongMessage("加载消息失败");
            }
        });
    }

    private void setEmptyViewVisibility(){
        // For example, a query matching no conversations gives a count of 0 and shows tvEmpty,
        // while three matches hide it.
        if(mConversationList.getAdapter().getItemCount()==0){
            tvEmpty.setVisibility(View.VISIBLE);
        }else{
            tvEmpty.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.tvCancel)
    public void onClick(View view) {
        // The id check limits handling to the cancel button, the only view bound to this method.
        if(view.getId() == R.id.tvCancel){
            finish();
        }
    }
}
