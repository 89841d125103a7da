/*
 * Adapter for the class space management list, where each ClassSpace row shows a title, content
 * and thumbnail plus preview, edit and delete actions. Edit and delete appear only on posts whose
 * user id equals the stored current user id. Both actions are handed to the hosting
 * ClassSpaceManageActivity with the item and its position, so the adapter's context must be that
 * activity. Preview opens the post's detail page in WebViewActivity. Rows are recycled through a
 * ViewHolder kept in the view tag.
 */
package com.renletix.aixuebenstu.adapter.classspace;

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
import com.renletix.aixuebenstu.model.classspace.ClassSpace;
import com.renletix.aixuebenstu.ui.WebViewActivity;
import com.renletix.aixuebenstu.ui.classspace.ClassSpaceManageActivity;
import com.renletix.aixuebenstu.utils.ImageViewUtil;
import com.renletix.aixuebenstu.utils.PreferenceUtil;
import com.renletix.aixuebenstu.utils.StringUtil;
import com.xuexiang.xui.widget.dialog.DialogLoader;

import java.util.List;

public class ClassSpaceEditAdapter extends BaseListAdapter<ClassSpace> {

    public ClassSpaceEditAdapter(Context context, List<ClassSpace> listData) {
        super(context, listData);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // On first use the row is inflated and tagged with its holder; later binds read the holder
        // back from the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.class_space_edit_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ClassSpace info = getItem(position);

        // The formatted time is computed but not shown in this layout
        String model = info.getModifyTime() == null ? "yyyy-MM-dd HH:mm" :  "yyyy-MM-dd HH:mm";
        String time =  info.getModifyTime() == null ?  StringUtil.dateToString( info.getCreateTime(), model) :  StringUtil.dateToString(info.getModifyTime(), model);
        holder.tvTitle.setText(info.getTitle());
        holder.tvContent.setText(info.getContent());

        if(StringUtil.isNotEmpty(info.getThumbnail())) {
            String imgUrl = info.getThumbnail();
            // A thumbnail beginning with "/" is resolved against the resource root, and other
            // values are loaded unchanged. An empty thumbnail shows the default picture, so a
            // recycled row loses its old image.
            if(imgUrl.startsWith("/")){
                imgUrl = AppHttpClient.getResourceRootUrl()+imgUrl;
            }
            ImageViewUtil.loadImage(mContext, imgUrl, holder.imgNews);
        }
        else {
            holder.imgNews.setImageResource(R.drawable.default_picture);
        }

        // Visibility is set in both branches because rows are reused: a row that earlier showed
        // the user's own post must hide the controls again for someone else's post. Preview stays
        // visible for every post.
        if(info.getUserId() == PreferenceUtil.getUserId()){
            holder.llDelete.setVisibility(View.VISIBLE);
            holder.llEdit.setVisibility(View.VISIBLE);
        }else {
            holder.llDelete.setVisibility(View.GONE);
            holder.llEdit.setVisibility(View.GONE);
        }
        // Listeners are reassigned on every bind so info and position refer to the item now shown
        // in this row.
        holder.llEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               ((ClassSpaceManageActivity) mContext).toEdit(info, position);
            }
        });
        holder.llPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the detail URL from the resource root and the post id. For example, id 42
                // gives the root followed by /ClassSpace/showDetail/42?showMobile=false.
                String url = AppHttpClient.getResourceRootUrl() + "/ClassSpace/showDetail/" + info.getId()+"?showMobile=false";
                WebViewActivity.actionStart(mContext, url, info.getTitle());
            }
        });
        holder.llDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for confirmation first. Only the yes button forwards to the activity's
                // delete; the no button just closes the dialog. The adapter itself does not change
                // mListData here.
                DialogLoader.getInstance().showConfirmDialog(mContext,
                        mContext.getString(R.string.tip_delete_student_space),
                        mContext.getString(R.string.yes),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                ((ClassSpaceManageActivity) mContext).delete(info, position);
                            }
                        }, mContext.getString(R.string.no),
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

        ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }
}
