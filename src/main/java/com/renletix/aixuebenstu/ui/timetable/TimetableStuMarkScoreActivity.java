/*
 * Shows the scoring items for one lesson record, lets the student enter marks and posts them back.
 * The record arrives as a serialized extra put by actionStart; initView reads it, writes a header
 * line, sets up the list and refresh layout, and issues the first load. getData fills
 * scoreItemList, which the adapter displays. saveScore reads the entered marks back from the same
 * items, validates all of them and posts only if every one passes. A successful save broadcasts
 * through TimetableStuMarkReceiver and closes the screen.
 */
package com.renletix.aixuebenstu.ui.timetable;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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
import com.renletix.aixuebenstu.adapter.timetable.TimetableStuMarkScoreAdapter;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.broadcast.TimetableStuMarkReceiver;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.http.HttpBaseHandler;
import com.renletix.aixuebenstu.model.SchoolClassTeacher;
import com.renletix.aixuebenstu.model.evaluate.ScoreItem;
import com.renletix.aixuebenstu.model.timetable.TimetableStuMark;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.ConstantsUtil;
import com.renletix.aixuebenstu.utils.StringUtil;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TimetableStuMarkScoreActivity extends BaseActivity {
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    @Bind(R.id.tvTeacherName)
    TextView tvTeacherName;

    /**
     * getData clears and refills this list in place rather than reassigning it, and saveScore
     * reads the entered marks from the same items.
     */
    private List<ScoreItem> scoreItemList = new ArrayList<>();
    private List<SchoolClassTeacher> schoolClassTeacherList = new ArrayList<>();
    TimetableStuMarkScoreAdapter mAdapter;
    TimetableStuMark timetableStuMark;

    public static void actionStart(Context context, TimetableStuMark timetableStuMark) {
        Intent intent = new Intent(context, TimetableStuMarkScoreActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, timetableStuMark);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_timetable_stu_mark_score;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Precondition: the extra put by actionStart must be present, because the header and both
        // requests dereference this record.
        timetableStuMark = (TimetableStuMark) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        // The header joins the date, the teacher name with the 老师 suffix, then 第 plus the lesson
        // name and the subject, separated by spaces.
        tvTeacherName.setText(StringUtil.dateToString(timetableStuMark.getWeekDate()) + " " + timetableStuMark.getTeacherName() + "老师 第" + timetableStuMark.getLessonName() + " " + timetableStuMark.getSubjectName());

        initRefreshLayout();
        getData();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    private void initRefreshLayout() {
        mAdapter = new TimetableStuMarkScoreAdapter(this, scoreItemList);
        listview.setAdapter(mAdapter);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                TimetableStuMarkScoreActivity.this.refreshLayout.finishLoadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh reruns the same request, which replaces the list contents.
                getData();
            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);
        // Blocks touches on the list during a refresh or a load, so items cannot be edited while
        // getData is replacing them.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
    }

    @OnClick({R.id.tvSave})
    public void onClick(View view) {
        if (view.getId() == R.id.tvSave) {
            saveScore();
        }
    }

    private void getData() {
        RequestParams params = new RequestParams();
        // These three keys identify the lesson record, and saveScore sends the same three so the
        // save targets what was loaded.
        params.put("TeacherId", timetableStuMark.getTeacherId());
        params.put("weekDate", StringUtil.dateToString(timetableStuMark.getWeekDate()));
        params.put("lessonTypeId", timetableStuMark.getLessonTypeId());
        httpClient.post("/openclass/GetTimetableStuMarkItem", params, new HttpBaseHandler<List<ScoreItem>>(this) {
            @Override
            public BaseResult<List<ScoreItem>> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<List<ScoreItem>>>() {
                });
            }

            @Override
            public void onSuccess(List<ScoreItem> scoreItemList, Header[] headers) {
                // The callback parameter shadows the field, hence the qualified this. Clearing
                // first stops repeated refreshes from appending duplicates.
                TimetableStuMarkScoreActivity.this.scoreItemList.clear();
                TimetableStuMarkScoreActivity.this.scoreItemList.addAll(scoreItemList);
                mAdapter.notifyDataSetChanged();
                // An empty response switches the stateful layout to its empty view instead of
                // showing a blank list.
                if (TimetableStuMarkScoreActivity.this.scoreItemList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The binder's unbind sets this field to null, so it is checked before both the
                // refresh and the load-more indicators are stopped.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }

            }
        });
    }

    private void saveScore() {
        // There is nothing to save until a load has returned items, and nothing after an empty
        // load.
        if (scoreItemList.size() == 0) {
            CommonUtils.showToast("没有评价数据");
            return;
        }
        RequestParams params = new RequestParams();
        params.put("TeacherId", timetableStuMark.getTeacherId());
        params.put("weekDate", StringUtil.dateToString(timetableStuMark.getWeekDate()));
        params.put("lessonTypeId", timetableStuMark.getLessonTypeId());
        boolean flag = true;
        int j = 0;
        // Items go out as indexed pairs ItemId[0]/Score[0], ItemId[1]/Score[1] and so on, with j
        // counting positions. Every pair is added before its check, but the request is sent only
        // if all items pass.
        for (ScoreItem scoreItem : scoreItemList) {
            params.put("ItemId[" + j + "]", scoreItem.getId());
            params.put("Score[" + j + "]", scoreItem.getMarkScore());
            // The checks short-circuit in order. Emptiness is tested first because the pattern
            // also matches an empty string, and parseInt runs only on digit-only text. For
            // example, with a maximum score of 10, "12" parses to 12 > 10 and fails, "10" passes,
            // and "-1" or "9.5" fail the digit test.
            if (scoreItem.getMarkScore().isEmpty() || !isNumeric(scoreItem.getMarkScore()) || Integer.parseInt(scoreItem.getMarkScore()) > scoreItem.getScore()) {
                flag = false;
            }
            j++;
        }
        // One invalid mark rejects the whole save, and no request is sent.
        if (!flag) {
            CommonUtils.showToast("分数输入不正确");
            return;
        }

        httpClient.post("/openclass/SaveTimetableStuMark", params, new HttpBaseHandler<String>(this) {
            @Override
            public BaseResult<String> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String result, Header[] headers) {
                CommonUtils.showToast("保存成功");
                TimetableStuMarkReceiver.sendBroadcast(mContext);
                finish();
            }
        });
    }

    /**
     * Returns true when the whole string is ASCII digits. The * quantifier also lets an empty
     * string match, so callers must test emptiness separately.
     */
    public boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        if (!isNum.matches()) {
            return false;
        }
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The activity is registered with ProjectApp on every resume and removed on destroy.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }
}
