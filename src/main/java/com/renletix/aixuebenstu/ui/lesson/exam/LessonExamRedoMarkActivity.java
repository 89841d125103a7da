/*
 * Lets the user self-mark a lesson's redo-practice answers, one question item at a time. getData
 * builds one hidden mark view per item, keyed "question_item", and fills qKeyList and the
 * spinner's qNumberList in matching order. Spinner selection is the single place that shows an
 * item and updates currentCount/currentItemCount, which every other method uses to find the
 * current view. saveMark posts the current score and mark files, then advances or offers
 * finishMark. Camera, crop, file browser, voice and pen results arrive through onActivityResult
 * and end in uploadFile, whose returned path is added to the current view.
 */
package com.renletix.aixuebenstu.ui.lesson.exam;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnRenderListener;
import com.loopj.android.http.RequestParams;
import com.luoxing.sweetalert.SweetAlertDialog;
import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.paper.QuestionSpinnerAdapter;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.dialog.SoundDialog;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.http.JsonHandler;
import com.renletix.aixuebenstu.model.Subject;
import com.renletix.aixuebenstu.model.UploadResult;
import com.renletix.aixuebenstu.model.lesson.LessonExamOutput;
import com.renletix.aixuebenstu.model.paper.Answer;
import com.renletix.aixuebenstu.model.paper.PaperAnswer;
import com.renletix.aixuebenstu.model.paper.Question;
import com.renletix.aixuebenstu.model.paper.QuestionItem;
import com.renletix.aixuebenstu.model.paper.QuestionNumber;
import com.renletix.aixuebenstu.model.user.User;
import com.renletix.aixuebenstu.ui.FileBrowserActivity;
import com.renletix.aixuebenstu.ui.pen.BaseNoteActivity;
import com.renletix.aixuebenstu.ui.pen.BaseUgeeNoteMarkActivity;
import com.renletix.aixuebenstu.ui.pen.UgeeNoteActivity;
import com.renletix.aixuebenstu.ui.widget.popup.CustomPopupWindow;
import com.renletix.aixuebenstu.ui.widget.question.QuestionAnalysisView;
import com.renletix.aixuebenstu.ui.widget.question.QuestionItemView;
import com.renletix.aixuebenstu.ui.widget.question.QuestionMarkView;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.DownloadUtil;
import com.renletix.aixuebenstu.utils.ResUtils;
import com.renletix.aixuebenstu.utils.StringUtil;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as the spinner's selection listener and as the touch listener that drags the floating pen
 * area.
 */
public class LessonExamRedoMarkActivity extends BaseUgeeNoteMarkActivity implements AdapterView.OnItemSelectedListener, View.OnTouchListener {
	/**
	 * Request code for a camera shot inserted into the pen fragment; its result is read from the
	 * fixed temporary file named below rather than from the returned intent.
	 */
	private final static int SELECT_CAMERA = 1002;
	//批量上传图片
	public final static int UPLOAD_FILE = 1;
	//继续拍照
	public final static int TAKE_PHOTO = 2;
	//圈点
	public final static int CROP_PHOTO = 3;
	//笔迹
	public final static int PEN_PHOTO = 4;

	/**
	 * Handled like PEN_PHOTO when the result is OK, but a cancelled OLD_PEN_PHOTO does not reload
	 * the fragment.
	 */
	public final static int OLD_PEN_PHOTO = 5;

	@Bind(R.id.question)
	LinearLayout question;
	@Bind(R.id.btnPre)
	Button btnPre;
	@Bind(R.id.btnNext)
	Button btnNext;
	@Bind(R.id.spinnerCurrent)
	Spinner spinnerCurrent;
	@Bind(R.id.btnMarkSave)
	TextView btnMarkSave;
	@Bind(R.id.btnMarkFinish)
	TextView btnMarkFinish;
	@Bind(R.id.btnShowPaper)
	TextView btnShowPaper;
	@Bind(R.id.pdfview)
	PDFView pdfview;
	@Bind(R.id.containerPen)
	FrameLayout containerPen;
	/**
	 * The adapter is built over qNumberList itself, so getData appends to that list and then calls
	 * notifyDataSetChanged instead of handing the adapter a new list.
	 */
	QuestionSpinnerAdapter adapter;
	private PaperAnswer paperAnswer;
	/**
	 * Position i here, position i in qNumberList and spinner position i all refer to the same
	 * item, which is what lets setCurrentView turn a key index into a spinner selection.
	 */
	private List<String> qKeyList = new ArrayList<>();
	/**
	 * Keys join question number and item number with an underscore, so item 2 of question 3 is
	 * stored under "3_2".
	 */
	private HashMap<String, QuestionItemView> questionHashMap = new HashMap<>();
	private List<QuestionNumber> qNumberList = new ArrayList<QuestionNumber>();
	/**
	 * Holds the camera output first and is then replaced by the crop output in startCropActivity,
	 * so CROP_PHOTO reads the cropped file.
	 */
	private Uri imgUri;
	private User userInfo;
	private LessonExamOutput lessonExamOutput;
	/**
	 * currentCount and currentItemCount together form the key of the shown item; getCurrentView,
	 * saveMark and setCurrentView all rebuild that key from them.
	 */
	private int currentCount;
	private int currentItemCount;
	private int questionCount;
	//是否显示试题pdf
	private boolean showPdf = false;
	//pdf文件是否打开过
	private boolean pdfIsOpen = false;
	/**
	 * Updated on every page change and passed as the default page to loadPdf, so reopening the
	 * paper returns to the last page viewed.
	 */
	private int pdfPage = 1;
	public static final String TMP_CAMERA_IMAGE_NAME = "tmp_camera_img.jpg";

