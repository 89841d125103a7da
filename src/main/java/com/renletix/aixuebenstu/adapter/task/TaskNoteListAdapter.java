/*
 * Shows a list of TaskNote entries as numbered rows of the task_note_list_item layout. getView
 * reuses recycled rows through the tagged ViewHolder and writes each note's index, content, task
 * name and creation time. It then re-attaches listeners that call back into the hosting
 * TaskNoteListActivity to open the task, edit the note or delete it. Deletion runs only after
 * confirmation in a WarmDialog.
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
import com.renletix.aixuebenstu.model.task.TaskNote;
import com.renletix.aixuebenstu.ui.task.TaskNoteListActivity;
import com.renletix.aixuebenstu.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class TaskNoteListAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * The constructor overwrites this with the caller's list by reference, so edits to that list
     * change what the rows show. A null list makes getCount throw.
     */
    private List<TaskNote> data = new ArrayList<>();

    public TaskNoteListAdapter(Context context, List<TaskNote> data) {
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
        // Returns null only for an empty list; a position past the end of a non-empty list throws.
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
            convertView = inflater.inflate(R.layout.task_note_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final TaskNote info = data.get(position);

        // The index is 1-based and comes from the position, so the first row shows 1. It follows
        // list order, not any field of the note.
        holder.tvIndex.setText(String.valueOf(position + 1));
        // Concatenating with "" turns the content into a String; a null content shows as the text
        // "null".
        holder.tvContent.setText("" + info.getContent());
        holder.tvTaskName.setText(info.getTaskName());
        holder.tvTime.setText(StringUtil.dateToString(info.getCreateTime(), "yyyy-MM-dd HH:mm"));

        // Each listener casts the context to TaskNoteListActivity, so any other context throws
        // ClassCastException when clicked.
        holder.tvTaskName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((TaskNoteListActivity) context).toTask();
            }
        });
        // position is final so the edit callback receives this row's position together with its
        // note.
        holder.tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((TaskNoteListActivity) context).edit(info, position);
            }
        });
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // delete is called only from the dialog's onSubmit callback, never directly from
                // the click.
                new WarmDialog(context, "确定要删除此笔记？", new WarmDialog.onSubmitListener() {
                    @Override
                    public void onSubmit() {
                        ((TaskNoteListActivity) context).delete(info);
                    }
                }).show();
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

        /**
         * Binding happens here, so each id above must exist in task_note_list_item or creating the
         * holder fails.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
