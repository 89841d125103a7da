/*
 * Lists questions as images, one row per item: a 1-based number, the question content image, and
 * the answer image when it is shown. Whether the answer shows is kept on the QuestionItem itself,
 * so the choice survives row recycling. Clicking tvAnalyze flips that flag and calls
 * notifyDataSetChanged to redraw. The context, inflater and item access come from BaseListAdapter.
 */
package com.renletix.aixuebenstu.adapter.paper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.BaseListAdapter;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.model.paper.QuestionItem;
import com.renletix.aixuebenstu.utils.ImageViewUtil;
import com.renletix.aixuebenstu.utils.StringUtil;

import java.util.List;

public class QuestionItemListAdapter extends BaseListAdapter<QuestionItem> {

	public QuestionItemListAdapter(Context context, List<QuestionItem> data) {
		super(context, data);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.question_item_list_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final QuestionItem info = getItem(position);
		holder.tvNumber.setText((position + 1) + ".");

		// The content path is appended to AppHttpClient.getResourceRootUrl() with no separator
		// added.
		ImageViewUtil.loadImage(mContext, AppHttpClient.getResourceRootUrl() + info.getQuestionContent(),
				holder.imgContent);
		// The answer image shows only when a result file exists and the item's flag is set.
		// Otherwise the image is hidden and the toggle shows the show_analyze text.
		if(StringUtil.isNotEmpty(info.getResultFile()) && info.isShowRightResult()){
			ImageViewUtil.loadImage(mContext, AppHttpClient.getResourceRootUrl() + info.getResultFile(),
					holder.imgResult);
			holder.imgResult.setVisibility(View.VISIBLE);
			holder.tvAnalyze.setText(R.string.hide_analyze);
		}else{
			holder.imgResult.setVisibility(View.GONE);
			holder.tvAnalyze.setText(R.string.show_analyze);
		}
		// A new listener is set on each bind so it refers to this position's item rather than to
		// the item the recycled row showed before.
		holder.tvAnalyze.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View view) {
				// With no result file, flipping the flag still leaves the image hidden, because
				// both conditions are needed to show it.
				info.setShowRightResult(!info.isShowRightResult());
				notifyDataSetChanged();
			}
			
		});
		return convertView;
	}

	static class ViewHolder {
		@Bind(R.id.tvNumber)
		TextView tvNumber;
		@Bind(R.id.imgContent)
		ImageView imgContent;
		@Bind(R.id.imgResult)
		ImageView imgResult;
		@Bind(R.id.tvAnalyze)
		TextView tvAnalyze;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

}
