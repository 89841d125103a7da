/*
 * Lists recitation tasks, each row showing the name, recitation and review counts, description and
 * teaching time, plus a button that opens the showcase list for that task. Rows are recycled
 * through a holder kept in the view tag. The list given to the constructor is used directly, so
 * changes the caller makes appear once notifyDataSetChanged is called.
 */
package com.renletix.aixuebenstu.adapter.taskrecite;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.model.taskrecite.TaskRecite;
import com.renletix.aixuebenstu.ui.taskrecite.TaskReciteShowListActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 背诵列表
 */
public class TaskReciteListAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<TaskRecite> data = new ArrayList<TaskRecite>();

    public TaskReciteListAdapter(Context context, List<TaskRecite> data) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.isEmpty() ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for any position when the list is empty, otherwise the task at that
        // position.
        return data.isEmpty() ? null : data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A new row is inflated and its holder stored as the tag only when there is no view to
        // recycle.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.task_recite_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final TaskRecite info = data.get(position);
        holder.tvTitle.setText(info.getName());
        // With 3 feedbacks and 1 review this reads "背诵次数：3   点评次数：1".
        holder.tvCount.setText("背诵次数："+info.getFeedbackCount()+"   点评次数："+info.getMarkCount());
        holder.tvDescribe.setText(info.getDescribe());
        holder.tvDate.setText("授课时间："+info.getExamTimeStr());
        // The listener is replaced on each bind so it captures the task now shown, not the one the
        // recycled row held before.
        holder.tvShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TaskReciteShowListActivity.actionStart(context, info);
            }
        });
        return convertView;
    }

    static class ViewHolder{
        @Bind(R.id.tvTitle) TextView tvTitle;
        @Bind(R.id.tvCount) TextView tvCount;
        @Bind(R.id.tvDate) TextView tvDate;
        @Bind(R.id.tvDescribe) TextView tvDescribe;
        @Bind(R.id.tvShow) TextView tvShow;
        ViewHolder(View view){
            ButterKnife.bind(this, view);
        }
    }
}
