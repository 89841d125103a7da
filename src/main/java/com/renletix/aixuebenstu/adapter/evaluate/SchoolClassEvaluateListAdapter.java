/*
 * Renders one row per EvaluateSchoolClass: a name plus up to two score labels, or a no-score label
 * when both scores are 0. Rows are reused through the ViewHolder kept in the view tag. The
 * visibility of every score label is set on each call, so a recycled row shows only the current
 * item's state.
 */
package com.renletix.aixuebenstu.adapter.evaluate;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.BaseListAdapter;
import com.renletix.aixuebenstu.model.evaluate.EvaluateSchoolClass;

import java.util.List;

public class SchoolClassEvaluateListAdapter extends BaseListAdapter<EvaluateSchoolClass> {
    public SchoolClassEvaluateListAdapter(Context context, List<EvaluateSchoolClass> items) {
        super(context, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
			convertView = mInflater.inflate(R.layout.school_class_evaluate_list_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}		
		final EvaluateSchoolClass item = getItem(position);
		holder.tvName.setText(item.getName());
		if (item.getPositiveScore() != 0) {
            // A positive score of 3 shows as +3分. The negative label below prints its value with
            // no sign added, so -2 shows as -2分.
            holder.tvPositiveScore.setText("+" + item.getPositiveScore() + "分");
            holder.tvPositiveScore.setVisibility(View.VISIBLE);
		} else {
		    holder.tvPositiveScore.setVisibility(View.GONE);
        }
		if (item.getNegativeScore() != 0) {
            holder.tvNegativeScore.setText(item.getNegativeScore() + "分");
            holder.tvNegativeScore.setVisibility(View.VISIBLE);
        } else {
            holder.tvNegativeScore.setVisibility(View.GONE);
        }

        // Positive 0 and negative 0 show only tvNotScore. A row with +3 and 0 shows only
        // tvPositiveScore.
        if (item.getPositiveScore() == 0 && item.getNegativeScore() == 0) {
            holder.tvNotScore.setVisibility(View.VISIBLE);
		} else {
            holder.tvNotScore.setVisibility(View.GONE);
        }
		
		return convertView;
	}
	
	static class ViewHolder {
		@Bind(R.id.tvName)
		TextView tvName;
		@Bind(R.id.tvPositiveScore)
		TextView tvPositiveScore;
		@Bind(R.id.tvNegativeScore)
        TextView tvNegativeScore;
        @Bind(R.id.tvNotScore)
        TextView tvNotScore;
		
		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
