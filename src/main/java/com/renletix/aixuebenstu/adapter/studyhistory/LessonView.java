package com.renletix.aixuebenstu.adapter.studyhistory;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.model.lesson.Lesson;
import com.renletix.aixuebenstu.model.lesson.LessonItem;
import com.renletix.aixuebenstu.model.studyhistory.StudyHistory;
import com.renletix.aixuebenstu.ui.lesson.DetailActivity;
import com.renletix.aixuebenstu.ui.lesson.LessonCertificationActivity;
import com.renletix.aixuebenstu.ui.lesson.LessonSubGroupActivity;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.ImageViewUtil;
import com.renletix.aixuebenstu.utils.StringUtil;

import java.util.Date;

/**
 * Builds one study-history list row for a lesson, reusing the row passed in when there is one.
 */
public class LessonView {

    public View getView(LayoutInflater inflater, final Context context, StudyHistory studyHistory, View convertView,
                        ViewGroup parent) {
        ViewHolder holder;
        // A reused row already has its ViewHolder in its tag. Every widget below is set again so
        // no state carries over from the previous item.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.lesson_study_history_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Final so the click listeners capture this lesson; listeners are replaced on each call.
        final Lesson info = studyHistory.toLesson();
        holder.teacher.setText(info.getUserName());
        holder.lessonName.setText(info.getName());
        holder.lessonDesc.setText(info.getDescribe());
        holder.tvItemCount.setText(info.getItemCount() + "个小节");
        // The bar uses item counts while the label uses getFinishRate as given. For example, 3 of
        // 8 items fills three eighths of the bar.
        holder.progressBar.setMax(info.getItemCount());
        holder.progressBar.setProgress(info.getFinishItemCount());
        holder.tvFinishRate.setText("完成" + info.getFinishRate() + "%");
        if(info.isStageMode()){
            holder.tvMode.setVisibility(View.VISIBLE);
        }else{
            holder.tvMode.setVisibility(View.GONE);
        }
        // Start and end parts are each added only when present. With both null the time line is
        // empty.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (info.getStartTime() != null) {
            builder.append("开始时间：");
            builder.append(StringUtil.dateToString(info.getStartTime(), "yyyy-MM-dd HH:mm") + "  ");
        }
        if (info.getEndTime() != null) {
            // A deadline already passed is drawn in red, and the span covers the label as well as
            // the date.
            if (info.getEndTime().before(new Date())) {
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
        if (!StringUtil.isEmpty(info.getUserPhoto())) {
            ImageViewUtil.loadImage(context, AppHttpClient.getResourceRootUrl() + info.getUserPhoto(), holder.cover);
        } else {
            holder.cover.setImageResource(R.drawable.admin_photo);
        }
        // The button label follows status 0, status 1, and every other value.
        if (info.getStatus() == 0) {
            holder.tvGo.setText("开始学习");
        } else if (info.getStatus() == 1) {
            holder.tvGo.setText("继续学习");
        } else {
            holder.tvGo.setText("学习情况");
        }
        // The certificate entry needs status 2 and a positive certificate value.
        if (info.getStatus() == 2 && info.getCertificate() > 0) {
            holder.tvCertificate.setVisibility(View.VISIBLE);
        } else {
            holder.tvCertificate.setVisibility(View.GONE);
        }
        if(info.isSubGroupLeader()){
            holder.tvSubGroupLeader.setVisibility(View.VISIBLE);
        }else{
            holder.tvSubGroupLeader.setVisibility(View.GONE);
        }
        holder.tvGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no items the detail screen is not opened and a toast is shown instead. An
                // empty LessonItem is passed when it is opened.
                if(info.getItemCount() > 0) {
                    DetailActivity.actionStart(context, info, new LessonItem());
                }else{
                    CommonUtils.showToast("当前学程暂未添加小节");
                }
            }
        });
        holder.tvCertificate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LessonCertificationActivity.actionStart(context, info);
            }
        });
        holder.tvSubGroupLeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LessonSubGroupActivity.actionStart(context, info);
            }
        });
        return convertView;
    }

    /**
     * Holds the row's widgets. ButterKnife fills every field, so each id must exist in
     * lesson_study_history_list_item.
     */
    static class ViewHolder {
        @Bind(R.id.cover)
        ImageView cover;
        @Bind(R.id.teacher)
        TextView teacher;
        @Bind(R.id.lessonName)
        TextView lessonName;
        @Bind(R.id.lessonDesc)
        TextView lessonDesc;
        @Bind(R.id.time)
        TextView time;
        @Bind(R.id.tvItemCount)
        TextView tvItemCount;
        @Bind(R.id.progress_bar)
        ProgressBar progressBar;
        @Bind(R.id.tvFinishRate)
        TextView tvFinishRate;
        @Bind(R.id.tvGo)
        TextView tvGo;
        @Bind(R.id.tvCertificate)
        TextView tvCertificate;
        @Bind(R.id.tvMode)
        TextView tvMode;
        @Bind(R.id.tvSubGroupLeader)
        TextView tvSubGroupLeader;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
