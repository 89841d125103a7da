/*
 * Lists the stages of a task, each with a status icon, a set of counters and buttons that open the
 * related screens. A stage's icon comes from its own study record and, in stage mode, from the
 * previous stage's record. The lock chosen while binding is stored on the item itself, and the go
 * button reads it when clicked. Every button starts another screen with the stage, and most also
 * pass the group id given at construction. Rows are reused through a ViewHolder kept in the tag.
 */
package com.renletix.aixuebenstu.adapter.pbltask;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.model.pbltask.PblTaskItem;
import com.renletix.aixuebenstu.ui.pbltask.PblTaskFeedbackDetailActivity;
import com.renletix.aixuebenstu.ui.pbltask.PblTaskFeedbackListActivity;
import com.renletix.aixuebenstu.ui.pbltask.PblTaskItemActivity;
import com.renletix.aixuebenstu.ui.pbltask.PblTaskItemGroupMarkListActivity;
import com.renletix.aixuebenstu.ui.pbltask.PblTaskItemSelfMarkActivity;
import com.renletix.aixuebenstu.ui.pbltask.PblTaskQuestionListActivity;

import java.util.ArrayList;
import java.util.List;

public class PblTaskItemListAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<PblTaskItem> data = new ArrayList<>();
    /**
     * The group id is passed unchanged to the study, group mark, question and feedback screens.
     */
    private long groupId;
    /**
     * When true, stages unlock one after another according to the previous stage's record.
     */
    private boolean isStageMode;

    public PblTaskItemListAdapter(Context context, List<PblTaskItem> data, long groupId, boolean isStageMode) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.data = data;
        this.groupId = groupId;
        this.isStageMode = isStageMode;
    }

    public int getCount() {
        // Both branches give the list's size, and an empty list gives 0.
        return data.isEmpty() ? 0 : data.size();
    }

    public Object getItem(int position) {
        // An empty list returns null, while a bad position on a non-empty list still throws.
        return data.isEmpty() ? null : data.get(position);
    }

    public long getItemId(int position) {
        // The row position doubles as the id, so ids shift when stages are inserted or removed.
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.pbl_task_item_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final PblTaskItem info = data.get(position);
        holder.tvName.setText(info.getName());
        // The label is 1-based, so position 2 shows "阶段3".
        holder.tvItemIndex.setText("阶段" + (position + 1));
        // This resets the row to visible first, because a reused row may still be hidden from a
        // locked stage it showed earlier.
        holder.llBtn.setVisibility(View.VISIBLE);
        // A finished stage gets the finish icon in either mode, and its lock flag is left as it
        // was.
        if (info.getStudyRecord() != null && info.getStudyRecord().isFinish()) {
            holder.ivStatus.setImageResource(R.drawable.pbl_task_finish);
        } else {
            // In stage mode a stage stays locked until the previous one is finished
            if (isStageMode) {
                // The first stage is never shown locked, and its lock flag is not changed here.
                if (position == 0) {
                    holder.ivStatus.setImageResource(R.drawable.pbl_task_study);
                } else {
                    // Only the previous stage is checked. With finish flags [false, true, false],
                    // the row at position 2 is unlocked because position 1 is finished, even
                    // though position 0 is not.
                    PblTaskItem prevItem = data.get(position - 1);
                    if (prevItem.getStudyRecord() != null && prevItem.getStudyRecord().isFinish()) {
                        holder.ivStatus.setImageResource(R.drawable.pbl_task_study);
                        info.setIsLock(false);
                    } else {
                        holder.ivStatus.setImageResource(R.drawable.newv_lock);
                        // The lock is stored on the item, and is cleared once the previous stage is
                        // finished. The
                        // tvGo click reads it, so a stage counts as locked only after its row has
                        // been bound.
                        info.setIsLock(true);
                        holder.llBtn.setVisibility(View.GONE);
                    }
                }
            } else {
                // Outside stage mode every unfinished stage shows the study icon, and the lock
                // flag is left untouched.
                holder.ivStatus.setImageResource(R.drawable.pbl_task_study);
            }
        }

        if (info.isSelfMark()) {
            holder.tvSelfMark.setText("已自评");
        } else {
            holder.tvSelfMark.setText("自评");
        }
        // Counts are added only when positive, so 3 gives "小组互评(3)" and 0 gives the bare label.
        // The three counters below follow the same rule.
        if (info.getGroupMarkCount() > 0) {
            holder.tvUserMark.setText("小组互评(" + info.getGroupMarkCount() + ")");
        } else {
            holder.tvUserMark.setText("小组互评");
        }

        if (info.getQuestionCount() > 0) {
            holder.tvQuestion.setText("班级问题(" + info.getQuestionCount() + ")");
        } else {
            holder.tvQuestion.setText("班级问题");
        }
        if (info.getFeedbackCount() > 0) {
            holder.tvFeedback.setText("班级成果(" + info.getFeedbackCount() + ")");
        } else {
            holder.tvFeedback.setText("班级成果");
        }
        // When the stage has the user's own feedback, the go button always reads "我的成果". Without
        // feedback, it is hidden for a finished stage and reads "去学习" otherwise.
        if (info.getTaskFeedback() != null) {
            holder.tvGo.setVisibility(View.VISIBLE);
            holder.tvGo.setText("我的成果");
        } else {
            if (info.getStudyRecord() != null && info.getStudyRecord().isFinish()) {
                holder.tvGo.setVisibility(View.GONE);
            } else {
                holder.tvGo.setText("去学习");
                holder.tvGo.setVisibility(View.VISIBLE);
            }
        }
        // With no feedback, a click opens the stage only when the item is not locked, so a locked
        // stage ignores it. With feedback, a click opens the feedback detail, whatever the lock.
        holder.tvGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(info.getTaskFeedback() == null){
                    if (!info.isLock()) {
                        PblTaskItemActivity.actionStart(context, info, groupId);
                    }
                }else{
                    PblTaskFeedbackDetailActivity.actionStart(context, info.getTaskFeedback());
                }
            }
        });
        // These buttons do not check the lock. For a locked stage in stage mode their container is
        // hidden instead.
        holder.tvSelfMark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PblTaskItemSelfMarkActivity.actionStart(context, info);
            }
        });
        holder.tvUserMark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PblTaskItemGroupMarkListActivity.actionStart(context, info, groupId);
            }
        });
        holder.tvQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PblTaskQuestionListActivity.actionStart(context, info, groupId);
            }
        });
        holder.tvFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PblTaskFeedbackListActivity.actionStart(context, info, groupId);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tvItemIndex)
        TextView tvItemIndex;
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvGo)
        TextView tvGo;
        @Bind(R.id.tvSelfMark)
        TextView tvSelfMark;
        @Bind(R.id.tvUserMark)
        TextView tvUserMark;
        @Bind(R.id.tvQuestion)
        TextView tvQuestion;
        @Bind(R.id.tvFeedback)
        TextView tvFeedback;
        @Bind(R.id.ivStatus)
        ImageView ivStatus;
        @Bind(R.id.llBtn)
        LinearLayout llBtn;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
