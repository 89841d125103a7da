/*
 * Lets one user mark another user's test answers for a lesson item, one question at a time.
 * initView reads the lesson and the user from the intent, sets the title, wires the answer-list
 * adapter whose mark callback leads to markItem, renders the lesson HTML, and fetches the answers
 * once. getData fills taskExamList and the accuracy line. markItem posts a single right or wrong
 * verdict; on success it updates the accuracy line from the server's counts and changes the marked
 * item in place.
 */
package com.renletix.aixuebenstu.ui.lesson.test;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.MainActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.lesson.LessonTestAdapter;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.http.HttpBaseHandler;
import com.renletix.aixuebenstu.model.lesson.LessonItem;
import com.renletix.aixuebenstu.model.lesson.LessonTestDetail;
import com.renletix.aixuebenstu.model.task.MarkExamResult;
import com.renletix.aixuebenstu.model.task.TaskExam;
import com.renletix.aixuebenstu.model.task.TaskExamDetail;
import com.renletix.aixuebenstu.model.user.User;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.DownloadUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * 检测(互批标记底层界面）
 */
public class LessonTestGroupMarkDetailActivity extends BaseActivity {
    @Bind(R.id.content)
    WebView content;
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.tvRightInfo)
    TextView tvRightInfo;
    private LessonItem lessonItem;
    private User user;
    private List<TaskExam> taskExamList = new ArrayList<>();
    private LessonTestAdapter lessonTestAdapter;
    protected FragmentManager fm = getSupportFragmentManager();
    private LessonTestDetail lessonTestDetail;

    /**
     * Intent key for the User being marked. The lesson goes under "bundle", which initView reads
     * back with the same literal.
     */
    public static final String USER_EXTRA = "user";
    
    public static void actionStart(Context context, LessonItem lessonItem, User user ){
        Intent intent = new Intent(context,LessonTestGroupMarkDetailActivity.class);
        intent.putExtra("bundle",lessonItem);
        intent.putExtra(USER_EXTRA,user);
        context.startActivity(intent);
    }
    
    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_lesson_test_group_mark_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        lessonItem = (LessonItem) getIntent().getSerializableExtra("bundle");
        user = (User) getIntent().getSerializableExtra(USER_EXTRA);
        // The title joins the lesson name, the word for marking and the marked user's name with "
        // - ". Both extras must be present, or these calls fail on null.
        mTitleBar.setTitle(lessonItem.getName() + " - " + "批阅" + " - " + user.getName());
        // The adapter is given taskExamList itself, so getData and markItem refresh the list with
        // notifyDataSetChanged instead of building a new adapter.
        lessonTestAdapter = new LessonTestAdapter(this,taskExamList,true);
        lessonTestAdapter.setListener(new LessonTestAdapter.ILessonTestItemMarkListener() {
            @Override
            public void mark(TaskExam taskExam, boolean isRight) {
                markItem(taskExam,isRight);
            }
        });
        listView.setAdapter(lessonTestAdapter);
        initContent();
        // Answers are loaded only here, once per creation, unlike the list screen, which reloads
        // on every resume.
        getData();
    }

    /**
     * Left empty because all setup, including the first request, happens in initView.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        
    }


    private void initContent(){
        WebSettings settings=content.getSettings();
        settings.setJavaScriptEnabled(true);
        // Each {SERVER_PATH} placeholder in the lesson HTML is replaced with the resource root URL
        // before loading, since the page is loaded with no base URL of its own.
        content.loadDataWithBaseURL(null,lessonItem.getContent().replace("{SERVER_PATH}", AppHttpClient.getResourceRootUrl()), "text/html", "UTF-8", null);
        // Long-pressing an image downloads or opens it
        content.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                WebView.HitTestResult hitTestResult = ((WebView) view).getHitTestResult();
                if (hitTestResult.getType() != WebView.HitTestResult.IMAGE_TYPE) {
                    // Returning true for other hit types still consumes the long press, so no
                    // default long-press handling runs.
                    return true;
                }
                // For an image hit, getExtra gives the image's URL, which is handed to
                // DownloadUtil.
                DownloadUtil.downloadOrOpen(LessonTestGroupMarkDetailActivity.this, hitTestResult.getExtra());
                return true;
            }
        });
        CommonUtils.dealJavascriptLeak(content);
    }

    @Override
    public void onToHomeClicked() {
        // Home opens MainActivity and finishes this screen.
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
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

    private void getData(){
        RequestParams params = new RequestParams();
        params.put("userId",user.getId());
        params.put("lessonItemId",lessonItem.getId());
        // Posts the marked user's id and the lesson item id, and the reply is parsed into a
        // TaskExamDetail.
        httpClient.post("/lesson/GetLessonTestAnswer",params,new HttpBaseHandler<TaskExamDetail>(this){
            @Override
            public BaseResult<TaskExamDetail> getBaseResult(String responseString) {
                return JSON.parseObject(responseString,new TypeReference<BaseResult<TaskExamDetail>>(){});
            }

            @Override
            public void onSuccess(TaskExamDetail object, Header[] headers) {
                taskExamList.clear();
                taskExamList.addAll(object.getExamAnswerList());
                lessonTestAdapter.notifyDataSetChanged();
                // The accuracy line shows the rate followed by right/total, so 3 right out of 5
                // gives text ending in "(3/5)".
                tvRightInfo.setText("正确率：" + object.getRightRate() + "(" + object.getRightCount() + "/" + object.getTotalCount() + ")");
            }
        });
    }

    /**
     * 批改
     * @param isRight
     */
    public void markItem(final TaskExam taskExam, final boolean isRight) {
        RequestParams params = new RequestParams();
        params.put("userId",user.getId());
        // The item is identified by its exam item id, sent together with the verdict and the same
        // user and lesson ids that getData uses.
        params.put("LessonTestItemId",taskExam.getExamItemId());
        params.put("IsRight",isRight);
        params.put("LessonItemId",lessonItem.getId());
        httpClient.post("/lesson/MarkLessonTestItem",params,new HttpBaseHandler<MarkExamResult>(this){
            @Override
            public BaseResult getBaseResult(String responseString) {
                return JSON.parseObject(responseString,new TypeReference<BaseResult<MarkExamResult>>(){});
            }

            @Override
            public void onSuccess(MarkExamResult markExamResult, Header[] headers) {
                super.onSuccess(markExamResult, headers);
                // Accuracy comes from the server's recounted totals, not from local arithmetic.
                // The item's flag is set to the string TRUE or FALSE only after success, so a
                // failed request leaves the row as it was.
                tvRightInfo.setText("正确率：" + markExamResult.getRightRate() + "(" + markExamResult.getRightCount() + "/" + markExamResult.getTotalCount() + ")");
                taskExam.setIsRight(isRight?"TRUE":"FALSE");
                lessonTestAdapter.notifyDataSetChanged();
            }
        });
    }
}
