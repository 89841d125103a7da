/*
 * Feeds a ListView with one row per offline paper, showing the paper's name, its two counts, a
 * description and its exam time. The adapter keeps the caller's list itself, not a copy, so the
 * caller's changes to that list appear after notifyDataSetChanged. getView reuses recycled rows
 * through the ViewHolder stored in each row's tag and fills its four TextViews from the
 * PaperOffline at that position.
 */
package com.renletix.aixuebenstu.adapter.paperoffline;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.model.paperoffline.PaperOffline;

import java.util.ArrayList;
import java.util.List;

public class PaperOfflineListAdapter extends BaseAdapter {
    private Context context;
    private List<PaperOffline> data = new ArrayList<>();
    private LayoutInflater inflater;

    public PaperOfflineListAdapter(Context context, List<PaperOffline> data) {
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
        // Returns null for an empty list; otherwise the position must lie within the list's
        // bounds.
        return data.isEmpty() ? null : data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // Only a newly inflated row gets a ViewHolder, and the tag carries it so that recycled
            // rows skip the id lookups.
            convertView = inflater.inflate(R.layout.paperoffline_list_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        PaperOffline paper = data.get(position);
        viewHolder.tvTitle.setText(paper.getName());
        viewHolder.tvCount.setText("错题数：" + paper.getQuestionCount() + "   批改数：" + paper.getMarkCount());
        viewHolder.tvDescribe.setText(paper.getDescribe());
        viewHolder.tvDate.setText("考试时间：" + paper.getExamTimeStr());
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tvTitle)
        TextView tvTitle;
        @Bind(R.id.tvCount)
        TextView tvCount;
        @Bind(R.id.tvDate)
        TextView tvDate;
        @Bind(R.id.tvDescribe)
        TextView tvDescribe;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
