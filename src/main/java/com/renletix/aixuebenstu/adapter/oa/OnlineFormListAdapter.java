/*
 * Lists online forms, one row each with the form name, a deadline line and a finished or
 * not-finished marker. The constructor keeps the caller's list. `getCount`, `getItem` and
 * `getView` read that list directly, and rows are recycled through a `ViewHolder` kept in each
 * row's tag.
 */
package com.renletix.aixuebenstu.adapter.oa;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.model.oa.OnlineForm;

import java.util.ArrayList;
import java.util.List;

public class OnlineFormListAdapter extends BaseAdapter {
    /**
     * The constructor replaces this empty list with the caller's list, so a null argument makes
     * `getCount` throw.
     */
    private List<OnlineForm> data = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;

    public OnlineFormListAdapter(Context context, List<OnlineForm> data) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.data = data;
    }

    public int getCount() {
        // An empty list yields 0, the same value `size()` would give.
        return data.isEmpty() ? 0 : data.size();
    }

    public Object getItem(int position) {
        // An empty list yields null; on a non-empty list an out-of-range position throws from
        // `get`.
        return data.isEmpty() ? null : data.get(position);
    }

    public long getItemId(int position) {
        // The id is just the position, so ids change when the list is reordered.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // Inflates a new row only when none is offered for reuse and stores its holder in the
            // tag for later reuse.
            convertView = inflater.inflate(R.layout.online_form_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        OnlineForm onlineForm = data.get(position);
        holder.tvTitle.setText(onlineForm.getFormName());
        // Prefixes the end time with a fixed Chinese deadline label.
        holder.tvDate.setText("截止日期：" + onlineForm.getEndTimeStr());
        // Exactly one of the two markers is shown: finished when `isWrite()` is true, not finished
        // otherwise. Both are set each time because rows are recycled.
        if(onlineForm.isWrite()){
            holder.llNoFinish.setVisibility(View.GONE);
            holder.llFinish.setVisibility(View.VISIBLE);
        }else{
            holder.llNoFinish.setVisibility(View.VISIBLE);
            holder.llFinish.setVisibility(View.GONE);
        }
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tvTitle)
        TextView tvTitle;
        @Bind(R.id.tvDate)
        TextView tvDate;
        @Bind(R.id.llNoFinish)
        LinearLayout llNoFinish;
        @Bind(R.id.llFinish)
        LinearLayout llFinish;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
