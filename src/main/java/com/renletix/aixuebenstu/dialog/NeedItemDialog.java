/*
 * Shows a caller-supplied list of need items in a ListView, with a cancel button. initView wraps
 * the list in a NeedItemAdapter and sets it on lvList. onViewClick dismisses the dialog when
 * cancel is tapped.
 */
package com.renletix.aixuebenstu.dialog;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.OnClick;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.need.NeedItemAdapter;
import com.renletix.aixuebenstu.model.need.NeedItem;

import java.util.ArrayList;
import java.util.List;

public class NeedItemDialog extends BaseDialog{
	@Bind(R.id.lvList)
	ListView lvList;
	
	NeedItemAdapter adapter;
	/**
	 * The constructor puts the caller's list reference in place of this empty list, and initView
	 * hands that reference to the adapter.
	 */
	List<NeedItem> needItemList = new ArrayList<>();
	public NeedItemDialog(Context context, List<NeedItem> needItemList) {
		super(context, R.layout.dailog_need_item,true);
		this.needItemList=needItemList;
	}

	@Override
	public void initView() {
		adapter = new NeedItemAdapter(context, needItemList);
		lvList.setAdapter(adapter);
		lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
			}
		});
	}

	@OnClick({ R.id.tvCancel })
	public void onViewClick(View v) {
		switch (v.getId()) {
		case R.id.tvCancel:
			dismiss();
			break;
		default:
			break;
		}
	}
}
