/*
 * Shows documents in a grid, with each cell holding the document's title and an icon chosen from
 * the title's file type. Cells reuse a view holder bound by Butter Knife, and the list is the
 * caller's own, read on every call.
 */
package com.renletix.aixuebenstu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tencent.qcloud.tim.uikit.utils.FileUtil;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.model.VideoFile;

import java.util.List;

public class DocumentGridAdapter extends BaseAdapter {
    private Context mContext;
    private List<VideoFile> videoFileList = null;
    private LayoutInflater inflater;

    public DocumentGridAdapter(Context mContext, List<VideoFile> videoFileList) {
        this.mContext = mContext;
        this.videoFileList = videoFileList;
        this.inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return videoFileList == null ? 0 : videoFileList.size();
    }

    @Override
    public Object getItem(int position) {
        // A position past the end, or a null list, gives null instead of throwing.
        if (videoFileList != null && position < videoFileList.size()) {
            return videoFileList.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.document_grid_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The type tests use the title, not a file path, so the icon follows the name shown. PDF,
        // Word, Excel and PowerPoint are checked in that order, and any other title gets the
        // generic attachment icon.
        VideoFile vf = (VideoFile)getItem(position);
        holder.tvName.setText(vf.getTitle());
        if (FileUtil.isPdf(vf.getTitle())) {
            holder.imageView.setImageResource(R.drawable.file_pdf);
        } else if (FileUtil.isWord(vf.getTitle())) {
            holder.imageView.setImageResource(R.drawable.file_word);
        } else if (FileUtil.isExcel(vf.getTitle())) {
            holder.imageView.setImageResource(R.drawable.file_excel);
        } else if (FileUtil.isPPT(vf.getTitle())) {
            holder.imageView.setImageResource(R.drawable.file_ppt);
        } else {
            holder.imageView.setImageResource(R.drawable.file_attach);
        }

        return convertView;
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter.
     */
    public class ViewHolder{
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.imageView)
        ImageView imageView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
