/*
 * Shows a paper's redo history and starts redo sessions. On each resume it posts the paper id to
 * /paper/RedoList, refills the list the adapter shares, and uses the first returned record to
 * choose the message and whether the redo button shows. The redo button and every finished session
 * start a question screen for a result. onActivityResult reads the returned flags and counts and
 * reopens either the split screen or the normal redo screen at the saved position, so sessions
 * chain until one returns without OK or without a flag.
 */
package com.renletix.aixuebenstu.ui.paper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.paper.RedoListAdapter;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.model.paper.Paper;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class RedoListActivity extends BaseActivity {
    /**
     * Keys for the result extras. RedoSplitActivity writes the literal "start_redo_question", so
     * this value must stay equal to that string.
     */
    public static final String START_REDO_QUESTION = "start_redo_question";
    public static final String START_REDO_QUESTION_SPLIT = "start_redo_question_split";
    public static final int REQUEST_START_REDO = 1;
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.llEmpty)
    LinearLayout llEmpty;
    @Bind(R.id.btnRedo)
    Button btnRedo;
    @Bind(R.id.txtMsg)
    TextView txtMsg;
    private RedoListAdapter adapter;
    /**
     * The adapter is given this same list instance, so it is cleared and refilled in place rather
     * than replaced.
     */
    private List<Paper> data = new ArrayList<>();
    private Paper paperInfo;

    public static void actionStart(Context context, Paper paper) {
        Intent intent = new Intent(context, RedoListActivity.class);
        intent.putExtra("bundle", paper);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_redo_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Requires a Paper under "bundle", as actionStart puts it; without one, the title line
        // throws a NullPointerException.
        paperInfo = (Paper) getIntent().getSerializableExtra("bundle");
        mTitleBar.setTitle(paperInfo.getPaperName() + " - 错题再练");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        adapter = new RedoListAdapter(this, data);
        listView.setAdapter(adapter);
    }

    @OnClick(R.id.btnRedo)
    public void onClick(View v) {
        if(v.getId() == R.id.btnRedo) {
            RedoActivity.actionStartForResult(this, REQUEST_START_REDO, paperInfo);
        }
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.add("id", String.valueOf(paperInfo.getPaperId()));
        // The success handler uses the adapter and the bound views, so initData must have run
        // before any response arrives.
        httpClient.post("/paper/RedoList", params, new BaseHandler<List<Paper>>() {

            @Override
            public BaseResult<List<Paper>> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<List<Paper>>>() {
                });
            }

            @Override
            public void onSuccess(List<Paper> paperList, Header[] headers) {
                data.clear();
                data.addAll(paperList);
                adapter.notifyDataSetChanged();
                // An empty list means no practice exists yet. The list is hidden and the redo
                // button is offered with a prompt to start.
                if (data.size() == 0) {
                    listView.setVisibility(View.GONE);
                    llEmpty.setVisibility(View.VISIBLE);
                    showRedo();
                    txtMsg.setText("还没有进行练习，赶紧练习吧");
                } else {
                    // Only the first record decides the state. For example, showRedo true with
                    // errorCount 0 hides the button with a congratulation, while errorCount 3
                    // shows it. When showRedo is false the button is hidden, and status 0 reports
                    // an unfinished practice, 1 an unmarked one, and any other value that all
                    // answers are correct.
                    if (data.get(0).getShowRedo()) {
                        if (data.get(0).getErrorCount() == 0) {
                            hideRedo();
                            txtMsg.setText("恭喜，已经全部答对了");
                        } else {
                            showRedo();
                            txtMsg.setText("还没有全部答对，赶紧练习吧");
                        }
                    } else {
                        hideRedo();
                        if (paperList.get(0).getStatus() == 0) {
                            txtMsg.setText("存在未完成的练习，赶紧完成吧");
                        } else if (paperList.get(0).getStatus() == 1) {
                            txtMsg.setText("存在未批阅的练习，赶紧批阅吧");
                        } else {
                            txtMsg.setText("恭喜，已经全部答对了");
                        }
                    }
                    listView.setVisibility(View.VISIBLE);
                    llEmpty.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(String msg) {
                super.onFailure(msg);
                // A failed load closes the screen after the base handler has processed the
                // message.
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        ProjectApp.addActivity(this);
        // Reloading on every resume refreshes the list after returning from a redo session.
        getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }

    private void showRedo() {
        btnRedo.setVisibility(View.VISIBLE);
    }

    private void hideRedo() {
        btnRedo.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Ignores cancelled results and other request codes. Inside this method, data is the
        // result Intent, which shadows the list field of the same name.
        if (resultCode != RESULT_OK || requestCode != REQUEST_START_REDO) {
            return;
        }
        boolean redoSplit = data.getBooleanExtra(START_REDO_QUESTION_SPLIT, false);
        boolean redoQuestion = data.getBooleanExtra(START_REDO_QUESTION, false);
        int currentCount = data.getIntExtra("paper_notice_current_count", 0);
        int currentItemCount = data.getIntExtra("paper_notice_current_item_count", 0);
        Paper paper = (Paper) data.getSerializableExtra("bundle");
        // The split flag wins when both flags are set. For example, RedoSplitActivity returns only
        // start_redo_question as true, so the normal redo screen opens at its currentCount and
        // currentItemCount. If neither flag is set, the chain ends.
        if (redoSplit) {
            RedoSplitActivity.actionStartForResult(this, REQUEST_START_REDO, paper, currentCount, currentItemCount);
        } else if (redoQuestion) {
            RedoActivity.actionStartForResult(this, REQUEST_START_REDO, paper, currentCount, currentItemCount);
        }
    }
}
