/*
 * Shows a user's own StudentSpace posts in a list, each row with title, text, thumbnail and edit,
 * preview and delete buttons. getView reuses rows through the holder kept in the view tag. It
 * rebinds the text, the image and all three click listeners for the current post. Edit and delete
 * go, with the post and its position, to the UserSpaceManageActivity that mContext must be; delete
 * runs only after the user confirms a dialog. Preview opens the post's detail page in a
 * WebViewActivity. Unlike the paragraph adapter, this one never changes its list itself.
 */
package com.renletix.aixuebenstu.adapter.studentspace;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.BaseListAdapter;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.model.studentspace.StudentSpace;
import com.renletix.aixuebenstu.ui.WebViewActivity;
import com.renletix.aixuebenstu.ui.studentspace.UserSpaceManageActivity;
import com.renletix.aixuebenstu.utils.ImageViewUtil;
import com.renletix.aixuebenstu.utils.StringUtil;
import com.xuexiang.xui.widget.dialog.DialogLoader;

import java.util.List;

public class StudentSpaceEditAdapter extends BaseListAdapter<StudentSpace> {

    public StudentSpaceEditAdapter(Context context, List<StudentSpace> listData) {
        super(context,listData);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // The holder is created once per inflated row and stored as the tag; recycled rows get it
        // back from getTag.
        if(convertView == null){
            convertView = mInflater.inflate(R.layout.student_space_edit_list_item,null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder)convertView.getTag();
        }
        final StudentSpace info = getItem(position);
        String time = null;
        if(info.getModifyTime() == null){
            time = StringUtil.dateToString(info.getCreateTime(),"yyyy-MM-dd HH:mm");
        }else {
            time = StringUtil.dateToString(info.getModifyTime(),"yyyy-MM-dd HH:mm");
        }
        viewHolder.tvTitle.setText(info.getTitle());
        viewHolder.tvContent.setText(info.getContent());
        // A thumbnail starting with a slash, say /img/x.jpg, is prefixed with the resource root,
        // and other values go to the loader unchanged. An empty value shows default_picture, so a
        // recycled row drops its old image.
        if(StringUtil.isNotEmpty(info.getThumbnail())){
            String thumbUrl = info.getThumbnail();
            if(thumbUrl.startsWith("/")){
                thumbUrl = AppHttpClient.getResourceRootUrl()+thumbUrl;
            }
            ImageViewUtil.loadImage(mContext,thumbUrl,viewHolder.imgNews);
        }else {
            viewHolder.imgNews.setImageResource(R.drawable.default_picture);
        }

        // Listeners are replaced on every bind and capture info and position, so each button acts
        // on the post the row shows now.
        viewHolder.llEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requires mContext to be a UserSpaceManageActivity; it receives the post and its
                // list index to start editing.
                UserSpaceManageActivity activity = (UserSpaceManageActivity) mContext;
                activity.toEdit(info,position);
            }
        });

        viewHolder.llPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same detail URL the feed list builds; for example, id 7 gives root +
                // /StudentSpace/showDetail/7?showMobile=false.
                String url = AppHttpClient.getResourceRootUrl()+"/StudentSpace/showDetail/"+info.getId()+"?showMobile=false";
                WebViewActivity.actionStart(mContext,url,info.getTitle());
            }
        });

        viewHolder.llDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The prompt text comes from tip_delete_student_space, and only the positive
                // button leads to a delete.
                DialogLoader.getInstance().showConfirmDialog(mContext,
                        mContext.getString(R.string.tip_delete_student_space),
                        mContext.getString(R.string.yes),new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // The dialog is closed first, then the activity gets the post and
                                // its index. This adapter does not remove the item itself, so the
                                // list changes only if the activity updates it.
                                UserSpaceManageActivity activity = (UserSpaceManageActivity) mContext;
                                activity.delete(info,position);
                            }
                        },mContext.getString(R.string.no),new DialogInterface.OnClickListener() {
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
        @Bind(R.id.tvTitle)
        TextView tvTitle;
        @Bind(R.id.tvContent)
        TextView tvContent;
        @Bind(R.id.imgNews)
        ImageView imgNews;
        @Bind(R.id.llEdit)
        LinearLayout llEdit;
        @Bind(R.id.llDelete)
        LinearLayout llDelete;
        @Bind(R.id.llPreview)
        LinearLayout llPreview;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

}
