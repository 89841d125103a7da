/*
 * Builds a white vertical list of text actions inside a PopupWindow and hooks it to the right-side
 * click of a TitleBarLayout, where each tap toggles the popup below the bar, aligned to its end.
 * Every action dismisses the popup before it runs its own handler. For TYPE_CONTACT the list opens
 * the friend search and the group-chat screen with group type 1; any other type leaves the list
 * empty.
 */
package com.renletix.aixuebenstu.timchat.menu;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;

/**
 * The drop-down of a chat title bar: tapping the bar's right side shows it under the bar. Type 1
 * (the contact screens) offers adding a friend and starting a group chat. A screen that sets its
 * own right-side action afterwards replaces the drop-down.
 */
public class Menu {
    public static final int TYPE_CONTACT = 1;

    private Activity mActivity;
    private TitleBarLayout mTitleBar;
    private PopupWindow mPopupWindow;

    public Menu(Activity activity, TitleBarLayout titleBar, int type) {
        this.mActivity = activity;
        this.mTitleBar = titleBar;
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        if (type == TYPE_CONTACT) {
            addAction(content, "添加学友", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SearchFriendsActivity.actionStart(mActivity);
                }
            });
            addAction(content, "发起群聊", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StartGroupChatActivity.actionStart(mActivity, 1);
                }
            });
        }
        // The last argument makes the popup focusable, so it receives touches and the back key. A
        // background drawable is set so that, together with outside touchability, a tap outside
        // closes it.
        mPopupWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOutsideTouchable(true);
        mTitleBar.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts as a toggle: tapping the right side while the popup is shown closes it
                // instead of opening a second one.
                if (mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                } else {
                    mPopupWindow.showAsDropDown(mTitleBar, 0, 0, Gravity.END);
                }
            }
        });
    }

    private void addAction(LinearLayout content, String text, final View.OnClickListener action) {
        TextView item = new TextView(mActivity);
        // Gives 12dp of vertical padding and 24dp of horizontal padding, converted to pixels for
        // the screen's density.
        int pad = ScreenUtil.dp(mActivity, 12);
        item.setPadding(pad * 2, pad, pad * 2, pad);
        item.setText(text);
        item.setTextColor(Color.DKGRAY);
        item.setTextSize(15);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed before the action runs, so it is gone by the time the
                // next screen starts.
                mPopupWindow.dismiss();
                action.onClick(v);
            }
        });
        content.addView(item);
    }
}
