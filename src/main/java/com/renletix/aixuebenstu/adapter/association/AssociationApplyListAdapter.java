/*
 * Lists membership requests showing the applicant with their class in parentheses, the request
 * time, and either a review result line or an audit label. Unlike AssociationApplyAdapter, it sets
 * no click handling on its rows. The result prefixes and their colours come from string and colour
 * resources read through mContext.
 */
package com.renletix.aixuebenstu.adapter.association;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.BaseListAdapter;
import com.renletix.aixuebenstu.model.association.AssociationApply;

import java.util.List;

/**
 * 社团申请adapter
 */
public class AssociationApplyListAdapter extends BaseListAdapter<AssociationApply> {

    public AssociationApplyListAdapter(Context context, List<AssociationApply> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if(view == null) {
            view = mInflater.inflate(R.layout.association_apply_list_item, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }
        else {
            holder = (ViewHolder)view.getTag();
        }
        AssociationApply info = getItem(position);
        // For example, userName A and className 3 give the text A(3).
        holder.tvApplyUserName.setText(info.getUserName() + "(" + info.getClassName() + ")");
        holder.tvApplyTime.setText(info.getCreateTimeStr());
        // Positive states show tvState and hide tvAudit; state 0 or below shows only tvAudit.
        // State 1 writes the association_agree string in main_color and state 2 the
        // association_disagree string in holo_red_light, each followed by the reviewer and review
        // time in parentheses.
        if(info.getState() > 0) {
            holder.tvAudit.setVisibility(View.GONE);
            holder.tvState.setVisibility(View.VISIBLE);
            if(info.getState() == 1) {
                holder.tvState.setText(mContext.getString(R.string.association_agree) + "(" + info.getReviewUserName() + " " + info.getReviewTimeStr() + ")");
                holder.tvState.setTextColor(mContext.getResources().getColor(R.color.main_color));
            }
            else if(info.getState() == 2) {
                holder.tvState.setText(mContext.getString(R.string.association_disagree) + "(" + info.getReviewUserName() + " " + info.getReviewTimeStr() + ")");
                holder.tvState.setTextColor(mContext.getResources().getColor(R.color.holo_red_light));
            }
        }
        else {
            holder.tvState.setVisibility(View.GONE);
            holder.tvAudit.setVisibility(View.VISIBLE);
        }
        return view;
    }

    static class ViewHolder {
        @Bind(R.id.tvApplyUserName)
        TextView tvApplyUserName;
        @Bind(R.id.tvApplyTime)
        TextView tvApplyTime;
        @Bind(R.id.tvState)
        TextView tvState;
        @Bind(R.id.tvAudit)
        TextView tvAudit;

        ViewHolder(View view){
            ButterKnife.bind(this, view);
        }
    }
}
