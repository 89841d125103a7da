/*
 * Screen that lists the user's groups and lets the user pick one as a target to send to, returning
 * the choice to the activity that started it. initView sets up the title bar, attaches a change
 * listener that keeps the empty label in step with the list, loads the group data source and wires
 * item clicks. A click asks for confirmation in a dialog. Confirming puts a group ChatInfo into
 * the result intent under ConstantsUtil.BUNDLE and finishes; declining only closes the dialog.
 */
package com.renletix.aixuebenstu.timchat.chat;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactItemBean;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactListView;
import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.utils.ConstantsUtil;
import com.xuexiang.xui.widget.dialog.DialogLoader;

public class ChatGroupActivity extends BaseActivity {
    @Bind(R.id.titleBarLayout)
    TitleBarLayout titleBarLayout;
    @Bind(R.id.group_list)
    ContactListView mListView;
    @Bind(R.id.tvEmpty)
    TextView tvEmpty;

    /**
     * The context is cast to Activity, so passing any other Context throws a ClassCastException;
     * the chosen group comes back to that activity's onActivityResult under the given requestCode.
     */
    public static void actionStartForResult(Context context, int requestCode) {
        Intent intent = new Intent(context, ChatGroupActivity.class);
        ((Activity)context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTitleBar();
        // Registered before loadDataSource so that any change the list reports during or after
        // loading updates the empty label.
        mListView.setOnContactChangeListener(new ContactListView.IOnContactChangeListener() {
            @Override
            public void onContactChange() {
                setEmptyViewVisibility();
            }
        });
        // data source type 3: the user's groups
        mListView.loadDataSource(3);
        mListView.setOnItemClickListener(new ContactListView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, ContactItemBean contact) {
                // The display name falls back from remark to nickname to id: with an empty remark
                // and the nickname "Class 3", showName becomes "Class 3"; if both are empty, the
                // group id is shown.
                String showName;
                showName = contact.getId();
                if (!TextUtils.isEmpty(contact.getRemark())) {
                    showName = contact.getRemark();
                } else if (!TextUtils.isEmpty(contact.getNickname())) {
                    showName = contact.getNickname();
                }
                // Built before the dialog opens and declared final so the confirm listener can
                // capture it; the id is always the group id, even when showName is a remark or
                // nickname.
                final ChatInfo chatInfo = new ChatInfo();
                chatInfo.setType(TIMConversationType.Group);
                chatInfo.setChatName(showName);
                chatInfo.setId(contact.getId());
                // The prompt includes the display name; the positive button returns the group and
                // closes this screen, while the negative button leaves the list open for another
                // pick.
                DialogLoader.getInstance().showConfirmDialog(mContext,
                        "发送给" + showName, mContext.getString(R.string.yes),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                Intent intent = new Intent();
                                intent.putExtra(ConstantsUtil.BUNDLE, chatInfo);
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

    /**
     * The left button runs onLeftClicked and the right home icon runs onToHomeClicked, both
     * inherited from BaseActivity.
     */
    private void initTitleBar() {
        titleBarLayout.setTitle("选择群聊", ITitleBarLayout.POSITION.MIDDLE);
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
        return R.layout.chat_group_activity;
    }

    /**
     * The activity is added to ProjectApp's registry on every resume and removed only in
     * onDestroy.
     */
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
     * The label is shown only when the list adapter has zero items; the adapter must already be
     * set, or getAdapter returns null and this throws.
     */
    private void setEmptyViewVisibility(){
        if (mListView.getAdapter().getItemCount()==0){
            tvEmpty.setVisibility(View.VISIBLE);
        }else{
            tvEmpty.setVisibility(View.GONE);
        }
    }
}
