/*
 * Lets the user search for teachers and pick one. initView sets an adapter over infoList, adds a
 * row-click handler and fetches once. The search button fetches again, and each successful reply
 * replaces the list contents and refreshes the adapter. Tapping a row passes that User to the
 * listener and dismisses.
 */
package com.renletix.aixuebenstu.dialog;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.association.SelectTeacherAdapter;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.http.HttpBaseHandler;
import com.renletix.aixuebenstu.model.user.User;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class SelectTeacherDialog extends BaseDialog {

	@Bind(R.id.etKey)
	EditText etKey;
	@Bind(R.id.lvList)
	ListView lvList;

	SelectTeacherAdapter adapter;
	/**
	 * The adapter is built over this same list object. getData refills it in place with clear and
	 * addAll, then notifies that adapter.
	 */
	List<User> infoList = new ArrayList<>();
	private OnSelectTeacherListener listener;

	public SelectTeacherDialog(Context context, OnSelectTeacherListener listener) {
		super(context, R.layout.dialog_select_teacher,false);
		this.listener=listener;
	}

	@Override
	public void initView() {
		adapter = new SelectTeacherAdapter(context, infoList);
		lvList.setAdapter(adapter);
		lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
				// The cast assumes the adapter's getItem returns User objects.
				User item = (User) parent.getAdapter().getItem(position);
				SelectTeacherDialog.this.listener.onSelect(item);
				SelectTeacherDialog.this.dismiss();
			}
		});
		// The first fetch runs here, using whatever text etKey holds at that moment as the name
		// filter.
		getData();
	}

	private void getData() {
		RequestParams params = new RequestParams();
		params.put("name", etKey.getText().toString());
		AppHttpClient.getHttpClient(context).post("/association/GetTeacherList", params,
				new HttpBaseHandler<List<User>>(context) {
					@Override
					public void onSuccess(List<User> list, Header[] headers) {
						// Clearing before addAll replaces the rows rather than appending, so
						// repeated searches do not pile up.
						SelectTeacherDialog.this.infoList.clear();
						SelectTeacherDialog.this.infoList.addAll(list);
						SelectTeacherDialog.this.adapter.notifyDataSetChanged();
					}
					
					@Override
					public BaseResult<List<User>> getBaseResult(String json) {
						return JSON.parseObject(json, new TypeReference<BaseResult<List<User>>>() {
						});
					}
				});
	}

	@OnClick({ R.id.search,R.id.close })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.search:
			getData();
			break;
		case R.id.close:
			dismiss();
			break;
		default:
			break;
		}
	}

	public interface OnSelectTeacherListener {
		public void onSelect(User user);
	}
}
