/*
 * Shows club notices with their content, author and creation time, and lets the author of a notice
 * delete it. The delete view appears only when PreferenceUtil.getUserId() equals the notice's user
 * id. Tapping it opens a yes/no confirmation, and yes hands the notice to delete on the hosting
 * AssociationNoticeListActivity. Because of that cast, the adapter must be created with that
 * activity as its context.
 */
package com.renletix.aixuebenstu.adapter.association;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.BaseListAdapter;
import com.renletix.aixuebenstu.model.association.AssociationNotice;
import com.renletix.aixuebenstu.ui.association.AssociationNoticeListActivity;
import com.renletix.aixuebenstu.utils.PreferenceUtil;
import com.xuexiang.xui.widget.dialog.DialogLoader;

import java.util.List;

/**
 * 社团公告adapter
 */
public class AssociationNoticeListAdapter extends BaseListAdapter<AssociationNotice> {
    public AssociationNoticeListAdapter(Context context, List<AssociationNotice> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if(view == null) {
            view = mInflater.inflate(R.layout.association_notice_list_item, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }
        else {
            holder = (ViewHolder)view.getTag();
        }
        final AssociationNotice info = getItem(position);
        holder.tvContent.setText(info.getContent());
        holder.tvUserName.setText(info.getUserName());
        holder.tvTime.setText(info.getCreateTimeStr());

        //删除公告
        if(PreferenceUtil.getUserId() == info.getUserId()) {
            // Visibility alone guards deletion: the listener below is attached in both cases, and
            // a hidden view cannot be tapped.
            holder.tvDelete.setVisibility(View.VISIBLE);
        }
        else {
            holder.tvDelete.setVisibility(View.GONE);
        }

        // The listener is reset on each call, so info is the notice now bound to this row, not one
        // left from an earlier position.
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                DialogLoader.getInstance().showConfirmDialog(mContext, mContext.getString(R.string.association_remove_notice_tip),
                        mContext.getString(R.string.yes), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The dialog is dismissed before delete is called, so the
                                // confirmation is already closed whatever delete then does.
                                dialog.dismiss();
                                ((AssociationNoticeListActivity) mContext).delete(info);
                            }
                        }, mContext.getString(R.string.no), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Choosing no only closes the dialog; the notice and the list stay
                                // as they were.
                                dialog.dismiss();
                            }
                        });
            }
        });
        return view;
    }

    static class ViewHolder {
        @Bind(R.id.tvContent)
        TextView tvContent;
        @Bind(R.id.tvUserName)
        TextView tvUserName;
        @Bind(R.id.tvTime)
        TextView tvTime;
        @Bind(R.id.tvDelete)
        TextView tvDelete;

        ViewHolder(View view){
            ButterKnife.bind(this, view);
        }
    }
}
