/*
 * Lists score deductions. Each row shows the class, the department and user, and the deduction as
 * a negative number, with a tip shown for revoked scores. Rows are reused through a ViewHolder
 * stored in the view tag. The adapter only displays items and never changes the list.
 */
package com.renletix.aixuebenstu.adapter.dept;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.BaseListAdapter;
import com.renletix.aixuebenstu.model.dept.DeptScore;

import java.util.List;

public class DeptScoreAdapter extends BaseListAdapter<DeptScore> {
    public DeptScoreAdapter(Context context, List<DeptScore> list) {
        super(context, list);
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (null == convertView) {
            convertView = mInflater.inflate(R.layout.dept_score_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final DeptScore deptScore = getItem(position);

        holder.tvClassName.setText(deptScore.getClassName());
        // Department and user are separated by a full-width space, not an ASCII one.
        holder.tvTime.setText(deptScore.getDeptName() + "　" + deptScore.getUserName());
        // A minus sign is put in front of the stored score, so a score of 2 reads "-2".
        holder.tvScore.setText("-" + deptScore.getScore());

        // Both branches set visibility so a reused row does not keep the tip from a revoked score.
        if (deptScore.isDelete()) {
            holder.tvTip.setVisibility(View.VISIBLE);
        } else {
            holder.tvTip.setVisibility(View.GONE);
        }

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tvTip)
        TextView tvTip;
        @Bind(R.id.tvClassName)
        TextView tvClassName;
        @Bind(R.id.tvTime)
        TextView tvTime;
        @Bind(R.id.tvScore)
        TextView tvScore;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
