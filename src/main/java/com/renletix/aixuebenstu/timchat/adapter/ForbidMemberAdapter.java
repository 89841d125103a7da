/*
 * Lists members who are currently muted, each row showing a photo, a nickname and the time left.
 * The row's allow button passes that member to the IDisableForbidListener given to the
 * constructor. Rows are recycled through a ViewHolder stored as the view's tag.
 */
package com.renletix.aixuebenstu.timchat.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tencent.qcloud.tim.uikit.component.picture.imageEngine.impl.GlideEngine;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.BaseListAdapter;
import com.renletix.aixuebenstu.timchat.model.ForbidMember;

import java.util.List;

public class ForbidMemberAdapter extends BaseListAdapter<ForbidMember> {
    private IDisableForbidListener listener;

    public ForbidMemberAdapter(Context context, List<ForbidMember> list, IDisableForbidListener listener) {
        super(context, list);
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // All rows share one layout, so any recycled view can be reused and its tag is always a
        // ViewHolder.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.forbit_member_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final ForbidMember info = getItem(position);

        GlideEngine.loadImage(holder.imgPhoto, info.getPhoto());
        holder.tvName.setText(info.getNick());
        // The value of getTime() is placed between a fixed prefix and suffix, without formatting.
        holder.tvTime.setText("还有" + info.getTime() + "解禁");
        // The click handler is set again on every bind, so a recycled row reports the member now
        // shown at this position.
        holder.tvAllow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener the button does nothing.
                if (listener != null) {
                    listener.disableForbid(info);
                }
            }
        });

        return convertView;
    }


    static class ViewHolder {
        @Bind(R.id.imgPhoto)
        ImageView imgPhoto;
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvTime)
        TextView tvTime;
        @Bind(R.id.tvAllow)
        TextView tvAllow;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Implemented by the screen that owns the list, which is handed the member whose mute should
     * be lifted.
     */
    public interface IDisableForbidListener {
        void disableForbid(ForbidMember info);
    }
}
