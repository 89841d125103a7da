package com.renletix.aixuebenstu.adapter.evaluate;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.BaseListAdapter;
import com.renletix.aixuebenstu.model.evaluate.ScoreItem;

import java.util.List;

/**
 * Each row's checkbox stands for a score of exactly 10 (checked) or anything else (unchecked).
 * Toggling it writes 10 or 0 back into the shared list item.
 */
public class ScoreStuMarkAdapter extends BaseListAdapter<ScoreItem> {
    public ScoreStuMarkAdapter(Context context, List<ScoreItem> listData) {
        super(context, listData);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.score_stu_mark_item, null);
            holder = new ViewHolder(convertView);
            holder.cbScore.setTag(position);
            convertView.setTag(holder);
            // The listener is attached when a row is first inflated and again after each bind. It reads the row
            // position from the checkbox tag, so a recycled row writes to the item it currently
            // shows.
            holder.cbScore.setOnCheckedChangeListener(new ScoreWatcher(holder));
        } else {
            holder = (ViewHolder) convertView.getTag();
            // The tag must be updated here. ScoreWatcher, once reattached below,
            // writes into the item at the tag's position.
            holder.cbScore.setTag(position);
        }
        final ScoreItem info = getItem(position);
        holder.tvTypeName.setText(info.getCodeName());
        holder.tvItemName.setText(info.getName());
        // Only a score of exactly 10 checks the box. Scores such as 5 or 0 both show unchecked.
        holder.cbScore.setOnCheckedChangeListener(null);
        if(info.getScore() == 10) {
            holder.cbScore.setChecked(true);
        } else {
            holder.cbScore.setChecked(false);
        }
        holder.cbScore.setOnCheckedChangeListener(new ScoreWatcher(holder));
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tvTypeName)
        TextView tvTypeName;
        @Bind(R.id.tvItemName)
        TextView tvItemName;
        @Bind(R.id.cbScore)
        CheckBox cbScore;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    private class ScoreWatcher implements CompoundButton.OnCheckedChangeListener {
        ViewHolder holder = null;

        public ScoreWatcher(ViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // the tag holds the position of the item currently shown in this row
            int position = (int) holder.cbScore.getTag();
            ScoreItem scoreItem = mListData.get(position);
            if(isChecked) {
                scoreItem.setScore(10);
            } else {
                scoreItem.setScore(0);
            }
        }
    }
}
