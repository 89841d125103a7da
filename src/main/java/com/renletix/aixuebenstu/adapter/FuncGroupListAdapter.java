/*
 * Shows function groups as collapsible sections, each with a header holding the group name and an
 * arrow above a grid of the group's items. Tapping the header switches the grid between visible
 * and gone and swaps the arrow to match. A tap on a grid item goes to the hosting AllActivity's
 * onItemClick, so the context passed in must be an AllActivity. The inflater, context and item
 * lookup come from BaseListAdapter.
 */
package com.renletix.aixuebenstu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.model.FuncGroup;
import com.renletix.aixuebenstu.model.FuncItem;
import com.renletix.aixuebenstu.ui.main.AllActivity;
import com.renletix.aixuebenstu.ui.widget.NoScrollGridView;

import java.util.List;

public class FuncGroupListAdapter extends BaseListAdapter<FuncGroup> {

	public FuncGroupListAdapter(Context context, List<FuncGroup> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.func_group_list_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final FuncGroup item = getItem(position);
		holder.tvName.setText(item.getName());
		// The anonymous listener needs a final copy of the holder; it acts on whichever group the
		// row shows when the tap happens.
		final ViewHolder clickHolder = holder;
		holder.llName.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Visibility is flipped first, so the icon test reads the new state: a now visible
				// grid gets go_gone, a hidden one gets go_visible.
				clickHolder.gridView.setVisibility(clickHolder.gridView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
				clickHolder.ivImg.setImageResource(clickHolder.gridView.getVisibility() == View.VISIBLE ? R.drawable.go_gone : R.drawable.go_visible);
			}
		});
		
		// A new item adapter is built on every call, so a recycled row always shows the current
		// group's items.
		FuncItemListAdapter adapter = new FuncItemListAdapter(mContext, item.getFuncItemList());
		holder.gridView.setAdapter(adapter);

		holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// This position indexes the grid, not the group list, so the item is taken from
				// the grid's own adapter.
				FuncItem funcItem = (FuncItem) parent.getAdapter().getItem(position);
				((AllActivity) mContext).onItemClick(funcItem);
			}
		});
		return convertView;
	}

	static class ViewHolder {
		@Bind(R.id.gridView)
		NoScrollGridView gridView;
		@Bind(R.id.tvName)
		TextView tvName;
		@Bind(R.id.llName)
		LinearLayout llName;
		@Bind(R.id.ivImg)
		ImageView ivImg;
		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

}
