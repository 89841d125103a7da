/*
 * Shows the class's groups for a chosen date and lets the user enter and save a score for each
 * group, either per day (scoreType "1") or per lesson (scoreType "0"). Loading runs as a chain:
 * initView builds the tabs and calls getSetting, which stores the score options, creates the list
 * adapter and calls getTimetable; that either fills the lesson spinner through initTimetable or
 * calls getData directly. getData picks the day or lesson endpoint, sends the date and, in lesson
 * mode, the selected lesson, then refills classGroupList, which the adapter shares. Tab clicks,
 * spinner selection, date changes and pull-to-refresh all reload through getData, and save posts
 * the adapter's chosen values to the matching save endpoint.
 */
package com.renletix.aixuebenstu.ui.evaluate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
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
import com.renletix.aixuebenstu.adapter.ItemSpinnerAdapter;
import com.renletix.aixuebenstu.adapter.evaluate.ClassGroupScoreAdapter;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.dialog.DateTimeDialog;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.http.HttpBaseHandler;
import com.renletix.aixuebenstu.model.SelectListItem;
import com.renletix.aixuebenstu.model.classscore.ClassScoreSetting;
import com.renletix.aixuebenstu.model.group.ClassGroup;
import com.renletix.aixuebenstu.model.timetable.SubjectTeacher;
import com.renletix.aixuebenstu.ui.widget.newv.TabView;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.StringUtil;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.joda.time.LocalDate;

public class ClassGroupScoreActivity extends BaseActivity implements AdapterView.OnItemSelectedListener {
    @Bind(R.id.listView)
    ListView listView;

    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    @Bind(R.id.spinnerOrder)
    Spinner spinnerOrder;
    @Bind(R.id.llSpinner)
    LinearLayout llSpinner;
    @Bind(R.id.llTab)
    LinearLayout llTab;
    @Bind(R.id.llDate)
    LinearLayout llDate;

    @Bind(R.id.tvDate)
    TextView tvDate;
    @Bind(R.id.imgNext)
    ImageView imgNext;
    @Bind(R.id.tvSave)
    TextView tvSave;
    /**
     * Spinner position, used directly as an index into timetableInfoList; this works because
     * orderList is built from that list in the same order.
     */
    private int order = 0;
    /**
     * Used only by save; its pattern matches the one passed to StringUtil.dateToString elsewhere.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Starts at the current moment, time of day included.
     */
    Date date = new Date(System.currentTimeMillis());

