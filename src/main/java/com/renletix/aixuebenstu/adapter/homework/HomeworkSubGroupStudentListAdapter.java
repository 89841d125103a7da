/*
 * Renders one list row per HomeworkUser for a single homework, reusing rows through a
 * ButterKnife-bound holder kept in the view's tag. getView loads the user's photo or a default
 * image, then sets which status labels and buttons are visible from the user's status, the user's
 * flags and the homework's isSubGroupLeaderMark setting. Each of the three buttons opens a
 * different screen and passes along the shared homework and that row's user.
 */
package com.renletix.aixuebenstu.adapter.homework;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.BaseListAdapter;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.model.homework.Homework;
import com.renletix.aixuebenstu.model.homework.HomeworkUser;
import com.renletix.aixuebenstu.ui.homework.HomeworkAnswerDetailActivity;
import com.renletix.aixuebenstu.ui.homework.HomeworkMarkActivity;
import com.renletix.aixuebenstu.ui.homework.HomeworkNeedRoListActivity;
import com.renletix.aixuebenstu.utils.ImageViewUtil;
import com.renletix.aixuebenstu.utils.PreferenceUtil;
import com.renletix.aixuebenstu.utils.StringUtil;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

import java.util.List;

public class HomeworkSubGroupStudentListAdapter extends BaseListAdapter<HomeworkUser> {
    /**
     * Shared by every row. It is passed to each screen the buttons open and is read for the
     * mark-button rule.
     */
    private Homework homework;

    public HomeworkSubGroupStudentListAdapter(Context context, List<HomeworkUser> listData, Homework homework) {
        super(context, listData);
        this.homework = homework;
    }

    /**
     * Each visibility is set on both sides of every condition because a recycled row still shows
     * whatever the previous user left visible.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated with no parent, so the layout's root layout parameters are not applied and
            // the row is not attached here; the list adds the returned view itself.
            convertView = mInflater.inflate(R.layout.homework_sub_group_student_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Declared final so the click listeners below can capture this row's user.
        final HomeworkUser info = mListData.get(position);

        if (!StringUtil.isEmpty(info.getUserPhoto())) {
            ImageViewUtil.loadImage(mContext, AppHttpClient.getResourceRootUrl() + info.getUserPhoto(), holder.imgUser);
        } else {
            holder.imgUser.setImageResource(R.drawable.admin_photo);
        }

        holder.tvName.setText(info.getUserName());

        // Status 1 shows tvNotMark and the detail button, and status 2 shows tvMark and the detail
        // button. Any other value shows tvMsg and hides the detail button; for example, status 0
        // falls to the last branch.
        if (info.getStatus() == 1) {
            holder.tvMark.setVisibility(View.GONE);
            holder.tvMsg.setVisibility(View.GONE);
            holder.tvNotMark.setVisibility(View.VISIBLE);
            holder.btnDetail.setVisibility(View.VISIBLE);
        } else if (info.getStatus() == 2) {
            holder.tvNotMark.setVisibility(View.GONE);
            holder.tvMsg.setVisibility(View.GONE);
            holder.tvMark.setVisibility(View.VISIBLE);
            holder.btnDetail.setVisibility(View.VISIBLE);
        } else {
            holder.tvNotMark.setVisibility(View.GONE);
            holder.tvMark.setVisibility(View.GONE);
            holder.tvMsg.setVisibility(View.VISIBLE);
            holder.btnDetail.setVisibility(View.GONE);
        }

        // The mark button appears only for status 1, when the homework allows sub-group leader
        // marking and the row's user is not the signed-in user from PreferenceUtil. A status 2 row
        // always hides it.
        if (info.getStatus() == 1 && homework.isSubGroupLeaderMark && info.getUserId() != PreferenceUtil.getUserId()) {
            holder.btnMark.setVisibility(View.VISIBLE);
        } else {
            holder.btnMark.setVisibility(View.GONE);
        }

        // The text is cleared as well as hidden, so a reused row carries no old date.
        if (!StringUtil.isEmpty(info.getEndDateMsg())) {
            holder.tvAnswerDate.setText(info.getEndDateMsg());
            holder.tvAnswerDate.setVisibility(View.VISIBLE);
        } else {
            holder.tvAnswerDate.setText("");
            holder.tvAnswerDate.setVisibility(View.GONE);
        }

        if (info.isBest()) {
            holder.tvBest.setVisibility(View.VISIBLE);
        } else {
            holder.tvBest.setVisibility(View.GONE);
        }

        if (info.isFail()) {
            holder.tvFail.setVisibility(View.VISIBLE);
        } else {
            holder.tvFail.setVisibility(View.GONE);
        }

        if (info.hasRedo()) {
            holder.btnRedo.setVisibility(View.VISIBLE);
        } else {
            holder.btnRedo.setVisibility(View.GONE);
        }

        // Listeners are replaced on every call, so a reused row always launches with its current
        // user rather than the user it first showed.
        holder.btnRedo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeworkNeedRoListActivity.actionStart(mContext, homework, info);
            }
        });

        holder.btnDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeworkAnswerDetailActivity.actionStart(mContext, homework, info);
            }
        });

        holder.btnMark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeworkMarkActivity.actionStart(mContext, homework, info);
            }
        });

        return convertView;
    }

    /**
     * The generated binder fills these fields when the constructor runs, so they are usable as
     * soon as the holder exists.
     */
    static class ViewHolder {
        @Bind(R.id.imgPhoto)
        RadiusImageView imgUser;
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvAnswerDate)
        TextView tvAnswerDate;
        @Bind(R.id.tvMsg)
        TextView tvMsg;
        @Bind(R.id.tvBest)
        TextView tvBest;
        @Bind(R.id.tvFail)
        TextView tvFail;
        @Bind(R.id.btnRedo)
        TextView btnRedo;
        @Bind(R.id.tvMark)
        TextView tvMark;
        @Bind(R.id.tvNotMark)
        TextView tvNotMark;
        @Bind(R.id.btnDetail)
        Button btnDetail;
        @Bind(R.id.btnMark)
        Button btnMark;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
