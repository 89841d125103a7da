/*
 * Lists VideoEntity recordings and, when canChat was set at construction, lets each one be sent. A
 * send runs two requests in order: the video file is uploaded, then the first upload result's path
 * is saved as a course, and only the saved course's id reaches the listener. Items start as an
 * empty list, so the adapter can be attached before setItems is called.
 */
package com.renletix.aixuebenstu.adapter.pen;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.http.HttpBaseHandler;
import com.renletix.aixuebenstu.model.UploadResult;
import com.renletix.aixuebenstu.model.course.Course;
import com.renletix.aixuebenstu.utils.StringUtil;

import cn.robotpen.model.entity.VideoEntity;
import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The recorded pen videos: name, time and length. When chatting is allowed a send button uploads
 * the video, saves it as a course and hands the course id to the listener, which shares it.
 */
public class VideoListAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    private boolean canChat;
    /**
     * Starts empty so getCount returns 0 before any items are set.
     */
    private List<VideoEntity> mItems = new ArrayList<>();
    private IOnSendClickListener onSendClickListener;

    public interface IOnSendClickListener {
        void onSend(String courseId);
    }

    public VideoListAdapter(Context context, boolean canChat) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.canChat = canChat;
    }

    public void setOnSendClickListener(IOnSendClickListener onSendClickListener) {
        this.onSendClickListener = onSendClickListener;
    }

    /**
     * Keeps the given list by reference; call notifyDataSetChanged afterwards.
     */
    public void setItems(List<VideoEntity> items) {
        // A null list is replaced by an empty one, so getCount and getItem never act on null.
        this.mItems = items == null ? new ArrayList<VideoEntity>() : items;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public VideoEntity getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.video_list_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final VideoEntity video = getItem(position);
        holder.tvName.setText(video.getName());
        // The created time is read as milliseconds since the epoch by the Date constructor.
        holder.tvTime.setText(StringUtil.dateToString(new Date(video.getCreatedTime()), "yyyy-MM-dd HH:mm"));
        // The length is in milliseconds, shown as minutes and seconds, e.g. 75000 gives 01:15.
        long seconds = video.getLength() / 1000;
        // Minutes are not capped at 59 and partial seconds are dropped: 3725000 ms gives 3725
        // seconds and shows 62:05, and 1999 ms shows 00:01.
        holder.tvLength.setText(String.format("%02d:%02d", seconds / 60, seconds % 60));
        if (canChat) {
            holder.tvSend.setVisibility(View.VISIBLE);
            holder.tvSend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each tap runs the whole upload-and-save chain again for this row's video.
                    uploadVideo(video);
                }
            });
        } else {
            holder.tvSend.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Uploads the file, then saves it as a course; the saved course's id goes to the listener.
     */
    private void uploadVideo(final VideoEntity video) {
        // The local file at the video's path is uploaded, and the response is parsed into a list
        // of UploadResult by getBaseResult.
        AppHttpClient.getHttpClient(mContext).upload(video.getPath(), 1, new HttpBaseHandler<List<UploadResult>>(mContext) {
            @Override
            public BaseResult<List<UploadResult>> getBaseResult(String content) {
                // The TypeReference keeps the full generic type, so fastjson builds UploadResult
                // objects inside the list instead of plain JSON objects.
                return JSON.parseObject(content, new TypeReference<BaseResult<List<UploadResult>>>() {
                });
            }

            @Override
            public void onSuccess(List<UploadResult> result, Header[] headers) {
                // A null or empty result ends the chain quietly: no course is saved and the
                // listener is never called.
                if (result == null || result.isEmpty()) {
                    return;
                }
                // Only the first upload result is used; any others are ignored.
                saveCourse(video, result.get(0));
            }
        });
    }

    private void saveCourse(VideoEntity video, UploadResult uploadResult) {
        RequestParams params = new RequestParams();
        // The course is saved under the video's name with the server path from the upload, not the
        // local file path.
        params.put("Name", video.getName());
        params.put("FilePath", uploadResult.getPath());
        AppHttpClient.getHttpClient(mContext).post("/course/SaveCourse", params, new HttpBaseHandler<Course>(mContext) {
            @Override
            public BaseResult<Course> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<Course>>() {
                });
            }

            @Override
            public void onSuccess(Course course, Header[] headers) {
                // Without a course or a listener the saved course is not passed on. When both are
                // present, the id is sent as text.
                if (course != null && onSendClickListener != null) {
                    onSendClickListener.onSend(String.valueOf(course.getId()));
                }
            }
        });
    }

    /**
     * Caches the four text views of an inflated row.
     */
    static class ViewHolder {
        TextView tvName;
        TextView tvTime;
        TextView tvLength;
        TextView tvSend;

        ViewHolder(View view) {
            tvName = (TextView) view.findViewById(R.id.tvName);
            tvTime = (TextView) view.findViewById(R.id.tvTime);
            tvLength = (TextView) view.findViewById(R.id.tvLength);
            tvSend = (TextView) view.findViewById(R.id.tvSend);
        }
    }
}
