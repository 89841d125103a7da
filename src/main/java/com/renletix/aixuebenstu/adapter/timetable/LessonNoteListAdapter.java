/*
 * Fills each row of a list of lesson notes with the title, markers for unchecked and best notes, a
 * clickable lesson name, the time and type, attachment tags, and buttons to download, clear a
 * download or delete. Rows are recycled through a ViewHolder kept in the row's tag, so every
 * visibility, text and listener is set on each call rather than only when the row is inflated.
 * Button clicks go to the hosting LessonNoteListActivity, reached by casting mContext. A
 * lesson-name click opens ItemListActivity for that lesson. Deletion first shows a yes/no
 * confirmation dialog and then hands the row position to the activity.
 */
package com.renletix.aixuebenstu.adapter.timetable;

import android.content.Context;
import android.content.DialogInterface;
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
import com.renletix.aixuebenstu.model.lesson.Lesson;
import com.renletix.aixuebenstu.model.lesson.LessonNote;
import com.renletix.aixuebenstu.ui.lesson.ItemListActivity;
import com.renletix.aixuebenstu.ui.timetable.LessonNoteListActivity;
import com.renletix.aixuebenstu.utils.StringUtil;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class LessonNoteListAdapter extends BaseListAdapter<LessonNote> {

    public LessonNoteListAdapter(Context context, List<LessonNote> list) {
        super(context, list);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A recycled row already carries its holder in its tag; only a fresh inflate creates and
        // binds a new one. Inflating with a null parent means the list does not supply layout
        // params to the item's root.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.lesson_note_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final LessonNote info = getItem(position);
        viewHolder.tvTitle.setText(info.getTitle());

        // tvCheck is shown only while the note is unchecked; the download controls below depend on
        // the same flag.
        if (info.isCheck()) {
            viewHolder.tvCheck.setVisibility(View.GONE);
        } else {
            viewHolder.tvCheck.setVisibility(View.VISIBLE);
        }
        if (info.isBest()) {
            viewHolder.tvBest.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvBest.setVisibility(View.GONE);
        }
        // Wraps the lesson name in square brackets, so "Math" becomes "[Math]". When StringUtil
        // reports the name as empty, the view is hidden and its click listener cannot be reached.
        if (StringUtil.isNotEmpty(info.getLessonName())) {
            viewHolder.tvLessonName.setText("[" + info.getLessonName() + "]");
            viewHolder.tvLessonName.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvLessonName.setVisibility(View.GONE);
        }

        // Download controls appear only for checked notes; for unchecked notes both buttons are
        // hidden.
        if (info.isCheck()) {
            // Status 1 or 2 chooses which suffix string appears in parentheses after the clear
            // label; for any other value the button text is not set here.
            if (info.getDownloadStatus() == 1) {
                viewHolder.btnClearDownload.setText(mContext.getString(R.string.clear_download_offline) + "(" + mContext.getString(R.string.download_offline_start) + ")");
            } else if (info.getDownloadStatus() == 2) {
                viewHolder.btnClearDownload.setText(mContext.getString(R.string.clear_download_offline) + "(" + mContext.getString(R.string.download_offline_finish) + ")");
            }
            // Any positive status swaps the download button for the clear button; zero or a
            // negative value shows download instead.
            if (info.getDownloadStatus() > 0) {
                viewHolder.btnDownload.setVisibility(View.GONE);
                viewHolder.btnClearDownload.setVisibility(View.VISIBLE);
            } else {
                viewHolder.btnClearDownload.setVisibility(View.GONE);
                viewHolder.btnDownload.setVisibility(View.VISIBLE);
            }
        } else {
            viewHolder.btnDownload.setVisibility(View.GONE);
            viewHolder.btnClearDownload.setVisibility(View.GONE);
        }

        // Listeners are reassigned on every call so that a recycled row acts on the note now shown
        // at this position. mContext must be a LessonNoteListActivity, or the cast throws
        // ClassCastException when the button is clicked.
        viewHolder.btnDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((LessonNoteListActivity) mContext).startDownload(info);
            }
        });
        viewHolder.btnClearDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((LessonNoteListActivity) mContext).clearDownloadLessonNote(info);
            }
        });
        // Builds a Lesson that holds only the name and id copied from the note, then opens its
        // item list.
        viewHolder.tvLessonName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Lesson lesson = new Lesson();
                lesson.setName(info.getLessonName());
                lesson.setId(info.getLessonId());
                ItemListActivity.actionStart(mContext, lesson);
            }
        });
        // Joins the creation time string and the lesson type name with a single space.
        viewHolder.tvTime.setText(info.getCreateTimeStr() + " " + info.getLessonTypeName());

        // Collects each attachment's file path for the tag flow; an empty attachment list yields
        // no tags.
        List<String> pathList = new ArrayList<>();
        for (FileInfo f : info.getAttachFile()) {
            pathList.add(f.getFilePath());
        }
        // A new tag adapter is created on every call. It receives the paths, false, and the
        // one-based row number, so position 0 passes 1.
        UploadTagFlowAdapter tagAdapter1 = new UploadTagFlowAdapter(mContext, pathList, false, position + 1);
        viewHolder.tagFlow1.setAdapter(tagAdapter1);

        // Both dialog buttons dismiss the dialog, but only the positive one forwards the captured
        // position to the activity's delete.
        viewHolder.btnDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogLoader.getInstance().showConfirmDialog(mContext, "确定删除课堂笔记？", mContext.getString(R.string.yes),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                ((LessonNoteListActivity) mContext).delete(position);
                            }
                        }, mContext.getString(R.string.no), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tvLessonName)
        TextView tvLessonName;
        @Bind(R.id.tvTitle)
        TextView tvTitle;
        @Bind(R.id.tvCheck)
        TextView tvCheck;
        @Bind(R.id.tvBest)
        TextView tvBest;
        @Bind(R.id.tagFlow1)
        TagFlowLayout tagFlow1;
        @Bind(R.id.btnDel)
        Button btnDel;
        @Bind(R.id.tvTime)
        TextView tvTime;
        @Bind(R.id.btnDownload)
        Button btnDownload;
        @Bind(R.id.btnClearDownload)
        Button btnClearDownload;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
