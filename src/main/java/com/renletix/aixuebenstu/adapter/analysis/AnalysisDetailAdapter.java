/*
 * Shows a list of selectable analysis categories, each drawn with a name, an icon picked from its
 * value, and a background that changes when it is selected. getView reuses recycled cells through
 * a ButterKnife-bound ViewHolder, then styles the cell from the item's selected flag. getBg turns
 * the value and that flag into one of the numbered icon drawables. The inflater, context and item
 * lookup come from BaseListAdapter.
 */
package com.renletix.aixuebenstu.adapter.analysis;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.BaseListAdapter;
import com.renletix.aixuebenstu.model.SelectListItem;

import java.util.List;

/**
 * 学业分析详情Adapter
 */

public class AnalysisDetailAdapter extends BaseListAdapter<SelectListItem> {

    public AnalysisDetailAdapter(Context context, List<SelectListItem> dataList) {

        super(context, dataList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        if (convertView == null) {
            // Inflating with a null parent means the root's layout parameters in the item layout
            // are not applied against the list.
            convertView = mInflater.inflate(R.layout.analysis_detail_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final SelectListItem item = getItem(position);

        holder.tvName.setText(item.getText());

        // Both branches set the background, icon and text colour, so a recycled cell never keeps
        // the look of the item it showed before.
        if (item.isSelected()) {
            holder.llBg.setBackground(mContext.getResources().getDrawable(R.drawable.shape_rectcircle_orange_full));
            holder.ivImg.setImageDrawable(getBg(item.getValue(), true));
            holder.tvName.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            holder.llBg.setBackground(new ColorDrawable(mContext.getResources().getColor(R.color.white)));
            holder.ivImg.setImageDrawable(getBg(item.getValue(), false));
            holder.tvName.setTextColor(mContext.getResources().getColor(R.color.color_222));
        }

        return convertView;
    }

    /**
     * Maps value "1" to "6" to the matching item drawable, taking the _s variant when selected;
     * for example "3" with true gives analysis_detail_item3_s. Any other value returns null, which
     * leaves the icon empty. The value must not be null, since equals is called on it.
     */
    private Drawable getBg(String value, boolean isSelected) {
        if (value.equals("1"))
            return isSelected ? mContext.getResources().getDrawable(R.drawable.analysis_detail_item1_s) :
                    mContext.getResources().getDrawable(R.drawable.analysis_detail_item1);
        else if (value.equals("2"))
            return isSelected ? mContext.getResources().getDrawable(R.drawable.analysis_detail_item2_s) :
                    mContext.getResources().getDrawable(R.drawable.analysis_detail_item2);
        else if (value.equals("3"))
            return isSelected ? mContext.getResources().getDrawable(R.drawable.analysis_detail_item3_s) :
                    mContext.getResources().getDrawable(R.drawable.analysis_detail_item3);
        else if (value.equals("4"))
            return isSelected ? mContext.getResources().getDrawable(R.drawable.analysis_detail_item4_s) :
                    mContext.getResources().getDrawable(R.drawable.analysis_detail_item4);
        else if (value.equals("5"))
            return isSelected ? mContext.getResources().getDrawable(R.drawable.analysis_detail_item5_s) :
                    mContext.getResources().getDrawable(R.drawable.analysis_detail_item5);
        else if (value.equals("6"))
            return isSelected ? mContext.getResources().getDrawable(R.drawable.analysis_detail_item6_s) :
                    mContext.getResources().getDrawable(R.drawable.analysis_detail_item6);
        else
            return null;
    }

    /**
     * Holds the cell's widgets so they are found once per inflated view rather than on every bind.
     */
    static class ViewHolder {
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.ivImg)
        ImageView ivImg;
        @Bind(R.id.llBg)
        LinearLayout llBg;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
