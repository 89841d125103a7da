/*
 * Shows per-question summary rows for a test: the question number, the correct answer for type-1
 * questions, the error rate, and a detail link that opens LessonTestItemSummaryActivity for that
 * question. Rows are recycled through a ViewHolder kept in the view's tag. Each bind rewrites the
 * text and the click listener from the item at that position.
 */
package com.renletix.aixuebenstu.adapter.lesson;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.BaseListAdapter;
import com.renletix.aixuebenstu.model.task.TaskExamSummaryItem;
import com.renletix.aixuebenstu.ui.lesson.detail.LessonTestItemSummaryActivity;

import java.util.List;

public class LessonTestSummaryItemListAdapter extends BaseListAdapter<TaskExamSummaryItem> {

    public LessonTestSummaryItemListAdapter(Context context, List<TaskExamSummaryItem> originList) {
        super(context, originList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.exam_summary_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final TaskExamSummaryItem info = getItem(position);

        // Only type 1 shows its correct answer inline. For example, number 3 with right result "B"
        // reads "3. 正确答案 B", while other types show just "3.".
        if (info.getType() == 1) {
            holder.tvRight.setText(info.getNumber() + ". 正确答案 " + info.getRightResult());
        } else {
            holder.tvRight.setText(info.getNumber() + ".");
        }

        holder.tvErrorRate.setText("错误率：" + info.getErrorRate());
        // Set on every bind, so a recycled row opens the summary of the item it now shows,
        // captured as the final info.
        holder.tvDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LessonTestItemSummaryActivity.actionStart(mContext, info);
            }
        });

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tvRight)
        TextView tvRight;
        @Bind(R.id.tvErrorRate)
        TextView tvErrorRate;
        @Bind(R.id.tvDetail)
        TextView tvDetail;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
