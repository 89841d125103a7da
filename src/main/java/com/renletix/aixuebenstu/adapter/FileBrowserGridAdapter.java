/*
 * Shows browsable files in a grid where each cell has a type icon or image thumbnail, the file's
 * title and a choose toggle. The list, inflater and context come from BaseListAdapter as
 * mListData, mInflater and mContext. Choice state is kept on each VideoFile, so toggling rewrites
 * those flags and calls notifyDataSetChanged, and getSelectFile later collects whatever is
 * flagged. isMultSelect, fixed at construction, decides whether one file or many can be chosen.
 */
package com.renletix.aixuebenstu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tencent.qcloud.tim.uikit.utils.FileUtil;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.model.VideoFile;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.ImageViewUtil;

import java.util.ArrayList;
import java.util.List;

public class FileBrowserGridAdapter extends BaseListAdapter<VideoFile> {
    /**
     * False makes the toggle act like a radio button, where choosing one file clears all the
     * others.
     */
    private boolean isMultSelect = false;

    public FileBrowserGridAdapter(Context context, List<VideoFile> videoFileList, boolean isMultSelect) {
        super(context, videoFileList);
        this.isMultSelect = isMultSelect;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.file_browser_grid_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final VideoFile vf = getItem(position);
        if (vf != null) {
            // The type is judged from the title. Images and videos get a thumbnail loaded from the
            // file path, other known types get a fixed icon, and anything unmatched gets the
            // generic attachment icon.
            holder.tvName.setText(vf.getTitle());
            if (FileUtil.isPdf(vf.getTitle())) {
                holder.imageView.setImageResource(R.drawable.file_pdf);
            } else if (FileUtil.isWord(vf.getTitle())) {
                holder.imageView.setImageResource(R.drawable.file_word);
            } else if (FileUtil.isExcel(vf.getTitle())) {
                holder.imageView.setImageResource(R.drawable.file_excel);
            } else if (FileUtil.isPPT(vf.getTitle())) {
                holder.imageView.setImageResource(R.drawable.file_ppt);
            } else if (CommonUtils.isImg(vf.getTitle())) {
                ImageViewUtil.loadImage(mContext, vf.getFilePath(), holder.imageView);
            } else if (CommonUtils.isAudio(vf.getTitle())) {
                holder.imageView.setImageResource(R.drawable.file_audio);
            } else if (CommonUtils.isVedio(vf.getTitle())) {
                ImageViewUtil.loadImage(mContext, vf.getFilePath(), holder.imageView);
            } else if (CommonUtils.isZip(vf.getTitle())) {
                holder.imageView.setImageResource(R.drawable.file_brower_zip);
            } else {
                holder.imageView.setImageResource(R.drawable.file_attach);
            }

            // Both states are set explicitly because a recycled cell may carry the previous item's
            // icon.
            if (vf.isChoose()) {
                holder.imgChoose.setImageResource(R.drawable.evaluate_student_choose);
            } else {
                holder.imgChoose.setImageResource(R.drawable.file_browser_not_choose);
            }
            // A new listener is attached on each bind and captures this cell's item. In
            // single-select mode, tapping a file that is already chosen keeps it chosen: with A
            // chosen, tapping B clears A and chooses B, and tapping B again leaves B chosen.
            holder.imgChoose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!isMultSelect){
                        for (VideoFile f:
                                mListData) {
                            if(f != null){
                                f.setChoose(false);
                            }
                        }
                        vf.setChoose(true);
                    }else{
                        vf.setChoose(!vf.isChoose());
                    }

                    notifyDataSetChanged();
                }
            });

        }

        return convertView;
    }

    /**
     * Returns a new list of chosen files in list order; it is empty when none are chosen and is
     * never null.
     */
    public List<VideoFile> getSelectFile(){
        List<VideoFile> result = new ArrayList<VideoFile>();
        for (VideoFile f:
                mListData) {
            if(f != null && f.isChoose()){
                result.add(f);
            }
        }

        return result;
    }

    public class ViewHolder{
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.imageView)
        ImageView imageView;
        @Bind(R.id.imgChoose)
        ImageView imgChoose;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
