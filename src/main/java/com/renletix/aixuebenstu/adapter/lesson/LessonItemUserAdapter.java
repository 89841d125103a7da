/*
 * Lists the lessons of one course as a two-level outline, where chapter rows and item rows share
 * one flat list of LessonItem. getItemViewType picks the row type from isChapter, and getView
 * sends each position to handleChapterView or handleItemView, each with its own layout and holder.
 * Clicking a chapter's icon flips its expand flag, sets the hide flag on its children, and
 * refreshes the list so those item rows collapse. Item rows show status, lock and must-do marks
 * and, for some finished items, a detail link handled by the hosting LessonUserDetailActivity.
 */
package com.renletix.aixuebenstu.adapter.lesson;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.BaseListAdapter;
import com.renletix.aixuebenstu.model.lesson.LessonItem;
import com.renletix.aixuebenstu.model.lesson.LessonItemType;
import com.renletix.aixuebenstu.ui.lesson.LessonUserDetailActivity;

import java.util.List;

public class LessonItemUserAdapter extends BaseListAdapter<LessonItem> {
    /**
     * The list requires view type values from 0 to VIEW_TYPE_COUNT - 1, so CHAPTER and ITEM are 0
     * and 1.
     */
    private static final int ITEM = 1;
    private static final int CHAPTER = 0;
    private static final int VIEW_TYPE_COUNT = 2;

    public LessonItemUserAdapter(Context context, List<LessonItem> list) {
        super(context, list);
    }

    @Override
    public int getItemViewType(int position) {
        LessonItem lessonItem = getItem(position);
        if (lessonItem.isChapter()) {
            return CHAPTER;
        } else {
            return ITEM;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The list offers convertView only from rows of the same type, so each handler can cast
        // the tag to its own holder kind.
        switch (getItemViewType(position)) {
            case ITEM:
                convertView = handleItemView(position, convertView, parent);
                break;
            case CHAPTER:
                convertView = handleChapterView(position, convertView, parent);
                break;
        }

        return convertView;
    }

    private View handleChapterView(int position, View convertView, ViewGroup parent) {
        ChapterViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.lesson_chapter_user_list_item, null);
            holder = new ChapterViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChapterViewHolder) convertView.getTag();
        }

        final LessonItem info = getItem(position);

        if (info.isExpand()) {
            holder.imgIcon.setImageResource(R.drawable.minus);
        } else {
            holder.imgIcon.setImageResource(R.drawable.add);
        }
        // The title adds the child count: a chapter named Unit 1 with three items reads Unit 1
        // (3个小节). getLessonItemList must not be null.
        holder.tvNodeName.setText(info.getName()+" ("+info.getLessonItemList().size()+"个小节)");

        if (info.isClose()) {
            holder.imgLock.setVisibility(View.VISIBLE);
        } else {
            holder.imgLock.setVisibility(View.GONE);
        }

        holder.tvDescribe.setText(info.getDescribe());

        holder.imgIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Children are hidden when the chapter is expanded at click time and shown when it
                // is collapsed. For example, expand true gives every child hide true, then expand
                // becomes false and the icon redraws as add.
                for (LessonItem lessonItem : info.getLessonItemList()) {
                    lessonItem.setHide(info.isExpand());
                }

                info.setExpand(!info.isExpand());

                // The refresh redraws all rows so both the chapter icon and each child's hide
                // state take effect.
                notifyDataSetChanged();
            }
        });

        return convertView;
    }

    private View handleItemView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.lesson_item_user_list_item, null);
            holder = new ItemViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }

        final LessonItem info = getItem(position);

        holder.tvNodeName.setText(info.getName());
        holder.tvNumber.setText(info.getOrderNumber() + ".");
        // vSpace is hidden for an item whose chapter id is 0 and shown for items under a chapter.
        if(info.getChapterId()==0L){
            holder.vSpace.setVisibility(View.GONE);
        }else{
            holder.vSpace.setVisibility(View.VISIBLE);
        }

        if (info.isClose()) {
            holder.imgLock.setVisibility(View.VISIBLE);
        } else {
            holder.imgLock.setVisibility(View.GONE);
        }

        if(info.isMustDo()){
            holder.imgMust.setVisibility(View.VISIBLE);
        }else{
            holder.imgMust.setVisibility(View.GONE);
        }

        LessonItemType.setLessonType(mContext, holder.imgType, info);
        holder.tvType.setText(info.getItemTypeName());
        // Status 0 and 1 each get their own label and colour; any other value, not only 2, shows
        // the green completed label.
        if (info.getStatus() == 0) {
            holder.tvDescribe.setText("未参与");
            holder.tvDescribe.setTextColor(mContext.getResources().getColor(R.color.holo_red_light));
        } else if (info.getStatus() == 1) {
            holder.tvDescribe.setText("学习中");
            holder.tvDescribe.setTextColor(mContext.getResources().getColor(R.color.holo_orange_light));
        } else {
            holder.tvDescribe.setText("已完成");
            holder.tvDescribe.setTextColor(mContext.getResources().getColor(R.color.holo_green_light));
        }
        // The detail link appears only when status is exactly 2 and the item type is one of 4
        // through 10. For example, status 2 with type 3 hides it, as does status 3 with type 5
        // even though that row reads completed.
        if (info.getStatus() == 2 && (info.getItemType() == 9 || info.getItemType() == 10 || info.getItemType() == 4
                || info.getItemType() == 7 || info.getItemType() == 5 || info.getItemType() == 8 || info.getItemType() == 6)) {
            holder.tvDetail.setVisibility(View.VISIBLE);
        } else {
            holder.tvDetail.setVisibility(View.GONE);
        }

        // A hidden child keeps its slot in the list; only its inner root is set to GONE, and it
        // returns when the chapter is expanded again.
        if (info.isHide()) {
            holder.llRoot.setVisibility(View.GONE);
        } else {
            holder.llRoot.setVisibility(View.VISIBLE);
        }

        // info is final, so the click opens the item bound on this call; mContext must be a
        // LessonUserDetailActivity for the cast to succeed.
        holder.tvDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((LessonUserDetailActivity) mContext).toDetail(info);
            }
        });

        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }

    static class ItemViewHolder {
        @Bind(R.id.llRoot)
        LinearLayout llRoot;
        @Bind(R.id.imgIcon)
        ImageView imgIcon;
        @Bind(R.id.tvNodeName)
        TextView tvNodeName;
        @Bind(R.id.imgLock)
        ImageView imgLock;
        @Bind(R.id.imgMust)
        ImageView imgMust;
        @Bind(R.id.imgType)
        ImageView imgType;
        @Bind(R.id.tvType)
        TextView tvType;
        @Bind(R.id.tvDescribe)
        TextView tvDescribe;
        @Bind(R.id.vSpace)
        View vSpace;
        @Bind(R.id.tvDetail)
        TextView tvDetail;
        @Bind(R.id.tvNumber)
        TextView tvNumber;

        ItemViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    static class ChapterViewHolder {
        @Bind(R.id.imgIcon)
        ImageView imgIcon;
        @Bind(R.id.tvNodeName)
        TextView tvNodeName;
        @Bind(R.id.imgLock)
        ImageView imgLock;
        @Bind(R.id.tvDescribe)
        TextView tvDescribe;

        ChapterViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
