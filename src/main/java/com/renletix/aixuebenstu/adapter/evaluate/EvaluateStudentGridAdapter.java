/*
 * Fills one grid cell per EvaluateStudent from the list held by BaseListAdapter, reusing recycled
 * cells through a ViewHolder kept in the view's tag. Each bind rewrites every field of the cell,
 * so a recycled cell never keeps the previous student's name, score, photo or check state.
 */
package com.renletix.aixuebenstu.adapter.evaluate;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.BaseListAdapter;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.model.evaluate.EvaluateStudent;
import com.renletix.aixuebenstu.utils.ImageViewUtil;
import com.renletix.aixuebenstu.utils.StringUtil;

import java.util.List;

/**
 * 小组学生网格: photo, name and total score, with the check mark following the student's own
 * selected flag.
 */
public class EvaluateStudentGridAdapter extends BaseListAdapter<EvaluateStudent> {

    public EvaluateStudentGridAdapter(Context context, List<EvaluateStudent> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.evaluate_student_grid_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // The cast holds because every cell this adapter hands out gets its ViewHolder tag
            // when it is first inflated.
            holder = (ViewHolder) convertView.getTag();
        }
        EvaluateStudent student = getItem(position);
        holder.tvName.setText(student.getUserName());
        holder.tvScore.setText(String.valueOf(student.getTotalScore()));
        if (StringUtil.isNotEmpty(student.getUserPhoto())) {
            // The photo path is relative and is joined onto the resource root. An empty path falls
            // back to the default picture, which also clears a photo left by the cell's last
            // student.
            ImageViewUtil.loadImage(mContext, AppHttpClient.getResourceRootUrl() + student.getUserPhoto(), holder.imgPhoto);
        } else {
            holder.imgPhoto.setImageResource(R.drawable.admin_photo);
        }
        holder.imgChoose.setImageResource(student.isSelected()
                ? R.drawable.evaluate_student_choose : R.drawable.evaluate_student_not_choose);
        // Visibility is forced on at every bind, so the check mark always shows, either as chosen
        // or as not chosen.
        holder.imgChoose.setVisibility(View.VISIBLE);
        return convertView;
    }

    static class ViewHolder {
        ImageView imgPhoto;
        ImageView imgChoose;
        TextView tvName;
        TextView tvScore;

        ViewHolder(View view) {
            imgPhoto = (ImageView) view.findViewById(R.id.imgPhoto);
            imgChoose = (ImageView) view.findViewById(R.id.imgChoose);
            tvName = (TextView) view.findViewById(R.id.tvName);
            tvScore = (TextView) view.findViewById(R.id.tvScore);
        }
    }
}
