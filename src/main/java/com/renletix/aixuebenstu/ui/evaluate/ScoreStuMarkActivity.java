/*
 * Shows a student's course-evaluation screen for one teacher and one day. On startup it loads the
 * teacher list and picks the teacher at teacherIndex. It then resets the day to today and fetches
 * that day's score items into scoreItemList, the same list the adapter displays. The previous and
 * next arrows move scoreDate one day at a time, never past today, and each move, teacher change or
 * pull-to-refresh triggers a fresh fetch. Saving posts the current teacher, the day and each
 * item's score. Both getData and saveScore read schoolClassTeacherList at teacherIndex, so they
 * depend on the teacher list having loaded first.
 */
package com.renletix.aixuebenstu.ui.evaluate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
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
import com.renletix.aixuebenstu.adapter.evaluate.ScoreStuMarkAdapter;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.http.HttpBaseHandler;
import com.renletix.aixuebenstu.model.SchoolClassTeacher;
import com.renletix.aixuebenstu.model.evaluate.ScoreItem;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.StringUtil;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 学生评课中心
 */
public class ScoreStuMarkActivity extends BaseActivity {

    @Bind(R.id.tvTime)
    TextView tvTime;
    @Bind(R.id.imgPre)
    ImageView imgPre;
    @Bind(R.id.imgNext)
    ImageView imgNext;
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    @Bind(R.id.tvTeacherName)
    TextView tvTeacherName;
    @Bind(R.id.tvSave)
    TextView tvSave;
    /**
     * Built on scoreItemList itself. New data reaches the screen by refilling that list in place
     * and then notifying the adapter.
     */
    ScoreStuMarkAdapter mAdapter;
    /**
     * The current day as yyyy-MM-dd. It is sent with every fetch and save and parsed back by the
     * arrow handlers, so it must stay in that format.
     */
    private String scoreDate;
    private List<ScoreItem> scoreItemList = new ArrayList<>();
    private List<SchoolClassTeacher> schoolClassTeacherList = new ArrayList<>();
    /**
     * Position in schoolClassTeacherList of the teacher being evaluated. It starts at the first
     * teacher and changes only through the picker dialog.
     */
    int teacherIndex = 0;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, ScoreStuMarkActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_score_stu_mark;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mTitleBar.setTitle("新课堂评课");
        initRefreshLayout();
        // The teacher fetch comes last. Its success handler drives the first date reset and data
        // load, so no score request goes out before a teacher exists.
        getTeacher();
    }

    private void initRefreshLayout() {
        mAdapter = new ScoreStuMarkAdapter(this, scoreItemList);
        listview.setAdapter(mAdapter);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // There is no paging, so load-more closes its indicator at once.
                ScoreStuMarkActivity.this.refreshLayout.finishLoadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // getData indexes the teacher list, so a refresh before the teachers have loaded
                // only closes the indicator.
                if (schoolClassTeacherList.isEmpty()) {
                    ScoreStuMarkActivity.this.refreshLayout.finishRefresh();
                    return;
                }
                getData();
            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);
        // Touches on the list are disabled while either the refresh or the load-more indicator is
        // active.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
    }

    /**
     * 更改时间
     */
    private void changeTime() {
        // Resets the screen to today. The previous arrow shows, the next arrow hides because the
        // day cannot pass today, save is enabled, and today's items are fetched.
        Date time = new Date();
        scoreDate = StringUtil.dateToString(time, "yyyy-MM-dd");
        tvTime.setText(StringUtil.dateToString(time, "yyyy/MM/dd  ") + CommonUtils.getWeekOfDate(time));
        imgPre.setVisibility(View.VISIBLE);
        imgNext.setVisibility(View.GONE);
        tvSave.setEnabled(true);
        tvSave.setBackground(this.getResources().getDrawable(R.drawable.shape_rectcircle_maincolor));
        getData();
    }

    /**
     * 上一天时间
     */
    private void preTime() {
        Date now = new Date();
        Date time = StringUtil.stringToDate(scoreDate, "yyyy-MM-dd");
        Date lastDay = CommonUtils.getLastDay(time);
        scoreDate = StringUtil.dateToString(lastDay, "yyyy-MM-dd");
        tvTime.setText(StringUtil.dateToString(lastDay, "yyyy/MM/dd  ") + CommonUtils.getWeekOfDate(lastDay));
        imgPre.setVisibility(View.VISIBLE);//上一天一直显示
        // The next arrow hides only when the new day is today or later. Stepping back from today
        // gives yesterday, so the arrow shows again.
        if (lastDay.after(now) || scoreDate.equals(StringUtil.dateToString(now, "yyyy-MM-dd"))) {
            imgNext.setVisibility(View.GONE);
        } else {
            imgNext.setVisibility(View.VISIBLE);
        }
        // Saving is allowed only for today and yesterday. For example, one step back from today
        // lands on yesterday and save stays enabled; a second step lands two days ago and save is
        // greyed out and disabled. Both checks compare scoreDate with the one-argument
        // dateToString form.
        String lastDayStr = StringUtil.dateToString(CommonUtils.getLastDay(now));
        if (scoreDate.equals(lastDayStr) || scoreDate.equals(StringUtil.dateToString(now))) {
            tvSave.setEnabled(true);
            tvSave.setBackground(this.getResources().getDrawable(R.drawable.shape_rectcircle_maincolor));
        } else {
            tvSave.setEnabled(false);
            tvSave.setBackground(this.getResources().getDrawable(R.drawable.shape_rectcircle_b3_full));
        }
        getData();
    }

    /**
     * 下一天时间
     */
    private void nextTime() {
        Date now = new Date();
        Date time = StringUtil.stringToDate(scoreDate, "yyyy-MM-dd");
        Date nextDay = CommonUtils.getNextDay(time);
        // Refuses to move past today. When the following day is after the current moment, nothing
        // changes and no request is made.
        if (nextDay.after(now)) {
            return;
        }
        scoreDate = StringUtil.dateToString(nextDay, "yyyy-MM-dd");
        tvTime.setText(StringUtil.dateToString(nextDay, "yyyy/MM/dd  ") + CommonUtils.getWeekOfDate(nextDay));
        imgPre.setVisibility(View.VISIBLE);//上一天一直显示
        // Reaching today hides the next arrow; any earlier day keeps it.
        if (nextDay.after(now) || scoreDate.equals(StringUtil.dateToString(now, "yyyy-MM-dd"))) {
            imgNext.setVisibility(View.GONE);
        } else {
            imgNext.setVisibility(View.VISIBLE);
        }
        String lastDayStr = StringUtil.dateToString(CommonUtils.getLastDay(now));
        // Same rule as preTime: only today and yesterday can be saved. So stepping forward from
        // two days ago to yesterday re-enables save.
        if (scoreDate.equals(lastDayStr) || scoreDate.equals(StringUtil.dateToString(now))) {
            tvSave.setEnabled(true);
            tvSave.setBackground(this.getResources().getDrawable(R.drawable.shape_rectcircle_maincolor));
        } else {
            tvSave.setEnabled(false);
            tvSave.setBackground(this.getResources().getDrawable(R.drawable.shape_rectcircle_b3_full));
        }
        getData();
    }

    /**
     * All four views share this handler, and the switch picks the action by view id.
     */
    @OnClick({R.id.imgPre, R.id.imgNext,R.id.tvSave,R.id.llTeacher})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgPre:
                preTime();
                break;
            case R.id.imgNext:
                nextTime();
                break;
            case R.id.llTeacher:
                showTeacherDialog();
                break;
            case R.id.tvSave:
                saveScore();
                break;
        }
    }

    private void getData() {
        RequestParams params = new RequestParams();
        // Reads the current teacher, so the teacher list must be non-empty when this runs.
        params.put("TeacherId", schoolClassTeacherList.get(teacherIndex).getTeacherId());
        params.put("scoreDate", scoreDate);
        httpClient.post("/openclass/", params, new HttpBaseHandler<List<ScoreItem>>(this) {
            @Override
            public BaseResult<List<ScoreItem>> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<List<ScoreItem>>>() {
                });
            }

            @Override
            public void onSuccess(List<ScoreItem> data, Header[] headers) {
                // The list is replaced in place rather than swapped for a new list, because the
                // adapter holds this same list object.
                scoreItemList.clear();
                scoreItemList.addAll(data);
                mAdapter.notifyDataSetChanged();
                // A day with no items shows the stateful layout's empty view instead of the list.
                if (scoreItemList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs once the request ends and closes both indicators. The null check covers the
                // binder's unbind having cleared the field before the response arrives.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }
    /**
     * 获取老师列表
     */
    private void getTeacher() {
        RequestParams params = new RequestParams();
        httpClient.post("/openclass/GetTeacherList", params, new HttpBaseHandler<List<SchoolClassTeacher>>(this) {
            @Override
            public BaseResult<List<SchoolClassTeacher>> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<List<SchoolClassTeacher>>>() {});
            }

            @Override
            public void onSuccess(List<SchoolClassTeacher> data, Header[] headers) {
                schoolClassTeacherList.clear();
                schoolClassTeacherList.addAll(data);
                // With no teachers there is nothing to evaluate, so the screen closes after a
                // toast. This also stops getData from indexing an empty list.
                if (schoolClassTeacherList.size() == 0) {
                    CommonUtils.showToast("没有可评价的任课老师");
                    finish();
                    return;
                }
                // On first load teacherIndex still holds its starting value, so the first teacher
                // is shown. changeTime then sets the day to today and loads that teacher's items.
                SchoolClassTeacher teacher = schoolClassTeacherList.get(teacherIndex);
                tvTeacherName.setText(teacher.getTeacherName() + "（" + teacher.getSubjectName() + "）");
                changeTime();
            }
        });
    }
    /**保存评课结果
     *
     */
    private void saveScore(){
        RequestParams params = new RequestParams();
        params.put("classId", schoolClassTeacherList.get(teacherIndex).getId());
        params.put("teacherId", schoolClassTeacherList.get(teacherIndex).getTeacherId());
        params.put("subjectCode", schoolClassTeacherList.get(teacherIndex).getSubjectCode());
        params.put("scoreDate", scoreDate);
        // Items are sent as parallel indexed pairs, ItemId[i] with Score[i], numbered from 0 in
        // list order. For example, two items send ItemId[0], Score[0], ItemId[1] and Score[1].
        // With no items, only the class, teacher, subject and date are sent.
        int index = 0;
        for (ScoreItem item : scoreItemList) {
            params.put("ItemId[" + index + "]", item.getId());
            params.put("Score[" + index + "]", item.getScore());
            index++;
        }
        httpClient.post("/openclass/SaveScore", params, new HttpBaseHandler<String>(this) {
            @Override
            public BaseResult<String> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String data, Header[] headers) {
                // Success only shows a toast; the list is not reloaded after saving.
                CommonUtils.showToast("保存成功");
            }
        });
    }

    private void showTeacherDialog() {
        // Labels use the same name-and-subject form as tvTeacherName. Their order matches
        // schoolClassTeacherList, so the chosen index maps straight to a teacher.
        List<String> teacherNames = new ArrayList<>();
        for (SchoolClassTeacher teacher : schoolClassTeacherList) {
            teacherNames.add(teacher.getTeacherName() + "（" + teacher.getSubjectName() + "）");
        }
        final String[] items = teacherNames.toArray(new String[schoolClassTeacherList.size()]);

        new MaterialDialog.Builder(this)
                .title("选择任课老师")
                .items(items)
                .itemsCallbackSingleChoice(teacherIndex, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        // Picking the current teacher again changes nothing and sends no request.
                        if (teacherIndex == which) {
                            return true;
                        }
                        teacherIndex = which;
                        tvTeacherName.setText(items[which]);
                        // A new teacher restarts from today and reloads the items for that
                        // teacher.
                        changeTime();
                        return true;
                    }
                })
                .positiveText(R.string.yes)
                .negativeText(R.string.no)
                .show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers this screen with ProjectApp on every resume and removes it on destroy.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }

}
