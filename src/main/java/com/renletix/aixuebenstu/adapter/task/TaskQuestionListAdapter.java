/*
 * Feeds a ListView with one row per task question, showing a 1-based index, the labelled question
 * text, its time, a comment count, and edit, detail, delete and comment links. getView recycles
 * rows through ViewHolder and resets each view that varies on every call. isAnswered decides
 * whether the edit or the detail link appears, and the category decides whether the comment link
 * appears. Each link click casts the adapter's Context to TaskQuestionListActivity and calls its
 * delete, edit or comment method, so the adapter must be built with that activity.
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
import com.renletix.aixuebenstu.ui.task.TaskQuestionListActivity;
import com.renletix.aixuebenstu.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class TaskQuestionListAdapter extends BaseAdapter {
    /**
     * The constructor replaces this with the caller's list, which is held by reference, so changes
     * the caller makes to it appear on the next redraw.
     */
    private List<TaskQuestion> data = new ArrayList<TaskQuestion>();
    private LayoutInflater inflater;
    private Context context;

    public TaskQuestionListAdapter(Context context, List<TaskQuestion> data) {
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
        // Returns null only for an empty list; getView below reads data directly instead of
        // calling this.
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
            convertView = inflater.inflate(R.layout.task_question_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final TaskQuestion info = data.get(position);
        holder.tvContent.setText("问题：" + info.getAskContent());
        holder.tvIndex.setText(String.valueOf(position + 1));
        holder.tvTime.setText(StringUtil.dateToString(info.getCreateTime(),
                "yyyy-MM-dd HH:mm"));
        if (info.getCommentCount() > 0) {
            // A count of 3 shows "(3条)"; a count of zero hides the label so a recycled row never
            // keeps an old count.
            holder.tvCommentCount.setText("(" + info.getCommentCount() + "条)");
            holder.tvCommentCount.setVisibility(View.VISIBLE);
        } else {
            holder.tvCommentCount.setVisibility(View.GONE);
        }
        // Only category 0 offers the comment link; any other category hides it.
        if (info.getCategory() == 0) {
            holder.tvComment.setVisibility(View.VISIBLE);
        } else {
            holder.tvComment.setVisibility(View.GONE);
        }
        // Answered questions can only be viewed, not edited
        if (info.isAnswered()) {
            holder.tvEdit.setVisibility(View.GONE);
            holder.tvDetail.setVisibility(View.VISIBLE);
        } else {
            holder.tvDetail.setVisibility(View.GONE);
            holder.tvEdit.setVisibility(View.VISIBLE);
        }
        // Delete is confirmed in a WarmDialog before the activity removes the row; position is the
        // one captured when this row was last bound.
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                new WarmDialog(context, "确定要删除此问题？",
                        new WarmDialog.onSubmitListener() {

                            @Override
                            public void onSubmit() {
                                ((TaskQuestionListActivity) context).delete(position);
                            }
                        }).show();
            }
        });
        // Edit passes both the question and its position, while the comment link below passes the
        // question alone.
        holder.tvEdit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ((TaskQuestionListActivity) context).edit(info, position);
            }
        });
        holder.tvComment.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ((TaskQuestionListActivity) context).comment(info);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tvIndex)
        TextView tvIndex;
        @Bind(R.id.tvContent)
        TextView tvContent;
        @Bind(R.id.tvTaskName)
        TextView tvTaskName;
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
        @Bind(R.id.tvDetail)
        TextView tvDetail;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
