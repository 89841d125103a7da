/*
 * Lists resources the user can link to a daily question, filtered by a search name, an optional
 * subject and one of four category tabs, and hands the chosen one back by broadcast. Every filter
 * change and pull-to-refresh calls loadData, which resets the page to 1 and calls getData;
 * load-more calls getData directly. getData's reply either replaces or extends
 * relativeResourceList, which the adapter displays. A request counter means only the newest reply
 * is applied. Choosing a resource in the lesson tab first opens a dialog for a lesson item, whose
 * choice returns through SelectLessonItemReceiver before the result is broadcast and the activity
 * finishes.
 */
package com.renletix.aixuebenstu.ui.dailyquestion;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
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
import com.renletix.aixuebenstu.adapter.dailyquestion.RelativeResourceAdapter;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.http.HttpBaseHandler;
import com.renletix.aixuebenstu.model.PageList;
import com.renletix.aixuebenstu.model.Subject;
import com.renletix.aixuebenstu.model.dailyquestion.DailyQuestion;
import com.renletix.aixuebenstu.model.dailyquestion.RelativeResource;
import com.renletix.aixuebenstu.model.lesson.Lesson;
import com.renletix.aixuebenstu.model.lesson.LessonItem;
import com.renletix.aixuebenstu.ui.dailyquestion.broadcast.SelectLessonItemReceiver;
import com.renletix.aixuebenstu.ui.dailyquestion.broadcast.SelectResourceReceiver;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.PreferenceUtil;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class RelativeResourceListActivity extends BaseActivity {
    @Bind(R.id.etSearch)
    EditText etSearch;
    @Bind(R.id.stvSubject)
    SuperTextView stvSubject;
    @Bind(R.id.tvTask)
    TextView tvTask;
    @Bind(R.id.tvPaper)
    TextView tvPaper;
    @Bind(R.id.tvHomework)
    TextView tvHomework;
    @Bind(R.id.tvLesson)
    TextView tvLesson;
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;

    /**
     * Next page to request, counting from 1; loadData resets it, and it advances only when a reply
     * brings items.
     */
    private int page = 1;
    /**
     * Counts getData calls; a reply is applied only if its own number still matches this, so a
     * slow reply for an old filter cannot overwrite a newer list.
     */
    private int requestSeq = 0;
    private RelativeResourceAdapter mAdapter;
    /**
     * Subjects offered in the picker, read once when the activity is created; the picker's indexes
     * map straight into this list.
     */
    private List<Subject> subjectList = PreferenceUtil.getSubject();
    /**
     * Subject filter; while null, no subject code is sent.
     */
    private Subject selectSubject;
    private List<RelativeResource> relativeResourceList = new ArrayList<>();
    /**
     * Category tab sent as the state parameter, set in onClick: "0" task, "1" paper, "2" homework,
     * "3" lesson.
     */
    String state = "0";
    private SelectLessonItemReceiver selectLessonItemReceiver;
    /**
     * Resource waiting for a lesson item in the lesson tab; the receiver callback does nothing
     * while this is null.
     */
    RelativeResource selectResource;
    SelectLessonItemDialog selectLessonItemDialog;

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_relative_resource_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Runs before the first tab click below, so the adapter and refresh listener exist when
        // the first reply arrives.
        initRefreshLayout();
        etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing focus first means showKeyBoard always goes through a fresh requestFocus
                // before it asks for the keyboard.
                etSearch.clearFocus();
                showKeyBoard(v);
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 3 is the IME search action
                if(actionId == 3){
                    // A search restarts from page 1, with the current text as the name filter.
                    loadData();
                    hideKeyBoard(etSearch);
                    return true;
                }
                return false;
            }
        });
        stvSubject.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
            @Override
            public void onClickListener(ImageView obj) {
                // The right icon works as both clear and add: with a subject chosen it removes the
                // filter and reloads; otherwise it opens the picker, just as a tap on the row
                // would.
                if(selectSubject != null){
                    selectSubject = null;
                    stvSubject.setRightString(getString(R.string.please_select));
                    stvSubject.setRightIcon(R.drawable.add);
                    loadData();
                }else{
                    stvSubject.performClick();
                }
            }
        });
        // Starts on the task tab by running the same onClick branch as a tap, which also makes the
        // first request.
        tvTask.performClick();

        // The lesson item dialog reports its choice through this receiver, which is unregistered
        // in onDestroy.
        selectLessonItemReceiver = SelectLessonItemReceiver.register(this, new SelectLessonItemReceiver.ISelectResourceListener() {
            @Override
            public void onSelectResource(LessonItem selectLessonItem) {
                if(selectResource == null){
                    return;
                }
                // Copies the lesson item into the waiting resource's sub fields, so the broadcast
                // carries both the lesson and its item; then the list closes.
                selectResource.setSubId(selectLessonItem.getId());
                selectResource.setSubName(selectLessonItem.getName());
                selectResource.setSubType(selectLessonItem.getItemType());
                SelectResourceReceiver.sendBroadcast(RelativeResourceListActivity.this, selectResource);
                finish();
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    private void initRefreshLayout() {
        // The adapter wraps relativeResourceList itself, so getData only changes that list and
        // then calls notifyDataSetChanged.
        mAdapter = new RelativeResourceAdapter(this, relativeResourceList);
        // The question being edited, when the caller passes it, marks the resource it is linked to.
        DailyQuestion question = (DailyQuestion) getIntent().getSerializableExtra("bundle");
        if (question != null) {
            // Skipped when the one-argument actionStart opened the activity, since it puts no
            // extra.
            mAdapter.setSource(question.getSourceId(), question.getSourceType());
        }
        listview.setAdapter(mAdapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                RelativeResource item = (RelativeResource)parent.getAdapter().getItem(position);
                toDetail(item);
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more keeps page as the last reply left it, while pull-to-refresh restarts
                // at 1.
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData();
            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);
        // Blocks touches on the content while a refresh or load runs, which keeps the list from
        // starting overlapping requests.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
    }

    /**
     * Focus is requested before showSoftInput because the input method shows the keyboard only for
     * the focused view.
     */
    public void showKeyBoard(View view) {
        InputMethodManager manager = ((InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE));
        if (null != manager) {
            view.requestFocus();
            manager.showSoftInput(view, 0);
        }
    }

    public void hideKeyBoard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        // Focus is cleared from etSearch whichever view was passed in.
        etSearch.clearFocus();
    }

    @OnClick({R.id.stvSubject, R.id.tvTask, R.id.tvPaper, R.id.tvHomework, R.id.tvLesson})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.stvSubject:
                // Builds the name array for the single-choice dialog and preselects the current
                // subject by name; with no subject chosen, or no name match, the first entry is
                // preselected.
                String[] subjectItems = new String[subjectList.size()];
                int selectIndex = 0;
                for (int i = 0; i < subjectList.size(); i++) {
                    subjectItems[i] = subjectList.get(i).getSubjectName();
                    if(selectSubject != null && selectSubject.getSubjectName() != null && selectSubject.getSubjectName().equals(subjectList.get(i).getSubjectName())){
                        selectIndex = i;
                    }
                }
                DialogLoader.getInstance().showSingleChoiceDialog(RelativeResourceListActivity.this,
                        getString(R.string.select_subject),
                        subjectItems,
                        selectIndex,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Ignores a which value outside the subject list.
                                if(which >= subjectList.size()){
                                    return;
                                }
                                // Compares by subject code, so choosing the subject that is
                                // already selected neither updates the row nor reloads.
                                if(selectSubject == null || !selectSubject.getSubjectCode().equals(subjectList.get(which).getSubjectCode())){
                                    selectSubject = subjectList.get(which);
                                    stvSubject.setRightString(selectSubject.getSubjectName());
                                    stvSubject.setRightIcon(R.drawable.icon_clear);
                                    loadData();
                                }
                            }
                        }, getString(R.string.yes), getString(R.string.no));
                break;
            // Each tab branch sets state, marks only its own view as selected so exactly one tab
            // looks active, and reloads from page 1.
            case R.id.tvTask:
                state = "0";
                tvPaper.setSelected(false);
                tvHomework.setSelected(false);
                tvLesson.setSelected(false);
                tvTask.setSelected(true);
                loadData();
                break;
            case R.id.tvPaper:
                state = "1";
                tvTask.setSelected(false);
                tvHomework.setSelected(false);
                tvLesson.setSelected(false);
                tvPaper.setSelected(true);
                loadData();
                break;
            case R.id.tvHomework:
                state = "2";
                tvTask.setSelected(false);
                tvPaper.setSelected(false);
                tvLesson.setSelected(false);
                tvHomework.setSelected(true);
                loadData();
                break;
            case R.id.tvLesson:
                state = "3";
                tvTask.setSelected(false);
                tvPaper.setSelected(false);
                tvHomework.setSelected(false);
                tvLesson.setSelected(true);
                loadData();
                break;
        }
    }

    private void loadData(){
        page = 1;
        getData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
        SelectLessonItemReceiver.unregister(this, selectLessonItemReceiver);
    }

    /**
     * Opens the detail screen for a tapped row by copying its ids, names and types into a new
     * DailyQuestion.
     */
    private void toDetail(RelativeResource item){
        DailyQuestion dailyQuestion = new DailyQuestion();
        dailyQuestion.setSourceId(item.getId());
        dailyQuestion.setSourceName(item.getName());
        dailyQuestion.setSourceSubId(item.getSubId());
        dailyQuestion.setSubSourceName(item.getSubName());
        dailyQuestion.setSourceType(item.getType());
        dailyQuestion.setSubSourceType(item.getSubType());
        dailyQuestion.toDetail(RelativeResourceListActivity.this);
    }

    private void getData() {
        // The number is taken before sending so the reply can compare it with requestSeq. For
        // example, tapping Task (seq 1) and then Paper (seq 2) before the first reply arrives
        // means the seq 1 reply is dropped.
        final int seq = ++requestSeq;
        RequestParams params = new RequestParams();
        // All filters are sent with every request, so a load-more page uses the same name, state
        // and subject as page 1.
        params.put("name", etSearch.getText().toString());
        params.put("state", state);
        if(selectSubject != null) {
            params.put("subjectCode", selectSubject.getSubjectCode());
        }
        // Pages hold 10 items, and pageIndex starts at 1.
        params.put("pageIndex", page);
        params.put("pageSize", 10);
        httpClient.get("/dailyQuestion/GetSourceList", params, new HttpBaseHandler<PageList<RelativeResource>>(this) {
            @Override
            public BaseResult<PageList<RelativeResource>> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<PageList<RelativeResource>>>() {
                });
            }

            @Override
            public void onSuccess(PageList<RelativeResource> bean, Header[] headers) {
                // Only the reply to the most recent request is applied.
                if (seq != requestSeq) {
                    return;
                }
                // Page 1 replaces the list and scrolls back to the top; later pages are appended.
                if (page == 1) {
                    relativeResourceList.clear();
                }
                relativeResourceList.addAll(bean.getList());
                mAdapter.notifyDataSetChanged();
                if (page == 1) {
                    listview.setSelection(0);
                }
                // page moves on only when items came back. After pages 1 and 2 return items, page
                // is 3; if page 3 comes back empty, the toast shows and page stays 3, so the next
                // load-more asks for page 3 again.
                if (!bean.getList().isEmpty()) {
                    page++;
                }else if(!relativeResourceList.isEmpty()) {
                    CommonUtils.showToast("数据加载完毕");
                }
                // A reply that leaves the list empty shows the empty state, for example a search
                // with no matches on page 1.
                if(relativeResourceList.size() == 0){
                    mLlStateful.showEmpty();
                }else{
                    mLlStateful.showContent();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs for dropped replies too, so the refresh or load-more animation always
                // stops; the check covers refreshLayout having been cleared by unbind.
                if(refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * Chooses a resource for linking. In the lesson tab it remembers the resource and asks for a
     * lesson item, and the receiver callback finishes the job later; in any other tab it
     * broadcasts the resource at once and closes the list.
     */
    public void relative(RelativeResource relativeResource){
        if(state.equals("3")){
            this.selectResource = relativeResource;
            Lesson lesson = new Lesson();
            lesson.setId(relativeResource.getId());
            lesson.setName(relativeResource.getName());
            // The dialog is built once with its first lesson and is refreshed with the new lesson
            // on later picks.
            if(selectLessonItemDialog == null){
                selectLessonItemDialog = new SelectLessonItemDialog(RelativeResourceListActivity.this, lesson);
            }else{
                selectLessonItemDialog.refresh(lesson);
            }
            selectLessonItemDialog.show();
        }else {
            SelectResourceReceiver.sendBroadcast(this, relativeResource);
            finish();
        }
    }

    /**
     * Opens the list without a DailyQuestion extra, so the adapter is given no source.
     */
    public static void actionStart(Context context){
        Intent intent = new Intent(context, RelativeResourceListActivity.class);
        context.startActivity(intent);
    }

    /**
     * Opens the list for the question being edited, whose linked resource shows as linked.
     */
    public static void actionStart(Context context, DailyQuestion question){
        Intent intent = new Intent(context, RelativeResourceListActivity.class);
        intent.putExtra("bundle", question);
        context.startActivity(intent);
    }
}
