/*
 * Lists the users' feedback for one lesson item, split into status tabs whose set depends on the
 * item type. initView reads the item and the starting status, attaches an adapter over dataList
 * and calls getCount; when the counts arrive, initTabControlView builds labeled tabs, selects the
 * current status and calls getData, which fills the shared list and switches between empty and
 * content views. Each later tab change stores the new status and fetches again. toDetail opens a
 * per-type detail screen for one row.
 */
package com.renletix.aixuebenstu.ui.lesson.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.widget.ListView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.lesson.LessonUserFeedbackAdapter;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.http.HttpBaseHandler;
import com.renletix.aixuebenstu.model.lesson.LessonItem;
import com.renletix.aixuebenstu.model.lesson.LessonUserFeedback;
import com.renletix.aixuebenstu.model.lesson.LessonUserFeedbackCount;
import com.renletix.aixuebenstu.model.user.User;
import com.renletix.aixuebenstu.ui.WebViewActivity;
import com.renletix.aixuebenstu.ui.lesson.LessonDiscussUserDetailActivity;
import com.renletix.aixuebenstu.ui.lesson.LessonHomeworkUserDetailActivity;
import com.renletix.aixuebenstu.ui.lesson.LessonPictureUserDetailActivity;
import com.renletix.aixuebenstu.ui.lesson.LessonQuestionUserDetailActivity;
import com.renletix.aixuebenstu.ui.lesson.LessonQuestionnaireUserDetailActivity;
import com.renletix.aixuebenstu.ui.lesson.LessonTestUserDetailActivity;
import com.renletix.aixuebenstu.ui.lesson.exam.LessonExamMarkDetailActivity;
import com.renletix.aixuebenstu.utils.ConstantsUtil;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;
import com.xuexiang.xui.widget.tabbar.TabControlView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class LessonUserFeedbackActivity extends BaseActivity {
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    @Bind(R.id.tcv_select)
    TabControlView mTabControlView;
    @Bind(R.id.listView)
    ListView listView;
    private LessonItem lessonItem;
    private LessonUserFeedbackCount lessonUserFeedbackCount;
    /**
     * Status code sent to both endpoints and used as the tab value: "2", "3", "1" or "0" depending
     * on the tab; "2" is the first tab in every layout built below.
     */
    private String status = "2";
    private FragmentManager fm = getSupportFragmentManager();
    /**
     * The adapter holds this same list instance, so it is only cleared and refilled, never
     * reassigned.
     */
    private List<LessonUserFeedback> dataList = new ArrayList<>();
    private LessonUserFeedbackAdapter mAdapter;

    public static void actionStart(Context context, LessonItem lessonItem, String status) {
        Intent intent = new Intent(context, LessonUserFeedbackActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, lessonItem);
        intent.putExtra(ConstantsUtil.BUNDLE_LESSON_FEEDBACK_STATUS, status);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_lesson_user_feedback;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        lessonItem = (LessonItem) intent.getSerializableExtra(ConstantsUtil.BUNDLE);
        status = intent.getStringExtra(ConstantsUtil.BUNDLE_LESSON_FEEDBACK_STATUS);
        // Without the extra, the first tab ("2") is used.
        if (status == null) {
            status = "2";
        }
        mTitleBar.setTitle(lessonItem.getName() + " - 汇总数据");
        mAdapter = new LessonUserFeedbackAdapter(this, dataList, lessonItem);
        listView.setAdapter(mAdapter);
        // Tabs and rows wait for the counts: getCount's success path leads to initTabControlView
        // and from there to getData.
        getCount();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    private void initTabControlView() {
        // The old listener is removed so that rebuilding and selecting tabs below cannot trigger
        // newSelection and a second data request.
        mTabControlView.setOnTabSelectionChangedListener(null);
        try {
            // Types 0 to 3 get two tabs, finished ("2") and not studied ("0"); each label appends
            // its count in full-width parentheses.
            if (lessonItem.getItemType() == 0 || lessonItem.getItemType() == 1 || lessonItem.getItemType() == 2 || lessonItem.getItemType() == 3) {
                mTabControlView.setItems(new String[]{getString(R.string.lesson_item_finish) + "（" + lessonUserFeedbackCount.getFinishCount() + "）",
                        getString(R.string.lesson_item_not_study) + "（" + lessonUserFeedbackCount.getNotStudyCount() + "）"
                }, new String[]{"2", "0"});
            } else if (lessonItem.getItemType() == 6 || lessonItem.getItemType() == 8 || lessonItem.getItemType() == 5 || lessonItem.getItemType() == 7 || lessonItem.getItemType() == 13 || lessonItem.getItemType() == 14 || lessonItem.getItemType() == 15) {
                mTabControlView.setItems(new String[]{getString(R.string.lesson_item_finish) + "（" + lessonUserFeedbackCount.getFinishCount() + "）",
                        getString(R.string.lesson_item_study) + "（" + lessonUserFeedbackCount.getStudyCount() + "）",
                        getString(R.string.lesson_item_not_study) + "（" + lessonUserFeedbackCount.getNotStudyCount() + "）"}, new String[]{"2", "1", "0"});
            } else if (lessonItem.getItemType() == 4 || lessonItem.getItemType() == 10) {
                mTabControlView.setItems(new String[]{getString(R.string.lesson_item_un_mark) + "（" + lessonUserFeedbackCount.getUnMarkCount() + "）",
                        getString(R.string.lesson_item_mark) + "（" + lessonUserFeedbackCount.getMarkCount() + "）",
                        getString(R.string.lesson_item_study) + "（" + lessonUserFeedbackCount.getStudyCount() + "）",
                        getString(R.string.lesson_item_not_study) + "（" + lessonUserFeedbackCount.getNotStudyCount() + "）"}, new String[]{"2", "3", "1", "0"});
            } else if (lessonItem.getItemType() == 9) {
                mTabControlView.setItems(new String[]{getString(R.string.lesson_item_un_score) + "（" + lessonUserFeedbackCount.getUnMarkCount() + "）",
                        getString(R.string.lesson_item_score) + "（" + lessonUserFeedbackCount.getMarkCount() + "）",
                        getString(R.string.lesson_item_study) + "（" + lessonUserFeedbackCount.getStudyCount() + "）",
                        getString(R.string.lesson_item_not_study) + "（" + lessonUserFeedbackCount.getNotStudyCount() + "）"}, new String[]{"2", "3", "1", "0"});
            }
            // Any other type gets no setItems call here. Example: opened from the text detail with
            // "0" for a type 6 item, the third tab is selected and getData asks for not-studied
            // users.
            mTabControlView.setSelection(status);
            // If anything above throws, for example while building the labels, the exception is
            // printed and this first fetch is skipped, but the listener below is still installed.
            getData();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        mTabControlView.setOnTabSelectionChangedListener(new TabControlView.OnTabSelectionChangedListener() {
            @Override
            public void newSelection(String oldValue, String newValue) {
                // Each tab change replaces the filter and reloads the list; the counts in the
                // labels are not refreshed.
                status = newValue;
                getData();
            }
        });
    }

    private void getCount() {
        RequestParams params = new RequestParams();
        params.put("lessonId", lessonItem.getLessonId());
        params.put("lessonItemId", lessonItem.getId());
        // The count request also carries the current status.
        params.put("status", status);
        httpClient.post("/lesson/GetSubGroupFeedbackCount", params, new HttpBaseHandler<LessonUserFeedbackCount>(this) {
            @Override
            public BaseResult<LessonUserFeedbackCount> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<LessonUserFeedbackCount>>() {
                });
            }

            @Override
            public void onSuccess(LessonUserFeedbackCount data, Header[] headers) {
                // Counts are kept for the tab labels before the tabs are built from them.
                lessonUserFeedbackCount = data;
                initTabControlView();
            }
        });
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("lessonId", lessonItem.getLessonId());
        params.put("lessonItemId", lessonItem.getId());
        params.put("status", status);
        httpClient.post("/lesson/GetSubGroupFeedback", params, new HttpBaseHandler<List<LessonUserFeedback>>(this) {
            @Override
            public BaseResult<List<LessonUserFeedback>> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<List<LessonUserFeedback>>>() {
                });
            }

            @Override
            public void onSuccess(List<LessonUserFeedback> data, Header[] headers) {
                // Clearing and adding in place keeps the adapter's list reference valid.
                dataList.clear();
                dataList.addAll(data);
                mAdapter.notifyDataSetChanged();
                // Runs after every successful load, so the empty view follows the latest tab's
                // result.
                setStateFul();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered on every resume and removed once in onDestroy, as in the text detail screen.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }

    private void setStateFul() {
        // An empty result shows the empty view with its message; any row shows the list content.
        if (dataList.size() == 0) {
            mLlStateful.showEmpty("暂无数据");
        } else {
            mLlStateful.showContent();
        }
    }

    /**
     * Public entry for opening one row's detail; the screen depends on the item type, and types
     * not listed, such as 0 to 3, do nothing.
     */
    public void toDetail(LessonUserFeedback item) {
        switch (lessonItem.getItemType()) {
            case 4:
                // The exam marking screen takes a User built from the row's id and name instead of
                // the feedback row itself.
                User user = new User();
                user.setId(item.getUserId());
                user.setName(item.getUserName());
                LessonExamMarkDetailActivity.actionStart(this, lessonItem, user);
                break;
            case 10:
                LessonTestUserDetailActivity.actionStart(this, lessonItem, item);
                break;
            case 9:
                LessonHomeworkUserDetailActivity.actionStart(this, lessonItem, item);
                break;
            case 6:
                LessonDiscussUserDetailActivity.actionStart(this, lessonItem, item);
                break;
            case 8:
                LessonQuestionUserDetailActivity.actionStart(this, lessonItem, item);
                break;
            case 7:
                LessonPictureUserDetailActivity.actionStart(this, lessonItem, item);
                break;
            case 5:
                LessonQuestionnaireUserDetailActivity.actionStart(this, lessonItem, item);
                break;
            case 13:
                // Types 13, 14 and 15 open web pages under the resource root URL, passing
                // lessonItemId, userId and userName as query parameters; only the path differs.
                WebViewActivity.actionStart(this, AppHttpClient.getResourceRootUrl() + "/Tea/Lesson/AiFeedbackDetail?lessonItemId=" + lessonItem.getId() + "&userId=" + item.getUserId() + "&userName=" + item.getUserName(), lessonItem.getName(), false, true);
                break;
            case 14:
                WebViewActivity.actionStart(this, AppHttpClient.getResourceRootUrl() + "/Tea/Lesson/SearchQuestionUserAppFeedback?lessonItemId=" + lessonItem.getId() + "&userId=" + item.getUserId() + "&userName=" + item.getUserName(), lessonItem.getName(), false, true);
                break;
            case 15:
                WebViewActivity.actionStart(this, AppHttpClient.getResourceRootUrl() + "/Tea/Lesson/AiMarkFeedbackDetail?lessonItemId=" + lessonItem.getId() + "&userId=" + item.getUserId() + "&userName=" + item.getUserName(), lessonItem.getName(), false, true);
                break;
            default:
                break;
        }
    }
}
