/*
 * Draws each function item as a grid cell with its name and icon, and reuses recycled cells
 * through a tagged ViewHolder. FuncGroupListAdapter builds one of these adapters for each group.
 */
package com.renletix.aixuebenstu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.model.FuncItem;

import java.util.List;

public class FuncItemListAdapter extends BaseListAdapter<FuncItem> {

	public FuncItemListAdapter(Context context, List<FuncItem> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.func_item_list_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		FuncItem item = getItem(position);
		holder.tvName.setText(item.getName());
		// getImgResId must return a drawable resource id; the icon is set on every call, so a
		// recycled cell never keeps an old icon.
		holder.imgIcon.setImageResource(item.getImgResId());

		return convertView;
	}

	static class ViewHolder {
		@Bind(R.id.llContainer)
		LinearLayout llContainer;
		@Bind(R.id.imgIcon)
		ImageView imgIcon;
		@Bind(R.id.tvName)
		TextView tvName;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

}
