/*
 * Lists a lesson's wrong-question practice records and offers a button to start a redo run. The
 * lesson arrives serialized in the intent under "bundle". initView reads it and sets the title,
 * and initData binds the adapter to the shared data list. Each onResume posts to /lesson/RedoList
 * and uses the first returned record to set the list or empty panel, the redo button and the
 * message. Redo screens are started for result with REQUEST_START_REDO. onActivityResult reopens
 * either the split or the normal redo screen, passing the returned exam and progress counters
 * along.
 */
package com.renletix.aixuebenstu.ui.lesson.exam;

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
import com.renletix.aixuebenstu.adapter.lesson.LessonExamRedoListAdapter;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.model.lesson.LessonExamOutput;
import com.renletix.aixuebenstu.model.lesson.LessonItem;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class LessonExamRedoListActivity extends BaseActivity {
    /**
     * This request code is used for every redo screen launched from here. onActivityResult checks
     * it and reuses it when relaunching, so each screen in the chain reports back to this
     * activity.
     */
    public static final int REQUEST_START_REDO = 1;
    /**
     * These are boolean result extras read in onActivityResult. The split screen's action button
     * returns START_REDO_QUESTION set to true to ask for the normal redo screen.
     */
    public static final String START_REDO_QUESTION = "start_redo_question";
    public static final String START_REDO_QUESTION_SPLIT = "start_redo_question_split";
    private LessonItem lessonItem;
    /**
     * The adapter keeps this same list instance, so getData changes its contents in place;
     * assigning a new list here would leave the adapter showing stale rows.
     */
    private List<LessonExamOutput> data = new ArrayList<LessonExamOutput>();
    private LessonExamRedoListAdapter adapter;
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.llEmpty)
    LinearLayout llEmpty;
    @Bind(R.id.btnRedo)
    Button btnRedo;
    @Bind(R.id.txtMsg)
    TextView txtMsg;

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_redo_list;
    }

    /**
     * The "bundle" key must match the one initView reads with getSerializableExtra, so lessonItem
     * travels as a Serializable extra.
     */
    public static void actionStart(Context context, LessonItem lessonItem) {
        Intent intent = new Intent(context, LessonExamRedoListActivity.class);
        intent.putExtra("bundle", lessonItem);
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // This needs the "bundle" extra from actionStart; without it lessonItem is null and the
        // next line throws.
        lessonItem = (LessonItem) getIntent().getSerializableExtra("bundle");
        mTitleBar.setTitle(lessonItem.getName() + " - 错题再练");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The adapter starts on the empty list and only shows rows after getData succeeds.
        adapter = new LessonExamRedoListAdapter(this, data);
        listView.setAdapter(adapter);
    }

    @OnClick({R.id.btnRedo})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnRedo:
                // Starts a fresh redo from the lesson converted to an exam output, without any
                // saved progress counters.
                LessonExamRedoActivity.actionStartForResult(this, REQUEST_START_REDO, LessonExamOutput
                        .convertLessonExamOutput(lessonItem));
                break;
        }
    }

    /**
     * Requests the lesson's redo records by lesson id. On success it refreshes the shared list and
     * chooses what the screen shows; on failure it closes the activity.
     */
    private void getData() {
        RequestParams params = new RequestParams();
        params.add("id", String.valueOf(lessonItem.getId()));
        httpClient.post("/lesson/RedoList", params, new BaseHandler<List<LessonExamOutput>>() {
            @Override
            public BaseResult<List<LessonExamOutput>> getBaseResult(String content) {
                // The anonymous TypeReference subclass keeps the full generic type, so fastjson
                // builds a list of LessonExamOutput rather than untyped maps.
                return JSON.parseObject(content, new TypeReference<BaseResult<List<LessonExamOutput>>>() {
                });
            }

            @Override
            public void onSuccess(List<LessonExamOutput> returnData, Header[] headers) {
                data.clear();
                data.addAll(returnData);
                adapter.notifyDataSetChanged();
                // No records means no practice yet, so the empty panel replaces the list and the
                // redo button stays available.
                if (data.size() == 0) {
                    listView.setVisibility(View.GONE);
                    llEmpty.setVisibility(View.VISIBLE);
                    showRedo();
                    txtMsg.setText("还没有进行练习，赶紧练习吧");
                } else {
                    // Only the first record decides the button and message. For example, showRedo
                    // true with errorCount 0 hides the button and shows the all-correct text,
                    // while errorCount 3 shows the button.
                    if (data.get(0).getShowRedo()) {
                        if (data.get(0).getErrorCount() == 0) {
                            hideRedo();
                            txtMsg.setText("恭喜，已经全部答对了");
                        } else {
                            showRedo();
                            txtMsg.setText("还没有全部答对，赶紧练习吧");
                        }
                    } else {
                        // When redo is not offered, the button is hidden and the message follows
                        // the first record's status: 0 means unfinished, 1 means unmarked, and any
                        // other value gives the all-correct text.
                        hideRedo();
                        if (returnData.get(0).getStatus() == 0) {
                            txtMsg.setText("存在未完成的练习，赶紧完成吧");
                        } else if (returnData.get(0).getStatus() == 1) {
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
                // A failed load closes the screen after the base handler's own failure handling
                // has run.
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        // Reloading on every resume means returning from a redo screen shows updated counts
        // without an explicit refresh.
        super.onResume();
        ProjectApp.addActivity(this);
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
        // Cancelled or unknown results fall through silently; the list still refreshes through
        // onResume.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_START_REDO) {
                // Here data is the result Intent, which shadows the list field. The split flag is
                // checked first, so it wins if both flags are set; with neither flag set, no
                // screen is reopened.
                boolean isStartRedoSplit = data.getBooleanExtra(START_REDO_QUESTION_SPLIT, false);
                boolean isStartRedo = data.getBooleanExtra(START_REDO_QUESTION, false);
                // Missing progress extras default to 0, which is the same as starting with no
                // saved progress.
                int currentCount = data.getIntExtra("paper_notice_current_count", 0);
                int currentItemCount = data.getIntExtra("paper_notice_current_item_count", 0);
                LessonExamOutput lessonExamOutput = (LessonExamOutput) data.getSerializableExtra("bundle");
                if (isStartRedoSplit) {
                    LessonExamRedoSplitActivity.actionStartForResult(this, REQUEST_START_REDO, lessonExamOutput,
                            currentCount, currentItemCount);
                } else if (isStartRedo) {
                    LessonExamRedoActivity.actionStartForResult(this, REQUEST_START_REDO, lessonExamOutput,
                            currentCount, currentItemCount);
                }
            }
        }
    }
}
