/*
 * Lists ScaleResult records as rows labelled with start and end time, age, sex and education,
 * reusing rows through a holder stored in the view tag. The show link on each row opens
 * WebViewActivity on a report page whose URL is built from the resource root and the result id.
 */
package com.renletix.aixuebenstu.adapter.psychometric;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.BaseListAdapter;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.model.psychometric.ScaleResult;
import com.renletix.aixuebenstu.ui.WebViewActivity;
import com.renletix.aixuebenstu.utils.StringUtil;

import java.util.List;

public class ScaleResultListAdapter extends BaseListAdapter<ScaleResult> {
    public ScaleResultListAdapter(Context context, List<ScaleResult> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // A new row is inflated and its holder attached only when there is nothing to recycle;
        // otherwise the holder comes back from the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.scale_result_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final ScaleResult info = getItem(position);
        // Both timestamps use the same pattern, giving year-month-day and 24-hour time to the
        // second.
        holder.tvStartTime.setText("评测开始时间：" + StringUtil.dateToString(info.getBeginTime(), "yyyy-MM-dd HH:mm:ss"));
        holder.tvEndTime.setText("评测结束时间：" + StringUtil.dateToString(info.getEndTime(), "yyyy-MM-dd HH:mm:ss"));
        // String concatenation turns a null age, sex or education into the text null after the
        // label.
        holder.tvAge.setText("年龄：" + info.getAnswerAge());
        holder.tvSex.setText("性别：" + info.getAnswerSex());
        holder.tvEdu.setText("学历：" + info.getAnswerEdu());

        // The listener is set again on each call so a recycled row opens the report of its current
        // item.
        holder.tvShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is appended as the resultId query parameter; for id 42 the URL ends in
                // showScaleReport?resultId=42.
                WebViewActivity.actionStart(mContext, AppHttpClient.getResourceRootUrl() + "/home/showScaleReport?resultId=" + info.getId(), "心理测评报告");
            }
        });

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tvStartTime)
        TextView tvStartTime;
        @Bind(R.id.tvEndTime)
        TextView tvEndTime;
        @Bind(R.id.tvAge)
        TextView tvAge;
        @Bind(R.id.tvSex)
        TextView tvSex;
        @Bind(R.id.tvEdu)
        TextView tvEdu;
        @Bind(R.id.tvShow)
        TextView tvShow;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
