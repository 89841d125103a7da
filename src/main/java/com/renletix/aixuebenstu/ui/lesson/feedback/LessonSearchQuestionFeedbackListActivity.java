/*
 * Shows a lesson item's photo question-search feedback as a pull-to-refresh list and opens each
 * entry's detail page in a web view. The LessonItem given to actionStart travels as an intent
 * extra, is read in initView, and its item and lesson ids go into each getData request. getData
 * runs from initData and again on each pull-down, and a successful reply replaces all of
 * feedbackList, redraws the adapter and toggles the empty view. Load-more is disabled, so the list
 * is loaded whole.
 */
package com.renletix.aixuebenstu.ui.lesson.feedback;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.lesson.LessonSearchQuestionFeedbackListAdapter;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.model.lesson.LessonItem;
import com.renletix.aixuebenstu.model.lesson.LessonSearchQuestionFeedback;
import com.renletix.aixuebenstu.ui.WebViewActivity;
import com.renletix.aixuebenstu.utils.ConstantsUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class LessonSearchQuestionFeedbackListActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.llEmpty)
    LinearLayout llEmpty;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private LessonItem lessonItem;
    /**
     * Given to the adapter at construction; getData only clears and refills it, keeping the same
     * list object.
     */
    private List<LessonSearchQuestionFeedback> feedbackList = new ArrayList<>();
    private LessonSearchQuestionFeedbackListAdapter adapter;

    @Override
    protected int provideLayoutResId() {
        // Reuses the AI feedback list layout, which supplies the same three view ids the binder
        // requires.
        return R.layout.activity_lesson_ai_feedback_list;
    }

    /**
     * Stores the LessonItem under ConstantsUtil.BUNDLE; initView reads it back with that key.
     */
    public static void actionStart(Context context, LessonItem lesson) {
        Intent intent = new Intent(context, LessonSearchQuestionFeedbackListActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, lesson);
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Precondition: the activity is started through actionStart, since the title and every
        // getData call depend on this lessonItem.
        lessonItem = (LessonItem) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        mTitleBar.setTitle(lessonItem.getName() + " - 搜题详情");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The adapter is created before getData, whose success callback calls notifyDataSetChanged
        // on it.
        initRefreshLayout();
        getData();
    }

    private void initRefreshLayout(){
        adapter = new LessonSearchQuestionFeedbackListAdapter(this, feedbackList);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(this);
        // Pull-down reloads everything; onLoadMore does nothing because load-more is turned off
        // below.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getData();
            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);
        // Stops list touches during a reload, so rows from the previous result can't be opened
        // mid-refresh.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        refreshLayout.setEnableLoadMore(false);
    }



    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reads the row from the parent's adapter by position; for id 15 the URL is the resource
        // root plus /Tea/Lesson/SearchQuestionItemFeedback?feedbackId=15, and two extra flags are
        // passed along, unlike the other feedback lists.
        LessonSearchQuestionFeedback feedback = (LessonSearchQuestionFeedback) parent.getAdapter().getItem(position);
        WebViewActivity.actionStart(this,  AppHttpClient.getResourceRootUrl() + "/Tea/Lesson/SearchQuestionItemFeedback?feedbackId=" + feedback.getId(),
                "拍照搜题详情", false, true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers with ProjectApp on each resume; onDestroy removes it again.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }


    /**
     * Sends the item id and lesson id as request parameters; getBaseResult parses the reply into a
     * BaseResult holding a list of LessonSearchQuestionFeedback.
     */
    private void getData(){
        RequestParams params = new RequestParams();
        params.put("lessonItemId", lessonItem.getId());
        params.put("lessonId", lessonItem.getLessonId());
        httpClient.get("/lesson/GetSubgroupLessonSearchQuestionFeedbackList", params, new BaseHandler<List<LessonSearchQuestionFeedback>>() {
            @Override
            public BaseResult<List<LessonSearchQuestionFeedback>> getBaseResult(String json) {
                return JSON.parseObject(json, new TypeReference<BaseResult<List<LessonSearchQuestionFeedback>>>(){});
            }

            @Override
            public void onSuccess(List<LessonSearchQuestionFeedback> responseBody, Header[] headers) {
                super.onSuccess(responseBody, headers);
                // Clearing first makes each refresh a replacement; repeated pulls returning 5
                // items still leave 5 rows.
                feedbackList.clear();
                feedbackList.addAll(responseBody);
                adapter.notifyDataSetChanged();
                // No items shows llEmpty; a later reply with items hides it again.
                if(feedbackList.size() == 0){
                    llEmpty.setVisibility(View.VISIBLE);
                }
                else{
                    llEmpty.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Null after the view binder's unbind, so a late reply skips stopping the
                // indicators; otherwise both are ended, whichever is showing.
                if(refreshLayout != null){
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }
}
