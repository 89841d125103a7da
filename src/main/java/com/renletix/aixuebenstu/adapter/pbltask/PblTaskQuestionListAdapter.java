/*
 * Shows a task's questions in a list view, one recycled row per question, with a one-based index,
 * the content, the asker's name and photo, and the creation time. Which of the edit, delete and
 * detail controls appear depends on whether the question is answered and whether the stored
 * current user asked it. Edit and delete taps are passed back to the hosting activity, so the
 * context given to the constructor must be that activity.
 */
package com.renletix.aixuebenstu.adapter.pbltask;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.dialog.WarmDialog;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.model.pbltask.PblTaskQuestion;
import com.renletix.aixuebenstu.ui.pbltask.PblTaskQuestionListActivity;
import com.renletix.aixuebenstu.ui.widget.RoundImageView;
import com.renletix.aixuebenstu.utils.ImageViewUtil;
import com.renletix.aixuebenstu.utils.PreferenceUtil;
import com.renletix.aixuebenstu.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class PblTaskQuestionListAdapter extends BaseAdapter {
	private List<PblTaskQuestion> data = new ArrayList<PblTaskQuestion>();
	private Context context;
	private LayoutInflater inflater;

	public PblTaskQuestionListAdapter(Context context, List<PblTaskQuestion> data) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.data = data;
	}

	public int getCount() {
		return data.isEmpty() ? 0 : data.size();
	}

	public Object getItem(int position) {
		return data.isEmpty() ? null : data.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * position and info are final because the click listeners created below capture them.
	 * Listeners are set again on each call, so a recycled row always acts on the question it
	 * currently shows.
	 */
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.pbl_task_question_list_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final PblTaskQuestion info = data.get(position);
		holder.tvContent.setText("问题：" + info.getAskContent());
		// The displayed number is the list position plus one, so the first row reads 1.
		holder.tvIndex.setText(String.valueOf(position + 1));
		holder.tvTime.setText(StringUtil.dateToString(info.getCreateTime(), "yyyy-MM-dd HH:mm"));
		holder.tvUserName.setText(info.getUserName());
		if(StringUtil.isNotEmpty(info.getUserPhoto())) {
			holder.ivPhoto.setVisibility(View.VISIBLE);
			ImageViewUtil.loadImage(context, AppHttpClient.getResourceRootUrl() + info.getUserPhoto(), holder.ivPhoto);
		}else {
			holder.ivPhoto.setVisibility(View.GONE);
		}
		// Unanswered questions can only be edited by the user who asked them
		if(info.isAnswered()) {
			// An answered question shows the detail control and never the edit control.
			holder.tvEdit.setVisibility(View.GONE);
			holder.tvDetail.setVisibility(View.VISIBLE);
		}else {
			holder.tvDetail.setVisibility(View.GONE);
			if(info.getAskUserId() != PreferenceUtil.getUserId()) {
				holder.tvEdit.setVisibility(View.GONE);
			}else {
				holder.tvEdit.setVisibility(View.VISIBLE);
			}
		}
		// Delete is shown to the asker whether or not the question is answered.
		if(info.getAskUserId() != PreferenceUtil.getUserId()) {
			holder.tvDelete.setVisibility(View.GONE);
		}else {
			holder.tvDelete.setVisibility(View.VISIBLE);
		}
		holder.tvDelete.setOnClickListener(new View.OnClickListener() {
			
			// The question is deleted only after the user confirms in the dialog. The activity's
			// delete then receives the row position captured when the row was bound.
			@Override
			public void onClick(View v) {
				new WarmDialog(context, "确定要删除此问题？", new WarmDialog.onSubmitListener() {
					
					@Override
					public void onSubmit() {
						((PblTaskQuestionListActivity)context).delete(position);
					}
				}).show();
			}
		});
		// Edit passes the activity both the question object and its position. The cast of context
		// fails at tap time if the adapter was built with any other kind of context.
		holder.tvEdit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				((PblTaskQuestionListActivity)context).edit(info, position);
			}
		});
		return convertView;
	}

	/**
	 * Filled by ButterKnife.bind through the matching ViewBinder. Each field's declared type must
	 * match its view in the row layout.
	 */
	static class ViewHolder {
		@Bind(R.id.ivPhoto)
		RoundImageView ivPhoto;
		@Bind(R.id.tvContent)
		TextView tvContent;
		@Bind(R.id.tvTime)
		TextView tvTime;
		@Bind(R.id.tvIndex)
		TextView tvIndex;
		@Bind(R.id.tvUserName)
		TextView tvUserName;
		@Bind(R.id.tvEdit)
		TextView tvEdit;
		@Bind(R.id.tvDelete)
		TextView tvDelete;
		@Bind(R.id.tvDetail)
		TextView tvDetail;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

}
