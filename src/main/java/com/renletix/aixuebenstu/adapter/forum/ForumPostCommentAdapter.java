/*
 * Renders forum post comments as list rows. getView inflates forum_post_comment_item only when no
 * recycled row is offered and keeps the bound ViewHolder in the view's tag. It then fills the
 * avatar, content, author, level, date and an owner section from the item at that position. The
 * isOwner flag, set through setOwner, is shared by every row, so the owner section is shown or
 * hidden for all comments alike. Rows already drawn keep their old visibility until getView runs
 * for them again.
 */
package com.renletix.aixuebenstu.adapter.forum;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.BaseListAdapter;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.model.forum.ForumPostComment;
import com.renletix.aixuebenstu.utils.ImageViewUtil;
import com.renletix.aixuebenstu.utils.StringUtil;

import java.util.List;

public class ForumPostCommentAdapter extends BaseListAdapter<ForumPostComment> {
	/**
	 * Defaults to false, so owner sections stay hidden until setOwner(true) is called.
	 */
	private boolean isOwner = false;
	
	public ForumPostCommentAdapter(Context context, List<ForumPostComment> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A null convertView means nothing can be recycled, so a row is inflated and its holder
		// stored as the tag. Otherwise the tag set in this branch earlier is reused, which relies
		// on every row coming from here.
		if(convertView == null) {
			convertView = mInflater.inflate(R.layout.forum_post_comment_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}
		
		ForumPostComment comment = getItem(position);
		
		// A non-empty photo path is appended to the resource root URL and loaded. An empty one
		// falls back to the bundled admin_photo drawable, which also replaces any image a recycled
		// row still shows.
		if(StringUtil.isNotEmpty(comment.getUserPhoto())){
			ImageViewUtil.loadImage(mContext, AppHttpClient.getResourceRootUrl() + comment.getUserPhoto(), holder.imgPhoto);
		}else{
			holder.imgPhoto.setImageResource(R.drawable.admin_photo);
		}
		
		holder.tvContent.setText(comment.getContent());
		holder.tvName.setText(comment.getUserName());
		// The level number is concatenated with a fixed suffix, e.g. level 3 becomes "3" followed
		// by that suffix.
		holder.tvLevel.setText(comment.getLevel() + "楼");
		// Only the year-month-day part of the creation time is shown.
		holder.tvTime.setText(StringUtil.dateToString(comment.getCreateTime(), "yyyy-MM-dd"));
		
		// Both branches set visibility explicitly because a recycled row may still carry the state
		// from its previous comment.
		if(isOwner){
			holder.llOwner.setVisibility(View.VISIBLE);
		}else{
			holder.llOwner.setVisibility(View.GONE);
		}
		
		return convertView;
	}

	public void setOwner(boolean isOwner) {
		this.isOwner = isOwner;
	}
	
	public class ViewHolder {
		@Bind(R.id.imgPhoto)
        ImageView imgPhoto;
		
		@Bind(R.id.tvContent)
		TextView tvContent;
		
		@Bind(R.id.tvName)
		TextView tvName;
		
		@Bind(R.id.llOwner)
		LinearLayout llOwner;
		
		@Bind(R.id.tvLevel)
		TextView tvLevel;
		
		@Bind(R.id.tvTime)
		TextView tvTime;
		
		ViewHolder(View view) {
			ButterKnife.bind(this, view);
        }
	}
}
