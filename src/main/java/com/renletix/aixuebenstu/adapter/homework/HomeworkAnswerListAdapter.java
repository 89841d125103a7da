/*
 * Lists homework answers as rows showing a one-based index, the answer content, its creation time
 * and a detail link. It builds on BaseListAdapter, using the inherited inflater, list and context,
 * and reuses rows through a ViewHolder kept in each view's tag. Tapping the detail link hands the
 * row's answer to the hosting HomeworkNeedRoListActivity, so the context passed in must be that
 * activity.
 */
package com.renletix.aixuebenstu.adapter.homework;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.BaseListAdapter;
import com.renletix.aixuebenstu.model.homework.HomeworkAnswer;
import com.renletix.aixuebenstu.ui.homework.HomeworkNeedRoListActivity;
import com.renletix.aixuebenstu.utils.StringUtil;

import java.util.List;

public class HomeworkAnswerListAdapter extends BaseListAdapter<HomeworkAnswer> {

    public HomeworkAnswerListAdapter(Context context, List<HomeworkAnswer> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.homework_answer_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Declared final so the click listener below can capture the answer for this position.
        final HomeworkAnswer info = mListData.get(position);

        // The task-name view is part of the shared row layout but is hidden for every row here.
        holder.tvTaskName.setVisibility(View.GONE);
        holder.tvContent.setText(info.getContent());
        // Positions start at zero, so the first row is numbered 1.
        holder.tvIndex.setText(String.valueOf(position + 1));
        holder.tvTime.setText(StringUtil.dateToString(info.getCreateTime(), "yyyy-MM-dd HH:mm"));
        // A fresh listener is set on each bind, replacing the one from the previous item when the
        // row is recycled.
        holder.tvDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((HomeworkNeedRoListActivity) mContext).toDetail(info);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tvIndex)
        TextView tvIndex;
        @Bind(R.id.tvContent)
        TextView tvContent;
        @Bind(R.id.tvTime)
        TextView tvTime;
        @Bind(R.id.tvDetail)
        TextView tvDetail;
        @Bind(R.id.tvTaskName)
        TextView tvTaskName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
