/*
 * Lists redo practice rounds, one row per Paper, with a round title, a question summary, start and
 * end times, and a status line. The Paper's status picks both the status text and which of the
 * redo, detail and mark buttons are visible. Each button opens an activity for the row's Paper.
 * The listeners are set on every bind so they refer to the current item. The constructor keeps the
 * caller's list by reference.
 */
package com.renletix.aixuebenstu.adapter.paper;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.model.paper.Paper;
import com.renletix.aixuebenstu.ui.paper.RedoActivity;
import com.renletix.aixuebenstu.ui.paper.RedoDetailActivity;
import com.renletix.aixuebenstu.ui.paper.RedoMarkActivity;
import com.renletix.aixuebenstu.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class RedoListAdapter extends BaseAdapter {

    private List<Paper> data = new ArrayList<Paper>();
    private Context context;
    private LayoutInflater inflater;

    public RedoListAdapter(Context context, List<Paper> data) {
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

        return data.isEmpty() ? null : data.get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.redo_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // getItem returns Object, hence the cast. info is final so the click listeners below can
        // capture it.
        final Paper info = (Paper) getItem(position);
        // The title is built from the Paper's number; for example, 3 gives "第3次错题再练".
        holder.paperName.setText("第" + (info.getNumber()) + "次错题再练");
        holder.paperQuestion.setText(info.getQuestionMsg());
        // HH is the 24-hour clock, so an afternoon time shows as 14:05, not 2:05.
        holder.startDate.setText("开始时间：" + StringUtil.dateToString(info.getStartTime(), "yyyy-MM-dd HH:mm"));
        holder.endDate.setText("结束时间：" + StringUtil.dateToString(info.getEndTime(), "yyyy-MM-dd HH:mm"));
        // Statuses 0, 1 and 2 each set all three buttons' visibility, because recycled rows move
        // between papers of different status. Any other status changes none of these views.
        if (info.getStatus() == 0) {
            holder.btnRedo.setVisibility(View.VISIBLE);
            holder.btnMark.setVisibility(View.GONE);
            holder.btnDetail.setVisibility(View.GONE);
            SpannableStringBuilder str = new SpannableStringBuilder();
            // For example, 3 of 10 items finished gives a red "3/10" followed by a plain "已完成".
            // The span covers only the count.
            SpannableString ss = new SpannableString(info.getItemFinishCount() + "/" + info.getItemTotalCount());
            // The exclusive flags keep the red from extending to text appended after this span.
            ss.setSpan(new ForegroundColorSpan(Color.RED), 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            str.append(ss);
            str.append("已完成");
            holder.finished.setText(str);
        }
        //待批阅
        else if (info.getStatus() == 1) {
            holder.btnDetail.setVisibility(View.VISIBLE);
            holder.btnMark.setVisibility(View.VISIBLE);
            holder.btnRedo.setVisibility(View.GONE);
            SpannableStringBuilder str = new SpannableStringBuilder();
            // The whole status text is red, because this builder holds only the one span.
            SpannableString ss = new SpannableString("待批阅");
            ss.setSpan(new ForegroundColorSpan(Color.RED), 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            str.append(ss);
            holder.finished.setText(str);
        }
        //已批阅
        else if (info.getStatus() == 2) {
            holder.btnDetail.setVisibility(View.VISIBLE);
            holder.btnRedo.setVisibility(View.GONE);
            holder.btnMark.setVisibility(View.GONE);
            SpannableStringBuilder str = new SpannableStringBuilder();
            str.append("得分：");
            // For example, a score of "85" with 2 errors reads "得分：85分, 2道错题", with 85 and 2 in
            // red.
            SpannableString ss = new SpannableString(info.getScore());
            ss.setSpan(new ForegroundColorSpan(Color.RED), 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            str.append(ss);
            str.append("分, ");
            SpannableString ssErrorCount = new SpannableString(info.getErrorCount() + "");
            ssErrorCount.setSpan(new ForegroundColorSpan(Color.RED), 0, ssErrorCount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            str.append(ssErrorCount);
            str.append("道错题");
            holder.finished.setText(str);

        }
        // The redo activity is started for a result with request code 1.
        holder.btnRedo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                RedoActivity.actionStartForResult(context, 1, info);
            }
        });
        // The detail and mark activities are started without a request code.
        holder.btnDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RedoDetailActivity.actionStart(context, info);
            }
        });

        holder.btnMark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RedoMarkActivity.actionStart(context, info);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tvPapername)
        TextView paperName;
        @Bind(R.id.tvPaperQuestion)
        TextView paperQuestion;
        @Bind(R.id.tvStartDate)
        TextView startDate;
        @Bind(R.id.tvEndDate)
        TextView endDate;
        @Bind(R.id.tvfinish)
        TextView finished;
        @Bind(R.id.btnDetail)
        Button btnDetail;
        @Bind(R.id.btnRedo)
        Button btnRedo;
        @Bind(R.id.btnMark)
        Button btnMark;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
