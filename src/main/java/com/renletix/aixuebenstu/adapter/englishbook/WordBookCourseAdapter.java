/*
 * Lists WordBookCourse items with title and word count, giving one selected row a distinct
 * background and showing a lock icon on locked courses. The selected index lives in
 * selectPosition. setSelectPosition changes it and asks the list to redraw, so getView compares
 * each position against it on the next bind.
 */
package com.renletix.aixuebenstu.adapter.englishbook;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.BaseListAdapter;
import com.renletix.aixuebenstu.model.englishword.WordBookCourse;

import java.util.List;

public class WordBookCourseAdapter extends BaseListAdapter<WordBookCourse> {
    /**
     * -1 matches no row, so nothing is highlighted until setSelectPosition is called.
     */
    private int selectPosition = -1;

    public WordBookCourseAdapter(Context context, List<WordBookCourse> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.word_book_course_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final WordBookCourse info = getItem(position);
        holder.tvTitle.setText(info.getTitle());
        holder.tvWordNum.setText("词汇量：" + info.getWordNum());
        // Both branches set a background because a recycled row may still carry the highlight.
        if (position == selectPosition) {
            holder.llRoot.setBackgroundResource(R.drawable.shape_rect_word_course);
        } else {
            holder.llRoot.setBackgroundResource(R.drawable.shape_rectcircl_line);
        }
        // Visibility is reset either way for the same reason, so a reused row never shows a stale
        // lock.
        if (info.isLock()) {
            holder.imgLock.setVisibility(View.VISIBLE);
        } else {
            holder.imgLock.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * notifyDataSetChanged makes the visible rows rebind, moving the highlight from the previously
     * selected row to the new one. Any int is accepted, and a value outside the list highlights
     * nothing.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        notifyDataSetChanged();
    }

    static class ViewHolder {
        @Bind(R.id.tvTitle)
        TextView tvTitle;
        @Bind(R.id.tvWordNum)
        TextView tvWordNum;
        @Bind(R.id.llRoot)
        LinearLayout llRoot;
        @Bind(R.id.imgLock)
        ImageView imgLock;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
