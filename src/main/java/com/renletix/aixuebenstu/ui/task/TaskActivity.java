/*
 * Shows one task to a student: it loads the task from the server, fills a left pane with its
 * videos, other resources or e-books, and a right pane with a note, question or feedback editor.
 * All three editors share one attachFiles list, and currentUploadType records which editor owns
 * it, so switching editors clears the list and uploads go to a matching file module. initView must
 * read the task from the intent before initData and getData run; getData then replaces it with the
 * server copy that every later action uses. All bound taps go through onClick, onTouch drags the
 * floating pen and quick-answer panels and their toggle buttons, and MyReceiver reacts to
 * broadcasts from the players and the attachment views. Offline caching goes through OfflineDao
 * records and DownloadTaskService.
 */
package com.renletix.aixuebenstu.ui.task;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.luoxing.sweetalert.SweetAlertDialog;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.UploadTagFlowAdapter;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.broadcast.ReadyQiangDaReceiver;
import com.renletix.aixuebenstu.db.TaskWatchTimeDao;
import com.renletix.aixuebenstu.db.offline.OfflineDao;
import com.renletix.aixuebenstu.db.offline.OfflineDto;
import com.renletix.aixuebenstu.dialog.SoundDialog;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.http.JsonHandler;
import com.renletix.aixuebenstu.model.FileInfo;
import com.renletix.aixuebenstu.model.ResourceFile;
import com.renletix.aixuebenstu.model.UploadResult;
import com.renletix.aixuebenstu.model.VideoFileList;
import com.renletix.aixuebenstu.model.task.Task;
import com.renletix.aixuebenstu.model.task.TaskCourse;
import com.renletix.aixuebenstu.model.task.TaskFeedback;
import com.renletix.aixuebenstu.model.task.TaskResourceFile;
import com.renletix.aixuebenstu.model.task.TaskWatchTime;
import com.renletix.aixuebenstu.model.user.User;
import com.renletix.aixuebenstu.service.DownloadTaskService;
import com.renletix.aixuebenstu.timchat.chat.PopChatActivity;
import com.renletix.aixuebenstu.ui.CaptureFileManagerActivity;
import com.renletix.aixuebenstu.ui.PictureActivity;
import com.renletix.aixuebenstu.ui.evaluate.EvaluateGroupActivity;
import com.renletix.aixuebenstu.ui.evaluate.MyEvaluateActivity;
import com.renletix.aixuebenstu.ui.fragment.NoteFragment;
import com.renletix.aixuebenstu.ui.fragment.ResourceFragment;
import com.renletix.aixuebenstu.ui.fragment.TaskContentFragment;
import com.renletix.aixuebenstu.ui.fragment.TaskEbookFragment;
import com.renletix.aixuebenstu.ui.fragment.VideoFragment;
import com.renletix.aixuebenstu.ui.offline.broadcast.DownloadTaskReceiver;
import com.renletix.aixuebenstu.ui.pen.BaseNoteActivity;
import com.renletix.aixuebenstu.ui.task.fragment.FeedBackFragment;
import com.renletix.aixuebenstu.ui.task.fragment.QiangDaFragment;
import com.renletix.aixuebenstu.ui.task.fragment.QuestionFragment;
import com.renletix.aixuebenstu.ui.widget.DragScaleLinearLayout;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.ConstantsUtil;
import com.renletix.aixuebenstu.utils.DownloadUtil;
import com.renletix.aixuebenstu.utils.PreferenceUtil;
import com.renletix.aixuebenstu.utils.ResUtils;
import com.renletix.aixuebenstu.utils.StringUtil;
import com.xuexiang.xui.widget.textview.badge.Badge;
import com.xuexiang.xui.widget.textview.badge.BadgeView;
import com.zhy.view.flowlayout.TagFlowLayout;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Acts as its own touch listener for five views, which setPenArea registers.
 */
public class TaskActivity extends BaseNoteActivity implements View.OnTouchListener {
	/**
	 * Holds the same text as the group-id key that onClick writes literally into its fragment
	 * arguments.
	 */
	public static final String BUNDLE_GROUP_ID = "TaskDetailActivity_GroupId";
	@Bind(R.id.require)
	TextView require;
	@Bind(R.id.watchVideo)
	TextView watchVideo;
	@Bind(R.id.watchOther)
	TextView watchOther;
	/**
	 * Sent to VideoFragment as the start position; the receiver declares a local variable of the
	 * same name, which shadows this field and does not update it.
	 */
	private int currentPosition = 0;
	@Bind(R.id.containerLeft)
	FrameLayout containerLeft;
	@Bind(R.id.containerLeft2)
	FrameLayout containerLeft2;
	@Bind(R.id.containerLeft3)
	FrameLayout containerLeft3;
	@Bind(R.id.myNote)
	TextView myNote;
	@Bind(R.id.myQuestion)
	TextView myQuestion;
	@Bind(R.id.myFeedback)
	TextView myFeedback;
	@Bind(R.id.exam)
	TextView exam;
	@Bind(R.id.btnSave)
	TextView btnSave;
	@Bind(R.id.containerPen)
	FrameLayout containerPen;
	@Bind(R.id.containerRight)
	FrameLayout containerRight;
	@Bind(R.id.btnInput)
	TextView btnInput;
	@Bind(R.id.tagFlow)
	TagFlowLayout tagFlow;
	@Bind(R.id.watchEbook)
	TextView watchEbook;
	@Bind(R.id.viewEbook)
	View viewEbook;
	@Bind(R.id.ebookContainer)
	FrameLayout ebookContainer;
	@Bind(R.id.users_layout)
	LinearLayout usersLayout;
	@Bind(R.id.container)
	LinearLayout usersContainer;
	@Bind(R.id.llBtn)
	LinearLayout llBtn;
	@Bind(R.id.finish)
	TextView finish;
	@Bind(R.id.root)
	ViewGroup mViewGroup;
	@Bind(R.id.llPenArea)
	LinearLayout llPenArea;
	/**
	 * xDelta and yDelta hold the offset between the finger and the panel's margins, captured on
	 * ACTION_DOWN so that ACTION_MOVE keeps the grab point under the finger.
	 */
	private int xDelta;
	private int yDelta;
	/**
	 * Screen width and height in pixels, set by setPenArea; every panel size and drag limit is
	 * derived from them.
	 */
	private int width;
	private int height;
	/**
	 * Status bar height, used to relax the vertical drag limit; stays 0 when the system dimension
	 * cannot be found.
	 */
	private int barHeight = 0;
	/**
	 * lastX and lastY track the previous touch point while a toggle button is dragged; originX and
	 * originY keep the press point so that a release can be told apart from a drag.
	 */
	private float lastX, lastY, originX, originY;
	@Bind(R.id.showPenArea)
	RelativeLayout showPenArea;
	@Bind(R.id.showEditArea)
	RelativeLayout showEditArea;
	@Bind(R.id.llQiangDaArea)
	LinearLayout llQiangDaArea;
	@Bind(R.id.showQiangDaArea)
	RelativeLayout showQiangDaArea;
	@Bind(R.id.showPaper)
	TextView showPaper;
	@Bind(R.id.viewOther)
	View viewOther;
	@Bind(R.id.viewExam)
	View viewExam;
	@Bind(R.id.downloadTask)
	TextView downloadTask;
	@Bind(R.id.clearDownloadTask)
	TextView clearDownloadTask;
	@Bind(R.id.llOperate)
	LinearLayout llOperate;
	@Bind(R.id.btnBrowserCapture)
	TextView btnBrowserCapture;
	@Bind(R.id.llRight)
	LinearLayout llRight;
	@Bind(R.id.exam2)
	TextView exam2;
	@Bind(R.id.viewExam2)
	View viewExam2;
	@Bind(R.id.dclLeft)
	DragScaleLinearLayout dclLeft;
	/**
	 * Created in initView and used only by saveWatchTime to store watch records locally.
	 */
	TaskWatchTimeDao taskWatchTimeDao;
	private DownloadTaskReceiver downloadTaskReceiver;
	ReadyQiangDaReceiver readyQiangDaReceiver;

