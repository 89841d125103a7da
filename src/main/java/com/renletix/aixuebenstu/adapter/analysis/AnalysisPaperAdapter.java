/*
 * Fills each row of a list of Paper items from the analysis_paper_item layout, reusing recycled
 * rows through a ViewHolder kept in the row's tag. getView inflates and binds a holder only for a
 * brand-new row, then writes the paper's name, question message, subject, user name and photo. The
 * paper's status code picks the state label and whether the score and the counts block are shown.
 * The items, mInflater and mContext are inherited from BaseListAdapter.
 */
package com.renletix.aixuebenstu.adapter.analysis;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.BaseListAdapter;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.model.paper.Paper;
import com.renletix.aixuebenstu.ui.widget.RoundImageView;
import com.renletix.aixuebenstu.utils.ImageViewUtil;
import com.renletix.aixuebenstu.utils.StringUtil;

import java.util.List;

public class AnalysisPaperAdapter extends BaseListAdapter<Paper> {
    public AnalysisPaperAdapter(Context context, List<Paper> dataSet) {
        super(context, dataSet);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AnalysisPaperAdapter.ViewHolder holder;
        // A null convertView means there is no row to reuse, so one is inflated, its holder is
        // bound once and stored in the tag. A reused row already carries its holder, so the cast
        // in the else branch relies on every row having been created here.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.analysis_paper_item, null);
            holder = new AnalysisPaperAdapter.ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (AnalysisPaperAdapter.ViewHolder) convertView.getTag();
        }
        Paper paper = getItem(position);
        holder.tvName.setText(paper.getPaperName());
        holder.tvInfo.setText(paper.getQuestionMsg());
        holder.tvSubject.setText(paper.getSubjectName());
        holder.tvUserName.setText(paper.getUserName());
        // The photo address is the resource root with the stored photo path appended. An empty
        // path falls back to the default drawable, which also replaces any image left over from
        // the row's previous use.
        if (!StringUtil.isEmpty(paper.getUserPhoto())) {
            ImageViewUtil.loadImage(mContext, AppHttpClient.getResourceRootUrl() + paper.getUserPhoto(), holder.ivPhoto);
        } else {
            holder.ivPhoto.setImageResource(R.drawable.admin_photo);
        }
        // Status 2 shows 已批阅 with the right count, error count, group rank and score. Status 1
        // shows 待批, and any other value shows 未交卷; both of these hide the score and the counts
        // block. Both branches set visibility, so a recycled row never keeps the previous paper's
        // counts showing. The empty-string concatenation turns each count into a String before it
        // reaches setText.
        if (paper.getStatus() == 2) {
            holder.tvCount1.setText("" + paper.getRightCount());
            holder.tvCount2.setText("" + paper.getErrorCount());
            holder.tvCount3.setText("" + paper.getGroupRank());
            holder.tvState.setText("已批阅");
            holder.tvScore.setText(paper.getScore());
            holder.tvScore.setVisibility(View.VISIBLE);
            holder.llCount.setVisibility(View.VISIBLE);
        } else {
            if (paper.getStatus() == 1) {
                holder.tvState.setText("待批");
            } else {
                holder.tvState.setText("未交卷");
            }
            holder.tvScore.setVisibility(View.GONE);
            holder.llCount.setVisibility(View.GONE);
        }
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvInfo)
        TextView tvInfo;
        @Bind(R.id.ivPhoto)
        RoundImageView ivPhoto;
        @Bind(R.id.tvUserName)
        TextView tvUserName;
        @Bind(R.id.tvSubject)
        TextView tvSubject;
        @Bind(R.id.tvCount1)
        TextView tvCount1;
        @Bind(R.id.tvCount2)
        TextView tvCount2;
        @Bind(R.id.tvCount3)
        TextView tvCount3;
        @Bind(R.id.llCount)
        LinearLayout llCount;
        @Bind(R.id.tvState)
        TextView tvState;
        @Bind(R.id.tvScore)
        TextView tvScore;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
