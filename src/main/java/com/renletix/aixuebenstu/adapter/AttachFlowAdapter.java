/*
 * Shows attached files as tags in a flow layout, each with a thumbnail or file-type icon, an
 * optional name label and an optional delete button. The caller's list is kept by reference and
 * changed in place by addTag and by the delete button, and each change is followed by
 * notifyDataChanged so the layout redraws its tags. showImage chooses between an editing mode with
 * delete buttons and a read-only mode with file names. maxCount, showAttachDetail, notShowMsg and
 * the listeners are read only when an add or a click happens, so setting them after construction
 * takes effect.
 */
package com.renletix.aixuebenstu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.model.FileInfo;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.DownloadUtil;
import com.renletix.aixuebenstu.utils.ImageViewUtil;
import com.renletix.aixuebenstu.utils.StringUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.ArrayList;
import java.util.List;

public class AttachFlowAdapter extends TagAdapter<FileInfo> {
    private List<FileInfo> data = new ArrayList<>();
    private LayoutInflater inflater;
    private Context context;
    private OnImageClickListener imageClickListener;
    private OnDeleteClickListener deleteClickListener;
    /**
     * True shows delete buttons and hides name labels.
     */
    private boolean showImage = true;
    private int tagType = 0;
    /**
     * Limit checked by both addTag methods; 0 means unlimited.
     */
    private int maxCount = 0;
    /**
     * When false, tapping a thumbnail opens nothing and only shows notShowMsg, if that is
     * non-empty.
     */
    private boolean showAttachDetail = true;
    private String notShowMsg;
    private boolean isRefreshMediaStore = false;

    public AttachFlowAdapter(Context context, List<FileInfo> data, boolean showImage) {
        super(data);
        this.data = data;
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.showImage = showImage;
    }

    public AttachFlowAdapter(Context context, List<FileInfo> data, boolean showImage, boolean isRefreshMediaStore) {
        super(data);
        this.data = data;
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.showImage = showImage;
        this.isRefreshMediaStore = isRefreshMediaStore;
    }

    public AttachFlowAdapter(Context context, List<FileInfo> data, boolean showImage, int tagType) {
        super(data);
        this.data = data;
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.showImage = showImage;
        this.tagType = tagType;
    }

