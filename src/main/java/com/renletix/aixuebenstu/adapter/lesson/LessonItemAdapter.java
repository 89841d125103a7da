/*
 * Shows a single flat list of lessons that mixes chapter header rows with lesson item rows, each
 * type drawn with its own layout and holder. getItemViewType picks the layout from the item's
 * isChapter flag. getView then hands the work to the matching handler. Tapping a chapter's icon
 * toggles that chapter: it sets the hide flag on each child in the chapter's lesson list, flips
 * the chapter's expand flag and redraws. Item rows whose hide flag is set stay in the list but
 * have their root layout set to GONE. Collapsing therefore only affects children that are also
 * rows of this adapter's list.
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

import java.util.List;

public class LessonItemAdapter extends BaseListAdapter<LessonItem> {
    /**
     * These values are used as ListView view-type ids, so they must stay in the range 0 to
     * VIEW_TYPE_COUNT - 1.
     */
    private static final int ITEM = 1;
    private static final int CHAPTER = 0;
    private static final int VIEW_TYPE_COUNT = 2;

    public LessonItemAdapter(Context context, List<LessonItem> list){
        super(context, list);
    }

    @Override
    public int getItemViewType(int position){
        LessonItem item = getItem(position);
        if(!item.isChapter()){
            return ITEM;
        }else{
            return CHAPTER;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        // Cases 0 and 1 are the values of CHAPTER and ITEM; the default branch is never reached,
        // because getItemViewType returns no other value.
        switch (type){
            case 0:
                return handleChapterView(position, convertView, parent);
            case 1:
                return handleItemView(position, convertView, parent);
            default:
                return null;
        }
    }

    private View handleChapterView(int position, View convertView, ViewGroup parent){
        ChapterViewHolder viewHolder;
        // ListView only passes back a recycled view of the same type, so a non-null convertView
        // here carries a ChapterViewHolder tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.lesson_chapter_list_item, null);
            viewHolder = new ChapterViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ChapterViewHolder) convertView.getTag();
        }
        final LessonItem info = getItem(position);
        if(info.isExpand()){
            viewHolder.imgIcon.setImageResource(R.drawable.minus);
        }else{
            viewHolder.imgIcon.setImageResource(R.drawable.add);
        }
        // For example, a chapter named "Unit 1" with 3 child lessons shows "Unit 1 (3个小节)"; a null
        // child list would throw here.
        viewHolder.tvNodeName.setText(info.getName() + " (" + info.getLessonItemList().size() + "个小节)");
        if(info.isClose()){
            viewHolder.imgLock.setVisibility(View.VISIBLE);
        }else{
            viewHolder.imgLock.setVisibility(View.GONE);
        }
        viewHolder.tvDescribe.setText(info.getDescribe());
        // Tracing the toggle: when expanded, each child gets hide=true and expand becomes false,
        // which collapses the chapter; when collapsed, each child gets hide=false and expand
        // becomes true, which expands it.
        viewHolder.imgIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for(LessonItem childItem : info.getLessonItemList()){
                    childItem.setHide(info.isExpand());
                }
                // The expand flag is flipped only after the children are updated, because each
                // child's hide value is read from the old flag.
                info.setExpand(!info.isExpand());
                // The refresh redraws the header's plus or minus icon and makes each child row
                // read its new hide flag.
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    private View handleItemView(int position, View convertView, ViewGroup parent){
        ItemViewHolder viewHolder;
        // Same recycling rule as the chapter handler: a reused view here always holds an
        // ItemViewHolder.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.lesson_item_list_item, null);
            viewHolder = new ItemViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ItemViewHolder) convertView.getTag();
        }
        final LessonItem item = getItem(position);
        viewHolder.tvNodeName.setText(item.getName());
        // An order number of 2 is shown as "2.".
        viewHolder.tvNumber.setText(item.getOrderNumber() + ".");
        // An item with chapterId 0 gets no spacer, while an item under any chapter shows it.
        if(item.getChapterId() == 0){
            viewHolder.vSpace.setVisibility(View.GONE);
        }else{
            viewHolder.vSpace.setVisibility(View.VISIBLE);
        }
        if(item.isClose()){
            viewHolder.imgLock.setVisibility(View.VISIBLE);
        }else{
            viewHolder.imgLock.setVisibility(View.GONE);
        }
        if(item.isMustDo()){
            viewHolder.imgMust.setVisibility(View.VISIBLE);
        }else{
            viewHolder.imgMust.setVisibility(View.GONE);
        }
        // Passes the type badge layout and icon to LessonItemType.setLessonType, which sets them
        // from the item.
        LessonItemType.setLessonType(mContext, viewHolder.llType, viewHolder.imgType, item);
        viewHolder.tvType.setText(item.getItemTypeName());
        // A study count of 12 is shown as "12人参与".
        viewHolder.tvDescribe.setText(item.getStudyCount() + "人参与");
        // Only llRoot is hidden, so the item keeps its position in the list and in getCount; the
        // else branch brings back rows recycled from a hidden item.
        if(item.isHide()) {
            viewHolder.llRoot.setVisibility(View.GONE);
        }else{
            viewHolder.llRoot.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    @Override
    public int getViewTypeCount(){
        return VIEW_TYPE_COUNT;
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
        @Bind(R.id.llItemType)
        LinearLayout llType;
        @Bind(R.id.imgType)
        ImageView imgType;
        @Bind(R.id.tvType)
        TextView tvType;
        @Bind(R.id.tvDescribe)
        TextView tvDescribe;
        @Bind(R.id.vSpace)
        View vSpace;
        @Bind(R.id.tvNumber)
        TextView tvNumber;

        ItemViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
