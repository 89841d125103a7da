/*
 * Fills each row of a list of Task items from the analysis_task_item layout, reusing recycled rows
 * through a ViewHolder stored in the row's tag. getView writes the task name, an info line built
 * from the sizes of the course and resource lists, the subject, and the user name and photo. It
 * also writes the question and note counts, the watch time, and a finished or unfinished label.
 * The items, mInflater and mContext come from BaseListAdapter.
 */
package com.renletix.aixuebenstu.adapter.analysis;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.BaseListAdapter;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.model.task.Task;
import com.renletix.aixuebenstu.ui.widget.RoundImageView;
import com.renletix.aixuebenstu.utils.ImageViewUtil;
import com.renletix.aixuebenstu.utils.StringUtil;

import java.util.List;

public class AnalysisTaskAdapter extends BaseListAdapter<Task> {
    public AnalysisTaskAdapter(Context context, List<Task> dataSet) {
        super(context, dataSet);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AnalysisTaskAdapter.ViewHolder holder;
        // Only a new row is inflated and bound; a recycled row returns the holder that was placed
        // in its tag when it was first created.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.analysis_task_item, null);
            holder = new AnalysisTaskAdapter.ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (AnalysisTaskAdapter.ViewHolder) convertView.getTag();
        }
        Task task = getItem(position);
        holder.tvName.setText(task.getName());
        // The info line starts with a course count of 0, and a null or empty course list keeps
        // that 0. The resource count is appended in either case, as 0 when that list is null or
        // empty. For example, 3 courses and no resources gives 微课：3，资源：0.
        String s = "微课：0";
        if(task.getCourseList() != null && task.getCourseList().size() > 0){
            s = "微课：" + task.getCourseList().size();
        }
        if(task.getResourceList() != null && task.getResourceList().size() > 0){
            s += "，资源：" + task.getResourceList().size();
        }else{
            s += "，资源：0";
        }
        holder.tvInfo.setText(s);
        holder.tvSubject.setText(task.getSubjectName());
        holder.tvUserName.setText(task.getUserName());
        // The photo URL is the resource root plus the task's photo path. When the path is empty,
        // the default drawable is set instead, so a recycled row does not keep the previous user's
        // picture.
        if (!StringUtil.isEmpty(task.getUserPhoto())) {
            ImageViewUtil.loadImage(mContext, AppHttpClient.getResourceRootUrl() + task.getUserPhoto(), holder.ivPhoto);
        } else {
            holder.ivPhoto.setImageResource(R.drawable.admin_photo);
        }
        // The two count fields take the question and note counts as Strings, and tvScore is reused
        // here to show the task's watch time text.
        holder.tvCount1.setText("" + task.getQuestionCount());
        holder.tvCount2.setText("" + task.getNoteCount());
        holder.tvScore.setText(task.getWatchTimeStr());
        // The state label is written in both branches, either 已完成 or 未完成, so a recycled row always
        // shows the current task's state.
        if(task.isFinish()){
            holder.tvState.setText("已完成");
        }else {
            holder.tvState.setText("未完成");
        }
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvInfo)
        TextView tvInfo;
        @Bind(R.id.ivPhoto)
        RoundImageView ivPhoto;
        @Bind(R.id.tvUserName)
        TextView tvUserName;
        @Bind(R.id.tvSubject)
        TextView tvSubject;
        @Bind(R.id.tvCount1)
        TextView tvCount1;
        @Bind(R.id.tvCount2)
        TextView tvCount2;
        @Bind(R.id.llCount)
        LinearLayout llCount;
        @Bind(R.id.tvState)
        TextView tvState;
        @Bind(R.id.tvScore)
        TextView tvScore;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
