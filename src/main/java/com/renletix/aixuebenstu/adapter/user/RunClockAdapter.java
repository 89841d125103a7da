/*
 * Shows run check-in records as numbered rows of time and place. Each row reuses a holder bound
 * through the matching ViewBinder and kept in the view's tag.
 */
package com.renletix.aixuebenstu.adapter.user;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.BaseListAdapter;
import com.renletix.aixuebenstu.model.user.RunClock;

import java.util.List;

public class RunClockAdapter extends BaseListAdapter<RunClock> {

	public RunClockAdapter(Context context, List<RunClock> listData) {
		super(context, listData);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        RunClockAdapter.ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.run_clock_item, null);
            holder = new RunClockAdapter.ViewHolder(convertView);
            convertView.setTag(holder);
		} else {
            holder = (RunClockAdapter.ViewHolder) convertView.getTag();
		}
		RunClock runClock = getItem(position);
        // Numbers rows from 1 by list position, so position 0 reads as the first check-in and
        // position 2 as the third. The record's preformatted time string follows, and the
        // numbering tracks list order, not any field of the record.
        holder.tvTime.setText("第" + (position+1) + "次：" + runClock.getClockTimeStr());
        holder.tvPlace.setText(runClock.getPlace());

		return convertView;
	}

    /**
     * Holds the row's two text views, filled by the matching binder.
     */
    static class ViewHolder {
        @Bind(R.id.tvTime)
        TextView tvTime;
        @Bind(R.id.tvPlace)
        TextView tvPlace;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
