/*
 * Renders one row per LessonUserFeedback: an avatar, the name with its code, a completion time or
 * a not-finished marker, a detail link and, in one case, a score. getView reuses rows through a
 * ViewHolder stored as each row's tag. The single LessonItem given at construction decides,
 * together with each feedback's status, whether the detail and score views show. Tapping the
 * detail view hands that row's feedback to LessonUserFeedbackActivity.toDetail, so mContext must
 * be that activity or the cast fails on tap.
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
import com.renletix.aixuebenstu.model.lesson.LessonItem;
import com.renletix.aixuebenstu.model.lesson.LessonUserFeedback;
import com.renletix.aixuebenstu.ui.lesson.detail.LessonUserFeedbackActivity;
import com.renletix.aixuebenstu.utils.ImageViewUtil;
import com.renletix.aixuebenstu.utils.StringUtil;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

import java.util.List;

public class LessonUserFeedbackAdapter extends BaseListAdapter<LessonUserFeedback> {
    /**
     * Shared by every row, and getView reads its item type on each call, so it must not be null.
     */
    private LessonItem lessonItem;

    public LessonUserFeedbackAdapter(Context context, List<LessonUserFeedback> data, LessonItem lessonItem) {
        super(context, data);
        this.lessonItem = lessonItem;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A null convertView means there is no row to recycle, so a new row is inflated and its
        // holder is stored as the tag. Otherwise the holder is taken back from the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.lesson_user_feedback_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final LessonUserFeedback info = getItem(position);
        // A non-empty photo path is appended to the resource root, so root R and path p load R +
        // p. An empty path falls back to the admin_photo drawable.
        if (!StringUtil.isEmpty(info.getUserPhoto())) {
            String photoUrl = AppHttpClient.getResourceRootUrl() + info.getUserPhoto();
            ImageViewUtil.loadImage(mContext, photoUrl, holder.imgPhoto);
        } else {
            holder.imgPhoto.setImageResource(R.drawable.admin_photo);
        }
        holder.tvName.setText(info.getUserName() + "（" + info.getUserCode() + "）");
        // Status 0 hides the time and shows the not-finished label, and any other status does the
        // reverse. Both branches set both views because a recycled row may hold the other state.
        if (info.getStatus() == 0) {
            holder.tvTime.setVisibility(View.GONE);
            holder.tvNotFinish.setVisibility(View.VISIBLE);
        } else {
            holder.tvTime.setText(info.getTimeStr());
            holder.tvTime.setVisibility(View.VISIBLE);
            holder.tvNotFinish.setVisibility(View.GONE);
        }
        // Detail is hidden for item types 0 to 3 and for any status of 1 or below. For example,
        // type 4 with status 2 shows it, while type 4 with status 1 or type 2 with status 3 hides
        // it.
        if (lessonItem.getItemType() == 0 || lessonItem.getItemType() == 1 || lessonItem.getItemType() == 2 || lessonItem.getItemType() == 3 || info.getStatus() <= 1) {
            holder.tvDetail.setVisibility(View.GONE);
        } else {
            holder.tvDetail.setVisibility(View.VISIBLE);
        }
        // Every branch sets the same label and only the colour differs. It is red when status is 2
        // and the item type is 4, 10 or 9, and light blue in every other case, e.g. type 4 with
        // status 3.
        if ((lessonItem.getItemType() == 4 || lessonItem.getItemType() == 10) && info.getStatus() == 2) {
            holder.tvDetail.setText("详细");
            holder.tvDetail.setTextColor(mContext.getResources().getColor(R.color.red));
        } else if (lessonItem.getItemType() == 9 && info.getStatus() == 2) {
            holder.tvDetail.setText("详细");
            holder.tvDetail.setTextColor(mContext.getResources().getColor(R.color.red));
        } else {
            holder.tvDetail.setText("详细");
            holder.tvDetail.setTextColor(mContext.getResources().getColor(R.color.blue_light));
        }
        // The score, with its suffix appended, shows only for item type 4 at status 3, and is
        // hidden otherwise.
        if (lessonItem.getItemType() == 4 && info.getStatus() == 3) {
            holder.tvScore.setText(info.getScoreStr() + "分");
            holder.tvScore.setVisibility(View.VISIBLE);
        } else {
            holder.tvScore.setVisibility(View.GONE);
        }
        // A fresh listener is set on every bind, capturing this position's feedback, so a recycled
        // row never opens the feedback it showed before.
        holder.tvDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((LessonUserFeedbackActivity)mContext).toDetail(info);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tvTime)
        TextView tvTime;
        @Bind(R.id.tvDetail)
        TextView tvDetail;
        @Bind(R.id.imgPhoto)
        RadiusImageView imgPhoto;
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvNotFinish)
        TextView tvNotFinish;
        @Bind(R.id.tvScore)
        TextView tvScore;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