	@Bind(R.id.root)
	ViewGroup mViewGroup;
	@Bind(R.id.llAll)
	LinearLayout llAll;
	@Bind(R.id.llPenArea)
	LinearLayout llPenArea;
	@Bind(R.id.showPenArea)
	RelativeLayout showPenArea;
	@Bind(R.id.scrollView)
	ScrollView scrollView;
	/**
	 * Distance from the touch point to the pen area's margins at ACTION_DOWN; each move subtracts
	 * it so the area does not jump under the finger.
	 */
	private int xDelta;
	private int yDelta;
	/**
	 * Screen size in pixels, read once in initView; the pen area's size, start position and drag
	 * limits are all fractions of it.
	 */
	private int width;
	private int height;
	/**
	 * Stays 0 if the platform has no status bar height resource; it only widens the upper drag
	 * limit in onTouch.
	 */
	private int barHeight = 0;
	/**
	 * lastX/lastY track the previous point of a drag on the showPenArea button, while
	 * originX/originY keep where that touch began so a tap can be told apart from a drag.
	 */
	private float lastX;
	private float lastY;
	private float originX;
	private float originY;

	/**
	 * The LessonExamOutput travels as a serializable extra under "bundle", which initView reads
	 * back; getData, saveMark and finishMark then send its ids and number.
	 */
	public static void actionStart(Context context, LessonExamOutput bundle) {
		Intent intent = new Intent(context, LessonExamRedoMarkActivity.class);
		intent.putExtra("bundle", bundle);
		context.startActivity(intent);
	}

