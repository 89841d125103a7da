/*
 * RecyclerView adapter for students, where one field picks a grid cell or a list row for every
 * item at once. Each bind fills name, photo and scores, and in edit mode also the selection icon.
 * Selection lives in a map keyed by user id that outlasts rebinds and edit-mode changes. A click
 * reports either the position (normal mode) or, after toggling, the number of selected students
 * (edit mode) through the same listener.
 */
package com.renletix.aixuebenstu.adapter.evaluate;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.model.evaluate.EvaluateStudent;
import com.renletix.aixuebenstu.utils.ImageViewUtil;
import com.renletix.aixuebenstu.utils.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 点评学生列表, shown as a grid or a list. Outside edit mode a tap reports the student's
 * position; in edit mode a tap toggles the student's selection and reports how many are selected.
 */
public class EvaluateStudentAdapter extends RecyclerView.Adapter<EvaluateStudentAdapter.ViewHolder> {
    /**
     * getItemViewType returns the current field for every position, and onCreateViewHolder
     * inflates the matching layout.
     */
    private static final int TYPE_GRID = 0;
    private static final int TYPE_LIST = 1;

    private Context mContext;
    private LayoutInflater mInflater;
    private List<EvaluateStudent> mListData;
    private IOnEvaluateStudentItemClickListener listener;
    private int viewType = TYPE_GRID;
    /**
     * Read at bind time to show the selection icon, and again at click time to decide what the tap
     * does.
     */
    private boolean isEdit = false;
    /**
     * Keyed by user id; only entries mapped to true are selected.
     */
    private Map<Long, Boolean> selectStudentMaps = new HashMap<>();

    public interface IOnEvaluateStudentItemClickListener {
        void onEvaluateStudentItemClick(int position);

        /**
         * Called in edit mode after the selection changed, with the number of selected students.
         */
        void onEvaluateStudentEditItemClick(int position);
    }

    public EvaluateStudentAdapter(Context context, List<EvaluateStudent> list, IOnEvaluateStudentItemClickListener listener) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.mListData = list;
        this.listener = listener;
    }

    /**
     * Does not notify; existing holders keep their layout until the caller refreshes the adapter.
     */
    public void setGridViewType() {
        viewType = TYPE_GRID;
    }

    public void setListViewType() {
        viewType = TYPE_LIST;
    }

    /**
     * Does not notify or clear the selection, so switching back into edit mode shows the earlier
     * choices once the rows rebind.
     */
    public void setIsEdit(boolean isEdit) {
        this.isEdit = isEdit;
    }

    /**
     * The live map, not a copy; it may hold false entries and ids no longer in the list, so
     * readers must keep only keys mapped to true.
     */
    public Map<Long, Boolean> getSelectStudentMaps() {
        return selectStudentMaps;
    }

    public void selectAll() {
        // Marks every student currently in the list, then redraws and reports the new count.
        for (EvaluateStudent student : mListData) {
            selectStudentMaps.put(student.getUserId(), true);
        }
        notifyDataSetChanged();
        notifySelectCount();
    }

    public void clearSelectAll() {
        // Empties the map, so the reported count is 0.
        selectStudentMaps.clear();
        notifyDataSetChanged();
        notifySelectCount();
    }

    private int getSelectCount() {
        int count = 0;
        // Counts only students in the current list whose entry is true; with ids 1, 2, 3 and a map
        // of {1: true, 2: false, 9: true}, the count is 1.
        for (EvaluateStudent student : mListData) {
            Boolean selected = selectStudentMaps.get(student.getUserId());
            if (selected != null && selected) {
                count++;
            }
        }
        return count;
    }

    private void notifySelectCount() {
        if (listener != null) {
            // The selected count is passed in the parameter named position.
            listener.onEvaluateStudentEditItemClick(getSelectCount());
        }
    }

    @Override
    public int getItemViewType(int position) {
        return viewType;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but not attaching applies the parent's layout params;
        // RecyclerView adds the view itself.
        View view = mInflater.inflate(viewType == TYPE_GRID ? R.layout.evaluate_student_grid_item
                : R.layout.evaluate_student_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final EvaluateStudent student = mListData.get(position);
        holder.tvName.setText(student.getUserName());
        if (StringUtil.isNotEmpty(student.getUserPhoto())) {
            ImageViewUtil.loadImage(mContext, AppHttpClient.getResourceRootUrl() + student.getUserPhoto(), holder.imgPhoto);
        } else {
            holder.imgPhoto.setImageResource(R.drawable.admin_photo);
        }
        holder.tvScore.setText(String.valueOf(student.getTotalScore()));
        if (holder.tvPositiveScore != null) {
            // A positive score of 5 shows "+5"; the negative score is shown with whatever sign its
            // value has.
            holder.tvPositiveScore.setText("+" + student.getPositiveScore());
        }
        if (holder.tvNegativeScore != null) {
            holder.tvNegativeScore.setText(String.valueOf(student.getNegativeScore()));
        }
        if (isEdit) {
            // A missing entry counts as not chosen.
            Boolean selected = selectStudentMaps.get(student.getUserId());
            holder.imgChoose.setImageResource(selected != null && selected
                    ? R.drawable.evaluate_student_choose : R.drawable.evaluate_student_not_choose);
            holder.imgChoose.setVisibility(View.VISIBLE);
        } else {
            // Hidden outside edit mode, so a recycled holder never shows a stale icon.
            holder.imgChoose.setVisibility(View.GONE);
        }
        // The position is captured at bind time, and that is the value reported on click.
        final int pos = position;
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isEdit) {
                    // Toggles the entry, so a student with no entry becomes selected; the full
                    // redraw refreshes every visible icon before the count is reported.
                    Boolean selected = selectStudentMaps.get(student.getUserId());
                    selectStudentMaps.put(student.getUserId(), !(selected != null && selected));
                    notifyDataSetChanged();
                    notifySelectCount();
                } else if (listener != null) {
                    listener.onEvaluateStudentItemClick(pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mListData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgPhoto;
        ImageView imgChoose;
        TextView tvName;
        TextView tvScore;
        // Only the list row shows the positive and negative parts; in the grid cell they are null.
        TextView tvPositiveScore;
        TextView tvNegativeScore;

        ViewHolder(View view) {
            super(view);
            imgPhoto = (ImageView) view.findViewById(R.id.imgPhoto);
            // Must exist in both layouts, because onBindViewHolder uses it without a null check.
            imgChoose = (ImageView) view.findViewById(R.id.imgChoose);
            tvName = (TextView) view.findViewById(R.id.tvName);
            tvScore = (TextView) view.findViewById(R.id.tvScore);
            tvPositiveScore = (TextView) view.findViewById(R.id.tvPositiveScore);
            tvNegativeScore = (TextView) view.findViewById(R.id.tvNegativeScore);
        }
    }
}
