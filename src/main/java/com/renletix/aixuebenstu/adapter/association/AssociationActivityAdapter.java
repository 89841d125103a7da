/*
 * Turns a list of club activities into rows that show each activity's title and time string. Each
 * row view is inflated once from association_activity_item and given a ViewHolder as its tag. The
 * list then reuses that row for later positions, so the view lookups run only when the row is
 * created.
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
import com.renletix.aixuebenstu.model.association.AssociationActivi;

import java.util.List;

/**
 * 社团活动adapter
 */
public class AssociationActivityAdapter extends BaseListAdapter<AssociationActivi> {
    public AssociationActivityAdapter(Context context, List<AssociationActivi> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        // A null view means the list has no recycled row to offer, so a new one is inflated and
        // its holder is stored in the tag that the else branch reads back.
        if(view == null) {
            view = mInflater.inflate(R.layout.association_activity_item, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }
        else {
            holder = (ViewHolder)view.getTag();
        }
        AssociationActivi info = getItem(position);
        holder.tvTitle.setText(info.getTitle());
        holder.tvTime.setText(info.getActivityTimeStr());
        return view;
    }

    static class ViewHolder {
        @Bind(R.id.tvTitle)
        TextView tvTitle;
        @Bind(R.id.tvTime)
        TextView tvTime;

        ViewHolder(View view){
            ButterKnife.bind(this, view);
        }
    }
}
