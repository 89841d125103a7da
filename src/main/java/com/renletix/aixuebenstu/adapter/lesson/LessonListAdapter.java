/*
 * Turns each Lesson into a study-history style row and wires its three buttons to the screens they
 * open. getView writes every field and visibility on each bind, because rows are recycled and a
 * row may carry state from another lesson. The click listeners are replaced on each bind and
 * capture the final Lesson of that position, so a tap always acts on the lesson the row currently
 * shows. Time text is assembled in a SpannableStringBuilder so that only an overdue end time is
 * coloured.
 */
package com.renletix.aixuebenstu.adapter.lesson;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.BaseListAdapter;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.model.lesson.Lesson;
import com.renletix.aixuebenstu.model.lesson.LessonItem;
import com.renletix.aixuebenstu.ui.lesson.DetailActivity;
import com.renletix.aixuebenstu.ui.lesson.LessonCertificationActivity;
import com.renletix.aixuebenstu.ui.lesson.LessonSubGroupActivity;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.ImageViewUtil;
import com.renletix.aixuebenstu.utils.StringUtil;

import java.util.Date;
import java.util.List;

/**
 * 学程列表: the same lesson row as the study history shows (teacher, name, times, progress and the
 * study, certificate and subgroup buttons), built straight from the Lesson.
 */
public class LessonListAdapter extends BaseListAdapter<Lesson> {

    public LessonListAdapter(Context context, List<Lesson> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.lesson_study_history_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final Lesson info = getItem(position);
        holder.teacher.setText(info.getUserName());
        holder.lessonName.setText(info.getName());
        holder.lessonDesc.setText(info.getDescribe());
        holder.tvItemCount.setText(info.getItemCount() + "个小节");
        // The bar runs from 0 to the item count and shows finished items; for example, 4 items
        // with 3 finished fill three quarters. The percentage beside it comes from getFinishRate,
        // not from this ratio.
        holder.progressBar.setMax(info.getItemCount());
        holder.progressBar.setProgress(info.getFinishItemCount());
        holder.tvFinishRate.setText("完成" + info.getFinishRate() + "%");
        holder.tvMode.setVisibility(info.isStageMode() ? View.VISIBLE : View.GONE);
        // Each time part is added only when its date is set. With both dates the text reads start
        // then end, separated by two spaces; with neither, the view is left empty.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (info.getStartTime() != null) {
            builder.append("开始时间：");
            builder.append(StringUtil.dateToString(info.getStartTime(), "yyyy-MM-dd HH:mm") + "  ");
        }
        if (info.getEndTime() != null) {
            // A deadline already passed is drawn in red.
            if (info.getEndTime().before(new Date())) {
                // The label and the date share one span from index 0 to the full length, so the
                // whole end-time segment is red, not only the date.
                SpannableString spannableString = new SpannableString("结束时间：" + StringUtil.dateToString(info.getEndTime(), "yyyy-MM-dd HH:mm"));
                spannableString.setSpan(new ForegroundColorSpan(Color.RED), 0, spannableString.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(spannableString);
            } else {
                builder.append("结束时间：");
                builder.append(StringUtil.dateToString(info.getEndTime(), "yyyy-MM-dd HH:mm"));
            }
        }
        holder.time.setText(builder);
        if (StringUtil.isNotEmpty(info.getUserPhoto())) {
            ImageViewUtil.loadImage(mContext, AppHttpClient.getResourceRootUrl() + info.getUserPhoto(), holder.cover);
        } else {
            holder.cover.setImageResource(R.drawable.admin_photo);
        }
        // Status 0 gives the start label, 1 gives the continue label, and every other value gives
        // the study-status label.
        if (info.getStatus() == 0) {
            holder.tvGo.setText("开始学习");
        } else if (info.getStatus() == 1) {
            holder.tvGo.setText("继续学习");
        } else {
            holder.tvGo.setText("学习情况");
        }
        // The certificate button shows only when status is 2 and the certificate count is above
        // zero; status 2 with a certificate count of 0 still hides it.
        holder.tvCertificate.setVisibility(info.getStatus() == 2 && info.getCertificate() > 0 ? View.VISIBLE : View.GONE);
        holder.tvSubGroupLeader.setVisibility(info.isSubGroupLeader() ? View.VISIBLE : View.GONE);
        holder.tvGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no items there is nothing to open, so a toast replaces navigation.
                // Otherwise the detail screen opens with the lesson and a new empty LessonItem.
                if (info.getItemCount() > 0) {
                    DetailActivity.actionStart(mContext, info, new LessonItem());
                } else {
                    CommonUtils.showToast("当前学程暂未添加小节");
                }
            }
        });
        holder.tvCertificate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LessonCertificationActivity.actionStart(mContext, info);
            }
        });
        holder.tvSubGroupLeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LessonSubGroupActivity.actionStart(mContext, info);
            }
        });
        return convertView;
    }

    /**
     * Caches the twelve views of a lesson row so each bind avoids repeated findViewById lookups.
     */
    static class ViewHolder {
        ImageView cover;
        TextView teacher;
        TextView lessonName;
        TextView lessonDesc;
        TextView time;
        TextView tvItemCount;
        ProgressBar progressBar;
        TextView tvFinishRate;
        TextView tvGo;
        TextView tvCertificate;
        TextView tvMode;
        TextView tvSubGroupLeader;

        ViewHolder(View view) {
            cover = (ImageView) view.findViewById(R.id.cover);
            teacher = (TextView) view.findViewById(R.id.teacher);
            lessonName = (TextView) view.findViewById(R.id.lessonName);
            lessonDesc = (TextView) view.findViewById(R.id.lessonDesc);
            time = (TextView) view.findViewById(R.id.time);
            tvItemCount = (TextView) view.findViewById(R.id.tvItemCount);
            progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
            tvFinishRate = (TextView) view.findViewById(R.id.tvFinishRate);
            tvGo = (TextView) view.findViewById(R.id.tvGo);
            tvCertificate = (TextView) view.findViewById(R.id.tvCertificate);
            tvMode = (TextView) view.findViewById(R.id.tvMode);
            tvSubGroupLeader = (TextView) view.findViewById(R.id.tvSubGroupLeader);
        }
    }
}
