/*
 * Shows a list of AudioTask items, one row per task, with title, send date, a mode label with
 * repeat count and a finished/total counter. getView inflates a row only when no recycled view is
 * offered and keeps the bound ViewHolder in the view's tag, so a reused row skips the lookups. The
 * list, the item access and mInflater come from BaseListAdapter.
 */
package com.renletix.aixuebenstu.adapter.audiotask;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.BaseListAdapter;
import com.renletix.aixuebenstu.model.audiotask.AudioTask;

import java.util.List;

public class AudioTaskListAdapter extends BaseListAdapter<AudioTask>{
    public AudioTaskListAdapter(Context context, List<AudioTask> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A fresh row is inflated and bound once, and its holder is stored as the tag; a recycled
        // row reuses that holder.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.audio_task_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        AudioTask item = getItem(position);
        holder.tvTitle.setText(item.getTitle());
        holder.tvDate.setText(item.getSendDateStr());
        // Both branches set both views, so a recycled row never keeps visibility left over from an
        // earlier item.
        if(item.isFinish()){
            holder.tvShow.setVisibility(View.VISIBLE);
            holder.tvDetail.setVisibility(View.GONE);
        }else{
            holder.tvShow.setVisibility(View.GONE);
            holder.tvDetail.setVisibility(View.VISIBLE);
        }
        // With mode "M" and count 3 this reads "(M3次)". A count of 0 or less adds nothing after
        // the mode name.
        holder.tvModeName.setText("("+item.getModeName() + (item.getCount()>0?item.getCount()+ "次)" : ""));
        // The total is the content list size times the count: 5 contents and count 2 with 4
        // finished gives "4/10".
        holder.tvCount.setText(item.getFinishCount()+"/"+item.getContentList().size()*item.getCount());


        return convertView;
    }


    static class ViewHolder {
        @Bind(R.id.tvTitle)
        TextView tvTitle;
        @Bind(R.id.tvDate)
        TextView tvDate;
        @Bind(R.id.tvDetail)
        TextView tvDetail;
        @Bind(R.id.tvShow)
        TextView tvShow;
        @Bind(R.id.tvModeName)
        TextView tvModeName;
        @Bind(R.id.tvCount)
        TextView tvCount;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
