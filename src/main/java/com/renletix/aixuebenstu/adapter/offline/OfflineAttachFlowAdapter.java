/*
 * Feeds file attachments into a flow layout as tag tiles, each showing a thumbnail or a type icon
 * chosen from the file path. With showImage true the tiles are editable: each gets a close button
 * that removes its file from the list and redraws. With it false the close button is hidden, and
 * non-media files show their name instead. addTag grows the list up to an optional cap, and
 * tapping a thumbnail either hands images to the registered listener or opens the file locally.
 */
package com.renletix.aixuebenstu.adapter.offline;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.model.FileInfo;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.DownloadUtil;
import com.renletix.aixuebenstu.utils.ImageViewUtil;
import com.renletix.aixuebenstu.utils.StringUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.ArrayList;
import java.util.List;

public class OfflineAttachFlowAdapter extends TagAdapter<FileInfo> {
    /**
     * This is the same list object that is given to the constructor and to the base class.
     * Additions and removals made here therefore change the caller's list too.
     */
    private List<FileInfo> data = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;
    private OnImageClickListener imageClickListener;
    /**
     * True for editable tiles (close button shown, names hidden); false for read-only display.
     */
    private boolean showImage = true;
    /**
     * Cap on how many files the list may hold; 0 means no cap.
     */
    private int maxCount = 0;

    public OfflineAttachFlowAdapter(Context context, List<FileInfo> data, boolean showImage) {
        super(data);
        this.data = data;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.showImage = showImage;

    }

    public OfflineAttachFlowAdapter(Context context, List<FileInfo> data) {
        this(context, data, true);
    }

    @Override
    public View getView(FlowLayout parent, int position, final FileInfo fileInfo) {
        // A fresh row is inflated for every tile, so settings such as the fallback icon's CENTER
        // scale type never carry over to another tile.
        View v = inflater.inflate(R.layout.offline_attach_flow_item, null);
        ImageView imgThumbnail = (ImageView) v.findViewById(R.id.imgThumbnail);
        ImageView imageClose = (ImageView) v.findViewById(R.id.imageClose);
        ImageView imagePlay = (ImageView) v.findViewById(R.id.imagePlay);
        TextView tvFileName = (TextView) v.findViewById(R.id.tvFileName);
        String filePath = fileInfo.getFilePath();
        Log.i("download", filePath);

        // The checks run in order and the first match wins, so a path that counts as an image
        // never gets a document icon.
        if (CommonUtils.isImg(filePath)) {
            ImageViewUtil.loadImage(context, filePath, imgThumbnail);
        } else if (CommonUtils.isVedio(filePath)) {
            // Video tiles show a placeholder and a play overlay first, then try to load a frame
            // from the file path over the placeholder.
            imgThumbnail.setImageResource(R.drawable.em_empty_photo);
            imagePlay.setVisibility(View.VISIBLE);
            ImageViewUtil.loadImage(context, filePath, imgThumbnail);
        } else if (CommonUtils.isWord(filePath)) {
            imgThumbnail.setImageResource(R.drawable.file_word);
        } else if (CommonUtils.isExcel(filePath)) {
            imgThumbnail.setImageResource(R.drawable.file_excel);
        } else if (CommonUtils.isPPT(filePath)) {
            imgThumbnail.setImageResource(R.drawable.file_ppt);
        } else if (CommonUtils.isPdf(filePath)) {
            imgThumbnail.setImageResource(R.drawable.file_pdf);
        } else if (CommonUtils.isAudio(filePath)) {
            imgThumbnail.setImageResource(R.drawable.file_audio);
        } else {
            imgThumbnail.setScaleType(ImageView.ScaleType.CENTER);
            imgThumbnail.setImageResource(R.drawable.file_attach);
        }

        // Names show only in read-only mode, and only for non-media files with a non-empty name;
        // images and videos rely on their thumbnail.
        if (!showImage && !CommonUtils.isImg(fileInfo.getFilePath()) && !CommonUtils.isVedio(fileInfo.getFilePath())
                && StringUtil.isNotEmpty(fileInfo.getFileName())) {
            tvFileName.setText(fileInfo.getFileName());
            tvFileName.setVisibility(View.VISIBLE);
        } else {
            tvFileName.setVisibility(View.GONE);
        }

        if (showImage) {
            imageClose.setVisibility(View.VISIBLE);
        } else {
            imageClose.setVisibility(View.GONE);
        }

        imgThumbnail.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // An image goes to the listener together with the whole list and this tile's
                // index. If no listener is set, or the file is any other type, the file is opened
                // from its local path.
                if (CommonUtils.isImg(fileInfo.getFilePath()) && imageClickListener != null) {
                    imageClickListener.onClick(data, position);
                } else {
                    DownloadUtil.openLocalFile(context, fileInfo.getFilePath());
                }
            }
        });
        imageClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Removes the captured FileInfo from the list, then redraws so the tile positions
                // are recomputed.
                data.remove(fileInfo);
                notifyDataChanged();

            }
        });

        return v;
    }

    public boolean addTag(FileInfo info) {
        // A single add is allowed while the list is below the cap. With maxCount 3, a list of 2
        // accepts one more; a list of 3 is refused with a toast and the method returns false.
        if (maxCount == 0 || data.size() < maxCount) {
            data.add(info);
            notifyDataChanged();

            return true;
        } else {
            CommonUtils.showToast("最多只能上传" + maxCount + "个文件");
        }

        return false;
    }

    public void addTag(List<FileInfo> list) {
        // A batch add is all or nothing. With maxCount 3 and 2 files held, a batch of 2 gives 4 >
        // 3, so none of the files are added.
        if (maxCount == 0 || data.size() + list.size() <= maxCount) {
            data.addAll(list);
            notifyDataChanged();
        } else {
            CommonUtils.showToast("最多只能上传" + maxCount + "个文件");
        }
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setImageClickListener(OnImageClickListener imageClickListener) {
        this.imageClickListener = imageClickListener;
    }

    /**
     * Receives the full attachment list and the tapped position.
     */
    public interface OnImageClickListener {
        void onClick(List<FileInfo> list, int index);
    }
}
