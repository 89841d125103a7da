/*
 * Lists department notices, one row per item showing its content and creation time; rows are
 * reused through a ViewHolder kept in the view's tag, and the adapter offers no actions.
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
import com.renletix.aixuebenstu.model.dept.DeptNotice;

import java.util.List;

public class DeptNoticeAdapter extends BaseListAdapter<DeptNotice> {

    public DeptNoticeAdapter(Context context, List<DeptNotice> list) {
        super(context, list);
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Inflates and tags a new row only when none is offered for reuse; a reused row's holder
        // comes from its tag.
        if (null == convertView) {
            convertView = mInflater.inflate(R.layout.dept_notice_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final DeptNotice notice = getItem(position);

        // The notice's content, not a title, fills tvTitle.
        holder.tvTitle.setText(notice.getContent());
        holder.tvTime.setText(notice.getCreateTimeStr());

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tvTitle)
        TextView tvTitle;
        @Bind(R.id.tvTime)
        TextView tvTime;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
