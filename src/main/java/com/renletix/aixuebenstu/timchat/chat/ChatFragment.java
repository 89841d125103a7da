/*
 * Runs one chat conversation screen. It reads a ChatInfo from the arguments and wires the chat
 * layout's title bar and message clicks to the profile, group-info and image-viewer screens. On
 * every resume it reapplies the layout customization and posts the conversation id to the
 * chat-setting endpoint. The reply sets canChat and allowChat, which the image viewer and
 * long-press menu read, and decides whether the input area or a tip is shown. Two broadcast
 * receivers, registered in initView and unregistered in onDestroy, feed chosen video files and
 * point-package records into the send path. For forwarding, the tapped message is kept in
 * forwardMessage until the destination picker returns, and then it is copied into each chosen
 * conversation.
 */
package com.renletix.aixuebenstu.timchat.chat;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMFileElem;
import com.tencent.imsdk.TIMImage;
import com.tencent.imsdk.TIMImageElem;
import com.tencent.imsdk.TIMImageType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMSnapshot;
import com.tencent.imsdk.TIMSoundElem;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.TIMVideo;
import com.tencent.imsdk.TIMVideoElem;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.component.AudioPlayer;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.utils.FileUtil;
import com.tencent.qcloud.tim.uikit.utils.TUIKitConstants;
import com.tencent.qcloud.tim.uikit.utils.TUIKitLog;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.broadcast.ChooseVideoFileReceiver;
import com.renletix.aixuebenstu.broadcast.SnapPointPackageReceiver;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.http.HttpBaseHandler;
import com.renletix.aixuebenstu.model.shop.PointPackageRecord;
import com.renletix.aixuebenstu.model.timchat.ChatSetting;
import com.renletix.aixuebenstu.timchat.contact.FriendProfileActivity;
import com.renletix.aixuebenstu.timchat.group.GroupInfoActivity;
import com.renletix.aixuebenstu.timchat.helper.ChatLayoutHelper;
import com.renletix.aixuebenstu.timchat.image.BigImageViewActivity;
import com.renletix.aixuebenstu.timchat.model.ImageMessage;
import com.renletix.aixuebenstu.ui.base.BaseFragment;
import com.renletix.aixuebenstu.utils.ConstantsUtil;
import com.renletix.aixuebenstu.utils.PreferenceUtil;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.util.List;

public class ChatFragment extends BaseFragment {
    /**
     * Request code given to startActivityForResult when the forward-destination picker opens, and
     * matched again in onActivityResult.
     */
    private static final int REQ_FORWARD = 1;//转发消息
    /**
     * Stays null when the arguments carry no chatInfo, because init is then skipped; onDestroy and
     * the settings callback check for that.
     */
    ChatLayout mChatLayout;
    private ChatInfo mChatInfo;
    private TitleBarLayout mTitleBar;
    ChooseVideoFileReceiver chooseVideoFileReceiver;
    /**
     * Set by the forward click before the picker opens and read when its result arrives; it keeps
     * the last chosen message until another forward click replaces it.
     */
    private MessageInfo forwardMessage;
    /**
     * False until the settings reply arrives; it becomes true only when the server reports both
     * canChat and canChatC2C, and is handed to the big-image viewer.
     */
    private boolean canChat = false;//能否发消息
    /**
     * Taken straight from the settings reply and passed to the long-press pop menu.
     */
    private boolean allowChat = false;//能否复制，长按，撤回消息
    private SnapPointPackageReceiver snapPointPackageReceiver;

    @Override
    protected int getLayoutId() {
        return R.layout.chat_fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Both receivers are registered before the chatInfo check, so they exist even when init is
        // skipped; onDestroy unregisters them either way.
        chooseVideoFileReceiver = ChooseVideoFileReceiver.register(getContext(), new ChooseVideoFileReceiver.OnChooseVideoFileListener() {
            @Override
            public void onChooseVideoFile(String videoFilePath) {
                sendVideoMessage(videoFilePath);
            }
        });
        snapPointPackageReceiver = SnapPointPackageReceiver.register(getActivity(), new SnapPointPackageReceiver.OnSnapPointPackageListener() {
            @Override
            public void onSnap(PointPackageRecord pointPackageRecord) {
                // The record already carries a prepared MessageInfo, which goes straight to the
                // layout's send with no rebuilding here.
                MessageInfo messageInfo = pointPackageRecord.getTimMessage();
                mChatLayout.sendMessage(messageInfo, false);
            }
        });
        // The arguments must hold a serializable ChatInfo under "chatInfo"; without it the method
        // returns early and no layout wiring happens.
        mChatInfo = (ChatInfo) getArguments().getSerializable("chatInfo");
        if (mChatInfo == null) {
            return;
        }
        init();
    }

