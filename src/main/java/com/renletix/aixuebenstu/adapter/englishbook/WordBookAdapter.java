/*
 * Lists WordBook items on top of BaseListAdapter, which supplies mInflater, mContext and getItem.
 * Each row shows the title with its category in parentheses, counts of words and courses, a rate
 * text and a progress bar. Its show button opens WordActivity for that book.
 */
package com.renletix.aixuebenstu.adapter.englishbook;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.BaseListAdapter;
import com.renletix.aixuebenstu.model.englishword.WordBook;
import com.renletix.aixuebenstu.ui.englishword.WordActivity;

import java.util.List;

public class WordBookAdapter extends BaseListAdapter<WordBook> {
    public WordBookAdapter(Context context, List<WordBook> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.word_book_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final WordBook info = getItem(position);
        // For example, a title A with category B displays as A(B).
        holder.tvTitle.setText(info.getTitle() + "(" + info.getCatagoryTitle() + ")");
        // The Chinese prefixes label the counts as vocabulary size and number of courses.
        holder.tvWordNum.setText("词汇量：" + info.getWordNum());
        holder.tvCourseNum.setText("课程数：" + info.getCourseNum());
        holder.tvRate.setText(info.getRate());
        // Progress is the current course id measured against a maximum equal to the course count.
        // For example, id 3 with 10 courses fills three tenths of the bar.
        holder.progressBar.setProgress(info.getCurrentCourseId());
        holder.progressBar.setMax(info.getCourseNum());
        // The listener is replaced on each bind, so a recycled row opens the book it currently
        // shows.
        holder.tvShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WordActivity.actionStart(mContext, info);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tvTitle)
        TextView tvTitle;
        @Bind(R.id.tvWordNum)
        TextView tvWordNum;
        @Bind(R.id.tvCourseNum)
        TextView tvCourseNum;
        @Bind(R.id.tvShow)
        TextView tvShow;
        @Bind(R.id.progressBar)
        ProgressBar progressBar;
        @Bind(R.id.tvRate)
        TextView tvRate;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
