/*
 * List adapter that shows each ClassSpace post as a row with author photo, name, time, title,
 * content, view count and thumbnail. Tapping a row opens the post's detail page in a web view.
 * getView reuses a recycled row when it gets one and recovers its ViewHolder from the view tag;
 * otherwise it inflates the layout and binds a new holder through ButterKnife. The item list,
 * context and inflater come from BaseListAdapter.
 */
package com.renletix.aixuebenstu.adapter.classspace;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.BaseListAdapter;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.model.classspace.ClassSpace;
import com.renletix.aixuebenstu.ui.WebViewActivity;
import com.renletix.aixuebenstu.ui.widget.RoundImageView;
import com.renletix.aixuebenstu.utils.ImageViewUtil;
import com.renletix.aixuebenstu.utils.StringUtil;

import java.util.List;

public class ClassSpaceAdapter extends BaseListAdapter<ClassSpace> {

    public ClassSpaceAdapter(Context context, List<ClassSpace> listData) {
        super(context, listData);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // The holder is stored as the view tag on first inflation so a recycled convertView can
        // skip the view lookups. The cast in the else branch relies on every row having been
        // created in this branch.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.class_space_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ClassSpace info = getItem(position);

        // Photo paths are relative, so the resource root is put in front of them. The else branch
        // resets the default picture so a recycled row doesn't keep the previous author's photo.
        if (StringUtil.isNotEmpty(info.getUserPhoto())) {
            ImageViewUtil.loadImage(mContext, AppHttpClient.getResourceRootUrl() + info.getUserPhoto(), holder.imgPhoto);
        }
        else {
            holder.imgPhoto.setImageResource(R.drawable.admin_photo);
        }
        holder.tvUserName.setText(info.getUserName());
        String model = info.getModifyTime() == null ? "yyyy-MM-dd HH:mm" :  "yyyy-MM-dd HH:mm";
        // Falls back to the creation time when there is no modification time, so a post that was
        // never edited shows its createTime.
        String time =  info.getModifyTime() == null ?  StringUtil.dateToString( info.getCreateTime(), model) :  StringUtil.dateToString(info.getModifyTime(), model);
        holder.tvTime.setText("发布时间 "+time);
        holder.tvTitle.setText(info.getTitle());
        holder.tvContent.setText(info.getContent());
        holder.tvWatchCount.setText("阅读量 "+info.getWatchCount());

        if(StringUtil.isNotEmpty(info.getThumbnail())) {
            String imgUrl = info.getThumbnail();
            // A thumbnail starting with "/" is server-relative and gets the resource root
            // prepended. Any other value, such as a full http URL, is loaded as it is.
            if(imgUrl.startsWith("/")){
                imgUrl = AppHttpClient.getResourceRootUrl()+imgUrl;
            }
            ImageViewUtil.loadImage(mContext, imgUrl, holder.imgNews);
        }
        else {
            holder.imgNews.setImageResource(R.drawable.default_picture);
        }
        // A new listener is set on every bind so the click uses the item now shown in this row,
        // not the one captured when the recycled view was first created.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = AppHttpClient.getResourceRootUrl() + "/ClassSpace/showDetail/" + info.getId()+"?showMobile=false";
                WebViewActivity.actionStart(mContext, url, info.getTitle());
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.imgPhoto)
        RoundImageView imgPhoto;
        @Bind(R.id.tvUserName)
        TextView tvUserName;
        @Bind(R.id.tvTime)
        TextView tvTime;
        @Bind(R.id.tvTitle)
        TextView tvTitle;
        @Bind(R.id.tvContent)
        TextView tvContent;
        @Bind(R.id.tvWatchCount)
        TextView tvWatchCount;
        @Bind(R.id.imgNews)
        ImageView imgNews;
        ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }
}
