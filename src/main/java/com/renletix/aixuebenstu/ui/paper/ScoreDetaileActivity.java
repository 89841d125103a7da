/*
 * Shows how a student scored on one paper. The screen reads a Paper from its starting intent,
 * posts the paper id to the score-detail endpoint and fills five grids of question items from the
 * reply. The first grid lists all items and the other four split them by question type, while a
 * two-option tab switches between the all-items layout and the by-type layout. The five item lists
 * are created once and shared with their adapters, so the success callback only clears, refills
 * and notifies them. Tapping a grid cell opens ItemDetaileActivity for the tapped item.
 */
package com.renletix.aixuebenstu.ui.paper;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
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
import com.renletix.aixuebenstu.ui.widget.NoScrollGridView;
import com.renletix.aixuebenstu.ui.widget.newv.TabView;
import com.renletix.aixuebenstu.utils.StringUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity handles clicks for all five grids itself and tells them apart by view id in
 * onItemClick.
 */
public class ScoreDetaileActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    private Paper paperInfo;
    private PaperScore paperScore;

    /**
     * Each list is handed to its adapter in initData and is not reassigned afterwards, so the
     * adapter and the activity see the same contents. data holds all items, and data1 to data4
     * hold the per-type groups.
     */
    private List<PaperItem> data = new ArrayList<>();
    private List<PaperItem> data1 = new ArrayList<>();
    private List<PaperItem> data2 = new ArrayList<>();
    private List<PaperItem> data3 = new ArrayList<>();
    private List<PaperItem> data4 = new ArrayList<>();
    private ScoreDetaileGridAdapter adapter;
    private ScoreDetaileGridAdapter adapter1;
    private ScoreDetaileGridAdapter adapter2;
    private ScoreDetaileGridAdapter adapter3;
    private ScoreDetaileGridAdapter adapter4;

    @Bind(R.id.scoreinfo)
    TextView scoreinfo;
    @Bind(R.id.txtview)
    TextView txtView;
    @Bind(R.id.gridView)
    GridView gridView;
    @Bind(R.id.txtview1)
    TextView txtView1;
    /**
     * Only the all-items grid is a plain GridView; the four per-type grids use NoScrollGridView.
     */
    @Bind(R.id.gridView1)
    NoScrollGridView gridView1;
    @Bind(R.id.txtview2)
    TextView txtView2;
    @Bind(R.id.gridView2)
    NoScrollGridView gridView2;
    @Bind(R.id.txtview3)
    TextView txtView3;
    @Bind(R.id.gridView3)
    NoScrollGridView gridView3;
    @Bind(R.id.txtview4)
    TextView txtView4;
    @Bind(R.id.gridView4)
    NoScrollGridView gridView4;
    @Bind(R.id.tvTypeInfo)
    TextView tvTypeInfo;
    @Bind(R.id.tvMarkUser)
    TextView tvMarkUser;

    @Bind(R.id.llTab)
    LinearLayout llTab;
    @Bind(R.id.lineItem)
    LinearLayout lineItem;
    @Bind(R.id.lineType)
    LinearLayout lineType;
    @Bind(R.id.llItem1)
    LinearLayout llItem1;
    @Bind(R.id.llItem2)
    LinearLayout llItem2;
    @Bind(R.id.llItem3)
    LinearLayout llItem3;
    @Bind(R.id.llItem4)
    LinearLayout llItem4;

    /**
     * Reads the paper passed under the extra key bundle. It must be a serializable Paper, because
     * its name titles the bar and getData later sends its id.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        paperInfo = (Paper)getIntent().getSerializableExtra("bundle");
        mTitleBar.setTitle(paperInfo.getPaperName());
        initTabControlView();
        // Starts in the by-number layout, which matches the tab created just above with value 0
        // selected.
        lineItem.setVisibility(View.VISIBLE);
        lineType.setVisibility(View.GONE);
        gridView.setOnItemClickListener(this);
        gridView1.setOnItemClickListener(this);
        gridView2.setOnItemClickListener(this);
        gridView3.setOnItemClickListener(this);
        gridView4.setOnItemClickListener(this);
    }

    /**
     * The adapters are attached to the empty lists before getData is called. When the asynchronous
     * reply refills those same lists, a notify call is enough to redraw each grid.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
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
        getData();
    }

    /**
     * adapterView.getId tells which grid was tapped, and position indexes the list behind that
     * grid's adapter. For example, a tap on the third cell of gridView2 sends data2.get(2). The
     * chosen PaperItem travels under the same bundle key that this screen reads. An id outside the
     * five cases starts the detail screen with no item.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent intent = new Intent(this, ItemDetaileActivity.class);
        switch (adapterView.getId()) {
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
        startActivity(intent);
    }

    private void initTabControlView() {
        // Emptying llTab first keeps a repeated call from stacking a second tab bar.
        llTab.removeAllViews();
        List<SelectListItem> items = new ArrayList<>();//tab 数据源
        // Tab value 0 means by question number and value 1 means by question type, with 0
        // preselected in the TabView below.
        items.add(new SelectListItem("按题号", "0"));
        items.add(new SelectListItem("按题型", "1"));
        // The listener toggles the two layouts so that only one of lineItem and lineType is
        // visible at a time.
        TabView tabView = new TabView(this, items, "0", true, new TabView.ITabClickListener() {
            @Override
            public void onClick(SelectListItem item) {
                if (item.getValue() == "0") {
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

    @OnClick({})
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
        }
    }


    /**
     * Posts the paper id with m set to 1. fastjson parses the reply into BaseResult<PaperScore>,
     * which is handed to onSuccess; onFailure closes the screen.
     */
    private void getData() {
        RequestParams params = new RequestParams();
        params.put("id", paperInfo.getPaperId());
        params.put("m", 1);
        httpClient.post("/paper/ScoreDetaile", params, new BaseHandler<PaperScore>() {
            @Override
            public BaseResult<PaperScore> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<PaperScore>>(){});
            }

            @Override
            public void onSuccess(PaperScore data, Header[] headers) {
                // Each group below follows the same order: clear the shared list, copy in the
                // server's list, then notify its adapter. Clearing instead of replacing keeps the
                // adapter's reference to the list valid.
                paperScore = data;

                //所有
                ScoreDetaileActivity.this.data.clear();
                // The per-type lists below may be null when the paper has no such question; a null
                // list is skipped.
                ScoreDetaileActivity.this.data.addAll(paperScore.getItems());
                adapter.notifyDataSetChanged();

                // 选择
                ScoreDetaileActivity.this.data1.clear();
                if (paperScore.getItems1() != null) ScoreDetaileActivity.this.data1.addAll(paperScore.getItems1());
                adapter1.notifyDataSetChanged();

                // 填空
                ScoreDetaileActivity.this.data2.clear();
                if (paperScore.getItems2() != null) ScoreDetaileActivity.this.data2.addAll(paperScore.getItems2());
                adapter2.notifyDataSetChanged();

                // 判断
                ScoreDetaileActivity.this.data3.clear();
                // The third grid (判断, true/false) is filled from items4 and the fourth grid (其他,
                // other) from items3, so the grid number and the getter number differ for these
                // two. The totals and scores below keep the same pairing.
                if (paperScore.getItems4() != null) ScoreDetaileActivity.this.data3.addAll(paperScore.getItems4());
                adapter3.notifyDataSetChanged();

                // 其他
                ScoreDetaileActivity.this.data4.clear();
                if (paperScore.getItems3() != null) ScoreDetaileActivity.this.data4.addAll(paperScore.getItems3());
                adapter4.notifyDataSetChanged();

                // Shows the student's total followed by the paper's full marks. For example, 85
                // and 100 give 85（总分：100）.
                ScoreDetaileActivity.this.scoreinfo.setText(paperScore.getTotalScore() + "（总分：" + paperScore.getTotalSumScore() + "）");
                // Builds a bracketed per-type summary with each score in red, including only the
                // types whose item list is non-empty. haveItem records whether a label was already
                // written, so each later label gets two leading spaces as a separator. For
                // example, with no choice items but fill-in score 12 and other score 8, the text
                // reads （填空题：12  其他：8）.
                SpannableStringBuilder ssb = new SpannableStringBuilder();
                ssb.append("（");
                boolean haveItem = false;
                if (paperScore.getItems1() != null && paperScore.getItems1().size() > 0) {
                    haveItem = true;
                    ssb.append("选择题：");
                    SpannableString spannableString = new SpannableString(paperScore.getScore1());
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.RED);
                    // SPAN_EXCLUSIVE_EXCLUSIVE over the whole score colours only the score red and
                    // not the text appended after it.
                    spannableString.setSpan(colorSpan, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ssb.append(spannableString);
                }
                if (paperScore.getItems2() != null && paperScore.getItems2().size() > 0) {
                    if (!haveItem) {
                        ssb.append("填空题：");
                    } else {
                        ssb.append("  填空题：");
                    }
                    haveItem = true;
                    SpannableString spannableString = new SpannableString(paperScore.getScore2());
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.RED);
                    spannableString.setSpan(colorSpan, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ssb.append(spannableString);
                }
                if (paperScore.getItems4() != null && paperScore.getItems4().size() > 0) {
                    if (!haveItem) {
                        ssb.append("判断题：");
                    } else {
                        ssb.append("  判断题：");
                    }
                    haveItem = true;
                    SpannableString spannableString = new SpannableString(paperScore.getScore4());
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.RED);
                    spannableString.setSpan(colorSpan, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ssb.append(spannableString);
                }
                if (paperScore.getItems3() != null && paperScore.getItems3().size() > 0) {
                    if (!haveItem) {
                        ssb.append("其他：");
                    } else {
                        ssb.append("  其他：");
                    }
                    SpannableString spannableString = new SpannableString(paperScore.getScore3());
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.RED);
                    spannableString.setSpan(colorSpan, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ssb.append(spannableString);
                }
                // When every per-type list is empty, the summary is just the two brackets.
                ssb.append("）");
                tvTypeInfo.setText(ssb);

                //所有
                txtView.setText("所有题（共" + paperScore.getTotalSumScore() + "分）");

                // 选择
                if (paperScore.getItems1() != null && paperScore.getItems1().size() > 0) {
                    txtView1.setText("选择题（共" + paperScore.getTotalScore1() + "分）");
                    llItem1.setVisibility(View.VISIBLE);
                } else {
                    llItem1.setVisibility(View.GONE);
                }

                // 填空
                if (paperScore.getItems2() != null && paperScore.getItems2().size() > 0) {
                    txtView2.setText("填空题（共" + paperScore.getTotalScore2() + "分）");
                    llItem2.setVisibility(View.VISIBLE);
                } else {
                    llItem2.setVisibility(View.GONE);
                }

                // 判断
                if (paperScore.getItems4() != null && paperScore.getItems4().size() > 0) {
                    txtView3.setText("判断题（共" + paperScore.getTotalScore4() + "分）");
                    llItem3.setVisibility(View.VISIBLE);
                } else {
                    llItem3.setVisibility(View.GONE);
                }

                // 其他
                if (paperScore.getItems3() != null && paperScore.getItems3().size() > 0) {
                    txtView4.setText("其他（共" + paperScore.getTotalScore3() + "分）");
                    llItem4.setVisibility(View.VISIBLE);
                } else {
                    llItem4.setVisibility(View.GONE);
                }

                // The marker line becomes visible only when a marker name is present. Otherwise
                // its visibility stays as the layout set it.
                if (StringUtil.isNotEmpty(paperScore.getMarkUserName())) {
                    SpannableStringBuilder ssb3 = new SpannableStringBuilder();
                    ssb3.append("批阅人：");
                    SpannableString spannableString3 = new SpannableString(paperScore.getMarkUserName());
                    ForegroundColorSpan colorSpan3 = new ForegroundColorSpan(Color.RED);
                    spannableString3.setSpan(colorSpan3, 0, spannableString3.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ssb3.append(spannableString3);
                    tvMarkUser.setText(ssb3);
                    tvMarkUser.setVisibility(View.VISIBLE);
                }
                // The paper's hide flag overrides the name check above because it runs afterwards,
                // so it hides the line even when a name was set.
                if (paperInfo.isHideMarkUser()) {
                    tvMarkUser.setVisibility(View.GONE);
                }
            }

            // Once the base handler has processed the error message, the screen closes, so no
            // empty score screen stays open.
            @Override
            public void onFailure(String errorMsg) {
                super.onFailure(errorMsg);
                finish();
            }

        });
    }

    /**
     * The activity is added to ProjectApp on every resume and removed only on destroy.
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
     * The returned layout must contain every id bound above, because each binding is required.
     */
    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_score_detaile;
    }

}
