/*
 * Shows one lesson's summary, its table of contents and its offline-download controls. getDetail
 * reloads the lesson from the Intent on every resume. On success it updates the progress and
 * labels, shows the description, then calls getData to load the items into a two-level tree and,
 * when an exam item id was passed, open that item once. Downloading fetches an offline package,
 * resolves each typed course's file path one request at a time, then hands the package to
 * DownloadLessonService. A receiver registered in onCreate and removed in onDestroy keeps the
 * download buttons in step with that service.
 */
package com.renletix.aixuebenstu.ui.lesson;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.broadcast.LessonRefreshReceiver;
import com.renletix.aixuebenstu.db.offline.OfflineDao;
import com.renletix.aixuebenstu.db.offline.OfflineDto;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.http.JsonHandler;
import com.renletix.aixuebenstu.model.lesson.Lesson;
import com.renletix.aixuebenstu.model.lesson.LessonCourse;
import com.renletix.aixuebenstu.model.lesson.LessonDetailItem;
import com.renletix.aixuebenstu.model.lesson.LessonItem;
import com.renletix.aixuebenstu.model.offline.OfflineLesson;
import com.renletix.aixuebenstu.service.DownloadLessonService;
import com.renletix.aixuebenstu.ui.fragment.TaskContentFragment;
import com.renletix.aixuebenstu.ui.offline.broadcast.DownloadLessonReceiver;
import com.renletix.aixuebenstu.ui.widget.tree.AndroidTreeView;
import com.renletix.aixuebenstu.ui.widget.tree.TreeNode;
import com.renletix.aixuebenstu.ui.widget.tree.holder.LessonItemHolderOnClickListener;
import com.renletix.aixuebenstu.ui.widget.tree.holder.LessonItemNodeHolder;
import com.renletix.aixuebenstu.ui.widget.tree.holder.LessonItemNodeLeafHolder;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.ConstantsUtil;
import com.renletix.aixuebenstu.utils.StringUtil;
import com.renletix.aixuebenstu.utils.UploadStudyTimeUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class ItemListActivity extends BaseActivity implements LessonItemHolderOnClickListener {
    @Bind(R.id.flItem)
    FrameLayout flItem;
    @Bind(R.id.progress_bar)
    ProgressBar progressBar;
    @Bind(R.id.tvFinishRate)
    TextView tvFinishRate;
    @Bind(R.id.tvCount)
    TextView tvCount;
    @Bind(R.id.tvTip)
    TextView tvTip;
    @Bind(R.id.llDescribe)
    LinearLayout llDescribe;
    @Bind(R.id.tvDescribe)
    TextView tvDescribe;
    @Bind(R.id.tvGo)
    TextView tvGo;
    @Bind(R.id.tvDownload)
    TextView tvDownload;
    @Bind(R.id.tvClearDownload)
    TextView tvClearDownload;
    /**
     * Replaced by the server copy in getDetail; every later request reads its id.
     */
    private Lesson lesson;
    /**
     * Kept as one instance and refilled in place on each load, so the tree always reflects the
     * latest response.
     */
    private List<LessonDetailItem> lessonItemList = new ArrayList<>();
    private AndroidTreeView tView;
    private DownloadLessonReceiver downloadLessonReceiver;
    /**
     * Zero means there is no item to open. getData resets it to 0 after opening the item, so later
     * resumes do not open it again.
     */
    long examItemId = 0;

    /**
     * Leaves BUNDLE_FLAG unset, so initView reads its default of 0 and no item is opened
     * automatically.
     */
    public static void actionStart(Context context, Lesson lesson) {
        Intent intent = new Intent(context, ItemListActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, lesson);
        context.startActivity(intent);
    }

    public static void actionStart(Context context, Lesson lesson, long examItemId) {
        Intent intent = new Intent(context, ItemListActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, lesson);
        intent.putExtra(ConstantsUtil.BUNDLE_FLAG,examItemId);
        context.startActivity(intent);
    }

    @Override
    protected void initData(Bundle bundle) {

    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_item_list;
    }

    @Override
    protected void initView(Bundle bundle) {
        // The BUNDLE extra is required, because the next lines dereference lesson straight away.
        lesson = (Lesson) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        examItemId = getIntent().getLongExtra(ConstantsUtil.BUNDLE_FLAG,0);
        mTitleBar.setTitle(lesson.getName());
        // Sets the download buttons from the local offline record before any network reply
        // arrives.
        setLessonDownloadStatus();
        new UploadStudyTimeUtil(this).saveStudyTime();
    }

    /**
     * Runs after each successful getDetail, so the description fragment is replaced each time.
     * commitAllowingStateLoss lets the replace go through from a network callback even after the
     * activity state has been saved, where a plain commit would throw. An empty description hides
     * the toggle button instead.
     */
    private void setContent() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (!StringUtil.isEmpty(lesson.getDescribe())) {
            Bundle arguments = new Bundle();
            arguments.putSerializable("bundle", lesson.getDescribe());
            TaskContentFragment fragment = new TaskContentFragment();
            fragment.setArguments(arguments);
            transaction.replace(R.id.flDescribe, fragment);
            transaction.commitAllowingStateLoss();
        } else {
            tvDescribe.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.tvGo, R.id.tvDownload, R.id.tvClearDownload,R.id.tvDescribe})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvDescribe:
                // Toggles the description panel and swaps the button label between its hide and
                // show texts.
                if (llDescribe.getVisibility() == View.GONE) {
                    llDescribe.setVisibility(View.VISIBLE);
                    tvDescribe.setText("隐藏介绍");
                } else {
                    llDescribe.setVisibility(View.GONE);
                    tvDescribe.setText("查看介绍");
                }
                break;
            case R.id.tvGo:
                // Opens DetailActivity with an empty LessonItem, which leaves the choice of item
                // to that screen, but only when the lesson has at least one item.
                if (lesson.getItemCount() > 0) {
                    DetailActivity.actionStart(this, lesson, new LessonItem());
                } else {
                    CommonUtils.showToast("当前学程暂未添加小节");
                }

                break;
            case R.id.tvClearDownload:
                clearDownloadLesson();
                break;
            case R.id.tvDownload:
                if (lesson.getItemCount() == 0) {
                    CommonUtils.showToast("当前学程暂未添加小节");
                }
                downloadLesson();
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both callbacks hide the download button and show the clear button, labelled as in
        // progress or finished. This mirrors setLessonDownloadStatus.
        downloadLessonReceiver = DownloadLessonReceiver.register(this, new DownloadLessonReceiver.IOnDownloadFinishListener() {
            @Override
            public void onDownloadStart(long downloadId) {
                tvClearDownload.setText(getString(R.string.clear_download_offline) + "(" + getString(R.string.download_offline_start) + ")");
                tvDownload.setVisibility(View.GONE);
                tvClearDownload.setVisibility(View.VISIBLE);
            }

            @Override
            public void onDownloadFinish(long downloadId) {
                tvClearDownload.setText(getString(R.string.clear_download_offline) + "(" + getString(R.string.download_offline_finish) + ")");
                tvDownload.setVisibility(View.GONE);
                tvClearDownload.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        ProjectApp.addActivity(this);
        // Reloading on every resume refreshes the progress after returning from DetailActivity.
        getDetail();
    }

    /**
     * First of two chained requests: it loads the lesson summary and, only if the lesson is still
     * published, continues to getData.
     */
    public void getDetail() {
        RequestParams params = new RequestParams();
        params.put("id", lesson.getId());
        httpClient.post("/lesson/GetLessonDetail", params, new BaseHandler<Lesson>() {
            @Override
            public BaseResult<Lesson> getBaseResult(String responseText) {
                return JSON.parseObject(responseText, new TypeReference<BaseResult<Lesson>>() {
                });
            }

            @Override
            public void onSuccess(Lesson t, Header[] headers) {
                lesson = t;
                // An unpublished lesson ends the screen. It returns RESULT_OK and broadcasts a
                // lesson refresh before finish(), and the item list is never loaded.
                if (!lesson.isPublished()) {
                    CommonUtils.showToast("学程已撤销");
                    setResult(RESULT_OK);
                    LessonRefreshReceiver.sendBroadcast(ItemListActivity.this);
                    finish();
                } else {
                    // The bar uses raw counts, for example 4 finished of 10 items shows 4/10. The
                    // percentage text comes from the server's rate, not from these counts.
                    progressBar.setMax(lesson.getItemCount());
                    progressBar.setProgress(lesson.getFinishItemCount());
                    tvFinishRate.setText(lesson.getFinishRate() + "%");
                    tvCount.setText("目录(" + lesson.getItemCount() + ")");
                    if (lesson.getUseTime() > 0) {
                        mTitleBar.setTitle(lesson.getName() + "(使用课时数:" + lesson.getUseTime() + ")");
                    }
                    // Status 0 labels the button start, 1 labels it continue, and any other value
                    // labels it learning status.
                    if (lesson.getStatus() == 0) {
                        tvGo.setText("开始学习");
                    } else if (lesson.getStatus() == 1) {
                        tvGo.setText("继续学习");
                    } else {
                        tvGo.setText("学习情况");
                    }
                    if (lesson.isStageMode()) tvTip.setVisibility(View.VISIBLE);
                    else tvTip.setVisibility(View.GONE);
                    // getData is called here rather than in initView so it runs with the refreshed
                    // lesson and only for a published one.
                    setContent();
                    getData();
                }
            }
        });

    }

    /**
     * Second request: it loads the chapters and items, rebuilds the tree, then handles a pending
     * exam item.
     */
    private void getData() {
        RequestParams params = new RequestParams();
        params.put("id", lesson.getId());
        httpClient.post("/lesson/Detail", params, new BaseHandler<List<LessonDetailItem>>() {
            @Override
            public BaseResult<List<LessonDetailItem>> getBaseResult(String responseText) {
                return JSON.parseObject(responseText, new TypeReference<BaseResult<List<LessonDetailItem>>>() {
                });
            }

            @Override
            public void onSuccess(List<LessonDetailItem> t, Header[] headers) {
                // Clearing before addAll replaces the old entries instead of appending, since
                // setTree rebuilds everything from this list.
                lessonItemList.clear();
                lessonItemList.addAll(t);
                setTree();
                // Searches both top-level items and the items inside each chapter. With no break,
                // the last match wins. For example, examItemId 42 found inside a chapter opens
                // that item and resets the id to 0. With no match the id stays set and the search
                // repeats on the next load.
                if(examItemId != 0){
                    LessonItem target = null;
                    for(LessonDetailItem lessonDetailItem : lessonItemList){
                        if(lessonDetailItem.isItem()){
                            if(lessonDetailItem.getLessonItem().getId() == examItemId){
                                target = lessonDetailItem.getLessonItem();
                            }
                        }
                        else {
                            for(LessonItem lessonItem : lessonDetailItem.getLessonChapter().getLessonItemList()){
                                if(lessonItem.getId() == examItemId){
                                    target = lessonItem;
                                }
                            }
                        }
                    }
                    if(target != null){
                        examItemId = 0;
                        DetailActivity.actionStart(ItemListActivity.this, lesson, target);
                    }
                }
            }
        });
    }

    /**
     * Removes the previous tree first, so repeated loads do not stack trees in flItem.
     */
    private void setTree() {
        flItem.removeAllViews();
        if (lessonItemList == null) return;
        TreeNode root = TreeNode.root();
        setChildTree(root, lessonItemList);
        // The tree is built fully before its view is added to flItem.
        tView = new AndroidTreeView(this, root);
        tView.setDefaultAnimation(true);
        tView.setUseAutoToggle(false);
        tView.setDefaultContainerStyle(R.style.tree_click, true);
        flItem.addView(tView.getView());
    }

    /**
     * Builds only two levels. Top-level items become leaves of the root, and each chapter becomes
     * a node whose own items become its leaves. Marking the chapter makes getTreeNode give it the
     * chapter holder.
     */
    private void setChildTree(TreeNode parent, List<LessonDetailItem> children) {
        if (children == null) return;
        for (LessonDetailItem node : children) {
            if (node.isItem) {
                parent.addChild(getTreeNode(node.lessonItem));
            } else {
                node.lessonChapter.setIsChapter(true);
                TreeNode treeNode = getTreeNode(node.lessonChapter);
                parent.addChild(treeNode);
                if (node.lessonChapter.getLessonItemList().size() > 0) {
                    for (LessonItem lessonItem : node.lessonChapter.getLessonItemList()) {
                        treeNode.addChild(getTreeNode(lessonItem));
                    }

                }
            }
        }
    }

    /**
     * Chapters start expanded and use LessonItemNodeHolder, while items use the leaf holder. Both
     * holders get this activity as their click listener, which is how a tap reaches
     * onClick(LessonItem).
     */
    private TreeNode getTreeNode(LessonItem data) {
        TreeNode treeNode;
        if (data.isChapter) {
            treeNode = new TreeNode(data).setExpanded(true);
            treeNode.setViewHolder(new LessonItemNodeHolder(this, this));
        } else {
            treeNode = new TreeNode(data);
            treeNode.setViewHolder(new LessonItemNodeLeafHolder(this, this));
        }
        return treeNode;
    }

    /**
     * Taps on tree nodes land here. Only items flagged isCan open DetailActivity; the rest show a
     * toast saying earlier sections must be completed first.
     */
    @Override
    public void onClick(LessonItem data) {
        if (data.isCan) {
            DetailActivity.actionStart(this, lesson, data);
        } else {
            CommonUtils.showToast("必须完成前面小节才能解锁");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
        // Pairs with the register call in onCreate.
        DownloadLessonReceiver.unregister(this, downloadLessonReceiver);
    }

    /**
     * Reads the local offline record for this lesson. With a record present, the clear button
     * shows a finished or in-progress label and the download button is hidden. With none, only the
     * download button shows.
     */
    private void setLessonDownloadStatus() {
        OfflineDto offline = OfflineDao.getOffline(lesson.getId(), 3);
        if (offline != null) {
            if (offline.isFinish()) {
                tvClearDownload.setText(getString(R.string.clear_download_offline) + "(" + getString(R.string.download_offline_finish) + ")");
            } else {
                tvClearDownload.setText(getString(R.string.clear_download_offline) + "(" + getString(R.string.download_offline_start) + ")");
            }
            tvDownload.setVisibility(View.GONE);
            tvClearDownload.setVisibility(View.VISIBLE);
        } else {
            tvClearDownload.setVisibility(View.GONE);
            tvDownload.setVisibility(View.VISIBLE);
        }
    }

    public void downloadLesson() {
        // A missing lesson or id 0 stops the download before any request.
        if (lesson == null || lesson.getId() == 0) return;
        getOfflineLesson();
    }

    public void getOfflineLesson() {
        RequestParams offlineParam = new RequestParams();
        offlineParam.put("id", lesson.getId());
        // The handler is typed for String, so onSuccess parses the raw response again as
        // BaseResult<OfflineLesson>.
        AppHttpClient.getHttpClient(this).post("/Lesson/GetOfflineLesson", offlineParam, new JsonHandler<String>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String response, BaseResult<String> baseResult) {
                super.onSuccess(statusCode, headers, response, baseResult);
                BaseResult<OfflineLesson> offlineLessonBaseResult = JSON.parseObject(response, new TypeReference<BaseResult<OfflineLesson>>() {
                });
                if (offlineLessonBaseResult.isSucced()) {
                    OfflineLesson offlineLesson = offlineLessonBaseResult.getData();
                    // Nothing is downloaded when the package, its lesson or its detail items are
                    // missing, or the lesson id is 0.
                    if (offlineLesson == null || offlineLesson.getLesson() == null || offlineLesson.getLesson().getId() == 0 || offlineLesson.getLessonDetailItemList().size() == 0)
                        return;
                    List<LessonCourse> lessonCourseList = new ArrayList<>();
                    // Only courses with a non-zero type are kept, because only they go through the
                    // path lookup in setVideoUrl.
                    for(LessonCourse lessonCourse : offlineLesson.getLessonCourseList()){
                        if(lessonCourse.getCourseType() != 0){
                            lessonCourseList.add(lessonCourse);
                        }
                    }
                    setVideoUrl(offlineLesson,lessonCourseList);
                }
            }
        });
    }

    // Resolves the real path of each course in turn, then starts the download.
    public void setVideoUrl(final OfflineLesson offlineLesson, final List<LessonCourse> lessonCourseList) {
        // Consumes the list from the front. Each successful reply sets the head course's realPath,
        // removes it and recurses, and an empty list starts the download. For example, with
        // courses A and B it requests A, then B, then calls startDownload. If a reply is not
        // successful the chain stops and no download starts. The list passed in is emptied as it
        // goes.
        if(lessonCourseList.size() > 0){
            final LessonCourse lessonCourse = lessonCourseList.get(0);
            RequestParams yfyFileParam = new RequestParams();
            yfyFileParam.put("id", lessonCourse.getCourseId());
            yfyFileParam.put("type", lessonCourse.getCourseType());
            AppHttpClient.getHttpClient(ItemListActivity.this).post("/task/GetYfyFilePath", yfyFileParam, new JsonHandler<String>() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, String response, BaseResult<String> baseResult) {
                    super.onSuccess(statusCode, headers, response, baseResult);
                    Log.e("yfyFileUrl", response);
                    BaseResult<String> result = JSON.parseObject(response, new TypeReference<BaseResult<String>>() {
                    });
                    if (result.isSucced()) {
                        String path = result.getData();
                        lessonCourse.setRealPath(path);
                        lessonCourseList.remove(0);
                        setVideoUrl(offlineLesson,lessonCourseList);
                    }
                }
            });
        }
        else {
            startDownload(offlineLesson);
        }
    }

    /**
     * Checks the local record again first, so an existing in-progress or finished record only
     * refreshes the buttons and shows a toast instead of starting a second download.
     */
    private void startDownload(OfflineLesson offlineLesson) {
        if (offlineLesson == null || offlineLesson.getLesson() == null || offlineLesson.getLesson().getId() == 0)
            return;
        OfflineDto offline = OfflineDao.getOffline(offlineLesson.getLesson().getId(), 3);
        if (offline != null) {
            tvDownload.setVisibility(View.GONE);
            if (!offline.isFinish()) {
                tvClearDownload.setText(getString(R.string.clear_download_offline) + "(" + getString(R.string.download_offline_start) + ")");
                tvClearDownload.setVisibility(View.VISIBLE);
                CommonUtils.showToast("学程正在缓存中,请稍后");
            } else {
                tvClearDownload.setText(getString(R.string.clear_download_offline) + "(" + getString(R.string.download_offline_finish) + ")");
                tvClearDownload.setVisibility(View.VISIBLE);
                CommonUtils.showToast("学程已缓存");
            }
        } else {
            // The running check compares against the service's class name as a string, so that
            // string must match DownloadLessonService.
            if (!CommonUtils.isServiceRunning(this, "com.renletix.aixuebenstu.service.DownloadLessonService")) {
                startService(new Intent().setClass(this, DownloadLessonService.class));
            }
            // Hands the package to the service through a static call, after the service has been
            // started if it was not running.
            DownloadLessonService.startDownload(offlineLesson);
        }
    }

    /**
     * Deletes this lesson's offline record and shows the download button again, so
     * setLessonDownloadStatus and startDownload treat the lesson as not downloaded.
     */
    public void clearDownloadLesson() {
        OfflineDao.deleteOffline(lesson.getId(), 3);
        tvClearDownload.setVisibility(View.GONE);
        tvDownload.setVisibility(View.VISIBLE);
    }
}