	@Override
	protected int provideLayoutResId() {
		return R.layout.activity_paper_mark;
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		WindowManager wm = this.getWindowManager();
		DisplayMetrics dm = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(dm);
		width = dm.widthPixels;
		height = dm.heightPixels;
		// Asks the platform for its status bar height resource; a result of 0 means none was
		// found.
		int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
		if (resourceId > 0) {
			barHeight = getResources().getDimensionPixelSize(resourceId);
		}
		// Gives the pen area two thirds of each screen dimension and centres it; on a 1200x1920
		// screen that is 800x1280 with margins of 200 and 320.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width * 2 / 3, height * 2 / 3);
		layoutParams.leftMargin = width / 6;
		layoutParams.topMargin = height / 6;
		llPenArea.setLayoutParams(layoutParams);
		llPenArea.setVisibility(View.GONE);
		llPenArea.setOnTouchListener(this);
		lessonExamOutput = (LessonExamOutput) getIntent().getSerializableExtra("bundle");
		mTitleBar.setTitle(lessonExamOutput.getLessonItemName() + " - " + "第" + lessonExamOutput.getNumber() + "次错题再练 - 自批");
		spinnerCurrent.setOnItemSelectedListener(this);
		// The button is moved with setX/setY, and the handler returns true, consuming every event
		// so the normal click never fires; that is why ACTION_UP calls performClick itself.
		showPenArea.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						lastX = event.getRawX();
						originX = event.getRawX();
						lastY = event.getRawY();
						originY = event.getRawY();
						break;
					case MotionEvent.ACTION_MOVE:
						view.setX(view.getX() + event.getRawX() - lastX);
						view.setY(view.getY() + event.getRawY() - lastY);
						lastX = event.getRawX();
						lastY = event.getRawY();
						break;
					case MotionEvent.ACTION_UP:
						// a touch that barely moved counts as a click
						if (Math.abs(event.getRawX() - originX) < 10 && Math.abs(event.getRawY() - originY) < 10) {
							showPenArea.performClick();
						}
						break;
				}
				return true;
			}

		});
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		// The adapter is attached before getData so the asynchronous response only has to fill the
		// shared list and notify.
		adapter = new QuestionSpinnerAdapter(this, qNumberList, false);
		spinnerCurrent.setAdapter(adapter);
		loadFragment();
		getData();
		if (ProjectApp.isNewPen()) {
			connectPen();
		}
	}

	@Override
	protected void onResume () {
		super.onResume();
		ProjectApp.addActivity(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ProjectApp.removeActivity(this);
		dispose();
	}

	/**
	 * Disposes each item view, then nulls both collections; getData's callback and getCurrentView
	 * check questionHashMap for null so late callbacks stop after destroy.
	 */
	private void dispose() {
		if (qKeyList != null && questionHashMap != null) {
			QuestionItemView view;
			for (String key : qKeyList) {
				view = questionHashMap.get(key);
				if (view != null)
					view.dispose();
			}
			qKeyList.clear();
			qKeyList = null;
			questionHashMap.clear();
			questionHashMap = null;
		}
	}

	@OnClick({R.id.btnMarkFinish, R.id.btnMarkSave, R.id.btnNext, R.id.btnPre, R.id.btnShowAnalysis, R.id.btnShowPaper, R.id.closePenArea, R.id.fullPenArea,
			R.id.showPenArea})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.btnMarkFinish:
				finishMark();
				break;
			case R.id.btnMarkSave:
				saveMark();
				break;
			case R.id.btnNext:
				setCurrentView(true);
				break;
			case R.id.btnPre:
				setCurrentView(false);
				break;
			case R.id.btnShowAnalysis: {
				QuestionAnalysisView questionAnalysisView = new QuestionAnalysisView(this);
				QuestionItemView currentView = getCurrentView();
				if(currentView==null)
					return;
				questionAnalysisView.setData(currentView.getQuestionItem());
				// The analysis popup takes two thirds of the window's height and opens from the
				// bottom; nothing opens when no item view is current.
				int height = getWindow().getDecorView().getHeight() * 2 / 3;
				CustomPopupWindow popupWindow = new CustomPopupWindow.Builder(this)
						.setView(questionAnalysisView).setAnimationStyle(R.style.mypopwindow_anim_style).setWidth(ViewGroup.LayoutParams.MATCH_PARENT).setHeight(height)
						.setDrawable(getResources().getDrawable(R.drawable.shape_popup)).build();
				popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
			}
			break;
			case R.id.btnShowPaper:
				tooglePaper();
				break;
			case R.id.closePenArea:
				hidePenArea();
				break;
			case R.id.fullPenArea:
				showUgeePenActivity();
				break;
			case R.id.showPenArea:
				showPenArea();
				break;
		}
	}

	/**
	 * 展开笔迹批改区域
	 */
	public void showPenArea() {
		// mShowAction, penFragment and isPenAreaVisible come from the base class; the flag records
		// that the pen area is open.
		llPenArea.startAnimation(mShowAction);
		llPenArea.setVisibility(View.VISIBLE);
		showPenArea.setVisibility(View.GONE);
		if (ProjectApp.isNewPen()) {
			penFragment.connectPen();
		}
		isPenAreaVisible = true;
	}

	/**
	 * 关闭笔迹批改区域
	 */
	@Override
	public void hidePenArea() {
		llPenArea.startAnimation(mHiddenAction);
		llPenArea.setVisibility(View.GONE);
		showPenArea.setVisibility(View.VISIBLE);
		isPenAreaVisible = false;
		// Reconnects the pen at activity level only when connectFlag is set and the new pen is in
		// use.
		if (connectFlag && ProjectApp.isNewPen()) {
			connectPen();
		}
	}

	/**
	 * Hides the previous item and removes its mark pen view before switching. If the previous key
	 * has no view, there is nothing to hide and the switch still happens.
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// The position indexes qNumberList directly, which matches qKeyList order. After the
		// switch, the pen fragment is cleared and allowed to scroll, answer and mark statuses are
		// refreshed, the question scrolls to the top and buttons are shown for the item's type.
		QuestionNumber qNumber = qNumberList.get(position);
		QuestionItemView currentView = questionHashMap.get(currentCount + "_" + currentItemCount);
		if (currentView != null) {
			currentView.removeMarkPenView();
			currentView.setVisibility(View.GONE);
		}
		currentCount = qNumber.getQuestionNumber();
		currentItemCount = qNumber.getQuestionItemNumber();
		// currentCount and currentItemCount are already updated at this point, so an early return
		// still leaves them pointing at the new key.
		currentView = questionHashMap.get(currentCount + "_" + currentItemCount);
		if (currentView == null)
			return;
		currentView.setVisibility(View.VISIBLE);
		if (penFragment != null) {
			penFragment.cleanScreen();
			penFragment.setScrollEnabled(true);
		}
		setAnswerStatus();
		setMarkStatus();
		scrollView.scrollTo(0, 0);
		if (ProjectApp.isNewPen()) {
			loadPenView();
		}
		setButtonVisble(currentView.getQuestionItem().getType());
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

	private void setCurrentView(boolean nextView) {
		// With keys [1_1, 1_2, 2_1] and 1_2 shown, next selects index 2 and previous index 0; at
		// either end the index stays put.
		int currentIndex = qKeyList.indexOf(currentCount + "_" + currentItemCount);
		if (nextView) {
			if (currentIndex != -1 && currentIndex < qKeyList.size() - 1)
				currentIndex += 1;
		} else {
			if (currentIndex != -1 && currentIndex > 0)
				currentIndex -= 1;
		}
		spinnerCurrent.setSelection(currentIndex);
	}

	@Override
	public void onPictureClicked() {

	}

	@Override
	public void onBrowserClicked() {

	}

	@Override
	public void onPageInfoUpdated(String pageInfo) {

	}

	@Override
	public void onMarkBrowserClicked() {
		// The browser's result arrives as UPLOAD_FILE with a comma-separated "path" extra.
		FileBrowserActivity.actionStartForResult(this, UPLOAD_FILE);
	}

	@Override
	public void onMarkPictureClicked() {
		Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// The camera writes to this URI, and the TAKE_PHOTO result then starts cropping from it.
		imgUri = getOutputMediaFileUri("tmp_image_001.jpg");
		takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
		startActivityForResult(takePhotoIntent, TAKE_PHOTO);
	}

	@Override
	public void onMarkSpeakClicked() {
		// A recording is uploaded as a mark file once stopped; the dialog cannot be cancelled, so
		// it closes only through its own controls.
		SoundDialog dialog = new SoundDialog(this, new SoundDialog.onSpeakListener() {
			@Override
			public void onStop(String path) {
				uploadFile(path);
			}
		});
		dialog.setCancelable(false);
		dialog.show();
	}

	private boolean isImg(String path) {
		// The extension is upper-cased before comparing, so "a.png" and "a.JPG" both pass and
		// "a.jpeg" does not.
		String[] imgTypeArray = new String[]{"JPG", "PNG"};
		List<String> imgTypeList = Arrays.asList(imgTypeArray);
		if (!imgTypeList.contains(StringUtil.getExtensionName(path).toUpperCase())) {
			return false;
		} else {
			return true;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.e("resultCode", "resultCode:" + resultCode);
		Log.e("requestCode", "requestCode:" + requestCode);
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case TAKE_PHOTO:
					startCropActivity();
					break;
				case CROP_PHOTO: {
					// Unless the paper PDF is showing, the fragment is reloaded and the buttons
					// restored for the current item's type; with no current view the result is
					// dropped.
					if (!showPdf) {
						loadFragment();
						QuestionItemView currentView = getCurrentView();
						if (currentView == null)
							return;
						setButtonVisble(currentView.getQuestionItem().getType());
					}
					String filePath = imgUri.getPath();
					if (!StringUtil.isEmpty(filePath)) {
						// The cropped image goes to the base class's save task instead of being
						// uploaded here.
						new BaseNoteActivity.WaitForSaveTask().execute(filePath);
					}
					break;
				}
				case UPLOAD_FILE:
					if (!showPdf) {
						loadFragment();
						QuestionItemView currentView = getCurrentView();
						if (currentView == null)
							return;
						setButtonVisble(currentView.getQuestionItem().getType());
					}
					// Only the first path is uploaded: "a.jpg,b.jpg" uploads a.jpg.
					if (!StringUtil.isEmpty(data.getStringExtra("path"))) {
						String[] paths = data.getStringExtra("path").split(",");
						if (paths.length > 0) {
							uploadFile(paths[0]);
						}
					}
					break;
				case IMAGE_PROCESSOR: {
					String filePath = data.getStringExtra("file_path");
					if (!StringUtil.isEmpty(filePath)) {
						uploadFile(filePath);
					}
					break;
				}
				case SELECT_PICTURE:
					if (data != null) {
						if (penFragment != null) {
							penFragment.setInsertPhotoUri(data.getData());
						}
					}
					break;
				case SELECT_CAMERA:
					if (penFragment != null) {
						// The photo is read from the fixed temporary name inside the "buffer" save
						// path.
						String tmpPath = ResUtils.getSavePath("buffer") + TMP_CAMERA_IMAGE_NAME;
						penFragment.setInsertPhotoUri(Uri.fromFile(new File(tmpPath)));
					}
					break;
				case CHOOSE_PICTURE_ACTIVITY:
					if (data != null) {
						if (penFragment != null) {
							penFragment.insertImg(data.getStringExtra("bundle"));
						}
					}
					break;
				case PEN_PHOTO:
				case OLD_PEN_PHOTO:
					// Image files go through savePenFile; other files are uploaded directly after
					// the fragment and pen area are restored.
					String filePath = data.getStringExtra("file_path");
					if (StringUtil.isNotEmpty(filePath)) {
						if (CommonUtils.isImg(filePath)) {
							savePenFile(filePath);
						} else {
							loadFragment();
							QuestionItemView currentView = getCurrentView();
							if (currentView == null)
								return;
							setButtonVisble(currentView.getQuestionItem().getType());
							hidePenArea();
							uploadFile(filePath);
						}
					}
					break;
			}
		} else if (resultCode == RESULT_CANCELED) {
			// showUgeePenActivity unloaded the fragment, so a cancelled pen session still has to
			// load it again.
			if (requestCode == PEN_PHOTO) {
				loadFragment();
				QuestionItemView currentView = getCurrentView();
				if (currentView == null)
					return;
				setButtonVisble(currentView.getQuestionItem().getType());
			}
		}
	}

	private void startCropActivity() {
		Intent intent = new Intent("com.android.camera.action.CROP");
		// The crop input must be set from the camera URI before imgUri is reassigned to the crop
		// output on the next line.
		intent.setDataAndType(imgUri, "image/*");
		imgUri = getOutputMediaFileUri("tmp_image_002.jpg");
		intent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
		startActivityForResult(intent, CROP_PHOTO);
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	private void getData() {
		RequestParams requestParams = new RequestParams();
		requestParams.add("id", String.valueOf(lessonExamOutput.getLessonItemId()));
		requestParams.add("number", Integer.toString(lessonExamOutput.getNumber()));
		// The lesson item id and attempt number are sent to fetch the questions, existing answers
		// and the position to resume at.
		httpClient.post("/lesson/redoMark", requestParams, new BaseActivity.BaseHandler<PaperAnswer>() {
			@Override
			public BaseResult<PaperAnswer> getBaseResult(String response) {
				return JSON.parseObject(response, new TypeReference<BaseResult<PaperAnswer>>() {
				});
			}

			@Override
			public void onSuccess(PaperAnswer result, Header[] headers) {
				// A null map means the activity was already disposed, so the response is ignored.
				if (questionHashMap == null)
					return;
				paperAnswer = result;
				List<Question> questionList = paperAnswer.getQuestionList();
				List<Answer> answerList = paperAnswer.getAnswerList();
				currentCount = paperAnswer.getCurrentCount();
				currentItemCount = paperAnswer.getCurrentItemCount();
				questionCount = paperAnswer.getQuestionCount();
				for (Question question : questionList) {
					// The loop index is local and shadows the field, so the field keeps the server
					// value used in the selection below.
					for (int currentItemCount = 0; currentItemCount < question.getItemList().size(); currentItemCount++) {
						QuestionItem questionItem = question.getItemList().get(currentItemCount);
						// Question 5 with several items gives "5 (2)" for item 2; a single-item
						// question gives "5 " with a trailing space.
						String showNumber = question.getNumber() + " " + (question.getItemCount() == 1 ? "" : "(" + questionItem.getNumber() + ")");
						Answer answer = new Answer();
						boolean answered = false;
						// An answer matches when its lesson exam id equals the item id; an
						// unmatched item gets an empty Answer, and only a nonzero total score
						// marks the spinner entry as answered.
						for (Answer a : answerList) {
							if (a.getLessonExamId() == questionItem.getId()) {
								answer = a;
								if (a.getTotalScore() != 0) {
									answered = true;
								}
								break;
							}
						}
						Log.e("QuestionMarkView", "paperAnswer.getSubjectCode():" + paperAnswer.getSubjectCode());
						QuestionItemView qView = new QuestionMarkView(LessonExamRedoMarkActivity.this, showNumber, questionItem, answer, LessonExamRedoMarkActivity.this,
								Subject.isMath(paperAnswer.getSubjectCode()));
						qView.setVisibility(View.GONE);
						LessonExamRedoMarkActivity.this.question.addView(qView);
						questionHashMap.put(question.getNumber() + "_" + questionItem.getNumber(), qView);
						qKeyList.add(question.getNumber() + "_" + questionItem.getNumber());
						QuestionNumber qNumber = new QuestionNumber();
						qNumber.setQuestionCount(questionCount);
						qNumber.setQuestionNumber(question.getNumber());
						qNumber.setQuestionItemNumber(questionItem.getNumber());
						qNumber.setShowNumber(showNumber);
						qNumber.setAnswered(answered);
						qNumberList.add(qNumber);
					}
				}
				adapter.notifyDataSetChanged();
				// Selecting the server's position is what brings an item into view, since every
				// mark view was added hidden.
				spinnerCurrent.setSelection(qKeyList.indexOf(currentCount + "_" + currentItemCount));
				if (StringUtil.isEmpty(paperAnswer.getPaperFile())) {
					btnShowPaper.setVisibility(View.GONE);
				} else {
					btnShowPaper.setVisibility(View.VISIBLE);
				}
			}
		});
	}

	private void saveMark() {
		QuestionItemView currentView = questionHashMap.get(currentCount + "_" + currentItemCount);
		if (currentView == null)
			return;
		RequestParams requestParams = new RequestParams();
		// The current item's score and mark are sent together with the lesson, item, question item
		// id and attempt number.
		requestParams.add("lessonId", String.valueOf(lessonExamOutput.getLessonId()));
		requestParams.add("lessonItemId", String.valueOf(lessonExamOutput.getLessonItemId()));
		requestParams.add("LessonExamId", Long.toString(currentView.getQuestionItem().getId()));
		requestParams.add("Number", Integer.toString(lessonExamOutput.getNumber()));
		requestParams.add("Score", currentView.getScore());
		requestParams.add("Mark", currentView.getMark());
		String markFile = currentView.getMarkFile();
		if (StringUtil.isNotEmpty(markFile)) {
			// Each comma-separated mark file becomes its own numbered parameter: "a.png,b.png"
			// sends MarkFile1=a.png and MarkFile2=b.png.
			String[] markFilePathArr = markFile.split(",");
			for (int i = 0; i < markFilePathArr.length; i++) {
				requestParams.add("MarkFile" + (i + 1), markFilePathArr[i]);
			}
		}
		httpClient.post("/lesson/saveRedoMark", requestParams, new BaseActivity.BaseHandler<PaperAnswer>() {
			@Override
			public BaseResult<PaperAnswer> getBaseResult(String response) {
				return JSON.parseObject(response, new TypeReference<BaseResult<PaperAnswer>>() {
				});
			}

			@Override
			public void onSuccess(PaperAnswer result, Header[] headers) {
				QuestionItemView currentView = getCurrentView();
				if (currentView == null)
					return;
				currentView.showScore();
				// The saved item's spinner entry is flagged as answered; on the last key the user
				// is asked whether marking is finished, otherwise the next item is selected.
				int currentIndex = qKeyList.indexOf(currentCount + "_" + currentItemCount);
				if (currentIndex != -1) {
					QuestionNumber qNumber = qNumberList.get(currentIndex);
					qNumber.setAnswered(true);
					adapter.notifyDataSetChanged();
				}
				if (currentIndex != -1 && currentIndex == qKeyList.size() - 1) {
					showConfirmDialog("是否批改完成?", new SweetAlertDialog.OnSweetClickListener() {
						@Override
						public void onClick(SweetAlertDialog sweetAlertDialog) {
							finishMark();
							sweetAlertDialog.cancel();
						}
					});
				} else {
					setCurrentView(true);
				}
			}
		});
	}

	private void finishMark() {
		RequestParams requestParams = new RequestParams();
		requestParams.add("id", String.valueOf(lessonExamOutput.getLessonItemId()));
		requestParams.add("number", Integer.toString(lessonExamOutput.getNumber()));
		httpClient.post("/lesson/finishRedoMark", requestParams, new BaseActivity.BaseHandler<PaperAnswer>() {
			@Override
			public BaseResult<PaperAnswer> getBaseResult(String response) {
				return JSON.parseObject(response, new TypeReference<BaseResult<PaperAnswer>>() {
				});
			}

			@Override
			public void onSuccess(PaperAnswer result, Header[] headers) {
				// baseResult is inherited from the base activity; a point toast appears only when
				// the result's number is above zero, and the screen then closes.
				if (baseResult.isSucced()) {
					if(result!=null&&result.getNumber()>0)
						CommonUtils.showPointToast(LessonExamRedoMarkActivity.this, result.getNumber());
					finish();
				}
			}
		});
	}

	/*
	 * 显示或者隐藏试卷
	 */
	private void tooglePaper() {
		if (showPdf) {
			hidePaperFile();
		} else {
			// When the paper was opened before, it is shown at once, but it is still downloaded
			// again and reloaded before being shown a second time.
			if (pdfIsOpen) {
				showPaperFile();
			}
			if (paperAnswer != null && !StringUtil.isEmpty(paperAnswer.getPaperFile())) {
				// The stored paper path is relative and is prefixed with the resource root to form
				// the download URL.
				String url = AppHttpClient.getResourceRootUrl() + paperAnswer.getPaperFile();
				DownloadUtil.download(mContext, url, new DownloadUtil.OnDownloadSuccess() {
					@Override
					public void onSuccess() {
						loadPdf();
						showPaperFile();
					}
				});
			} else {
				CommonUtils.showToast("暂无试卷");
			}
		}
	}

	/*
	 * 隐藏试卷
	 */
	private void hidePaperFile() {
		btnShowPaper.setText("显示试卷");
		pdfview.setVisibility(View.GONE);
		showPdf = false;
		mTitleBar.setVisibility(View.VISIBLE);
	}

	/*
	 * 显示试卷
	 */
	private void showPaperFile() {
		btnShowPaper.setText("隐藏试卷");
		pdfview.setVisibility(View.VISIBLE);
		showPdf = true;
		pdfIsOpen = true;
		mTitleBar.setVisibility(View.GONE);
	}

	private void loadPdf() {
		if (paperAnswer == null || StringUtil.isEmpty(paperAnswer.getPaperFile())) {
			return;
		}
		String downloadUrl = paperAnswer.getPaperFile();
		String fileName = DownloadUtil.getFileName(downloadUrl);
		// The local file name is derived from the paper path, so it has to match where
		// DownloadUtil saved the download.
		String path = CommonUtils.getDownloadPath() + "/" + fileName;
		OnRenderListener renderListener = new OnRenderListener() {
			@Override
			public void onInitiallyRendered(int nbPages, float pageWidth, float pageHeight) {
				pdfview.fitToWidth(pdfPage);
			}
		};
		pdfview.fromFile(new File(path)).defaultPage(pdfPage).enableSwipe(true).onRender(renderListener).onPageChange(new OnPageChangeListener() {
			@Override
			public void onPageChanged(int page, int pageCount) {
				pdfPage = page;
			}
		}).load();
	}

	@Override
	public void uploadFile(String path) {
		// The server's response is parsed here again into its own result; on success the returned
		// path is added to the current item as a mark file.
		httpClient
				.upload(path, 70, new JsonHandler<UploadResult>() {
					@Override
					public void onSuccess(int statusCode, Header[] headers, String responseString, BaseResult<UploadResult> result) {
						super.onSuccess(statusCode, headers, responseString, result);
						BaseResult<UploadResult> files = JSON.parseObject(responseString, new TypeReference<BaseResult<UploadResult>>() {
						});
						if (files.isSucced()) {
							if(files.getData()!=null){
								setMarkFile(files.getData().getPath());
							}
						} else {
							CommonUtils.showToast(files.getMessage());
						}
					}

					@Override
					public void onStart() {
						super.onStart();
						try {
							sweetAlertDialog = new SweetAlertDialog(LessonExamRedoMarkActivity.this.mContext, 5)
									.setTitleText("文件上传中……")
									.setContentText(path.substring(path.lastIndexOf("/") + 1));
							sweetAlertDialog.show();
						} catch (Exception e) {
						}
					}

					@Override
					public void onFinish() {
						super.onFinish();
						try {
							if (sweetAlertDialog != null && sweetAlertDialog.isShowing()) {
								sweetAlertDialog.dismiss();
							}
						} catch (Exception e) {
						}
					}
				});
	}

	public void setAnswerStatus() {
		// Both status methods do nothing until the pen fragment exists.
		if (penFragment != null) {
			penFragment.setAnswerPicStatus();
		}
	}

	public void setMarkStatus() {
		if (penFragment != null) {
			penFragment.setMarkPicStatus();
		}
	}

	@Override
	public String getFile() {
		return "";
	}

	@Override
	public void setScrollingEnabled(boolean enabled) {

	}

	@Override
	public String getQuestionContent() {
		return "";
	}

	@Override
	public String getQuestionFile() {
		return "";
	}

	@Override
	public String getAnswerFile() {
		// Returns an empty string instead of null when no item is current.
		QuestionItemView currentView = getCurrentView();
		if (currentView != null)
			return currentView.getResultFile();
		else
			return "";
	}

	@Override
	public void setMarkFile(String imgPath) {
		// The uploaded file joins the current item's mark files, and the mark status is then
		// refreshed so the fragment reflects it.
		QuestionItemView currentView = getCurrentView();
		if (currentView == null)
			return;
		currentView.addMarkFile(imgPath);
		setMarkStatus();
	}

	@Override
	public String getMarkFile() {
		QuestionItemView currentView = getCurrentView();
		if (currentView != null)
			return currentView.getMarkFile();
		else
			return "";
	}

	@Override
	protected QuestionItemView getCurrentView() {
		// Returns null after dispose as well as when the current key has no view.
		if (questionHashMap == null)
			return null;
		return questionHashMap.get(currentCount + "_" + currentItemCount);
	}

	@Override
	public void showUgeePenActivity() {
		// The fragment is unloaded before the note activity starts, and each result path for
		// PEN_PHOTO loads it again.
		unloadFragment();
		Intent intent = new Intent(this, UgeeNoteActivity.class);
		if (paperAnswer != null) {
			// The paper file and the current item's answer and mark files are passed so the note
			// screen can show them.
			intent.putExtra("pen_pdf_file", paperAnswer.getPaperFile());
			QuestionItemView currentView = questionHashMap.get(currentCount + "_" + currentItemCount);
			intent.putExtra("pen_answer_file", currentView.getAnswerFile());
			intent.putExtra("pen_mark_file", currentView.getMarkFile());
		}
		startActivityForResult(intent, PEN_PHOTO);
	}

	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {
		final int x = (int) motionEvent.getRawX();
		final int y = (int) motionEvent.getRawY();
		int[] location = new int[2];
		view.getLocationOnScreen(location);
		// Moves llPenArea by rewriting its layout margins; ACTION_UP snaps it back if it ends up
		// too far off screen.
		switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				RelativeLayout
						.LayoutParams lParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
				xDelta = x - lParams.leftMargin;
				yDelta = y - lParams.topMargin;
				break;
			case MotionEvent.ACTION_UP:
				// snap the pen area back if it was dragged too far off screen
				if (location[0] < -(width * 2 / 3 - 50)) {
					resetLayout();
				}
				// The vertical limit also subtracts barHeight: with height 1920 and barHeight 60
				// it is -(1280 - 50 - 60) = -1170.
				if (location[1] < -(height * 2 / 3 - 50 - barHeight)) {
					resetLayout();
				}
				break;
			case MotionEvent.ACTION_MOVE:
				RelativeLayout
						.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
				int newX = x - xDelta;
				int newY = y - yDelta;
				// Past a third of the width, moves are taken only while the finger stays 50px from
				// the right edge; otherwise only while the left edge stays above -(2/3 width -
				// 50), which on a 1200px screen is -750.
				if (newX > width / 3) {
					if (x < width - 50) {
						layoutParams.leftMargin = newX;
					}
				} else {
					if (location[0] >= -(width * 2 / 3 - 50))
						layoutParams.leftMargin = newX;
				}
				if (newY > height / 3) {
					if (y < height - 50) {
						layoutParams.topMargin = newY;
					}
				} else {
					if (location[1] >= -(height * 2 / 3 - 50 - barHeight))
						layoutParams.topMargin = newY;
				}
				view.setLayoutParams(layoutParams);
				break;
		}
		// Redraws the root after each event; returning true keeps the whole gesture on this view.
		mViewGroup.invalidate();
		return true;
	}

	public void resetLayout() {
		RelativeLayout
				.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width * 2 / 3, height * 2 / 3);
		int marginLeft = width / 6;
		int translationX = (int) llPenArea.getTranslationX();
		// Subtracting the translation cancels any animation offset: with width 1200 and
		// translationX 30, leftMargin becomes 170 so the area appears at 200.
		layoutParams.leftMargin = marginLeft - translationX;
		int marginTop = height / 6;
		int translationY = (int) llPenArea.getTranslationY();
		layoutParams.topMargin = marginTop - translationY;
		llPenArea.setLayoutParams(layoutParams);
	}

	@Override
	public void savePenFile(String uri) {
		// The fragment is restored and the pen area closed before the pen file is uploaded as a
		// mark.
		loadFragment();
		QuestionItemView currentView = getCurrentView();
		if (currentView == null)
			return;
		setButtonVisble(currentView.getQuestionItem().getType());
		hidePenArea();
		if (!StringUtil.isEmpty(uri)) {
			uploadFile(uri);
		}
	}

	@Override
	public void onAttachFileRemoved() {
		setMarkStatus();
	}
}
