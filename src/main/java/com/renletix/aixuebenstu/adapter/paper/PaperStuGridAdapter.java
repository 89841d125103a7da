/*
 * Feeds a grid of students to an AdapterView, one recycled cell per User. getView inflates a row
 * or reuses one, binds the ButterKnife holder once and keeps it in the view's tag. It then writes
 * the name with an optional red marked note, the photo or a default picture, and the leader badge.
 * The list passed to the constructor is held as the same object, so changes made to it show after
 * notifyDataSetChanged.
 */
package com.renletix.aixuebenstu.adapter.paper;

import android.content.Context;
import android.graphics.Color;
import android.text.Spanned;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.model.user.User;
import com.renletix.aixuebenstu.utils.ImageViewUtil;
import com.renletix.aixuebenstu.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class PaperStuGridAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private List<User> data = new ArrayList<>();
	/**
	 * When true, a marked student shows only the plain marked label, without the mark name in
	 * brackets.
	 */
	private boolean isHideMarkUser = false;
	
	public PaperStuGridAdapter(Context c, List<User> data, boolean isHideMarkUser){
		this.context = c;
		inflater = LayoutInflater.from(context);
		this.data = data;
		this.isHideMarkUser = isHideMarkUser;
	}

	@Override
	public int getCount() {
		return data.isEmpty() ? 0 : data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.isEmpty() ? null : data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
		if(convertView == null){
            // The holder is stored in the tag so that a recycled view skips the id lookups on
            // later binds.
            convertView = inflater.inflate(R.layout.paper_stu_grid_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
		
		User user = data.get(position);
		SpannableStringBuilder nameBuilder = new SpannableStringBuilder();
		nameBuilder.append(user.getName());
		
		// Only students with a non-empty mark name get the red suffix. For example, name N with
		// mark name M renders as "N 已批(M)", or as "N 已批" when isHideMarkUser is set.
		if(!StringUtil.isEmpty(user.getMarkName())) {
			SpannableString spaceString = new SpannableString(" 已批(" + user.getMarkName() +")");
			if(isHideMarkUser){
				spaceString = new SpannableString(" 已批");
			}
			// The span runs from index 0 to the suffix's full length, so the whole suffix is red.
			// The exclusive flags keep the span from growing onto text appended next to it.
			spaceString.setSpan(new ForegroundColorSpan(Color.RED), 0, spaceString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			nameBuilder.append(spaceString);
		}
		holder.tvName.setText(nameBuilder);
		
		// A non-empty photo is treated as a path and joined to the resource root URL. A null or
		// empty photo falls back to the default drawable, which also replaces an image left on a
		// recycled cell.
		if(user.getPhoto() != null && !user.getPhoto().isEmpty()){
			ImageViewUtil.loadImage(context, AppHttpClient.getResourceRootUrl() + user.getPhoto(), holder.imgPhoto);
		}else{
			holder.imgPhoto.setImageResource(R.drawable.admin_photo);
		}
		// Visibility is set in both branches because a recycled cell still shows the previous
		// student's badge state.
		if(user.isLeader()) {
			holder.tvLeader.setVisibility(View.VISIBLE);
		} else {
			holder.tvLeader.setVisibility(View.GONE);
		}
		return convertView;
	}
	
	static class ViewHolder {
	    @Bind(R.id.tvName)
	    TextView tvName;
	    @Bind(R.id.tvLeader)
	    TextView tvLeader;
	    @Bind(R.id.imgPhoto)
	    ImageView imgPhoto;
	    
	    ViewHolder(View view) {
	        ButterKnife.bind(this, view);
	    }
	}
}
