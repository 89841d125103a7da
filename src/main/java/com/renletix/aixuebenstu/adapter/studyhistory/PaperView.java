/*
 * Fills one row of a study history list with a paper's data and wires its buttons to the screens
 * they open. getView reuses a recycled row through the ViewHolder kept in the view's tag and turns
 * the StudyHistory item into a Paper. It then writes names, dates, counts and scores, using red
 * spans to stress the key values. Each button's visibility is decided from the paper's flags,
 * status, end time and error count. Click listeners are set again on every call and capture that
 * call's Paper and position. StudyHistoryAdapter calls this for rows whose type is paper.
 */
package com.renletix.aixuebenstu.adapter.studyhistory;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.model.paper.Paper;
import com.renletix.aixuebenstu.model.studyhistory.StudyHistory;
import com.renletix.aixuebenstu.model.task.Task;
import com.renletix.aixuebenstu.model.user.User;
import com.renletix.aixuebenstu.ui.group.SubGroupUserActivity;
import com.renletix.aixuebenstu.ui.paper.PaperAnswerActivity;
import com.renletix.aixuebenstu.ui.paper.PaperAnswerDetailActivity;
import com.renletix.aixuebenstu.ui.paper.PaperAnswerExamActivity;
import com.renletix.aixuebenstu.ui.paper.PaperDetailActivity;
import com.renletix.aixuebenstu.ui.paper.PaperListActivity;
import com.renletix.aixuebenstu.ui.paper.PaperMarkActivity;
import com.renletix.aixuebenstu.ui.paper.PaperMarkGroupActivity;
import com.renletix.aixuebenstu.ui.paper.PaperMarkStuActivity;
import com.renletix.aixuebenstu.ui.paper.RedoListActivity;
import com.renletix.aixuebenstu.ui.paper.ScoreDetaileActivity;
import com.renletix.aixuebenstu.ui.studyinfo.StudyHistoryActivity;
import com.renletix.aixuebenstu.ui.task.TaskActivity;
import com.renletix.aixuebenstu.utils.PreferenceUtil;
import com.renletix.aixuebenstu.utils.StringUtil;

import java.util.Date;

