/*
 * Shows Scale items as list rows with title and class name, reusing row views through a holder
 * kept in each view's tag. Each row has a detail link that opens ScaleActivity for that scale. It
 * also has a show link, visible only when the scale has results, that opens
 * ScaleReportListActivity.
 */
package com.renletix.aixuebenstu.adapter.psychometric;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.BaseListAdapter;
import com.renletix.aixuebenstu.model.psychometric.Scale;
import com.renletix.aixuebenstu.ui.psychometric.ScaleActivity;
import com.renletix.aixuebenstu.ui.psychometric.ScaleReportListActivity;

import java.util.List;

public class ScaleListAdapter extends BaseListAdapter<Scale> {
    public ScaleListAdapter(Context context, List<Scale> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // A null convertView means there is no row to recycle. The new row keeps its holder as its
        // tag, so a reused row takes the else branch and skips inflation and view lookup.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.scale_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final Scale info = getItem(position);
        holder.tvTitle.setText(info.getScaleName());
        holder.tvClassName.setText(info.getClassName());

        // Both branches set visibility because a recycled row may still carry the previous item's
        // state. A count of 0 or less uses GONE, so the link also takes no space.
        if(info.getResultCount() > 0) {
            holder.tvShow.setVisibility(View.VISIBLE);
        } else {
            holder.tvShow.setVisibility(View.GONE);
        }

        // Listeners are replaced on every call, so a recycled row always acts on the item now at
        // this position. info is final so the anonymous listeners can capture it.
        holder.tvDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ScaleActivity.actionStart(mContext, info);
            }
        });

        holder.tvShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ScaleReportListActivity.actionStart(mContext, info);
            }
        });

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tvTitle)
        TextView tvTitle;
        @Bind(R.id.tvClassName)
        TextView tvClassName;
        @Bind(R.id.tvDetail)
        TextView tvDetail;
        @Bind(R.id.tvShow)
        TextView tvShow;

        /**
         * Fills the four annotated fields from the inflated row.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
