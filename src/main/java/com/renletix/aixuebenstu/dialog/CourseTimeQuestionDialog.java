/*
 * Shows one in-course question in a wide BaseDialog, lets the student answer and posts the answer
 * to the server. initView picks a choice view or a true/false view by question type. Save requires
 * a non-empty result and sends it. On success the answering view is swapped for a detail view,
 * save is hidden and go is shown. Go hands the server's verdict to OnSaveAnswerListener and closes
 * the dialog.
 */
package com.renletix.aixuebenstu.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.http.HttpBaseHandler;
import com.renletix.aixuebenstu.model.course.CourseTimeQuestion;
import com.renletix.aixuebenstu.model.course.CourseTimeQuestionAnswer;
import com.renletix.aixuebenstu.ui.widget.course.ChoiceCourseTimeQuestionDetailView;
import com.renletix.aixuebenstu.ui.widget.course.ChoiceCourseTimeQuestionView;
import com.renletix.aixuebenstu.ui.widget.course.CourseTimeQuestionItemView;
import com.renletix.aixuebenstu.ui.widget.course.TrueFalseCourseTimeQuestionDetailView;
import com.renletix.aixuebenstu.ui.widget.course.TrueFalseCourseTimeQuestionView;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.StringUtil;

import cz.msebera.android.httpclient.Header;

public class CourseTimeQuestionDialog extends BaseDialog {

    CourseTimeQuestion question;
    @Bind(R.id.llQuestion)
    LinearLayout llQuestion;
    @Bind(R.id.tvSave)
    TextView tvSave;
    @Bind(R.id.tvGo)
    TextView tvGo;
    /**
     * The current question view: the answering view until a save succeeds, then the detail view.
     */
    CourseTimeQuestionItemView view;
    private long sourceId;
    private int sourceType;
    /**
     * Set only from the server's reply in onSuccess, so it stays false unless a save has
     * succeeded.
     */
    private boolean isAllRight = false;
    private OnSaveAnswerListener listener;

    public interface OnSaveAnswerListener {
        void onSave(boolean isAllRight);
    }

    public CourseTimeQuestionDialog(Context context, CourseTimeQuestion question, long sourceId, int sourceType, OnSaveAnswerListener listener) {
        // The true argument selects BaseDialog's 4/5-of-display width.
        super(context, R.layout.dialog_course_time_question, true);
        this.question = question;
        this.sourceId = sourceId;
        this.sourceType = sourceType;
        this.listener = listener;
    }

    @Override
    public void initView() {

        // Type 0 gets the choice view; every other value gets the true/false view.
        if (question.getQuestionType() == 0) {
            view = new ChoiceCourseTimeQuestionView(context, question);
        } else {
            view = new TrueFalseCourseTimeQuestionView(context, question);
        }
        llQuestion.addView(view);
    }

    @OnClick({R.id.tvSave, R.id.tvGo})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvGo:
                // Callers must supply a listener; it receives the most recent server verdict.
                listener.onSave(isAllRight);
                dismiss();
                break;
            case R.id.tvSave:
                // An empty result blocks saving and shows a toast asking the student to choose an
                // answer.
                if (StringUtil.isEmpty(view.getResult())) {
                    CommonUtils.showToast("请选择答案");
                    return;
                }
                saveCourseTimeQuestionAnswer();
                break;
        }
    }

    private void saveCourseTimeQuestionAnswer() {
        RequestParams params = new RequestParams();
        params.put("sourceId", sourceId);
        params.put("sourceType", sourceType);
        params.put("questionId", question.getId());
        params.put("result", view.getResult());
        // isRight is worked out locally by exact string comparison with the right key: "A" against
        // "A" is true, "a" against "A" is false.
        params.put("isRight", view.getResult().equals(question.getRightKey()));
        // The post is asynchronous, so the dialog keeps the answering view until the reply
        // arrives.
        AppHttpClient.getHttpClient(getContext()).post("/course/SaveCourseTimeQuestionAnswer",
                params,
                new HttpBaseHandler<Boolean>(getContext()) {
                    @Override
                    public BaseResult<Boolean> getBaseResult(String baseResultJson) {
                        // The TypeReference keeps the Boolean type argument, so the result's data
                        // is parsed as a Boolean.
                        BaseResult<Boolean> baseResult = JSON.parseObject(baseResultJson, new TypeReference<BaseResult<Boolean>>() {
                        });
                        return baseResult;
                    }


                    @Override
                    public void onSuccess(Boolean isRight, Header[] headers) {
                        // The server's Boolean becomes the verdict later given to the listener,
                        // while the detail view's isRight is worked out again locally.
                        isAllRight = isRight;
                        CourseTimeQuestionAnswer answer = new CourseTimeQuestionAnswer();
                        answer.setRightKey(question.getRightKey());
                        answer.setQuestionContent(question.getQuestionContent());
                        answer.setFilePath(question.getFilePath());
                        answer.setResult(view.getResult());
                        answer.setIsRight(view.getResult().equals(question.getRightKey()));
                        answer.setItemList(question.getItemList());
                        setResultView(answer);
                    }
                });
    }

    /**
     * Replaces the answering view with a detail view of the same question type built from the
     * answer, hides save and shows go.
     */
    private void setResultView(CourseTimeQuestionAnswer answer) {
        tvSave.setVisibility(View.GONE);
        llQuestion.removeAllViews();
        if (question.getQuestionType() == 0) {
            view = new ChoiceCourseTimeQuestionDetailView(getContext(), answer, 0);
        } else {
            view = new TrueFalseCourseTimeQuestionDetailView(getContext(), answer, 0);
        }
        tvGo.setVisibility(View.VISIBLE);
        llQuestion.addView(view);
    }
}
