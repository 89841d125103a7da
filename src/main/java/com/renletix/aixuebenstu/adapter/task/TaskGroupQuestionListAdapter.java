/*
 * Lists the questions of a task group with a 1-based index, the content, the asker, the creation
 * time and the comment count. Edit and delete are shown only on the current user's own questions,
 * and edit is hidden once the question has been answered. Every action is delegated to
 * TaskGroupQuestionListActivity by casting the context, so the adapter must be created with that
 * activity. Delete runs only after the user confirms in a WarmDialog.
 */
package com.renletix.aixuebenstu.adapter.task;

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
import com.renletix.aixuebenstu.model.task.TaskQuestion;
import com.renletix.aixuebenstu.ui.task.TaskGroupQuestionListActivity;
import com.renletix.aixuebenstu.utils.PreferenceUtil;
import com.renletix.aixuebenstu.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class TaskGroupQuestionListAdapter extends BaseAdapter {
    /**
     * The constructor replaces this empty list with the caller's list, so the caller's list must
     * not be null.
     */
    private List<TaskQuestion> data = new ArrayList<TaskQuestion>();
    private LayoutInflater inflater;
    private Context context;

    public TaskGroupQuestionListAdapter(Context context, List<TaskQuestion> data) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.isEmpty() ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for an empty list. Otherwise the position must lie within the list.
        return data.isEmpty() ? null : data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.task_group_question_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Reads the list directly, so this position must be valid for the current data.
        final TaskQuestion info = data.get(position);
        holder.tvContent.setText("问题：" + info.getAskContent());
        // The index shown is the position plus one, so the first row shows "1".
        holder.tvIndex.setText(String.valueOf(position + 1));
        holder.tvUserName.setText(info.getUserName());
        // The creation time is shown in a minute-precision pattern such as "2000-01-31 08:05".
        holder.tvTime.setText(StringUtil.dateToString(info.getCreateTime(), "yyyy-MM-dd HH:mm"));
        holder.tvCommentCount.setText("(" + info.getCommentCount() + "条)");
        holder.tvCommentCount.setVisibility(View.VISIBLE);
        // Only the asker sees delete, and sees edit only while the question is unanswered. Every
        // branch sets both visibilities because recycled rows would otherwise keep buttons from
        // another question.
        if (PreferenceUtil.getUserId() == info.getAskUserId()) {
            if (info.isAnswered()) {
                holder.tvEdit.setVisibility(View.GONE);
            } else {
                holder.tvEdit.setVisibility(View.VISIBLE);
            }
            holder.tvDelete.setVisibility(View.VISIBLE);
        } else {
            holder.tvEdit.setVisibility(View.GONE);
            holder.tvDelete.setVisibility(View.GONE);
        }

        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete request is sent to the activity only when the user submits the
                // confirmation dialog. It uses the position captured at bind time.
                WarmDialog dialog = new WarmDialog(context, "确定要删除此问题？", new WarmDialog.onSubmitListener() {
                    @Override
                    public void onSubmit() {
                        ((TaskGroupQuestionListActivity) context).delete(position);
                    }
                });
                dialog.show();
            }
        });

        // The edit action passes both the question and its row position to the activity.
        holder.tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((TaskGroupQuestionListActivity) context).edit(info, position);
            }
        });

        // Commenting is offered on every question, whoever asked it.
        holder.tvComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((TaskGroupQuestionListActivity) context).comment(info);
            }
        });
        return convertView;
    }

    /**
     * Fields are package-private so that the ButterKnife binder can assign them.
     */
    static class ViewHolder {
        @Bind(R.id.tvIndex)
        TextView tvIndex;
        @Bind(R.id.tvContent)
        TextView tvContent;
        @Bind(R.id.tvUserName)
        TextView tvUserName;
        @Bind(R.id.tvTime)
        TextView tvTime;
        @Bind(R.id.tvEdit)
        TextView tvEdit;
        @Bind(R.id.tvDelete)
        TextView tvDelete;
        @Bind(R.id.tvComment)
        TextView tvComment;
        @Bind(R.id.tvCommentCount)
        TextView tvCommentCount;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
