/*
 * Binds pending friend requests to rows inflated from the layout id given to the constructor,
 * reusing rows through a ViewHolder kept in the view's tag. Each row shows the requester's
 * nickname, or the account identifier when the nickname is empty, along with the greeting text.
 */
package com.renletix.aixuebenstu.timchat.contact;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.imsdk.friendship.TIMFriendPendencyItem;
import com.renletix.aixuebenstu.R;

import java.util.List;

/**
 * 新的学友: one friend request per row, inflated from the row layout the screen passes: the
 * requester's name and the greeting sent with the request, beside the default photo.
 */
public class NewFriendListAdapter extends ArrayAdapter<TIMFriendPendencyItem> {
    /**
     * Layout id kept for getView, since the one passed to super is not read back here.
     */
    private int resourceId;

    public NewFriendListAdapter(Context context, int resource, List<TIMFriendPendencyItem> objects) {
        super(context, resource, objects);
        this.resourceId = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflating against parent without attaching it keeps the row's layout params from its
            // XML.
            convertView = LayoutInflater.from(getContext()).inflate(resourceId, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        TIMFriendPendencyItem item = getItem(position);
        String name = TextUtils.isEmpty(item.getNickname()) ? item.getIdentifier() : item.getNickname();
        // Each view is bound only if it was found, because findViewById returns null for an id the
        // passed layout lacks; so a layout without, say, a name view still works.
        if (holder.name != null) {
            holder.name.setText(name);
        }
        if (holder.description != null) {
            holder.description.setText(item.getAddWording());
        }
        if (holder.avatar != null) {
            // A request carries no photo, so the default one is shown.
            holder.avatar.setImageResource(R.drawable.admin_photo);
        }
        return convertView;
    }

    static class ViewHolder {
        ImageView avatar;
        TextView name;
        TextView description;

        ViewHolder(View view) {
            avatar = (ImageView) view.findViewById(R.id.avatar);
            name = (TextView) view.findViewById(R.id.name);
            description = (TextView) view.findViewById(R.id.description);
        }
    }
}
