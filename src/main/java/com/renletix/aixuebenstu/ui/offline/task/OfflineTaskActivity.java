/*
 * Shows one offline task with tabs for its videos, other resources and an exam entry. The Task
 * arrives as a serializable intent extra under "bundle". setViews uses the sizes of the task's
 * course and resource lists, its exam content and its paper id to decide which tabs and dividers
 * are visible. It then puts an OfflineVideoFragment in containerLeft2 and a TaskContentFragment in
 * containerLeft3. The shared onClick swaps containerLeft and containerLeft2, builds the resource
 * fragment on demand, or opens OfflineTaskExamActivity. File paths for both fragments are mapped
 * to local offline copies through DownloadUtil.
 */
package com.renletix.aixuebenstu.ui.offline.task;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.model.FileInfo;
import com.renletix.aixuebenstu.model.ResourceFile;
import com.renletix.aixuebenstu.model.VideoFileList;
import com.renletix.aixuebenstu.model.task.Task;
import com.renletix.aixuebenstu.model.task.TaskCourse;
import com.renletix.aixuebenstu.model.task.TaskResourceFile;
import com.renletix.aixuebenstu.ui.fragment.TaskContentFragment;
import com.renletix.aixuebenstu.ui.offline.fregment.OfflineResourceFragment;
import com.renletix.aixuebenstu.ui.offline.fregment.OfflineVideoFragment;
import com.renletix.aixuebenstu.ui.widget.DragScaleLinearLayout;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.ConstantsUtil;
import com.renletix.aixuebenstu.utils.DownloadUtil;
import com.renletix.aixuebenstu.utils.StringUtil;
import com.xuexiang.xui.widget.textview.badge.Badge;
import com.xuexiang.xui.widget.textview.badge.BadgeView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OfflineTaskActivity extends BaseActivity {
    /**
     * Key under which onClick puts the task's group id into its bundle.
     */
    public static final String BUNDLE_GROUP_ID = "TaskDetailActivity_GroupId";
    private static final int TASK_EXAM = 2;
    @Bind(R.id.require)
    TextView require;
    @Bind(R.id.watchVideo)
    TextView watchVideo;
    @Bind(R.id.watchOther)
    TextView watchOther;
    @Bind(R.id.containerLeft)
    FrameLayout containerLeft;
    @Bind(R.id.containerLeft2)
    FrameLayout containerLeft2;
    @Bind(R.id.containerLeft3)
    FrameLayout containerLeft3;
    @Bind(R.id.exam)
    TextView exam;
    @Bind(R.id.root)
    ViewGroup mViewGroup;
    @Bind(R.id.showPaper)
    TextView showPaper;
    @Bind(R.id.viewOther)
    View viewOther;
    @Bind(R.id.viewExam)
    View viewExam;
    @Bind(R.id.llRight)
    LinearLayout llRight;
    @Bind(R.id.exam2)
    TextView exam2;
    @Bind(R.id.viewExam2)
    View viewExam2;
    @Bind(R.id.dclLeft)
    DragScaleLinearLayout  dclLeft;

    private Task task;
    private int position;
    private int currentPosition = 0;
    private int xDelta;
    private int yDelta;
    private OfflineVideoFragment videoFragment;
    private int height;
    private int width;
    private int barHeight = 0;
    /**
     * Holds the badges created in setViews; at most one is added, for the video tab.
     */
    List<Badge> badgeList = new ArrayList<>();
    protected FragmentManager fm = this.getSupportFragmentManager();

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Puts the task under "bundle", the same key initView reads back, so the Task must be
     * Serializable.
     */
    public static void actionStart(Context context, Task task) {
        Intent intent = new Intent(context, OfflineTaskActivity.class);
        intent.putExtra("bundle", task);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_offline_task;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        
        this.getWindow().setFormat(PixelFormat.TRANSLUCENT);
        setTitleBarFocuse(); 
        // task is null if the activity was started without the extra; setViews then leaves every
        // view as the layout defines it.
        task = (Task) getIntent().getSerializableExtra("bundle");
        // Below API level 23, a thread policy logs disk reads, disk writes and network access on
        // this thread through penaltyLog, without stopping them.
        if (Build.VERSION.SDK_INT < 23) {
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectDiskReads().detectDiskWrites()
                    .detectNetwork().penaltyLog().build());
        }
        setViews();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // performClick goes through the debouncing listener to onClick, where the require id
        // reaches the default branch; task must be non-null here, since onClick and the title both
        // dereference it.
        require.performClick();
        this.mTitleBar.setTitle(task.getName());
    }

    private void setViews() {
        if (task != null) {
            // getCourseList is dereferenced without a null check; an empty list leaves watchVideo
            // at its layout visibility.
            if (task.getCourseList().size() > 0) {
                watchVideo.setVisibility(View.VISIBLE);
                //未观看
                if (task.getWatchRecordList().size() == 0) {
                    // A badge is bound to the video tab only when there are courses and no watch
                    // records: 3 courses and 0 records gives one badge, while any record
                    // suppresses it.
                    badgeList.add(new BadgeView(mContext).bindTarget(watchVideo).setBadgeText("未观看"));
                }
            }
            if (task.getResourceList().size() > 0) {
                watchOther.setVisibility(View.VISIBLE);
                viewOther.setVisibility(View.VISIBLE);
            } else {
                watchOther.setVisibility(View.GONE);
                viewOther.setVisibility(View.GONE);
            }
            
            // Example: 0 courses and 0 resources hides the right column and shows exam2 only for
            // non-empty exam content. 2 courses and 0 resources widens dclLeft, shows the column
            // and clicks watchVideo; 0 courses and 1 resource clicks watchOther instead.
            if(task.getCourseList().size()==0 && task.getResourceList().size() ==0){
                llRight.setVisibility(View.GONE);
                if (StringUtil.isEmpty(task.getExamContent())) {
                    exam2.setVisibility(View.GONE);
                    viewExam2.setVisibility(View.GONE);
                } else {
                    exam2.setVisibility(View.VISIBLE);
                    viewExam2.setVisibility(View.VISIBLE); 
                } 
            }else{ 
                // The new width is written into the existing params, so dclLeft's parent must
                // supply LinearLayout.LayoutParams or this cast fails.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)dclLeft.getLayoutParams();
                params.width = CommonUtils.dip2px(this,500); 
                dclLeft.setLayoutParams(params);
                llRight.setVisibility(View.VISIBLE);
                if (task.getCourseList().size() > 0) {
                    // These clicks run before the video fragment below is committed, so the chosen
                    // tab's container visibility is already set when the fragment is added.
                    watchVideo.performClick();
                } else { 
                    watchOther.performClick();
                } 
            }
             

            // showPaper is hidden for a paper id of 0 and shown for any other value.
            if (task.getPaperId() == 0) {
                showPaper.setVisibility(View.GONE);
            } else {
                showPaper.setVisibility(View.VISIBLE);
            }
            //默认显示
            require.setSelected(true);
            FragmentTransaction transaction = fm.beginTransaction();
            Bundle bundle = new Bundle();
            // The video fragment always gets the full course list wrapped in a VideoFileList, the
            // watch records and currentPosition, which is 0 here, even when there are no courses.
            VideoFileList videoFileList = new VideoFileList();
            videoFileList.setFileList(getVideoFileList());
            bundle.putSerializable("bundle", videoFileList);
            bundle.putSerializable(ConstantsUtil.BUNDLE_WATCH_RECORD, (Serializable) task.getWatchRecordList());
            bundle.putInt(ConstantsUtil.BUNDLE_POSITION, currentPosition);
            videoFragment = new OfflineVideoFragment();
            videoFragment.setArguments(bundle);
            transaction.replace(R.id.containerLeft2, videoFragment);
            // commitAllowingStateLoss lets the commit proceed even after the activity state has
            // been saved; the change is then lost if that state is restored.
            transaction.commitAllowingStateLoss();
            FragmentTransaction transactions = fm.beginTransaction();
            //内容
            if (!StringUtil.isEmpty(task.getContent())) {
                TaskContentFragment contentFragment = new TaskContentFragment();
                Bundle bundle1 = new Bundle();
                bundle1.putString("bundle", task.getContent());
                contentFragment.setArguments(bundle1);
                transactions.replace(R.id.containerLeft3, contentFragment);
                transactions.commitAllowingStateLoss();
            }
             
            //习题 
            if (StringUtil.isEmpty(task.getExamContent())) {
                exam.setVisibility(View.GONE);
                viewExam.setVisibility(View.GONE);
            } else {
                exam.setVisibility(View.VISIBLE);
                viewExam.setVisibility(View.VISIBLE);
            }
        }
    }
     

    /**
     * Maps each TaskCourse to a FileInfo. Course type 0 takes its path from getFilePath and any
     * other type from getRealPath, both resolved through DownloadUtil.getOfflineFile. The file
     * type is always the extension of getFilePath. Returns an empty list for a null task or course
     * list.
     */
    private List<FileInfo> getVideoFileList() {
        List<FileInfo> fileInfoList = new ArrayList<>();
        if (task == null || task.getCourseList() == null) {
            return fileInfoList;
        }
        for (TaskCourse taskCourse : task.getCourseList()) {
            FileInfo fileInfo = new FileInfo();
            fileInfo.setId(taskCourse.getCourseId());
            if (taskCourse.getCourseType() != 0) {
                fileInfo.setFilePath(DownloadUtil.getOfflineFile(taskCourse.getRealPath()));
            } else {
                fileInfo.setFilePath(DownloadUtil.getOfflineFile(taskCourse.getFilePath()));
            }
            fileInfo.setFileType(StringUtil.getExtensionName(taskCourse.getFilePath()));
            fileInfo.setCourseType(taskCourse.getCourseType());
            fileInfo.setFileName(taskCourse.getName());
            fileInfoList.add(fileInfo);
        }
        return fileInfoList;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered with ProjectApp on every resume and removed on destroy.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }

    /**
     * One handler serves all five bound views and tells them apart by id; require and any unlisted
     * id fall through to the default branch.
     */
    @OnClick({R.id.require, R.id.watchVideo, R.id.watchOther, R.id.exam, R.id.exam2})
    public void onClick(View view) {
        FragmentTransaction transaction = fm.beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putSerializable(BUNDLE_GROUP_ID, task.getGroupId());
        bundle.putSerializable("bundle", task);
        switch (view.getId()) { 
            case R.id.watchVideo:
                // The video and resource panels take turns: showing one hides the other, so only
                // one of containerLeft and containerLeft2 is visible after a tab click.
                containerLeft.setVisibility(View.GONE);
                containerLeft2.setVisibility(View.VISIBLE);
                initLeftTab(view);
                break;
            case R.id.watchOther:
                containerLeft.setVisibility(View.VISIBLE);
                containerLeft2.setVisibility(View.GONE);
                initLeftTab(view);
                // Each watchOther click creates a new OfflineResourceFragment that replaces any
                // previous one in containerLeft, so its file list is rebuilt from the task every
                // time.
                Bundle bundle1 = new Bundle();
                ResourceFile resourceFile = new ResourceFile();
                resourceFile.setFileList(getResourceFileList());
                bundle1.putSerializable("bundle", resourceFile);
                OfflineResourceFragment resourceFragment = new OfflineResourceFragment();
                resourceFragment.setArguments(bundle1);
                transaction.replace(R.id.containerLeft, resourceFragment);
                transaction.commitAllowingStateLoss();
                break; 
            case R.id.exam:
            // Both exam views open the same exam screen with the whole task; this activity is not
            // finished.
            case R.id.exam2:
                OfflineTaskExamActivity.actionStart(this, task);
                break;
            default:
                break;
        }
    }
     

    /**
     * Maps each TaskResourceFile to a FileInfo with its id, name, declared type and a path
     * resolved by DownloadUtil.getOfflineFile; returns an empty list when task is null.
     */
    private List<FileInfo> getResourceFileList() {
        List<FileInfo> fileInfoList = new ArrayList<>();
        if (task == null || task.getResourceList() == null) {
            return fileInfoList;
        }
        for (TaskResourceFile taskResourceFile : task.getResourceFileList()) {
            FileInfo fileInfo = new FileInfo();
            fileInfo.setId(taskResourceFile.getId());
            fileInfo.setFilePath(DownloadUtil.getOfflineFile(taskResourceFile.getPath()));
            fileInfo.setFileType(taskResourceFile.getType());
            fileInfo.setFileName(taskResourceFile.getName());
            fileInfoList.add(fileInfo);
        }
        return fileInfoList;
    }

    /**
     * Deselects both tabs first and then selects the clicked one, so exactly one of watchVideo and
     * watchOther appears selected; require's selection is untouched.
     */
    private void initLeftTab(View view) {
        watchVideo.setSelected(false);
        watchOther.setSelected(false);
        view.setSelected(true);
    }

}
