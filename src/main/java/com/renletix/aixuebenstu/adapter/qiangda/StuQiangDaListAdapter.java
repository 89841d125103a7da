/*
 * Binds each quick-answer record to a list row through a view holder stored in the row's tag, so a
 * recycled row skips the view lookups. The rank shown is computed from the row's position, not
 * read from the record.
 */
package com.renletix.aixuebenstu.adapter.qiangda;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.BaseListAdapter;
import com.renletix.aixuebenstu.model.qiangda.StuQiangDa;

import java.util.List;

/**
 * 抢答名单 in answer order: rank, student name and the time taken, e.g. "1  张三  3″".
 */
public class StuQiangDaListAdapter extends BaseListAdapter<StuQiangDa> {

    public StuQiangDaListAdapter(Context context, List<StuQiangDa> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.stu_qiangda_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        StuQiangDa item = getItem(position);
        // Rank is position plus one, so the first record in the list shows 1; the list must
        // already be in answer order for the ranks to be right.
        holder.tvRank.setText(String.valueOf(position + 1));
        holder.tvName.setText(item.getUserName());
        holder.tvTime.setText(item.getTime() + "″");
        return convertView;
    }

    /**
     * Holds the three text views found once per inflated row.
     */
    static class ViewHolder {
        TextView tvRank;
        TextView tvName;
        TextView tvTime;

        ViewHolder(View view) {
            tvRank = (TextView) view.findViewById(R.id.tvRank);
            tvName = (TextView) view.findViewById(R.id.tvName);
            tvTime = (TextView) view.findViewById(R.id.tvTime);
        }
    }
}
