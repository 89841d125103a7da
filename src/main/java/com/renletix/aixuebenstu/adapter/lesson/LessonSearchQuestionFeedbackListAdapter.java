/*
 * Fills list rows with a feedback entry's picture, user name and creation time. getView reuses a
 * row view when the list passes one back and reads its ViewHolder from the view's tag; it only
 * inflates and binds a new row otherwise. BaseListAdapter supplies the inflater, the context and
 * getItem.
 */
package com.renletix.aixuebenstu.adapter.lesson;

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
import com.renletix.aixuebenstu.model.lesson.LessonSearchQuestionFeedback;
import com.renletix.aixuebenstu.utils.ImageViewUtil;
import com.renletix.aixuebenstu.utils.StringUtil;

import java.util.List;

public class LessonSearchQuestionFeedbackListAdapter extends BaseListAdapter<LessonSearchQuestionFeedback> {

    public LessonSearchQuestionFeedbackListAdapter(Context context, List<LessonSearchQuestionFeedback> originList) {
        super(context, originList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        // A null convertView means there is no row to recycle, so the layout is inflated and its
        // holder is created once and kept as the tag. Recycled rows read the same holder back,
        // which avoids repeating the id lookups on every bind.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.lesson_search_question_feedback_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        LessonSearchQuestionFeedback item = getItem(position);

        // The stored picture path is appended to the resource root URL to form the address that is
        // loaded into the image view.
        ImageViewUtil.loadImage(mContext, AppHttpClient.getResourceRootUrl() + item.getPicture(), holder.imgPicture);
        holder.tvUserName.setText(item.getUserName());
        holder.tvTime.setText(StringUtil.dateToString(item.getCreateTime(), "yyyy-MM-dd HH:mm"));
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.imgPicture)
        ImageView imgPicture;
        @Bind(R.id.tvUserName)
        TextView tvUserName;
        @Bind(R.id.tvTime)
        TextView tvTime;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
