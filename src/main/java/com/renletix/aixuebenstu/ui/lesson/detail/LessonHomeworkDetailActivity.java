/*
 * Shows one homework item of a lesson. initView reads the LessonItem from the intent, fills in the
 * name, type and description, attaches an adapter over an attachment list that starts empty, and
 * requests the group's homework feedback. onSuccess writes four student counts and copies the
 * homework's file list into the adapter's list. It shows the attachment row only when that list is
 * not empty. Each of the four count panels opens LessonUserFeedbackActivity for the same item with
 * a different code, and ProjectApp is told about the activity on each resume and on destroy.
 */
package com.renletix.aixuebenstu.ui.lesson.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.AttachFlowAdapter;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.http.HttpBaseHandler;
import com.renletix.aixuebenstu.model.FileInfo;
import com.renletix.aixuebenstu.model.lesson.LessonHomeworkDetail;
import com.renletix.aixuebenstu.model.lesson.LessonItem;
import com.renletix.aixuebenstu.model.lesson.LessonUserFeedbackCount;
import com.renletix.aixuebenstu.utils.ConstantsUtil;
import com.zhy.view.flowlayout.TagFlowLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class LessonHomeworkDetailActivity extends BaseActivity {
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.tvType)
    TextView tvType;
    @Bind(R.id.tvContent)
    TextView tvContent;
    @Bind(R.id.llFile)
    LinearLayout llFile;
    @Bind(R.id.tfFile)
    TagFlowLayout tfFile;
    @Bind(R.id.tvUnMarkCount)
    TextView tvUnMarkCount;
    @Bind(R.id.tvMarkCount)
    TextView tvMarkCount;
    @Bind(R.id.tvStudyCount)
    TextView tvStudyCount;
    @Bind(R.id.tvNotStudyCount)
    TextView tvNotStudyCount;
    /**
     * Read from the intent in initView. getData uses its ids and onClick passes it on.
     */
    private LessonItem lessonItem;
    /**
     * The adapter is built over this same list, so onSuccess fills it in place and then notifies
     * the adapter.
     */
    private List<FileInfo> attachFileList = new ArrayList<>();
    /**
     * Created in initView, which runs before the request is posted, so it already exists when
     * onSuccess calls notifyDataChanged.
     */
    private AttachFlowAdapter attachFlowAdapter;
    private FragmentManager fm = getSupportFragmentManager();

    /**
     * Stores the item under ConstantsUtil.BUNDLE, which is the key initView reads.
     */
    public static void actionStart(Context context, LessonItem lessonItem) {
        Intent intent = new Intent(context, LessonHomeworkDetailActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, lessonItem);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_lesson_homework_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The intent must carry the item, because the following lines use it without a null check.
        lessonItem = (LessonItem) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        mTitleBar.setTitle(lessonItem.getName());
        tvName.setText(lessonItem.getName());
        tvType.setText(lessonItem.getItemTypeName());
        tvContent.setText(lessonItem.getDescribe());
        // The adapter starts over an empty list, so the flow layout shows no tags until the
        // response arrives.
        attachFlowAdapter = new AttachFlowAdapter(mContext, attachFileList, false);
        tfFile.setAdapter(attachFlowAdapter);
        getData();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("lessonId", lessonItem.getLessonId());
        params.put("lessonItemId", lessonItem.getId());
        // Sends the same two ids as the exam screen but to the homework feedback endpoint, and
        // parses the body into BaseResult<LessonHomeworkDetail>.
        httpClient.post("/lesson/GetSubGroupHomeworkFeedback", params,
                new HttpBaseHandler<LessonHomeworkDetail>(this) {

                    @Override
                    public BaseResult<LessonHomeworkDetail> getBaseResult(String response) {
                        return JSON.parseObject(response, new TypeReference<BaseResult<LessonHomeworkDetail>>() {
                        });
                    }

                    @Override
                    public void onSuccess(LessonHomeworkDetail result, Header[] headers) {
                        LessonUserFeedbackCount lessonUserFeedbackCount = result.getLessonUserFeedbackCount();
                        // Appending an empty string makes each count a string, so setText displays
                        // the number.
                        tvUnMarkCount.setText(lessonUserFeedbackCount.getUnMarkCount()+"");
                        tvMarkCount.setText(lessonUserFeedbackCount.getMarkCount()+"");
                        tvStudyCount.setText(lessonUserFeedbackCount.getStudyCount()+"");
                        tvNotStudyCount.setText(lessonUserFeedbackCount.getNotStudyCount()+"");

                        // Files are appended to the list the adapter already holds rather than
                        // swapped in as a new list, and the adapter reflects them once it is
                        // notified.
                        attachFileList.addAll(result.getLessonHomework().getFileInfoList());
                        // Without this refresh the TagFlowLayout keeps showing the empty list it
                        // was given in initView.
                        attachFlowAdapter.notifyDataChanged();
                        // Example: a homework with two files gives a list size of 2 and shows
                        // llFile. A homework with no files leaves the size at 0 and hides llFile.
                        if (attachFileList.size() > 0) {
                            llFile.setVisibility(View.VISIBLE);
                        } else {
                            llFile.setVisibility(View.GONE);
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The activity registers with ProjectApp on every resume and is removed only in onDestroy.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }

    /**
     * Uses the same codes as the exam screen: llNotStudy passes 0, llStudy 1, llUnMark 2 and
     * llMark 3. Any other id does nothing.
     */
    @OnClick({R.id.llUnMark, R.id.llMark, R.id.llStudy, R.id.llNotStudy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llUnMark:
                LessonUserFeedbackActivity.actionStart(this, lessonItem, "2");
                break;
            case R.id.llMark:
                LessonUserFeedbackActivity.actionStart(this, lessonItem, "3");
                break;
            case R.id.llStudy:
                LessonUserFeedbackActivity.actionStart(this, lessonItem, "1");
                break;
            case R.id.llNotStudy:
                LessonUserFeedbackActivity.actionStart(this, lessonItem, "0");
                break;
        }
    }
}
