/*
 * Shows the exam score ranking for one lesson item, optionally filtered by a selected group and by
 * a user name or code typed into the search box. The LessonItem passed in through the intent
 * drives both server requests. getGroup loads the groups for the lesson and then fetches ranks.
 * The rank list is also fetched from initData, from pull-to-refresh, from the search key, and
 * whenever the group selection changes or is cleared. getData reads selectGroup and the search
 * text at call time, and it refills rankList in place, which is the list the adapter displays.
 */
package com.renletix.aixuebenstu.ui.lesson;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.lesson.LessonExamScoreRankAdapter;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.http.HttpBaseHandler;
import com.renletix.aixuebenstu.model.group.Group;
import com.renletix.aixuebenstu.model.lesson.LessonExamScoreRank;
import com.renletix.aixuebenstu.model.lesson.LessonItem;
import com.renletix.aixuebenstu.utils.ConstantsUtil;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class LessonExamScoreRankListActivity extends BaseActivity {
    @Bind(R.id.etSearch)
    EditText etSearch;
    @Bind(R.id.stvGroup)
    SuperTextView stvGroup;
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.llEmpty)
    LinearLayout llEmpty;
    /**
     * Filled by getGroup. Its order defines the item indices shown in the group dialog and passed
     * back as which.
     */
    private List<Group> groupList = new ArrayList<>();
    private LessonItem lessonItem;
    /**
     * This is the same list instance handed to the adapter, so it is cleared and refilled rather
     * than replaced.
     */
    private List<LessonExamScoreRank> rankList = new ArrayList<>();
    private LessonExamScoreRankAdapter mAdapter;
    /**
     * Null means no group filter, and then getData sends no groupId.
     */
    private Group selectGroup;
    /**
     * Puts the lesson item under ConstantsUtil.BUNDLE, the key initView reads back. Starting the
     * activity without it fails at lessonItem.getName().
     */
    public static void actionStart(Context context, LessonItem lessonItem){
        Intent intent = new Intent(context, LessonExamScoreRankListActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, lessonItem);
        context.startActivity(intent);
    }
    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_lesson_exam_score_rank_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        lessonItem = (LessonItem) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        mTitleBar.setTitle(lessonItem.getName() + " - 成绩排行");
        // The right icon does double duty. With a group selected it shows the clear icon set in
        // the dialog handler, and tapping it removes the filter and reloads. With no group
        // selected it simulates a click on the row, which opens the dialog.
        stvGroup.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                if(selectGroup != null){
                    selectGroup = null;
                    stvGroup.setRightString(getString(R.string.please_select));
                    stvGroup.setRightIcon(R.drawable.add);
                    loadData();
                }else{
                    stvGroup.performClick();
                }
            }
        });
        // Drops focus and then requests it again inside showKeyBoard, so the soft keyboard is
        // shown each time the field is tapped.
        etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etSearch.clearFocus();
                showKeyBoard(view);
            }
        });
        // Only the IME search action reloads and hides the keyboard. Any other action returns
        // false so its default handling still runs.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    loadData();
                    hideKeyBoard(etSearch);
                    return true;
                }
                return false;
            }
        });
        // The adapter must be attached before getGroup, because the rank request it triggers
        // notifies mAdapter.
        initRefreshLayout();
        getGroup();
    }
    private void initRefreshLayout(){
        mAdapter = new LessonExamScoreRankAdapter(this, rankList);
        listview.setAdapter(mAdapter);
        // Pull-to-refresh reruns getData with the current group and search text. Load-more is
        // disabled below, so onLoadMore never fires and the list is not paged.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData();
            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        refreshLayout.setEnableLoadMore(false);
    }
    /**
     * requestFocus comes first because the input method shows the keyboard only for a focused
     * view. If the service is unavailable, nothing happens.
     */
    public void showKeyBoard(View editText){
        InputMethodManager inputMethodManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            editText.requestFocus();
            inputMethodManager.showSoftInput(editText, 0);
        }
    }
    /**
     * Uses the view's window token to close the keyboard, and always clears etSearch focus,
     * whatever view was passed.
     */
    public void hideKeyBoard(View editText){
        InputMethodManager inputMethodManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
        etSearch.clearFocus();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        getData();
    }

    @OnClick({R.id.stvGroup})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.stvGroup:
                // Builds the dialog items in groupList order and preselects the current group by
                // id. For ids [5, 8, 9] with group 9 selected, selSection is 2. With no selection
                // or no match it stays 0, and an empty groupList gives an empty dialog.
                String[] items = new String[groupList.size()];
                int selSection = 0;
                for (int i = 0; i < groupList.size(); i++) {
                    items[i] = groupList.get(i).getGroupName();
                    if(selectGroup != null && selectGroup.getGroupId() == groupList.get(i).getGroupId()){
                        selSection = i;
                    }
                }
                DialogLoader.getInstance().showSingleChoiceDialog(
                        this, getString(R.string.select_group), items, selSection,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Guards against an index beyond groupList before it is used.
                                if(which >= groupList.size()){
                                    return;
                                }
                                // Choosing the already selected group does nothing. A different
                                // group updates the label, switches the icon to clear and reloads.
                                if(selectGroup == null || selectGroup.getGroupId() != groupList.get(which).getGroupId()){
                                    selectGroup = groupList.get(which);
                                    stvGroup.setRightString(selectGroup.getGroupName());
                                    stvGroup.setRightIcon(R.drawable.icon_clear);
                                    loadData();
                                }
                            }
                        },
                        getString(R.string.yes),
                        getString(R.string.no));
                break;
            default:
                break;
        }
    }
    private void loadData(){
        getData();
    }
    /**
     * Sends the lesson id. On success it replaces groupList and then fetches ranks, so the first
     * ranking after groups arrive uses no group filter.
     */
    private void getGroup(){
        RequestParams params = new RequestParams();
        params.put("id", lessonItem.getLessonId());
        httpClient.post("/lesson/GetLessonGroup", params, new HttpBaseHandler<List<Group>>(this) {
            @Override
            public BaseResult<List<Group>> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<List<Group>>>(){});
            }

            @Override
            public void onSuccess(List<Group> list, Header[] headers) {
                groupList.clear();
                groupList.addAll(list);
                getData();
            }
        });
    }
    /**
     * The search text is trimmed and sent even when empty. groupId is added only while a group is
     * selected.
     */
    private void getData(){
        RequestParams params = new RequestParams();
        params.put("lessonItemId", lessonItem.getId());
        params.put("lessonId", lessonItem.getLessonId());
        if(selectGroup != null){
            params.put("groupId", selectGroup.getGroupId());
        }
        params.put("UserNameOrCode", etSearch.getText().toString().trim());
        httpClient.post("/lesson/GetScoreRankList", params, new HttpBaseHandler<List<LessonExamScoreRank>>(this) {
            @Override
            public BaseResult<List<LessonExamScoreRank>> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<List<LessonExamScoreRank>>>(){});
            }

            @Override
            public void onSuccess(List<LessonExamScoreRank> list, Header[] headers) {
                // Replaces the contents in place so the adapter's list stays the same. An empty
                // result shows llEmpty, and any rows hide it.
                rankList.clear();
                rankList.addAll(list);
                mAdapter.notifyDataSetChanged();
                if(rankList.size() == 0){
                    llEmpty.setVisibility(View.VISIBLE);
                }else{
                    llEmpty.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if(refreshLayout != null){
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Registers the activity with ProjectApp on each resume, and onDestroy removes it.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }
}