    /**
     * The adapter receives this same list instance, so getData refills it in place and never
     * replaces it.
     */
    private List<ClassGroup> classGroupList = new ArrayList<>();
    private List<SubjectTeacher> timetableInfoList = new ArrayList<>();
    List<SelectListItem> orderList = new ArrayList<>();
    /**
     * Score options for the adapter; getSetting inserts a blank entry with value "0" at index 0.
     */
    List<SelectListItem> scoreList = new ArrayList<>();
    ItemSpinnerAdapter orderAdapter;
    private ClassGroupScoreAdapter mAdapter;
    TabView tabView = null;
    /**
     * Starts as "1", so the day tab is the one selected when TabView is built.
     */
    String scoreType = "1";

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, ClassGroupScoreActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_class_group_score;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mTitleBar.setTitle(getString(R.string.class_group_score));
        initTabControlView();
        spinnerOrder.setOnItemSelectedListener(this);
        tvDate.setText(StringUtil.dateToString(date, "yyyy-MM-dd"));
        imgNext.setVisibility(View.GONE);
        getSetting();
    }

    /**
     * Builds two tabs with values "1" and "0". A click stores the value in scoreType, shows or
     * hides the lesson spinner row, shows Save again in case getData hid it earlier, and reloads.
     */
    private void initTabControlView() {
        llTab.removeAllViews();
        List<SelectListItem> list = new ArrayList<>();
        list.add(new SelectListItem("结果记分(按天)", "1"));
        list.add(new SelectListItem("过程记分(按课)", "0"));
        tabView = new TabView(ClassGroupScoreActivity.this, list, scoreType, true, new TabView.ITabClickListener() {
            @Override
            public void onClick(SelectListItem item) {
                scoreType = item.getValue();
                if (scoreType=="0")
                    llSpinner.setVisibility(View.VISIBLE);
                else
                    llSpinner.setVisibility(View.GONE);
                tvSave.setVisibility(View.VISIBLE);
                getData();
            }
        });
        llTab.addView(tabView);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    /**
     * Each lesson becomes a spinner item labelled "lesson - subject" with the lesson code as its
     * value, appended in timetable order, so a spinner position maps back to the same timetable
     * entry.
     */
    private void initTimetable() {
        for (SubjectTeacher info : timetableInfoList) {
            orderList.add(new SelectListItem(info.getLessonName() + " - " + info.getSubjectName(), info.getLessonCode() + ""));
        }
        orderAdapter = new ItemSpinnerAdapter(this, orderList);
        spinnerOrder.setAdapter(orderAdapter);
        spinnerOrder.setSelection(0);
        getData();
    }

    /**
     * Called from getSetting's success path because the adapter needs scoreList, which only
     * arrives there. Load-more is disabled, so only pull-to-refresh reloads data.
     */
    private void initRefreshLayout() {
        mAdapter = new ClassGroupScoreAdapter(ClassGroupScoreActivity.this, classGroupList, scoreList);
        listView.setAdapter(mAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getData();
            }
        });

        //刷新头或上拉加载正在执行时禁止列表滑动
        refreshLayout.setEnableHeaderTranslationContent(true);
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        refreshLayout.setEnableLoadMore(false);

    }

    /**
     * The new position is stored before getData runs, because getData reads order to pick the
     * lesson.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        this.order = position;
        getData();
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    @OnClick({R.id.tvDate, R.id.imgNext, R.id.imgPre, R.id.tvSave})
    public void onClick(View view) {
        // imgPre and imgNext move the date one day through CommonUtils, and tvDate opens a date
        // picker; every branch that changes the date finishes in setDate.
        switch (view.getId()) {
            case R.id.imgPre:
                date = CommonUtils.getLastDay(date);
                setDate();
                break;
            case R.id.tvDate:
                DateTimeDialog.showDateDialog(this, date, new DateTimeDialog.OnSelectDateTimeListener() {
                    @Override
                    public void onSelectDateTime(Date value) {
                        date = value;
                        setDate();
                    }
                });
                break;
            case R.id.imgNext:
                date = CommonUtils.getNextDay(date);
                setDate();
                break;
            case R.id.tvSave:
                save();
                break;
        }
    }

    private void setDate() {
        tvDate.setText(StringUtil.dateToString(date, "yyyy-MM-dd"));

        // LocalDate.now().toDate() is midnight at the start of today. If date is yesterday at
        // 15:00, it is before that, so the next arrow shows; today at 10:00 is not, so the arrow
        // hides and the user cannot step past today.
        Date today = LocalDate.now().toDate();
        if (date.before(today)) {
            imgNext.setVisibility(View.VISIBLE);
        } else {
            imgNext.setVisibility(View.GONE);
        }
        getData();
    }

    private void getSetting() {
        RequestParams requestParams = new RequestParams();
        // The request has no parameters; the response controls whether the date row is shown and
        // supplies the score options.
        httpClient.post("/ClassScore/GetSetting", requestParams, new HttpBaseHandler<ClassScoreSetting>(this) {
            @Override
            public BaseResult<ClassScoreSetting> getBaseResult(String result) {
                return JSON.parseObject(result, new TypeReference<BaseResult<ClassScoreSetting>>() {
                });
            }

            @Override
            public void onSuccess(ClassScoreSetting result, Header[] headers) {
                llDate.setVisibility(result.canChangeDate ? View.VISIBLE : View.GONE);
                // The blank option with value "0" sits at position 0, the same value save sends
                // for a group with no choice.
                result.getScoreList().add(0, new SelectListItem("         ", "0"));
                scoreList = result.getScoreList();
                // The adapter is created before getTimetable runs, so it exists by the time the
                // data it shows arrives.
                initRefreshLayout();
                getTimetable();
            }
        });
    }

    private void getScore() {
        RequestParams requestParams = new RequestParams();
        // Does the same follow-up as getSetting but takes the score list from its own endpoint and
        // leaves the date row as it is.
        httpClient.post("/ClassScore/GetScoreList", requestParams, new HttpBaseHandler<List<SelectListItem>>(this) {
            @Override
            public BaseResult<List<SelectListItem>> getBaseResult(String result) {
                return JSON.parseObject(result, new TypeReference<BaseResult<List<SelectListItem>>>() {
                });
            }

            @Override
            public void onSuccess(List<SelectListItem> result, Header[] headers) {
                result.add(0, new SelectListItem("         ", "0"));
                scoreList = result;
                initRefreshLayout();
                getTimetable();
            }
        });
    }

    private void getTimetable() {
        RequestParams requestParams = new RequestParams();
        httpClient.post("/ClassScore/GetClassTimetable", requestParams, new HttpBaseHandler<List<SubjectTeacher>>(this) {
            @Override
            public BaseResult<List<SubjectTeacher>> getBaseResult(String result) {
                return JSON.parseObject(result, new TypeReference<BaseResult<List<SubjectTeacher>>>() {
                });
            }

            @Override
            public void onSuccess(List<SubjectTeacher> result, Header[] headers) {
                timetableInfoList = result;
                // With no lessons the spinner is never filled; getData still loads day scores, and
                // in lesson mode it shows the empty state.
                if (timetableInfoList.size() == 0) {
                    getData();
                } else {
                    initTimetable();
                }
            }

        });
    }

    private void getData() {
        RequestParams requestParams = new RequestParams();
        String interfaceName = "/ClassScore/GetClassGroupScore";

        // Day mode sends only the date; lesson mode also needs the selected timetable entry.
        if (scoreType.equals("1")) {
            interfaceName = "/ClassScore/GetClassGroupScoreDay";
        } else {
            // Without a timetable there is no lesson to send, so no request is made; the empty
            // view, the hidden spinner and Save, and the toast explain why.
            if(timetableInfoList.size()==0){
                mLlStateful.showEmpty();
                llSpinner.setVisibility(View.GONE);
                tvSave.setVisibility(View.GONE);
                CommonUtils.showToast("暂无课表信息，请联系班主任");
                return;
            }
            requestParams.put("lesson", timetableInfoList.get(order).getLessonCode());
            requestParams.put("subjectCode", timetableInfoList.get(order).getSubjectCode());
        }
        requestParams.put("date", StringUtil.dateToString(date, "yyyy-MM-dd"));
        httpClient.post(interfaceName, requestParams, new HttpBaseHandler<List<ClassGroup>>(this) {
            @Override
            public BaseResult<List<ClassGroup>> getBaseResult(String result) {
                return JSON.parseObject(result, new TypeReference<BaseResult<List<ClassGroup>>>() {
                });
            }

            @Override
            public void onSuccess(List<ClassGroup> result, Header[] headers) {
                // Clearing and refilling keeps the list that the adapter already holds.
                // putAllValues runs before notifyDataSetChanged.
                classGroupList.clear();
                classGroupList.addAll(result);
                // A tab click can call getData before getSetting has created the adapter, so the
                // adapter may still be null here.
                if (mAdapter != null) {
                    mAdapter.putAllValues();
                    mAdapter.notifyDataSetChanged();
                }
                if (mLlStateful != null) {
                    if (classGroupList.size() == 0) {
                        mLlStateful.showEmpty();
                    } else {
                        mLlStateful.showContent();
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers this screen with ProjectApp on each resume; onDestroy removes it.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }

    /**
     * With no groups there is nothing to save, so it shows a toast and returns. Otherwise it sends
     * one Score[i] per group in list order, looked up in the adapter's map by group number, with 0
     * where no value was chosen. For groups numbered 1, 2 and 3 and a map of {1:5, 3:2}, it sends
     * Score[0]=5, Score[1]=0 and Score[2]=2.
     */
    private void save() {
        if (classGroupList.size() == 0) {
            CommonUtils.showToast("班级暂无分组");
            return;
        }
        Map map = mAdapter.getSelectValues();
        RequestParams requestParams = new RequestParams();
        for (int i = 0; i < classGroupList.size(); i++) {
            if (map.get(classGroupList.get(i).getNumber()) != null) {
                requestParams.put("Score[" + i + "]", map.get(classGroupList.get(i).getNumber()));
            } else {
                requestParams.put("Score[" + i + "]", 0);
            }
        }
        // The date is sent in the same yyyy-MM-dd form that getData uses.
        requestParams.put("date", simpleDateFormat.format(date));
        String interfaceName = "/ClassScore/Save";
        if (scoreType.equals("1")) {
            interfaceName = "/ClassScore/SaveDay";
        } else {
            // In lesson mode the lesson is taken from the same order index that getData used, with
            // the keys SubjectCode and Lesson.
            SubjectTeacher subjectTeacher = timetableInfoList.get(order);
            requestParams.put("SubjectCode", subjectTeacher.getSubjectCode());
            requestParams.put("Lesson", subjectTeacher.getLessonCode());
        }

        // This request goes through AppHttpClient.getHttpClient(this) rather than the inherited
        // httpClient field.
        AppHttpClient.getHttpClient(this).post(interfaceName, requestParams, new HttpBaseHandler<String>(this) {
            @Override
            public BaseResult<String> getBaseResult(String result) {
                return JSON.parseObject(result, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String result, Header[] headers) {
                CommonUtils.showToast("保存成功");
            }
        });
    }

}
