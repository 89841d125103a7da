/*
 * Renders each string of a FlowLayout tag list as an attachment thumbnail. The string is appended
 * to the resource root URL, and the file type picks a loaded image, a video frame with a play
 * badge, or a fixed type icon. Tapping a thumbnail downloads or opens that URL through
 * DownloadUtil. When showImage is set, a close badge removes the entry from the list and calls
 * zhanShi(true) on the QiangDaFragment to refresh.
 */
package com.renletix.aixuebenstu.adapter.qiangda;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.ui.task.fragment.QiangDaFragment;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.DownloadUtil;
import com.renletix.aixuebenstu.utils.ImageViewUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.ArrayList;
import java.util.List;

public class ImageTagFlowAdapter extends TagAdapter<String> {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Replaced by the caller's list in both constructors, so removals here change that list.
     */
    private List<String> data = new ArrayList<>();
    QiangDaFragment fragment;
    /**
     * Controls the close badge; the two-argument constructor leaves it false.
     */
    private boolean showImage = false;
    private int tagType = 0;

    public ImageTagFlowAdapter(Context context, QiangDaFragment fragment, List<String> data, boolean showImage) {
        super(data);
        this.data = data;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.showImage = showImage;
        this.fragment = fragment;
    }

    /**
     * Leaves fragment null and showImage false, so the close badge, whose handler calls the
     * fragment, stays hidden.
     */
    public ImageTagFlowAdapter(Context context, List<String> data) {
        super(data);
        this.data = data;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(FlowLayout parent, final int position, String bean) {
        // A fresh view is inflated on every call; nothing is recycled.
        final View convertView = inflater.inflate(R.layout.file_tag_flow_item, null);
        ImageView imgThumbnail = (ImageView) convertView.findViewById(R.id.imgThumbnail);
        ImageView imageClose = (ImageView) convertView.findViewById(R.id.imageClose);
        ImageView imagePlay = (ImageView) convertView.findViewById(R.id.imagePlay);

        // Entries are relative paths: an entry "/upload/a.jpg" becomes the resource root followed
        // by "/upload/a.jpg".
        final String path = AppHttpClient.getResourceRootUrl() + data.get(position);

        // Checks run in order and the first match wins, so a path matching several tests gets the
        // earliest branch.
        if (CommonUtils.isImg(path)) {
            ImageViewUtil.loadImage(context, path, imgThumbnail);
        } else if (CommonUtils.isVedio(path)) {
            // The placeholder shows until loadImage replaces it with a frame from the video URL.
            imgThumbnail.setImageResource(R.drawable.em_empty_photo);
            imagePlay.setVisibility(View.VISIBLE);
            ImageViewUtil.loadImage(context, path, imgThumbnail);
        } else if (CommonUtils.isWord(path)) {
            imgThumbnail.setImageResource(R.drawable.file_word);
        } else if (CommonUtils.isExcel(path)) {
            imgThumbnail.setImageResource(R.drawable.file_excel);
        } else if (CommonUtils.isPPT(path)) {
            imgThumbnail.setImageResource(R.drawable.file_ppt);
        } else if (CommonUtils.isPdf(path)) {
            imgThumbnail.setImageResource(R.drawable.file_pdf);
        } else if (CommonUtils.isAudio(path)) {
            imgThumbnail.setImageResource(R.drawable.file_audio);
        } else {
            // CENTER draws the generic icon at its own size without scaling.
            imgThumbnail.setScaleType(ImageView.ScaleType.CENTER);
            imgThumbnail.setImageResource(R.drawable.file_attach);
        }

        if (showImage) {
            imageClose.setVisibility(View.VISIBLE);
        } else {
            imageClose.setVisibility(View.GONE);
        }

        imgThumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DownloadUtil.downloadOrOpen(context, path);
            }
        });

        imageClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position was captured when this view was built. After removal later entries
                // shift down, so the fragment refresh must rebuild the views or their close badges
                // would remove the wrong entries.
                data.remove(position);
                fragment.zhanShi(true);
            }
        });


        return convertView;
    }


}
