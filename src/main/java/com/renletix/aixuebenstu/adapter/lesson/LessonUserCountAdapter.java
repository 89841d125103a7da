/*
 * Lists learners with their photo, name and code, and with their participation status and progress
 * on a lesson. getView recycles rows through a ViewHolder stored in the view's tag. It sets the
 * photo, name and status views from the LessonUserFeedback at that position in every case.
 */
package com.renletix.aixuebenstu.adapter.lesson;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.BaseListAdapter;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.model.lesson.LessonUserFeedback;
import com.renletix.aixuebenstu.utils.ImageViewUtil;
import com.renletix.aixuebenstu.utils.StringUtil;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

import java.util.List;

public class LessonUserCountAdapter extends BaseListAdapter<LessonUserFeedback> {

    public LessonUserCountAdapter(Context context, List<LessonUserFeedback> originList) {
        super(context, originList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.lesson_user_count_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        LessonUserFeedback item = getItem(position);

        // A non-empty photo path is loaded relative to the resource root URL. Otherwise the
        // bundled default drawable is set, which also replaces any image left from a recycled row.
        if (!StringUtil.isEmpty(item.getUserPhoto())) {
            ImageViewUtil.loadImage(mContext, AppHttpClient.getResourceRootUrl() + item.getUserPhoto(), holder.imgPhoto);
        } else {
            holder.imgPhoto.setImageResource(R.drawable.admin_photo);
        }
        // The code follows the name in full-width parentheses, so user code A01 renders after the
        // name as （A01）.
        holder.tvName.setText(item.getUserName() + "（" + item.getUserCode() + "）");

        // Status 0 means the learner has not taken part: the count and detail views are hidden and
        // the label is red. Any other status shows progress as learned over total, for example
        // 3/10. It labels status 1 as learning and every other value as completed.
        if (item.getStatus() == 0) {
            holder.tvDetail.setVisibility(View.GONE);
            holder.tvCount.setVisibility(View.GONE);
            holder.tvStatus.setText("未参与");
            holder.tvStatus.setTextColor(mContext.getResources().getColor(R.color.red));
        } else {
            holder.tvDetail.setVisibility(View.VISIBLE);
            holder.tvCount.setVisibility(View.VISIBLE);
            holder.tvStatus.setText(item.getStatus() == 1 ? "学习中" : "已完成");
            holder.tvCount.setText(item.getLearnCount() + "/" + item.getTotalCount());
            holder.tvStatus.setTextColor(mContext.getResources().getColor(R.color.main_color_trans));
        }

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.imgPhoto)
        RadiusImageView imgPhoto;
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvStatus)
        TextView tvStatus;
        @Bind(R.id.tvCount)
        TextView tvCount;
        @Bind(R.id.tvDetail)
        TextView tvDetail;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
