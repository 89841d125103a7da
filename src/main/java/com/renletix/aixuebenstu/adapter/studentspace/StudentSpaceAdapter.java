/*
 * Turns a list of StudentSpace posts into list rows and opens a post's detail page in a
 * WebViewActivity when its row is tapped. Each row shows the author photo, name, time, title,
 * text, read count and a thumbnail. getView reuses a row when one is passed in, reading its
 * ViewHolder from the view's tag. It then fills every field again, so nothing from an earlier post
 * is left behind. Image paths are joined to AppHttpClient's resource root before ImageViewUtil
 * loads them.
 */
package com.renletix.aixuebenstu.adapter.studentspace;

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
import com.renletix.aixuebenstu.model.studentspace.StudentSpace;
import com.renletix.aixuebenstu.ui.WebViewActivity;
import com.renletix.aixuebenstu.ui.widget.RoundImageView;
import com.renletix.aixuebenstu.utils.ImageViewUtil;
import com.renletix.aixuebenstu.utils.StringUtil;

import java.util.List;

public class StudentSpaceAdapter extends BaseListAdapter<StudentSpace> {

    public StudentSpaceAdapter(Context context, List<StudentSpace> listData) {
        super(context,listData);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A row is inflated and its holder stored in the tag only when no view is offered for
        // reuse; recycled rows get their holder back through getTag.
        if(convertView == null){
            convertView = mInflater.inflate(R.layout.student_space_list_item,null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder)convertView.getTag();
        }
        final StudentSpace info = getItem(position);
        // The photo value is treated as a path under the resource root. An empty value shows the
        // built-in admin_photo image instead, which also replaces any photo left over from a
        // recycled row.
        if(StringUtil.isNotEmpty(info.getUserPhoto())) {
            ImageViewUtil.loadImage(mContext, AppHttpClient.getResourceRootUrl() + info.getUserPhoto(), viewHolder.imgPhoto);
        }else {
            viewHolder.imgPhoto.setImageResource(R.drawable.admin_photo);
        }
        viewHolder.tvUserName.setText(info.getUserName());
        String time = null;
        // The shown time is the modify time when one is set, otherwise the create time, formatted
        // to the minute as yyyy-MM-dd HH:mm.
        if(info.getModifyTime() == null){
            time = StringUtil.dateToString(info.getCreateTime(),"yyyy-MM-dd HH:mm");
        }else {
            time = StringUtil.dateToString(info.getModifyTime(),"yyyy-MM-dd HH:mm");
        }
        viewHolder.tvTime.setText("发布时间 "+time);
        viewHolder.tvTitle.setText(info.getTitle());
        viewHolder.tvContent.setText(info.getContent());
        viewHolder.tvWatchCount.setText("阅读量 "+info.getWatchCount());
        if(StringUtil.isNotEmpty(info.getThumbnail())){
            String thumbUrl = info.getThumbnail();
            // A thumbnail starting with a slash is relative to the resource root, so /a.png
            // becomes root + /a.png. Any other value goes to the loader as it stands.
            if(thumbUrl.startsWith("/")){
                thumbUrl = AppHttpClient.getResourceRootUrl()+thumbUrl;
            }
            ImageViewUtil.loadImage(mContext,thumbUrl,viewHolder.imgNews);
        }else {
            viewHolder.imgNews.setImageResource(R.drawable.default_picture);
        }
        // A new listener is set on every call, replacing the one from the row's previous post. It
        // captures the final info, so a tap opens the post the row shows now.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL is built from the post id, for example id 12 gives root +
                // /StudentSpace/showDetail/12?showMobile=false. The title is passed along to the
                // web view.
                String url = AppHttpClient.getResourceRootUrl()+"/StudentSpace/showDetail/"+info.getId()+"?showMobile=false";
                WebViewActivity.actionStart(mContext,url,info.getTitle());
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

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }


    }

}
