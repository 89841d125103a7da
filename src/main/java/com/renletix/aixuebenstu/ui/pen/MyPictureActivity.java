/*
 * Shows the images found by ImageScanner in a grid grouped by time, once a chat-settings request
 * has decided whether images may be sent. initView starts the request, its success callback sets
 * canChat and calls initList, and the scan callback assigns a section per time, sorts the list and
 * builds the adapter. Click opens the image in a viewer, long click asks before deleting the file,
 * and the adapter's send button opens ChatShareActivity. The chats picked there each get the
 * remembered image through the TIM SDK in onActivityResult.
 */
package com.renletix.aixuebenstu.ui.pen;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.pen.StickyGridAdapter;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.http.HttpBaseHandler;
import com.renletix.aixuebenstu.model.pen.GridItem;
import com.renletix.aixuebenstu.model.pen.ImageScanner;
import com.renletix.aixuebenstu.model.pen.YMComparator;
import com.renletix.aixuebenstu.model.timchat.ChatSetting;
import com.renletix.aixuebenstu.timchat.chat.ChatShareActivity;
import com.renletix.aixuebenstu.utils.ConstantsUtil;
import com.xuexiang.xui.widget.dialog.DialogLoader;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

public class MyPictureActivity extends BaseActivity implements AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener {
    private StickyGridAdapter mStickGridAdapter;
    private GridView mGridView;
    private TextView mEmptyView;
    /**
     * The adapter gets this same list, so removing an entry here changes what the grid shows.
     */
    private List<GridItem> mGirdList = new ArrayList<GridItem>(); //图片文件列表
    /**
     * Static and never reset, so a reopened activity continues numbering from where the last one
     * stopped, while sectionMap starts empty per instance.
     */
    private static int section = 1; //section表示时间分类的id字段,按时间分类从1开始
    private Map<String, Integer> sectionMap = new HashMap<String, Integer>(); //存放各个分类的id字段
    private ImageScanner mScanner;
    public static final int REQ_SEND = 1;
    private String imgPath;
    /**
     * Only changed when the settings request succeeds.
     */
    private boolean canChat = true;

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_pictures;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mGridView = findViewById(R.id.asset_grid);
        mEmptyView = (TextView) findViewById(R.id.emptyText);
        mGridView.setEmptyView(mEmptyView);
        mTitleBar.setTitle(getString(R.string.title_my_push_picture));
        mTitleBar.hiddenToHomeView();
        // initList is reached only from the success callback, so the grid stays empty if this
        // request fails.
        getChatSetting();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    public void getChatSetting() {
        httpClient.post("/user/GetChatSetting", null, new HttpBaseHandler<ChatSetting>(this) {
            @Override
            public BaseResult<ChatSetting> getBaseResult(String s) {
                return JSON.parseObject(s, new TypeReference<BaseResult<ChatSetting>>() {
                });
            }

            @Override
            public void onSuccess(ChatSetting chatSetting, Header[] headers) {
                super.onSuccess(chatSetting, headers);
                // Sending needs both general chat and one-to-one chat allowed.
                canChat = chatSetting.canChat() && chatSetting.canChatC2C();
                initList();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initList() {
        if (mGirdList != null) {
            // Clearing avoids duplicate entries if the list is built again.
            mGirdList.clear();
        }
        mScanner = new ImageScanner(this);
        mScanner.scanImages(new ImageScanner.ScanCompleteCallBack() {
            @Override
            public void scanComplete(ArrayList<GridItem> girdList) {
                if (girdList != null) {
                    mGirdList.addAll(girdList);
                }
                //给图片分类，相同时间的图片分为一类，存放到一个以时间为键的map中
                ListIterator<GridItem> iterator = mGirdList.listIterator();
                while (iterator.hasNext()) {
                    GridItem gridItem = iterator.next();
                    String time = gridItem.getTime();
                    if (!sectionMap.containsKey(time)) {
                        gridItem.setSection(section); //添加为图片分类
                        sectionMap.put(time, section);
                        section++;
                    } else {
                        gridItem.setSection(sectionMap.get(time));
                    }
                }
                //按时间排序
                Collections.sort(mGirdList, new YMComparator());
                mStickGridAdapter = new StickyGridAdapter(MyPictureActivity.this, mGirdList, mGridView, canChat);
                mGridView.setAdapter(mStickGridAdapter);
                mGridView.setOnItemLongClickListener(MyPictureActivity.this);
                mGridView.setOnItemClickListener(MyPictureActivity.this);
                mStickGridAdapter.setOnSendClickListener(new StickyGridAdapter.IOnSendClickListener() {
                    @Override
                    public void onSend(String path) {
                        // Remembered so onActivityResult knows which image to send to the chosen
                        // chats.
                        imgPath = path;
                        Intent intent = new Intent(MyPictureActivity.this, ChatShareActivity.class);
                        startActivityForResult(intent, REQ_SEND);
                    }
                });
            }
        });
    }

    protected void delImage(int imageIndex) {
        // The list entry is removed whatever File.delete returns.
        if (mGirdList.get(imageIndex) != null) {
            File imageFile = new File(mGirdList.get(imageIndex).getPath());
            imageFile.delete();
            mGirdList.remove(imageIndex);
            // The existing adapter is set again over the shortened list.
            mGridView.setAdapter(mStickGridAdapter);
            mStickGridAdapter.notifyDataSetChanged();
        }
    }

    protected void delItems(final int imageIndex) {
        // Only the confirm button deletes; cancel just closes the dialog.
        DialogLoader.getInstance().showConfirmDialog(
                mContext,
                mContext.getString(R.string.delete_tip_info),
                mContext.getString(R.string.confirm),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        delImage(imageIndex);
                    }
                },
                mContext.getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (mGirdList.get(position) != null) {
            File imageFile = new File(mGirdList.get(position).getPath());
            // Opens the file in an outside image viewer through a file Uri.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addCategory("android.intent.category.DEFAULT");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(imageFile), "image/*");
            startActivity(intent);
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        if (mGirdList.get(position) != null) {
            delItems(position);
            // Returning true consumes the long press so the normal click does not also fire.
            return true;
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick sends nothing.
        if(resultCode != RESULT_OK){
            return;
        }
        switch (requestCode){
            case REQ_SEND:
                // The chats picked in ChatShareActivity, read under ConstantsUtil.BUNDLE.
                List<ChatInfo> chatInfos = (List<ChatInfo>) data.getSerializableExtra(ConstantsUtil.BUNDLE);;
                if (chatInfos != null && imgPath != null) {
                    File file = new File(imgPath);
                    for(ChatInfo chatInfo : chatInfos){
                        // A new image message is built for each chat, so each send has its own
                        // TIMMessage, and each success shows its own toast.
                        MessageInfo messageInfo = MessageInfoUtil.buildImageMessage(Uri.fromFile(file), false);
                        final TIMMessage TIMMessage = messageInfo.getTIMMessage();
                        final String chatId = chatInfo.getId();
                        TIMManager.getInstance().getConversation(chatInfo.getType(), chatId)
                                .sendMessage(TIMMessage, new TIMValueCallBack<TIMMessage>() {
                            @Override
                            public void onError(int code, String desc) {
                                //错误码 code 和错误描述 desc，可用于定位请求失败原因
                                Log.d("error", "send message failed. code: " + code + " errmsg: " + desc);
                            }

                            @Override
                            public void onSuccess(TIMMessage msg) {
                                ToastUtil.toastShortMessage("发送成功");
                            }
                        });
                    }
                }
                break;
        }
    }
}
