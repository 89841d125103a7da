/*
 * Builds a vertical list of group rows inside the inflated widget_group_view and reports row taps
 * through IGroupClickListener. The listener constructor stores the callback and calls init, which
 * inflates the container and caches llGroupList. initGroup then clears that container and inflates
 * one row per Group, highlighting the row whose group code equals the given group's. The XML
 * constructors call neither, so init must run before initGroup when the view comes from a layout.
 */
package com.renletix.aixuebenstu.ui.widget.newv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.model.group.Group;

import java.util.List;

public class GroupView extends LinearLayout {

    /**
     * Receives the Group of a tapped row; only the context-and-listener constructor sets it.
     */
    IGroupClickListener listener;


    protected LinearLayout llGroupList;

    private View root;

    public GroupView(Context context, IGroupClickListener listener) {
        super(context);
        this.listener = listener;
        init();
    }

    public GroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GroupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void init() {
        root = inflate(getContext(), R.layout.widget_group_view, this);
        llGroupList = findViewById(R.id.llGroupList);
    }

    public void initGroup(List<Group> groupList,Group group) {
        // Clearing first makes each call a full rebuild, so calling again with another current
        // group moves the highlight instead of appending rows.
        llGroupList.removeAllViews();
        for (int i = 0; i < groupList.size(); i++) {
            Group item = groupList.get(i);
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.widget_group_item_view, null, false);
            RelativeLayout llGroup = itemView.findViewById(R.id.llGroup);
            TextView tvName = itemView.findViewById(R.id.tvName);
            TextView tvCode = itemView.findViewById(R.id.tvCode);
            TextView tvCount = itemView.findViewById(R.id.tvCount);
            View viewLine = itemView.findViewById(R.id.view_line);
            // Rows are matched by group code string, so a null current group leaves every row
            // unhighlighted, and several entries sharing one code would all be highlighted. Each
            // item's code must be non-null because equals is called on it.
            if (group!= null && item.getGroupCode().equals(group.getGroupCode())) {
                tvName.setTextColor(getContext().getResources().getColor(R.color.newv_group_color));
                tvCode.setTextColor(getContext().getResources().getColor(R.color.newv_group_color));
                viewLine.setBackgroundResource(R.color.newv_group_color);
            } else {
                tvName.setTextColor(getContext().getResources().getColor(R.color.color_222));
                tvCode.setTextColor(getContext().getResources().getColor(R.color.color_b3));
                viewLine.setBackgroundResource(R.color.line);
            }
            tvName.setText(item.getGroupName());
            // Shows the user name followed by the code in parentheses; a user name A with code 123
            // gives A(123).
            tvCode.setText(item.getUserName() + "(" + item.getGroupCode() + ")");
            // A zero or negative count hides the badge; rows are freshly inflated on each rebuild,
            // so a hidden badge never carries over to the next call.
            if (item.getUnFinishCount() > 0) {
                tvCount.setText(item.getUnFinishCount() + "");
            } else {
                tvCount.setVisibility(GONE);
            }
            llGroup.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClick(item);
                }
            });
            llGroupList.addView(itemView);
        }
    }

    public interface IGroupClickListener {
        void onClick(Group item);
    }

}
