/*
 * Fills a grid with one cell per paper item. Each cell shows the item's number on the
 * shape_item_right, shape_item_error or shape_item_not_answer background. A null score picks the
 * not-answered background. Otherwise the awarded score is compared with the question's score by
 * equals. Cells are recycled through the ViewHolder in the tag, and every path sets a background,
 * so no cell keeps an earlier one. The constructor keeps the caller's list by reference.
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
import com.renletix.aixuebenstu.model.paper.PaperItem;

import java.util.ArrayList;
import java.util.List;

public class ScoreDetaileGridAdapter extends BaseAdapter {

    private List<PaperItem> data = new ArrayList<PaperItem>();
    private Context context;
    private LayoutInflater inflater;

    public ScoreDetaileGridAdapter(Context context, List<PaperItem> data) {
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
        // Returns null only for an empty list; an out-of-range position on a non-empty list still
        // throws.
        return data.isEmpty() ? null : data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View contentView, ViewGroup parent) {
        ViewHolder holder;
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.scoredetaile_grid_item, null);
            holder = new ViewHolder(contentView);
            contentView.setTag(holder);
        } else {
            holder = (ViewHolder) contentView.getTag();
        }
        PaperItem info = data.get(position);
        holder.scoreitem.setText(info.getNumber());
        // Only a null score counts as not answered; any non-null value, including zero, goes on to
        // the comparison.
        if (info.getScore() != null) {
            // equals compares the two score objects. A score equal to the question score gets the
            // right background, and any other value, such as a partial score, gets the error one.
            if (info.getScore().equals(info.getQuestionScore())) {
                holder.scoreitem.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_item_right));
            } else {
                holder.scoreitem.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_item_error));
            }
        } else
            holder.scoreitem.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_item_not_answer));


        return contentView;
    }

    /**
     * Keeps the cell's one view so it is found once per inflated cell.
     */
    static class ViewHolder {
        @Bind(R.id.scoreitem)
        TextView scoreitem;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
