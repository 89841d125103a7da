/*
 * Lists RelativeResource items on top of BaseListAdapter, which supplies the inflater, the context
 * and getItem. getView fills each row with subject, name, teacher photo and name, and an optional
 * time range whose end turns red once it has passed. setSource records which resource is currently
 * linked; that row shows a "linked" label and every other row shows a button. The button passes
 * the item to RelativeResourceListActivity.relative.
 */
package com.renletix.aixuebenstu.adapter.dailyquestion;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.BaseListAdapter;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.model.dailyquestion.RelativeResource;
import com.renletix.aixuebenstu.ui.dailyquestion.RelativeResourceListActivity;
import com.renletix.aixuebenstu.ui.widget.RoundImageView;
import com.renletix.aixuebenstu.utils.ImageViewUtil;
import com.renletix.aixuebenstu.utils.StringUtil;

import java.util.Date;
import java.util.List;

public class RelativeResourceAdapter extends BaseListAdapter<RelativeResource> {
    /**
     * Together these identify the linked resource, and they are compared against each item's id
     * and type. They stay 0 until setSource is called.
     */
    private long sourceId;
    private int sourceType;

    public RelativeResourceAdapter(Context context, List<RelativeResource> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = mInflater.inflate(R.layout.relative_resource_list_item, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final RelativeResource info = getItem(position);
        holder.tvSubject.setText(info.getSubjectName());
        holder.tvName.setText(info.getName());
        // A stored photo path is relative, so it is appended to the resource root URL. Without a
        // path, the default drawable is set, so a reused row does not keep the previous teacher's
        // image.
        if (!StringUtil.isEmpty(info.getUserPhoto())) {
            ImageViewUtil.loadImage(mContext, AppHttpClient.getResourceRootUrl() + info.getUserPhoto(), holder.imgPhoto);
        } else {
            holder.imgPhoto.setImageResource(R.drawable.admin_photo);
        }
        holder.tvTeacher.setText(info.getUserName());
        // The time line is shown only when both start and end exist; otherwise it is hidden
        // completely.
        if (info.getStartTime() != null && info.getEndTime() != null) {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append("开始时间：");
            builder.append(StringUtil.dateToString(info.getStartTime(), "yyyy-MM-dd HH:mm") + "  ");
            // An end time earlier than the current moment is drawn in red, covering both the label
            // and the date.
            if (info.getEndTime() != null && info.getEndTime().before(new Date())) {
                SpannableString string = new SpannableString("结束时间：" + StringUtil.dateToString(info.getEndTime(), "yyyy-MM-dd HH:mm"));
                // EXCLUSIVE_EXCLUSIVE keeps the red span from growing onto any text appended after
                // it.
                string.setSpan(new ForegroundColorSpan(Color.RED), 0, string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(string);
            } else {
                builder.append("结束时间：");
                builder.append(StringUtil.dateToString(info.getEndTime(), "yyyy-MM-dd HH:mm"));
            }
            holder.tvTime.setText(builder);
            holder.tvTime.setVisibility(View.VISIBLE);
        } else {
            holder.tvTime.setVisibility(View.GONE);
        }
        // Both id and type must match. After setSource(5, 2), an item with id 5 and type 2 shows
        // the label, while id 5 with type 1 still shows the button.
        if (info.getId() == sourceId && info.getType() == sourceType) {
            holder.btnRelative.setVisibility(View.GONE);
            holder.tvRelative.setVisibility(View.VISIBLE);
        } else {
            holder.tvRelative.setVisibility(View.GONE);
            holder.btnRelative.setVisibility(View.VISIBLE);
        }
        // The host context must be RelativeResourceListActivity, otherwise the cast throws on
        // click.
        holder.btnRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((RelativeResourceListActivity) mContext).relative(info);
            }
        });
        return view;
    }

    /**
     * notifyDataSetChanged redraws the visible rows so that the label moves to the newly linked
     * item.
     */
    public void setSource(long sourceId, int sourceType) {
        this.sourceId = sourceId;
        this.sourceType = sourceType;
        notifyDataSetChanged();
    }


    /**
     * Holds one row's views. Its fields are filled by the matching ViewBinder through
     * ButterKnife.bind in the constructor.
     */
    static class ViewHolder {
        @Bind(R.id.tvSubject)
        TextView tvSubject;
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.btnRelative)
        TextView btnRelative;
        @Bind(R.id.tvRelative)
        TextView tvRelative;
        @Bind(R.id.imgPhoto)
        RoundImageView imgPhoto;
        @Bind(R.id.tvTeacher)
        TextView tvTeacher;
        @Bind(R.id.tvTime)
        TextView tvTime;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
