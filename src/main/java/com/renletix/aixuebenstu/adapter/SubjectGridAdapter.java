/*
 * Renders a grid of subjects, with each cell showing an icon, a coloured subject name and a count
 * badge. Two static maps are filled once when the class loads and are shared by every instance.
 * They key drawable and colour resource IDs by subject name. For each cell, getView looks up both
 * maps and falls back to the first entry's resources for names that are not mapped. Cells are
 * recycled through a ViewHolder kept in the view's tag, so every part a cell shows is set again on
 * each call.
 */
package com.renletix.aixuebenstu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.model.Subject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SubjectGridAdapter extends BaseAdapter{
	
    private static final String SUBJECT_NAME_001 = "语文";
    private static final String SUBJECT_NAME_002 = "数学";
    private static final String SUBJECT_NAME_003 = "英语";
    private static final String SUBJECT_NAME_004 = "物理";
    private static final String SUBJECT_NAME_005 = "化学";
    private static final String SUBJECT_NAME_006 = "生物";
    private static final String SUBJECT_NAME_007 = "政治";
    private static final String SUBJECT_NAME_008 = "历史";
    private static final String SUBJECT_NAME_009 = "地理";
    private static final String SUBJECT_NAME_010 = "音乐";
    private static final String SUBJECT_NAME_011 = "体育";
    private static final String SUBJECT_NAME_012 = "美术";
    private static final String SUBJECT_NAME_013 = "信息";
    /**
     * Maps a subject name to its icon drawable ID; in getView, a name that is not a key gives null
     * and selects the fallback icon.
     */
    private static HashMap<String, Integer> subjectImgMap = new HashMap<String, Integer>();
    /**
     * Maps a subject name to its text colour resource ID, and is read the same way as
     * subjectImgMap.
     */
    private static HashMap<String, Integer> subjectColorMap = new HashMap<String, Integer>();
    
    static{
    	subjectImgMap.put(SUBJECT_NAME_001, R.drawable.sub01);
        subjectImgMap.put(SUBJECT_NAME_002, R.drawable.sub02);
        subjectImgMap.put(SUBJECT_NAME_003, R.drawable.sub03);
        subjectImgMap.put(SUBJECT_NAME_004, R.drawable.sub04);
        subjectImgMap.put(SUBJECT_NAME_005, R.drawable.sub05);
        subjectImgMap.put(SUBJECT_NAME_006, R.drawable.sub06);
        subjectImgMap.put(SUBJECT_NAME_007, R.drawable.sub07);
        subjectImgMap.put(SUBJECT_NAME_008, R.drawable.sub08);
        subjectImgMap.put(SUBJECT_NAME_009, R.drawable.sub09);
        subjectImgMap.put(SUBJECT_NAME_010, R.drawable.sub10);
        subjectImgMap.put(SUBJECT_NAME_011, R.drawable.sub11);
        subjectImgMap.put(SUBJECT_NAME_012, R.drawable.sub12);
        subjectImgMap.put(SUBJECT_NAME_013, R.drawable.sub13);
    }
    
    static{
    	subjectColorMap.put(SUBJECT_NAME_001, R.color.subject_txt_color1);
        subjectColorMap.put(SUBJECT_NAME_002, R.color.subject_txt_color2);
        subjectColorMap.put(SUBJECT_NAME_003, R.color.subject_txt_color3);
        subjectColorMap.put(SUBJECT_NAME_004, R.color.subject_txt_color4);
        subjectColorMap.put(SUBJECT_NAME_005, R.color.subject_txt_color5);
        subjectColorMap.put(SUBJECT_NAME_006, R.color.subject_txt_color6);
        subjectColorMap.put(SUBJECT_NAME_007, R.color.subject_txt_color7);
        subjectColorMap.put(SUBJECT_NAME_008, R.color.subject_txt_color8);
        subjectColorMap.put(SUBJECT_NAME_009, R.color.subject_txt_color9);
        subjectColorMap.put(SUBJECT_NAME_010, R.color.subject_txt_color10);
        subjectColorMap.put(SUBJECT_NAME_011, R.color.subject_txt_color11);
        subjectColorMap.put(SUBJECT_NAME_012, R.color.subject_txt_color12);
        subjectColorMap.put(SUBJECT_NAME_013, R.color.subject_txt_color13);
    }
    
	private Context context;
	
	private LayoutInflater inflater;
	
	/**
	 * The constructor replaces this with the caller's own list, not a copy, so getCount and
	 * getView see whatever that list holds when they run.
	 */
	private List<Subject> data = new ArrayList<Subject>();

	public SubjectGridAdapter(Context context, List<Subject> data) {
		super();
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.data = data;
	}

	@Override
	public int getCount() {
		return data.isEmpty() ? 0 : data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.isEmpty() ? null : data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A null convertView means no recycled cell is available: inflate one and store its holder
		// in the tag, so later reuse skips the view lookups.
		if(convertView == null){
			convertView = inflater.inflate(R.layout.subject_grid_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		Subject subject = data.get(position);
		// Keys must match exactly, so any name not in the map falls back to sub01 rather than
		// keeping a recycled cell's previous icon.
		if(subjectImgMap.get(subject.getSubjectName()) != null){
			holder.imgSubject.setImageResource(subjectImgMap.get(subject.getSubjectName()));
		}else{
			holder.imgSubject.setImageResource(R.drawable.sub01);
		}
		holder.tvSubject.setText(subject.getSubjectName());
		if(subjectColorMap.get(subject.getSubjectName()) != null){
			// The map holds a colour resource ID, not a colour value, so it is resolved through
			// Resources.getColor before setTextColor.
			holder.tvSubject.setTextColor(context.getResources().getColor(subjectColorMap.get(subject.getSubjectName())));
		}else{
			holder.tvSubject.setTextColor(context.getResources().getColor(R.color.subject_txt_color1));
		}
		// The badge is capped: a count of 42 shows "42" and 1200 shows "999+"; zero or a negative
		// count hides the badge and clears its text, so a recycled cell keeps no old number.
		if(subject.getCount() > 0){
			holder.tvFlag.setText(subject.getCount() > 999 ? "999+" : subject.getCount() + "");
			holder.tvFlag.setVisibility(View.VISIBLE);
		}else{
			holder.tvFlag.setText("");
			holder.tvFlag.setVisibility(View.GONE);
		}
		return convertView;
	}

	static class ViewHolder {

		@Bind(R.id.tvSubject)
		TextView tvSubject;
		
		@Bind(R.id.imgSubject)
		ImageView imgSubject;

		@Bind(R.id.tvFlag)
		TextView tvFlag;
		
		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
