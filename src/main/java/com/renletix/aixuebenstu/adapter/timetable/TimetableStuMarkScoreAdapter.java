/*
 * Shows one editable score row per ScoreItem and writes whatever the user types back into the
 * matching item. Each EditText gets one watcher when its row is inflated. The row position stored
 * in the EditText's tag tells that watcher which item to update, so the tag must be current before
 * any text is set.
 */
package com.renletix.aixuebenstu.adapter.timetable;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.BaseListAdapter;
import com.renletix.aixuebenstu.model.evaluate.ScoreItem;

import java.util.List;

public class TimetableStuMarkScoreAdapter extends BaseListAdapter<ScoreItem> {

	public TimetableStuMarkScoreAdapter(Context context, List<ScoreItem> listData) {
		super(context, listData);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.timetable_stu_mark_score_item, null);
            holder = new ViewHolder(convertView);
            holder.etScore.setTag(position);
            convertView.setTag(holder);
            // Added only for newly inflated rows, so a recycled EditText never collects a second
            // watcher.
            holder.etScore.addTextChangedListener(new ScoreTextWatcher(holder));
        } else {
            holder = (ViewHolder) convertView.getTag();
            // Set before the setText below, because setText fires afterTextChanged. That write
            // must land on this position's item, not on the item the recycled row showed before.
            holder.etScore.setTag(position);
        }
        ScoreItem scoreItem = getItem(position);
        holder.tvTypeName.setText(scoreItem.getName());
        // This call triggers the watcher, which stores the same text back into the item after
        // trimming it.
        holder.etScore.setText(scoreItem.getMarkScore());

		return convertView;
	}

    private class ScoreTextWatcher implements TextWatcher {
        ViewHolder holder = null;

        public ScoreTextWatcher(ViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The position is read from the tag when the change happens rather than captured at
            // creation, since the holder moves between positions as rows are recycled; mListData
            // is the inherited item list.
            int pos = (Integer) holder.etScore.getTag();
            ScoreItem scoreItem = mListData.get(pos);
            scoreItem.setMarkScore(s.toString().trim());
        }
    }

    static class ViewHolder {
        @Bind(R.id.tvTypeName)
        TextView tvTypeName;
        @Bind(R.id.etScore)
        EditText etScore;

        ViewHolder(View paramView) {
            ButterKnife.bind(this, paramView);
        }
    }
}
