/*
 * Shows one user's per-question results for a paper as grids: one grid of every question and four
 * grids split by question type, with a tab switching between the two layouts. actionStart packs
 * the Paper and user ID into the Intent. initView reads them back, builds the tab and hides the
 * unused panels. initData attaches an adapter to each of the five lists and only then posts the
 * request. The response refills the five lists in place, shows only the type sections that have
 * items and adds the user name to the title. Tapping any cell opens ItemDetaileActivity with that
 * item and the IDs of every question.
 */
package com.renletix.aixuebenstu.ui.paper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.paper.ScoreDetaileGridAdapter;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.model.SelectListItem;
import com.renletix.aixuebenstu.model.paper.Paper;
import com.renletix.aixuebenstu.model.paper.PaperItem;
import com.renletix.aixuebenstu.model.paper.PaperScore;
import com.renletix.aixuebenstu.ui.widget.newv.TabView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener for all five grids, telling them apart by the grid's view ID.
 */
public class ScoreDetaileErrorActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    /**
     * Extra key shared by actionStart and initView; the Paper travels under the separate key
     * "bundle".
     */
    private static final String BUNDLE_USER_ID = "subgroup_user_group_id";
    @Bind(R.id.scoreinfo)
    TextView scoreinfo;//隐藏
    @Bind(R.id.txtview)
    TextView txtView;//全部题按钮
    @Bind(R.id.gridView)
    GridView gridView;//全部题列表
    @Bind(R.id.txtview1)
    TextView txtView1;//选择按钮
    @Bind(R.id.gridView1)
    GridView gridView1;//选择题列表
    @Bind(R.id.txtview2)
    TextView txtView2;//填空按钮
    @Bind(R.id.gridView2)
    GridView gridView2;//填空题型列表
    @Bind(R.id.txtview3)
    TextView txtView3;//判断
    @Bind(R.id.gridView3)
    GridView gridView3;//判断列表
    @Bind(R.id.txtview4)
    TextView txtView4;//其他按钮
    @Bind(R.id.gridView4)
    GridView gridView4;//其他列表
    @Bind(R.id.lineItem)
    LinearLayout lineItem;//所有的题
    @Bind(R.id.lineType)
    LinearLayout lineType;//所有的型
    @Bind(R.id.llItem1)
    LinearLayout llItem1;
    @Bind(R.id.llItem2)
    LinearLayout llItem2;
    @Bind(R.id.llItem3)
    LinearLayout llItem3;
    @Bind(R.id.llItem4)
    LinearLayout llItem4;
    @Bind(R.id.llScoreColor)
    LinearLayout llScoreColor;//隐藏
    @Bind(R.id.llInfo)
    LinearLayout llInfo;//隐藏
    @Bind(R.id.llTab)
    LinearLayout llTab;
    /**
     * Each adapter is built in initData over its matching data list, so these are null until then.
     */
    private ScoreDetaileGridAdapter adapter;//全部错题
    private ScoreDetaileGridAdapter adapter1;//选择错题
    private ScoreDetaileGridAdapter adapter2;//填空错题
    private ScoreDetaileGridAdapter adapter3;//判断错题
    private ScoreDetaileGridAdapter adapter4;//其他错题
    private Paper paperInfo;//信息
    private int userId;//使用用户ID
    private PaperScore paperScore;//信息

    /**
     * These lists are created once and never reassigned. onSuccess clears and refills them, and
     * onItemClick indexes them by the tapped grid position.
     */
    private List<PaperItem> data = new ArrayList<>();//全部错题数据
    private List<PaperItem> data1 = new ArrayList<>();//选择错题数据
    private List<PaperItem> data2 = new ArrayList<>();//填空错题数据
    private List<PaperItem> data3 = new ArrayList<>();//判断错题数据
    private List<PaperItem> data4 = new ArrayList<>();//其他错题数据

    /**
     * Caller supplies the Paper to show and a user ID; passing 0 makes getData send no userId.
     */
    public static void actionStart(Context context, Paper paperInfo, int userId) {
        Intent intent = new Intent(context, ScoreDetaileErrorActivity.class);
        intent.putExtra("bundle", paperInfo);
        intent.putExtra(BUNDLE_USER_ID, userId);
        context.startActivity(intent);
    }

    @OnClick({})
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_score_detaile;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        paperInfo = (Paper) getIntent().getSerializableExtra("bundle");
        // 0 is the fallback when the extra is absent, and getData then leaves userId out of the
        // request.
        userId = getIntent().getIntExtra(BUNDLE_USER_ID, 0);
        // Temporary title; onSuccess replaces it with "user name - paper name".
        mTitleBar.setTitle(paperInfo.getPaperName());

        this.initTabControlView();


        // Start in the "by number" layout to match the tab created with "0" selected; the score
        // colour and info panels stay hidden on this screen.
        lineItem.setVisibility(View.VISIBLE);
        lineType.setVisibility(View.GONE);
        llScoreColor.setVisibility(View.GONE);
        llInfo.setVisibility(View.GONE);
        gridView.setOnItemClickListener(this);
        gridView1.setOnItemClickListener(this);
        gridView2.setOnItemClickListener(this);
        gridView3.setOnItemClickListener(this);
        gridView4.setOnItemClickListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Adapters are built before getData so that onSuccess never calls notifyDataSetChanged on
        // a null adapter.
        adapter = new ScoreDetaileGridAdapter(this, data);
        gridView.setAdapter(adapter);
        adapter1 = new ScoreDetaileGridAdapter(this, data1);
        gridView1.setAdapter(adapter1);
        adapter2 = new ScoreDetaileGridAdapter(this, data2);
        gridView2.setAdapter(adapter2);
        adapter3 = new ScoreDetaileGridAdapter(this, data3);
        gridView3.setAdapter(adapter3);
        adapter4 = new ScoreDetaileGridAdapter(this, data4);
        gridView4.setAdapter(adapter4);
        this.getData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, ItemDetaileActivity.class);
        // position indexes the list that backs the tapped grid; a parent with any other ID would
        // leave the item extra unset.
        switch (parent.getId()) {
            case R.id.gridView:
                intent.putExtra("bundle", data.get(position));
                break;
            case R.id.gridView1:
                intent.putExtra("bundle", data1.get(position));
                break;
            case R.id.gridView2:
                intent.putExtra("bundle", data2.get(position));
                break;
            case R.id.gridView3:
                intent.putExtra("bundle", data3.get(position));
                break;
            case R.id.gridView4:
                intent.putExtra("bundle", data4.get(position));
                break;
        }
        // 全部题的ID，逗号分隔
        String paperItemIds = "";
        // Collects IDs from the full list, whatever grid was tapped; e.g. IDs 12, 15, 20 give
        // "12,15,20," and then "12,15,20" once the trailing comma is cut.
        for (PaperItem paperItem : data) {
            paperItemIds = paperItemIds + paperItem.getQuestionId() + ",";

        }
        // Cuts the trailing comma only when something was appended, so an empty data list passes
        // "" without substring(0, -1) throwing.
        paperItemIds = paperItemIds.length() > 0 ? paperItemIds.substring(0, paperItemIds.length() - 1) : paperItemIds;
        intent.putExtra("item_detaile_paper_item_id", paperItemIds);
        intent.putExtra("item_detaile_paper_user_id", userId);
        startActivity(intent);
    }

    private void initTabControlView() {

        // Clearing first means calling this again replaces the tab rather than adding a second
        // one.
        llTab.removeAllViews();

        List<SelectListItem> lstTabData = new ArrayList<>();
        lstTabData.add(new SelectListItem("按题号", "0"));
        lstTabData.add(new SelectListItem("按题型", "1"));

        // Tab values "0" and "1" pick the layout; "0" is selected at start, matching the
        // visibility set in initView.
        TabView tabView = new TabView(this, lstTabData, "0", true, new TabView.ITabClickListener() {
            @Override
            public void onClick(SelectListItem tabItem) {
                // Any value other than "0" shows the by-type layout.
                if ("0".equals(tabItem.getValue())) {
                    lineItem.setVisibility(View.VISIBLE);
                    lineType.setVisibility(View.GONE);
                } else {
                    lineItem.setVisibility(View.GONE);
                    lineType.setVisibility(View.VISIBLE);
                }
            }
        });
        llTab.addView(tabView);
    }

    private void getData() {
        RequestParams params = new RequestParams();
        // The request sends the paper ID and a fixed m of 1; userId is added only when nonzero.
        params.put("id", paperInfo.getPaperId());
        params.put("m", 1);
        if (userId != 0) {
            params.put("userId", userId);
        }
        // getBaseResult turns the raw response text into a typed result; the TypeReference
        // subclass keeps the generic PaperScore type that a plain class literal would lose at
        // runtime.
        httpClient.post("/paper/ScoreDetaileError", params, new BaseHandler<PaperScore>() {
            @Override
            public BaseResult<PaperScore> getBaseResult(String content) {
                BaseResult<PaperScore> result = JSON.parseObject(content, new TypeReference<BaseResult<PaperScore>>() {
                });
                return result;
            }

            @Override
            public void onSuccess(PaperScore result, Header[] headers) {
                paperScore = result;
                data.clear();
                // The all-questions list is refilled first; each of the four type lists below
                // skips a null group and so ends up empty.
                data.addAll(paperScore.getItems());
                adapter.notifyDataSetChanged();

                data1.clear();
                if (paperScore.getItems1() != null) data1.addAll(paperScore.getItems1());
                adapter1.notifyDataSetChanged();

                data2.clear();
                if (paperScore.getItems2() != null) data2.addAll(paperScore.getItems2());
                adapter2.notifyDataSetChanged();

                // The third grid, labelled as judgement questions, is filled from getItems4 and
                // the fourth from getItems3; the visibility checks below use the same pairing.
                data3.clear();
                if (paperScore.getItems4() != null) data3.addAll(paperScore.getItems4());
                adapter3.notifyDataSetChanged();

                data4.clear();
                if (paperScore.getItems3() != null) data4.addAll(paperScore.getItems3());
                adapter4.notifyDataSetChanged();

                scoreinfo.setVisibility(View.GONE);//信息 隐藏
                txtView.setText("所有题");//错题
                // A type section is shown only when its group is non-null and nonempty, and its
                // label is set only then; e.g. a null getItems2 hides llItem2 and leaves txtView2
                // with the layout's own text.
                if (paperScore.getItems1() != null && paperScore.getItems1().size() > 0) {
                    txtView1.setText("选择题");//错题
                    llItem1.setVisibility(View.VISIBLE);
                } else {
                    llItem1.setVisibility(View.GONE);
                }
                if (paperScore.getItems2() != null && paperScore.getItems2().size() > 0) {
                    txtView2.setText("填空题");//错题
                    llItem2.setVisibility(View.VISIBLE);
                } else {
                    llItem2.setVisibility(View.GONE);
                }
                if (paperScore.getItems4() != null && paperScore.getItems4().size() > 0) {
                    txtView3.setText("判断题");//错题
                    llItem3.setVisibility(View.VISIBLE);
                } else {
                    llItem3.setVisibility(View.GONE);
                }
                if (paperScore.getItems3() != null && paperScore.getItems3().size() > 0) {
                    txtView4.setText("其他");//错题
                    llItem4.setVisibility(View.VISIBLE);
                } else {
                    llItem4.setVisibility(View.GONE);
                }
                // Replaces the plain paper title set in initView.
                mTitleBar.setTitle(paperScore.getUserName() + " - " + paperInfo.getPaperName());
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each resume, so ProjectApp.addActivity can receive this activity several times
        // over its life; onDestroy passes it to removeActivity.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }
}
