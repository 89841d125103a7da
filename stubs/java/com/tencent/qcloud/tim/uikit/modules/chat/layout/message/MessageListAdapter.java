/* Stand-in for TUIKit (com.tencent.qcloud.tim.uikit.modules.chat.layout.message): the rows of the message list,
   built in code: a header row, then one row per message: avatar, sender name (others' messages) and a bubble for
   the message's kind; a custom message is drawn by the chat's custom draw listener. */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMFileElem;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMSoundElem;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.qcloud.tim.uikit.component.AudioPlayer;
import com.tencent.qcloud.tim.uikit.component.picture.imageEngine.impl.GlideEngine;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatProvider;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class MessageListAdapter extends RecyclerView.Adapter<MessageListAdapter.ViewHolder> {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_MESSAGE = 1;

    private final MessageLayout mLayout;
    private final List<MessageInfo> mData = new ArrayList<>();
    private ChatProvider mProvider;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * A bubble a custom message adds its own view to.
     */
    private static class CustomContentLayout extends LinearLayout implements ICustomMessageViewGroup {
        CustomContentLayout(Context context) {
            super(context);
            setOrientation(VERTICAL);
        }

        @Override
        public void addMessageContentView(View view) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            addView(view);
        }
    }

    MessageListAdapter(MessageLayout layout) {
        mLayout = layout;
    }

    /**
     * Shows the provider's messages and follows its changes; null empties the list.
     */
    public void setDataSource(ChatProvider provider) {
        if (mProvider != null) {
            mProvider.setOnDataChangedListener(null);
        }
        mProvider = provider;
        if (provider != null) {
            provider.setOnDataChangedListener(new ChatProvider.OnDataChangedListener() {
                @Override
                public void onDataChanged() {
                    reload();
                    mLayout.scrollToEnd();
                }
            });
        }
        reload();
    }

    private void reload() {
        mData.clear();
        if (mProvider != null) {
            mData.addAll(mProvider.getDataSource());
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mData.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEADER : TYPE_MESSAGE;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        if (viewType == TYPE_HEADER) {
            View header = new View(context);
            header.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, ScreenUtil.dp(context, 8)));
            return new ViewHolder(header);
        }
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        int pad = ScreenUtil.dp(context, 8);
        row.setPadding(pad, pad / 2, pad, pad / 2);
        row.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(row);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        if (position == 0) {
            return;
        }
        LinearLayout row = (LinearLayout) holder.itemView;
        row.removeAllViews();
        Context context = row.getContext();
        final MessageInfo info = mData.get(position - 1);

        if (info.getTIMMessage().isRevoked()) {
            TextView tip = text(context, MessageInfoUtil.getSummary(info.getTIMMessage()), 12, Color.GRAY);
            tip.setGravity(Gravity.CENTER);
            row.addView(tip, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            return;
        }

        boolean self = info.isSelf();
        LinearLayout line = new LinearLayout(context);
        line.setOrientation(LinearLayout.HORIZONTAL);
        line.setGravity(self ? Gravity.END : Gravity.START);

        int avatarSize = ScreenUtil.dp(context, 40);
        ImageView avatar = new ImageView(context);
        avatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
        avatar.setBackgroundColor(Color.parseColor("#DDDDDD"));
        TIMUserProfile profile = TIMFriendshipManager.getInstance().getProfile(info.getFromUser());
        if (profile != null && !TextUtils.isEmpty(profile.getFaceUrl())) {
            GlideEngine.loadImage(avatar, profile.getFaceUrl());
        }
        avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageLayout.OnItemClickListener l = mLayout.getOnItemClickListener();
                if (l != null) {
                    l.onUserIconClick(v, holder.getAdapterPosition(), info);
                }
            }
        });

        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(self ? Gravity.END : Gravity.START);
        int gap = ScreenUtil.dp(context, 8);
        column.setPadding(gap, 0, gap, 0);
        if (!self) {
            column.addView(text(context, info.getTIMMessage().getSenderNickname(), 12, Color.GRAY));
        }
        final View content = content(context, info, self);
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (info.getElement() instanceof TIMSoundElem) {
                    AudioPlayer.getInstance().startPlay(((TIMSoundElem) info.getElement()).getPath());
                }
                MessageLayout.OnItemClickListener l = mLayout.getOnItemClickListener();
                if (l != null) {
                    l.onMessageClick(v, holder.getAdapterPosition(), info);
                }
            }
        });
        content.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                MessageLayout.OnItemClickListener l = mLayout.getOnItemClickListener();
                if (l != null) {
                    l.onMessageLongClick(v, holder.getAdapterPosition(), info);
                }
                return true;
            }
        });
        column.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        LinearLayout.LayoutParams avatarParams = new LinearLayout.LayoutParams(avatarSize, avatarSize);
        LinearLayout.LayoutParams columnParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        if (self) {
            line.addView(column, columnParams);
            line.addView(avatar, avatarParams);
        } else {
            line.addView(avatar, avatarParams);
            line.addView(column, columnParams);
        }
        row.addView(line, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    private View content(Context context, MessageInfo info, boolean self) {
        TIMElem elem = info.getElement();
        int maxWidth = ScreenUtil.dp(context, 240);
        switch (info.getMsgType()) {
            case MessageInfo.MSG_TYPE_IMAGE:
                return picture(context, info.getDataPath(), null);
            case MessageInfo.MSG_TYPE_VIDEO:
                return picture(context, info.getDataPath(), "▶");
            case MessageInfo.MSG_TYPE_AUDIO:
                return bubble(context, "[语音] " + ((TIMSoundElem) elem).getDuration() + "″", self, maxWidth);
            case MessageInfo.MSG_TYPE_FILE:
                return bubble(context, "[文件] " + ((TIMFileElem) elem).getFileName(), self, maxWidth);
            case MessageInfo.MSG_TYPE_CUSTOM:
                CustomContentLayout custom = new CustomContentLayout(context);
                IOnCustomMessageDrawListener drawer = mLayout.getOnCustomMessageDrawListener();
                if (drawer != null) {
                    drawer.onDraw(custom, info);
                }
                if (custom.getChildCount() == 0) {
                    custom.addView(bubble(context, MessageInfoUtil.getSummary(info.getTIMMessage()), self, maxWidth));
                }
                return custom;
            default:
                String text = elem instanceof TIMTextElem ? ((TIMTextElem) elem).getText() : MessageInfoUtil.getSummary(info.getTIMMessage());
                return bubble(context, text, self, maxWidth);
        }
    }

    private static TextView bubble(Context context, String text, boolean self, int maxWidth) {
        TextView tv = text(context, text, 15, Color.parseColor("#222222"));
        tv.setMaxWidth(maxWidth);
        int pad = ScreenUtil.dp(context, 10);
        tv.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(ScreenUtil.dp(context, 6));
        bg.setColor(self ? Color.parseColor("#A0E75A") : Color.WHITE);
        tv.setBackground(bg);
        return tv;
    }

    private static View picture(Context context, String path, String overlay) {
        int max = ScreenUtil.dp(context, 160);
        FrameLayout frame = new FrameLayout(context);
        ImageView iv = new ImageView(context);
        iv.setAdjustViewBounds(true);
        iv.setMaxWidth(max);
        iv.setMaxHeight(max);
        iv.setBackgroundColor(Color.parseColor("#DDDDDD"));
        Bitmap bitmap = decode(path, max);
        if (bitmap != null) {
            iv.setImageBitmap(bitmap);
        } else {
            iv.setMinimumWidth(max / 2);
            iv.setMinimumHeight(max / 2);
        }
        frame.addView(iv, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        if (overlay != null) {
            TextView tv = text(context, overlay, 28, Color.WHITE);
            frame.addView(tv, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        return frame;
    }

    private static Bitmap decode(String path, int max) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (options.outWidth / (sample * 2) >= max || options.outHeight / (sample * 2) >= max) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    private static TextView text(Context context, String text, int sp, int color) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setTextColor(color);
        return tv;
    }
}
