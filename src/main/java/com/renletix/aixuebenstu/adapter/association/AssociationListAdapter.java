/*
 * Renders clubs as rows with name, description, a founding date label and a teacher label. It also
 * shows one of two action views, chosen by whether the club is marked as applied. Both action
 * views call AssociationApplyActivity.actionStart with mContext and the row's club.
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
import com.renletix.aixuebenstu.model.association.Association;
import com.renletix.aixuebenstu.ui.association.AssociationApplyActivity;

import java.util.List;

/**
 * 社团列表adapter
 */
public class AssociationListAdapter extends BaseListAdapter<Association> {
    public AssociationListAdapter(Context context, List<Association> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if(view == null) {
            view = mInflater.inflate(R.layout.association_list_item, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }
        else {
            holder = (ViewHolder)view.getTag();
        }
        final Association info = getItem(position);
        holder.tvTitle.setText(info.getName());
        holder.tvDescribe.setText(info.getDescribe());
        // The labels are fixed text joined to the getter result, so a null value shows up after
        // the label as the word null, which is Java string concatenation.
        holder.tvDate.setText("成立时间：" + info.getReviewTimeStr());
        holder.tvTeacher.setText("助教老师：" + info.getTeacherName());

        // When isApply is true, tvDeleteApply shows and tvApply hides; false does the reverse.
        // Both branches set both views, so a recycled row never keeps the previous club's choice.
        if(info.isApply()) {
            holder.tvApply.setVisibility(View.GONE);
            holder.tvDeleteApply.setVisibility(View.VISIBLE);
        }
        else {
            holder.tvApply.setVisibility(View.VISIBLE);
            holder.tvDeleteApply.setVisibility(View.GONE);
        }

        // Listeners are replaced on each getView call so that they capture the current info rather
        // than the club the recycled row last displayed.
        holder.tvApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AssociationApplyActivity.actionStart(mContext, info);
            }
        });
        holder.tvDeleteApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AssociationApplyActivity.actionStart(mContext, info);
            }
        });
        return view;
    }

    static class ViewHolder {
        @Bind(R.id.tvTitle)
        TextView tvTitle;
        @Bind(R.id.tvTeacher)
        TextView tvTeacher;
        @Bind(R.id.tvDate)
        TextView tvDate;
        @Bind(R.id.tvDescribe)
        TextView tvDescribe;
        @Bind(R.id.tvApply)
        TextView tvApply;
        @Bind(R.id.tvDeleteApply)
        TextView tvDeleteApply;

        ViewHolder(View view){
            ButterKnife.bind(this, view);
        }
    }
}
