/*
 * Shows News items as list rows and, on a tap, asks the server whether news may be opened before
 * showing the article. getView fills a recycled or newly inflated row through its ViewHolder. It
 * sets the author photo and thumbnail, author name, publish time, title, content, read and like
 * counts, and a today badge. Each row's click listener captures its item and calls check. check
 * posts to /news/IsOpen and then either starts NewsWebViewActivity or sends a broadcast through
 * NewsOpenChangeReceiver.
 */
package com.renletix.aixuebenstu.adapter.news;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.BaseListAdapter;
import com.renletix.aixuebenstu.broadcast.NewsOpenChangeReceiver;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.http.HttpBaseHandler;
import com.renletix.aixuebenstu.model.news.News;
import com.renletix.aixuebenstu.ui.news.NewsWebViewActivity;
import com.renletix.aixuebenstu.ui.widget.RoundImageView;
import com.renletix.aixuebenstu.utils.ImageViewUtil;
import com.renletix.aixuebenstu.utils.StringUtil;

import cz.msebera.android.httpclient.Header;

import java.util.List;

public class NewsAdapter extends BaseListAdapter<News> {
    public NewsAdapter(Context context, List<News> mListData) {
        super(context, mListData);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.news_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final News info = getItem(position);
        // User photo paths always get the resource root URL in front. An empty path falls back to
        // a bundled avatar, so a recycled row does not keep the previous author's picture.
        if (StringUtil.isNotEmpty(info.getUserPhoto())) {
            ImageViewUtil.loadImage(mContext, AppHttpClient.getResourceRootUrl() + info.getUserPhoto(), holder.imgPhoto);
        } else {
            holder.imgPhoto.setImageResource(R.drawable.admin_photo);
        }

        holder.tvUserName.setText(info.getUserName());
        String dateString;
        // The modify time is used when present. Only news that was never modified shows its create
        // time. Both are formatted to the minute.
        if (info.getModifyTime() == null) {
            dateString = StringUtil.dateToString(info.getCreateTime(), "yyyy-MM-dd HH:mm");
        } else {
            dateString = StringUtil.dateToString(info.getModifyTime(), "yyyy-MM-dd HH:mm");
        }
        holder.tvTime.setText("发布时间 " + dateString);

        holder.tvTitle.setText(info.getTitle());
        holder.tvContent.setText(info.getContent());
        holder.tvWatchCount.setText("阅读量 " + info.getWatchCount());
        if (StringUtil.isNotEmpty(info.getThumbnail())) {
            String imgUrl = info.getThumbnail();
            // A thumbnail starting with "/" is treated as server-relative and gets the resource
            // root in front. Any other value, such as a full URL, is loaded as it is.
            if (imgUrl.startsWith("/")) {
                imgUrl = AppHttpClient.getResourceRootUrl() + imgUrl;
            }
            ImageViewUtil.loadImage(mContext, imgUrl, holder.imgNews);
        } else {
            holder.imgNews.setImageResource(R.drawable.default_picture);
        }

        // Visibility is set in both branches because rows are recycled. Setting only VISIBLE would
        // leave the badge showing on later rows for older news.
        if (info.isToday()) {
            holder.tvTodayNews.setVisibility(View.VISIBLE);
        } else {
            holder.tvTodayNews.setVisibility(View.GONE);
        }
        holder.tvUpCount.setText("点赞 " + info.getUpCount());


        // The listener is set again on every bind, so a tap always refers to the news at this
        // position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                check(info);
            }
        });
        return convertView;
    }

    /**
     * The open check runs on every tap, so a change on the server takes effect at the next tap.
     */
    private void check(final News news) {
        // getBaseResult parses the response body into BaseResult<Boolean> with fastjson. The
        // anonymous TypeReference keeps the generic Boolean type that a plain class argument would
        // lose.
        AppHttpClient.getHttpClient(mContext).post("/news/IsOpen", null, new HttpBaseHandler<Boolean>(mContext, false) {
            @Override
            public BaseResult<Boolean> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<Boolean>>() {
                });
            }

            @Override
            public void onSuccess(Boolean result, Header[] headers) {
                super.onSuccess(result, headers);
                // True opens the article by its id and title. False shows no article and sends the
                // broadcast instead, so listeners can react to news no longer being open.
                if (result) {
                    NewsWebViewActivity.actionStart(mContext, news.getId(), news.getTitle());
                } else {
                    NewsOpenChangeReceiver.sendBroadcast(mContext);
                }
            }
        });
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
        @Bind(R.id.tvTodayNews)
        TextView tvTodayNews;
        @Bind(R.id.tvUpCount)
        TextView tvUpCount;
        @Bind(R.id.imgNews)
        ImageView imgNews;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