    public AttachFlowAdapter(Context context, List<FileInfo> data) {
        super(data);
        this.data = data;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(FlowLayout parent, final int position, final FileInfo fileInfo) {
        View convertView = inflater.inflate(R.layout.attach_flow_item,
                null);
        ImageView thumbnailView = (ImageView) convertView.findViewById(R.id.imgThumbnail);
        ImageView closeImage = (ImageView) convertView.findViewById(R.id.imageClose);
        ImageView playImage = (ImageView) convertView.findViewById(R.id.imagePlay);
        TextView  fileNameTextView = (TextView) convertView.findViewById(R.id.tvFileName);
        // The type tests run in order on the full URL and the first match wins. A file that
        // matches none of them gets the generic attachment icon, drawn centered.
        String filePath = AppHttpClient.getResourceRootUrl() + fileInfo.getFilePath();
        if (CommonUtils.isImg(filePath)) {
            ImageViewUtil.loadImage(context, filePath, thumbnailView);
        } else if (CommonUtils.isVedio(filePath)) {
            thumbnailView.setImageResource(R.drawable.em_empty_photo);
            // Videos keep the play overlay on top of whatever thumbnail the loader sets.
            playImage.setVisibility(View.VISIBLE);
            ImageViewUtil.loadImage(context, filePath, thumbnailView);
        }else if (CommonUtils.isWord(filePath)) {
            thumbnailView.setImageResource(R.drawable.file_word);
        }else if (CommonUtils.isExcel(filePath)) {
            thumbnailView.setImageResource(R.drawable.file_excel);
        }else if (CommonUtils.isPPT(filePath)) {
            thumbnailView.setImageResource(R.drawable.file_ppt);
        }else if (CommonUtils.isPdf(filePath)) {
            thumbnailView.setImageResource(R.drawable.file_pdf);
        } else if (CommonUtils.isAudio(filePath)) {
            thumbnailView.setImageResource(R.drawable.file_audio);
        } else {
            thumbnailView.setScaleType(ImageView.ScaleType.CENTER);
            thumbnailView.setImageResource(R.drawable.file_attach);
        }
        // The name label shows only in read-only mode, for files that are neither images nor
        // videos and have a non-empty name. For example, a PDF named report.pdf shows its name
        // when showImage is false and hides it when showImage is true.
        if (!showImage && !CommonUtils.isImg(fileInfo.getFilePath()) && !CommonUtils.isVedio(fileInfo.getFilePath()) && StringUtil.isNotEmpty(fileInfo.getFileName())) {
            fileNameTextView.setText(fileInfo.getFileName());
            fileNameTextView.setVisibility(View.VISIBLE);
        } else {
            fileNameTextView.setVisibility(View.GONE);
        }
        if (showImage) {
            closeImage.setVisibility(View.VISIBLE);
        } else {
            closeImage.setVisibility(View.GONE);
        }
        // Images go to imageClickListener with the whole list and this tag's position. Any other
        // file, or an image when no listener is set, is downloaded or opened from its full URL.
        thumbnailView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!showAttachDetail) {
                    if (StringUtil.isNotEmpty(notShowMsg)) {
                        CommonUtils.showToast(notShowMsg);
                    }
                    return;
                }
                if (CommonUtils.isImg(fileInfo.getFilePath()) && imageClickListener != null) {
                    imageClickListener.onClick(data, position);
                } else {
                    DownloadUtil.downloadOrOpen(context, AppHttpClient.getResourceRootUrl() + fileInfo.getFilePath(), isRefreshMediaStore);
                }
            }
        });
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag's own FileInfo is removed and the tags are refreshed before the listener
                // is told, so the listener already sees the shorter list.
                data.remove(fileInfo);
                notifyDataChanged();
                if (deleteClickListener != null) {
                    deleteClickListener.onDelete(fileInfo);
                }
            }
        });

        return convertView;
    }



    /**
     * Refuses when a limit is set and already reached. With maxCount 3 and 3 files held, the call
     * shows the limit toast, returns false and leaves the list unchanged.
     */
    public boolean addTag(FileInfo fileInfo) {
        if (maxCount != 0 && maxCount <= data.size()) {
            CommonUtils.showToast("最多只能上传" + maxCount + "个文件");
            return false;
        }
        data.add(fileInfo);
        notifyDataChanged();
        return true;
    }

    /**
     * All or nothing: with maxCount 5, 3 files held and 3 offered, the total of 6 exceeds 5, so
     * none are added. Unlike the single-file form, the caller gets no result.
     */
    public void addTag(List<FileInfo> files) {
        if (maxCount != 0 && files.size() + data.size() > maxCount) {
            CommonUtils.showToast("最多只能上传" + maxCount + "个文件");
            return;
        }
        data.addAll(files);
        notifyDataChanged();
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setImageClickListener(OnImageClickListener imageClickListener) {
        this.imageClickListener = imageClickListener;
    }

    public void setDeleteClickListener(OnDeleteClickListener deleteClickListener) {
        this.deleteClickListener = deleteClickListener;
    }

    public void setShowAttachDetail(boolean showAttachDetail) {
        this.showAttachDetail = showAttachDetail;
    }

    /**
     * Gets the full file list and the tapped position rather than just the tapped file.
     */
    public interface OnImageClickListener {
        void onClick(List<FileInfo> data, int position);
    }

    public interface OnDeleteClickListener {
        void onDelete(FileInfo fileInfo);
    }

    public void setNotShowMsg(String notShowMsg) {
        this.notShowMsg = notShowMsg;
    }
}