	/**
	 * Registered in onCreate and unregistered in onDestroy, so it only receives broadcasts while
	 * the activity exists.
	 */
	private MyReceiver receiver = new MyReceiver();
	/**
	 * Server paths of the attachments uploaded for the current editor; setFile and uploadFile both
	 * cap it at 5 entries, and switching editor type clears it.
	 */
	private List<String> attachFiles = new ArrayList<String>();
	/**
	 * First the copy passed in the intent, then the server copy from getData; if the server
	 * returns null the activity finishes.
	 */
	private Task task;
	NoteFragment noteFragment;
	QuestionFragment questionFragment;
	FeedBackFragment feedBackFragment;
	private VideoFragment videoFragment;
	/**
	 * Set from the result extra of request code 1.
	 */
	private int position;
	/**
	 * Values: 0 after showPenArea, 1 note, 2 question, 3 feedback. uploadFile maps 2 to module 6,
	 * 3 to module 8 and anything else to module 7, and each show method clears the attachments
	 * when this value changes.
	 */
	private int currentUploadType;
	/**
	 * Chooses between the pen layout (true) and the text-editor layout (false) when showPenArea
	 * runs.
	 */
	private boolean showPenView = false;
	private UploadTagFlowAdapter adapter;
	/**
	 * Badges attached to watchVideo when the task has no watch records.
	 */
	List<Badge> badgeList = new ArrayList<>();
	/**
	 * Request code for TaskExamActivity, matched in onActivityResult; finishTask also starts the
	 * exam with it.
	 */
	private static final int TASK_EXAM = 2;

	/**
	 * The task travels as a Serializable under "bundle", which initView reads back.
	 */
	public static void actionStart(Context context, Task task) {
		Intent intent = new Intent(context, TaskActivity.class);
		intent.putExtra("bundle", task);
		context.startActivity(intent);
	}

	/**
	 * context must be an Activity, because it is cast to one to call startActivityForResult.
	 */
	public static void actionStartForResult(Context context, Task task, int requestCode) {
		Intent intent = new Intent(context, TaskActivity.class);
		intent.putExtra("bundle", task);
		((Activity) context).startActivityForResult(intent, requestCode);
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int pos) {
		position = pos;
	}

	@Override
	protected int provideLayoutResId() {
		return R.layout.activity_task;

	}

