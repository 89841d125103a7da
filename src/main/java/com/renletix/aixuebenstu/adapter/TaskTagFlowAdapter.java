/*
 * Turns each FileInfo in a list into a FlowLayout tag that shows only its file name, in a newly
 * inflated TextView.
 */
package com.renletix.aixuebenstu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.model.FileInfo;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.ArrayList;
import java.util.List;

public class TaskTagFlowAdapter extends TagAdapter{

	private Context context;
	
	private LayoutInflater inflater;
	
	private List<FileInfo> data = new ArrayList<FileInfo>();
	
	private boolean showImage = true;
	
	/**
	 * The raw List goes both to TagAdapter and to the FileInfo-typed field, so getView's
	 * data.get(position) needs every element to be a FileInfo.
	 */
	public TaskTagFlowAdapter(Context context, List data) {
		super(data);
		this.data = data;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}
	
	public TaskTagFlowAdapter(Context context, List data, boolean showImage) {
		super(data);
		this.data = data;
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.showImage = showImage;
	}

	@Override
	public View getView(FlowLayout parent, int position, Object o) {
		TextView imageMsg = (TextView)inflater.inflate(R.layout.task_tag_flow_item, null);
		imageMsg.setText(data.get(position).getFileName());
		return imageMsg;
	}

}
