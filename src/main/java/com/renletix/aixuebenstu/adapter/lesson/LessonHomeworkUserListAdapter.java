/*
 * Lists users' homework feedback. Each row shows a photo, name, posting time, content, an optional
 * best marker and an optional score. getView reuses recycled rows through the ViewHolder tag and
 * then sets every field from the item. Both branches of each condition set their view explicitly,
 * so a recycled row never keeps a previous item's photo, badge or score. The photo is loaded over
 * the network from the resource root, with a bundled image used when the item has no photo path.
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
import com.renletix.aixuebenstu.model.lesson.LessonHomeworkFeedback;
import com.renletix.aixuebenstu.ui.widget.RoundImageView;
import com.renletix.aixuebenstu.utils.ImageViewUtil;
import com.renletix.aixuebenstu.utils.StringUtil;

import java.util.List;

public class LessonHomeworkUserListAdapter extends BaseListAdapter<LessonHomeworkFeedback> {

    public LessonHomeworkUserListAdapter(Context context, List<LessonHomeworkFeedback> list){
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.lesson_homework_user_list_item, null);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
        LessonHomeworkFeedback item = getItem(position);
        // A non-empty photo path is treated as relative and prefixed with
        // AppHttpClient.getResourceRootUrl(); an empty one falls back to admin_photo.
        if(!StringUtil.isEmpty(item.getUserPhoto())){
            ImageViewUtil.loadImage(mContext, AppHttpClient.getResourceRootUrl() + item.getUserPhoto(), viewHolder.imgPhoto);
        }else{
            viewHolder.imgPhoto.setImageResource(R.drawable.admin_photo);
        }
        viewHolder.tvName.setText(item.getUserName());
        viewHolder.tvContent.setText(item.getContent());
        // The pattern gives the year, month and day, then the hour on a 24-hour clock and the
        // minutes.
        viewHolder.tvTime.setText(StringUtil.dateToString(item.getCreateTime(), "yyyy-MM-dd HH:mm"));
        viewHolder.tvContent.setText(item.getContent());
        // The else branch is needed because rows are recycled; without it a best marker from an
        // earlier item would stay visible.
        if(item.isBest()){
            viewHolder.tvBest.setVisibility(View.VISIBLE);
        }else{
            viewHolder.tvBest.setVisibility(View.GONE);
        }
        if(item.isMark()){
            // Only marked feedback shows a score; for example, a score of 85 is displayed as
            // "85分".
            viewHolder.tvScore.setText(item.getScore() + "分");
            viewHolder.tvScore.setVisibility(View.VISIBLE);
        }else{
            // Clearing the text as well as hiding the view means no stale score remains if the
            // view is shown later.
            viewHolder.tvScore.setText("");
            viewHolder.tvScore.setVisibility(View.GONE);
        }

        return convertView;
    }

    static class ViewHolder {
    	@Bind(R.id.imgPhoto)
    	RoundImageView imgPhoto;
    	@Bind(R.id.tvName)
    	TextView tvName;
    	@Bind(R.id.tvTime)
    	TextView tvTime;
        @Bind(R.id.tvContent)
        TextView tvContent;
        @Bind(R.id.tvBest)
        TextView tvBest;
        @Bind(R.id.tvScore)
        TextView tvScore;

    	ViewHolder(View view) {
    		ButterKnife.bind(this, view);
    	}
    }
}
