/*
 * Fills survey list rows from Survey items held by the shared list adapter base class, which
 * supplies the inflater, context and getItem. getView reuses a row's ViewHolder from its tag and
 * sets the name and time texts. It then picks which of the detail and show links appear, from
 * whether the survey is finished and whether its end time has passed.
 */
package com.renletix.aixuebenstu.adapter.survey;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.BaseListAdapter;
import com.renletix.aixuebenstu.model.survey.Survey;

import java.util.Date;
import java.util.List;

public class SurveyListAdapter extends BaseListAdapter<Survey> {

    public SurveyListAdapter(Context context, List<Survey> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.survey_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }

        Survey info = getItem(position);
        holder.tvName.setText(info.getName());
        holder.tvStartTime.setText("开始时间：" + info.getStartTimeStr());
        holder.tvEndTime.setText("结束时间：" + info.getEndTimeStr());

        if(info.isAnonymous()) {
            holder.tvAnonymous.setVisibility(View.VISIBLE);
        } else {
            holder.tvAnonymous.setVisibility(View.GONE);
        }

        // Finished surveys show tvShow instead of tvDetail. The end-time check below can still
        // hide tvDetail for an unfinished survey.
        if(info.isFinish()) {
            holder.tvDetail.setVisibility(View.GONE);
            holder.tvShow.setVisibility(View.VISIBLE);
        } else {
            holder.tvShow.setVisibility(View.GONE);
            holder.tvDetail.setVisibility(View.VISIBLE);
        }

        // A past end time turns the end text red and hides tvDetail, so an expired unfinished
        // survey shows neither link.
        if (info.getEndTime() != null && info.getEndTime().before(new Date())) {
            holder.tvEndTime.setTextColor(mContext.getResources().getColor(R.color.red));
            holder.tvDetail.setVisibility(View.GONE);
        } else {
            // Restores the layout's own colors, since a recycled row may still be red from an
            // expired survey.
            holder.tvEndTime.setTextColor(holder.endTimeColors);
        }

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvAnonymous)
        TextView tvAnonymous;
        @Bind(R.id.tvStartTime)
        TextView tvStartTime;
        @Bind(R.id.tvEndTime)
        TextView tvEndTime;
        @Bind(R.id.tvDetail)
        TextView tvDetail;
        @Bind(R.id.tvShow)
        TextView tvShow;
        /**
         * The end-time text colors as the layout defined them, saved in the constructor before any
         * row turns them red.
         */
        ColorStateList endTimeColors;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            endTimeColors = tvEndTime.getTextColors();
        }
    }
}
