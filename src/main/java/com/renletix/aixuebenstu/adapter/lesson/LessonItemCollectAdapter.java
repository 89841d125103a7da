/*
 * Shows a user's collected lesson items in a list, one row per LessonItemCollect, and lets the
 * user cancel a collection. getView reuses a recycled row through the ItemViewHolder stored in its
 * tag and fills the texts from the record. It also wires the delete label to a confirmation
 * dialog, whose submit hands the row position to the hosting LessonItemCollectListActivity.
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
import com.renletix.aixuebenstu.dialog.WarmDialog;
import com.renletix.aixuebenstu.model.lesson.LessonItem;
import com.renletix.aixuebenstu.model.lesson.LessonItemCollect;
import com.renletix.aixuebenstu.model.lesson.LessonItemType;
import com.renletix.aixuebenstu.ui.lesson.collect.LessonItemCollectListActivity;

import java.util.List;

public class LessonItemCollectAdapter extends BaseListAdapter<LessonItemCollect> {

    public LessonItemCollectAdapter(Context context, List<LessonItemCollect> list) {
        super(context, list);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ItemViewHolder holder;
        // A new row is inflated only when the list offers none to recycle; the holder rides in the
        // tag so later calls skip the view lookups.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.lesson_collect_item_list_item, null);
            holder = new ItemViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }

        LessonItemCollect info=getItem(position);

        // LessonItemType.setLessonType takes a LessonItem, so a temporary one is built from the
        // record's type, item id and lesson id just to pick the type icon.
        LessonItem lessonItem=new LessonItem();
        lessonItem.setItemType(info.getLessonItemType());
        lessonItem.setId(info.getLessonItemId());
        lessonItem.setLessonId(info.getLessonId());

        LessonItemType.setLessonType(mContext, holder.imgType, lessonItem);
        holder.tvType.setText(info.getLessonItemTypeName());
        holder.tvLesson.setText("学程："+ info.getLessonName());
        holder.tvLessonItem.setText(info.getLessonItemName());
        holder.tvDate.setText("收藏时间："+info.getCreateTimeStr());
        holder.tvTag.setText("关键字："+info.getTag());

        // The listener is set again on every call because a recycled row may still carry the one
        // for an earlier position.
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion runs only after the user submits the dialog; mContext must be a
                // LessonItemCollectListActivity, or the cast throws at submit.
                WarmDialog warmDialog=new WarmDialog(mContext, mContext.getString(R.string.confirm_cancel_collect_txt), new WarmDialog.onSubmitListener() {
                    @Override
                    public void onSubmit() {
                        ((LessonItemCollectListActivity)mContext).delete(position);
                    }
                });
                warmDialog.show();
            }
        });

        return convertView;
    }

    static class ItemViewHolder {
        @Bind(R.id.imgType)
        ImageView imgType;
        @Bind(R.id.tvType)
        TextView tvType;
        @Bind(R.id.tvLessonItem)
        TextView tvLessonItem;
        @Bind(R.id.tvLesson)
        TextView tvLesson;
        @Bind(R.id.tvDate)
        TextView tvDate;
        @Bind(R.id.tvTag)
        TextView tvTag;
        @Bind(R.id.tvDelete)
        TextView tvDelete;

        ItemViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
