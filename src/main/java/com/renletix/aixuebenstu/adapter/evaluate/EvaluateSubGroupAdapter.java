/*
 * Renders one row per EvaluateSubGroup in a list: a name, a student count, a photo and score
 * labels. getView inflates a row or reuses a recycled one, keeping its ViewHolder in the view tag.
 * The ViewHolder looks up its fields through ButterKnife once per inflated row, so recycled rows
 * skip both inflation and view lookups.
 */
package com.renletix.aixuebenstu.adapter.evaluate;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.BaseListAdapter;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.model.evaluate.EvaluateSubGroup;
import com.renletix.aixuebenstu.utils.ImageViewUtil;
import com.renletix.aixuebenstu.utils.StringUtil;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

import java.util.List;

public class EvaluateSubGroupAdapter extends BaseListAdapter<EvaluateSubGroup> {
	public EvaluateSubGroupAdapter(Context context, List<EvaluateSubGroup> items) {
        super(context, items);
   }
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A null convertView means no recycled row is available. The new holder is stored as the
		// tag so the else branch can cast it back later.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.evaluate_sub_group_list_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}		
		final EvaluateSubGroup item = getItem(position);
		holder.tvName.setText(item.getName());
		// The count gets the 人 suffix, so a count of 25 shows as 25人.
		holder.tvCount.setText(item.getStudentCount() + "人");
		// Both branches set the image, so a recycled row never keeps the previous item's photo. A
		// non-empty photo path is appended to the resource root URL.
		if (!StringUtil.isEmpty(item.getPhoto())) {
			ImageViewUtil.loadImage(mContext,
					AppHttpClient.getResourceRootUrl() + item.getPhoto(), holder.imgPhoto);
		} else {
			holder.imgPhoto.setImageResource(R.drawable.evaluate_subgroup);
		}
		if (item.getPositiveScore() != 0) {
            holder.tvPositiveScore.setText("+" + item.getPositiveScore() + "分");
            holder.tvPositiveScore.setVisibility(View.VISIBLE);
		} else {
		    holder.tvPositiveScore.setVisibility(View.GONE);
        }
		if (item.getNegativeScore() != 0) {
            // The negative score is printed as stored, with no sign added: -2 shows as -2分. A
            // positive 3 above shows as +3分.
            holder.tvNegativeScore.setText(item.getNegativeScore() + "分");
            holder.tvNegativeScore.setVisibility(View.VISIBLE);
        } else {
            holder.tvNegativeScore.setVisibility(View.GONE);
        }
		
		// The placeholder shows only when both scores are 0; any non-zero score hides it.
		if (item.getNegativeScore() == 0 && item.getPositiveScore() == 0) {
		    holder.tvNotScore.setVisibility(View.VISIBLE);
		} else {
		    holder.tvNotScore.setVisibility(View.GONE);
        }
		
		return convertView;
	}
	
	static class ViewHolder {
		@Bind(R.id.imgPhoto)
		RadiusImageView imgPhoto;
		@Bind(R.id.tvName)
		TextView tvName;
		@Bind(R.id.tvCount)
		TextView tvCount;
		@Bind(R.id.tvPositiveScore)
		TextView tvPositiveScore;
		@Bind(R.id.tvNegativeScore)
        TextView tvNegativeScore;
		@Bind(R.id.tvNotScore)
        TextView tvNotScore;
		
		ViewHolder(View view) {
  		    ButterKnife.bind(this, view);
		}
	}
}
