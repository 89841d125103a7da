/*
 * Shows a list of exam subsection groups, each row holding the group's name and a non-scrolling
 * grid of its questions. For each row, getView builds a fresh
 * LessonExamSubsectionGroupQuestionAdapter and hands it the current question id and the
 * answered-id list. That list is passed by reference, so this adapter and every grid share the
 * same object. Tapping a grid cell passes that question's exam item id to the listener given at
 * construction. setQuestionId and addAnsweredQuestionId redraw the list, so the grids are rebuilt
 * with the new state.
 */
package com.renletix.aixuebenstu.adapter.lesson;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.BaseListAdapter;
import com.renletix.aixuebenstu.model.lesson.LessonExamSubsectionGroup;
import com.renletix.aixuebenstu.model.lesson.LessonExamSubsectionGroupQuestion;
import com.renletix.aixuebenstu.ui.widget.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

public class LessonExamSubsectionGroupAdapter extends BaseListAdapter<LessonExamSubsectionGroup> {
    /**
     * Stays 0 until setQuestionId is called; the grid adapter compares this value with each
     * question's exam item id to pick the highlighted cell.
     */
    private long questionId = 0;
    /**
     * The same list object is handed to every grid adapter, so ids added here are seen by all
     * grids once they are redrawn.
     */
    private List<Long> answeredQuestionIdList = new ArrayList<>();
    private ILessonExamSubsectionGroupQuestionChangeListener listener;

    public LessonExamSubsectionGroupAdapter(Context context, List<LessonExamSubsectionGroup> list, ILessonExamSubsectionGroupQuestionChangeListener listener){
        super(context, list);
        this.listener = listener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means a new row is inflated and its holder is stored as the tag;
        // otherwise the recycled row's holder is reused.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.paper_subsection_group_item, null);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
        final LessonExamSubsectionGroup item = getItem(position);
        viewHolder.tvName.setText(item.getName());
        // A new grid adapter is made on every getView call, so each redraw picks up the current
        // questionId and answered list.
        LessonExamSubsectionGroupQuestionAdapter subsectionGroupQuestionAdapter = new LessonExamSubsectionGroupQuestionAdapter(mContext, item.getLessonExamSubsectionGroupQuestionList());
        subsectionGroupQuestionAdapter.setQuestionId(this.questionId);
        subsectionGroupQuestionAdapter.setAnsweredQuestionIdList(answeredQuestionIdList);
        viewHolder.gridView.setAdapter(subsectionGroupQuestionAdapter);
        viewHolder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Here position indexes the grid's own adapter, not this group list. The listener
                // gets the exam item id, the same id the grid compares with questionId, and must
                // be non-null by the time a cell is tapped.
                LessonExamSubsectionGroupQuestion question = (LessonExamSubsectionGroupQuestion)parent.getAdapter().getItem(position);
                listener.onChange(question.getLessonExamItemId());
            }
        });
        return convertView;
    }

    public long getQuestionId() {
        return questionId;
    }

    /**
     * The refresh makes getView rebuild each grid adapter with the new id.
     */
    public void setQuestionId(long questionId) {
        this.questionId = questionId;
        this.notifyDataSetChanged();
    }

    /**
     * Keeps the caller's list rather than a copy and does not refresh, so the change shows on the
     * next redraw and later additions go into the caller's list.
     */
    public void setAnsweredQuestionIdList(List<Long> answeredQuestionIdList) {
        this.answeredQuestionIdList = answeredQuestionIdList;
    }

    /**
     * Ids are not checked for duplicates; an id added twice appears twice, which leaves the
     * display unchanged because the grid only checks contains.
     */
    public void addAnsweredQuestionId(long questionId){
        this.answeredQuestionIdList.add(questionId);
        this.notifyDataSetChanged();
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

    public interface ILessonExamSubsectionGroupQuestionChangeListener{
        void onChange(long questionId);
    }
}
