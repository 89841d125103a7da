/*
 * Lets a student redo their wrong questions for one subject, one question at a time. actionStart
 * passes the paper, the starting question and the subject code. initView reads them and sets up a
 * draggable pen panel and pen button. initData asks the server for the question's position and the
 * total, and only on success is the first question drawn by setQuestion. Previous and next store
 * the on-screen answer in answerList, fetch the neighbouring question with getData and restore any
 * answer stored for it. Files from the browser, camera, voice or pen are uploaded and attached to
 * the current question view. The paper's PDF can be opened in two viewers.
 */
package com.renletix.aixuebenstu.ui.paper.error;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.dialog.SoundDialog;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.http.JsonHandler;
import com.renletix.aixuebenstu.model.Subject;
import com.renletix.aixuebenstu.model.UploadResult;
import com.renletix.aixuebenstu.model.paper.Answer;
import com.renletix.aixuebenstu.model.paper.Paper;
import com.renletix.aixuebenstu.model.paper.PaperAnswer;
import com.renletix.aixuebenstu.model.paper.QuestionItem;
import com.renletix.aixuebenstu.ui.FileBrowserActivity;
import com.renletix.aixuebenstu.ui.pen.BaseNoteActivity;
import com.renletix.aixuebenstu.ui.pen.BaseUgeeNoteActivity;
import com.renletix.aixuebenstu.ui.widget.LockableScrollView;
import com.renletix.aixuebenstu.ui.widget.popup.CustomPopupWindow;
import com.renletix.aixuebenstu.ui.widget.question.BlankFillingView;
import com.renletix.aixuebenstu.ui.widget.question.ChoiceQuestionView;
import com.renletix.aixuebenstu.ui.widget.question.IQuestionItemListener;
import com.renletix.aixuebenstu.ui.widget.question.OtherQuestionView;
import com.renletix.aixuebenstu.ui.widget.question.QuestionAnalysisView;
import com.renletix.aixuebenstu.ui.widget.question.QuestionItemView;
import com.renletix.aixuebenstu.ui.widget.question.TrueFalseView;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.ConstantsUtil;
import com.renletix.aixuebenstu.utils.DownloadUtil;
import com.renletix.aixuebenstu.utils.ResUtils;
import com.renletix.aixuebenstu.utils.StringUtil;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import ru.noties.jlatexmath.JLatexMathView;

/**
 * The activity itself is the touch listener that drags the pen panel llPenArea (see onTouch).
 */
public class PaperErrorQuestionAnswerActivity extends BaseUgeeNoteActivity implements View.OnTouchListener{

	@Bind(R.id.question)
	LinearLayout question;
	@Bind(R.id.btnPre)
	Button btnPre;
	@Bind(R.id.btnNext)
	Button btnNext;
	@Bind(R.id.tvCurrent)
	TextView tvCurrent;
	@Bind(R.id.btnSave)
	TextView btnSave;
	@Bind(R.id.btnShowPaper)
	TextView btnShowPaper;
	@Bind(R.id.btnShowPaperTwo)
	TextView btnShowPaperTwo;
	@Bind(R.id.pdfview)
	PDFView pdfview;
	@Bind(R.id.pdfviewTwo)
	PDFView pdfviewTwo;
	@Bind(R.id.lockScroll)
	LockableScrollView lockScroll;
	@Bind(R.id.containerPen)
	FrameLayout containerPen;
	@Bind(R.id.root)
	ViewGroup mViewGroup;
	@Bind(R.id.llAll)
	LinearLayout llAll;
	@Bind(R.id.llPenArea)
	LinearLayout llPenArea;
	@Bind(R.id.showPenArea)
	RelativeLayout showPenArea;
	@Bind(R.id.llPdfContainer)
	LinearLayout llPdfContainer;


	/**
	 * 试卷的对象
	 */
	protected Paper paperInfo;
	/**
	 * 所在位置
	 */
	protected int position = -1;
	/**
	 * pdf试卷是否展示
	 */
	protected boolean showPdf = false;
	/**
	 * Whether the second, side-by-side PDF viewer is visible; hidePaperFile clears it together
	 * with showPdf.
	 */
	protected boolean showPdfTwo = false;

	/**
	 * These flags record that the current question's PDF is already loaded in a viewer, so the
	 * next toggle only shows it again; setQuestion resets both.
	 */
	private boolean pdfIsOpen = false;
	private boolean pdfIsOpenTwo = false;
	/**
	 * Last page seen in each viewer. onPageChange updates them and each later load starts there;
	 * moving to another question does not reset them.
	 */
	private int pdfPage = 1;
	private int pdfPageTwo = 1;

	/**
	 * Request codes for startActivityForResult that onActivityResult matches. IMAGE_PROCESSOR,
	 * CHOOSE_PICTURE_ACTIVITY and SELECT_PICTURE are inherited, not declared here.
	 */
	public static final int UPLOAD_FILE = 1;
	public static final int TAKE_PHOTO = 2;
	public static final int CROP_PHOTO = 3;
	public static final int PEN_PHOTO = 4;
	public static final int OLD_PEN_PHOTO = 5;

