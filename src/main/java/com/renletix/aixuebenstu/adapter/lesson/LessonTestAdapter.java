/*
 * Renders the questions of a test, one per row, with the question number, the student's answer and
 * the correct one, the judged result, links to answer files, and optional buttons for marking a
 * question right or wrong. getView recycles rows through a ViewHolder stored in the view tag and
 * rebinds the row from the TaskExam at that position. Taps on the mark buttons go, together with
 * the row's item, to the listener registered with setListener. File links are opened through
 * DownloadUtil, using paths relative to the resource root URL.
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
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.model.task.TaskExam;
import com.renletix.aixuebenstu.utils.DownloadUtil;
import com.renletix.aixuebenstu.utils.StringUtil;

import java.util.List;

public class LessonTestAdapter extends BaseListAdapter<TaskExam> {

    /**
     * When true, questions that have not been judged show the two marking buttons. It is set only
     * through the three-argument constructor and is false otherwise.
     */
    private boolean showMark = false;

    /**
     * Receives mark taps. It may stay null, in which case the buttons do nothing.
     */
    private ILessonTestItemMarkListener listener;

    /**
     * Callback for a mark tap: isRight is true for the set-right button and false for the
     * set-error button.
     */
    public static interface ILessonTestItemMarkListener {
        void mark(TaskExam taskExam, boolean isRight);
    }

    public LessonTestAdapter(Context context, List<TaskExam> originList) {
        super(context, originList);
    }

    public LessonTestAdapter(Context context, List<TaskExam> originList, boolean showMark) {
        super(context, originList);
        this.showMark = showMark;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.lesson_test_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final TaskExam item = getItem(position);

        // Numbering is one-based, so position 0 shows "1.".
        holder.tvNo.setText(String.valueOf(position + 1) + ".");
        // Type 1 shows both answers as stored. Type 3 shows "T" as a check mark and any other
        // value as a cross. Other types hide both answer lines. Example: a type-3 result "T" with
        // right result "F" shows √ and 正确答案：✘.
        if (item.getType() == 1) {
            holder.tvAnswer.setText(item.getResult());
            holder.tvAnswer.setVisibility(View.VISIBLE);
            holder.tvRight.setText("正确答案：" + item.getRightResult());
            holder.tvRight.setVisibility(View.VISIBLE);
        } else if (item.getType() == 3) {
            holder.tvAnswer.setText(item.getResult().equals("T") ? "√" : "✘");
            holder.tvAnswer.setVisibility(View.VISIBLE);
            holder.tvRight.setText("正确答案：" + (item.getRightResult().equals("T") ? "√" : "✘"));
            holder.tvRight.setVisibility(View.VISIBLE);
        } else {
            holder.tvAnswer.setVisibility(View.GONE);
            holder.tvRight.setVisibility(View.GONE);
        }
        // A non-empty isRight means the question is already judged. "true" in any letter case
        // gives a check and any other text gives a cross; the marking buttons are then hidden.
        if (StringUtil.isNotEmpty(item.getIsRight())) {
            if ("TRUE".equals(item.getIsRight().toUpperCase())) {
                holder.tvResult.setText("√");
            } else {
                holder.tvResult.setText("✘");
            }
            holder.tvResult.setVisibility(View.VISIBLE);
            holder.tvSetRight.setVisibility(View.GONE);
            holder.tvSetError.setVisibility(View.GONE);
        } else {
            holder.tvResult.setVisibility(View.GONE);

            if (showMark) {
                holder.tvSetRight.setVisibility(View.VISIBLE);
                holder.tvSetError.setVisibility(View.VISIBLE);
            }
        }
        if (StringUtil.isNotEmpty(item.getRightResultFile())) {
            holder.tvResultFile.setVisibility(View.VISIBLE);
            // The listener is set again on each bind, so a recycled row opens the file of the item
            // it now shows, captured as the final item.
            holder.tvResultFile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DownloadUtil.downloadOrOpen(mContext, AppHttpClient.getResourceRootUrl() + item.getRightResultFile());
                }
            });
        } else {
            holder.tvResultFile.setVisibility(View.GONE);
        }
        if (StringUtil.isNotEmpty(item.getResultFile())) {
            holder.tvStuResultFile.setVisibility(View.VISIBLE);
            holder.tvStuResultFile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DownloadUtil.downloadOrOpen(mContext, AppHttpClient.getResourceRootUrl() + item.getResultFile());
                }
            });
        } else {
            holder.tvStuResultFile.setVisibility(View.GONE);
        }

        // These listeners are replaced on every bind, so they report the item now shown in the row
        // rather than one from an earlier position.
        holder.tvSetRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.mark(item, true);
                }
            }
        });
        holder.tvSetError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.mark(item, false);
                }
            }
        });

        return convertView;
    }

    public void setListener(ILessonTestItemMarkListener listener) {
        this.listener = listener;
    }

    static class ViewHolder {
        @Bind(R.id.tvNo)
        TextView tvNo;
        @Bind(R.id.tvResult)
        TextView tvResult;
        @Bind(R.id.tvAnswer)
        TextView tvAnswer;
        @Bind(R.id.tvRight)
        TextView tvRight;
        @Bind(R.id.tvResultFile)
        TextView tvResultFile;
        @Bind(R.id.tvStuResultFile)
        TextView tvStuResultFile;
        @Bind(R.id.tvSetError)
        TextView tvSetError;
        @Bind(R.id.tvSetRight)
        TextView tvSetRight;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
