/*
 * Lists news categories. The row whose id equals selectCategoryId is marked as selected, and each
 * row shows a badge with the category's count of today's new items. Callers change the highlight
 * through setSelectCategoryId, which redraws the visible rows.
 */
package com.renletix.aixuebenstu.adapter.news;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.BaseListAdapter;
import com.renletix.aixuebenstu.model.news.NewsCategory;

import java.util.List;

public class NewsCategoryAdapter extends BaseListAdapter<NewsCategory> {
    /**
     * Starts at 0, so no row is highlighted until a selection is set, unless some category has id
     * 0.
     */
    private long selectCategoryId = 0;

    public NewsCategoryAdapter(Context context, List<NewsCategory> mListData) {
        super(context, mListData);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.news_category_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final NewsCategory info = getItem(position);
        holder.tvName.setText(info.getName());
        // Selection is set in both branches because rows are recycled. Without that, a recycled
        // row would keep the previous row's highlight.
        if (selectCategoryId == info.getId()) {
            holder.tvName.setSelected(true);
        } else {
            holder.tvName.setSelected(false);
        }
        // The badge appears only for counts above zero. For example, 3 shows "3", while 0 or a
        // negative count hides the view.
        if (info.getTodayNewCount() > 0) {
            holder.tvCount.setText("" + info.getTodayNewCount());
            holder.tvCount.setVisibility(View.VISIBLE);
        } else {
            holder.tvCount.setVisibility(View.GONE);
        }

        return convertView;
    }

    public void setSelectCategoryId(long selectCategoryId) {
        this.selectCategoryId = selectCategoryId;
        // notifyDataSetChanged makes the new highlight appear, because getView reads the field
        // only when rows are bound again.
        notifyDataSetChanged();
    }

    static class ViewHolder {
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvCount)
        TextView tvCount;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
