/*
 * Fills each row of a list of papers that have wrong answers: the name, score and question
 * summaries, the start and end time, the error count, the subject initial, the time limit, the
 * averages with rank, and the marker and class names. Several buttons are shown or hidden
 * depending on the paper's state. getView reuses a row's ViewHolder through the view tag, binds
 * the Paper at that position, and wires click listeners that open the paper, answer, score, group
 * or redo screens for that same Paper. The items, mContext and mInflater are not declared here and
 * come from BaseListAdapter.
 */
package com.renletix.aixuebenstu.adapter.paper;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.BaseListAdapter;
import com.renletix.aixuebenstu.model.group.Group;
import com.renletix.aixuebenstu.model.paper.Paper;
import com.renletix.aixuebenstu.ui.group.SubGroupUserActivity;
import com.renletix.aixuebenstu.ui.paper.PaperAnswerDetailActivity;
import com.renletix.aixuebenstu.ui.paper.PaperDetailActivity;
import com.renletix.aixuebenstu.ui.paper.RedoListActivity;
import com.renletix.aixuebenstu.ui.paper.ScoreDetaileActivity;
import com.renletix.aixuebenstu.utils.StringUtil;

import java.util.Date;
import java.util.List;

public class PaperErrorListAdapter extends BaseListAdapter<Paper> {
    private Group groupInfo;

    public PaperErrorListAdapter(Context context, List<Paper> items, Group groupInfo) {
        super(context, items);
        this.groupInfo = groupInfo;
    }

    /**
     * A new row is inflated, and its holder stored as the tag, only when no reusable view is
     * given; later calls fetch the holder back. Because rows are reused, every value below has to
     * be written on each call, not just when data is present.
     */
    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            view = mInflater.inflate(R.layout.paper_error_list_item, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // info is final so that the anonymous click listeners below can capture the Paper of this
        // binding.
        final Paper info = getItem(position);
        viewHolder.paperName.setText(info.getPaperName());
        viewHolder.paperScore.setText(info.getScoreMsg());
        viewHolder.paperQuestion.setText(info.getQuestionMsg());
        // The start time ends with " - " so that startDate and endDate read as one range, both
        // formatted as year-month-day hour:minute.
        viewHolder.startDate.setText("开始结束时间："+StringUtil.dateToString(info.getStartTime(), "yyyy-MM-dd HH:mm") + " - ");
        //判断结束日期是否过期，过期则标红
        if (info.getEndTime().before(new Date())) {
            //已过期
            SpannableStringBuilder spannable = new SpannableStringBuilder();
            // An end time earlier than now is drawn entirely in red, because the span covers the
            // whole formatted string; a later end time uses the plain text branch. getEndTime is
            // dereferenced without a check, so each Paper needs an end time.
            String str = "";
            str+=StringUtil.dateToString(info.getEndTime(), "yyyy-MM-dd HH:mm");
            SpannableString span = new SpannableString(str);
            span.setSpan(new ForegroundColorSpan(Color.RED), 0, span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.append(span);

            viewHolder.endDate.setText(spannable);

        } else {
            viewHolder.endDate.setText(StringUtil.dateToString(info.getEndTime(), "yyyy-MM-dd HH:mm"));
        }

        // Only the count is red, and the fixed suffix meaning "wrong questions" keeps the default
        // color. For example, a count of 3 gives a red "3" followed by the suffix.
        SpannableStringBuilder spannableErrorCount = new SpannableStringBuilder();
        SpannableString spanErrorCounString = new SpannableString(""+info.getErrorCount());
        spanErrorCounString.setSpan(new ForegroundColorSpan(Color.RED), 0, spanErrorCounString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableErrorCount.append(spanErrorCounString);
        spannableErrorCount.append("道错题");

        viewHolder.tvErrorCount.setText(spannableErrorCount);
        // Shows only the first character of the subject name, so "Math" would show "M". An empty
        // name leaves the view as it was.
        if (StringUtil.isNotEmpty(info.getSubjectName())) {
            viewHolder.tvSubject.setText(info.getSubjectName().substring(0, 1));
        }
        // The time limit is checked as a string: "45" yields the label "(限时45分钟)", a 45-minute
        // limit. An empty value hides the label with GONE so that it takes no space.
        if (StringUtil.isNotEmpty(info.getTimeLimit())){
            viewHolder.tvLimit.setText("(限时" + info.getTimeLimit() + "分钟)");
            viewHolder.tvLimit.setVisibility(View.VISIBLE);
        }else {
            viewHolder.tvLimit.setText("");
            viewHolder.tvLimit.setVisibility(View.GONE);
        }

        // The score line appears when at least one average is present. The rank is appended only
        // inside this block and only when it is non-zero, so a rank is never shown without an
        // average. For example, a group average of "82", no subgroup average and rank 5 build
        // "班级均分：82分  排名：5", with the score and the rank each in their own fixed color.
        if (StringUtil.isNotEmpty(info.getGroupAvgScore()) || StringUtil.isNotEmpty(info.getSubGroupAvgScore())){
            SpannableStringBuilder spannable = new SpannableStringBuilder();
            if (StringUtil.isNotEmpty(info.getGroupAvgScore())){
                spannable.append("班级均分：");

                SpannableString span = new SpannableString(info.getGroupAvgScore() + "分");
                span.setSpan(new ForegroundColorSpan(Color.parseColor("#E55F36")), 0, span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannable.append(span);
            }
            if (StringUtil.isNotEmpty(info.getSubGroupAvgScore())){
                spannable.append("  小组均分：");
                SpannableString span = new SpannableString(info.getSubGroupAvgScore() + "分");
                span.setSpan(new ForegroundColorSpan(Color.parseColor("#E55F36")), 0, span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannable.append(span);
            }
            if (info.getGroupRank()!=0){
                spannable.append("  排名：");
                SpannableString span = new SpannableString(""+info.getGroupRank());
                span.setSpan(new ForegroundColorSpan(Color.parseColor("#2591EC")), 0, span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannable.append(span);
            }
            viewHolder.tvAvgScore.setText(spannable);
            viewHolder.tvAvgScore.setVisibility(View.VISIBLE);
        }else {
            viewHolder.tvAvgScore.setVisibility(View.GONE);
        }

        // The marker row and the class-name row each collapse with GONE when their name is empty.
        if (StringUtil.isNotEmpty(info.getMarkUserName())){
            viewHolder.tvMarkUser.setText("批阅人："+info.getMarkUserName());
            viewHolder.tvMarkUser.setVisibility(View.VISIBLE);
        }else {
            viewHolder.tvMarkUser.setVisibility(View.GONE);
        }

        if (StringUtil.isNotEmpty(info.getGroupName())) {
            viewHolder.tvGroupName.setText("班级：" + info.getGroupName());
            viewHolder.tvGroupName.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvGroupName.setVisibility(View.GONE);
        }

        // The Paper's own showGroup flag decides whether the group button is shown.
        if (info.getShowGroup()) {
            viewHolder.btnGroup.setVisibility(View.VISIBLE);
        } else {
            viewHolder.btnGroup.setVisibility(View.GONE);
        }

        // Status drives two buttons. Any non-zero status shows the answer-detail button, and only
        // status 2 also shows the score-detail button. So status 0 shows neither button, 1 shows
        // only the detail button, and 2 shows both.
        if (info.getStatus() != 0) {
            //查看答题详情
            viewHolder.btnDetail.setVisibility(View.VISIBLE);
        } else {
            viewHolder.btnDetail.setVisibility(View.GONE);
        }

        if (info.getStatus() == 2) {
            viewHolder.btnScoreDetail.setVisibility(View.VISIBLE);
        } else {
            viewHolder.btnScoreDetail.setVisibility(View.GONE);
        }

        // Redo is offered only when there is at least one wrong answer; a count of zero or less
        // hides it.
        if (info.getErrorCount() > 0) {
            viewHolder.btnRedo.setVisibility(View.VISIBLE);
        } else {
            viewHolder.btnRedo.setVisibility(View.GONE);
        }

        // The listeners are replaced on every bind, so a reused row always acts on the Paper it
        // currently shows, not the one it showed before.
        viewHolder.paperName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PaperDetailActivity.actionStart(mContext, info.getPaperId(), info.getPaperName());
            }
        });

        viewHolder.btnDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole Paper is passed under the "bundle" key. putExtra accepts it only if
                // Paper is Serializable or Parcelable, and the receiving activity must read the
                // same key.
                Intent intent=new Intent(mContext,PaperAnswerDetailActivity.class);
                intent.putExtra("bundle",info);
                mContext.startActivity(intent);
            }
        });

