/*
 * Shows a list of sport clock-in files: the first row is an add tile, and later rows show a file's
 * time, a thumbnail and icons. getView reuses row views through a ViewHolder stored as the view's
 * tag and picks which layout is visible by position. It loads the thumbnail from the resource root
 * URL joined with the file's path. It also wires a delete button that asks for confirmation before
 * calling the hosting activity with the row position. The adapter's context must be a
 * SportClockActivity, because the delete callback casts it to that type.
 */
package com.renletix.aixuebenstu.adapter.user;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.BaseListAdapter;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.model.user.SportClockFile;
import com.renletix.aixuebenstu.ui.user.SportClockActivity;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.ImageViewUtil;
import com.renletix.aixuebenstu.utils.StringUtil;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

import java.util.List;

public class SportClockAdapter extends BaseListAdapter<SportClockFile> {

    public SportClockAdapter(Context context, List<SportClockFile> list) {
        super(context, list);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and its holder built only once, then stored as the tag so that
        // recycled rows skip the view lookups.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.sport_clock_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();

        final SportClockFile item = getItem(position);
        // Row 0 always shows the add tile instead of data, whatever item sits there. The item at
        // position 0 is still read and bound below.
        if (position == 0) {
            holder.rlAdd.setVisibility(View.VISIBLE);
            holder.rlData.setVisibility(View.GONE);
        } else {
            holder.rlAdd.setVisibility(View.GONE);
            holder.rlData.setVisibility(View.VISIBLE);
        }
        holder.tvTime.setText(item.getCreateTimeStr());
        // With no file path, a placeholder image is shown and both the play and delete icons are
        // hidden. Otherwise the play icon appears only for non-image files, and the delete icon
        // only when the item is not checked.
        if (StringUtil.isNotEmpty(item.getFilePath())) {
            String imageUrl = AppHttpClient.getResourceRootUrl() + item.getFilePath();
            ImageViewUtil.loadImage(mContext, imageUrl, holder.ivPicture);
            if (CommonUtils.isImg(item.getFilePath()))
                holder.ivPlay.setVisibility(View.GONE);
            else
                holder.ivPlay.setVisibility(View.VISIBLE);
            if (item.isCheck())
                holder.ivDelete.setVisibility(View.GONE);
            else
                holder.ivDelete.setVisibility(View.VISIBLE);
        } else {
            holder.ivPicture.setImageResource(R.drawable.sport);
            holder.ivPlay.setVisibility(View.GONE);
            holder.ivDelete.setVisibility(View.GONE);
        }

        // A new listener is set on every bind, so a recycled row deletes by its current position
        // rather than the position it was created for.
        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogLoader.getInstance().showConfirmDialog(mContext,
                        "确定删除该次运动记录吗？",
                        mContext.getString(R.string.yes),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Confirming passes the list position, not the item, to the
                                // activity's delete method.
                                dialog.dismiss();
                                ((SportClockActivity) mContext).deleteSportClockFile(position);
                            }
                        },
                        mContext.getString(R.string.no),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tvTime)
        TextView tvTime;
        @Bind(R.id.ivPicture)
        RadiusImageView ivPicture;
        @Bind(R.id.ivPlay)
        ImageView ivPlay;
        @Bind(R.id.ivDelete)
        ImageView ivDelete;
        @Bind(R.id.rlData)
        RelativeLayout rlData;
        @Bind(R.id.rlAdd)
        RelativeLayout rlAdd;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
