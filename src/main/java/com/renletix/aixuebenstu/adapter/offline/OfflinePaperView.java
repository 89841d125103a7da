/*
 * Fills one row of the offline paper list from a PaperAnswer and wires the row's two click
 * actions. A recycled row is reused through the ViewHolder kept in its tag. The row shows the
 * paper's name, score, type and question text, a start/end line, the first character of the
 * subject and an optional time limit. A row click opens the paper with the full answer object. The
 * clear button deletes the stored paper and asks the hosting OfflineActivity, cast from context,
 * to remove the row at position.
 */
package com.renletix.aixuebenstu.adapter.offline;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.db.offline.OfflineDao;
import com.renletix.aixuebenstu.model.paper.Paper;
import com.renletix.aixuebenstu.model.paper.PaperAnswer;
import com.renletix.aixuebenstu.ui.offline.OfflineActivity;
import com.renletix.aixuebenstu.ui.offline.paper.OfflinePaperActivity;
import com.renletix.aixuebenstu.utils.StringUtil;

import java.util.Date;

public class OfflinePaperView {
    /**
     * context, paperAnswer and position are final because the click listeners below capture them.
     */
    public View getView(LayoutInflater layoutInflater, final Context context, final PaperAnswer paperAnswer, View convertView, ViewGroup parent, final int position) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.offline_paper_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final Paper paper = paperAnswer.getPaper();
        holder.paperName.setText(paper.getPaperName());
        holder.paperScore.setText(paper.getScoreMsg());
        holder.tvType.setText(paper.getTypeName());
        holder.paperQuestion.setText(paper.getQuestionMsg());
        // The start text ends with " - " and the end time follows it in a separate view, so both
        // views together read as one range.
        holder.startDate.setText("开始结束时间：" + StringUtil.dateToString(paper.getStartTime(), "yyyy-MM-dd HH:mm") + " - ");
        // A past end time is wrapped in a red span covering the whole date string. A future one is
        // set as plain text.
        if (paper.getEndTime().before(new Date())) {
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            String endDate = StringUtil.dateToString(paper.getEndTime(), "yyyy-MM-dd HH:mm");
            SpannableString ss = new SpannableString(endDate);
            ForegroundColorSpan span = new ForegroundColorSpan(Color.RED);
            ss.setSpan(span, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.append(ss);
            holder.endDate.setText(ssb);
        } else {
            holder.endDate.setText(StringUtil.dateToString(paper.getEndTime(), "yyyy-MM-dd HH:mm"));
        }

        // Only the first character of a non-empty subject name is shown, so a four-character name
        // shows just its first character. An empty name leaves tvSubject as it is.
        if (StringUtil.isNotEmpty(paper.getSubjectName()))
            holder.tvSubject.setText(paper.getSubjectName().substring(0, 1));
        // A limit of 45 becomes "(限时45分钟)" and is shown. An empty limit clears the text and hides
        // the view.
        if (StringUtil.isNotEmpty(paper.getTimeLimit())) {
            holder.tvLimit.setText("(限时" + paper.getTimeLimit() + "分钟)");
            holder.tvLimit.setVisibility(View.VISIBLE);
        } else {
            holder.tvLimit.setText("");
            holder.tvLimit.setVisibility(View.GONE);
        }
        // The listeners are replaced each call, so a reused row opens and deletes the paper bound
        // most recently.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OfflinePaperActivity.actionStart(context, paperAnswer);
            }
        });
        holder.tvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The paper id is removed from storage before the activity drops list entry
                // position. This view passes 1, where the lesson view passes 3 and the task view
                // passes 0.
                OfflineDao.deleteOffline(paper.getPaperId(), 1);
                ((OfflineActivity)context).deleteItem(position);
            }
        });
        return convertView;
    }

    /**
     * Holds the row views. The constructor has ButterKnife fill each annotated field from the view
     * through the matching ViewBinder.
     */
    static class ViewHolder {
        @Bind(R.id.tvPapername)
        TextView paperName;
        @Bind(R.id.tvType)
        TextView tvType;
        @Bind(R.id.tvPaperScore)
        TextView paperScore;
        @Bind(R.id.tvPaperQuestion)
        TextView paperQuestion;
        @Bind(R.id.tvStartDate)
        TextView startDate;
        @Bind(R.id.tvEndDate)
        TextView endDate;
        @Bind(R.id.tvClear)
        TextView tvClear;
        @Bind(R.id.tvSubject)
        TextView tvSubject;
        @Bind(R.id.tvLimit)
        TextView tvLimit;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
