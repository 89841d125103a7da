/*
 * Lists the students of a subgroup for one paper with their answering state, and opens a detail
 * screen for a chosen student. getView recycles rows through the tagged ButterKnife holder. It
 * derives each widget's text and visibility from the PaperMarkUser's status, finish count and
 * optional texts. Every view is set in both branches, so recycled rows carry nothing over. The
 * Paper given at construction is passed along unchanged when the detail button is tapped.
 */
package com.renletix.aixuebenstu.adapter.paper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.model.paper.Paper;
import com.renletix.aixuebenstu.model.paper.PaperMarkUser;
import com.renletix.aixuebenstu.model.user.User;
import com.renletix.aixuebenstu.ui.paper.PaperMarkDetailActivity;
import com.renletix.aixuebenstu.utils.ImageViewUtil;
import com.renletix.aixuebenstu.utils.StringUtil;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

import java.util.ArrayList;
import java.util.List;

public class PaperSubGroupStudentListAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private List<PaperMarkUser> data = new ArrayList<>();
	/**
	 * This paper is handed to the detail screen for every row.
	 */
	private Paper paper;
	
	public PaperSubGroupStudentListAdapter(Context context, List<PaperMarkUser> data, Paper paper){
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.data = data;
		this.paper = paper;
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
            convertView = inflater.inflate(R.layout.paper_sub_group_student_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
		// The row is final so that the click listener below can capture it.
		final PaperMarkUser info = data.get(position);
        if(!StringUtil.isEmpty(info.getUserPhoto())) {
        	ImageViewUtil.loadImage(context, AppHttpClient.getResourceRootUrl() + info.getUserPhoto(), holder.imgUser);
         } else {
        	holder.imgUser.setImageResource(R.drawable.admin_photo);
         }
        
        holder.tvName.setText(info.getUserName());
        // Status 0 shows a message. It reads 未交卷 (not handed in) when finishCount is above 0, and
        // 未答题 (nothing answered) when finishCount is 0 or less.
        if(info.getStatus() == 0) {
        	if(info.getFinishCount() > 0) {
        		holder.tvMsg.setText("未交卷");
        	} else {
        		holder.tvMsg.setText("未答题");
        	}
        	
        	holder.tvMsg.setVisibility(View.VISIBLE);
        } else {
        	holder.tvMsg.setVisibility(View.GONE);
        }
        
        // The detail button needs both a positive status and a positive finish count. For example,
        // status 1 with finishCount 3 shows it, while status 1 with finishCount 0 hides it.
        if(info.getStatus() > 0 && info.getFinishCount() > 0) {
        	holder.btnDetail.setVisibility(View.VISIBLE);
        } else {
        	holder.btnDetail.setVisibility(View.GONE);
        }
        
        // Only status 2 shows the score. For example, a total of 85 renders as 85分.
        if(info.getStatus() == 2) {
        	holder.tvScore.setText(info.getUserTotalScore()+"分");
        	holder.tvScore.setVisibility(View.VISIBLE);
        } else {
        	holder.tvScore.setVisibility(View.GONE);
        }
        
        // The submission time shows for any non-zero status, negative ones included, when its text
        // is non-empty. Its text is also cleared when hidden.
        if(info.getStatus() != 0 && StringUtil.isNotEmpty(info.getEndDateMsg())){
        	holder.tvAnswerDate.setText("交卷时间:" + info.getEndDateMsg());
        	holder.tvAnswerDate.setVisibility(View.VISIBLE);
        }else {
        	holder.tvAnswerDate.setText("");
        	holder.tvAnswerDate.setVisibility(View.GONE);
        }
        
        // The time spent follows the same rule as the submission time, but its old text stays on
        // the hidden view.
        if(info.getStatus() != 0 && StringUtil.isNotEmpty(info.getCostTime())){
        	holder.tvCostTime.setText("耗时："+info.getCostTime());
        	holder.tvCostTime.setVisibility(View.VISIBLE);
        }else {
        	holder.tvCostTime.setVisibility(View.GONE);
        }
       
        // A new listener is set on every bind. This way the button acts on this row's info, not on
        // the row a recycled view was first built for.
        holder.btnDetail.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Only the id and name are copied into a fresh User. The detail activity receives
				// the adapter's paper and this partial user.
				User user = new User();
				user.setId(info.getUserId());
				user.setName(info.getUserName());
				PaperMarkDetailActivity.actionStart(context, paper, user);
			}
		});
			
		return convertView;
	}
	
	static class ViewHolder {
		@Bind(R.id.imgPhoto)
		RadiusImageView imgUser;
		@Bind(R.id.tvName)
		TextView tvName;
		@Bind(R.id.tvAnswerDate)
		TextView tvAnswerDate;
		@Bind(R.id.tvScore)
		TextView tvScore;
		@Bind(R.id.btnDetail)
		Button btnDetail;
		@Bind(R.id.tvMsg)
		TextView tvMsg;
		@Bind(R.id.tvCostTime)
		TextView tvCostTime;
	    
	    ViewHolder(View view) {
	        ButterKnife.bind(this, view);
	    }
	}
}
