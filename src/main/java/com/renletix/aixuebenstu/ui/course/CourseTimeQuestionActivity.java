/*
 * Lists the answers to a course time's questions, each in its own detail view. The caller passes
 * the answers and the course time's name through the intent. initView reads them back, sets the
 * title from the name, and adds one view per answer into llQuestion.
 */
package com.renletix.aixuebenstu.ui.course;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.model.course.CourseTimeQuestionAnswer;
import com.renletix.aixuebenstu.ui.widget.course.ChoiceCourseTimeQuestionDetailView;
import com.renletix.aixuebenstu.ui.widget.course.CourseTimeQuestionItemView;
import com.renletix.aixuebenstu.ui.widget.course.TrueFalseCourseTimeQuestionDetailView;

import java.io.Serializable;
import java.util.List;

/**
 * 微课题答案
 */
public class CourseTimeQuestionActivity extends BaseActivity
{
    @Bind(R.id.llQuestion)
    LinearLayout llQuestion;

    private List<CourseTimeQuestionAnswer> questionAnswerList;
    private String name;
    CourseTimeQuestionItemView view;

    /**
     * The list is stored in the intent as Serializable. Its class must therefore implement
     * Serializable, as ArrayList does, or this cast throws ClassCastException.
     */
    public static void actionStart(Context context,List<CourseTimeQuestionAnswer> courseTimeQuestionAnswerList,String courseTimeName)
    {
        Intent intent = new Intent(context, CourseTimeQuestionActivity.class);
        intent.putExtra("bundle", (Serializable) courseTimeQuestionAnswerList);
        intent.putExtra("name",courseTimeName);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_course_time_question;
    }

    @Override
    protected void initView(Bundle savedInstanceState)
    {
        questionAnswerList = (List<CourseTimeQuestionAnswer>) getIntent().getSerializableExtra("bundle");
        name= getIntent().getStringExtra("name");
        mTitleBar.setTitle(name+ " - 微课问题答题详细");

        // Clears llQuestion first, so it holds only this intent's answers.
        llQuestion.removeAllViews();
        for (int i=0;i<questionAnswerList.size();i++)
        {
            // Question type 0 gets a choice view and any other type a true/false view. Each is
            // numbered from 1, so the third answer shows as question 3.
            if (questionAnswerList.get(i).getQuestionType() == 0)
                view = new ChoiceCourseTimeQuestionDetailView(mContext,questionAnswerList.get(i),i+1);
            else
                view = new TrueFalseCourseTimeQuestionDetailView(mContext,questionAnswerList.get(i),i+1);
            llQuestion.addView(view);
        }


    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }
    @Override
    protected void onResume() {
        super.onResume();
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }
}
