/*
 * Feeds a grid of local video files, optionally led by one extra tile that stands for recording a
 * new video. When that tile is on, every adapter position is one ahead of the list index, so
 * getCount and getItem shift by one and getView draws position 0 as the record tile. Each cell
 * keeps a ViewHolder whose widgets ButterKnife binds. Tapping a cell's compress label hands that
 * cell's file to the hosting activity.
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

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.model.VideoFile;
import com.renletix.aixuebenstu.ui.VideoFileActivity;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.DateUtil;
import com.renletix.aixuebenstu.utils.ImageViewUtil;

import java.util.List;

/**
 * 本地视频适配器
 * 
 */
public class VideoGridAdapter extends BaseAdapter {

	private List<VideoFile> videoFileList = null;
	private Context mContext;
	private LayoutInflater inflater;

	/**
	 * 是否显示拍摄的小视频，true代表显示，false代表不显示
	 */
	private boolean showRecordVideo;

	/**
	 * The list is stored as given; a null list is treated as empty by getCount.
	 */
	public VideoGridAdapter(Context context, List<VideoFile> list, boolean showRecordVideo) {
		mContext = context;
		videoFileList = list;
		inflater = LayoutInflater.from(mContext);
		this.showRecordVideo = showRecordVideo;
	}

	/**
	 * Defaults to showing the record tile.
	 */
	public VideoGridAdapter(Context context, List<VideoFile> list) {
		this(context, list, true);
	}

	/**
	 * Example: three files with the record tile shown give 4 cells, and with it hidden give 3; a
	 * null list counts as zero files.
	 */
	public int getCount() {
		int count = videoFileList == null ? 0 : videoFileList.size();
		if(showRecordVideo)
			return count + 1;
		else
			return count;
	}

	/**
	 * With the record tile shown, position 2 maps to list index 1; an index past the end of the
	 * list yields null.
	 */
	public Object getItem(int position) {
		if(showRecordVideo)
			position -= 1;
		return videoFileList != null && position < videoFileList.size() ? videoFileList.get(position) : null;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.video_grid_list, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// A recycled cell may have been drawn by either branch before, so both branches set the
		// visibility of the icon, duration and compress views again.
		if(showRecordVideo && position == 0){
			holder.icon.setVisibility(View.GONE);
			holder.tvDur.setVisibility(View.GONE);
			holder.tvCompress.setVisibility(View.GONE);
			holder.tvSize.setText(mContext.getString(R.string.video_record));
			holder.imageView.setImageDrawable(null);
			holder.imageView.setBackgroundResource(R.drawable.em_actionbar_camera_icon);
		}else{
			holder.icon.setVisibility(View.VISIBLE);
			final VideoFile videoFile = (VideoFile) getItem(position);
			holder.tvDur.setVisibility(View.VISIBLE);
			holder.tvCompress.setVisibility(View.VISIBLE);
			holder.tvDur.setText(DateUtil.toTime(videoFile.getDuration()));
			holder.tvSize.setText(CommonUtils.getDataSize(videoFile.getSize()));
			ImageViewUtil.loadImage(mContext, videoFile.getFilePath(), holder.imageView);
			// The click casts the context to VideoFileActivity, so the adapter must be built with
			// that activity; the listener captures this cell's file, and rebinding the cell
			// replaces it.
			holder.tvCompress.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					((VideoFileActivity)mContext).compressVideo(videoFile);
				}
			});
		}

		return convertView;
	}

	public class ViewHolder {
		@Bind(R.id.imageView)
        ImageView imageView;
		@Bind(R.id.video_icon)
        ImageView icon;
		@Bind(R.id.chatting_length_iv)
        TextView tvDur;
		@Bind(R.id.chatting_size_iv)
        TextView tvSize;
		@Bind(R.id.tvCompress)
        TextView tvCompress;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

}
