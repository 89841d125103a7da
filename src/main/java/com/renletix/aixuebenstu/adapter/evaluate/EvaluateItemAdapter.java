/*
 * Grid adapter for evaluation items, showing each one as an icon and a name with either a score
 * badge or, for operate items, an operate image in their place. A leading "/" in the icon means a
 * path loaded from the resource server. Any other name is resolved by reflection to a drawable id
 * through getResId, and a missing icon uses a default drawable.
 */
package com.renletix.aixuebenstu.adapter.evaluate;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.BaseListAdapter;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.model.evaluate.EvaluateItem;
import com.renletix.aixuebenstu.utils.ImageViewUtil;
import com.renletix.aixuebenstu.utils.StringUtil;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

import java.lang.reflect.Field;
import java.util.List;

/**
 * 课堂评价项的adapter
 */
public class EvaluateItemAdapter extends BaseListAdapter<EvaluateItem> {

    private boolean isEditMode = false;

    public EvaluateItemAdapter(Context context, List<EvaluateItem> listData, boolean isEditMode) {
        super(context, listData);
        this.isEditMode = isEditMode;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.evaluate_item_grid_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        EvaluateItem evaluateItem = getItem(position);
        if (StringUtil.isNotEmpty(evaluateItem.getIcon())) {
            // A leading slash marks a server path appended to the resource root URL, and any other
            // value is taken as the name of a drawable field.
            if (evaluateItem.getIcon().startsWith("/")) {
                ImageViewUtil.loadImage(mContext, AppHttpClient.getResourceRootUrl() + evaluateItem.getIcon(), viewHolder.imgIcon);
            } else {
                viewHolder.imgIcon.setImageResource(getResId(evaluateItem.getIcon(), R.drawable.class));
            }
        } else {
            viewHolder.imgIcon.setImageResource(R.drawable.evaluate15);
        }

        // Operate items reuse the icon name for the operate image and hide the score and icon,
        // while other items do the reverse, so both branches set all three visibilities on a
        // recycled cell.
        if (evaluateItem.isOperateItem()) {
            viewHolder.imgOperate.setImageResource(getResId(evaluateItem.getIcon(), R.drawable.class));
            viewHolder.tvScore.setVisibility(View.GONE);
            viewHolder.imgIcon.setVisibility(View.GONE);
            viewHolder.llOperate.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvScore.setText("" + evaluateItem.getScore());

            // A score of -2 gets the negative badge and 5 gets the positive one, while a zero
            // score leaves whatever background the view already had.
            if (evaluateItem.getScore() < 0) {
                viewHolder.tvScore.setBackgroundResource(R.drawable.shape_evaluate_negative_score);
            } else if (evaluateItem.getScore() > 0) {
                viewHolder.tvScore.setBackgroundResource(R.drawable.shape_evaluate_positive_score);
            }
            viewHolder.tvScore.setVisibility(View.VISIBLE);
            viewHolder.llOperate.setVisibility(View.GONE);
            viewHolder.imgIcon.setVisibility(View.VISIBLE);
        }
        viewHolder.tvName.setText(evaluateItem.getName());

        return convertView;
    }

    /**
     * Finds a declared field by name on the given class, such as R.drawable, and returns its int
     * value. A missing or unreadable field prints the stack trace and returns -1.
     */
    public static int getResId(String variableName, Class<?> c) {
        try {
            Field idField = c.getDeclaredField(variableName);
            // For a static field, getInt ignores its argument, so passing the Field object itself
            // still reads the value.
            return idField.getInt(idField);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    static class ViewHolder {
        @Bind(R.id.imgIcon)
        RadiusImageView imgIcon;
        @Bind(R.id.tvScore)
        TextView tvScore;
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.llOperate)
        LinearLayout llOperate;
        @Bind(R.id.imgOperate)
        ImageView imgOperate;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
