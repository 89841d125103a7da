/*
 * Shows one homework offline, taken from a serialized HomeworkDetail passed in the launching
 * intent. initView reads that extra, and initData first clicks the require tab, then calls
 * setViews. setViews places a video fragment in containerLeft2 and an HTML task-content fragment
 * in containerLeft3, and lists non-image attachments in a tag flow. The three tabs switch which of
 * llLeft3, containerLeft2 and containerLeft is visible. The resource tab builds a new resource
 * fragment on each click. File paths go through DownloadUtil.getOfflineFile before they reach a
 * fragment or adapter.
 */
package com.renletix.aixuebenstu.ui.offline.homework;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.offline.OfflineAttachFlowAdapter;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.model.FileInfo;
import com.renletix.aixuebenstu.model.ResourceFile;
import com.renletix.aixuebenstu.model.VideoFileList;
import com.renletix.aixuebenstu.model.homework.Homework;
import com.renletix.aixuebenstu.model.homework.HomeworkCourse;
import com.renletix.aixuebenstu.model.homework.HomeworkDetail;
import com.renletix.aixuebenstu.model.homework.HomeworkFile;
import com.renletix.aixuebenstu.model.homework.HomeworkResourceFile;
import com.renletix.aixuebenstu.ui.fragment.TaskContentFragment;
import com.renletix.aixuebenstu.ui.offline.fregment.OfflineResourceFragment;
import com.renletix.aixuebenstu.ui.offline.fregment.OfflineVideoFragment;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.ConstantsUtil;
import com.renletix.aixuebenstu.utils.DownloadUtil;
import com.renletix.aixuebenstu.utils.StringUtil;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class OfflineHomeworkActivity extends BaseActivity {

	/**
	 * Key under which onClick stores the homework's group id in its bundle.
	 */
	public static final String BUNDLE_GROUP_ID = "HomeworkActivity_GroupId";
	@Bind(R.id.require)
	TextView require;
	@Bind(R.id.watchVideo)
	TextView watchVideo;
	@Bind(R.id.watchOther)
	TextView watchOther;
	@Bind(R.id.llLeft3)
	LinearLayout llLeft3;
	@Bind(R.id.containerLeft)
	FrameLayout containerLeft;
	@Bind(R.id.containerLeft2)
	FrameLayout containerLeft2;
	@Bind(R.id.containerLeft3)
	FrameLayout containerLeft3;
	@Bind(R.id.tagFlow)
	TagFlowLayout tagFlow;
	@Bind(R.id.scrollHomeworkFile)
	ScrollView scrollHomeworkFile;

	@Bind(R.id.viewOther)
	View viewOther;

	private Homework homework;
	private OfflineVideoFragment videoFragment;
	private HomeworkDetail homeworkDetail;
	/**
	 * Passed to the video fragment under BUNDLE_POSITION; nothing in this class changes it from 0.
	 */
	private int currentPosition = 0;
	/**
	 * Paths of attachments that CommonUtils.isImg rejects; setViews appends to it and turns it
	 * into tag-flow entries.
	 */
	private List<String> homeworkFiles = new ArrayList<>();

	protected FragmentManager fm = getSupportFragmentManager();

	/**
	 * The extra key "bundle" must match the one initView reads back with getSerializableExtra.
	 */
	public static void actionStart(Context context, HomeworkDetail homeworkDetail) {
		Intent intent = new Intent(context, OfflineHomeworkActivity.class);
		intent.putExtra("bundle", homeworkDetail);
		context.startActivity(intent);
	}

	@Override
	protected int provideLayoutResId() {
		return R.layout.activity_offline_homework;
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		setTitleBarFocuse();
		// homework is set here because initData and onClick use it; without the extra,
		// homeworkDetail is null and the next line throws.
		homeworkDetail = (HomeworkDetail) getIntent().getSerializableExtra("bundle");
		this.homework = homeworkDetail.getHomework();
		// Below API 23 this thread's disk reads, disk writes and network calls are only logged by
		// StrictMode, not stopped.
		if (Build.VERSION.SDK_INT < 23) {
			StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectDiskReads().detectDiskWrites()
					.detectNetwork().penaltyLog().build());
		}
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		// performClick runs onClick for the require tab, which marks it selected and leaves only
		// llLeft3 visible before the panels are filled.
		require.performClick();
		mTitleBar.setTitle(homework.getName());
		setViews();
	}

	private void setViews() {
		if (homeworkDetail == null || homeworkDetail.getHomework() == null) {
			return;
		}
		homework = homeworkDetail.getHomework();
		// watchVideo is only ever made visible here; its starting visibility comes from the
		// layout, while watchOther and its divider viewOther are set both ways.
		if (homework.getCourseList().size() > 0) {
			watchVideo.setVisibility(View.VISIBLE);
		}
		if (homework.getResourceList().size() > 0) {
			watchOther.setVisibility(View.VISIBLE);
			viewOther.setVisibility(View.VISIBLE);
		} else {
			watchOther.setVisibility(View.GONE);
			viewOther.setVisibility(View.GONE);
		}
		FragmentTransaction transaction = fm.beginTransaction();
		Bundle bundle = new Bundle();

		VideoFileList videoFileList = new VideoFileList();
		videoFileList.setFileList(getVideoFileList());

		bundle.putSerializable("bundle", videoFileList);
		bundle.putInt(ConstantsUtil.BUNDLE_POSITION, currentPosition);
		videoFragment = new OfflineVideoFragment();
		videoFragment.setArguments(bundle);
		// commitAllowingStateLoss lets the replace go through even after state is saved, at the
		// cost of the fragment possibly not being restored.
		transaction.replace(R.id.containerLeft2, videoFragment);
		transaction.commitAllowingStateLoss();

		transaction = fm.beginTransaction();
		// getContent merges the text with image attachments; with an empty result no content
		// fragment is added and containerLeft3 stays as it was.
		String taskContent = getContent();
		if (!StringUtil.isEmpty(taskContent)) {
			TaskContentFragment contentFragment = new TaskContentFragment();
			Bundle bundle2 = new Bundle();
			bundle2.putString("bundle", taskContent);
			contentFragment.setArguments(bundle2);
			transaction.replace(R.id.containerLeft3, contentFragment);
			transaction.commitAllowingStateLoss();
		}
		
		// 作业附件

		if (homework.getHomeworkFileList() != null && homework.getHomeworkFileList().size() > 0) {
			// Attachments are split by CommonUtils.isImg: images are embedded as HTML by
			// getContent, and the rest are listed here.
			for (HomeworkFile file : homework.getHomeworkFileList()) {
				if (!CommonUtils.isImg(file.getPath())) {
					homeworkFiles.add(file.getPath());
				}

			}
			if (homeworkFiles.size() > 0) {

				List<FileInfo> list = new ArrayList<>();

				for (String file : homeworkFiles) {

					FileInfo fileInfo = new FileInfo();
					fileInfo.setFilePath(DownloadUtil.getOfflineFile(file));
					list.add(fileInfo);
				}
				OfflineAttachFlowAdapter tagAdapter = new OfflineAttachFlowAdapter(this, list, false);

				tagFlow.setAdapter(tagAdapter);

				scrollHomeworkFile.setVisibility(View.VISIBLE);
			} else {
				scrollHomeworkFile.setVisibility(View.GONE);
			}
		} else {
			scrollHomeworkFile.setVisibility(View.GONE);
		}
		if (homework.getStatus() == 0) {
			Date nowDate = new Date();
			homework.getEndTime().before(nowDate);
		}

	}

	/**
	 * Maps each course to a FileInfo for the video fragment, returning an empty list when there is
	 * no homework or course list. A course with courseType 1, realPath "r/v.mp4" and filePath
	 * "f/v.mp4" gets the offline path of "r/v.mp4", but its file type still comes from the
	 * extension of "f/v.mp4".
	 */
	private List<FileInfo> getVideoFileList() {
		List<FileInfo> list = new ArrayList<>();
		if (homework != null && homework.getCourseList() != null) {
			FileInfo fileInfo;
			for (HomeworkCourse course : homework.getCourseList()) {
				fileInfo = new FileInfo();
				fileInfo.setId(course.getCourseId());
				if (course.getCourseType() != 0) {
					fileInfo.setFilePath(DownloadUtil.getOfflineFile(course.getRealPath()));
				} else {
					fileInfo.setFilePath(DownloadUtil.getOfflineFile(course.getFilePath()));
				}
				fileInfo.setFileType(StringUtil.getExtensionName(course.getFilePath()));
				fileInfo.setCourseType(course.getCourseType());
				fileInfo.setFileName(course.getName());
				list.add(fileInfo);
			}
		}
		return list;
	}

	/**
	 * Builds the HTML for the task panel by appending one img div per image attachment to the
	 * homework text. With text "<p>x</p>" and attachments p1 (image) and d1 (not), the result is
	 * "<p>x</p>" followed by a div whose src is the resource root URL joined directly to "p1"; d1
	 * is skipped.
	 */
	private String getContent() {
		String content = "";
		// 课题内容
		if (homeworkDetail != null && homeworkDetail.getHomework() != null) {
			content = homeworkDetail.getHomework().getContent();
		}
		if (homework.getHomeworkFileList() != null && homework.getHomeworkFileList().size() > 0) {

			// 作业图片
			for (HomeworkFile file : homework.getHomeworkFileList()) {
				if (CommonUtils.isImg(file.getPath())) {
					content += "<div><img src=\"" + AppHttpClient.getResourceRootUrl() + file.getPath() + "\"/></div>";
				}
			}
		}
		return content;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The activity is added to ProjectApp's list on every resume and removed only in
		// onDestroy.
		ProjectApp.addActivity(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ProjectApp.removeActivity(this);
	}

	@OnClick({ R.id.require, R.id.watchVideo, R.id.watchOther })
	public void onClick(View view) {
		FragmentTransaction transaction = fm.beginTransaction();
		Bundle bundle = new Bundle();
		bundle.putSerializable(BUNDLE_GROUP_ID, homework.getGroupId());
		bundle.putSerializable("bundle", homework);
		switch (view.getId()) {
			case R.id.require:
				containerLeft.setVisibility(View.GONE);
				containerLeft2.setVisibility(View.GONE);
				llLeft3.setVisibility(View.VISIBLE);
				initLeftTab(view);
				break;

			case R.id.watchVideo:
				containerLeft.setVisibility(View.GONE);
				containerLeft2.setVisibility(View.VISIBLE);
				llLeft3.setVisibility(View.GONE);
				initLeftTab(view);
				break;

			case R.id.watchOther:
				containerLeft.setVisibility(View.VISIBLE);
				containerLeft2.setVisibility(View.GONE);
				llLeft3.setVisibility(View.GONE);
				initLeftTab(view);
				// A new resource fragment is built and replaces containerLeft on every click of
				// this tab, so its list reflects the homework at that moment.
				Bundle bundle1 = new Bundle();
				ResourceFile file = new ResourceFile();
				file.setFileList(getResourceFileList());
				bundle1.putSerializable("bundle", file);
				OfflineResourceFragment resourceFragment = new OfflineResourceFragment();
				resourceFragment.setArguments(bundle1);
				transaction.replace(R.id.containerLeft, resourceFragment);
				transaction.commitAllowingStateLoss();
				break;
			default:
				break;
		}
	}

	/**
	 * Maps each resource file to a FileInfo for the resource fragment, using the offline path and
	 * the resource's own type and name.
	 */
	private List<FileInfo> getResourceFileList() {
		List<FileInfo> list = new ArrayList<FileInfo>();
		if (homework != null && homework.getResourceList() != null) {
			FileInfo fileInfo;
			for (HomeworkResourceFile resource : homework.getResourceFileList()) {
				fileInfo = new FileInfo();
				fileInfo.setId(resource.getId());
				fileInfo.setFilePath(DownloadUtil.getOfflineFile(resource.getPath()));
				fileInfo.setFileType(resource.getType());
				fileInfo.setFileName(resource.getName());
				list.add(fileInfo);
			}
		}
		return list;
	}

	/**
	 * Clears the selected state on all three tabs, then sets it on the clicked view, so one tab
	 * stays selected.
	 */
	private void initLeftTab(View view) {
		require.setSelected(false);
		watchVideo.setSelected(false);
		watchOther.setSelected(false);
		view.setSelected(true);
	}
}
