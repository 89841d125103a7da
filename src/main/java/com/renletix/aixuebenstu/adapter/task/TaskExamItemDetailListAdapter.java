/*
 * Lists the answers given to one exam item, one TaskExamMarkItem per row. The left text of a
 * SuperTextView shows the answer, and its color depends on whether the answer is the right one.
 * The right text shows the rate, and a TextView below lists the students who gave that answer.
 * Views are reused through a holder kept in each row's tag.
 */
package com.renletix.aixuebenstu.adapter.task;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.BaseListAdapter;
import com.renletix.aixuebenstu.model.task.TaskExamMarkItem;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import java.util.List;

public class TaskExamItemDetailListAdapter extends BaseListAdapter<TaskExamMarkItem> {
    public TaskExamItemDetailListAdapter(Context context, List<TaskExamMarkItem> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when no recycled view is offered. Otherwise its saved holder is
        // taken from the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.task_exam_item_detail_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        TaskExamMarkItem item = getItem(position);
        holder.stvAnswer.setLeftString(item.getResult());
        // Right answers are drawn in red and all others in the main color. Both branches set a
        // color so that a recycled row never keeps the color of the previous item.
        if (item.isRightResult()) {
            holder.stvAnswer.setLeftTextColor(mContext.getResources().getColor(R.color.red));
        } else {
            holder.stvAnswer.setLeftTextColor(mContext.getResources().getColor(R.color.main_color));
        }
        // The rate and the student names are shown exactly as the item supplies them, with no
        // formatting here.
        holder.stvAnswer.setRightString(item.getRate());
        holder.tvUser.setText(item.getStuNames());
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.stvAnswer)
        SuperTextView stvAnswer;
        @Bind(R.id.tvUser)
        TextView tvUser;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
