/*
 * Shows staff duty status in a list, one row per `WorkOnDutyUser` with photo, name, grade, subject
 * and a colored status badge. `getView` reuses rows through a `ViewHolder` kept in the row's tag.
 * It fills defaults for a missing photo, grade or subject. It picks the badge text, background and
 * place line from the numeric duty status. Context, inflater and items come from
 * `BaseListAdapter`.
 */
package com.renletix.aixuebenstu.adapter.oa;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.BaseListAdapter;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.model.oa.WorkOnDutyUser;
import com.renletix.aixuebenstu.utils.ImageViewUtil;
import com.renletix.aixuebenstu.utils.StringUtil;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

import java.util.List;

public class WorkOnDutyAdapter extends BaseListAdapter<WorkOnDutyUser> {

    public WorkOnDutyAdapter(Context context, List<WorkOnDutyUser> list) {
        super(context, list);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Creates a row and stores its holder only when there is no recycled view; otherwise
        // reuses the holder saved in the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.work_onduty_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        WorkOnDutyUser item = getItem(position);
        // A non-empty photo path is loaded from under the resource root; otherwise the bundled
        // admin picture is set, which also clears a recycled row's old photo.
        if(StringUtil.isNotEmpty(item.getPhoto())){
            ImageViewUtil.loadImage(mContext, AppHttpClient.getResourceRootUrl() + item.getPhoto(), holder.imgPhoto);
        }else {
            holder.imgPhoto.setImageResource(R.drawable.admin_photo);
        }
        holder.tvName.setText(item.getName());
        // An empty grade or subject is shown as a fixed "not set yet" placeholder after its label,
        // so the line is never left blank.
        String gradeName = StringUtil.isEmpty(item.getGradeName())?"暂未设置":item.getGradeName();
        holder.tvGradeName.setText("年级：" + gradeName);
        String subjectName = StringUtil.isEmpty(item.getSubjectName())?"暂未设置":item.getSubjectName();
        holder.tvSubjectName.setText("学科：" + subjectName);


        // Status 1 gives the on-duty badge in the main color and shows the clock-in place only
        // when one is recorded. Status 0 gives the field-work badge in red. Any other value,
        // including negatives, gives the off-duty badge in gray. Each branch sets the place row's
        // visibility, since a recycled row may still show it.
        if(item.getWorkOnDutyStatus() == 1){
            holder.tvStatus.setText("在岗");
            holder.tvStatus.setBackground(mContext.getResources().getDrawable(R.drawable.shape_rectcircle_maincolor_24));
            if(StringUtil.isNotEmpty(item.getWorkClockPlace())){
                holder.llPlace.setVisibility(View.VISIBLE);
                holder.tvPlace.setText(item.getWorkClockPlace());
            }else{
                holder.llPlace.setVisibility(View.GONE);
            }
        }else if(item.getWorkOnDutyStatus() == 0){
            holder.tvStatus.setText("外勤");
            holder.tvStatus.setBackground(mContext.getResources().getDrawable(R.drawable.shape_rectcircle_red_24));
            holder.llPlace.setVisibility(View.GONE);
        }else{
            holder.tvStatus.setText("离岗");
            holder.tvStatus.setBackground(mContext.getResources().getDrawable(R.drawable.shape_circle_gray_24));
            holder.llPlace.setVisibility(View.GONE);
        }

        return convertView;
    }





    /**
     * Caches the row's seven widgets, filled by `ButterKnife.bind` in the constructor, so each
     * bind avoids new view lookups.
     */
    static class ViewHolder {
        @Bind(R.id.imgPhoto)
        RadiusImageView imgPhoto;
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvGradeName)
        TextView tvGradeName;
        @Bind(R.id.tvSubjectName)
        TextView tvSubjectName;
        @Bind(R.id.tvStatus)
        TextView tvStatus;
        @Bind(R.id.llPlace)
        LinearLayout llPlace;
        @Bind(R.id.tvPlace)
        TextView tvPlace;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