    /**
     * 页面初始化参数设置
     */
    private void init() {
        // Looks up the chat layout in the fragment's root view, applies its default setup and
        // binds it to the current conversation before any listeners are attached.
        mChatLayout = (ChatLayout) mRootView.findViewById(R.id.chat_layout);
        mChatLayout.initDefault();
        mChatLayout.setChatInfo(mChatInfo);

        //设置标题
        mTitleBar = mChatLayout.getTitleBar();
        mTitleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow finishes the whole host activity rather than only removing this
                // fragment.
                getActivity().finish();
            }
        });
        //单聊
        if (mChatInfo.getType() == TIMConversationType.C2C) {
            mTitleBar.setOnRightClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FriendProfileActivity.actionStart(getActivity(), mChatInfo);
                }
            });
            //群聊
        } else {
            mTitleBar.setOnRightClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), GroupInfoActivity.class);
                    intent.putExtra("group_id", mChatInfo.getId());
                    getContext().startActivity(intent);
                }
            });
        }

        //获取消息接口
        MessageLayout messageLayout = mChatLayout.getMessageLayout();

        //点击事件处理
        messageLayout.setOnItemClickListener(new MessageLayout.OnItemClickListener() {
            @Override
            public void onMessageClick(View view, int position, MessageInfo messageInfo) {
                //点击了消息，可在这里处理点击事件
                if (messageInfo.getElement() instanceof TIMImageElem) {
                    ImageMessage imageMessage = new ImageMessage();
                    imageMessage.setThumbUrl(messageInfo.getDataPath());
                    TIMImage originalImage = getTIMImage(messageInfo, TIMImageType.Original);
                    if (originalImage != null) {
                        imageMessage.setOriginalUrl(originalImage.getUrl());
                        imageMessage.setUuid(originalImage.getUuid());
                    }

                    BigImageViewActivity.actionStart(getActivity(), imageMessage, canChat);
                }
            }

            @Override
            public void onMessageLongClick(View view, int position, MessageInfo messageInfo) {
                Log.i("ChatFragment", "isAllowedRevoke:" + PreferenceUtil.isAllowedRevoke());
                // The pop menu gets the position shifted down by one, the server's allowChat flag
                // and the stored revoke permission; the log line records that permission on every
                // long press.
                mChatLayout.getMessageLayout().showItemPopMenu(position - 1, messageInfo, view, allowChat, PreferenceUtil.isAllowedRevoke());
            }

            @Override
            public void onUserIconClick(View view, int position, MessageInfo messageInfo) {
                //点击头像后的处理，可在这里处理点击事件
                if (messageInfo == null) {
                    return;
                }
                ChatInfo chatInfo = new ChatInfo();
                chatInfo.setId(messageInfo.getFromUser());
                FriendProfileActivity.actionStart(getActivity(), chatInfo);
            }

            @Override
            public void onForwardMessageClick(MessageInfo messageInfo) {
                //转发消息，选择转发对象
                forwardMessage = messageInfo;
                Intent intent = new Intent(getContext(), ChatShareActivity.class);
                startActivityForResult(intent, REQ_FORWARD);
            }
        });
    }

    /**
     * 自定义消息展示样式的设置。
     */
    @Override
    public void onResume() {
        // Customization and the settings request run again on every resume, so permission changes
        // made while the screen was hidden take effect on return.
        super.onResume();
        ChatLayoutHelper helper = new ChatLayoutHelper(getActivity());
        helper.customizeChatLayout(mChatLayout);
        getData();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any voice clip that is playing so audio does not continue after the screen leaves
        // the foreground.
        AudioPlayer.getInstance().stopPlay();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // exitChat is called only when init ran and the layout was found.
        if (mChatLayout != null) {
            mChatLayout.exitChat();
        }
        ChooseVideoFileReceiver.unregister(getContext(), chooseVideoFileReceiver);
        SnapPointPackageReceiver.unregister(getActivity(), snapPointPackageReceiver);
    }

    /**
     * The conversation id is posted as timGroupId for both C2C and group chats; the reply drives
     * canChat, allowChat and the input area.
     */
    public void getData() {
        RequestParams params = new RequestParams();
        params.put("timGroupId", mChatInfo.getId());
        AppHttpClient.getHttpClient(getContext()).post("/user/GetChatSetting", params, new HttpBaseHandler<ChatSetting>(getActivity()) {
            @Override
            public BaseResult<ChatSetting> getBaseResult(String response) {
                // fastjson's TypeReference keeps the generic ChatSetting type, so the data field
                // is parsed into ChatSetting and not into a plain map.
                return JSON.parseObject(response, new TypeReference<BaseResult<ChatSetting>>() {});
            }

            @Override
            public void onSuccess(ChatSetting t, Header[] headers) {
                super.onSuccess(t, headers);
                // Example: canChat true and canChatC2C false gives false here, so the image viewer
                // is opened with chatting disabled.
                canChat = t.canChat() && t.canChatC2C();
                allowChat = t.allowChat();
                if (mChatLayout != null && mChatLayout.getInputLayout() != null) {
                    // The input area is shown when the server allows chat or the conversation is
                    // C2C, and canChatC2C is also true. Example: a group with canChat false and
                    // canChatC2C true hides the input and shows the tip, while a C2C chat with the
                    // same flags shows the input.
                    if ((t.canChat() || mChatInfo.getType() == TIMConversationType.C2C) && t.canChatC2C() && !"http://app.example:8008/".equals("http://192.168.100.6:8308/")) {
                        mChatLayout.getInputLayout().setVisibility(View.VISIBLE);
                        mChatLayout.hideMsgTip();
                    } else {
                        mChatLayout.getInputLayout().setVisibility(View.GONE);
                        mChatLayout.showMsgTip();

                    }
                }
            }

            @Override
            public void onFailure(String message) {
                super.onFailure(message);
                // A failed request gives the same result as a denial: the input is hidden and the
                // tip is shown.
                mChatLayout.getInputLayout().setVisibility(View.GONE);
                mChatLayout.showMsgTip();
            }
        });
    }

    /**
     * Walks the element's image list and returns the first entry whose type matches. It returns
     * null for non-image elements and when no entry matches.
     */
    private TIMImage getTIMImage(MessageInfo messageInfo, TIMImageType imageType) {
        TIMElem elem = messageInfo.getElement();
        if (!(elem instanceof TIMImageElem)) {
            return null;
        }
        TIMImageElem imageElem = (TIMImageElem) elem;
        List<TIMImage> imgList = imageElem.getImageList();
        for (int i = 0; i < imgList.size(); i++) {
            TIMImage image = imgList.get(i);
            if (image.getType() == imageType) {
                return image;
            }
        }
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled pickers are ignored; forwardMessage keeps its value in
        // those cases.
        if (resultCode == Activity.RESULT_OK && requestCode == REQ_FORWARD) {
            // The picker returns the destinations as a serializable list under
            // ConstantsUtil.BUNDLE; the cast to List<ChatInfo> is unchecked.
            List<ChatInfo> destChatInfoList = (List<ChatInfo>) data.getSerializableExtra(ConstantsUtil.BUNDLE);
            if (destChatInfoList != null && forwardMessage != null) {
                for (ChatInfo destChatInfo : destChatInfoList) {
                    final TIMConversation conversation = TIMManager.getInstance().getConversation(destChatInfo.getType(), destChatInfo.getId());
                    // Each destination gets its own new TIMMessage filled by copyFrom. If the copy
                    // fails, a toast reports it for that destination and the loop goes on, so
                    // three failed destinations give three toasts.
                    TIMMessage timMessage = new TIMMessage();
                    boolean result = timMessage.copyFrom(forwardMessage.getTIMMessage());
                    if (result) {
                        conversation.sendMessage(timMessage, new TIMValueCallBack<TIMMessage>() {
                            @Override
                            public void onError(int code, String err) {
                                // The toast shows the SDK error code and the log also keeps the
                                // error text.
                                ToastUtil.toastShortMessage("转发失败" + code);
                                Log.d("forwardMessage", "send message failed. code: " + code + " errmsg: " + err);
                            }

                            @Override
                            public void onSuccess(TIMMessage timMessage) {
                                Log.d("forwardMessage", "send message ok: ");
                                ToastUtil.toastShortMessage("转发成功");
                            }
                        });
                    } else {
                        ToastUtil.toastShortMessage("转发失败");
                    }
                }
            }
        }
    }

    /**
     * 发送视频消息
     *
     * @param fileName
     */
    private void sendVideoMessage(String fileName) {
        // A null or empty path is ignored silently; a path to a missing file gives a toast and
        // nothing is sent.
        if (!TextUtils.isEmpty(fileName)) {
            File file = new File(fileName);
            if (!file.exists()) {
                ToastUtil.toastShortMessage("视频文件不存在");
                return;
            }
            try {
                // When no thumbnail can be made, the default drawable is used, so the width and
                // height below always come from a non-null bitmap.
                Bitmap bitmap = getVideoThumbnail(fileName);
                if (bitmap == null) {
                    bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.tim_default_image);
                }
                // The thumbnail is saved through FileUtil with the "JCamera" name, and its path,
                // the video path, the bitmap size and the duration in milliseconds from getTime
                // build the video message.
                MessageInfo info = MessageInfoUtil.buildVideoMessage(FileUtil.saveBitmap("JCamera", bitmap), fileName, bitmap.getWidth(), bitmap.getHeight(), getTime(fileName));
                mChatLayout.getChatManager().sendMessage(info, false, new IUIKitCallBack() {
                    @Override
                    public void onSuccess(Object data) {
                        // A successful send scrolls to the newest message; a failed send shows a
                        // toast, and exceptions thrown while preparing are only printed.
                        mChatLayout.getMessageLayout().scrollToEnd();
                    }

                    @Override
                    public void onError(String module, int errCode, String errMsg) {
                        ToastUtil.toastShortMessage("发送失败");
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 生成视频缩略图
     *
     * @param filePath
     * @return
     */
    private Bitmap getVideoThumbnail(String filePath) {
        // Asks the platform for a MINI_KIND frame from the video; the result is null when the file
        // cannot be decoded, which the caller handles.
        return ThumbnailUtils.createVideoThumbnail(filePath, MediaStore.Images.Thumbnails.MINI_KIND);
    }


    /**
     * 获取时长
     *
     * @param path
     * @return
     */
    private long getTime(String path) {
        File file = new File(path);
        // Prepares a MediaPlayer synchronously only to read the duration in milliseconds. Any
        // exception yields 0, and the finally block releases the player on both paths.
        MediaPlayer mediaPlayer = null;
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepare();
            return mediaPlayer.getDuration();
        } catch (Exception e) {
            return 0;
        } finally {
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
        }
    }

    /**
     * 拓展消息转发
     *
     * @param conversation
     */
    private void forwardMessage(TIMConversation conversation) {
        // Chooses a forward method by message type. Text and type 112 reuse the stored TIMMessage
        // as is, image, audio, video and file messages are rebuilt from local copies, and any
        // other type sends nothing.
        switch (forwardMessage.getMsgType()) {
            case MessageInfo.MSG_TYPE_TEXT:
            case 112:
                forwardMessage(conversation, forwardMessage);
                break;
            case MessageInfo.MSG_TYPE_IMAGE:
                forwardImageMessage(conversation);
                break;
            case MessageInfo.MSG_TYPE_AUDIO:
                forwardAudioMessage(conversation);
                break;
            case MessageInfo.MSG_TYPE_VIDEO:
                forwardVideoMessage(conversation);
                break;
            case MessageInfo.MSG_TYPE_FILE:
                forwardFileMessage(conversation);
                break;
        }
    }

    /**
     * 消息转发事件
     *
     * @param info
     */
    private void forwardMessage(TIMConversation conversation, MessageInfo info) {
        // A null MessageInfo is ignored. Success shows a toast, while failure is only logged, so
        // the user sees nothing on error.
        if (info == null) {
            return;
        }
        conversation.sendMessage(info.getTIMMessage(), new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String err) {
                Log.d("sendMessage", "send message failed. code: " + code + " errmsg: " + err);
            }

            @Override
            public void onSuccess(TIMMessage timMessage) {
                ToastUtil.toastShortMessage("发送成功");
            }
        });
    }


    /**
     * 图片消息转发
     *
     * @param conversation
     */
    private void forwardImageMessage(TIMConversation conversation) {
        // Only the Original image is forwarded. Its local copy lives at the download dir plus its
        // uuid and is downloaded only when absent; download errors are ignored, so nothing is sent
        // in that case.
        TIMImage image = getTIMImage(forwardMessage, TIMImageType.Original);
        if (image == null) {
            return;
        }
        final String imgPath = TUIKitConstants.IMAGE_DOWNLOAD_DIR + image.getUuid();
        File imgFile = new File(imgPath);
        if (!imgFile.exists()) {
            image.getImage(imgPath, new TIMCallBack() {
                @Override
                public void onError(int code, String desc) {

                }

                @Override
                public void onSuccess() {
                    File file = new File(imgPath);
                    MessageInfo msgInfo = MessageInfoUtil.buildImageMessage(Uri.fromFile(file), false);
                    forwardMessage(conversation, msgInfo);
                }
            });
        } else {
            MessageInfo msgInfo = MessageInfoUtil.buildImageMessage(Uri.fromFile(imgFile), false);
            forwardMessage(conversation, msgInfo);
        }

    }

    /**
     * 语音消息转发
     *
     * @param conversation
     */
    private void forwardAudioMessage(TIMConversation conversation) {
        TIMElem elem = forwardMessage.getElement();
        if (!(elem instanceof TIMSoundElem)) {
            return;
        }
        final TIMSoundElem soundElem = (TIMSoundElem) elem;
        // Uses the same download-if-missing pattern as images, keyed by the sound uuid. The
        // element's duration is multiplied by 1000 before building the message, so 5 becomes 5000.
        final String audioPath = TUIKitConstants.RECORD_DOWNLOAD_DIR + soundElem.getUuid();
        File file = new File(audioPath);
        if (!file.exists()) {
            soundElem.getSoundToFile(audioPath, new TIMCallBack() {//获取音频文件
                @Override
                public void onError(int code, String desc) {
                    TUIKitLog.e("getSoundToFile failed code = ", code + ", info = " + desc);
                }

                @Override
                public void onSuccess() {
                    MessageInfo msgInfo = MessageInfoUtil.buildAudioMessage(audioPath, soundElem.getDuration() * 1000L);
                    forwardMessage(conversation, msgInfo);
                }
            });
        } else {
            MessageInfo msgInfo = MessageInfoUtil.buildAudioMessage(audioPath, soundElem.getDuration() * 1000L);
            forwardMessage(conversation, msgInfo);
        }
    }

    /**
     * 视频消息转发
     *
     * @param conversation
     */
    private void forwardVideoMessage(TIMConversation conversation) {
        // The element is cast to a video element without a type check, so this must only run for
        // video messages.
        final TIMVideoElem elem = (TIMVideoElem) forwardMessage.getElement();
        final TIMVideo video = elem.getVideoInfo();//获取视频信息
        final TIMSnapshot snapshot = elem.getSnapshotInfo();//获取视频截图信息
        final String snapshotPath = TUIKitConstants.IMAGE_DOWNLOAD_DIR + snapshot.getUuid();

        final String videoPath = TUIKitConstants.VIDEO_DOWNLOAD_DIR + video.getUuid();

        // The snapshot is always fetched first, with no check for an existing file. The video is
        // downloaded only when missing, and both paths build the same message from the snapshot
        // size cast to int and the duration times 1000. A snapshot error stops the forward
        // silently.
        snapshot.getImage(snapshotPath, new TIMCallBack() {// 获取视频截图
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess() {
                File file = new File(videoPath);
                if (file.exists()) {
                    MessageInfo msgInfo = MessageInfoUtil.buildVideoMessage(snapshotPath, videoPath, (int) snapshot.getWidth(), (int) snapshot.getHeight(), video.getDuaration() * 1000L);
                    forwardMessage(conversation, msgInfo);
                } else {
                    video.getVideo(videoPath, new TIMCallBack() {// 获取视频文件
                        @Override
                        public void onError(int code, String desc) {
                            TUIKitLog.e("getVideo failed code = ", code + ", info = " + desc);
                        }

                        @Override
                        public void onSuccess() {
                            MessageInfo msgInfo = MessageInfoUtil.buildVideoMessage(snapshotPath, videoPath, (int) snapshot.getWidth(), (int) snapshot.getHeight(), video.getDuaration() * 1000L);
                            forwardMessage(conversation, msgInfo);
                        }
                    });
                }
            }
        });
    }


    /**
     * 文件消息转发
     *
     * @param conversation
     */
    private void forwardFileMessage(TIMConversation conversation) {
        // Files follow the same pattern: the local copy at the file dir plus the uuid is
        // downloaded only when absent, then wrapped as a file Uri; download failures are only
        // logged.
        TIMFileElem element = (TIMFileElem) forwardMessage.getElement();
        final String filePath = TUIKitConstants.FILE_DOWNLOAD_DIR + element.getUuid();
        File file = new File(filePath);
        if (!file.exists()) {
            element.getToFile(filePath, new TIMCallBack() {
                @Override
                public void onError(int code, String desc) {
                    TUIKitLog.e("getToFile failed code = ", code + ", info = " + desc);
                }

                @Override
                public void onSuccess() {
                    File file = new File(filePath);
                    MessageInfo msgInfo = MessageInfoUtil.buildFileMessage(Uri.fromFile(file));
                    forwardMessage(conversation, msgInfo);
                }
            });
        } else {
            MessageInfo msgInfo = MessageInfoUtil.buildFileMessage(Uri.fromFile(file));
            forwardMessage(conversation, msgInfo);
        }

    }

}
