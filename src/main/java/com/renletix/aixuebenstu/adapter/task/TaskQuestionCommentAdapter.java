/*
 * Feeds a ListView with one row per task-question comment, showing a 1-based index, the text, the
 * author, a timestamp, an optional attachment link and a delete link. getView recycles rows
 * through ViewHolder, whose fields ButterKnife fills from the row layout, and rebinds every field
 * on each call. Tapping an attachment opens the file through DownloadUtil. Tapping delete asks for
 * confirmation in a WarmDialog and then calls back into the hosting
 * TaskQuestionCommentListActivity with the row position, so the adapter's Context must be that
 * activity.
 */
package com.renletix.aixuebenstu.adapter.task;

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
import com.renletix.aixuebenstu.model.task.TaskQuestionComment;
import com.renletix.aixuebenstu.ui.task.TaskQuestionCommentListActivity;
import com.renletix.aixuebenstu.utils.DownloadUtil;
import com.renletix.aixuebenstu.utils.PreferenceUtil;
import com.renletix.aixuebenstu.utils.StringUtil;
import com.renletix.aixuebenstu.utils.TextViewUtil;

import java.util.List;

public class TaskQuestionCommentAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private List<TaskQuestionComment> data;

	public TaskQuestionCommentAdapter(Context context,
			List<TaskQuestionComment> data) {
		this.context = context;
		this.data = data;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// An empty list yields 0 and a non-empty one yields its size, so both branches equal
		// data.size().
		return data.isEmpty() ? 0 : data.size();
	}

	@Override
	public Object getItem(int position) {
		// Only an empty list yields null; an out-of-range position on a non-empty list fails in
		// List.get.
		return data.isEmpty() ? null : data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A recycled row already carries its holder as the tag, so layout inflation and view
		// binding happen once per row view.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_question_comment, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final TaskQuestionComment info = (TaskQuestionComment) getItem(position);
		holder.tvIndex.setText(String.valueOf(position + 1));
		holder.tvContent.setText(info.getContent());
		holder.tvUsername.setText(info.getUserName());
		holder.tvTime.setText(StringUtil.dateToString(info.getCreateTime(),
				"yyyy-MM-dd HH:mm"));
		// Both branches set visibility because a recycled row may still show the previous
		// comment's attachment.
		if (StringUtil.isNotEmpty(info.getAttachFile())) {
			holder.tvFile.setVisibility(View.VISIBLE);
			holder.tvFile.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					String url = info.getAttachFile();
					// The stored attachment path is appended to the resource root URL as it is,
					// with no separator added.
					DownloadUtil.downloadOrOpen(context, AppHttpClient
							.getResourceRootUrl() + url);
				}
			});
			TextViewUtil.setAllDrawable(context, holder.tvFile,
					info.getAttachFile());
		} else {
			holder.tvFile.setVisibility(View.GONE);
		}
		// Only the author of a comment may delete it
		if (PreferenceUtil.getUserId() == info.getUserId()) {
			holder.tvDelete.setVisibility(View.VISIBLE);
		} else {
			holder.tvDelete.setVisibility(View.GONE);
		}

		holder.tvDelete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				new WarmDialog(context, "确定要删除此评论吗？",
						new WarmDialog.onSubmitListener() {

							@Override
							public void onSubmit() {
								((TaskQuestionCommentListActivity) context).deleteComment(position);
							}
						}).show();
			}
		});
		return convertView;
	}

	static class ViewHolder {
		@Bind(R.id.tvIndex)
		TextView tvIndex;
		@Bind(R.id.tvContent)
		TextView tvContent;
		@Bind(R.id.tvUsername)
		TextView tvUsername;
		@Bind(R.id.tvTime)
		TextView tvTime;
		@Bind(R.id.tvFile)
		TextView tvFile;
		@Bind(R.id.tvDelete)
		TextView tvDelete;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
