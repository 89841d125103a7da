/*
 * Shows one row per student in an exam's score ranking: photo, name with code, class, class rank,
 * an optional group rank, score and overall rank. It builds on the shared list adapter base, using
 * its inflater, its context and its typed getItem. Recycled rows are reused through a tagged
 * holder.
 */
package com.renletix.aixuebenstu.adapter.lesson;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.BaseListAdapter;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.model.lesson.LessonExamScoreRank;
import com.renletix.aixuebenstu.utils.ImageViewUtil;
import com.renletix.aixuebenstu.utils.StringUtil;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

import java.util.List;

public class LessonExamScoreRankAdapter extends BaseListAdapter<LessonExamScoreRank> {

	public LessonExamScoreRankAdapter(Context context, List<LessonExamScoreRank> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.lesson_exam_score_rank_list_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		LessonExamScoreRank lessonExamScoreRank = getItem(position);
		// A stored photo path is appended to the resource root address and loaded. An empty path
		// sets the default image, so a recycled row does not keep the previous student's photo.
		if(!StringUtil.isEmpty(lessonExamScoreRank.getUserPhoto())){
			ImageViewUtil.loadImage(mContext, AppHttpClient.getResourceRootUrl() + lessonExamScoreRank.getUserPhoto(), holder.imgPhoto);
		} else {
			holder.imgPhoto.setImageResource(R.drawable.admin_photo);
		}
		// Name and code are joined with full-width brackets, so name A with code 7 reads "A（7）".
		holder.tvName.setText(lessonExamScoreRank.getUserName()+"（"+lessonExamScoreRank.getUserCode()+"）");
		holder.tvGroup.setText("班级："+lessonExamScoreRank.getGroupName());
		holder.tvGroupRank.setText("班级排名："+lessonExamScoreRank.getGroupScoreRank());
		// A group rank of 0 hides the line. A recycled row whose line was hidden is shown again
		// when a nonzero rank is set.
		if(lessonExamScoreRank.getSubGroupScoreRank() != 0) {
			holder.tvSubGroupRank.setText("小组排名："+lessonExamScoreRank.getSubGroupScoreRank());
			holder.tvSubGroupRank.setVisibility(View.VISIBLE);
		} else {
			holder.tvSubGroupRank.setVisibility(View.GONE);
		}
		
		holder.tvScore.setText("得分："+lessonExamScoreRank.getScore()+"分");
		holder.tvRank.setText("排名："+lessonExamScoreRank.getScoreRank());
		return convertView;
	}
	
	static class ViewHolder {
		@Bind(R.id.imgPhoto)
		RadiusImageView imgPhoto;
		@Bind(R.id.tvName)
		TextView tvName;
		@Bind(R.id.tvGroup)
		TextView tvGroup;
		@Bind(R.id.tvGroupRank)
		TextView tvGroupRank;
		@Bind(R.id.tvSubGroupRank)
		TextView tvSubGroupRank;
		@Bind(R.id.tvRank)
		TextView tvRank;
		@Bind(R.id.tvScore)
		TextView tvScore;
		ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
	}
}
