/*
 * Fills list rows for timetable entries from a list the caller supplies. Each entry's numeric type
 * and status choose the row's type label, badge drawable and action text. Rows are recycled
 * through a ViewHolder kept in the view's tag, so every bind resets the text and visibility it may
 * change. The isClick flag is fixed at construction and decides, for the whole list, whether the
 * action view shows.
 */
package com.renletix.aixuebenstu.adapter.timetable;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.model.timetable.TimetableInfo;
import com.renletix.aixuebenstu.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class TimetableInfoAdapter extends BaseAdapter {
	
	private Context context;
	private LayoutInflater inflater;
	private List<TimetableInfo> data = new ArrayList<>();
    private boolean isClick;
	
	public TimetableInfoAdapter(Context context, List<TimetableInfo> data, boolean isClick) {
		this.context = context;
		inflater = LayoutInflater.from(context);
        // Keeps the caller's list object itself, replacing the empty list the field starts with,
        // so later changes to that list show after notifyDataSetChanged.
        this.data = data;
        this.isClick = isClick;
	}

	@Override
	public int getCount() {
		return data.isEmpty() ? 0 : data.size();
	}

	@Override
	public Object getItem(int paramInt) {
		// Returns null rather than throwing when the list is empty; for a non-empty list, an
		// out-of-range index still throws from List.get.
		return data.isEmpty() ? null : data.get(paramInt);
	}

	@Override
	public long getItemId(int paramInt) {
		return paramInt;
	}

	@Override
	public View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
		ViewHolder holder = null;

		// A new row inflates the layout and stores its holder in the tag; a recycled row takes the
		// holder back from its tag.
		if (paramView == null) {
			paramView = inflater.inflate(R.layout.info_item, null);
			holder = new ViewHolder(paramView);
			paramView.setTag(holder);
		} else {
			holder = (ViewHolder) paramView.getTag();
		}
        TimetableInfo item = data.get(paramInt);
		// Restores the action text from the layout first, because only types 2 and 3 set it, and a
		// recycled row could otherwise keep their text.
		holder.tvGo.setText(holder.goDefaultText);
		// Types 1 to 5 each get a fixed label and background drawable. Types 2 and 3 also choose
		// the action text from status: status 0 selects one text and any other status selects a
		// different one.
		if (item.getType() == 1) {
            holder.tvType.setText("任务");
            holder.tvType.setBackground(context.getResources().getDrawable(R.drawable.shape_rectcircle_maincolor));
		} else if (item.getType() == 2) {
            holder.tvType.setText("卷子");
            holder.tvType.setBackground(context.getResources().getDrawable(R.drawable.shape_rectcircle_yellow));
            if (item.getStatus() == 0) {
                holder.tvGo.setText("做题");
            } else {
                holder.tvGo.setText("查看");
            }
		} else if (item.getType() == 3) {
            holder.tvType.setText("作业");
            holder.tvType.setBackground(context.getResources().getDrawable(R.drawable.shape_rectcircle_orange_full));
            if (item.getStatus() == 0) {
                holder.tvGo.setText("交作业");
            } else {
                holder.tvGo.setText("查看");
            }
		} else if (item.getType() == 4) {
            holder.tvType.setText("学程");
            holder.tvType.setBackground(context.getResources().getDrawable(R.drawable.shape_rectcircle_red));
		} else if (item.getType() == 5) {
            holder.tvType.setText("钉钉实录课");
            holder.tvType.setBackground(context.getResources().getDrawable(R.drawable.shape_rectcircle_green));
		}
        holder.tvName.setText(item.getName());
		// A range is shown only when both times are present, each formatted as yyyy-MM-dd HH:mm
		// and joined by ~. If either is null, a fixed not-set text follows the prefix.
		if (item.getStartTime() != null && item.getEndTime() != null) {
            holder.tvDate.setText("起始时间：" + StringUtil.dateToString(item.getStartTime(), "yyyy-MM-dd HH:mm") + "~" + StringUtil.dateToString(item.getEndTime(), "yyyy-MM-dd HH:mm"));
		} else {
            holder.tvDate.setText("起始时间：暂未设置");
		}
        // Visibility is set in both branches on every bind, so recycled rows follow isClick.
        if (isClick) {
            holder.tvGo.setVisibility(View.VISIBLE);
        } else {
            holder.tvGo.setVisibility(View.GONE);
        }
        // The publisher line shows only for a non-empty teacher name and is hidden otherwise; this
        // too runs on every bind.
        if (StringUtil.isNotEmpty(item.getTeacherName())) {
            holder.tvTeacher.setText("发布人：" + item.getTeacherName());
            holder.tvTeacher.setVisibility(View.VISIBLE);
        } else {
            holder.tvTeacher.setVisibility(View.GONE);
        }
		return paramView;
	}

	/**
	 * Holds the row's views, bound through the matching ViewBinder, plus the action view's initial
	 * text.
	 */
	static class ViewHolder {
		@Bind(R.id.tvType)
		TextView tvType;
		@Bind(R.id.tvName)
		TextView tvName;
		@Bind(R.id.tvDate)
		TextView tvDate;
		@Bind(R.id.tvGo)
		TextView tvGo;
        @Bind(R.id.tvTeacher)
        TextView tvTeacher;
		CharSequence goDefaultText;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
			// Captured right after binding, while tvGo still holds the text from the layout, so
			// getView can restore it when the row is reused.
			goDefaultText = tvGo.getText();
		}
	}

}
