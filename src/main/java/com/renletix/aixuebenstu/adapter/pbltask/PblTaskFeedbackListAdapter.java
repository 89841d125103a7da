/*
 * Shows a list of task feedback entries, one row per entry, and passes the edit and delete actions
 * back to the screen that hosts the list. The constructor keeps the caller's list itself rather
 * than a copy, so later changes to it appear once the list view is refreshed. getView reuses rows
 * through a ViewHolder stored in the row's tag. It fills in the text, the photo and the button
 * visibility from the entry, then sends edit and delete clicks to the context, cast to
 * PblTaskFeedbackListActivity.
 */
package com.renletix.aixuebenstu.adapter.pbltask;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.dialog.WarmDialog;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.model.pbltask.PblTaskFeedback;
import com.renletix.aixuebenstu.ui.pbltask.PblTaskFeedbackListActivity;
import com.renletix.aixuebenstu.ui.widget.RoundImageView;
import com.renletix.aixuebenstu.utils.ImageViewUtil;
import com.renletix.aixuebenstu.utils.PreferenceUtil;
import com.renletix.aixuebenstu.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class PblTaskFeedbackListAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * The constructor always replaces this empty list, so a null argument would make getCount
     * throw.
     */
    private List<PblTaskFeedback> data = new ArrayList<>();

    public PblTaskFeedbackListAdapter(Context context, List<PblTaskFeedback> data) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.data = data;
    }

    public int getCount() {
        // For an empty list both branches give 0, so this is the list's size.
        return data.isEmpty() ? 0 : data.size();
    }

    public Object getItem(int position) {
        // An empty list yields null rather than throwing, but an out-of-range position on a
        // non-empty list still throws.
        return data.isEmpty() ? null : data.get(position);
    }

    public long getItemId(int position) {
        // The position serves as the id, so an entry's id changes when rows are inserted or
        // removed before it.
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated only when there is no recycled view. The tag then carries the
        // holder, so a reused row skips the view lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.pbl_task_feedback_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final PblTaskFeedback info = data.get(position);
        holder.tvContent.setText("成果：" + info.getContent());
        // The index shown is 1-based, so position 0 displays "1".
        holder.tvIndex.setText(String.valueOf(position + 1));
        holder.tvTime.setText(StringUtil.dateToString(info.getCreateTime(), "yyyy-MM-dd HH:mm"));
        holder.tvUserName.setText(info.getUserName());
        // With an empty photo path the avatar is hidden. Otherwise the full address is the
        // resource root followed by the stored path.
        if (StringUtil.isNotEmpty(info.getUserPhoto())) {
            holder.ivPhoto.setVisibility(View.VISIBLE);
            ImageViewUtil.loadImage(context, AppHttpClient.getResourceRootUrl() + info.getUserPhoto(), holder.ivPhoto);
        } else {
            holder.ivPhoto.setVisibility(View.GONE);
        }
        // A marked entry shows only the detail button, whoever is viewing it. Each branch sets all
        // three buttons, so a reused row keeps no stale visibility.
        if(info.isMark()){
            holder.tvEdit.setVisibility(View.GONE);
            holder.tvDetail.setVisibility(View.VISIBLE);
            holder.tvDelete.setVisibility(View.GONE);
        }else{
            holder.tvDetail.setVisibility(View.GONE);
            // Only the author of an unmarked feedback may edit or delete it
            if(info.getUserId() != PreferenceUtil.getUserId()){
                holder.tvEdit.setVisibility(View.GONE);
                holder.tvDelete.setVisibility(View.GONE);
            }else{
                holder.tvEdit.setVisibility(View.VISIBLE);
                holder.tvDelete.setVisibility(View.VISIBLE);
            }
        }
        // The listeners are set again on every bind, replacing those from the entry the row showed
        // before. That way a click always acts on the current position and entry. Delete first
        // asks for confirmation and calls the activity's delete only when the dialog is submitted.
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new WarmDialog(context, "确定要删除成果？", new WarmDialog.onSubmitListener() {
                    @Override
                    public void onSubmit() {
                        ((PblTaskFeedbackListActivity) context).delete(position);
                    }
                }).show();
            }
        });
        // Edit hands over both the entry and its position, so the activity can replace the row in
        // place.
        holder.tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((PblTaskFeedbackListActivity) context).edit(info, position);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tvIndex)
        TextView tvIndex;
        @Bind(R.id.tvContent)
        TextView tvContent;
        @Bind(R.id.ivPhoto)
        RoundImageView ivPhoto;
        @Bind(R.id.tvUserName)
        TextView tvUserName;
        @Bind(R.id.tvTime)
        TextView tvTime;
        @Bind(R.id.tvEdit)
        TextView tvEdit;
        @Bind(R.id.tvDelete)
        TextView tvDelete;
        @Bind(R.id.tvDetail)
        TextView tvDetail;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
