/*
 * Builds the rows of a list of lesson notes, using the inflater, context and typed item access
 * inherited from BaseListAdapter. getView reuses or inflates a row. It then shows the best mark,
 * author, time and lesson type, a tag flow of the note's attachment paths, and either a download
 * or a clear-download button based on the note's download status. Button clicks go back to the
 * hosting LessonNoteBestListActivity, which starts or clears the download for that row's note.
 */
package com.renletix.aixuebenstu.adapter.timetable;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.BaseListAdapter;
import com.renletix.aixuebenstu.adapter.UploadTagFlowAdapter;
import com.renletix.aixuebenstu.model.FileInfo;
import com.renletix.aixuebenstu.model.lesson.LessonNote;
import com.renletix.aixuebenstu.ui.timetable.LessonNoteBestListActivity;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 精彩笔记
 */
public class LessonNoteBestListAdapter extends BaseListAdapter<LessonNote> {
    public LessonNoteBestListAdapter(Context context, List<LessonNote> data) {
        super(context, data);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.lesson_note_best_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // lessonNote is final so that the click listeners below can capture it.
        final LessonNote lessonNote = getItem(position);
        if (lessonNote.isBest()) {
            holder.tvBest.setVisibility(View.VISIBLE);
        } else {
            holder.tvBest.setVisibility(View.GONE);
        }

        holder.tvUserName.setText(lessonNote.getUserName());
        holder.tvTime.setText(lessonNote.getCreateTimeStr() + " " + lessonNote.getLessonTypeName());

        // The paths keep the order of getAttachFile, one per FileInfo.
        List<String> filePathList = new ArrayList<>();
        for (FileInfo fileInfo : lessonNote.getAttachFile()) {
            filePathList.add(fileInfo.getFilePath());
        }

        // A new adapter is made on every bind and is given the paths, false and the 1-based row
        // number.
        UploadTagFlowAdapter adapter = new UploadTagFlowAdapter(mContext, filePathList, false, position + 1);
        holder.tagFlow1.setAdapter(adapter);

        // Status 1 and 2 pick the suffix shown after the clear-download text; for example, status
        // 2 appends the download_offline_finish string in parentheses.
        if (lessonNote.getDownloadStatus() == 1) {
            holder.btnClearDownload.setText(mContext.getString(R.string.clear_download_offline) + "(" + mContext.getString(R.string.download_offline_start) + ")");
        } else if (lessonNote.getDownloadStatus() == 2) {
            holder.btnClearDownload.setText(mContext.getString(R.string.clear_download_offline) + "(" + mContext.getString(R.string.download_offline_finish) + ")");
        }

        // Any status above 0 shows only the clear button, and 0 or below shows only the download
        // button.
        if (lessonNote.getDownloadStatus() > 0) {
            holder.btnDownload.setVisibility(View.GONE);
            holder.btnClearDownload.setVisibility(View.VISIBLE);
        } else {
            holder.btnClearDownload.setVisibility(View.GONE);
            holder.btnDownload.setVisibility(View.VISIBLE);
        }

        // Listeners are set on every bind so that a recycled row acts on its current note. The
        // context must be a LessonNoteBestListActivity, or the cast throws on click.
        holder.btnDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((LessonNoteBestListActivity) mContext).startDownload(lessonNote);
            }
        });

        holder.btnClearDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((LessonNoteBestListActivity) mContext).clearDownloadLessonNote(lessonNote);
            }
        });

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tvBest)
        TextView tvBest;
        @Bind(R.id.tagFlow1)
        TagFlowLayout tagFlow1;
        @Bind(R.id.tvTime)
        TextView tvTime;
        @Bind(R.id.tvUserName)
        TextView tvUserName;
        @Bind(R.id.btnDownload)
        Button btnDownload;
        @Bind(R.id.btnClearDownload)
        Button btnClearDownload;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
