/*
 * Feeds a list view with DailyQuestion rows. getView inflates a row or reuses one, keeps its views
 * in a ViewHolder stored as the row's tag, and fills the text and visibility from the question at
 * that position. The row buttons do not change any data themselves. Delete (after a confirmation
 * dialog), edit and send call back into the hosting DailyQuestionListActivity with the row
 * position. The source links ask the question itself to open its detail or lesson item.
 */
package com.renletix.aixuebenstu.adapter.dailyquestion;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.dialog.WarmDialog;
import com.renletix.aixuebenstu.model.dailyquestion.DailyQuestion;
import com.renletix.aixuebenstu.ui.dailyquestion.DailyQuestionListActivity;
import com.renletix.aixuebenstu.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class DailyQuestionListAdapter extends BaseAdapter {
    /**
     * The empty list is replaced in the constructor, so the list the caller passes in is the one
     * that gets shown. Because it is kept by reference, changes the caller makes appear after
     * notifyDataSetChanged.
     */
    private List<DailyQuestion> data = new ArrayList<>();
    /**
     * Cast to DailyQuestionListActivity in the click handlers, so any other Context causes a
     * ClassCastException when a button is tapped.
     */
    private Context context;
    private LayoutInflater inflater;

    public DailyQuestionListAdapter(Context context, List<DailyQuestion> data) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.isEmpty() ? 0 : data.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns null when the list is empty; for a non-empty list, an index out of range throws
        // from List.get.
        return data.isEmpty() ? null : data.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position serves as the id, so ids are not stable when items are added or
        // removed.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        // A reused row already carries its holder in the tag, so the findViewById work is done
        // only once per inflated row.
        if (view == null) {
            view = inflater.inflate(R.layout.daily_question_list_item, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final DailyQuestion info = data.get(position);
        holder.tvContent.setText("问题：" + info.getAskContent());
        // The source line appears only when sourceName is set. With sourceTypeName "A" and
        // sourceName "B" it reads "[A]B". The sub-source part also needs its own subSourceName.
        // Both branches set the visibility explicitly because a reused row keeps whatever state
        // its previous item left.
        if (StringUtil.isNotEmpty(info.getSourceName())) {
            holder.tvSourceName.setText("[" + info.getSourceTypeName() + "]" + info.getSourceName());
            if (StringUtil.isNotEmpty(info.getSubSourceName())) {
                holder.tvSubSourceName.setText("[小节]" + info.getSubSourceName());
                holder.tvSubSourceName.setVisibility(View.VISIBLE);
            } else {
                holder.tvSubSourceName.setVisibility(View.GONE);
            }
            holder.llRelative.setVisibility(View.VISIBLE);
        } else {
            holder.llRelative.setVisibility(View.GONE);
        }
        // Numbering starts at one, so position 0 is shown as "1".
        holder.tvIndex.setText(String.valueOf(position + 1));
        holder.tvTime.setText(StringUtil.dateToString(info.getCreateTime(), "yyyy-MM-dd HH:mm"));
        // Answered questions offer only the detail view, and unanswered ones offer edit and send.
        // Delete is visible in both cases, and no click handler is attached to tvDetail here.
        if (info.isAnswered()) {
            holder.tvEdit.setVisibility(View.GONE);
            holder.tvSend.setVisibility(View.GONE);
            holder.tvDetail.setVisibility(View.VISIBLE);
        } else {
            holder.tvDetail.setVisibility(View.GONE);
            holder.tvSend.setVisibility(View.VISIBLE);
            holder.tvEdit.setVisibility(View.VISIBLE);
        }
        // Listeners are replaced on every bind so that the position and info they capture belong
        // to the item now shown, not to the item the reused row last held. Deletion runs only
        // after the WarmDialog submit callback fires.
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new WarmDialog(context, "确定要删除此问题？", new WarmDialog.onSubmitListener() {
                    @Override
                    public void onSubmit() {
                        ((DailyQuestionListActivity) context).delete(position);
                    }
                }).show();
            }
        });
        holder.tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((DailyQuestionListActivity) context).edit(info, position);
            }
        });
        holder.tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((DailyQuestionListActivity) context).send(info, position);
            }
        });
        // These listeners are attached even while their views are hidden; they can only fire once
        // the views are visible.
        holder.tvSourceName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                info.toDetail(context);
            }
        });
        holder.tvSubSourceName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                info.toLessonItem(context);
            }
        });
        return view;
    }

    /**
     * Holds the views of one row. The fields are filled by the matching ViewBinder when the
     * constructor calls ButterKnife.bind.
     */
    static class ViewHolder {
        @Bind(R.id.tvIndex)
        TextView tvIndex;
        @Bind(R.id.tvContent)
        TextView tvContent;
        @Bind(R.id.llRelative)
        LinearLayout llRelative;
        @Bind(R.id.tvSourceName)
        TextView tvSourceName;
        @Bind(R.id.tvSubSourceName)
        TextView tvSubSourceName;
        @Bind(R.id.tvTime)
        TextView tvTime;
        @Bind(R.id.tvEdit)
        TextView tvEdit;
        @Bind(R.id.tvDelete)
        TextView tvDelete;
        @Bind(R.id.tvDetail)
        TextView tvDetail;
        @Bind(R.id.tvSend)
        TextView tvSend;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
