/*
 * Shows one row per class group with its name, its members and a score spinner, and keeps each
 * group's chosen score in a map keyed by group number. The constructor fills the map from each
 * group's current score. getView selects the matching spinner entry, and the listener writes each
 * new selection back into the map. Callers read the result through getSelectValues or replace the
 * map with setAllValues.
 */
package com.renletix.aixuebenstu.adapter.evaluate;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.BaseListAdapter;
import com.renletix.aixuebenstu.adapter.ItemSpinnerAdapter;
import com.renletix.aixuebenstu.model.SelectListItem;
import com.renletix.aixuebenstu.model.group.ClassGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Desc:班级打分的适配器 (scoreList 分数列表 )
 */
public class ClassGroupScoreAdapter extends BaseListAdapter<ClassGroup> {

    /**
     * Maps group number to score, and getSelectValues returns this same map object.
     */
    private Map<Integer, Integer> allValues;
    List<SelectListItem> scoreList = new ArrayList<>();

    public ClassGroupScoreAdapter(Context context, List<ClassGroup> listData, List<SelectListItem> list) {
        super(context, listData);
        scoreList = list;
        this.allValues = new HashMap<>();
        putAllValues();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.class_group_score_list_item, null);
            holder = new ViewHolder(convertView);
            // The spinner adapter and listener are built once for each inflated row, so a reused
            // row relies on the tag set below to know which group it serves.
            final ItemSpinnerAdapter adapter = new ItemSpinnerAdapter(mContext, scoreList);
            holder.spinnerScore.setAdapter(adapter);
            holder.spinnerScore.setOnItemSelectedListener(new ItemClickSelectListener(holder.spinnerScore));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ClassGroup classGroup = getItem(position);
        holder.tvName.setText(classGroup.getName());
        holder.tvUser.setText(classGroup.getGroupMembers());
        // The listener parses this tag back into the group number, so it must be updated on every
        // bind.
        holder.spinnerScore.setTag(classGroup.getNumber());
        Object score = allValues.get(classGroup.getNumber());
        int position2 = 0;
        if (score != null) {
            // Picks the entry whose string value equals the stored score, so a score of 3 matches
            // the value "3". With no stored score or no match, index 0 is selected, and with
            // duplicate values the last match wins.
            for (int j = 0; j < scoreList.size(); j++) {
                if (scoreList.get(j).getValue().equals(String.valueOf(score))) {
                    position2 = j;
                }
            }
        }
        holder.spinnerScore.setSelection(position2);
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvUser)
        TextView tvUser;
        @Bind(R.id.spinnerScore)
        Spinner spinnerScore;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Runs from the constructor, after super has set mListData, and a later group with the same
     * number overwrites an earlier one.
     */
    public void putAllValues() {
        for (ClassGroup classGroup : mListData) {
            allValues.put(classGroup.getNumber(), classGroup.getScore());
        }
    }

    public void setAllValues(Map<Integer, Integer> allValues) {
        this.allValues = allValues;
    }

    public Map<Integer, Integer> getSelectValues() {
        return allValues;
    }

    private class ItemClickSelectListener implements AdapterView.OnItemSelectedListener {

        Spinner checkinfo_item_value;

        public ItemClickSelectListener(Spinner checkinfo_item_value) {
            this.checkinfo_item_value = checkinfo_item_value;
        }

        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
            // The tag gives the group number and the chosen item's value gives the score, and a
            // non-numeric value throws NumberFormatException.
            allValues.put(
                    Integer.parseInt(checkinfo_item_value.getTag().toString()),
                    Integer.parseInt(scoreList.get(position).getValue()));

        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    }
}
