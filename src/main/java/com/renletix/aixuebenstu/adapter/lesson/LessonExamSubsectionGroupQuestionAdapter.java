/*
 * Fills a grid of question cells, each showing the question's order number in one of three styles.
 * The current question gets the main-colour background with white text. An answered question gets
 * the yellow background with white text. Any other question gets the outlined background with
 * black text. The selected id and answered list are set from outside before the grid is attached.
 * This adapter never refreshes itself, so a change takes effect when the owner builds a new
 * adapter or redraws.
 */
package com.renletix.aixuebenstu.adapter.lesson;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.BaseListAdapter;
import com.renletix.aixuebenstu.model.lesson.LessonExamSubsectionGroupQuestion;

import java.util.ArrayList;
import java.util.List;

public class LessonExamSubsectionGroupQuestionAdapter extends BaseListAdapter<LessonExamSubsectionGroupQuestion> {
    /**
     * Defaults to 0; unlike the group adapter's setter, setQuestionId here does not call
     * notifyDataSetChanged.
     */
    private long questionId;
    private List<Long> answeredQuestionIdList = new ArrayList<>();

    public LessonExamSubsectionGroupQuestionAdapter(Context context, List<LessonExamSubsectionGroupQuestion> list){
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.paper_subsection_group_question_item, null);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
        LessonExamSubsectionGroupQuestion item = getItem(position);
        // Appending "" turns the number into a String, so the CharSequence overload of setText is
        // used rather than the one taking a resource id.
        viewHolder.tvName.setText(item.getOrderNumber() + "");
        // The selection check comes first, so a question that is both current and answered gets
        // the main-colour style, not the yellow one.
        if(this.questionId == item.getLessonExamItemId()){
            viewHolder.llRoot.setBackground(mContext.getResources().getDrawable(R.drawable.shape_rectcircle_maincolor));
            viewHolder.tvName.setTextColor(mContext.getResources().getColor(R.color.white));
        }else{
            // The id is boxed to Long and compared by equals, so matching values are found even
            // though the list holds different Long objects.
            if(answeredQuestionIdList.contains(item.getLessonExamItemId())){
                viewHolder.llRoot.setBackground(mContext.getResources().getDrawable(R.drawable.shape_rectcircle_yellow));
                viewHolder.tvName.setTextColor(mContext.getResources().getColor(R.color.white));
            }else{
                viewHolder.llRoot.setBackground(mContext.getResources().getDrawable(R.drawable.shape_rectcircle_line));
                viewHolder.tvName.setTextColor(mContext.getResources().getColor(R.color.black));
            }
        }
        return convertView;
    }

    public void setQuestionId(long questionId) {
        this.questionId = questionId;
    }

    /**
     * Stores the reference, so additions made through the group adapter appear here as well.
     */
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
