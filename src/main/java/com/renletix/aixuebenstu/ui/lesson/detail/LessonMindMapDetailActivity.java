/*
 * Shows one mind-map lesson item. The item arrives serialized in the launch Intent, and its name
 * and type fill the header. A non-empty description goes into a TaskContentFragment. One POST then
 * fetches the feedback counts and the mind map, and its result drives setMindMap, which loads a
 * page for the map's id into the WebView with editing and download turned off. Tapping the
 * finished or not-studied rows opens LessonUserFeedbackActivity with a status code.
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
import com.renletix.aixuebenstu.model.lesson.LessonItem;
import com.renletix.aixuebenstu.model.lesson.LessonMindMap;
import com.renletix.aixuebenstu.model.lesson.LessonMindMapFeedbackDetail;
import com.renletix.aixuebenstu.ui.fragment.TaskContentFragment;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.ConstantsUtil;
import com.renletix.aixuebenstu.utils.StringUtil;

import cz.msebera.android.httpclient.Header;

public class LessonMindMapDetailActivity extends BaseActivity {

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
    /**
     * Set once in initView from the Intent; the request parameters and the feedback-screen
     * launches all read this same object.
     */
    private LessonItem lessonItem;
    /**
     * Stays null until the feedback request succeeds; setMindMap returns early while it is null.
     */
    private LessonMindMap mindMap;
    private FragmentManager fm = getSupportFragmentManager();

    /**
     * The item travels as a Serializable extra under ConstantsUtil.BUNDLE, the same key initView
     * reads it back with.
     */
    public static void actionStart(Context context, LessonItem lessonItem) {
        Intent intent = new Intent(context, LessonMindMapDetailActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, lessonItem);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_lesson_mind_map_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Requires a launch through actionStart: without the extra this is null and the getName
        // call below throws.
        lessonItem = (LessonItem) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        mTitleBar.setTitle(lessonItem.getName());
        tvName.setText(lessonItem.getName());
        tvType.setText(lessonItem.getItemTypeName());
        setContent();
        getData();
    }

    /**
     * Unlike the picture screen, the fragment is skipped entirely when the description is empty,
     * so flContent keeps whatever the layout puts there.
     */
    private void setContent() {
        if (lessonItem != null && StringUtil.isNotEmpty(lessonItem.getDescribe())) {
            FragmentTransaction transaction = fm.beginTransaction();
            Bundle bundle = new Bundle();
            bundle.putSerializable(ConstantsUtil.BUNDLE, lessonItem.getDescribe());
            TaskContentFragment fragment = new TaskContentFragment();
            fragment.setArguments(bundle);
            transaction.replace(R.id.flContent, fragment);
            // commitAllowingStateLoss lets the transaction go through even after the activity's
            // state has been saved, at the cost of the change possibly not surviving a restore.
            transaction.commitAllowingStateLoss();
        }
    }

    private void getData() {
        RequestParams params = new RequestParams();
        // The server identifies the item by both its lesson id and its own id.
        params.put("lessonId", lessonItem.getLessonId());
        params.put("lessonItemId", lessonItem.getId());
        httpClient.post("/lesson/GetSubGroupMindMapFeedback", params, new HttpBaseHandler<LessonMindMapFeedbackDetail>(this) {
            @Override
            public BaseResult<LessonMindMapFeedbackDetail> getBaseResult(String responseString) {
                // The anonymous TypeReference keeps the full generic type, so fastjson builds a
                // LessonMindMapFeedbackDetail payload inside BaseResult rather than a plain map.
                return JSON.parseObject(responseString, new TypeReference<BaseResult<LessonMindMapFeedbackDetail>>() {
                });
            }

            @Override
            public void onSuccess(LessonMindMapFeedbackDetail result, Header[] headers) {
                // Stored in the field because setMindMap reads it from there; a null mind map
                // leaves the WebView unloaded while the counts below still update.
                mindMap = result.getMindMap();
                setMindMap();
                // Appending "" turns the count into a String for setText.
                tvFinishCount.setText(result.getLessonUserFeedbackCount().getFinishCount() + "");
                tvNotFinishCount.setText(result.getLessonUserFeedbackCount().getNotStudyCount() + "");
            }
        });
    }

    public void setMindMap() {
        if (mindMap == null) {
            return;
        }
        // Example: for a mind map id of 42 the URL is the resource root followed by
        // "/MindMapDist/index.html?id=42&isEdit=false&isDownload=false".
        String url = AppHttpClient.getResourceRootUrl() + "/MindMapDist/index.html?id=" + mindMap.getMindmapId() + "&isEdit=false&isDownload=false";
        Log.e("url", url);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true); //设置可以运行JS脚本
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(true);//设置可以访问文件
        settings.setJavaScriptCanOpenWindowsAutomatically(true);//设置支持javascript打开新的窗口
        // LOAD_NO_CACHE makes every load fetch from the network instead of reusing cached copies.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE); //关闭webview中缓存
        settings.setDomStorageEnabled(true); //设置dom storage api
        settings.setDatabaseEnabled(true); //设置database api
        settings.setUseWideViewPort(true);//将图片调整到适合webview的大小
        settings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(false);
        settings.setDisplayZoomControls(false);
        webView.loadUrl(url);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);// 使用当前WebView加载界面，不使用第三方浏览器
                return false; // 返回false,使用WebView 内部跳转,不需要打开新的浏览器
            }
        });
        // Returning true consumes long presses, so the WebView's default long-press handling does
        // not run.
        webView.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        CommonUtils.dealJavascriptLeak(webView);
    }

    /**
     * 初始化数据
     *
     * @param savedInstanceState
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    /**
     * Registration happens on every resume, while removal happens only in onDestroy.
     */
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

    /**
     * The finished row sends "2" and the not-studied row sends "0"; any other id falls through the
     * switch and does nothing.
     */
    @OnClick({R.id.llFinish, R.id.llNotStudy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llFinish:
                LessonUserFeedbackActivity.actionStart(this, lessonItem, "2");
                break;
            case R.id.llNotStudy:
                LessonUserFeedbackActivity.actionStart(this, lessonItem, "0");
                break;
        }
    }
}