        viewHolder.btnScoreDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext, ScoreDetaileActivity.class);
                intent.putExtra("bundle",info);
                mContext.startActivity(intent);
            }
        });
        // The group screen receives both the Paper and its group id.
        viewHolder.btnGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击进入分组页面
                SubGroupUserActivity.actionStart(mContext, info, info.getGroupId());
            }
        });
        viewHolder.btnRedo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The redo list receives the whole Paper rather than only its id.
                RedoListActivity.actionStart(mContext,info);
            }
        });
        return view;
    }

    static class ViewHolder {
        @Bind(R.id.tvPapername)
        TextView paperName;
        @Bind(R.id.tvPaperScore)
        TextView paperScore;
        @Bind(R.id.tvPaperQuestion)
        TextView paperQuestion;
        @Bind(R.id.tvGroupName)
        TextView tvGroupName;
        @Bind(R.id.tvStartDate)
        TextView startDate;
        @Bind(R.id.tvEndDate)
        TextView endDate;
        @Bind(R.id.tvErrorCount)
        TextView tvErrorCount;
        @Bind(R.id.btnDetail)
        TextView btnDetail;
        @Bind(R.id.btnGroup)
        TextView btnGroup;
        @Bind(R.id.btnScoreDetail)
        TextView btnScoreDetail;
        @Bind(R.id.btnRedo)
        TextView btnRedo;
        @Bind(R.id.tvSubject)
        TextView tvSubject;
        @Bind(R.id.tvLimit)
        TextView tvLimit;
        @Bind(R.id.tvAvgScore)
        TextView tvAvgScore;
        @Bind(R.id.tvMarkUser)
        TextView tvMarkUser;

        /**
         * Fills every field from the row view in one pass through this holder's ViewBinder.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
