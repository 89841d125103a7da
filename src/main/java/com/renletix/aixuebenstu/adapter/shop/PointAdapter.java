/*
 * Shows one row per ShopNote point record: a line with the date, source and optional other name,
 * then the signed score, then the operator's name when there is one. getView reuses recycled rows
 * through the ViewHolder in the tag and sets every shown value on each call.
 */
package com.renletix.aixuebenstu.adapter.shop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.model.shop.ShopNote;
import com.renletix.aixuebenstu.utils.StringUtil;

import java.util.List;

public class PointAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<ShopNote> data;
    /**
     * The type value that marks points as added. Any other type is shown as a deduction.
     */
    private static final int ADD = 1;

    public PointAdapter(Context context, List<ShopNote> data) {
        this.context = context;
        this.data = data;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return data != null ? data.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        if(data != null && data.size() > position) {
            return data.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if(convertView == null) {
            convertView = inflater.inflate(R.layout.list_point_record,null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ShopNote shopNote = (ShopNote)getItem(position);
        // Starts empty so the line gets no brackets when there is no other name. The brackets
        // added below are full-width.
        String otherName = "";
        if(StringUtil.isNotEmpty(shopNote.getOtherName())) {
            otherName = "（" + shopNote.getOtherName() + "）";
        }
        // Example: source Homework with other name Math gives the date, a space, then
        // Homework（Math）. The date uses the one-argument form of dateToString.
        holder.tvName.setText(StringUtil.dateToString(shopNote.getDate()) + " " + shopNote.getSourceName() + otherName);
        // The sign comes from the type, not from the score. A score of 5 with type 1 shows +5分,
        // and with any other type it shows -5分.
        if (shopNote.getType() == ADD) {
            holder.tvPoint.setText("+" + shopNote.getScore() + "分");
        } else {
            holder.tvPoint.setText("-" + shopNote.getScore() + "分");
        }
        // The name view is hidden when empty, so a recycled row does not keep an earlier
        // operator's name.
        if(StringUtil.isNotEmpty(shopNote.getOperateUserName())) {
            holder.tvOperateName.setText(shopNote.getOperateUserName());
            holder.tvOperateName.setVisibility(View.VISIBLE);
        } else {
            holder.tvOperateName.setVisibility(View.GONE);
        }
        return convertView;
    }

    static class ViewHolder
    {
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvPoint)
        TextView tvPoint;
        @Bind(R.id.tvOperateName)
        TextView tvOperateName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
