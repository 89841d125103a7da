/*
 * Renders each TaskClockFeedbackCount as a row showing avatar, name, days clocked and rank.
 * getView reuses a recycled row and its tagged ViewHolder when one is passed in; otherwise it
 * inflates the layout and ButterKnife fills the holder. It then sets every view from the item at
 * that position. The data list, context and inflater are inherited from BaseListAdapter.
 */
package com.renletix.aixuebenstu.adapter.taskclock;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.BaseListAdapter;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.model.taskclock.TaskClockFeedbackCount;
import com.renletix.aixuebenstu.utils.ImageViewUtil;
import com.renletix.aixuebenstu.utils.StringUtil;

import java.util.List;

public class TaskClockFeedbackCountListAdapter extends BaseListAdapter<TaskClockFeedbackCount> {

    public TaskClockFeedbackCountListAdapter(Context context, List<TaskClockFeedbackCount> listData) {
        super(context, listData);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row stores its holder as the tag, and the else branch reads it back on reuse, so
        // these two steps must stay paired.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.task_clock_feedback_count_list_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        TaskClockFeedbackCount feedback = mListData.get(position);

        // An empty photo path falls back to the bundled default image. Otherwise the stored path
        // is appended to the resource root URL and loaded.
        if (StringUtil.isEmpty(feedback.getUserPhoto())) {
            viewHolder.imgPhoto.setImageResource(R.drawable.admin_photo);
        }
        else {
            ImageViewUtil.loadImage(mContext, AppHttpClient.getResourceRootUrl() + feedback.getUserPhoto(), viewHolder.imgPhoto);
        }

        viewHolder.tvName.setText(feedback.getUserName());
        // The rank is shown only after at least one clocked day. A count of 0 shows the
        // not-clocked text and hides the rank, which also hides any rank left visible by a
        // recycled row.
        if (feedback.getClockCount() > 0) {
            viewHolder.tvClockCount.setText("打卡" + feedback.getClockCount() + "天");
            viewHolder.tvRank.setText("排名：" + feedback.getRank());
            viewHolder.tvRank.setVisibility(View.VISIBLE);
        }
        else {
            viewHolder.tvClockCount.setText("未打卡");
            viewHolder.tvRank.setVisibility(View.GONE);
        }
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.imgPhoto)
        ImageView imgPhoto;
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvClockCount)
        TextView tvClockCount;
        @Bind(R.id.tvRank)
        TextView tvRank;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
