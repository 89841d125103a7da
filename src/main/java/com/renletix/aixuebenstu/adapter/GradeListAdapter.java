/*
 * Drop-down rows of grade names from a Grade list, with the error count in brackets only when it
 * is positive. Rows are reused through a holder kept in the view's tag, as in the other
 * BaseListAdapter subclasses.
 */
package com.renletix.aixuebenstu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.model.Grade;

import java.util.List;

/**
 * Drop-down rows of grade names, with the error count in brackets when it is positive.
 */
public class GradeListAdapter extends BaseListAdapter<Grade> {

    public GradeListAdapter(Context context, List<Grade> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.grade_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Grade grade = getItem(position);
        holder.tvGrade.setText(grade.getName());
        // A count of 3 shows "(3)", while 0 or less hides the view; hiding it in the else branch
        // stops a recycled row from showing an old count.
        if (grade.getErrorCount() > 0) {
            holder.tvCount.setText("(" + grade.getErrorCount() + ")");
            holder.tvCount.setVisibility(View.VISIBLE);
        } else {
            holder.tvCount.setVisibility(View.GONE);
        }
        return convertView;
    }

    static class ViewHolder {
        TextView tvGrade;
        TextView tvCount;

        ViewHolder(View view) {
            tvGrade = (TextView) view.findViewById(R.id.tvGrade);
            tvCount = (TextView) view.findViewById(R.id.tvCount);
        }
    }
}
