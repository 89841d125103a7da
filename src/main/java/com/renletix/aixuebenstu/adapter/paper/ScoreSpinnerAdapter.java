/*
 * Feeds a spinner with score strings, coloring the entry that equals the selected score red and
 * every other entry black. Each row reuses a recycled view through the ViewHolder kept in its tag.
 */
package com.renletix.aixuebenstu.adapter.paper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

import java.util.ArrayList;
import java.util.List;

public class ScoreSpinnerAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<String> data = new ArrayList<>();
    /**
     * Compared as text: 5.0 turns into "5.0", so only an item that reads exactly "5.0" is
     * highlighted, not "5".
     */
    private Double selectScore;

    public ScoreSpinnerAdapter(Context context, List<String> data, Double selectScore) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.data = data;
        this.selectScore = selectScore;
    }

    @Override
    public int getCount() {
        return this.data.isEmpty() ? 0 : this.data.size();
    }

    @Override
    public Object getItem(int position) {
        // Gives null for an empty list instead of indexing into it; otherwise position must be in
        // range.
        return this.data.isEmpty() ? null : this.data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when no recycled view is offered; its holder goes into the tag
        // and is read back on reuse.
        if (view == null) {
            view = this.inflater.inflate(R.layout.score_spinner, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        String item = this.data.get(position);
        holder.tvNumber.setText(item);
        if(item.equals(Double.toString(this.selectScore))) {
            holder.tvNumber.setTextColor(this.context.getResources().getColor(R.color.red));
        }
        else {
            // Black is set explicitly because a recycled row may still carry the red of the item
            // it showed before.
            holder.tvNumber.setTextColor(this.context.getResources().getColor(R.color.black));
        }
        return view;
    }

    /**
     * Holds the single text view of a row, filled by ButterKnife.bind through the matching
     * ViewBinder.
     */
    static class ViewHolder {
        @Bind(R.id.tvNumber)
        TextView tvNumber;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
