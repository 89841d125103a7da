/*
 * Shows task clocks as list rows with title, description, period progress and clocked-student
 * count. Each row also has action links whose visibility depends on three things: whether the task
 * has ended, whether today is one of its scheduled weekdays, and whether it is already clocked.
 * Every click goes to the hosting TaskClockListActivity. The go, detail and result links and the
 * row itself open the detail screen, the rank link opens rankings, and the count opens the
 * finished list.
 */
package com.renletix.aixuebenstu.adapter.taskclock;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.model.taskclock.TaskClock;
import com.renletix.aixuebenstu.ui.taskclock.TaskClockListActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TaskClockListAdapter extends BaseAdapter {
    private List<TaskClock> data = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;

    public TaskClockListAdapter(Context context, List<TaskClock> taskClocks) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // The caller's list is kept, not copied, so changes to it appear after
        // notifyDataSetChanged. The empty ArrayList initializer is always replaced here.
        this.data = taskClocks;
    }

    @Override
    public int getCount() {
        // Both branches yield the list size, so an empty list gives 0.
        return this.data.isEmpty() ? 0 : this.data.size();
    }

    @Override
    public Object getItem(int position) {
        // An empty list gives null for any position. Otherwise an out-of-range position throws
        // from List.get.
        return this.data.isEmpty() ? null : this.data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder vh;
        if(view == null){
            view = inflater.inflate(R.layout.task_clock_list_item, null);
            vh = new ViewHolder(view);
            view.setTag(vh);
        }else{
            vh = (ViewHolder)view.getTag();
        }
        final TaskClock info = data.get(position);
        vh.tvTitle.setText(info.getName());
        vh.tvDescribe.setText(info.getDescribe());
        // For example, day 3 of a 21-day period shows "周期：第3/21天".
        vh.tvPeriod.setText("周期：第" + info.getDayOfPeriod() + "/" + info.getPeriod() + "天");
        vh.tvClockCount.setText("已打卡学生：" + info.getClockStudentCount());
        // A Monday-first value from 1 to 7, matching the digits used in the frequency string.
        int todayWeek = getTodayWeek();
        // An ended task shows only the result link.
        if(info.isEnd()) {
            vh.tvGo.setVisibility(View.GONE);
            vh.tvDetail.setVisibility(View.GONE);
            vh.tvResult.setVisibility(View.VISIBLE);
        }
        else {
            vh.tvResult.setVisibility(View.GONE);
            vh.tvGo.setVisibility(View.VISIBLE);
            // The frequency is searched as text for today's digit. With frequency "1,3,5" on a
            // Wednesday, todayWeek is 3 and the task is due, so detail shows if it is already
            // clocked and go shows otherwise. On a Tuesday both links are hidden. Each branch sets
            // tvGo itself, overriding the VISIBLE set just above.
            if(info.getFrequency().contains(todayWeek + "")) {
                if(info.isClock()) {
                    vh.tvGo.setVisibility(View.GONE);
                    vh.tvDetail.setVisibility(View.VISIBLE);
                }
                else {
                    vh.tvDetail.setVisibility(View.GONE);
                    vh.tvGo.setVisibility(View.VISIBLE);
                }
            }
            else {
                vh.tvGo.setVisibility(View.GONE);
                vh.tvDetail.setVisibility(View.GONE);
            }
        }

        // Listeners are rebound on each row so a recycled view acts on the task it now shows. Each
        // cast requires the context passed to the constructor to be a TaskClockListActivity.
        vh.tvGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((TaskClockListActivity) context).toDetail(info);
            }
        });

        vh.tvDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((TaskClockListActivity) context).toDetail(info);
            }
        });

        vh.tvResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((TaskClockListActivity) context).toDetail(info);
            }
        });

        vh.tvRank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((TaskClockListActivity) context).toRank(info);
            }
        });

        vh.tvClockCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((TaskClockListActivity) context).toFinish(info);
            }
        });

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((TaskClockListActivity) context).toDetail(info);
            }
        });
        return view;
    }

    static class ViewHolder {
        @Bind(R.id.tvTitle)
        TextView tvTitle;
        @Bind(R.id.tvPeriod)
        TextView tvPeriod;
        @Bind(R.id.tvDescribe)
        TextView tvDescribe;
        @Bind(R.id.tvClockCount)
        TextView tvClockCount;
        @Bind(R.id.tvGo)
        TextView tvGo;
        @Bind(R.id.tvRank)
        TextView tvRank;
        @Bind(R.id.tvResult)
        TextView tvResult;
        @Bind(R.id.tvDetail)
        TextView tvDetail;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Public and static so callers can use it without an adapter. It reads the current day from
     * the device clock in the default time zone.
     */
    public static int getTodayWeek() {
        Calendar c = Calendar.getInstance();
        int week = c.get(Calendar.DAY_OF_WEEK);
        // DAY_OF_WEEK is Sunday 1 to Saturday 7 whatever day the locale's week starts on; shift so
        // that Monday is 1 and Sunday is 7: Monday's 2 becomes 1; Sunday's 1 becomes 0, then 7.
        week--;
        if(week == 0) {
            week = 7;
        }
        return week;
    }
}
