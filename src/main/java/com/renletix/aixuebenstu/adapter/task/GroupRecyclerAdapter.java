/*
 * Binds a list of Group objects into RecyclerView rows that show the user name, the group name
 * with its code in parentheses, and an unfinished-count badge. The adapter holds one selected
 * position set by the caller, and a row is marked selected when it is bound at that position. Row
 * clicks go to an optional listener, which gets the position the row had when it was bound.
 */
package com.renletix.aixuebenstu.adapter.task;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.model.group.Group;

import java.util.List;

public class GroupRecyclerAdapter extends RecyclerView.Adapter<GroupRecyclerAdapter.VH> {
    private List<Group> groupInfoList;
    private Context context;
    /**
     * -1 means no row is selected, since adapter positions start at 0. A new value shows only in
     * rows bound after it is set.
     */
    private int selectPosition = -1;
    private OnItemClickListener onItemClickListener;

    public GroupRecyclerAdapter(Context context, List<Group> groupInfoList) {
        this.groupInfoList = groupInfoList;
        this.context = context;
    }

    @Override
    public GroupRecyclerAdapter.VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_group_item, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(VH vh, final int position) {
        Group group = groupInfoList.get(position);

        // This is set on every bind because row views are recycled and would otherwise keep the
        // selected state of a row they showed before.
        vh.itemView.setSelected(selectPosition == position);

        vh.tvName.setText(group.getUserName());
        vh.tvGroupName.setText(group.getGroupName() + "(" + group.getGroupCode() + ")");
        int unFinishCount = group.getUnFinishCount();
        // The badge text is capped, so 7 shows "7" and 150 shows "99+". Zero or a negative count
        // hides the badge entirely.
        if (unFinishCount > 0) {
            vh.tvCount.setText(unFinishCount > 99 ? "99+" : String.valueOf(unFinishCount));
            vh.tvCount.setVisibility(View.VISIBLE);
        } else {
            vh.tvCount.setVisibility(View.GONE);
        }

        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional, so clicks are ignored until setOnItemClickListener has
                // been called.
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of throwing.
        return groupInfoList == null ? 0 : groupInfoList.size();
    }

    public static class VH extends RecyclerView.ViewHolder {
        public final TextView tvName;
        public final TextView tvGroupName;
        public final TextView tvCount;

        public VH(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
            tvGroupName = (TextView) itemView.findViewById(R.id.tvGroupName);
            tvCount = (TextView) itemView.findViewById(R.id.tvCount);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    /**
     * This only stores the value. Visible rows keep their old selected state until they are
     * rebound.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    public interface OnItemClickListener {
        void OnItemClick(View v, int position);
    }
}
