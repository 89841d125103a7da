/*
 * Lists club members with their name, job title and a round photo. A member's photo path is
 * appended to AppHttpClient.getResourceRootUrl() and handed to ImageViewUtil to load into the
 * holder's image view. A member whose photo fails StringUtil.isNotEmpty gets the bundled
 * admin_photo drawable instead.
 */
package com.renletix.aixuebenstu.adapter.association;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.BaseListAdapter;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.model.association.AssociationUser;
import com.renletix.aixuebenstu.ui.widget.RoundImageView;
import com.renletix.aixuebenstu.utils.ImageViewUtil;
import com.renletix.aixuebenstu.utils.StringUtil;

import java.util.List;

/**
 * 社团成员adapter
 */
public class AssociationUserAdapter extends BaseListAdapter<AssociationUser> {

    public AssociationUserAdapter(Context context, List<AssociationUser> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if(view == null) {
            view = mInflater.inflate(R.layout.association_user_item, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }
        else {
            holder = (ViewHolder)view.getTag();
        }
        AssociationUser item = getItem(position);
        holder.tvUserName.setText(item.getUserName());
        holder.tvJobName.setText(item.getJobName());
        // Both branches set the image, which matters for recycled rows: without the else, a member
        // without a photo would keep the picture set for the row's previous member.
        if(StringUtil.isNotEmpty(item.getUserPhoto())) {
            ImageViewUtil.loadImage(mContext, AppHttpClient.getResourceRootUrl() + item.getUserPhoto(), holder.ivUserPhoto);
        }
        else {
            holder.ivUserPhoto.setImageResource(R.drawable.admin_photo);
        }
        return view;
    }

    static class ViewHolder {
        @Bind(R.id.tvUserName)
        TextView tvUserName;
        @Bind(R.id.tvJobName)
        TextView tvJobName;
        @Bind(R.id.ivUserPhoto)
        RoundImageView ivUserPhoto;

        ViewHolder(View view){
            ButterKnife.bind(this, view);
        }
    }
}
