/*
 * Lists the feedback entries posted for one TaskClock, showing the poster, posting time, an
 * optional submitted quantity, optional text and attachments. The TaskClock given to the
 * constructor controls the layout of every row. Its user id decides whether the edit link shows,
 * and its needs-submit-data flag decides whether the quantity line shows. getView recycles rows
 * through a tagged ViewHolder and rebinds every view from the current feedback, so each branch
 * sets visibility in both directions.
 */
package com.renletix.aixuebenstu.adapter.taskclock;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.AttachFlowAdapter;
import com.renletix.aixuebenstu.adapter.BaseListAdapter;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.model.taskclock.TaskClock;
import com.renletix.aixuebenstu.model.taskclock.TaskClockFeedback;
import com.renletix.aixuebenstu.ui.taskclock.TaskClockActivity;
import com.renletix.aixuebenstu.utils.ImageViewUtil;
import com.renletix.aixuebenstu.utils.PreferenceUtil;
import com.renletix.aixuebenstu.utils.StringUtil;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class TaskClockFeedbackListAdapter extends BaseListAdapter<TaskClockFeedback> {
    /**
     * Shared by all rows and never replaced after construction.
     */
    private TaskClock taskClock;

    public TaskClockFeedbackListAdapter(Context context, TaskClock taskClock, List<TaskClockFeedback> listData) {
        super(context, listData);
        this.taskClock = taskClock;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.task_clock_feedback_list_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final TaskClockFeedback feedback = mListData.get(position);
        if (StringUtil.isEmpty(feedback.getUserPhoto())) {
            viewHolder.imgPhoto.setImageResource(R.drawable.admin_photo);
        }
        else {
            ImageViewUtil.loadImage(mContext, AppHttpClient.getResourceRootUrl() + feedback.getUserPhoto(), viewHolder.imgPhoto);
        }
        viewHolder.tvName.setText(feedback.getUserName());

        viewHolder.tvTime.setText("发布于:" + feedback.getModifyTimeStr());
        // Edit appears only when the task clock's user id equals the id returned by
        // PreferenceUtil.getUserId.
        if (taskClock.getUserId() == PreferenceUtil.getUserId()) {
            viewHolder.tvEdit.setVisibility(View.VISIBLE);
        }
        else {
            viewHolder.tvEdit.setVisibility(View.GONE);
        }

        // When submitted data is required, the feedback's count is shown beside the task's unit
        // name. Otherwise the whole unit container is hidden.
        if (taskClock.isNeedSubmitData()) {
            viewHolder.tvCountData.setText(feedback.getCountData());
            viewHolder.tvUnitName.setText(taskClock.getUnitName());
            viewHolder.llUnit.setVisibility(View.VISIBLE);
        }
        else {
            viewHolder.llUnit.setVisibility(View.GONE);
        }

        if (StringUtil.isNotEmpty(feedback.getContent())) {
            viewHolder.tvContent.setText(feedback.getContent());
            viewHolder.tvContent.setVisibility(View.VISIBLE);
        }
        else {
            viewHolder.tvContent.setVisibility(View.GONE);
        }

        // A fresh AttachFlowAdapter is built on each bind, so the flow shows only this feedback's
        // files and not those of the row's previous occupant.
        AttachFlowAdapter attachFlowAdapter = new AttachFlowAdapter(mContext, feedback.getFeedbackFileInfoList(), false);
        viewHolder.tagFlow.setAdapter(attachFlowAdapter);
        // The listener is replaced on each bind so that a recycled row edits the feedback it now
        // shows, captured through the final local. The click casts the context to
        // TaskClockActivity, so the adapter must be built with that activity or the click throws
        // ClassCastException.
        viewHolder.tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((TaskClockActivity) mContext).toEdit(feedback);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.imgPhoto)
        ImageView imgPhoto;
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvEdit)
        TextView tvEdit;
        @Bind(R.id.tvClockCount)
        TextView tvClockCount;
        @Bind(R.id.tvTime)
        TextView tvTime;
        @Bind(R.id.llUnit)
        LinearLayout llUnit;
        @Bind(R.id.tvCountData)
        TextView tvCountData;
        @Bind(R.id.tvUnitName)
        TextView tvUnitName;
        @Bind(R.id.tvContent)
        TextView tvContent;
        @Bind(R.id.tagFlow)
        TagFlowLayout tagFlow;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
