/*
 * Fills course list rows from Course entries: a cover image, name, subject, grade, node, author, a
 * share tag, and a like count with its state. Tapping the like area posts the course id to the
 * server. On success, the returned like state and count are copied into the same Course object and
 * the list is redrawn. Tapping the row opens the course page in WebViewActivity. Rows are recycled
 * through a tag-stored ViewHolder bound with ButterKnife.
 */
package com.renletix.aixuebenstu.adapter.course;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.BaseListAdapter;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.http.HttpBaseHandler;
import com.renletix.aixuebenstu.model.course.Course;
import com.renletix.aixuebenstu.ui.WebViewActivity;
import com.renletix.aixuebenstu.utils.ImageViewUtil;
import com.renletix.aixuebenstu.utils.StringUtil;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

import cz.msebera.android.httpclient.Header;

import java.util.List;

public class CourseAdapter extends BaseListAdapter<Course> {
    public CourseAdapter(Context mContext, List<Course> mListData) {
        super(mContext, mListData);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.course_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final Course info = getItem(position);
        // A non-empty picture path is joined as-is to the resource root URL and loaded. Otherwise
        // the default drawable is set, which also replaces any image left on a recycled row.
        if (StringUtil.isNotEmpty(info.getCoursePic())) {
            ImageViewUtil.loadImage(mContext, AppHttpClient.getResourceRootUrl() + info.getCoursePic(), holder.imgPhoto);
        } else {
            holder.imgPhoto.setImageResource(R.drawable.default_course);
        }
        holder.tvCourseName.setText(info.getName());
        holder.tvSubjectName.setText(info.getSubjectName());
        // Visibility is set in both branches so a recycled row never keeps the previous course's
        // share tag.
        if (info.isShare()) {
            holder.tvIsShare.setVisibility(View.VISIBLE);
        } else {
            holder.tvIsShare.setVisibility(View.GONE);
        }
        // The node and grade labels are set and shown when their text is non-empty, and hidden
        // otherwise.
        if (StringUtil.isNotEmpty(info.getNodeName())) {
            holder.tvNodeName.setText(info.getNodeName());
            holder.tvNodeName.setVisibility(View.VISIBLE);
        } else {
            holder.tvNodeName.setVisibility(View.GONE);
        }
        holder.tvUserName.setText(info.getUserName());
        if (StringUtil.isNotEmpty(info.getGradeName())) {
            holder.tvGradeName.setText(info.getGradeName());
            holder.tvGradeName.setVisibility(View.VISIBLE);
        } else {
            holder.tvGradeName.setVisibility(View.GONE);
        }
        // Appending "" turns the int into text. Passing the int straight to setText would make
        // Android treat it as a string resource id.
        holder.tvUpCount.setText(info.getUpCount() + "");
        // Liked courses get the first icon and the up_txt colour; all others get the second icon
        // and the course_name_txt colour.
        if (info.isUp()) {
            holder.imgUp.setImageResource(R.drawable.newv_shaike_zan);
            holder.tvUpCount.setTextColor(mContext.getResources().getColor(R.color.up_txt));
        } else {
            holder.imgUp.setImageResource(R.drawable.newv_shaike_zan2);
            holder.tvUpCount.setTextColor(mContext.getResources().getColor(R.color.course_name_txt));
        }

        // The listener is set again on every getView call, so it always acts on the Course now
        // shown in this row.
        holder.llUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                up(info);
            }
        });

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page URL is the resource root plus "/home/show/" plus the id, so id 42 gives
                // root + "/home/show/42". The course name is passed along with it.
                WebViewActivity.actionStart(mContext, AppHttpClient.getResourceRootUrl() + "/home/show/" + info.getId(), info.getName());
            }
        });
        return convertView;
    }

    /**
     * Counts the courses in mListData whose isChecked is true, returning 0 for an empty list.
     */
    private int getCheckCount() {
        int count = 0;
        for (Course course : mListData) {
            if (course.isChecked()) {
                count++;
            }
        }
        return count;
    }

    /**
     * Posts courseId to /course/upCourse, and getBaseResult parses the response body as a
     * BaseResult<Course>.
     */
    private void up(final Course course) {
        RequestParams params = new RequestParams();
        params.put("courseId", course.getId());
        AppHttpClient.getHttpClient(mContext).post("/course/upCourse", params, new HttpBaseHandler<Course>(mContext) {

            @Override
            public BaseResult<Course> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<Course>>() {
                });
            }

            @Override
            public void onSuccess(Course result, Header[] headers) {
                // Only isUp and upCount are taken from the returned Course; the list entry keeps
                // all its other fields.
                course.setIsUp(result.isUp());
                course.setUpCount(result.getUpCount());
                // Redraws the rows so the new icon, colour and count appear.
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Holds the ten views of one course row, bound by id through ButterKnife in the constructor.
     */
    static class ViewHolder {
        @Bind(R.id.llUp)
        LinearLayout llUp;
        @Bind(R.id.imgPhoto)
        RadiusImageView imgPhoto;
        @Bind(R.id.tvCourseName)
        TextView tvCourseName;
        @Bind(R.id.tvGradeName)
        TextView tvGradeName;
        @Bind(R.id.tvSubjectName)
        TextView tvSubjectName;
        @Bind(R.id.tvIsShare)
        TextView tvIsShare;
        @Bind(R.id.tvNodeName)
        TextView tvNodeName;
        @Bind(R.id.tvUserName)
        TextView tvUserName;
        @Bind(R.id.tvUpCount)
        TextView tvUpCount;
        @Bind(R.id.imgUp)
        ImageView imgUp;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
