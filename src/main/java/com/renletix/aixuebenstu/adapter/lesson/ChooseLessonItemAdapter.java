/*
 * Shows a lesson's contents as one flat list of mixed chapter rows and item rows, and lets the
 * user pick at most one item. getItemViewType sorts each position by isChapter, and getView sends
 * it to the matching builder, which reuses a recycled row through the holder in its tag. Tapping a
 * chapter's icon flips its expand flag and sets the hide flag on each entry of the chapter's own
 * item list. Item rows collapse while their hide flag is set. The chosen item lives in
 * chooseLessonItem, is read through getChooseLessonItem and is matched by id when rows are drawn.
 */
package com.renletix.aixuebenstu.adapter.lesson;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.BaseListAdapter;
import com.renletix.aixuebenstu.model.lesson.LessonItem;
import com.renletix.aixuebenstu.model.lesson.LessonItemType;

import java.util.List;

public class ChooseLessonItemAdapter extends BaseListAdapter<LessonItem> {
    private static final int CHAPTER = 0;
    private static final int ITEM = 1;
    private static final int VIEW_TYPE_COUNT = 2;
    /**
     * Holds the single chosen item, or null. Matching is by getId, so a different object with the
     * same id still shows as checked.
     */
    private LessonItem chooseLessonItem;

    public ChooseLessonItemAdapter(Context mContext, List<LessonItem> listData) {
        super(mContext, listData);
    }

    /**
     * The returned value must lie between 0 and VIEW_TYPE_COUNT - 1, because the list uses it to
     * keep a separate pool of recycled rows per type.
     */
    @Override
    public int getItemViewType(int position) {
        if (getItem(position).isChapter()) {
            return CHAPTER;
        } else {
            return ITEM;
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = null;
        int type = getItemViewType(position);
        switch (type) {
            case ITEM:
                view = handleItemView(position, convertView, parent);
                break;

            case CHAPTER:
                view = handleChapterView(position, convertView, parent);
        }

        return view;
    }

    private View handleChapterView(int position, View convertView, ViewGroup parent) {
        ChapterViewHolder holder = null;
        if(null == convertView){
            convertView = mInflater.inflate(R.layout.choose_cooperate_lesson_chapter_list_item, null);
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
        // The count is the size of the chapter's own item list, e.g. chapter "A" with 3 items
        // shows "A (3个小节)".
        holder.tvNodeName.setText(info.getName() + " (" + info.getLessonItemList().size() + "个小节)");
        if (info.isClose()) {
            holder.imgLock.setVisibility(View.VISIBLE);
        } else {
            holder.imgLock.setVisibility(View.GONE);
        }
        holder.tvDescribe.setText(info.getDescribe());
        holder.imgIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Order matters: children take the old expand value before it is flipped.
                // Collapsing an expanded chapter (true) hides its items, and expanding a collapsed
                // one (false) shows them again.
                for (LessonItem chapterItem : info.getLessonItemList()) {
                    chapterItem.setHide(info.isExpand());
                }
                info.setExpand(!info.isExpand());
                // Redraws every row so the icon switches between plus and minus and item rows
                // re-read their hide flags.
                notifyDataSetChanged();
            }
        });

        return convertView;
    }

    private View handleItemView(final int position, View convertView, ViewGroup parent) {
        ItemViewHolder holder = null;
        if(null == convertView){
            convertView = mInflater.inflate(R.layout.choose_cooperate_lesson_item_list_item, null);
            holder = new ItemViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }

        final LessonItem info = getItem(position);
        holder.tvNumber.setText(info.getOrderNumber() + ".");
        holder.tvNodeName.setText(info.getName());
        // Items with chapter id 0 belong to no chapter and get no spacer; all others show it.
        if (info.getChapterId() == 0) {
            holder.vSpace.setVisibility(View.GONE);
        } else {
            holder.vSpace.setVisibility(View.VISIBLE);
        }
        if (info.isClose()) {
            holder.imgLock.setVisibility(View.VISIBLE);
        } else {
            holder.imgLock.setVisibility(View.GONE);
        }
        if (info.isMustDo()) {
            holder.imgMust.setVisibility(View.VISIBLE);
        } else {
            holder.imgMust.setVisibility(View.GONE);
        }
        LessonItemType.setLessonType(mContext, holder.imgType, info);
        holder.tvType.setText(info.getItemTypeName());
        holder.tvDescribe.setText(info.getStudyCount() + "人参与");

        // Hiding collapses the inner llRoot while the row itself stays in the adapter's count.
        if (info.isHide()) {
            holder.llRoot.setVisibility(View.GONE);
        } else {
            holder.llRoot.setVisibility(View.VISIBLE);
        }

        // The check state is set on every bind, because a recycled row may still show the previous
        // item's state.
        if (chooseLessonItem != null
                && chooseLessonItem.getId() == info.getId()) {
            holder.cbCheck.setChecked(true);
        } else {
            holder.cbCheck.setChecked(false);
        }

        // Tapping the chosen item again clears the choice, and tapping another item replaces it,
        // so at most one item is checked. notifyDataSetChanged then redraws the rows so the check
        // moves.
        holder.llSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chooseLessonItem != null
                        && chooseLessonItem.getId() == info.getId()) {
                    chooseLessonItem = null;
                } else {
                    chooseLessonItem = info;
                }

                notifyDataSetChanged();
            }
        });

        return convertView;
    }

    public LessonItem getChooseLessonItem() {
        return chooseLessonItem;
    }

    private LessonItem getChapter(LessonItem chapter) {
        if (chapter.getChapterId() != 0) {
            for (LessonItem info : mListData) {
                if (info.getId() == chapter.getChapterId()) {
                    return info;
                }
            }
        }
        LessonItem info = new LessonItem();
        info.setLessonId(chapter.getLessonId());
        return info;
    }

    @Override
    public int getViewTypeCount() {
        // Two types cover CHAPTER and ITEM, so recycling only hands each builder a row of its own
        // layout and the tag cast matches.
        return VIEW_TYPE_COUNT;
    }

    /**
     * Holds a chapter row's views, filled by ButterKnife.bind in the constructor.
     */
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

    /**
     * Holds an item row's views, filled the same way when the row is first inflated.
     */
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
        @Bind(R.id.tvNumber)
        TextView tvNumber;
        @Bind(R.id.vSpace)
        View vSpace;
        @Bind(R.id.cbCheck)
        CheckBox cbCheck;
        @Bind(R.id.llSelect)
        LinearLayout llSelect;

        ItemViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
