/*
 * Shows a list of papers, one recycled row per Paper with its name, type, score and question text,
 * start and end times, a subject initial, and do and detail actions. getView fills the row holder
 * from the item at the position and shows an end time that has passed in red. It sets the action
 * text and visibility from isExam, getCanDo and isFinish. Clicks open the paper detail, the answer
 * screen (plain or exam) as a result request from the hosting StudyPaperActivity, or the answer
 * detail screen, passing the Paper as a Serializable extra.
 */
package com.renletix.aixuebenstu.adapter.studyinfo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.model.paper.Paper;
import com.renletix.aixuebenstu.ui.paper.PaperAnswerActivity;
import com.renletix.aixuebenstu.ui.paper.PaperAnswerDetailActivity;
import com.renletix.aixuebenstu.ui.paper.PaperAnswerExamActivity;
import com.renletix.aixuebenstu.ui.paper.PaperDetailActivity;
import com.renletix.aixuebenstu.ui.paper.PaperListActivity;
import com.renletix.aixuebenstu.ui.studyinfo.StudyPaperActivity;
import com.renletix.aixuebenstu.utils.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class StudyPaperListAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * The constructor replaces this initial list with the caller's list by reference, so getView
     * and the click handlers read the caller's current contents.
     */
    private List<Paper> data = new ArrayList<>();

    public StudyPaperListAdapter(Context context, List<Paper> data) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.isEmpty()?0:data.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null only for an empty list; otherwise it returns the item at the position
        // without its own range check.
        return data.isEmpty()?null:data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // A new row is inflated without a parent and tagged with its holder, so later calls
            // with a recycled view reuse the bound fields.
            convertView = inflater.inflate(R.layout.study_paper_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final Paper info = data.get(position);
        holder.paperName.setText(info.getPaperName());
        holder.paperScore.setText(info.getScoreMsg());
        holder.tvType.setText(info.getTypeName());
        holder.paperQuestion.setText(info.getQuestionMsg());
        // The start label ends with " - " so that the separate end date view reads as the end of a
        // range.
        holder.startDate.setText("开始结束时间："+StringUtil.dateToString(info.getStartTime(), "yyyy-MM-dd HH:mm")+" - ");
        // an end time already in the past is shown in red
        if (info.getEndTime().before(new Date())) {
            // The builder holds a single span that colours the whole date text red.
            SpannableStringBuilder builder = new SpannableStringBuilder();
            String endDateText = StringUtil.dateToString(info.getEndTime(), "yyyy-MM-dd HH:mm");
            SpannableString endDateSpan = new SpannableString(endDateText);
            endDateSpan.setSpan(new ForegroundColorSpan(Color.RED), 0, endDateSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(endDateSpan);
            holder.endDate.setText(builder);
        } else {
            holder.endDate.setText(StringUtil.dateToString(info.getEndTime(), "yyyy-MM-dd HH:mm"));
        }
        // Only the first character of a non-empty subject name is shown.
        if (StringUtil.isNotEmpty(info.getSubjectName())) {
            holder.tvSubject.setText(info.getSubjectName().substring(0, 1));
        }
        // Exam papers get a different button label than ordinary ones; the same button opens a
        // different screen below.
        if (info.isExam()) {
            holder.btnDo.setText("进入考试");
        } else {
            holder.btnDo.setText("做题");
        }
        if (info.getCanDo()) {
            holder.btnDo.setVisibility(View.VISIBLE);
        } else {
            holder.btnDo.setVisibility(View.GONE);
        }
        // btnDetail receives its label only when the paper is finished; otherwise it is hidden.
        if (info.isFinish()) {
            holder.btnDetail.setText("答题详细");
            holder.btnDetail.setVisibility(View.VISIBLE);
        } else {
            holder.btnDetail.setVisibility(View.GONE);
        }
        // This handler reads data.get(position) at click time rather than the captured info, so it
        // acts on whatever item sits at that position then.
        holder.paperName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Paper paper = data.get(position);
                PaperDetailActivity.actionStart(context, paper.getPaperId(), paper.getPaperName());
            }
        });
        holder.btnDo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The plain answer screen is the default and is replaced by the exam screen when
                // isExam is true; the Paper is cast to Serializable to go into the extra.
                Intent intent = new Intent(context, PaperAnswerActivity.class);
                if (info.isExam()) {
                    intent = new Intent(context, PaperAnswerExamActivity.class);
                }
                intent.putExtra("bundle", (Serializable) data.get(position));
                // The row position travels under ANSWER_POSITION, and the request code is 1. The
                // cast on the next line requires the adapter's context to be a StudyPaperActivity.
                intent.putExtra(PaperListActivity.ANSWER_POSITION, position);
                ((StudyPaperActivity)context).startActivityForResult(intent, 1);
            }
        });
        holder.btnDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the answer detail from the adapter's context, with no result expected.
                Intent intent = new Intent(context, PaperAnswerDetailActivity.class);
                intent.putExtra("bundle", (Serializable) data.get(position));
                context.startActivity(intent);
            }
        });
        return convertView;
    }


    /**
     * Holds one paper row's views; its constructor fills the fields through ButterKnife, which
     * applies the matching ViewBinder.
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
        @Bind(R.id.btnDetail)
        TextView btnDetail;
        @Bind(R.id.btnDo)
        TextView btnDo;
        @Bind(R.id.tvSubject)
        TextView tvSubject;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