	/**
	 * Holds the camera output after onPictureClicked; startCropActivity then replaces it with the
	 * crop output, which the CROP_PHOTO case reads.
	 */
	private Uri imgUri;

	/**
	 * File name under the "buffer" save path that a SELECT_CAMERA result is read from.
	 */
	public final static String TMP_CAMERA_IMAGE_NAME = "tmp_camera_img.jpg";
	private static final int SELECT_CAMERA = 1002;

	/**
	 * Answers kept in memory while paging. saveQuestionAnswer replaces any entry with the same
	 * question id, so each question has at most one entry.
	 */
	private List<Answer> answerList = new ArrayList<>();
	/**
	 * The answer given to the next question view; getData replaces it with the stored entry for
	 * the fetched question, or with a fresh Answer.
	 */
	private Answer answer = new Answer();

	private String subjectCode;

	QuestionItemView questionItemView;

	private QuestionItem questionItem;

	/**
	 * 1-based position and total, shown as "current/total" in tvCurrent. getCount sets both from
	 * the server; getData then steps currentCount locally.
	 */
	private int currentCount = 1;
	private int questionCount = 1;

	/**
	 * The paper and question travel as Serializable extras; initView reads them back under the
	 * same keys.
	 */
	public static void actionStart(Context context, Paper paperInfo,QuestionItem questionItem,String subjectCode) {
		Intent intent = new Intent(context, PaperErrorQuestionAnswerActivity.class);
		intent.putExtra(ConstantsUtil.BUNDLE, paperInfo);
		intent.putExtra(ConstantsUtil.BUNDLE_QUESTION, questionItem);
		intent.putExtra(ConstantsUtil.BUNDLE_SUBJECT, subjectCode);
		context.startActivity(intent);
	}

	@Override
	protected int provideLayoutResId() {
		return R.layout.activity_paper_error_question_answer;
	}

