/*
 * Renders the question numbers of one subsection group as cells coloured by state. getView
 * recycles cells through the tagged holder. It compares each question id with the current id and
 * with the answered list. Both setters only store their value and don't refresh, so they take
 * effect when cells are next bound; the parent adapter calls them before attaching this adapter to
 * its grid.
 */
package com.renletix.aixuebenstu.adapter.paper;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.BaseListAdapter;
import com.renletix.aixuebenstu.model.paper.PaperSubsectionGroupQuestion;

import java.util.ArrayList;
import java.util.List;

public class PaperSubsectionGroupQuestionAdapter extends BaseListAdapter<PaperSubsectionGroupQuestion> {
	/**
	 * The id of the current question. Its default is 0 until setQuestionId is called.
	 */
	private long questionId;
	/**
	 * The parent adapter replaces this list with its own shared list, so the empty default is used
	 * only when no list is set.
	 */
	private List<Long> answeredQuestionIdList = new ArrayList<>();

	public PaperSubsectionGroupQuestionAdapter(Context context, List<PaperSubsectionGroupQuestion> list) {
		super(context, list);
	}
	
	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;  
		if(convertView == null){
            convertView = mInflater.inflate(R.layout.paper_subsection_group_question_item, null);
            holder = new ViewHolder(convertView);  
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();  
        }
        PaperSubsectionGroupQuestion item = getItem(position);
		// Prepending the empty string turns the order number into text. Passed as a plain number,
		// setText would treat it as a string resource id instead.
		holder.tvName.setText("" + item.getOrderNumber());

		Log.i("PaperSection", "questionId:" + questionId);
		Log.i("PaperSection", "info.getQuestionId():" + item.getQuestionId());

		// The current question wins over answered. For example, with questionId 7 and 7 also in
		// the answered list, cell 7 gets the main-colour background and white text. An answered
		// cell 5 gets yellow with white text, and any other cell gets the line outline with black
		// text.
		if (questionId == item.getQuestionId()) {
			// Each branch sets both background and text colour, because a recycled cell keeps the
			// previous question's styling.
			holder.llRoot.setBackground(mContext.getResources().getDrawable(R.drawable.shape_rectcircle_maincolor));
			holder.tvName.setTextColor(mContext.getResources().getColor(R.color.white));
		} else {
			if (answeredQuestionIdList.contains(item.getQuestionId())) {
				holder.llRoot.setBackground(mContext.getResources().getDrawable(R.drawable.shape_rectcircle_yellow));
				holder.tvName.setTextColor(mContext.getResources().getColor(R.color.white));
			} else {
				holder.llRoot.setBackground(mContext.getResources().getDrawable(R.drawable.shape_rectcircle_line));
				holder.tvName.setTextColor(mContext.getResources().getColor(R.color.black));
			}
		}
		return convertView;
	}

	/**
	 * This does not redraw, so it must be called before the cells are bound.
	 */
	public void setQuestionId(long questionId) {
		this.questionId = questionId;
	}

	public void setAnsweredQuestionIdList(List<Long> answeredQuestionIdList) {
		this.answeredQuestionIdList = answeredQuestionIdList;
	}

	static class ViewHolder {
		@Bind(R.id.tvName)
		TextView tvName;
		@Bind(R.id.llRoot)
		LinearLayout llRoot;

	    ViewHolder(View view) {
	        ButterKnife.bind(this, view);
	    }
	}
}
