/*
 * Shows one student's marked answers for a lesson exam, one question item at a time, with an
 * optional PDF of the paper. getData posts the lesson item and student ids. Its success handler
 * builds a hidden QuestionMarkDetailView for each question item and fills a view map, a key list
 * and the spinner's entry list in the same order, then selects the server's current item. All
 * navigation goes through the spinner: the previous and next buttons move its selection, and
 * onItemSelected hides the old view and shows the one keyed by currentCount and currentItemCount.
 * The paper button downloads the file and toggles the PDF view in place of the title bar.
 */
package com.renletix.aixuebenstu.ui.lesson.exam;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnRenderListener;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.paper.QuestionSpinnerAdapter;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.model.Subject;
import com.renletix.aixuebenstu.model.lesson.LessonItem;
import com.renletix.aixuebenstu.model.paper.Answer;
import com.renletix.aixuebenstu.model.paper.Favorite;
import com.renletix.aixuebenstu.model.paper.PaperAnswer;
import com.renletix.aixuebenstu.model.paper.Question;
import com.renletix.aixuebenstu.model.paper.QuestionItem;
import com.renletix.aixuebenstu.model.paper.QuestionNumber;
import com.renletix.aixuebenstu.model.user.User;
import com.renletix.aixuebenstu.ui.widget.popup.CustomPopupWindow;
import com.renletix.aixuebenstu.ui.widget.question.QuestionAnalysisView;
import com.renletix.aixuebenstu.ui.widget.question.QuestionDetailView;
import com.renletix.aixuebenstu.ui.widget.question.QuestionMarkDetailView;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.DownloadUtil;
import com.renletix.aixuebenstu.utils.StringUtil;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LessonExamMarkDetailActivity extends BaseActivity implements AdapterView.OnItemSelectedListener {
	public static final String USER_EXTRA = "user";
	@Bind(R.id.question)
	LinearLayout question;
	@Bind(R.id.btnPre)
	Button btnPre;
	@Bind(R.id.btnNext)
	Button btnNext;
	@Bind(R.id.btnAdd)
	Button btnAdd;
	@Bind(R.id.btnShowAnalysis)
	Button btnShowAnalysis;
	@Bind(R.id.spinnerCurrent)
	Spinner spinnerCurrent;
	@Bind(R.id.btnShowPaper)
	Button btnShowPaper;
	@Bind(R.id.pdfview)
	PDFView pdfview;
	@Bind(R.id.btnRelative)
	Button btnRelative;
	@Bind(R.id.scrollView)
	ScrollView scrollView;

	QuestionSpinnerAdapter adapter;
	/**
	 * currentCount and currentItemCount are the question number and item number of the shown item.
	 * Joined as currentCount + "_" + currentItemCount, they form the key into questionHashMap and
	 * qKeyList.
	 */
	private int currentCount;
	private int currentItemCount;
	private int questionCount;
	private LessonItem lessonItem;
	private User user;
	/**
	 * qKeyList, the spinner entries in qNumberList and the child views of question are appended
	 * together in one loop, so a spinner position is also an index into qKeyList.
	 */
	private List<String> qKeyList = new ArrayList<String>();
	private HashMap<String, QuestionDetailView> questionHashMap = new HashMap<String, QuestionDetailView>();
	private PaperAnswer paperAnswer;
	private List<QuestionNumber> qNumberList = new ArrayList<QuestionNumber>();
	/**
	 * showPdf tells whether the PDF view is on screen and pdfIsOpen whether it has been shown
	 * once. pdfPage holds the last page viewed, so a reload reopens on that page.
	 */
	private boolean showPdf = false;
	private boolean pdfIsOpen = false;
	private int pdfPage = 1;

	public static void actionStart(Context context, LessonItem lessonItem, User user) {
		Intent intent = new Intent(context, LessonExamMarkDetailActivity.class);
		intent.putExtra("bundle", lessonItem);
		intent.putExtra(USER_EXTRA, user);
		context.startActivity(intent);
	}

	@Override
	protected int provideLayoutResId() {
		return R.layout.activity_lesson_exam_mark_detail;
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		lessonItem = (LessonItem) getIntent().getSerializableExtra("bundle");
		user = (User) getIntent().getSerializableExtra(USER_EXTRA);
		mTitleBar.setTitle(lessonItem.getName());
		if (StringUtil.isNotEmpty(lessonItem.getFilePath())) {
			btnShowPaper.setVisibility(View.VISIBLE);
		} else {
			btnShowPaper.setVisibility(View.GONE);
		}
		spinnerCurrent.setOnItemSelectedListener(this);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		adapter = new QuestionSpinnerAdapter(this, qNumberList);
		spinnerCurrent.setAdapter(adapter);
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
	}

	@OnClick({ R.id.btnPre, R.id.btnShowPaper, R.id.btnShowAnalysis, R.id.btnNext, R.id.btnAdd, R.id.btnRelative })
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btnRelative:
			getCurrentView().getQuestionItem();
			break;
		case R.id.btnNext:
			setCurrentView(true);
			break;
		case R.id.btnPre:
			setCurrentView(false);
			break;
		case R.id.btnShowPaper: {
			togglePaper();
			break;
		}
		case R.id.btnAdd:
			break;
		case R.id.btnShowAnalysis:
			QuestionAnalysisView questionAnalysisView = new QuestionAnalysisView(this);
			QuestionDetailView questionDetailView = getCurrentView();
			if (questionDetailView == null) {
				return;
			}
			QuestionItem questionItem = questionDetailView.getQuestionItem();
			questionAnalysisView.setData(questionItem);
			// The popup takes two thirds of the window height and is anchored at the bottom edge;
			// for example, a 1920-pixel decor view gives a 1280-pixel popup.
			int analysisHeight = getWindow().getDecorView().getHeight() * 2 / 3;
			CustomPopupWindow popupWindow = new CustomPopupWindow.Builder(this).setView(questionAnalysisView)
					.setAnimationStyle(R.style.mypopwindow_anim_style).setWidth(LayoutParams.MATCH_PARENT)
					.setHeight(analysisHeight).setDrawable(getResources().getDrawable(R.drawable.shape_popup))
					.build();
			popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
			break;
		}
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		Log.e("ParperAnswerActivity", position + "");
		// position indexes qNumberList directly because the spinner's entries come from that list
		// in build order.
		QuestionNumber q = qNumberList.get(position);
		// The server's current key may name no view; then there is nothing to hide.
		QuestionDetailView oldView = getCurrentView();
		if (oldView != null) {
			oldView.setVisibility(View.GONE);
		}
		// Updating the key fields before the second lookup is what switches getCurrentView from
		// the old item to the new one.
		currentCount = q.getQuestionNumber();
		currentItemCount = q.getQuestionItemNumber();
		QuestionDetailView newView = getCurrentView();
		newView.setVisibility(View.VISIBLE);
		QuestionItem questionItem = newView.getQuestionItem();
		// The collect button's label and colour follow the newly shown item's collected flag. The
		// scroll view returns to the top so each question starts at its beginning.
		btnRelative.setVisibility(View.GONE);
		setCollect(questionItem.isCollected());
		scrollView.scrollTo(0, 0);
	}

	private void setCollect(boolean collected) {
		if (collected) {
			btnAdd.setText(R.string.collected_txt);
			btnAdd.setBackgroundResource(R.drawable.shape_rectcircle_yellow_24);
		} else {
			btnAdd.setText(R.string.collect_txt);
			btnAdd.setBackgroundResource(R.drawable.shape_rectcircle_maincolor_24);
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

	/**
	 * Looks up the view for the current key; for example, question 3, item 2 gives "3_2". A key
	 * with no entry yields null.
	 */
	private QuestionDetailView getCurrentView() {
		if (questionHashMap == null) {
			return null;
		} else {
			return questionHashMap.get(currentCount + "_" + currentItemCount);
		}
	}

	/**
	 * Steps one place through qKeyList from the current key, clamped at both ends: with four
	 * items, next from index 3 stays at 3 and previous from index 0 stays at 0. The new selection
	 * then reaches onItemSelected, which does the actual switch.
	 */
	private void setCurrentView(boolean isNext) {
		int currentIndex = qKeyList.indexOf(currentCount + "_" + currentItemCount);
		if (isNext) {
			if (currentIndex != -1 && currentIndex < qKeyList.size() - 1) {
				currentIndex = currentIndex + 1;
			}
		} else {
			if (currentIndex != -1 && currentIndex > 0) {
				currentIndex = currentIndex - 1;
			}
		}
		spinnerCurrent.setSelection(currentIndex);
	}

	private void getData() {
		RequestParams params = new RequestParams();
		params.put("lessonItemId", lessonItem.getId());
		params.put("stuId", user.getId());
		httpClient.post("/lesson/GetExamMark", params, new BaseHandler<PaperAnswer>() {

			@Override
			public BaseResult<PaperAnswer> getBaseResult(String rawJsonResponse) {
				Log.e("rawJsonResponse", rawJsonResponse);
				return JSON.parseObject(rawJsonResponse, new TypeReference<BaseResult<PaperAnswer>>() {
				});
			}

			@Override
			public void onSuccess(PaperAnswer data, Header[] headers) {
				paperAnswer = data;
				// When results may not be shown, both the analysis and collect buttons are hidden.
				// Otherwise only the analysis button is made visible, and the collect button keeps
				// its layout visibility.
				if (paperAnswer.isShowRightResult()) {
					btnShowAnalysis.setVisibility(View.VISIBLE);
				} else {
					btnAdd.setVisibility(View.GONE);
					btnShowAnalysis.setVisibility(View.GONE);
				}
				List<Question> list = paperAnswer.getQuestionList();
				List<Answer> answerList = paperAnswer.getAnswerList();
				// The server's current position seeds the key fields so the final setSelection
				// opens on that item.
				currentCount = paperAnswer.getCurrentCount();
				currentItemCount = paperAnswer.getCurrentItemCount();
				questionCount = paperAnswer.getQuestionCount();
				for (Question question : list) {
					for (int i = 0; i < question.getItemList().size(); i++) {
						QuestionItem item = question.getItemList().get(i);
						item.setShowRightResult(paperAnswer.isShowRightResult());
						// Spinner label: a question with one item shows its number followed by a
						// space, for example "5 ", while a question with two items gives "3 (1)"
						// and "3 (2)".
						String questionNumber = question.getNumber() + " "
								+ (question.getItemList().size() == 1 ? "" : "(" + (i + 1) + ")");
						// The first answer whose lessonExamId equals the item id is used. With no
						// match, the item gets a new empty Answer and is marked unanswered in the
						// spinner.
						Answer myAnswer = new Answer();
						boolean hasAnswer = false;
						for (Answer answer : answerList) {
							if (answer.getLessonExamId() == item.getId()) {
								myAnswer = answer;
								hasAnswer = true;
								break;
							}
						}
						// 判断当前试题是否收藏了
						List<Favorite> favoriteQuestionList = paperAnswer.getFavoriteQuestionList();
						// An item counts as collected when any favourite carries its id;
						// onItemSelected later reads that flag to style the collect button.
						for (Favorite favorite : favoriteQuestionList) {
							if (favorite.getQuestionId() == item.getId()) {
								item.setCollected(true);
								break;
							}
						}
						QuestionDetailView questionDetailView = new QuestionMarkDetailView(LessonExamMarkDetailActivity.this,
								questionNumber, item, myAnswer, Subject.isMath(paperAnswer.getSubjectCode()));
						// Every item view starts hidden, and only the one selected in the spinner
						// is made visible by onItemSelected.
						questionDetailView.setVisibility(View.GONE);
						LessonExamMarkDetailActivity.this.question.addView(questionDetailView);
						// The key uses the item's own number, while the label above uses its
						// 1-based position in the question's item list.
						questionHashMap.put(question.getNumber() + "_" + item.getNumber(), questionDetailView);
						qKeyList.add(question.getNumber() + "_" + item.getNumber());
						QuestionNumber q = new QuestionNumber();
						q.setQuestionCount(questionCount);
						q.setQuestionNumber(question.getNumber());
						q.setQuestionItemNumber(item.getNumber());
						q.setShowNumber(questionNumber);
						q.setAnswered(hasAnswer);
						qNumberList.add(q);
					}
				}
				// The adapter is refreshed before setSelection so the spinner already holds every
				// entry when the server's current item is selected.
				adapter.notifyDataSetChanged();
				spinnerCurrent.setSelection(qKeyList.indexOf(currentCount + "_" + currentItemCount));
			}

			@Override
			public void onFailure(String errorResponse) {
				super.onFailure(errorResponse);
				// A failed load closes the screen after the base handler's own failure handling.
				finish();
			}

		});
	}

	/**
	 * A first press downloads the paper and shows it once the download succeeds. After it has been
	 * opened, a later press shows the view at once and still downloads and reloads the file,
	 * starting at pdfPage. A press while the paper is showing only hides it.
	 */
	private void togglePaper() {
		if (showPdf) {
			hidePaperFile();
		} else {
			if (pdfIsOpen) {
				showPaperFile();
			}
			if (lessonItem != null && !StringUtil.isEmpty(lessonItem.getFilePath())) {
				String pdfPath = AppHttpClient.getResourceRootUrl() + lessonItem.getFilePath();
				DownloadUtil.download(mContext, pdfPath, new DownloadUtil.OnDownloadSuccess() {
					@Override
					public void onSuccess() {
						loadPdf();
						showPaperFile();
					}
				});
			} else {
				CommonUtils.showToast("\u6682\u65e0\u8bd5\u5377");
			}
		}
	}

	/**
	 * Hiding the paper brings the title bar back; showPaperFile hides the title bar while the PDF
	 * is up.
	 */
	private void hidePaperFile() {
		btnShowPaper.setText("\u663e\u793a\u8bd5\u5377");
		pdfview.setVisibility(View.GONE);
		showPdf = false;
		mTitleBar.setVisibility(View.VISIBLE);
	}

	private void showPaperFile() {
		btnShowPaper.setText("\u9690\u85cf\u8bd5\u5377");
		pdfview.setVisibility(View.VISIBLE);
		showPdf = true;
		pdfIsOpen = true;
		mTitleBar.setVisibility(View.GONE);
	}

	private void loadPdf() {
		if (lessonItem != null && !StringUtil.isEmpty(lessonItem.getFilePath())) {
			String fileName = DownloadUtil.getFileName(lessonItem.getFilePath());
			String file = CommonUtils.getDownloadPath() + "/" + fileName;
			// The PDF opens at pdfPage and is fitted to width after the first render. Every page
			// change writes back to pdfPage, so hiding and reopening resumes where the reader
			// stopped.
			pdfview.fromFile(new File(file)).defaultPage(pdfPage).enableSwipe(true)
					.onRender(new OnRenderListener() {
						@Override
						public void onInitiallyRendered(int nbPages, float pageWidth, float pageHeight) {
							pdfview.fitToWidth(pdfPage);
						}
					}).onPageChange(new OnPageChangeListener() {
						@Override
						public void onPageChanged(int page, int pageCount) {
							pdfPage = page;
						}
					}).load();
		}
	}
}
