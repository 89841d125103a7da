/*
 * Shows each subsection group as a title over a grid of its questions, and reports the question
 * the user taps. Every getView builds a fresh child PaperSubsectionGroupQuestionAdapter and hands
 * it the current question id and the shared answered-id list. So changing either one through this
 * class and then notifying redraws every nested grid. Taps in a nested grid are forwarded as
 * question ids to the listener given to the constructor.
 */
package com.renletix.aixuebenstu.adapter.paper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.BaseListAdapter;
import com.renletix.aixuebenstu.model.paper.PaperSubsectionGroup;
import com.renletix.aixuebenstu.model.paper.PaperSubsectionGroupQuestion;
import com.renletix.aixuebenstu.ui.widget.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

public class PaperSubsectionGroupAdapter extends BaseListAdapter<PaperSubsectionGroup>{
	/**
	 * The id of the question to highlight. It stays 0 until setQuestionId is called.
	 */
	private long questionId = 0;
	/**
	 * The same list object is handed to every child adapter, so additions made here are seen by
	 * all of them.
	 */
	private List<Long> answeredQuestionIdList = new ArrayList<>();
	private IPaperSubsectionGroupQuestionChangeListener listener;

	public PaperSubsectionGroupAdapter(Context context, List<PaperSubsectionGroup> list, IPaperSubsectionGroupQuestionChangeListener listener) {
		super(context, list);
		this.listener = listener;
	}

	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
		if(convertView == null){
            convertView = mInflater.inflate(R.layout.paper_subsection_group_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        final PaperSubsectionGroup item = getItem(position);
        holder.tvName.setText(item.getName());

        // A new child adapter is built on every bind, so a nested grid shows the id and list
        // current at that moment. The child stores the list by assignment, not as a copy.
        PaperSubsectionGroupQuestionAdapter adapter = new PaperSubsectionGroupQuestionAdapter(mContext, item.getPaperSubsectionGroupQuestionList());
        adapter.setQuestionId(questionId);
		adapter.setAnsweredQuestionIdList(answeredQuestionIdList);
        holder.gridView.setAdapter(adapter);
		holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				final PaperSubsectionGroupQuestion item = (PaperSubsectionGroupQuestion) parent.getAdapter().getItem(position);
				// The item comes from the nested grid's own adapter at the tapped position, so the
				// id belongs to the group that was tapped. The highlighted question here does not
				// change until setQuestionId is called.
				listener.onChange(item.getQuestionId());
			}
		});

		return convertView;
	}
	
	public long getQuestionId() {
		return questionId;
	}

	public void setQuestionId(long questionId) {
		this.questionId = questionId;
		// Notifying rebuilds all rows, which recreates the child adapters with the new id.
		notifyDataSetChanged();
	}

	public void setAnsweredQuestionIdList(List<Long> answeredQuestionIdList) {
		// This only replaces the reference. Rows pick up the new list on their next bind, since no
		// notification is sent here.
		this.answeredQuestionIdList = answeredQuestionIdList;
	}

	public void addAnsweredQuestionId(long questionId) {
		this.answeredQuestionIdList.add(questionId);
		// This appends to the list shared with the child adapters, then redraws. Adding an id
		// twice keeps both entries, which does not change the colouring.
		notifyDataSetChanged();
	}

	static class ViewHolder {
		@Bind(R.id.tvName)
		TextView tvName;
		@Bind(R.id.gridView)
		NoScrollGridView gridView;

	    ViewHolder(View view) {
	        ButterKnife.bind(this, view);
	    }
	}

	public interface IPaperSubsectionGroupQuestionChangeListener {
		public void onChange(long questionId);
	}

}
