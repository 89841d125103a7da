/*
 * Lists a user's favorited questions and lets each row open its paper, open the question, or
 * remove the favorite. getView inflates or reuses a row and fills it from a Favorite. It wires
 * three clicks: the paper name starts PaperDetailActivity, the number hands the item to the
 * hosting FavoriteActivity, and the cancel area calls delete. delete posts the favorite's id to
 * the server. On success it removes the item from the shared list, refreshes the list, and asks
 * the activity to reload once the list is empty. The casts require the context to be a
 * FavoriteActivity that is also a BaseActivity.
 */
package com.renletix.aixuebenstu.adapter.paper;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.http.JsonHandler;
import com.renletix.aixuebenstu.model.paper.Favorite;
import com.renletix.aixuebenstu.ui.paper.FavoriteActivity;
import com.renletix.aixuebenstu.ui.paper.PaperDetailActivity;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.StringUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class FavoriteListAdapter extends BaseAdapter{

	/**
	 * The constructor replaces this list with the caller's list, so removals made in delete also
	 * change the caller's list.
	 */
	private List<Favorite> data = new ArrayList<Favorite>();

	private LayoutInflater inflater;
	private Context context;

	public FavoriteListAdapter(Context context, List<Favorite> data) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.data = data;
	}

	@Override
	public int getCount() {
		return data.isEmpty() ? 0 : data.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null for an empty list; otherwise an out-of-range position throws from List.get.
		return data.isEmpty() ? null : data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;

		// A new row is inflated once and its holder is kept in the tag, so recycled rows skip the
		// view lookups.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.favorite_list_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else
			holder = (ViewHolder) convertView.getTag();

		final Favorite info = data.get(position);
		holder.tvPaperName.setText(info.getPaperName());
		holder.tvNumber.setText("题号："+info.getNumber());
		holder.tvDate.setText("收藏日期："+StringUtil.dateToString(info.getCreateTime()));
		holder.tvPaperName.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Reads the list at click time, so the index points to whatever item sits at that
				// position after later removals.
				Favorite favorite = data.get(position);
				PaperDetailActivity.actionStart(context, favorite.getPaperId(), favorite.getPaperName());
			}
		});
		if(StringUtil.isNotEmpty(info.getSubjectName())){
			// Shows only the first character of the subject name, so "Math" shows "M". When the
			// name is empty, the view is not set.
			holder.tvSubject.setText(info.getSubjectName().substring(0,1));
		}
		holder.llCancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				delete(info);
			}
		});
		// The context must be a FavoriteActivity here or the click throws a ClassCastException.
		holder.tvNumber.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				((FavoriteActivity)context).toQuestionDetail(info);
			}
		});
		return convertView;
	}

	static class ViewHolder {
		@Bind(R.id.tvPapername)
		TextView tvPaperName;
		@Bind(R.id.tvNumber)
		TextView tvNumber;
		@Bind(R.id.tvSubject)
		TextView tvSubject;
		@Bind(R.id.tvDate)
		TextView tvDate;
		@Bind(R.id.llCancel)
		LinearLayout llCancel;
		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
	private void delete(final Favorite favorite){
		RequestParams params = new RequestParams();
		// The server identifies the favorite by its own id, not by the paper id.
		params.put("id", favorite.getId());
		AppHttpClient.getHttpClient(context).post("/paper/DeleteQuestionFavorite", params, new JsonHandler<String>() {
			
			@Override
			public void onSuccess(int statusCode, Header[] headers, String response,
					BaseResult<String> result) {
				super.onSuccess(statusCode, headers, response, result);
				Log.e("删除收藏", response);
				// The raw response is parsed into a BaseResult<String>, and its isSucced flag
				// picks the branch.
				BaseResult<String> baseResult = JSON.parseObject(response, new TypeReference<BaseResult<String>>(){
                });
                if(baseResult.isSucced()){
                	CommonUtils.showToast("删除成功");
                	// List.remove(Object) matches by equals, and favorite is the instance taken
                	// from this list in getView.
                	data.remove(favorite);
                	notifyDataSetChanged();
                	// Once the last favorite is removed, the activity is asked to reload its data.
                	if(data.size() == 0){
                		((FavoriteActivity)context).reloadData();
                	}
                }else{
                	CommonUtils.showToast(baseResult.getMessage());
                }
			}
			
			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] errorResponse,
					Throwable throwable) {
				super.onFailure(statusCode, headers, errorResponse, throwable);
				// A failed request only logs the status code and leaves the list unchanged.
				Log.e("失败", statusCode+"");
			}
			
			// The progress dialog shows from request start until onFinish, which needs a
			// BaseActivity context.
			@Override
			public void onStart() {
				super.onStart();
				((BaseActivity)context).showDialog("数据提交……");
			}
			
			@Override
			public void onFinish() {
				super.onFinish();
				((BaseActivity)context).dismissDialog();
			}
		});
	}
}