	/**
	 * The order matters: setPenArea sets width and height, which resetLayout and onTouch use
	 * later, and the task must be read before setTaskDownloadStatus, which needs its id.
	 */
	@Override
	protected void initView(Bundle savedInstanceState) {
		setPenArea();
		getWindow().setFormat(PixelFormat.TRANSLUCENT);
		setTitleBarFocuse();
		task = (Task) getIntent().getSerializableExtra("bundle");
		initAttachView();
		loadPenView();
		// Below API 23 this logs disk and network access on the main thread; penaltyLog only
		// writes to the log and does not stop the app.
		if (Build.VERSION.SDK_INT < 23) {
			StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
					.detectDiskReads()
					.detectDiskWrites()
					.detectNetwork()
					.penaltyLog()
					.build());
		}
		taskWatchTimeDao = new TaskWatchTimeDao(this);
		// Still uses the intent copy of the task, because getData has not returned yet.
		setTaskDownloadStatus();
		btnBrowserCapture.setVisibility(View.GONE);
	}

	/**
	 * A stored offline record switches the screen to the clear button, with a suffix showing
	 * whether caching has finished; no record shows the download button. The second argument, 0,
	 * matches the one used by startDownload and clearDownloadTask.
	 */
	private void setTaskDownloadStatus() {
		OfflineDto offline = OfflineDao.getOffline(task.getId(), 0);
		if (offline != null) {
			if (offline.isFinish()) {
				clearDownloadTask.setText(getString(R.string.clear_download_offline) + "(" + getString(R.string.download_offline_finish) + ")");
			} else {
				clearDownloadTask.setText(getString(R.string.clear_download_offline) + "(" + getString(R.string.download_offline_start) + ")");
			}

			downloadTask.setVisibility(View.GONE);
			clearDownloadTask.setVisibility(View.VISIBLE);
		} else {
			clearDownloadTask.setVisibility(View.GONE);
			downloadTask.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Worked example for a 1920x1200 screen: each panel is 1536x960, with a left margin of 192 and
	 * a top margin of 120, which centres it. At first both panels share one LayoutParams object,
	 * and resetLayout later gives each panel its own.
	 */
	private void setPenArea() {
		WindowManager wm = this.getWindowManager();
		DisplayMetrics dm = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(dm);
		width = dm.widthPixels;
		height = dm.heightPixels;

		// The status bar height is looked up by resource name in the android package; an id of 0
		// means the resource was not found.
		int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
		if (resourceId > 0) {
			barHeight = getResources().getDimensionPixelSize(resourceId);
		}

		RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(width * 4 / 5, height * 4 / 5);
		layoutParams2.leftMargin = width / 10;
		layoutParams2.topMargin = height / 10;
		llPenArea.setLayoutParams(layoutParams2);
		llQiangDaArea.setLayoutParams(layoutParams2);
		llPenArea.setVisibility(View.GONE);
		llPenArea.setOnTouchListener(this);
		llQiangDaArea.setVisibility(View.GONE);
		llQiangDaArea.setOnTouchListener(this);
		showPenArea.setOnTouchListener(this);
		showQiangDaArea.setOnTouchListener(this);
		showEditArea.setOnTouchListener(this);
	}

	private void initAttachView() {
		adapter = new UploadTagFlowAdapter(this, attachFiles);
		tagFlow.setAdapter(adapter);
	}

	/**
	 * Loads the pen fragment, then calls cleanScreen one second later on the main thread's
	 * Handler.
	 */
	private void loadPenView() {
		loadFragment();
		new Handler().postDelayed(new Runnable() {
			public void run() {
				cleanScreen();
			}
		}, 1000);
	}

	/**
	 * The title comes from the intent copy of the task, because the server copy arrives later
	 * through getData.
	 */
	@Override
	protected void initData(Bundle savedInstanceState) {
		mTitleBar.setTitle(task.getName());
		getData();
	}

	/**
	 * Posts the task id and group id. On success it builds the left and right panes from the
	 * returned task; on failure it closes the screen.
	 */
	private void getData() {
		RequestParams params = new RequestParams();
		params.put("id", task.getId());
		params.put("groupId", task.getGroupId());
		httpClient.post("/task/getTask", params, new BaseHandler<Task>() {

			@Override
			public BaseResult<Task> getBaseResult(String content) {
				return JSON.parseObject(content, new TypeReference<BaseResult<Task>>() {
				});
			}

			@Override
			public void onSuccess(Task t, Header[] headers) {
				task = t;
				if (task != null) {
					initUsers();
					setRequire();
					// A non-empty course list shows the video tab and places a VideoFragment in
					// containerLeft2 once, with the video list, watch records, start position,
					// task id and source type 1. Later video-tab taps only switch visibility.
					if (task.getCourseList().size() > 0) {
						watchVideo.setVisibility(View.VISIBLE);
						// With no watch record at all, a badge is bound to the video tab.
						if (task.getWatchRecordList().size() == 0) {
							BadgeView badgeView = new BadgeView(mContext);
							Badge newBadge = badgeView.bindTarget(watchVideo).setBadgeText("未观看");
							badgeList.add(newBadge);
						}
						FragmentTransaction ft = fm.beginTransaction();
						Bundle bundle = new Bundle();
						VideoFileList videoFileList = new VideoFileList();
						videoFileList.setFileList(getVideoFileList());
						bundle.putSerializable("bundle",
								videoFileList);
						bundle.putSerializable(ConstantsUtil.BUNDLE_WATCH_RECORD, (Serializable) task.getWatchRecordList());
						bundle.putInt(ConstantsUtil.BUNDLE_POSITION, currentPosition);
						bundle.putLong(ConstantsUtil.BUNDLE_COURSE_TIME_QUESTION_SOURCE_ID, task.getId());
						bundle.putInt(ConstantsUtil.BUNDLE_COURSE_TIME_QUESTION_SOURCE_TYPE, 1);
						videoFragment = new VideoFragment();
						videoFragment.setArguments(bundle);
						ft.replace(R.id.containerLeft2, videoFragment);
						ft.commitAllowingStateLoss();
					} else {
						watchVideo.setVisibility(View.GONE);
					}

					if (task.getResourceList().size() > 0) {
						watchOther.setVisibility(View.VISIBLE);
						viewOther.setVisibility(View.VISIBLE);
					} else {
						watchOther.setVisibility(View.GONE);
						viewOther.setVisibility(View.GONE);
					}

					if (task.getEbookList().size() > 0) {
						watchEbook.setVisibility(View.VISIBLE);
						viewEbook.setVisibility(View.VISIBLE);
					} else {
						watchEbook.setVisibility(View.GONE);
						viewEbook.setVisibility(View.GONE);
					}

					// When there are no videos, resources or e-books, the right column llRight is
					// hidden and exam2 takes the place of the exam entry. Otherwise dclLeft is
					// widened to 500dp, and the first non-empty tab, checked in the order video,
					// resource, e-book, is opened through performClick so that onClick runs.
					if (task.getCourseList().size() == 0
							&& task.getResourceList().size() == 0
							&& task.getEbookList().size() == 0
							) {
						llRight.setVisibility(View.GONE);
						if (StringUtil.isEmpty(task.getExamContent())) {
							exam2.setVisibility(View.GONE);
							viewExam2.setVisibility(View.GONE);
						} else {
							// The label shows the exam item count, so a task with 3 items shows 3
							// in the brackets.
							exam2.setText("问答测练（" + task.getExamItemList().size() + "题）");
							exam2.setVisibility(View.VISIBLE);
							viewExam2.setVisibility(View.VISIBLE);
						}
					} else {
						LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) dclLeft.getLayoutParams();
						params.width = CommonUtils.dip2px(TaskActivity.this, 500);
						dclLeft.setLayoutParams(params);
						llRight.setVisibility(View.VISIBLE);
						if (task.getCourseList().size() > 0) {
							watchVideo.performClick();
						} else if (task.getResourceList().size() > 0) {
							watchOther.performClick();
						} else if (task.getEbookList().size() > 0) {
							watchEbook.performClick();
						}
					}

					// A paper id of 0 hides the paper entry; setRequire may already have shown it.
					if (task.getPaperId() == 0) {
						showPaper.setVisibility(View.GONE);
					} else {
						showPaper.setVisibility(View.VISIBLE);
					}

					{
						  // The feedback editor opens by default; showFeedback selects myFeedback
						  // and fills attachFiles from any saved feedback.
						  FragmentTransaction ft = fm.beginTransaction();
						  showFeedback(myFeedback, ft);

						  FragmentTransaction ft2 = fm.beginTransaction();
						  Bundle args = new Bundle();
						  // QiangDaFragment receives the group id, the task's userId as the
						  // teacher id, and the task id.
						  args.putSerializable("QiangDaFragment_Group_Id", task.getGroupId());
						  args.putSerializable("QiangDaFragment_Tea_Id", task.getUserId());
						  args.putSerializable("bundle_task_id", task.getId());
						  QiangDaFragment fragment = new QiangDaFragment();
						  fragment.setArguments(args);
						  ft2.replace(R.id.frame_qiangda, fragment);
						  ft2.commitAllowingStateLoss();
					}

					{
						if (StringUtil.isEmpty(task.getExamContent())) {
							exam.setVisibility(View.GONE);
							viewExam.setVisibility(View.GONE);
						} else {
							exam.setText("问答测练（" + task.getExamItemList().size() + "题）");
							exam.setVisibility(View.VISIBLE);
							viewExam.setVisibility(View.VISIBLE);
						}
					}
				} else {
					// A null task from the server is treated as a withdrawn task: the screen
					// returns RESULT_OK and closes.
					CommonUtils.showToast("任务已撤销");
					setResult(RESULT_OK);
					finish();
				}
			}

			@Override
			public void onFailure(String errorMessage) {
				super.onFailure(errorMessage);
				finish();
			}
		});
	}

	/**
	 * The content fragment is added only when the task has content. The finish button is hidden
	 * once the task is finished or its end time has passed, and getEndTime must not return null
	 * here.
	 */
	private void setRequire() {
		FragmentTransaction ft = fm.beginTransaction();
		if (!StringUtil.isEmpty(task.getContent())) {
			TaskContentFragment f = new TaskContentFragment();
			Bundle b = new Bundle();
			b.putString("bundle", task.getContent());
			f.setArguments(b);
			ft.replace(R.id.containerLeft3, f);
			ft.commitAllowingStateLoss();
		}

		llOperate.setVisibility(View.VISIBLE);
		if (task == null || task.isFinish() || task.getEndTime().before(new Date())) {
			finish.setVisibility(View.GONE);
		} else {
			finish.setVisibility(View.VISIBLE);
		}
		if (task != null && task.getPaperId() != 0) {
			showPaper.setVisibility(View.VISIBLE);
		}
		require.setSelected(true);
	}

	/**
	 * Maps each TaskCourse to a FileInfo, taking the file type from the path's extension; a null
	 * task or course list gives an empty list.
	 */
	private List<FileInfo> getVideoFileList() {
		List<FileInfo> fileInfoList = new ArrayList<>();
		if (task == null || task.getCourseList() == null) {
			return fileInfoList;
		}
		for (TaskCourse course : task.getCourseList()) {
			FileInfo fileInfo = new FileInfo();
			fileInfo.setId(course.getCourseId());
			fileInfo.setFilePath(course.getFilePath());
			fileInfo.setFileType(StringUtil.getExtensionName(course.getFilePath()));
			fileInfo.setCourseType(course.getCourseType());
			fileInfo.setFileName(course.getName());
			fileInfo.setTaskId(task.getId());
			fileInfo.setTaskGroupId(task.getGroupId());
			fileInfo.setCourseTimeQuestionList(course.getCourseTimeQuestionList());
			fileInfo.setTeacherId(task.getUserId());
			fileInfoList.add(fileInfo);
		}
		return fileInfoList;
	}

	/**
	 * Adds one checkbox per group member, in list order; getUsers depends on child index i
	 * matching member index i.
	 */
	private void initUsers() {
		usersContainer.removeAllViews();
		if (task == null || task.getSubGroupMemberList() == null) {
			return;
		}
		for (User u : task.getSubGroupMemberList()) {
			CheckBox checkBox = new CheckBox(this);
			checkBox.setText(u.getName());
			usersContainer.addView(checkBox);
		}
	}

	/**
	 * On API 33 and above the receiver is registered as not exported, so it only accepts
	 * broadcasts sent from inside the app.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//注册广播接收器
		IntentFilter intentFilter = new IntentFilter("com.renletix.aixuebenstu.ACTION_SWITCH_TO_PLAY");
		intentFilter.addAction("com.renletix.aixuebenstu.ACTION_CHOOSE_FILES");
		intentFilter.addAction("com.renletix.aixuebenstu.ACTION_DELETE_FILE");
		intentFilter.addAction("com.renletix.aixuebenstu.ACTION_UPLOAD_SUCCESS");
		intentFilter.addAction("com.renletix.aixuebenstu.ACTION_PLAYER_FILE");
		intentFilter.addAction("com.renletix.aixuebenstu.ACTION_FINISH_PLAY_VIDEO");
		intentFilter.addAction("com.renletix.aixuebenstu.ACTION_WATCH_TIME");
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(receiver, intentFilter);
		}
		// The download callbacks update the same two buttons that setTaskDownloadStatus sets at
		// start-up.
		downloadTaskReceiver = DownloadTaskReceiver.register(this, new DownloadTaskReceiver.IOnDownloadFinishListener() {
			@Override
			public void onDownloadStart(long downloadId) {
				clearDownloadTask.setText(getString(R.string.clear_download_offline) + "(" + getString(R.string.download_offline_start) + ")");

				downloadTask.setVisibility(View.GONE);
				clearDownloadTask.setVisibility(View.VISIBLE);
			}

			@Override
			public void onDownloadFinish(long downloadId) {
				clearDownloadTask.setText(getString(R.string.clear_download_offline) + "(" + getString(R.string.download_offline_finish) + ")");

				downloadTask.setVisibility(View.GONE);
				clearDownloadTask.setVisibility(View.VISIBLE);
			}
		});
		// A ready broadcast opens the quick-answer panel exactly as a tap on showQiangDaArea does.
		readyQiangDaReceiver = ReadyQiangDaReceiver.register(this, new ReadyQiangDaReceiver.IOnReadyQdListener() {
			@Override
			public void onReady() {
				resetLayout();
				llQiangDaArea.startAnimation(mShowAction);
				llQiangDaArea.setVisibility(View.VISIBLE);
				showQiangDaArea.setVisibility(View.GONE);
				showPenArea.setVisibility(View.GONE);
				showEditArea.setVisibility(View.GONE);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		ProjectApp.addActivity(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * Unregisters all three receivers that onCreate registered.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		ProjectApp.removeActivity(this);
		if (receiver != null) {
			unregisterReceiver(receiver);
		}
		DownloadTaskReceiver.unregister(this, downloadTaskReceiver);
		ReadyQiangDaReceiver.unregister(this, readyQiangDaReceiver);
	}

	@OnClick({R.id.btnBrowserCapture, R.id.require, R.id.watchVideo, R.id.watchOther, R.id.watchEbook,
			R.id.myNote, R.id.myQuestion, R.id.myFeedback, R.id.exam, R.id.btnSave,
			R.id.btnPicture, R.id.btnInput, R.id.btnSpeak, R.id.finish,
			R.id.showPenArea, R.id.showEditArea, R.id.showQiangDaArea, R.id.closePenArea, R.id.closeQiangDaArea, R.id.showChat,
			R.id.showPaper, R.id.downloadTask, R.id.clearDownloadTask, R.id.exam2, R.id.showEvaluate,R.id.fullPenArea})
	public void onClick(final View v) {
		// The transaction is committed only by the branches that replace a fragment. The resource
		// and e-book branches rebuild args before using them.
		FragmentTransaction ft = fm.beginTransaction();
		Bundle args = new Bundle();
		args.putSerializable("TaskDetailActivity_GroupId", task.getGroupId());
		args.putSerializable("bundle", task);
		switch (v.getId()) {
			case R.id.watchVideo:
				// The video fragment was already placed by getData, so this branch only switches
				// container visibility.
				containerLeft.setVisibility(View.GONE);
				ebookContainer.setVisibility(View.GONE);
				containerLeft2.setVisibility(View.VISIBLE);
				initLeftTab(v);
				break;
			case R.id.watchOther:
				containerLeft.setVisibility(View.VISIBLE);
				containerLeft2.setVisibility(View.GONE);
				ebookContainer.setVisibility(View.GONE);
				initLeftTab(v);


				// A new ResourceFragment is built and committed on each tap on the resource tab.
				args = new Bundle();
				ResourceFile resourceFile = new ResourceFile();
				resourceFile.setFileList(getResourceFileList());
				args.putSerializable("bundle", resourceFile);
				ResourceFragment resourceFragment = new ResourceFragment();
				resourceFragment.setArguments(args);
				ft.replace(R.id.containerLeft, resourceFragment);
				ft.commitAllowingStateLoss();
				break;
			case R.id.watchEbook:
				containerLeft.setVisibility(View.GONE);
				containerLeft2.setVisibility(View.GONE);
				ebookContainer.setVisibility(View.VISIBLE);
				initLeftTab(v);


				args = new Bundle();
				args.putSerializable("bundle", (Serializable) task.getEbookList());
				TaskEbookFragment ebookFragment = new TaskEbookFragment();
				ebookFragment.setArguments(args);
				ft.replace(R.id.ebookContainer, ebookFragment);
				ft.commitAllowingStateLoss();
				break;
			case R.id.myNote:
				showNote(v, ft);
				break;
			case R.id.myQuestion:
				showQuestion(v, ft);
				break;
			case R.id.myFeedback:
				showFeedback(v, ft);
				break;
			// Toggles the text container and its label; the pen fragment is reloaded in both
			// directions.
			case R.id.btnInput:
				if (containerRight.getVisibility() == View.VISIBLE) {
					containerRight.setVisibility(View.GONE);
					btnInput.setText(getString(R.string.task_input_text));
					loadFragment();
				} else {
					containerRight.setVisibility(View.VISIBLE);
					btnInput.setText(getString(R.string.task_input_text_hide));
					loadFragment();
				}
				break;
			case R.id.btnSpeak:
				// The recording dialog cannot be cancelled; when recording stops, the file is
				// uploaded as an attachment.
				SoundDialog dialog = new SoundDialog(this, new SoundDialog.onSpeakListener() {
					@Override
					public void onStop(String path) {
						uploadFile(path);
					}
				});
				dialog.setCancelable(false);
				dialog.show();
				break;
			case R.id.btnPicture:
				// Request code 4 comes back in onActivityResult, which uploads the "path" extra;
				// the capture browser uses the same code.
				PictureActivity.ActionStartForResult(this, 4);
				break;
			case R.id.btnBrowserCapture:
				CaptureFileManagerActivity.ActionStartForResult(this, false, 4);
				break;
			case R.id.btnSave:
				// The selected right tab decides what gets submitted; with no tab selected, the
				// save button does nothing.
				if (myNote.isSelected()) {
					showConfirmDialog("提示", getString(R.string.comfirm_submit_note), new SweetAlertDialog.OnSweetClickListener() {
						@Override
						public void onClick(SweetAlertDialog sweetAlertDialog) {
							addNote();
							sweetAlertDialog.cancel();
						}
					});
				} else if (myQuestion.isSelected()) {
					showConfirmDialog("提示", getString(R.string.comfirm_submit_question), new SweetAlertDialog.OnSweetClickListener() {
						@Override
						public void onClick(SweetAlertDialog sweetAlertDialog) {
							addQuestion();
							sweetAlertDialog.cancel();
						}
					});
				} else if (myFeedback.isSelected()) {
					showConfirmDialog("提示", getString(R.string.comfirm_submit_feedback), new SweetAlertDialog.OnSweetClickListener() {
						@Override
						public void onClick(SweetAlertDialog sweetAlertDialog) {
							addFeedback();
							sweetAlertDialog.cancel();
						}
					});
				}
				break;
			// The pen fragment is unloaded before the exam opens, and onActivityResult reloads it
			// for TASK_EXAM on both OK and cancel.
			case R.id.exam:
			case R.id.exam2:
				unloadFragment();
				TaskExamActivity.actionStartForResult(TaskActivity.this, task, TASK_EXAM);
				break;
			case R.id.finish:
				finishTask();
				break;
			case R.id.showPenArea:
				showPenView = true;
				showPenArea();
				break;
			case R.id.fullPenArea:
				showUgeePenActivity();
				break;
			case R.id.showEditArea:
				showPenView = false;
				showPenArea();
				break;
			// Closing the pen panel brings back all three floating toggles.
			case R.id.closePenArea:
				llPenArea.setVisibility(View.GONE);
				showPenArea.setVisibility(View.VISIBLE);
				showEditArea.setVisibility(View.VISIBLE);
				showQiangDaArea.setVisibility(View.VISIBLE);
				break;

			case R.id.showQiangDaArea:
				resetLayout();
				llQiangDaArea.startAnimation(mShowAction);
				llQiangDaArea.setVisibility(View.VISIBLE);
				showQiangDaArea.setVisibility(View.GONE);
				showPenArea.setVisibility(View.GONE);
				showEditArea.setVisibility(View.GONE);
				break;

			case R.id.closeQiangDaArea:
				llQiangDaArea.startAnimation(mHiddenAction);
				llQiangDaArea.setVisibility(View.GONE);
				showQiangDaArea.setVisibility(View.VISIBLE);
				showPenArea.setVisibility(View.VISIBLE);
				showEditArea.setVisibility(View.VISIBLE);
				break;
			case R.id.showChat:
				PopChatActivity.actionStart(this);
				break;
			case R.id.downloadTask:
				downloadTask();
				break;
			case R.id.clearDownloadTask:
				clearDownloadTask();
				break;
			case R.id.showEvaluate:
				// Students marked as leader or master in preferences open the group evaluation;
				// everyone else opens their own.
				if (PreferenceUtil.isStudentLeaderOrMaster()) {
					EvaluateGroupActivity.actionStart(this);
				} else {
					MyEvaluateActivity.actionStart(this);
				}
				break;
		}
	}

	/**
	 * Maps each resource file's id, path, type and name into a FileInfo for ResourceFragment.
	 */
	private List<FileInfo> getResourceFileList() {
		List<FileInfo> fileInfoList = new ArrayList<>();
		if (task == null || task.getResourceList() == null) {
			return fileInfoList;
		}
		for (TaskResourceFile resourceFile : task.getResourceFileList()) {
			FileInfo fileInfo = new FileInfo();
			fileInfo.setId(resourceFile.getId());
			fileInfo.setFilePath(resourceFile.getPath());
			fileInfo.setFileType(resourceFile.getType());
			fileInfo.setFileName(resourceFile.getName());
			fileInfoList.add(fileInfo);
		}
		return fileInfoList;
	}

	/**
	 * Entering the question editor from another type clears the attachments. The member picker is
	 * shown only when the task has group members.
	 */
	private void showQuestion(View v, FragmentTransaction ft) {
		initRightTab(v);
		questionFragment = new QuestionFragment();
		ft.replace(R.id.containerRight, questionFragment);
		ft.commitAllowingStateLoss();
		cleanScreen();
		llBtn.setVisibility(View.VISIBLE);
		if (task != null && task.getSubGroupMemberList() != null && task.getSubGroupMemberList().size() > 0) {
			usersLayout.setVisibility(View.VISIBLE);
		}
		if (currentUploadType != 2) {
			clearUploadFile();
			currentUploadType = 2;
		}
		llBtn.setVisibility(View.VISIBLE);
	}

	/**
	 * When entering from another type, attachFiles is refilled with the files of the saved
	 * feedback, so earlier attachments can still be edited and resubmitted.
	 */
	private void showFeedback(View v, FragmentTransaction ft) {
		initRightTab(v);
		feedBackFragment = new FeedBackFragment();
		Bundle args = new Bundle();
		args.putSerializable("bundle", task.getTaskFeedback());
		feedBackFragment.setArguments(args);
		ft.replace(R.id.containerRight, feedBackFragment);
		ft.commitAllowingStateLoss();
		cleanScreen();
		llBtn.setVisibility(View.VISIBLE);
		usersLayout.setVisibility(View.GONE);
		if (currentUploadType != 3) {
			clearUploadFile();
			if (task != null && task.getTaskFeedback() != null) {
				for (FileInfo fileInfo : task.getTaskFeedback().getFeedbackFile()) {
					attachFiles.add(fileInfo.getFilePath());
				}
				adapter.notifyDataChanged();
			}
			currentUploadType = 3;
		}
	}

	/**
	 * Entering the note editor from another type clears the attachments; the member picker is
	 * hidden because notes have no recipients.
	 */
	private void showNote(View v, FragmentTransaction ft) {
		initRightTab(v);
		noteFragment = new NoteFragment();
		Bundle args = new Bundle();
		ft.replace(R.id.containerRight, noteFragment);
		ft.commitAllowingStateLoss();
		cleanScreen();
		llBtn.setVisibility(View.VISIBLE);
		usersLayout.setVisibility(View.GONE);
		if (currentUploadType != 1) {
			clearUploadFile();
			currentUploadType = 1;
		}
	}

	/**
	 * In pen mode the text container shrinks to wrap_content and hides while the pen container
	 * shows; in edit mode the text container takes weight 1. In both modes the panel is re-centred
	 * and shown. Setting the type to 0 makes the next editor switch clear the attachments and
	 * makes uploads use module 7 until then.
	 */
	private void showPenArea() {
		if (showPenView) {
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			containerRight.setLayoutParams(layoutParams);
			containerRight.setVisibility(View.GONE);
			containerPen.setVisibility(View.VISIBLE);
			btnInput.setText(getString(R.string.task_input_text));
			btnInput.setVisibility(View.VISIBLE);
			btnBrowserCapture.setVisibility(View.GONE);
			loadFragment();
			btnSave.setText(getString(R.string.task_pen_save));
		} else {
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
			containerRight.setLayoutParams(layoutParams);
			containerRight.setVisibility(View.VISIBLE);
			btnInput.setVisibility(View.GONE);
			containerPen.setVisibility(View.GONE);
			btnBrowserCapture.setVisibility(View.GONE);
			btnSave.setText(R.string.task_save);
		}
		resetLayout();
		llPenArea.setVisibility(View.VISIBLE);
		showEditArea.setVisibility(View.GONE);
		showPenArea.setVisibility(View.GONE);
		showQiangDaArea.setVisibility(View.GONE);
		currentUploadType = 0;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.i("onActivityResult", "执行onActivityResult");
		Log.e("ExamItemView", "onActivityResult:" + requestCode + "," + resultCode);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				// A pen photo is uploaded as an attachment, and the pen fragment is reloaded
				// afterwards.
				case PEN_PHOTO:
					uploadFile(data.getStringExtra("file_path"));
					loadFragment();
					break;
				// Only the exam answers are copied from the returned task into the current one, so
				// finishTask can see that the exam was done.
				case TASK_EXAM:
					Task t = (Task) data.getSerializableExtra("data");
					task.setExamAnswerList(t.getExamAnswerList());
					loadFragment();
					break;
				case 1:
					setPosition(data.getIntExtra("result", 0));
					break;
				case 4:
					uploadFile(data.getStringExtra("path"));
					break;
				// SELECT_PICTURE and SELECT_CAMERA pass the chosen image to penFragment, and do so
				// only when it exists; the camera image is read from a fixed file in the buffer
				// directory.
				case SELECT_PICTURE:
					if (data != null) {
						if (penFragment != null) {
							penFragment.setInsertPhotoUri(data.getData());
						}
					}
					break;
				case SELECT_CAMERA:
					if (penFragment != null) {
						String outputImagePath = ResUtils.getSavePath("buffer") + "tmp_camera_img.jpg";
						penFragment.setInsertPhotoUri(Uri.fromFile(new File(outputImagePath)));
					}
			}
		} else if (resultCode == RESULT_CANCELED) {
			// On cancel, the pen fragment that was unloaded before the exam or the photo capture
			// is reloaded.
			switch (requestCode) {
				case TASK_EXAM:
				case PEN_PHOTO:
					loadFragment();
					break;
			}
		}
	}

	/**
	 * Dispatches the app's broadcasts by action string: player state, attachment delete and open,
	 * video finish, and watch time.
	 */
	class MyReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String actionType = intent.getAction();
			switch (actionType) {
				case "com.renletix.aixuebenstu.ACTION_SWITCH_TO_PLAY"://视频播放状态转换
					Log.e("ReceiveActionType", "ACTION_SWITCH_TO_PLAY");
					if (videoFragment != null) {
						// 获取现在播放位置
						int currentPosition = intent.getIntExtra(ConstantsUtil.BUNDLE_VIDEO_CURRENT_POSITION, 0);
						// 获取观看位置
						int[] watchPosition = intent.getIntArrayExtra(ConstantsUtil.BUNDLE_VIDEO_WATCH_POSITION);
						int watchTime = intent.getIntExtra(ConstantsUtil.BUNDLE_VIDEO_WATCH_TIME, 0);
						List courseTimeQuestionList = (List) intent.getSerializableExtra(ConstantsUtil.BUNDLE_COURSE_TIME_QUESTION_LIST);
						if (courseTimeQuestionList != null && courseTimeQuestionList.size() > 0) {
							videoFragment.setCourseTimeQuestionList(courseTimeQuestionList);
						}
						// Hands the player's current position, watch positions and watch time back
						// to VideoFragment; time questions are replaced only when the list is
						// non-empty.
						videoFragment.setWatchPercent(watchPosition);
						videoFragment.setWatchTime(watchTime);
						videoFragment.setPlayPosition(currentPosition);
					}
					break;

				case "com.renletix.aixuebenstu.ACTION_DELETE_FILE": // 删除附件
					// The default of -1 and any index past the end of the list are both ignored,
					// so a stale broadcast cannot remove the wrong entry.
					int pos = intent.getIntExtra(ConstantsUtil.BUNDLE_POSITION, -1);
					if (pos < 0 || pos > attachFiles.size() - 1) {
						return;
					}
					attachFiles.remove(pos);
					adapter.notifyDataChanged();
					break;
				case "com.renletix.aixuebenstu.ACTION_PLAYER_FILE"://打开附件
					int position = intent.getIntExtra(ConstantsUtil.BUNDLE_POSITION, -1);
					if (position < 0 || position > attachFiles.size() - 1) {
						return;
					}
					String file = attachFiles.get(position);
					// Stored attachment paths are relative, so the resource root URL is put in
					// front before downloading or opening.
					DownloadUtil.downloadOrOpen(context, AppHttpClient.getResourceRootUrl() + file);
					break;

				case "com.renletix.aixuebenstu.ACTION_FINISH_PLAY_VIDEO"://视频播放状态结束
					Log.e("ReceiveActionType", "ACTION_FINISH_PLAY_VIDEO");
					long courseId = intent.getLongExtra(ConstantsUtil.BUNDLE_VIDEO_ID, -1);
					int courseType = intent.getIntExtra(ConstantsUtil.BUNDLE_VIDEO_TYPE, 0);
					// An id of -1 means the extra was missing, and nothing is reported to the
					// server.
					if (courseId != -1) {
						onWatchVideoFinish(courseId, courseType);
					}
					break;
				case "com.renletix.aixuebenstu.ACTION_WATCH_TIME"://保存视频观看时间
					Log.e("ReceiveActionType", "ACTION_WATCH_TIME");
					long videoId = intent.getLongExtra(ConstantsUtil.BUNDLE_VIDEO_ID, -1);
					int videoType = intent.getIntExtra(ConstantsUtil.BUNDLE_VIDEO_TYPE, 0);
					// A missing total time defaults to 1, while the active time defaults to 0.
					int videoTime = intent.getIntExtra(ConstantsUtil.BUNDLE_VIDEO_TIME, 1);
					int videoActiveTime = intent.getIntExtra(ConstantsUtil.BUNDLE_VIDEO_ACTIVE_TIME, 0);
					if (videoId != -1) {
						saveWatchTime(videoId, videoType, videoTime, videoActiveTime);
					}
					break;
			}
		}
	}

	/**
	 * Appends the uploaded path while there are fewer than 5 attachments; the sixth attempt only
	 * shows a toast.
	 */
	public void setFile(String path, String fileName, String type) {
		if (attachFiles.size() < 5) {
			attachFiles.add(path);
			adapter.notifyDataChanged();
		} else {
			CommonUtils.showToast("最多上传5个附件");
		}
	}

	/**
	 * Requires either text or at least one attachment. Files are sent as numbered keys, so 2 files
	 * become FeedbackFile1 and FeedbackFile2. On success the submitted feedback is stored into the
	 * task so that reopening the tab shows it; the attachments and text are kept.
	 */
	private void addFeedback() {
		if (StringUtil.isEmpty(feedBackFragment.getContent()) && attachFiles.size() == 0) {
			CommonUtils.showToast("请输入反馈内容或上传附件");
			return;
		}
		RequestParams params = new RequestParams();
		params.put("FeedbackContent", feedBackFragment.getContent());
		params.put("groupId", task.getGroupId());
		params.put("taskId", task.getId());
		for (int i = 0; i < attachFiles.size(); i++) {
			params.put("FeedbackFile" + (i + 1), attachFiles.get(i));
		}
		httpClient.post("/Task/SaveFeedback", params, new BaseHandler<String>() {

			@Override
			public BaseResult<String> getBaseResult(String content) {
				return JSON.parseObject(content, new TypeReference<BaseResult<String>>() {
				});
			}

			@Override
			public void onSuccess(String id, Header[] headers) {
				setFeedBackInfo();
				CommonUtils.showToast("反馈提交成功");
			}
		});
	}

	/**
	 * Same numbering as feedback, with AskFile keys, plus the comma-joined names of the checked
	 * members. On success the text and the attachments are cleared.
	 */
	private void addQuestion() {
		if (StringUtil.isEmpty(questionFragment.getContent()) && attachFiles.size() == 0) {
			CommonUtils.showToast("请输入问题描述或上传附件");
			return;
		}
		RequestParams params = new RequestParams();
		params.put("AskContent", questionFragment.getContent());
		params.put("taskId", task.getId());
		params.put("groupId", task.getGroupId());
		params.put("AskUsers", getUsers());
		for (int i = 0; i < attachFiles.size(); i++) {
			params.put("AskFile" + (i + 1), attachFiles.get(i));
		}
		httpClient.post("/task/saveTaskQuestion", params, new BaseHandler<String>() {

			@Override
			public BaseResult<String> getBaseResult(String content) {
				return JSON.parseObject(content, new TypeReference<BaseResult<String>>() {
				});
			}

			@Override
			public void onSuccess(String id, Header[] headers) {
				CommonUtils.showToast("问题提交成功");
				questionFragment.setContent("");
				clearUploadFile();
			}
		});
	}

	private void clearUploadFile() {
		attachFiles.clear();
		adapter.notifyDataChanged();
	}

	/**
	 * When the task has exam items but no answers, a dialog offers to open the exam instead of
	 * finishing. Otherwise the server is asked to finish the task, and on success the screen
	 * closes with RESULT_OK.
	 */
	public void finishTask() {
		if (task.getExamItemList() != null && task.getExamItemList().size() > 0
				&& (task.getExamAnswerList() == null || task.getExamAnswerList().size() == 0)) {
			sweetAlertDialog = new SweetAlertDialog(this, 3);
			sweetAlertDialog.setTitleText("测练未完成")
					.setCancelText("取\t消")
					.setConfirmText("前往测练")
					.showCancelButton(true)
					.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
						@Override
						public void onClick(SweetAlertDialog sweetAlertDialog) {
							sweetAlertDialog.dismiss();
						}
					})
					.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
						@Override
						public void onClick(SweetAlertDialog sweetAlertDialog) {
							sweetAlertDialog.dismiss();
							Intent intent = new Intent(TaskActivity.this, TaskExamActivity.class);
							intent.putExtra("bundle", task);
							startActivityForResult(intent, TASK_EXAM);
						}
					})
					.show();
			return;
		}

		RequestParams params = new RequestParams();
		params.put("id", task.getId());

		httpClient.post("/task/finishTask", params, new BaseHandler<String>() {

			@Override
			public BaseResult<String> getBaseResult(String content) {
				return JSON.parseObject(content, new TypeReference<BaseResult<String>>() {
				});
			}

			@Override
			public void onSuccess(String result, Header[] headers) {
				super.onSuccess(result, headers);
				setResult(Activity.RESULT_OK);
				finish();
			}
		});
	}

	/**
	 * Joins the names of the checked members with commas: with members A, B and C, and B and C
	 * checked, the result is "B,C". The trailing comma is removed, and nothing checked gives an
	 * empty string.
	 */
	private String getUsers() {
		StringBuffer ids = new StringBuffer();
		for (int i = 0; i < usersContainer.getChildCount(); i++) {
			CheckBox checkBox = (CheckBox) usersContainer.getChildAt(i);
			if (checkBox.isChecked()) {
				ids.append(task.getSubGroupMemberList().get(i).getName());
				ids.append(",");
			}
		}
		if (ids.length() > 0) {
			ids.deleteCharAt(ids.length() - 1);
		}
		Log.e("checked_users", "ids:" + ids.toString());
		return ids.toString();
	}


	/**
	 * Requires text or an attachment; files go as NoteFile1 to NoteFileN, and on success the
	 * attachments and text are cleared.
	 */
	private void addNote() {
		if (StringUtil.isEmpty(noteFragment.getContent()) && attachFiles.size() == 0) {
			CommonUtils.showToast("请输入笔记内容或上传附件");
			return;
		}
		RequestParams params = new RequestParams();
		params.put("content", noteFragment.getContent());
		params.put("groupId", task.getGroupId());
		params.put("taskId", task.getId());
		for (int i = 0; i < attachFiles.size(); i++) {
			params.put("NoteFile" + (i + 1), attachFiles.get(i));
		}
		httpClient.post("/task/SaveTaskNote", params, new BaseHandler<String>() {

			@Override
			public BaseResult<String> getBaseResult(String content) {
				return JSON.parseObject(content, new TypeReference<BaseResult<String>>() {
				});
			}

			@Override
			public void onSuccess(String id, Header[] headers) {
				CommonUtils.showToast("笔记提交成功");
				clearUploadFile();
				noteFragment.setContent("");
			}
		});
	}

	/**
	 * Keeps exactly one left tab selected.
	 */
	private void initLeftTab(View v) {
		watchVideo.setSelected(false);
		watchOther.setSelected(false);
		watchEbook.setSelected(false);
		v.setSelected(true);
	}

	/**
	 * Keeps exactly one right tab selected; btnSave reads this selection to decide what to submit.
	 */
	private void initRightTab(View v) {
		myNote.setSelected(false);
		myQuestion.setSelected(false);
		myFeedback.setSelected(false);
		v.setSelected(true);
	}

	/**
	 * Rebuilds the local feedback from the editor text and the current attachments, so the task
	 * mirrors what was just submitted.
	 */
	private void setFeedBackInfo() {
		TaskFeedback feedback = new TaskFeedback();
		feedback.setFeedbackContent(feedBackFragment.getContent());
		feedback.setGroupId(task.getGroupId());
		feedback.setTaskId(task.getId());
		for (int i = 0; i < attachFiles.size(); i++) {
			feedback.addFile(attachFiles.get(i));
		}
		task.setTaskFeedback(feedback);
	}

	/**
	 * Reports a finished course to the server. The empty onStart and onFinish replace
	 * BaseHandler's versions for this request.
	 */
	private void onWatchVideoFinish(long courseId, int courseType) {
		RequestParams params = new RequestParams();
		params.put("courseId", courseId);
		params.put("courseType", courseType);
		params.put("groupId", task.getGroupId());
		params.put("taskId", task.getId());
		httpClient.post("/task/FinishCourse", params, new BaseHandler<String>() {

			@Override
			public BaseResult<String> getBaseResult(String content) {
				return JSON.parseObject(content, new TypeReference<BaseResult<String>>() {
				});
			}

			@Override
			public void onStart() {
			}

			@Override
			public void onFinish() {
			}

			@Override
			public void onSuccess(String result, Header[] headers) {
				super.onSuccess(result, headers);
			}

		});
	}

	/**
	 * The int arguments are widened to long, and the record is stored only through the local DAO.
	 */
	private void saveWatchTime(long courseId, int courseType, long watchTime, long activeWatchTime) {
		TaskWatchTime watch = new TaskWatchTime();
		watch.setTaskId(task.getId());
		watch.setGroupId(task.getGroupId());
		watch.setCourseId(courseId);
		watch.setCourseType(courseType);
		watch.setWatchTime(watchTime);
		watch.setActiveWatchTime(activeWatchTime);
		taskWatchTimeDao.saveTaskWatchTime(watch);
	}

	/**
	 * Always returns true, so these views consume every event; that is why the toggles call
	 * performClick themselves on a short tap.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (v.getId()) {
			case R.id.llPenArea:
			case R.id.llQiangDaArea:
				final int X = (int) event.getRawX();
				final int Y = (int) event.getRawY();
				int[] location = new int[2];
				v.getLocationOnScreen(location);
				switch (event.getAction() & MotionEvent.ACTION_MASK) {
					case MotionEvent.ACTION_DOWN:
						RelativeLayout.LayoutParams localLayoutParams = (RelativeLayout.LayoutParams) v.getLayoutParams();
						// Example: with a margin of 192 and a touch at X=300, xDelta is 108;
						// moving the finger to 500 gives a margin of 392, keeping the grab point
						// under the finger.
						xDelta = X - localLayoutParams.leftMargin;
						yDelta = Y - localLayoutParams.topMargin;
						break;
					case MotionEvent.ACTION_UP:
						// With a 1920-pixel width the limit is -(1536-50) = -1486: if the panel's
						// left edge ends further off-screen than that, so that at most 50 px stay
						// visible, the panel snaps back to the centre.
						if (location[0] < -(width * 4 / 5 - 50)) {
							resetLayout();
						}
						// The vertical limit also subtracts the status bar height, because screen
						// locations include the status bar.
						if (location[1] < -(height * 4 / 5 - 50 - barHeight)) {
							resetLayout();
						}
						break;
					case MotionEvent.ACTION_MOVE:
						RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) v.getLayoutParams();
						int xMove = X - xDelta;
						int yMove = Y - yDelta;
						// To the right of a third of the screen, the margin moves only while the
						// finger is more than 50 px from the right edge; further left, it moves
						// only while the panel, at its position before this move, is within the
						// off-screen limit.
						if (xMove > width / 3) {
							if (X < width - 50) {
								layoutParams.leftMargin = xMove;
							}
						} else {
							if (location[0] >= -(width * 4 / 5 - 50)) {
								layoutParams.leftMargin = xMove;
							}
						}

						if (yMove > height / 3) {
							if (Y < height - 50) {
								layoutParams.topMargin = yMove;
							}
						} else {
							if (location[1] >= -(height * 4 / 5 - 50 - barHeight)) {
								layoutParams.topMargin = yMove;
							}
						}
						v.setLayoutParams(layoutParams);
						break;
					default:
						break;
				}
				// Redraws the root so the new margins are laid out.
				mViewGroup.invalidate();
				break;
			case R.id.showPenArea:
			case R.id.showEditArea:
			case R.id.showQiangDaArea:
				// Toggle buttons move by their X and Y translation rather than by margins, by the
				// raw distance since the previous event.
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						lastX = event.getRawX();
						originX = event.getRawX();
						lastY = event.getRawY();
						originY = event.getRawY();
						break;
					case MotionEvent.ACTION_MOVE:
						float deltaX = event.getRawX() - lastX;
						float deltaY = event.getRawY() - lastY;
						v.setX(v.getX() + deltaX);
						v.setY(v.getY() + deltaY);
						lastX = event.getRawX();
						lastY = event.getRawY();
						break;
					case MotionEvent.ACTION_UP:
						// 几乎没有移动时视为点击
						if (Math.abs(event.getRawX() - originX) < 10 && Math.abs(event.getRawY() - originY) < 10) {
							v.performClick();
						}
						break;
				}
				break;
		}
		return true;
	}

	/**
	 * Puts both panels back at the default size and centre. The current translation is subtracted
	 * from the margin so that the drawn position ends at width/10: with translationX 40 and width
	 * 1920 the margin becomes 152 and the panel is drawn at 192.
	 */
	public void resetLayout() {
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width * 4 / 5, height * 4 / 5);
		layoutParams.leftMargin = width / 10 - (int) llPenArea.getTranslationX();
		layoutParams.topMargin = height / 10 - (int) llPenArea.getTranslationY();
		llPenArea.setLayoutParams(layoutParams);
		llPenArea.setBackgroundResource(R.drawable.border_style);
		RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(width * 4 / 5, height * 4 / 5);
		layoutParams2.leftMargin = width / 10 - (int) llQiangDaArea.getTranslationX();
		layoutParams2.topMargin = height / 10 - (int) llQiangDaArea.getTranslationY();
		llQiangDaArea.setLayoutParams(layoutParams2);
	}

	/**
	 * Hides the pen panel and brings back only the pen toggle.
	 */
	@Override
	public void hidePenArea() {
		llPenArea.setVisibility(View.GONE);
		showPenArea.setVisibility(View.VISIBLE);
	}

	@Override
	public void savePenFile(String fileName) {
		if (!StringUtil.isEmpty(fileName)) {
			uploadFile(fileName);
		}
	}

	/**
	 * The 5-file limit is checked before the network call, so no upload is wasted; the file module
	 * follows currentUploadType. A successful upload appends the returned path through setFile.
	 */
	@Override
	public void uploadFile(final String filePath) {
		if (attachFiles.size() >= 5) {
			CommonUtils.showToast(getString(R.string.max_attach_file_notice));
			return;
		}
		int fileModule = 7;
		if (currentUploadType == 2) {
			fileModule = 6;
		} else if (currentUploadType == 3) {
			fileModule = 8;
		}
		httpClient.upload(filePath, fileModule, new BaseHandler<UploadResult>() {

			@Override
			public BaseResult<UploadResult> getBaseResult(String content) {
				return JSON.parseObject(content, new TypeReference<BaseResult<UploadResult>>() {
				});
			}

			@Override
			public void onSuccess(UploadResult uploadResult, Header[] headers) {
				super.onSuccess(uploadResult, headers);
				setFile(uploadResult.getPath(), uploadResult.getName(), uploadResult.getExt());
				CommonUtils.showToast("上传成功");
			}

			@Override
			public void onStart() {
				try {
					showDialog("文件上传中……");
				} catch (Exception e) {

				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				super.onFailure(statusCode, headers, responseBody, error);
				CommonUtils.showToast("上传失败" + error.getMessage());
			}
		});
	}

	/**
	 * Collects the courses whose type is not 0 into a new list, so the removals in setVideoUrl
	 * leave the task's own list intact.
	 */
	public void downloadTask() {
		if (task == null) {
			return;
		}
		List<TaskCourse> courseList = new ArrayList<>();
		for (TaskCourse course : task.getCourseList()) {
			if (course.getCourseType() != 0) {
				courseList.add(course);
			}
		}
		setVideoUrl(courseList);
	}

	/**
	 * Resolves real file paths one request at a time: each success stores the path, removes the
	 * head of the list and recurses, and an empty list starts the download. A result that is not
	 * successful stops the chain there, and startDownload is not reached.
	 */
	public void setVideoUrl(final List<TaskCourse> courseList) {
		if (courseList.size() > 0) {
			final TaskCourse course = courseList.get(0);
			RequestParams params = new RequestParams();
			params.put("id", course.getCourseId());
			params.put("type", course.getCourseType());
			AppHttpClient.getHttpClient(this).post("/task/GetYfyFilePath", params, new JsonHandler<String>() {
				@Override
				public void onSuccess(int httpCode, Header[] headers, String content, BaseResult<String> res) {
					super.onSuccess(httpCode, headers, content, res);
					Log.e("yfyFileUrl", content);
					BaseResult<String> result = JSON.parseObject(content, new TypeReference<BaseResult<String>>() {
					});
					if (result.isSucced()) {
						String resUrl = result.getData();
						course.setRealPath(resUrl);
						courseList.remove(0);
						setVideoUrl(courseList);
					}
				}
			});

		} else {
			startDownload();
		}
	}

	/**
	 * An existing offline record only updates the buttons and shows a toast. Otherwise the
	 * download service is started if it is not already running, found by class name, and then
	 * given the task.
	 */
	private void startDownload() {
		OfflineDto offline = OfflineDao.getOffline(task.getId(), 0);
		if (offline != null) {
			downloadTask.setVisibility(View.GONE);
			if (!offline.isFinish()) {
				clearDownloadTask.setText(getString(R.string.clear_download_offline) + "(" + getString(R.string.download_offline_start) + ")");
				clearDownloadTask.setVisibility(View.VISIBLE);
				CommonUtils.showToast("任务正在缓存中,请稍后");
				return;
			} else {
				clearDownloadTask.setText(getString(R.string.clear_download_offline) + "(" + getString(R.string.download_offline_finish) + ")");
				clearDownloadTask.setVisibility(View.VISIBLE);
				CommonUtils.showToast("任务已缓存");
				return;
			}
		}
		if (!CommonUtils.isServiceRunning(this, "com.renletix.aixuebenstu.service.DownloadTaskService")) {
			startService(new Intent().setClass(TaskActivity.this, DownloadTaskService.class));
		}
		DownloadTaskService.startDownload(task);
	}

	/**
	 * Deletes the local offline record and shows the download button again.
	 */
	public void clearDownloadTask() {
		OfflineDao.deleteOffline(task.getId(), 0);
		clearDownloadTask.setVisibility(View.GONE);
		downloadTask.setVisibility(View.VISIBLE);
	}

}
