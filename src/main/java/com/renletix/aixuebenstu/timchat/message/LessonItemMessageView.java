/*
 * Renders one chat message about a lesson item. draw() inflates a layout and hands it to the
 * parent message group, then fills the item-name line and an optional tip. It also makes the whole
 * bubble open the item list for that lesson. The constructor only stores its four arguments, so
 * views exist only after draw(), and each call inflates and adds a fresh layout.
 */
package com.renletix.aixuebenstu.timchat.message;

import android.content.Context;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.message.CustomMessageExt;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.model.lesson.Lesson;
import com.renletix.aixuebenstu.ui.lesson.ItemListActivity;
import com.renletix.aixuebenstu.utils.StringUtil;

public class LessonItemMessageView {
    TextView tvItemName;
    TextView tvCustomTip;
    private boolean isSelf;
    private ICustomMessageViewGroup mParentView;
    private CustomMessageExt mCustomMessage;
    private Context context;

    public LessonItemMessageView(Context context, ICustomMessageViewGroup parent, CustomMessageExt message, boolean isSelf) {
        this.context = context;
        mParentView = parent;
        mCustomMessage = message;
        this.isSelf = isSelf;
    }

    public void draw() {
        // The layout is inflated with no parent; the next line hands the root to the parent
        // message group, which places it.
        View root = LayoutInflater.from(context).inflate(R.layout.message_lesson_item, null, false);
        mParentView.addMessageContentView(root);
        tvItemName = (TextView) root.findViewById(R.id.tvItemName);
        // The item name sits inside an HTML font tag so the leading part shows in red, and
        // Html.fromHtml on the next line turns that markup into styled text instead of showing the
        // tags.
        String itemName = "<font color='red'>学程小节["+mCustomMessage.getItemName()+"]还未参与</font>，请进入学习";
        tvItemName.setText(Html.fromHtml(itemName));
        tvCustomTip = root.findViewById(R.id.tvCustomTip);
        // The tip row is visible only when the message carries a non-empty tip; otherwise it is
        // GONE and takes no space in the bubble.
        if(StringUtil.isNotEmpty(mCustomMessage.getCustomTip())) {
            Log.e("LessonItemMessageView", mCustomMessage.getCustomTip());
            tvCustomTip.setText(mCustomMessage.getCustomTip());
            tvCustomTip.setVisibility(View.VISIBLE);
        }
        else {
            tvCustomTip.setVisibility(View.GONE);
        }
        root.setClickable(true);
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both the lesson id and the item id must be nonzero, so a zero in either (for
                // example lesson id 12 with item id 0) makes the tap do nothing.
                if(mCustomMessage.getId() == 0 || mCustomMessage.getItemId() == 0) {
                    return;
                }
                // Only id and name are set on the new Lesson, which is passed together with the
                // item id to open that lesson's item list.
                Lesson lesson = new Lesson();
                lesson.setId(mCustomMessage.getId());
                lesson.setName(mCustomMessage.getName());
                ItemListActivity.actionStart(context, lesson, mCustomMessage.getItemId());
            }
        });
    }
}
