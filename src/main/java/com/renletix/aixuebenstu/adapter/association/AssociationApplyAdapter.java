/*
 * Shows membership requests as rows that join the creation time, class name and user name, with
 * one of three status views chosen from the request state. Tapping a row passes that request to
 * toApply on the hosting AssociationActivity. The adapter must therefore be built with that
 * activity as its context, or the cast in the click listener fails when the row is tapped.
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
import com.renletix.aixuebenstu.ui.association.AssociationActivity;

import java.util.List;

/**
 * 社团申请adapter
 */
public class AssociationApplyAdapter extends BaseListAdapter<AssociationApply> {

    public AssociationApplyAdapter(Context context, List<AssociationApply> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if(view == null) {
            view = mInflater.inflate(R.layout.association_apply_item, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }
        else {
            holder = (ViewHolder)view.getTag();
        }
        final AssociationApply info = getItem(position);
        // Parts are joined with single spaces; for example, creation time T, class C and user U
        // give "T C U".
        holder.tvApply.setText(info.getCreateTimeStr() + " " + info.getClassName() + " " + info.getUserName());
        // State 0 shows only btnAdd. State 1 shows only tvReview1, filled with the reviewer name
        // and review time. Any other value shows only tvReview2. Every branch sets all three
        // visibilities because a reused row still carries the last row's settings.
        if(info.getState() == 0) {
            holder.btnAdd.setVisibility(View.VISIBLE);
            holder.tvReview1.setVisibility(View.GONE);
            holder.tvReview2.setVisibility(View.GONE);
        }
        else if(info.getState() == 1) {
            holder.btnAdd.setVisibility(View.GONE);
            holder.tvReview1.setVisibility(View.VISIBLE);
            holder.tvReview2.setVisibility(View.GONE);
            holder.tvReview1.setText("同意(" + info.getReviewUserName() + " " + info.getReviewTimeStr() + ")");
        }
        else {
            holder.btnAdd.setVisibility(View.GONE);
            holder.tvReview1.setVisibility(View.GONE);
            holder.tvReview2.setVisibility(View.VISIBLE);
            holder.tvReview2.setText("拒绝(" + info.getReviewUserName() + " " + info.getReviewTimeStr() + ")");
        }
        // A fresh listener is set on each call, so the captured info is the request now shown at
        // this position, not the one the recycled row held before.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((AssociationActivity)mContext).toApply(info);
            }
        });
        return view;
    }

    static class ViewHolder {
        @Bind(R.id.tvApply)
        TextView tvApply;
        @Bind(R.id.tvReview1)
        TextView tvReview1;
        @Bind(R.id.tvReview2)
        TextView tvReview2;
        @Bind(R.id.btnAdd)
        TextView btnAdd;

        ViewHolder(View view){
            ButterKnife.bind(this, view);
        }
    }
}
