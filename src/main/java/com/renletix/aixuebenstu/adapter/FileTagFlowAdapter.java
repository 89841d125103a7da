/*
 * Supplies tag views for a FlowLayout, one per relative resource path in the list, each showing a
 * thumbnail or a type icon and an optional close button. getView prefixes every path with
 * AppHttpClient's resource root URL and picks the thumbnail through the CommonUtils type checks. A
 * tap on the thumbnail goes to DownloadUtil.downloadOrOpen. The close button removes that entry
 * from the list and calls notifyDataChanged, and setShowImage shows or hides the close buttons on
 * every tag through the same call.
 */
package com.renletix.aixuebenstu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.DownloadUtil;
import com.renletix.aixuebenstu.utils.ImageViewUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.ArrayList;
import java.util.List;

public class FileTagFlowAdapter extends TagAdapter<String>
{
    private List<String> data = new ArrayList<String>();
    private LayoutInflater inflater;
    private Context context;
    /**
     * Decides whether each tag shows its close button.
     */
    private boolean showImage = false;
    private int tagType = 0;
    
    public FileTagFlowAdapter(Context context, List<String> datas)
    {
        super(datas);
        this.data = datas;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public FileTagFlowAdapter(Context context, List<String> datas, boolean showImage)
    {
        super(datas);
        this.data = datas;
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.showImage = showImage;
    }

    
    @Override
    public View getView(FlowLayout parent, final int position, String s)
    {
        // A fresh view is inflated on every call, so settings made in the type branches below
        // never carry over between tags.
        View tagView = inflater.inflate(R.layout.file_tag_flow_item, null);
        ImageView img = (ImageView) tagView.findViewById(R.id.imgThumbnail);
        ImageView imgClose = (ImageView) tagView.findViewById(R.id.imageClose);
        ImageView imgPlay = (ImageView) tagView.findViewById(R.id.imagePlay);
        // The stored strings are relative; the full URL is used both for type detection and for
        // loading or opening.
        final String path = AppHttpClient.getResourceRootUrl() + data.get(position);

        // The checks run in order and the first match wins; images and videos call loadImage, and
        // every other type gets a fixed icon.
        if (CommonUtils.isImg(path)) {
        	ImageViewUtil.loadImage(context, path, img);
        } else if(CommonUtils.isVedio(path)) {
        	// For videos the placeholder is set before loadImage is called, and only this branch
        	// shows the play overlay.
        	img.setImageResource(R.drawable.em_empty_photo);
        	imgPlay.setVisibility(View.VISIBLE);
        	ImageViewUtil.loadImage(context, path, img);
        } else if(CommonUtils.isWord(path)) {
        	img.setImageResource(R.drawable.file_word);
        } else if(CommonUtils.isExcel(path)) {
        	img.setImageResource(R.drawable.file_excel);
        } else if(CommonUtils.isPPT(path)) {
        	img.setImageResource(R.drawable.file_ppt);
        } else if(CommonUtils.isPdf(path)) {
        	img.setImageResource(R.drawable.file_pdf);
        } else if(CommonUtils.isAudio(path)) {
        	img.setImageResource(R.drawable.file_audio);
        } else {
        	// Only the fallback icon is centered; the other branches leave the scale type from the
        	// layout.
        	img.setScaleType(ImageView.ScaleType.CENTER);
        	img.setImageResource(R.drawable.file_attach);
        }
        if (showImage) {
        	imgClose.setVisibility(View.VISIBLE);
        } else {
        	imgClose.setVisibility(View.GONE);
        }
        
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            	DownloadUtil.downloadOrOpen(context, path);
            }
        });
        
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            	// Removal uses the position captured when this view was built, and
            	// notifyDataChanged then redraws the tags from the shortened list.
            	data.remove(position);
            	notifyDataChanged();
            }
        });
        
        return tagView;
    }
    
    /**
     * Redraws through notifyDataChanged so that tags already on screen pick up the new
     * close-button visibility.
     */
    public void setShowImage(boolean showImage) {
       this.showImage = showImage;
       notifyDataChanged();
    }
}