	/**
	 * Reads the launch extras, measures the screen and wires the two draggable pen controls.
	 */
	@Override
	protected void initView(Bundle savedInstanceState) {

		paperInfo = (Paper) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
		questionItem = (QuestionItem) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE_QUESTION);
		subjectCode = getIntent().getStringExtra(ConstantsUtil.BUNDLE_SUBJECT);
		WindowManager wm = this.getWindowManager();
		DisplayMetrics outMetrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(outMetrics);
		// width and height are fields declared further down. They size the pen panel and set the
		// drag limits in onTouch and resetLayout.
		width = outMetrics.widthPixels;
		height = outMetrics.heightPixels;
		//获取状态栏的高
		int resourceId = this.getResources().getIdentifier("status_bar_height", "dimen", "android");
		// barHeight stays 0 when the resource is missing; onTouch adds it to the upward drag
		// limit.
		if (resourceId > 0) {
			barHeight = getResources().getDimensionPixelSize(resourceId);
		}
		// The pen panel is two thirds of the screen, centred by a one-sixth margin on each side.
		// On a 1200x1920 screen it is 800x1280 at left 200, top 320.
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width * 2 /3 , height * 2 / 3);
		lp.leftMargin = width / 6;
		lp.topMargin = height / 6;
		llPenArea.setLayoutParams(lp);
		llPenArea.setVisibility(View.GONE);
		llPenArea.setOnTouchListener(this);

		// paperInfo is used without a null check, so the paper extra is required.
		mTitleBar.setTitle(paperInfo.getPaperName());

		// Makes the pen button draggable. Because this listener returns true it consumes the
		// events a normal click would need. A release within 10 px of the press point on both axes
		// therefore counts as a tap and is replayed with performClick.
		showPenArea.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						lastX = event.getRawX();
						originX = event.getRawX();
						lastY = event.getRawY();
						originY = event.getRawY();
						break;
					case MotionEvent.ACTION_MOVE:
						float dx = event.getRawX() - lastX;
						float dy = event.getRawY() - lastY;

						// Moves by the raw-coordinate change since the previous event rather than
						// to an absolute point, so the finger's grab offset is kept.
						v.setX(v.getX() + dx);
						v.setY(v.getY() + dy);

						lastX = event.getRawX();
						lastY = event.getRawY();
						break;
					case MotionEvent.ACTION_UP:
						if(Math.abs(event.getRawX() - originX) < 10 && Math.abs(event.getRawY() - originY) < 10){
							showPenArea.performClick();
						}
						break;

					default:
						break;
				}
				return true;
			}
		});
	}

	@Override
	protected void initData(Bundle savedInstanceState) {

		// getCount then fetches the position and total, and only its success draws the first
		// question.
		loadFragment();

		getCount();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with removeActivity in onDestroy.
		ProjectApp.addActivity(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ProjectApp.removeActivity(this);
	}

	/**
	 * Previous and next first store the shown answer in answerList so it can be restored when
	 * paging back; the server's question then replaces the view. fullPenArea does nothing unless
	 * the new pen is in use.
	 */
	@OnClick({R.id.btnNext, R.id.btnPre, R.id.btnSave, R.id.btnShowPaper, R.id.btnShowPaperTwo, R.id.showPenArea, R.id.fullPenArea, R.id.closePenArea})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.btnPre:
				saveQuestionAnswer();
				getData(false);
				break;
			case R.id.btnNext:
				saveQuestionAnswer();
				getData(true);
				break;
			case R.id.btnSave:
				saveAnswer();
				break;
			case R.id.btnShowPaper:
				togglePaper();
				break;
			case R.id.btnShowPaperTwo:
				togglePaperTwo();
				break;
			case R.id.showPenArea:
				showPenArea();
				break;
			case R.id.closePenArea:
				hidePenArea();
				break;
			case R.id.fullPenArea:
				if (ProjectApp.isNewPen()) {
					showUgeePenActivity();
				}
				break;
		}
	}

	/**
	 * Swaps the floating button for the pen panel and, with the new pen, asks the pen fragment to
	 * connect; hidePenArea does the reverse.
	 */
	private void showPenArea() {
		llPenArea.startAnimation(mShowAction);
		llPenArea.setVisibility(View.VISIBLE);
		showPenArea.setVisibility(View.GONE);
		if (ProjectApp.isNewPen()) {
			penFragment.connectPen();
		}
		isPenAreaVisible = true;
	}


	@Override
	public void onBrowserClicked() {
		// The chosen path comes back in onActivityResult under UPLOAD_FILE.
		FileBrowserActivity.actionStartForResult(this, UPLOAD_FILE);
	}

	@Override
	public void onPictureClicked() {
		// The camera writes to imgUri; the TAKE_PHOTO result then passes that image to
		// startCropActivity.
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		imgUri = getOutputMediaFileUri("tmp_image_001.jpg");
		intent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
		startActivityForResult(intent, TAKE_PHOTO);
	}

	@Override
	public void onSpeakClicked() {
		// Back cannot dismiss the dialog; the recorded file is uploaded when recording stops.
		SoundDialog sd = new SoundDialog(this, new SoundDialog.onSpeakListener() {
			@Override
			public void onStop(String filename) {
				uploadFile(filename);
			}
		});
		sd.setCancelable(false);
		sd.show();
	}

	@Override
	public void onEditViewClicked(JLatexMathView view) {
		showKeyboard(view);
	}

	@Override
	public void onMarkBrowserClicked() {
	}

	@Override
	public void onMarkPictureClicked() {
	}

	@Override
	public void onMarkSpeakClicked() {
	}

	@Override
	public void onPageInfoUpdated(String pageInfo) {

	}

	/**
	 * Rebuilds the question area for questionItem. The old view's pen view is removed first. A
	 * view for the question type is created with the current answer and this activity as listener.
	 * Then the pen fragment, the scroll position, the buttons and both PDF viewers are reset.
	 * position is only the number shown on the question.
	 */
	public void setQuestion(int position) {

		if(questionItemView != null){
			questionItemView.removePenView();
		}

		question.removeAllViews();
		questionItemView = getQuestionItemView(questionItem.getType(), position + "", questionItem, answer,this);
		question.addView(questionItemView);

		if (penFragment != null) {
			penFragment.cleanScreen();
			penFragment.setScrollEnabled(true);
		}
		setInsertPicStatus();
		setQuestionPicStatus();
		setQuestionContentStatus();
		lockScroll.scrollTo(0, 0);
		if (ProjectApp.isNewPen())
			loadPenView();
		setButtonVisble(questionItem.getType());
		hidePaperFile();
		hidePaperFileTwo();
		// Cleared so that togglePaper downloads and loads the new question's PDF instead of
		// showing the previous one.
		pdfIsOpen = false;
		pdfIsOpenTwo = false;
		// The paper button appears only when this question has a PDF path.
		if (!StringUtil.isEmpty(questionItem.getPdfFile()))
			btnShowPaper.setVisibility(View.VISIBLE);
		else
			btnShowPaper.setVisibility(View.GONE);
	}



	/**
	 * This method and the next two forward question state to the pen fragment and do nothing
	 * before it exists.
	 */
	public void setInsertPicStatus() {
		if (penFragment != null)
			penFragment.setInsertPicStatus();
	}

	/**
	 * Tells the pen fragment whether the question's content file is an image.
	 */
	public void setQuestionPicStatus() {
		if (penFragment != null)
			penFragment.setQuestionPicStatus(CommonUtils.isImg(getQuestionFile()));
	}

	public void setQuestionContentStatus() {
		if (penFragment != null)
			penFragment.setQuestionContentPicStatus(CommonUtils.isImg(getQuestionContent()));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			String filename = "";
			switch (requestCode) {
				case IMAGE_PROCESSOR:
					// 返回的文件直接上传
					filename = data.getStringExtra("file_path");
					if (!StringUtil.isEmpty(filename)) {
						uploadFile(filename);
					}
					break;
				case UPLOAD_FILE:
					// When the paper is hidden, the pen fragment is reloaded and the buttons are
					// reset for the current type first. With no question view the early return
					// also skips the upload.
					if (!showPdf) {
						loadFragment();
						QuestionItemView questionItemView = getCurrentView();
						if (questionItemView == null) return;
						setButtonVisble(questionItemView.getQuestionItem().getType());
					}
					if (!StringUtil.isEmpty(data.getStringExtra("path"))) {
						// The browser may return a comma-separated list, and only the first path
						// is uploaded; for example "a.pdf,b.jpg" uploads a.pdf.
						String[] arr = data.getStringExtra("path").split(",");
						if (arr.length > 0)
							uploadFile(arr[0]);
					}
					break;
				case TAKE_PHOTO:
					startCropActivity();
					break;
				case CROP_PHOTO:
					if (!showPdf) {
						loadFragment();
						QuestionItemView questionItemView = getCurrentView();
						if (questionItemView == null) return;
						setButtonVisble(questionItemView.getQuestionItem().getType());
					}
					// imgUri now holds the crop output set in startCropActivity. The file goes to
					// the inherited WaitForSaveTask rather than straight to upload.
					filename = imgUri.getPath();
					if (!StringUtil.isEmpty(filename)) {
						new BaseNoteActivity.WaitForSaveTask().execute(filename);
					}
					break;
				case PEN_PHOTO:
				case OLD_PEN_PHOTO:
					filename = data.getStringExtra("file_path");
					if (StringUtil.isNotEmpty(filename)) {
						// Pen images go through savePenFile, which also uploads. Other pen files
						// get the same reset here and are then uploaded.
						if (CommonUtils.isImg(filename)) {
							savePenFile(filename);
						} else {
							loadFragment();
							QuestionItemView questionItemView = getCurrentView();
							if (questionItemView == null) return;
							setButtonVisble(questionItemView.getQuestionItem().getType());
							hidePenArea();
							uploadFile(filename);
						}
					}
					break;
				case CHOOSE_PICTURE_ACTIVITY:
					// 向笔记插入图片
					if (data != null) {
						if (penFragment != null)
							penFragment.insertImg(data.getStringExtra("bundle"));
					}
					break;
				case SELECT_PICTURE:
					// 选择的图片
					if (data != null) {
						if (penFragment != null)
							penFragment.setInsertPhotoUri(data.getData());
					}
					break;
				case SELECT_CAMERA:
					if(penFragment != null) {
						// The camera insert result is read from the fixed buffer file, not from
						// data.
						String cameraImgPath = ResUtils.getSavePath("buffer") + TMP_CAMERA_IMAGE_NAME;
						penFragment.setInsertPhotoUri(Uri.fromFile(new File(cameraImgPath)));
					}
					break;
				default:
					break;
			}
		} else if (resultCode == RESULT_CANCELED) {
			// A cancelled pen capture still reloads the fragment and restores the buttons.
			if (requestCode == PEN_PHOTO) {
				loadFragment();
				QuestionItemView questionItemView = getCurrentView();
				if (questionItemView == null) return;
				setButtonVisble(questionItemView.getQuestionItem().getType());
			}
		}
	}

	/**
	 * The crop input is the camera image in imgUri; the field is then overwritten with a second
	 * file so CROP_PHOTO reads the cropped result. These two steps must stay in this order.
	 */
	private void startCropActivity() {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(imgUri, "image/*");
		imgUri = getOutputMediaFileUri("tmp_image_002.jpg");
		intent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);

		startActivityForResult(intent, CROP_PHOTO);
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	protected void setTimer(long second) {

	}

	/**
	 * 获取数据
	 */
	private void getCount() {
		// Asks where this question sits among the student's wrong questions for the subject. On
		// success it stores the position and total, shows for example "3/12" and draws the
		// question; any failure closes the screen.
		RequestParams params = new RequestParams();
		params.add("subjectCode", subjectCode);
		params.put("questionId", questionItem.getId());
		httpClient.post("/paper/GetStudentErrorQuestionCount", params, new BaseActivity.BaseHandler<PaperAnswer>() {
			@Override
			public BaseResult<PaperAnswer> getBaseResult(String responseString) {
				return JSON.parseObject(responseString, new TypeReference<BaseResult<PaperAnswer>>() {
				});
			}

			@Override
			public void onSuccess(PaperAnswer data, Header[] headers) {
				currentCount = data.getCurrentCount();
				questionCount = data.getQuestionCount();
				tvCurrent.setText(data.getCurrentCount() +
						 "/" + data.getQuestionCount());
				setQuestion(currentCount);
			}

			@Override
			public void onFailure(String errorMsg) {
				super.onFailure(errorMsg);
				PaperErrorQuestionAnswerActivity.this.finish();
			}

		});
	}

	/**
	 * 获取数据
	 */
	private void getData(boolean showNext) {
		// Fetches the neighbouring wrong question in the chosen direction from the current
		// questionItem; any failure closes the screen.
		RequestParams params = new RequestParams();
		params.add("subjectCode", subjectCode);
		params.put("showNext",showNext);
		params.put("questionId", questionItem.getId());
		httpClient.post("/paper/GetNextStudentErrorQuestionList", params, new BaseActivity.BaseHandler<QuestionItem>() {
			@Override
			public BaseResult<QuestionItem> getBaseResult(String responseString) {
				return JSON.parseObject(responseString, new TypeReference<BaseResult<QuestionItem>>() {
				});
			}

			@Override
			public void onSuccess(QuestionItem questionItem, Header[] headers) {
				// The counter moves only within 1..questionCount. At 12/12 a further next keeps
				// 12/12 but still shows whatever question the server returned.
				if (showNext && currentCount < questionCount) {
					currentCount += 1;
				} else  if (!showNext && currentCount > 1) {
					currentCount -= 1;
				}
				tvCurrent.setText(currentCount +
						"/" + questionCount);
				PaperErrorQuestionAnswerActivity.this.questionItem = questionItem;
				// Restores the answer stored for this question id, or starts empty. This must
				// happen before setQuestion, which builds the view from answer.
				answer = new Answer();
				for (Answer item : answerList) {
					if (item.getQuestionId() == PaperErrorQuestionAnswerActivity.this.questionItem.getId()) {
						answer = item;
						break;
					}
				}
				setQuestion(currentCount);
			}

			@Override
			public void onFailure(String errorMsg) {
				super.onFailure(errorMsg);
				PaperErrorQuestionAnswerActivity.this.finish();
			}

		});
	}

	/**
	 * 得到题目对象
	 *
	 * @param type 类型 1=选择题,2=填空题，3=解答题
	 */
	protected QuestionItemView getQuestionItemView(int type, String index, QuestionItem item, Answer answer,IQuestionItemListener listener) {
		// Types 2 and 3 also get a math flag from the paper's subject code. Any type other than 1
		// to 4 leaves the result null.
		QuestionItemView questionItemView = null;
		switch (type) {
			case 1:
				questionItemView = new ChoiceQuestionView(this, index, item, answer, listener);
				break;
			case 2:
				boolean isMath = Subject.isMath(paperInfo.getSubjectCode());
				questionItemView = new BlankFillingView(this, index, item, answer,listener, isMath);
				break;
			case 3:
				questionItemView = new OtherQuestionView(this, index, item, answer,listener, Subject.isMath(paperInfo.getSubjectCode()));
				break;
			case 4:
				questionItemView = new TrueFalseView(this, index, item, answer,listener);
				break;
		}
		return questionItemView;
	}

	private void saveAnswer() {
		// Checks that an answer is present before storing it and showing the analysis. Types 1 and
		// 4, and type 2 when scored, need text in result. Other questions accept text or attached
		// files. A missing answer shows a toast and stops.
		QuestionItemView questionItemView = getCurrentView();
		if (questionItemView == null) return;
		String result = questionItemView.getResult();
		RequestParams params = new RequestParams();
		params.put("paperId", paperInfo.getPaperId());
		params.put("QuestionId", questionItemView.getQuestionItem().getId());
		params.put("Type", questionItemView.getQuestionItem().getType());
		params.put("Result", result);
		String resultFile = questionItemView.getResultFile();
		if (StringUtil.isNotEmpty(resultFile)) {
			// Each comma-separated file becomes ResultFile1, ResultFile2 and so on, in order;
			// "x.png,y.mp3" gives two entries.
			String[] arr = resultFile.split(",");
			for (int i = 0; i < arr.length; i++) {
				params.put("ResultFile" + (i + 1), arr[i]);
			}
		}
		// 客观题
		int type = questionItemView.getQuestionItem().getType();
		if ((((questionItemView.getQuestionItem().getIsScore() && type == 2)) || type == 1 || type == 4)) {
			if (StringUtil.isEmpty(result)) {
				CommonUtils.showToast("请设置答案!");
				return;
			}
		} else {
			if (StringUtil.isEmpty(result) && StringUtil.isEmpty(resultFile)) {
				CommonUtils.showToast("请设置答案!");
				return;
			}
		}
		saveQuestionAnswer();
		showRightAnswer();
	}

	private void saveQuestionAnswer() {
		// Copies the current view's text and files into a fresh Answer keyed by questionItem's id.
		// A missing result is stored as an empty string, and files after the fifth comma part are
		// dropped.
		QuestionItemView questionItemView = getCurrentView();
		if (questionItemView == null) return;
		String result = questionItemView.getResult();
		String resultFile = questionItemView.getResultFile();
		Answer answer = new Answer();
		answer.setQuestionId(questionItem.getId());
		answer.setResult(StringUtil.isNotEmpty(result) ? result : "");
		answer.setType(questionItem.getType());
		if (StringUtil.isNotEmpty(resultFile)) {
			String[] resultFiles = resultFile.split(",");
			if (resultFiles.length >= 1)
				answer.setResultFile1(resultFiles[0]);
			if (resultFiles.length >= 2)
				answer.setResultFile2(resultFiles[1]);
			if (resultFiles.length >= 3)
				answer.setResultFile3(resultFiles[2]);
			if (resultFiles.length >= 4)
				answer.setResultFile4(resultFiles[3]);
			if (resultFiles.length >= 5)
				answer.setResultFile5(resultFiles[4]);
		}
		// Removing and then adding keeps one entry per question; the updated entry moves to the
		// end of the list.
		int index = getAnswerIndex(questionItem.getId());
		if (index != -1) {
			answerList.remove(index);
		}
		answerList.add(answer);

	}

	private int getAnswerIndex(long questionId) {
		// Linear search by question id that returns the first match, or -1 when there is none.
		for (int i = 0; i < answerList.size(); i++) {
			if (answerList.get(i).getQuestionId() == questionId)
				return i;
		}
		return -1;
	}

	/**
	 * 显示正确答案
	 */
	private void showRightAnswer() {
		// Shows the question's analysis in a full-width popup that is two thirds of the window
		// height, anchored at the bottom.
		QuestionAnalysisView view = new QuestionAnalysisView(this);
		view.setData(questionItem);
		int height = getWindow().getDecorView().getHeight() * 2 / 3;
		new CustomPopupWindow.Builder(this)
				.setView(view)
				.setAnimationStyle(R.style.mypopwindow_anim_style)
				.setWidth(WindowManager.LayoutParams.MATCH_PARENT)
				.setHeight(height)
				.setDrawable(getResources().getDrawable(R.drawable.shape_popup))
				.build()
				.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
	}

	/**
	 * Three cases. When the paper is shown, it is hidden. Once this question's PDF has been opened it
	 * is shown again without reloading, until setQuestion clears pdfIsOpen. Otherwise the file is downloaded,
	 * then loaded and shown. With no PDF path a toast is shown.
	 */
	protected void togglePaper() {
		if (showPdf) {
			hidePaperFile();
		} else {
			if (pdfIsOpen) {
				showPaperFile();
			} else if (!StringUtil.isEmpty(questionItem.getPdfFile())) {
				// Only a successful download leads to loading and showing; loadPdf opens the local
				// copy under the file name derived from the same path.
				String pdfUrl = AppHttpClient.getResourceRootUrl() + questionItem.getPdfFile();
				DownloadUtil.download(mContext, pdfUrl, new DownloadUtil.OnDownloadSuccess() {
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

	protected void togglePaperTwo() {
		// Same three cases as togglePaper for the second viewer, with its own open flag and page.
		// If not yet opened, the same PDF path is downloaded again.
		if (showPdfTwo) {
			hidePaperFileTwo();
		} else {
			if (pdfIsOpenTwo) {
				showPaperFileTwo();
			} else if (!StringUtil.isEmpty(questionItem.getPdfFile())) {
				String pdfUrl = AppHttpClient.getResourceRootUrl() + questionItem.getPdfFile();
				DownloadUtil.download(mContext, pdfUrl, new DownloadUtil.OnDownloadSuccess() {
					@Override
					public void onSuccess() {
						loadPdfTwo();
						showPaperFileTwo();
					}
				});

			} else {
				CommonUtils.showToast("暂无试卷");
			}
		}
	}

	protected void hidePaperFile() {
		// Hiding the main paper also hides the second viewer, its button and the container, and
		// restores the title bar, so the second viewer does not stay open without the first.
		btnShowPaper.setText("显示试卷");
		pdfview.setVisibility(View.GONE);
		pdfviewTwo.setVisibility(View.GONE);
		showPdf = false;
		showPdfTwo = false;
		mTitleBar.setVisibility(View.VISIBLE);
		btnShowPaperTwo.setText(getShowPaperTwoText(true));
		btnShowPaperTwo.setVisibility(View.GONE);
		llPdfContainer.setVisibility(View.GONE);
	}

	protected void showPaperFile() {
		btnShowPaper.setText("隐藏试卷");
		pdfview.setVisibility(View.VISIBLE);
		btnShowPaperTwo.setVisibility(View.VISIBLE);
		llPdfContainer.setVisibility(View.VISIBLE);
		showPdf = true;
		pdfIsOpen = true;
		mTitleBar.setVisibility(View.GONE);
	}

	/**
	 * Opens the downloaded file at the download path plus the derived file name, starting at the
	 * last viewed page. It fits the page to the width once rendered and records page changes in
	 * pdfPage.
	 */
	private void loadPdf() {
		if (!StringUtil.isEmpty(questionItem.getPdfFile())) {
			String pdfFileName = DownloadUtil.getFileName(questionItem.getPdfFile());
			String pdfPath = CommonUtils.getDownloadPath() + "/" + pdfFileName;
			pdfview.fromFile(new File(pdfPath))
					.defaultPage(pdfPage)
					.enableSwipe(true)
					.onRender(new OnRenderListener() {
						@Override
						public void onInitiallyRendered(int nbPages, float pageWidth, float pageHeight) {
							pdfview.fitToWidth(pdfPage);
						}
					})
					.onPageChange(new OnPageChangeListener() {
						@Override
						public void onPageChanged(int page, int pageCount) {
							pdfPage=page;
						}
					})
					.load();
		}
	}

	/**
	 * Mirror of loadPdf for pdfviewTwo, with its own page memory in pdfPageTwo.
	 */
	private void loadPdfTwo() {
		if (!StringUtil.isEmpty(questionItem.getPdfFile())) {
			String pdfFileName = DownloadUtil.getFileName(questionItem.getPdfFile());
			String pdfPath = CommonUtils.getDownloadPath() + "/" + pdfFileName;
			pdfviewTwo.fromFile(new File(pdfPath))
					.defaultPage(pdfPageTwo)
					.enableSwipe(true)
					.onRender(new OnRenderListener() {
						@Override
						public void onInitiallyRendered(int nbPages, float pageWidth, float pageHeight) {
							pdfviewTwo.fitToWidth(pdfPageTwo);
						}
					})
					.onPageChange(new OnPageChangeListener() {
						@Override
						public void onPageChanged(int page, int pageCount) {
							pdfPageTwo = page;
						}
					})
					.load();
		}
	}

	protected void hidePaperFileTwo() {
		btnShowPaperTwo.setText(getShowPaperTwoText(true));
		pdfviewTwo.setVisibility(View.GONE);
		showPdfTwo = false;
	}

	/**
	 * Setting pdfIsOpenTwo lets togglePaperTwo show the viewer again without reloading.
	 */
	protected void showPaperFileTwo() {
		btnShowPaperTwo.setText(getShowPaperTwoText(false));
		pdfviewTwo.setVisibility(View.VISIBLE);
		showPdfTwo = true;
		pdfIsOpenTwo = true;
	}

	/**
	 * Passes the path and 12 to httpClient.upload. A successful result with data appends the
	 * returned server path to the current question through setFile; a failed result shows the
	 * server's message.
	 */
	@Override
	public void uploadFile(final String path) {
		httpClient.upload(path, 12, new JsonHandler<UploadResult>() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseString, BaseResult<UploadResult> result) {
				super.onSuccess(statusCode, headers, responseString, result);
				// The body is parsed again here into BaseResult<UploadResult>, independently of
				// the result argument.
				BaseResult<UploadResult> baseResult = JSON.parseObject(responseString, new TypeReference<BaseResult<UploadResult>>() {
				});
				if (baseResult.isSucced()) {
					if (baseResult.getData() != null) {
						PaperErrorQuestionAnswerActivity.this.setFile(baseResult.getData().getPath());
					}
				} else {
					CommonUtils.showToast(baseResult.getMessage());
				}
			}

			@Override
			public void onStart() {
				super.onStart();
				try {
					// The dialog shows only the text after the last slash, so /sdcard/a/b.jpg
					// shows b.jpg. Errors while building or showing it are swallowed and the
					// upload continues.
					sweetAlertDialog = new SweetAlertDialog(mContext, 5).setTitleText("文件上传中……").setContentText(path.substring(path.lastIndexOf("/") + 1));
					sweetAlertDialog.show();
				} catch (Exception e) {
				}
			}

			@Override
			public void onFinish() {
				super.onFinish();
				try {
					if (sweetAlertDialog != null && sweetAlertDialog.isShowing())
						sweetAlertDialog.dismiss();
				} catch (Exception e) {
				}
			}
		});
	}


	/**
	 * These accessors answer the pen side from the current question view and return an empty
	 * string before any question has been shown.
	 */
	@Override
	public String getFile() {
		QuestionItemView item = getCurrentView();
		if (item != null) {
			return item.getResultFile();
		}
		return "";
	}

	/**
	 * Adds the uploaded path to the current view's files and refreshes the pen fragment's
	 * insert-picture state. When no question view exists the path is dropped.
	 */
	@Override
	public void setFile(String filename) {
		QuestionItemView item = getCurrentView();
		if (item == null) return;
		item.addResultFile(filename);
		setInsertPicStatus();
	}

	@Override
	public String getQuestionFile() {
		QuestionItemView item = getCurrentView();
		if (item != null) {
			return item.getQuestionItem().getQuestionContentFile();
		}
		return "";
	}

	@Override
	public String getQuestionContent() {
		QuestionItemView item = getCurrentView();
		if (item != null) {
			return item.getQuestionItem().getQuestionContent();
		}
		return "";
	}

	@Override
	public String getMarkFile() {
		QuestionItemView item = getCurrentView();
		if (item != null) {
			return item.getMarkFile();
		}
		return "";
	}

	@Override
	public void setMarkFile(String markFile) {

	}

	/**
	 * questionItemView is replaced on each setQuestion, so callers get the question most recently
	 * shown.
	 */
	@Override
	protected QuestionItemView getCurrentView() {
		return questionItemView;
	}

	@Override
	public void setScrollingEnabled(boolean enabled) {
		// Passes the lock or unlock request on to the LockableScrollView that holds the question.
		lockScroll.setScrollingEnabled(enabled);
	}

	/**
	 * Offset between the finger and the panel's margins at ACTION_DOWN, so ACTION_MOVE places the
	 * margins relative to the grab point.
	 */
	private int xDelta;
	private int yDelta;
	private int width;
	private int height;
	private int barHeight=0;

	/**
	 * Drags llPenArea by rewriting its RelativeLayout margins. Toward the right and bottom the
	 * panel follows only while the finger stays more than 50 px inside the screen edge. Toward the
	 * left and top the margin freezes once the panel's screen position passes the limit, leaving
	 * about 50 px visible. On release, a panel beyond the limit is recentred.
	 */
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		final int X = (int) event.getRawX();
		final int Y = (int) event.getRawY();
		int[] location = new int[2];
		view.getLocationOnScreen(location);
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				RelativeLayout.LayoutParams lParams = (RelativeLayout.LayoutParams) view
						.getLayoutParams();
				xDelta = X - lParams.leftMargin;
				yDelta = Y - lParams.topMargin;
				break;
			case MotionEvent.ACTION_UP:
				// With width 1200 the panel is 800 wide, so it overshoots when its screen x drops
				// below -750, that is, when fewer than 50 px remain on screen.
				if (location[0] < -(width * 2 / 3 - 50))
					resetLayout();
				// The vertical limit also allows for the status bar; with height 1920 and a 50 px
				// bar it is -(1280 - 50 - 50) = -1180.
				if (location[1] < -(height * 2 / 3 - 50 - barHeight))
					resetLayout();
				break;
			case MotionEvent.ACTION_POINTER_DOWN:

				break;
			case MotionEvent.ACTION_POINTER_UP:

				break;
			case MotionEvent.ACTION_MOVE:
				RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view
						.getLayoutParams();
				int left = X - xDelta;
				int top = Y - yDelta;

				// Past one third of the width the panel is moving right, and the margin updates
				// only while the finger is more than 50 px from the right edge.
				if (left > width / 3) {
					if (X < width - 50) {
						//横向
						layoutParams.leftMargin = left;
					}

				} else {
					// Once past the left limit the margin keeps its previous value.
					if (location[0] < -(width * 2 / 3 - 50)) {
					} else
						layoutParams.leftMargin = left;

				}
				if (top > height / 3) {
					if (Y < height - 50) {
						//竖向
						layoutParams.topMargin = top;
					}

				} else {
					if (location[1] < -(height * 2 / 3 - 50 - barHeight)) {
					} else
						layoutParams.topMargin = top;
				}
				view.setLayoutParams(layoutParams);
				break;
		}
		mViewGroup.invalidate();
		// Consumes every event so the whole drag sequence keeps arriving here.
		return true;
	}

	/**
	 * Used by the pen button drag in initView: last* hold the previous event's position and
	 * origin* the press point for the tap test.
	 */
	private float lastX;
	private float lastY;
	private float originX;
	private float originY;

	/**
	 * Recentres the panel at one-sixth margins, subtracting any translation so it appears centred;
	 * translationX 30 on width 1200 gives leftMargin 170.
	 */
	public void resetLayout() {
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width * 2 / 3, height * 2 / 3);
		lp.leftMargin = width / 6 - (int) llPenArea.getTranslationX();
		lp.topMargin = height / 6 - (int) llPenArea.getTranslationY();
		llPenArea.setLayoutParams(lp);
	}

	@Override
	public void hidePenArea() {
		llPenArea.startAnimation(mHiddenAction);
		llPenArea.setVisibility(View.GONE);
		showPenArea.setVisibility(View.VISIBLE);
		isPenAreaVisible = false;
		if (connectFlag && ProjectApp.isNewPen()) {
			connectPen();
		}
	}

	@Override
	public void savePenFile(String filename) {
		loadFragment();
		QuestionItemView item = getCurrentView();
		if (item == null) return;
		setButtonVisble(item.getQuestionItem().getType());
		hidePenArea();
		if (!StringUtil.isEmpty(filename)) {
			uploadFile(filename);
		}
	}

	@Override
	public void onAttachFileRemoved() {
		setInsertPicStatus();
	}

	/**
	 * true gives the label for showing the side-by-side layout, false the label for hiding it.
	 */
	protected String getShowPaperTwoText(boolean show){
		return show?"左右布局显示":"隐藏左右布局";
	}
}
