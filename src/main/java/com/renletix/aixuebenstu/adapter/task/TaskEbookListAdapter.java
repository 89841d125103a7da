/*
 * Shows the e-books of a lesson as list rows, each with its name and a read action. Tapping read
 * opens WebViewActivity on a preview page built from the resource root URL and the e-book ID. Row
 * views are reused through a ViewHolder stored in the view's tag.
 */
package com.renletix.aixuebenstu.adapter.task;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.BaseListAdapter;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.model.lesson.LessonEbook;
import com.renletix.aixuebenstu.ui.WebViewActivity;

import java.util.List;

/**
 * <p/>
 * <code>TaskEbookListAdapter</code>
 * <p/>
 * 课程电子书列表适配器
 */
public class TaskEbookListAdapter extends BaseListAdapter<LessonEbook> {
    public TaskEbookListAdapter(Context context, List<LessonEbook> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row view is inflated only when there is no recycled view. Otherwise the holder
        // saved in the tag is reused.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.task_ebook_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final LessonEbook info = getItem(position);
        holder.tvName.setText(info.getEbookName());
        // The listener is replaced on every bind so that a recycled row opens the e-book it
        // currently shows, not an earlier one.
        holder.tvRead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, an ID of 12 gives the resource root followed by
                // "/tea/ebook/preview/12". The e-book name is passed as the second text argument.
                WebViewActivity.actionStart(mContext, AppHttpClient.getResourceRootUrl() + "/tea/ebook/preview/" + info.getEbookId(), info.getEbookName());
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvRead)
        TextView tvRead;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
