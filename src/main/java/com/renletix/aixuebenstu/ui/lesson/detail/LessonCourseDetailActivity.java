/*
 * Shows one course-type lesson task along with its video. The LessonItem from the launching intent
 * fills the title, name and type, and its description always goes into a TaskContentFragment, with
 * a placeholder when the description is empty. getData posts the lesson id and item id to
 * /lesson/GetSubGroupVideoFeedback; the reply carries a video path, which setVideo turns into a
 * player page in the WebView, and the nested finished and not-studied counts. The count tiles open
 * LessonUserFeedbackActivity for the same item.
 */
package com.renletix.aixuebenstu.ui.lesson.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.http.HttpBaseHandler;
import com.renletix.aixuebenstu.model.lesson.LessonCourseFeedbackDetail;
import com.renletix.aixuebenstu.model.lesson.LessonItem;
import com.renletix.aixuebenstu.ui.fragment.TaskContentFragment;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.ConstantsUtil;
import com.renletix.aixuebenstu.utils.StringUtil;

import cz.msebera.android.httpclient.Header;

/**
 * 课程任务详情界面
 */
public class LessonCourseDetailActivity extends BaseActivity {
    private LessonItem lessonItem;
    private int status = 2;
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.tvType)
    TextView tvType;
    @Bind(R.id.llContent)
    LinearLayout llContent;
    @Bind(R.id.tvFinishCount)
    TextView tvFinishCount;
    @Bind(R.id.tvNotFinishCount)
    TextView tvNotFinishCount;
    @Bind(R.id.webView)
    WebView webView;
    private FragmentManager fm = getSupportFragmentManager();

    public static void actionStart(Context context, LessonItem lessonItem) {
        Intent intent = new Intent(context, LessonCourseDetailActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, lessonItem);
        context.startActivity(intent);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_lesson_course_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Read first, because setContent and getData both depend on it.
        lessonItem = (LessonItem)getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        mTitleBar.setTitle(lessonItem.getName());
        tvName.setText(lessonItem.getName());
        tvType.setText(lessonItem.getItemTypeName());
        setContent();
        getData();
    }

    /**
     * 设置内容
     */
    private void setContent() {
        // A missing item is replaced by an empty one, so the fragment below is still added.
        if (lessonItem == null) {
            lessonItem = new LessonItem();
        }
        // The placeholder is written into lessonItem itself, so the object that onClick later
        // passes on carries it too. Example: a describe of "" becomes "无", and the fragment shows
        // that text.
        if(StringUtil.isEmpty(lessonItem.getDescribe())){
            lessonItem.setDescribe("无");
        }
        FragmentTransaction ft = fm.beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putSerializable(ConstantsUtil.BUNDLE, lessonItem.getDescribe());
        TaskContentFragment allFragment = new TaskContentFragment();
        allFragment.setArguments(bundle);
        ft.replace(R.id.flContent, allFragment);
        ft.commitAllowingStateLoss();
    }


    /**
     * 获取数据
     */
    private void getData() {
        RequestParams params = new RequestParams();
        params.put("lessonId", lessonItem.getLessonId());
        params.put("lessonItemId", lessonItem.getId());
        // Both the video and the counts are set only in onSuccess, so a single reply fills the
        // whole lower part of the screen.
        httpClient.post("/lesson/GetSubGroupVideoFeedback", params, new HttpBaseHandler<LessonCourseFeedbackDetail>(this) {
            @Override
            public BaseResult<LessonCourseFeedbackDetail> getBaseResult(String responseString) {
                return JSON.parseObject(responseString,
                        new TypeReference<BaseResult<LessonCourseFeedbackDetail>>() {
                        });
            }

            @Override
            public void onSuccess(LessonCourseFeedbackDetail returnValue, Header[] headers) {
                // The counts come from the nested getLessonUserFeedbackCount object; concatenating
                // makes setText show them as text rather than read them as resource ids.
                setVideo(returnValue.getVideoUrl());
                tvFinishCount.setText(returnValue.getLessonUserFeedbackCount().getFinishCount() + "");
                tvNotFinishCount.setText(returnValue.getLessonUserFeedbackCount().getNotStudyCount() + "");
            }
        });
    }

    /**
     * Loads a player page on the resource root rather than the video file itself. Example: with
     * root R, a videoSrc of /v/a.mp4 becomes R/v/a.mp4, and the page loaded is
     * R/Home/ShowVideo?videoSrc=R/v/a.mp4.
     */
    public void setVideo(String videoSrc) {
        // An empty path leaves the WebView without a page.
        if (StringUtil.isEmpty(videoSrc)) {
            return;
        }
        // Any path starting with http, which includes https, is kept as a full address; any other
        // path is taken as relative to the resource root.
        if (!videoSrc.startsWith("http")) {
            videoSrc = AppHttpClient.getResourceRootUrl() +  videoSrc;
        }
        String url = AppHttpClient.getResourceRootUrl() + "/Home/ShowVideo?videoSrc=" + videoSrc;
        Log.e("url",url);
        WebSettings webSettings = webView.getSettings();
        // JavaScript and DOM storage are enabled for the player page, and LOAD_NO_CACHE sends each
        // load to the network.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        // Wide viewport with overview mode scales the page to the view's width, and zoom is
        // switched off so the layout stays fixed.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);
        webSettings.setDisplayZoomControls(false);
        webView.loadUrl(url);

        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url); // setWebViewClient 设置webview不用系统浏览器打开。
                return false;
            }
        });
        // Returning true consumes every long press, so WebView's default long-press handling, such
        // as text selection, never starts.
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return true;
            }
        });
        CommonUtils.dealJavascriptLeak(webView);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Registered on each resume; removed only when the activity is destroyed.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }

    /**
     * The two tiles differ only in the string passed as the third argument, and any other id does
     * nothing.
     */
    @OnClick({R.id.llNotStudy, R.id.llFinish})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llNotStudy:
                LessonUserFeedbackActivity.actionStart(this, lessonItem, "0");
                break;
            case R.id.llFinish:
                LessonUserFeedbackActivity.actionStart(this, lessonItem, "2");
                break;
        }
    }
}
