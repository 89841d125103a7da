/*
 * Spinner rows showing the text of each SelectListItem, reusing views through a holder kept in the
 * tag. BaseAdapter's default drop-down view also comes from getView, so the closed spinner and the
 * open list use the same layout.
 */
package com.renletix.aixuebenstu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.model.SelectListItem;

import java.util.List;

/**
 * Spinner of SelectListItem texts; the item at a position carries the value the caller reads.
 */
public class ItemSpinnerAdapter extends BaseListAdapter<SelectListItem> {

    public ItemSpinnerAdapter(Context context, List<SelectListItem> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_spinner, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Only the text is shown; any other data stays on the item that getItem returns.
        holder.tvName.setText(getItem(position).getText());
        return convertView;
    }

    static class ViewHolder {
        TextView tvName;

        ViewHolder(View view) {
            tvName = (TextView) view.findViewById(R.id.tvName);
        }
    }
}
