/*
 * Fills each row of the editable news list from a `News` item and wires its edit, preview and
 * delete actions. `getView` reuses recycled rows through a `ViewHolder` kept in the row's tag. It
 * loads the author photo and thumbnail, falling back to bundled drawables. It shows either the
 * published label or the edit and delete controls. Edit and delete call back into the hosting
 * `NewsListActivity`, while preview opens a web page for the item.
 */
package com.renletix.aixuebenstu.adapter.news;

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
import com.renletix.aixuebenstu.model.news.News;
import com.renletix.aixuebenstu.ui.WebViewActivity;
import com.renletix.aixuebenstu.ui.news.NewsListActivity;
import com.renletix.aixuebenstu.utils.ImageViewUtil;
import com.renletix.aixuebenstu.utils.StringUtil;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

import java.util.List;

public class NewsEditAdapter extends BaseListAdapter<News> {

    /**
     * The context and list go to `BaseListAdapter`, which supplies the `mContext`, `mInflater` and
     * `getItem` used below.
     */
    public NewsEditAdapter(Context context, List<News> list) {
        super(context, list);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null `convertView` means no row is free to recycle, so a new one is inflated and its
        // holder stored in the tag; otherwise the holder saved earlier is read back.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.news_edit_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final News info = getItem(position);
        // The user photo is taken as a path under the resource root; without one the row gets the
        // bundled admin picture, which also replaces a recycled row's old photo.
        if(StringUtil.isNotEmpty(info.getUserPhoto())) {
            ImageViewUtil.loadImage(mContext, AppHttpClient.getResourceRootUrl() + info.getUserPhoto(), holder.imgPhoto);
        }else {
            holder.imgPhoto.setImageResource(R.drawable.admin_photo);
        }

        holder.tvUserName.setText(info.getUserName());
        String lastModeTimeStr;
        if(info.getModifyTime() == null){
            lastModeTimeStr = StringUtil.dateToString(info.getCreateTime(), "yyyy-MM-dd HH:mm");
        }else{
            lastModeTimeStr = StringUtil.dateToString(info.getModifyTime(), "yyyy-MM-dd HH:mm");
        }

        holder.tvTitle.setText(info.getTitle());
        holder.tvContent.setText(info.getContent());

        if(StringUtil.isNotEmpty(info.getThumbnail())){
            String thumbnail = info.getThumbnail();
            String photoUrl;
            // A thumbnail starting with "/" is relative and gets the resource root prefixed, e.g.
            // "/upload/a.jpg" becomes root + "/upload/a.jpg"; anything else is used as a full URL.
            if(thumbnail.startsWith("/")) {
                photoUrl = AppHttpClient.getResourceRootUrl() + thumbnail;
            }else {
                photoUrl = thumbnail;
            }
            ImageViewUtil.loadImage(mContext, photoUrl, holder.imgNews);
        }else{
            holder.imgNews.setImageResource(R.drawable.default_picture);
        }

        // Every branch sets the visibility of all three controls, since a recycled row may still
        // show the previous item's state. A published item shows only the published label. An
        // unpublished one always offers delete, and offers edit only when `getEditType()` is 0.
        if(info.isPublish()){
            holder.llDelete.setVisibility(View.GONE);
            holder.llEdit.setVisibility(View.GONE);
            holder.tvPublish.setVisibility(View.VISIBLE);
        }else{
            holder.llDelete.setVisibility(View.VISIBLE);
            if(info.getEditType() == 0){
                holder.llEdit.setVisibility(View.VISIBLE);
            } else {
                holder.llEdit.setVisibility(View.GONE);
            }
            holder.tvPublish.setVisibility(View.GONE);
        }

        // Listeners are replaced on every bind so they capture this row's current item and
        // position. The cast requires the adapter's context to be a `NewsListActivity`; any other
        // context throws `ClassCastException` on click.
        holder.llEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               ((NewsListActivity)mContext).toEdit(info, position);
            }
        });

        holder.llPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the preview address from the item id, e.g. id 42 gives root +
                // "/home/shownews/42", and passes the title along for the web view.
                String url = AppHttpClient.getResourceRootUrl() + "/home/shownews/" + info.getId();
                WebViewActivity.actionStart(mContext, url, info.getTitle());
            }
        });

        holder.llDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion waits for a confirm dialog: the positive button dismisses it and then
                // asks the activity to delete this item and position, while the negative button
                // only dismisses.
                DialogLoader.getInstance().showConfirmDialog(
                        mContext,
                        mContext.getString(R.string.tip_delete_news),
                        mContext.getString(R.string.yes),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                ((NewsListActivity)mContext).delete(info, position);
                            }
                        },
                        mContext.getString(R.string.no),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }
                );
            }
        });


        return convertView;
    }


    /**
     * Holds the row's widgets so recycled rows skip repeated view lookups; its fields are filled
     * by `ButterKnife.bind` in the constructor.
     */
    static class ViewHolder {
        @Bind(R.id.imgPhoto)
        RadiusImageView imgPhoto;
        @Bind(R.id.tvUserName)
        TextView tvUserName;
        @Bind(R.id.tvTitle)
        TextView tvTitle;
        @Bind(R.id.tvContent)
        TextView tvContent;
        @Bind(R.id.tvPublish)
        TextView tvPublish;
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
