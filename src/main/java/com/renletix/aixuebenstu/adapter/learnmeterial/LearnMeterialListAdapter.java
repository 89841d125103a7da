/*
 * Binds each LearnMeterial to a list row through a ViewHolder cached in the row's tag, always
 * writing the name and writing the description only when it has text.
 */
package com.renletix.aixuebenstu.adapter.learnmeterial;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.BaseListAdapter;
import com.renletix.aixuebenstu.model.learnmeterial.LearnMeterial;
import com.renletix.aixuebenstu.utils.StringUtil;

import java.util.List;

/**
 * 学习资料列表: the material's name and, when there is one, its description.
 */
public class LearnMeterialListAdapter extends BaseListAdapter<LearnMeterial> {

    public LearnMeterialListAdapter(Context context, List<LearnMeterial> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.learnmeterial_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        LearnMeterial info = getItem(position);
        holder.tvName.setText(info.getName());
        // An empty or missing description hides its view with GONE, so the row shrinks to the name
        // alone. Both branches set visibility because rows are recycled and may arrive either
        // hidden or shown.
        if (StringUtil.isNotEmpty(info.getDescribe())) {
            holder.tvDescribe.setText(info.getDescribe());
            holder.tvDescribe.setVisibility(View.VISIBLE);
        } else {
            holder.tvDescribe.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Holds the two text views looked up once when a row is inflated, so later binds skip
     * findViewById.
     */
    static class ViewHolder {
        TextView tvName;
        TextView tvDescribe;

        ViewHolder(View view) {
            tvName = (TextView) view.findViewById(R.id.tvName);
            tvDescribe = (TextView) view.findViewById(R.id.tvDescribe);
        }
    }
}
