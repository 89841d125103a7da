/*
 * Renders a list of relative file paths as thumbnail tags in a FlowLayout. Each path is joined to
 * AppHttpClient's resource root, and the file type decides between a remote image load and a fixed
 * file-type icon. Taps are not handled here: playing and deleting go out as app broadcasts that
 * carry the tag's position. The optional mark label instead passes the path to IOnAIMarkListener.
 * setShowImage toggles the close buttons and asks TagAdapter to redraw.
 */
package com.renletix.aixuebenstu.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.ConstantsUtil;
import com.renletix.aixuebenstu.utils.ImageViewUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.ArrayList;
import java.util.List;

public class UploadTagFlowAdapter extends TagAdapter<String>{

	private Context context;
	
	private LayoutInflater inflater;
	
	private List<String> data = new ArrayList<String>();
	
	/**
	 * Shows the close button on every tag; defaults to true.
	 */
	private boolean showImage = true;

	/**
	 * The default of zero leaves BUNDLE_TAG_TYPE out of both broadcasts.
	 */
	private int tagType = 0;

	private boolean showMark = false;

	private IOnAIMarkListener onAIMarkListener;
	
	/**
	 * Constructors chain down to the full one with these defaults: close buttons shown, tag type
	 * 0, no mark label and no listener.
	 */
	public UploadTagFlowAdapter(Context context, List<String> data) {
		this(context, data, true);
	}
	
	public UploadTagFlowAdapter(Context context, List<String> data, boolean showImage) {
		this(context, data, showImage, 0);
	}

	public UploadTagFlowAdapter(Context context, List<String> data, boolean showImage, int tagType) {
		this(context, data, showImage, tagType, false, null);
	}

	public UploadTagFlowAdapter(Context context, List<String> data, boolean showImage, int tagType, boolean showMark, IOnAIMarkListener onAIMarkListener) {
		super(data);
		this.data = data;
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.showImage = showImage;
		this.tagType = tagType;
		this.showMark = showMark;
		this.onAIMarkListener = onAIMarkListener;
	}

	@Override
	public View getView(FlowLayout parent, final int position,String s) {
		// A new view is inflated on every call, so a setting made in one branch below, such as the
		// CENTER scale type or a visible play icon, never carries over to another tag.
		View convertView = inflater.inflate(R.layout.upload_tag_flow_item, null);
		ImageView imgThumbnail = (ImageView) convertView.findViewById(R.id.imgThumbnail);
		ImageView imageClose = (ImageView) convertView.findViewById(R.id.imageClose);
		ImageView imagePlay = (ImageView) convertView.findViewById(R.id.imagePlay);
		TextView tvMark = (TextView) convertView.findViewById(R.id.tvMark);
		final String filePath = data.get(position);
		String fileUrl = AppHttpClient.getResourceRootUrl() + filePath;
		// The checks run in order and the first match wins; a video gets the empty-photo image and
		// the play icon before the same remote load used for images is started.
		if(CommonUtils.isImg(fileUrl)){
			ImageViewUtil.loadImage(context, fileUrl, imgThumbnail);
		}else if(CommonUtils.isVedio(fileUrl)){
			imgThumbnail.setImageResource(R.drawable.em_empty_photo);
			imagePlay.setVisibility(View.VISIBLE);
			ImageViewUtil.loadImage(context, fileUrl, imgThumbnail);
		}else if(CommonUtils.isWord(fileUrl)){
			imgThumbnail.setImageResource(R.drawable.file_word);
		}else if(CommonUtils.isExcel(fileUrl)){
			imgThumbnail.setImageResource(R.drawable.file_excel);
		}else if(CommonUtils.isPPT(fileUrl)){
			imgThumbnail.setImageResource(R.drawable.file_ppt);
		}else if(CommonUtils.isPdf(fileUrl)){
			imgThumbnail.setImageResource(R.drawable.file_pdf);
		}else if(CommonUtils.isAudio(fileUrl)){
			imgThumbnail.setImageResource(R.drawable.file_audio);
		}else{ //其他为文件
			imgThumbnail.setScaleType(ImageView.ScaleType.CENTER);
			imgThumbnail.setImageResource(R.drawable.file_attach);
		}
		if(showImage){
			imageClose.setVisibility(View.VISIBLE);
		}else{
			imageClose.setVisibility(View.GONE);
		}
		// The mark label appears only for image files, and only when showMark is set.
		if(showMark && CommonUtils.isImg(fileUrl)){
			tvMark.setVisibility(View.VISIBLE);
		}else{
			tvMark.setVisibility(View.GONE);
		}
		// The position is captured when the tag is built, while the path in the broadcast is read
		// from data.get(position) at click time.
		imgThumbnail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent("com.renletix.aixuebenstu.ACTION_PLAYER_FILE");
				intent.putExtra(ConstantsUtil.BUNDLE_POSITION, position);
				intent.putExtra(ConstantsUtil.BUNDLE_FILE_PATH, data.get(position));
				if(tagType != 0){
					intent.putExtra(ConstantsUtil.BUNDLE_TAG_TYPE, tagType);
				}
				context.sendBroadcast(intent);
			}
		});
		imageClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent("com.renletix.aixuebenstu.ACTION_DELETE_FILE");
				intent.putExtra(ConstantsUtil.BUNDLE_POSITION, position);
				if(tagType != 0){
					intent.putExtra(ConstantsUtil.BUNDLE_TAG_TYPE, tagType);
				}
				context.sendBroadcast(intent);
			}
		});
		tvMark.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(onAIMarkListener != null){
					onAIMarkListener.onAIMark(filePath);
				}
			}
		});
		return convertView;
	}
	
	/**
	 * notifyDataChanged makes TagAdapter rebuild its tags, so getView runs again and applies the
	 * new flag.
	 */
	public void setShowImage(boolean showImage){
		this.showImage = showImage;
		notifyDataChanged();
	}

	public interface IOnAIMarkListener{
		void onAIMark(String filePath);
	}
}