public class PaperView {
    /**
     * Returns the row view for the given item, inflating a new one only when the list offers none
     * to recycle. position is used only as an extra for the self-mark screen. context must be a
     * StudyHistoryActivity, because the self-mark click casts it to one.
     */
    public View getView(LayoutInflater inflater, final Context context, StudyHistory obj, View view, ViewGroup viewGroup, final int position) {
        final ViewHolder holder;
        if(view == null) {
            // With a null root the layout's own root layout parameters are not applied, and
            // viewGroup is not used anywhere here.
            view = inflater.inflate(R.layout.paper_study_history_list_item, null);
            holder = new ViewHolder(view);
            // The holder is stored in the tag so the else branch can get it back from a recycled
            // row without looking the views up again.
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // info is final so the click listeners below can capture it. Each call makes a fresh
        // Paper, so a recycled row's listeners point to the current item, not the one the row
        // showed before.
        final Paper info = obj.toPaper();
        holder.paperName.setText(info.getPaperName());
        holder.paperScore.setText(info.getScoreMsg());
        holder.tvType.setText(info.getTypeName());
        holder.paperQuestion.setText(info.getQuestionMsg());
        // The start label ends with a dash, and the end time goes in the separate endDate view
        // that follows it.
        holder.startDate.setText("开始结束时间：" + StringUtil.dateToString(info.getStartTime(),"yyyy-MM-dd HH:mm") + " - ");
        // An end time already in the past is drawn in red. getEndTime is dereferenced without a
        // check, so every paper shown here needs an end time.
        if (info.getEndTime().before(new Date())) {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            String endTime = StringUtil.dateToString(info.getEndTime(),"yyyy-MM-dd HH:mm");
            SpannableString ss_endTime = new SpannableString(endTime);
            ForegroundColorSpan fcs_endTime = new ForegroundColorSpan(Color.RED);
            ss_endTime.setSpan(fcs_endTime,0,ss_endTime.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(ss_endTime);
            holder.endDate.setText(builder);
        } else {
            holder.endDate.setText(StringUtil.dateToString(info.getEndTime(),"yyyy-MM-dd HH:mm"));
        }

        // A paper with 3 of 10 items done shows 3/10完成, with only the 3 in red.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        SpannableString ss_completeCount = new SpannableString("" + info.getItemFinishCount());
        ForegroundColorSpan fcs_completeCount = new ForegroundColorSpan(Color.RED);
        ss_completeCount.setSpan(fcs_completeCount, 0, ss_completeCount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(ss_completeCount);
        builder.append("/");
        builder.append("" + info.getItemTotalCount());
        builder.append("完成");
        holder.finished.setText(builder);
        if (StringUtil.isNotEmpty(info.getSubjectName())) {
            // Only the first character of the subject name is shown.
            holder.tvSubject.setText(info.getSubjectName().substring(0,1));
        }
        // A limit of 30 gives (限时30分钟). Otherwise the text is cleared and the view removed, so a
        // recycled row does not keep the previous paper's limit.
        if (StringUtil.isNotEmpty(info.getTimeLimit())) {
            holder.tvLimit.setText("(限时" + info.getTimeLimit() + "分钟)");
            holder.tvLimit.setVisibility(View.VISIBLE);
        } else {
            holder.tvLimit.setText("");
            holder.tvLimit.setVisibility(View.GONE);
        }

        // The score line appears when either average is set. Each average is written in red and
        // followed by 分, and the parts are separated by two spaces. With a class average of 85 and
        // no group average, the line reads 班级均分：85分.
        if (StringUtil.isNotEmpty(info.getGroupAvgScore()) || StringUtil.isNotEmpty(info.getSubGroupAvgScore())) {
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            if (StringUtil.isNotEmpty(info.getGroupAvgScore())) {
                ssb.append("班级均分：");
                SpannableString ss_avgScore = new SpannableString("" + info.getGroupAvgScore());
                ForegroundColorSpan fcs_avgScore = new ForegroundColorSpan(Color.RED);
                ss_avgScore.setSpan(fcs_avgScore, 0, ss_avgScore.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssb.append(ss_avgScore);
                ssb.append("分");
            }
            if (StringUtil.isNotEmpty(info.getSubGroupAvgScore())) {
                ssb.append("  小组均分：");
                SpannableString ss_avgScore = new SpannableString("" + info.getSubGroupAvgScore());
                ForegroundColorSpan fcs_avgScore = new ForegroundColorSpan(Color.RED);
                ss_avgScore.setSpan(fcs_avgScore, 0, ss_avgScore.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssb.append(ss_avgScore);
                ssb.append("分");
            }
            // Rank is added only when it is non-zero and only inside this block. A rank is
            // therefore never shown when neither average is set.
            if (info.getGroupRank() != 0) {
                ssb.append("  排名：");
                SpannableString ss_rank = new SpannableString("" + info.getGroupRank());
                ForegroundColorSpan fcs_rank = new ForegroundColorSpan(Color.RED);
                ss_rank.setSpan(fcs_rank, 0, ss_rank.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssb.append(ss_rank);
            }
            holder.tvAvgScore.setText(ssb);
            holder.tvAvgScore.setVisibility(View.VISIBLE);
        } else {
            holder.tvAvgScore.setVisibility(View.GONE);
        }

        holder.tvFinishTime.setText("完成时间：" + StringUtil.dateToString(info.getFinishTime(),"yyyy-MM-dd HH:mm"));
        // The marker's name is shown in red after the 批阅人 label, and the line is removed when
        // there is no name.
        if (StringUtil.isNotEmpty(info.getMarkUserName())) {
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            ssb.append("批阅人：");
            SpannableString ss_markUser = new SpannableString("" + info.getMarkUserName());
            ForegroundColorSpan fcs_avgScore = new ForegroundColorSpan(Color.RED);
            ss_markUser.setSpan(fcs_avgScore, 0, ss_markUser.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.append(ss_markUser);
            holder.tvMarkUser.setText(ssb);
            holder.tvMarkUser.setVisibility(View.VISIBLE);
        } else {
            holder.tvMarkUser.setVisibility(View.GONE);
        }
        // This runs after the name check, so the hide flag wins even when a marker name is
        // present.
        if (info.isHideMarkUser()) {
            holder.tvMarkUser.setVisibility(View.GONE);
        }
        // Each button below gets an explicit VISIBLE or GONE on every call, so a recycled row
        // never keeps a button from its previous paper.
        if(info.getShowGroup()) {
            holder.btnGroup.setVisibility(View.VISIBLE);
        } else {
            holder.btnGroup.setVisibility(View.GONE);
        }
        if (info.getTaskId() != 0) {
            holder.btnTask.setVisibility(View.VISIBLE);
        } else {
            holder.btnTask.setVisibility(View.GONE);
        }
        // The label is set before the visibility check, so it is correct whenever the button is
        // shown.
        if (info.isExam()) {
            holder.btnDo.setText("进入考试");
        } else {
            holder.btnDo.setText("做题");
        }
        if(info.getCanDo()) {
            holder.btnDo.setVisibility(View.VISIBLE);
        } else {
            holder.btnDo.setVisibility(View.GONE);
        }
        // The detail button follows the status. Any non-zero status shows it labelled 答题详细, and
        // status 2 alone also shows the score detail button.
        if (info.getStatus() != 0) {
            holder.btnDetail.setText("答题详细");
            holder.btnDetail.setVisibility(View.VISIBLE);
        } else {
            holder.btnDetail.setVisibility(View.GONE);
        }
        if (info.getStatus() == 2) {
            holder.btnScoreDetail.setVisibility(View.VISIBLE);
        } else {
            holder.btnScoreDetail.setVisibility(View.GONE);
        }
        // This check comes after the one above and can undo its GONE. For status 0 with an end
        // time in the past, say yesterday, the detail button reappears labelled 题目详细 next to the
        // not-finished button. Status 0 before the end time leaves both buttons hidden. Moving
        // this block above the previous one would hide the detail button again.
        if (info.getStatus() == 0 && info.getEndTime().before(new Date())) {
            holder.btnNotFinish.setVisibility(View.VISIBLE);
            holder.btnDetail.setVisibility(View.VISIBLE);
            holder.btnDetail.setText("题目详细");
        } else {
            holder.btnNotFinish.setVisibility(View.GONE);
        }
        if (info.getCanMark()) {
            holder.btnMark.setVisibility(View.VISIBLE);
        } else {
            holder.btnMark.setVisibility(View.GONE);
        }

        if (info.getCanSelfMark()) {
            holder.btnSelfMark.setVisibility(View.VISIBLE);
        } else {
            holder.btnSelfMark.setVisibility(View.GONE);
        }
        if (info.getCanMarkGroup()) {
            holder.btnMarkGroup.setVisibility(View.VISIBLE);
        } else {
            holder.btnMarkGroup.setVisibility(View.GONE);
        }
        // Redo appears only when the paper has at least one wrong item.
        if (info.getErrorCount() > 0) {
            holder.btnRedo.setVisibility(View.VISIBLE);
        } else {
            holder.btnRedo.setVisibility(View.GONE);
        }
        // Listeners are replaced on every call, so each click acts on the item this row shows now.
        // The paper name opens the paper's detail screen.
        holder.paperName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PaperDetailActivity.actionStart(context, info.getPaperId(), info.getPaperName());
            }
        });
        holder.btnDo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same isExam flag that sets the button label picks the exam screen.
                Intent intent = new Intent(context, PaperAnswerActivity.class);
                if (info.isExam()) {
                    intent = new Intent(context, PaperAnswerExamActivity.class);
                }
                intent.putExtra("bundle", info);
                context.startActivity(intent);
            }
        });
        // The same listener serves both labels of the detail button, 答题详细 and 题目详细. Each opens the
        // answer detail screen with the whole paper.
        holder.btnDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, PaperAnswerDetailActivity.class);
                intent.putExtra("bundle", info);
                context.startActivity(intent);
            }
        });
        holder.btnScoreDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ScoreDetaileActivity.class);
                intent.putExtra("bundle", info);
                context.startActivity(intent);
            }
        });
        holder.btnMark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, PaperMarkStuActivity.class);
                intent.putExtra("bundle", info);
                context.startActivity(intent);
            }
        });

        holder.btnSelfMark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The self-mark screen gets the paper under paper_mark_group and, under bundle,
                // the signed-in user built from saved preferences. It also gets the row position
                // under MARK_POSITION. The screen is started for a result with request code 2 from
                // the context cast to StudyHistoryActivity, so that activity receives the result.
                // Any other context throws ClassCastException.
                Intent intent = new Intent(context, PaperMarkActivity.class);
                intent.putExtra("paper_mark_group", info);
                User user = new User();
                user.setId(PreferenceUtil.getUserId());
                user.setName(PreferenceUtil.getUserName());
                intent.putExtra("bundle", user);
                intent.putExtra(PaperListActivity.MARK_POSITION, position);
                ((StudyHistoryActivity)context).startActivityForResult(intent,2);
            }
        });

        holder.btnMarkGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PaperMarkGroupActivity.actionStart(context, info);
            }
        });

        holder.btnGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SubGroupUserActivity.actionStart(context, info, info.getGroupId());
            }
        });

        // The task screen gets a new Task that holds only the paper's task id and name, with its
        // group id set to 0.
        holder.btnTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Task task = new Task();
                task.setId(info.getTaskId());
                task.setName(info.getTaskName());
                task.setGroupId(0L);
                TaskActivity.actionStart(context, task);
            }
        });

        holder.btnRedo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RedoListActivity.actionStart(context, info);
            }
        });

        return view;
    }

    /**
     * Holds the row's views, found once for each inflated row by ButterKnife.bind in the
     * constructor and kept in the row's tag for reuse.
     */
    static class ViewHolder {
        @Bind(R.id.tvPapername) TextView paperName;
        @Bind(R.id.tvType) TextView tvType;
        @Bind(R.id.tvPaperScore) TextView paperScore;
        @Bind(R.id.tvPaperQuestion) TextView paperQuestion;
        @Bind(R.id.tvStartDate) TextView startDate;
        @Bind(R.id.tvEndDate) TextView endDate;
        @Bind(R.id.tvfinish) TextView finished;
        @Bind(R.id.btnDetail) Button btnDetail;
        @Bind(R.id.btnDo) Button btnDo;
        @Bind(R.id.btnMark) Button btnMark;
        @Bind(R.id.btnSelfMark) Button btnSelfMark;
        @Bind(R.id.btnMarkGroup) Button btnMarkGroup;
        @Bind(R.id.btnNotFinish) Button btnNotFinish;
        @Bind(R.id.btnGroup) Button btnGroup;
        @Bind(R.id.btnScoreDetail) Button btnScoreDetail;
        @Bind(R.id.btnRedo) Button btnRedo;
        @Bind(R.id.tvSubject) TextView tvSubject;
        @Bind(R.id.tvLimit) TextView tvLimit;
        @Bind(R.id.btnTask) Button btnTask;
        @Bind(R.id.tvAvgScore) TextView tvAvgScore;
        @Bind(R.id.tvMarkUser) TextView tvMarkUser;
        @Bind(R.id.tvFinishTime) TextView tvFinishTime;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
