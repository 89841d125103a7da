/*
 * Builds or refreshes one lesson note row for the offline list. The row shows a best-note badge,
 * the author, the creation time with the lesson type, and the note's attachments read-only in a
 * flow layout. The clear button deletes the saved note and asks the hosting OfflineActivity to
 * drop this row, so the context must be that activity.
 */
package com.renletix.aixuebenstu.adapter.offline;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.db.offline.OfflineDao;
import com.renletix.aixuebenstu.model.FileInfo;
import com.renletix.aixuebenstu.model.lesson.LessonNote;
import com.renletix.aixuebenstu.ui.offline.OfflineActivity;
import com.renletix.aixuebenstu.utils.DownloadUtil;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class OfflineLessonNoteView {
    public View getView(LayoutInflater inflater, Context context, LessonNote lessonNote, View convertView, ViewGroup parent, int index) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.offline_lesson_note_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The badge is set both ways because a recycled row may still show it from a previous
        // note.
        if (lessonNote.isBest())
            viewHolder.tvBest.setVisibility(View.VISIBLE);
        else
            viewHolder.tvBest.setVisibility(View.GONE);

        viewHolder.tvUserName.setText(lessonNote.getUserName());
        viewHolder.tvTime.setText(lessonNote.getCreateTimeStr() + " " + lessonNote.getLessonTypeName());
        List<FileInfo> fileInfos = lessonNote.getAttachFile();
        // Each attachment path is replaced with its local offline path before display. This
        // changes the note's own FileInfo objects.
        for (FileInfo fileInfo : fileInfos) {
            fileInfo.setFilePath(DownloadUtil.getOfflineFile(fileInfo.getFilePath()));
        }
        // A new read-only adapter is attached on every bind, replacing the previous note's
        // attachments; it shows no close buttons and shows names for non-media files.
        OfflineAttachFlowAdapter fileInfoAdapter = new OfflineAttachFlowAdapter(context, fileInfos, false);
        viewHolder.tagFlow1.setAdapter(fileInfoAdapter);
        viewHolder.tvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Record type 4 matches the code the list uses for lesson notes. The database
                // record is deleted first, then the list row at this index.
                OfflineDao.deleteOffline(lessonNote.getId(), 4);
                ((OfflineActivity) context).deleteItem(index);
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
        @Bind(R.id.tvClear)
        TextView tvClear;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
