/*
 * Renders one fill-in-the-blank question and collects the student's answer to it. The constructor
 * stores the question item, saved answer, number and listener. initView then inflates and binds
 * the layout and shows either plain text inputs or LaTeX views depending on showMathKeyboard; it
 * also fills in the question content and the saved answer, and initListener wires the clicks. The
 * number of blanks comes from splitting the item's reference result on "|", up to eight. setAnswer
 * records that number only as the visibility of the numbered inputs or containers, and getResult
 * reads those visibilities back to build a "|"-joined answer. Attachments live as AttachFileView
 * children of llAttachFile, which is the single store behind getResultFile, addResultFile and the
 * file count.
 */
package com.renletix.aixuebenstu.ui.widget.question;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.lanmerex.mathkeyboard.widget.JLatexMathChangeView;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.model.paper.Answer;
import com.renletix.aixuebenstu.model.paper.QuestionItem;
import com.renletix.aixuebenstu.ui.widget.pen.PenView;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.DownloadUtil;
import com.renletix.aixuebenstu.utils.ImageViewUtil;
import com.renletix.aixuebenstu.utils.JLatexMathViewUtil;
import com.renletix.aixuebenstu.utils.StringUtil;

import ru.noties.jlatexmath.JLatexMathView;

/**
 * Implements the QuestionItemView contract for blank filling. It is the click listener for its own
 * buttons, formula views and clear icons, and the callback for every AttachFileView it creates.
 */
public class BlankFillingView extends QuestionItemView implements View.OnClickListener,
        AttachFileView.IOnAttachFileClickListener {

    @Bind(R.id.tvNumber)
    protected TextView tvNumber;
    /**
     * Up to eight plain-text blanks. Only etResult is used when the item is not scored or has no
     * reference result; otherwise setAnswer makes one visible per blank.
     */
    @Bind(R.id.etResult)
    protected EditText etResult;
    @Bind(R.id.etResult2)
    protected EditText etResult2;
    @Bind(R.id.etResult3)
    protected EditText etResult3;
    @Bind(R.id.etResult4)
    protected EditText etResult4;
    @Bind(R.id.etResult5)
    protected EditText etResult5;
    @Bind(R.id.etResult6)
    protected EditText etResult6;
    @Bind(R.id.etResult7)
    protected EditText etResult7;
    @Bind(R.id.etResult8)
    protected EditText etResult8;
    /**
     * llEdit holds the plain inputs and llLatex the formula views; initView shows exactly one of
     * the two.
     */
    @Bind(R.id.llEdit)
    protected LinearLayout llEdit;
    @Bind(R.id.llLatex)
    protected LinearLayout llLatex;
    /**
     * In math mode the view's tag, not its rendered content, holds the LaTeX source of the blank.
     * setAnswer and the clear icons write the tag; getResult and the change listeners read it.
     */
    @Bind(R.id.jlmvResult)
    protected JLatexMathChangeView jlmvResult;
    @Bind(R.id.jlmvResult2)
    protected JLatexMathChangeView jlmvResult2;
    @Bind(R.id.jlmvResult3)
    protected JLatexMathChangeView jlmvResult3;
    @Bind(R.id.jlmvResult4)
    protected JLatexMathChangeView jlmvResult4;
    @Bind(R.id.jlmvResult5)
    protected JLatexMathChangeView jlmvResult5;
    @Bind(R.id.jlmvResult6)
    protected JLatexMathChangeView jlmvResult6;
    @Bind(R.id.jlmvResult7)
    protected JLatexMathChangeView jlmvResult7;
    @Bind(R.id.jlmvResult8)
    protected JLatexMathChangeView jlmvResult8;
    /**
     * Clear icon for the formula blank with the same suffix. It is shown only while that blank's
     * tag holds non-empty text.
     */
    @Bind(R.id.imgClear)
    protected ImageView imgClear;
    @Bind(R.id.imgClear2)
    protected ImageView imgClear2;
    @Bind(R.id.imgClear3)
    protected ImageView imgClear3;
    @Bind(R.id.imgClear4)
    protected ImageView imgClear4;
    @Bind(R.id.imgClear5)
    protected ImageView imgClear5;
    @Bind(R.id.imgClear6)
    protected ImageView imgClear6;
    @Bind(R.id.imgClear7)
    protected ImageView imgClear7;
    @Bind(R.id.imgClear8)
    protected ImageView imgClear8;
    /**
     * Wraps the formula blank with the same suffix. Its visibility is what getResult uses in math
     * mode to decide whether that blank exists.
     */
    @Bind(R.id.llLatexContainer)
    protected LinearLayout llLatexContainer;
    @Bind(R.id.llLatexContainer2)
    protected LinearLayout llLatexContainer2;
    @Bind(R.id.llLatexContainer3)
    protected LinearLayout llLatexContainer3;
    @Bind(R.id.llLatexContainer4)
    protected LinearLayout llLatexContainer4;
    @Bind(R.id.llLatexContainer5)
    protected LinearLayout llLatexContainer5;
    @Bind(R.id.llLatexContainer6)
    protected LinearLayout llLatexContainer6;
    @Bind(R.id.llLatexContainer7)
    protected LinearLayout llLatexContainer7;
    @Bind(R.id.llLatexContainer8)
    protected LinearLayout llLatexContainer8;
    @Bind(R.id.llAnswer)
    protected LinearLayout llAnswer;
    /**
     * Its children are the attached files: their count is the file count, and their order is the
     * order in getResultFile.
     */
    @Bind(R.id.llAttachFile)
    protected LinearLayout llAttachFile;
    @Bind(R.id.btnBrowser)
    protected Button btnBrowser;
    @Bind(R.id.btnPicture)
    protected Button btnPicture;
    @Bind(R.id.btnSpeak)
    protected Button btnSpeak;
    @Bind(R.id.llContent)
    protected LinearLayout llContent;
    @Bind(R.id.imgContent)
    protected SubsamplingScaleImageView imgContent;
    /**
     * Shown instead of the content image when ProjectApp.isNewPen() is true; setPenView adds the
     * PenView into it.
     */
    @Bind(R.id.penFrame)
    protected LinearLayout penFrame;
    @Bind(R.id.llContentFile)
    protected LinearLayout llContentFile;
    @Bind(R.id.imgContentFile)
    protected ImageView imgContentFile;

    /**
     * Set by setPenView and cleared by dispose; null when no pen view is attached.
     */
    private PenView penView;

    private boolean isSpeak = false;
    /**
     * Selects plain inputs or formula views. It is only read during construction, so changing it
     * later switches neither the layout nor the listeners.
     */
    protected boolean showMathKeyboard = false;

    protected QuestionItem questionItem;
    protected Answer answer;
    protected String questionNumber;
    /**
     * onClick and onRemoveAttachFile call this directly, so it must be non-null whenever those can
     * fire.
     */
    private IQuestionItemListener listener;

    /**
     * Fields are assigned before initView because initView, setQuestion and setAnswer read
     * questionItem, answer, questionNumber and showMathKeyboard. initListener runs last because it
     * needs the views that initView binds.
     */
    public BlankFillingView(Context context, String questionNumber, QuestionItem questionItem, Answer answer,
                            IQuestionItemListener listener, boolean showMathKeyboard) {
        super(context);
        this.questionItem = questionItem;
        this.answer = answer;
        this.questionNumber = questionNumber;
        this.listener = listener;
        this.showMathKeyboard = showMathKeyboard;
        initView();
        initListener();
    }

    protected void initView() {
        // Inflating with this as root attaches the layout to this view. Binding right after fills
        // every @Bind field and fails if the layout lacks any of them.
        View view = inflate(getContext(), provideLayoutResId(), this);
        ButterKnife.bind(this, view);
        if (!showMathKeyboard) {
            llLatex.setVisibility(GONE);
            llEdit.setVisibility(VISIBLE);
        } else {
            llEdit.setVisibility(GONE);
            llLatex.setVisibility(VISIBLE);
        }
        // setAnswer uses the same showMathKeyboard flag to choose between etResult and the formula
        // views, so it agrees with the area shown just above.
        setQuestion();
        setAnswer();
        // Answer type 0 shows the browser button and 1 hides it; any other value leaves whatever
        // visibility the layout gives it.
        if (questionItem.getAnswerType() == 0) {
            btnBrowser.setVisibility(VISIBLE);
        } else if (questionItem.getAnswerType() == 1) {
            btnBrowser.setVisibility(GONE);
        }
    }

    private void setQuestion() {
        // Content is shown as an image unless the new pen mode is on. In that case only penFrame
        // is made visible and no image is loaded here.
        boolean isNewPen = ProjectApp.isNewPen();
		// Shows the number followed by a period, for example "3.".
		tvNumber.setText(this.questionNumber + ".");
		if (!StringUtil.isEmpty(questionItem.getQuestionContent())) {
            // The stored question content is a path relative to the resource root; tapping the
            // image downloads or opens the full URL.
            final String url = AppHttpClient.getResourceRootUrl() + questionItem.getQuestionContent();
            if (isNewPen) {
                penFrame.setVisibility(VISIBLE);

            } else {
                ImageViewUtil.loadImage(getContext(), url, imgContent);
                imgContent.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DownloadUtil.downloadOrOpen(getContext(), url);
                    }
                });
                imgContent.setVisibility(VISIBLE);
            }
            // llContent is shown when either the content or the content file is present, so it
            // stays hidden only when both are empty.
            llContent.setVisibility(VISIBLE);
		}
        // A separate file attached to the question. Its icon reflects its kind (audio, video or
        // other) as judged from the path by CommonUtils, and tapping the row downloads or opens
        // it.
        if (!StringUtil.isEmpty(questionItem.getQuestionContentFile())) {
            final String url = AppHttpClient.getResourceRootUrl() + questionItem.getQuestionContentFile();
            llContentFile.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    DownloadUtil.downloadOrOpen(getContext(), url);
                }
            });
            if (CommonUtils.isAudio(questionItem.getQuestionContentFile())) {
                imgContentFile.setImageResource(R.drawable.sound_ext);
            } else if (CommonUtils.isVedio(questionItem.getQuestionContentFile())) {
                imgContentFile.setImageResource(R.drawable.video_ext);
            } else {
                imgContentFile.setImageResource(R.drawable.other_ext);
            }
            llContentFile.setVisibility(VISIBLE);
            llContent.setVisibility(VISIBLE);
        }
	}

    private void setAnswer() {
        etResult.setVisibility(VISIBLE);
        // The answer area and the first input are made visible before the branch below; the
        // branches only fill values and open further blanks.
        llAnswer.setVisibility(VISIBLE);
        // A single blank is used when the item is not scored or has no reference result. The whole
        // saved answer goes into the first input or formula view, unsplit.
        if (!questionItem.getIsScore() || StringUtil.isEmpty(questionItem.getResult())) {
            if (!showMathKeyboard) {
                etResult.setText(answer.getResult());
                etResult.setVisibility(VISIBLE);
            } else {
                jlmvResult.setTag(answer.getResult());
                JLatexMathViewUtil.setLatex(jlmvResult, answer.getResult());
                llLatexContainer.setVisibility(VISIBLE);
                if (StringUtil.isNotEmpty(answer.getResult())) {
                    imgClear.setVisibility(VISIBLE);
                }
            }
        } else {
            // The number of pieces in the reference result is the number of blanks opened below,
            // with blanks past the eighth ignored. Example: "3|5|7" opens blanks one to three.
            // String.split drops trailing empty pieces, so "3|5|" opens only two.
            String[] questionResults = questionItem.getResult().split("\\|");
            // Starts empty so that, when there is no saved answer, every opened blank is shown
            // empty rather than skipped.
            String[] answerResults = new String[0];
            if (!StringUtil.isEmpty(answer.getResult())) {
                answerResults = answer.getResult().split("\\|");
                // A "|" inside a formula, such as an absolute value, must not split a blank. So
                // when the whole answer is wrapped in "$$", the split is only on a "|" that has
                // "$$" on both sides. Example: "$$|x|$$|$$y$$" splits into "$$|x|$$" and
                // "$$y$$", where a plain "|" split would give five pieces.
                if (answer.getResult().startsWith("$$") && answer.getResult().endsWith("$$")){
                    answerResults = answer.getResult().split("(?<=\\$\\$)\\|(?=\\$\\$)");
                    // The separator keeps each part's "$$", so a part is only given a closing
                    // "$$" if it lacks one. Example: "$$|x|" would become "$$|x|$$".
                    for (int i = 0; i < answerResults.length; i++) {
                        if (!answerResults[i].endsWith("$$")) {
                            answerResults[i] = answerResults[i] + "$$";
                        }
                    }
                }
            }

            // Blank n is opened when the reference has at least n pieces, and filled only when the
            // saved answer has at least n pieces. Example: reference "a|b|c" with answer "x|y"
            // gives blanks "x", "y" and an empty third. Answer pieces beyond the reference count
            // are ignored.
            if (questionResults.length >= 1) {
                if (!showMathKeyboard) {
                    if (answerResults.length >= 1) {
                        etResult.setText(answerResults[0]);
                    }
                    etResult.setVisibility(VISIBLE);
                } else {
                    if (answerResults.length >= 1) {
                        jlmvResult.setTag(answerResults[0]);
                        JLatexMathViewUtil.setLatex(jlmvResult, answerResults[0]);
                        if (StringUtil.isNotEmpty(answerResults[0])) {
                            imgClear.setVisibility(VISIBLE);
                        }
                    }
                    // The container is shown even when there is no saved value, because getResult
                    // treats each visible container as a blank.
                    llLatexContainer.setVisibility(VISIBLE);
                }
            }
            if (questionResults.length >= 2) {
                if (!showMathKeyboard) {
                    if (answerResults.length >= 2) {
                        etResult2.setText(answerResults[1]);
                    }
                    etResult2.setVisibility(VISIBLE);
                } else {
                    if (answerResults.length >= 2) {
                        jlmvResult2.setTag(answerResults[1]);
                        JLatexMathViewUtil.setLatex(jlmvResult2, answerResults[1]);
                        if (StringUtil.isNotEmpty(answerResults[1])) {
                            imgClear2.setVisibility(VISIBLE);
                        }
                    }
                    llLatexContainer2.setVisibility(VISIBLE);
                }
            }
            if (questionResults.length >= 3) {
                if (!showMathKeyboard) {
                    if (answerResults.length >= 3) {
                        etResult3.setText(answerResults[2]);
                    }
                    etResult3.setVisibility(VISIBLE);
                } else {
                    if (answerResults.length >= 3) {
                        jlmvResult3.setTag(answerResults[2]);
                        JLatexMathViewUtil.setLatex(jlmvResult3, answerResults[2]);
                        if (StringUtil.isNotEmpty(answerResults[2])) {
                            imgClear3.setVisibility(VISIBLE);
                        }
                    }
                    llLatexContainer3.setVisibility(VISIBLE);
                }
            }
            if (questionResults.length >= 4) {
                if (!showMathKeyboard) {
                    if (answerResults.length >= 4) {
                        etResult4.setText(answerResults[3]);
                    }
                    etResult4.setVisibility(VISIBLE);
                } else {
                    if (answerResults.length >= 4) {
                        jlmvResult4.setTag(answerResults[3]);
                        JLatexMathViewUtil.setLatex(jlmvResult4, answerResults[3]);
                        if (StringUtil.isNotEmpty(answerResults[3])) {
                            imgClear4.setVisibility(VISIBLE);
                        }
                    }
                    llLatexContainer4.setVisibility(VISIBLE);
                }
            }
            if (questionResults.length >= 5) {
                if (!showMathKeyboard) {
                    if (answerResults.length >= 5) {
                        etResult5.setText(answerResults[4]);
                    }
                    etResult5.setVisibility(VISIBLE);
                } else {
                    if (answerResults.length >= 5) {
                        jlmvResult5.setTag(answerResults[4]);
                        JLatexMathViewUtil.setLatex(jlmvResult5, answerResults[4]);
                        if (StringUtil.isNotEmpty(answerResults[4])) {
                            imgClear5.setVisibility(VISIBLE);
                        }
                    }
                    llLatexContainer5.setVisibility(VISIBLE);
                }
            }
            if (questionResults.length >= 6) {
                if (!showMathKeyboard) {
                    if (answerResults.length >= 6) {
                        etResult6.setText(answerResults[5]);
                    }
                    etResult6.setVisibility(VISIBLE);
                } else {
                    if (answerResults.length >= 6) {
                        jlmvResult6.setTag(answerResults[5]);
                        JLatexMathViewUtil.setLatex(jlmvResult6, answerResults[5]);
                        if (StringUtil.isNotEmpty(answerResults[5])) {
                            imgClear6.setVisibility(VISIBLE);
                        }
                    }
                    llLatexContainer6.setVisibility(VISIBLE);
                }
            }
            if (questionResults.length >= 7) {
                if (!showMathKeyboard) {
                    if (answerResults.length >= 7) {
                        etResult7.setText(answerResults[6]);
                    }
                    etResult7.setVisibility(VISIBLE);
                } else {
                    if (answerResults.length >= 7) {
                        jlmvResult7.setTag(answerResults[6]);
                        JLatexMathViewUtil.setLatex(jlmvResult7, answerResults[6]);
                        if (StringUtil.isNotEmpty(answerResults[6])) {
                            imgClear7.setVisibility(VISIBLE);
                        }
                    }
                    llLatexContainer7.setVisibility(VISIBLE);
                }
            }
            if (questionResults.length >= 8) {
                if (!showMathKeyboard) {
                    if (answerResults.length >= 8) {
                        etResult8.setText(answerResults[7]);
                    }
                    etResult8.setVisibility(VISIBLE);
                } else {
                    if (answerResults.length >= 8) {
                        jlmvResult8.setTag(answerResults[7]);
                        JLatexMathViewUtil.setLatex(jlmvResult8, answerResults[7]);
                        if (StringUtil.isNotEmpty(answerResults[7])) {
                            imgClear8.setVisibility(VISIBLE);
                        }
                    }
                    llLatexContainer8.setVisibility(VISIBLE);
                }
            }
        }
        // Attached answer files are restored after the blanks, on both the single-blank and the
        // multi-blank path.
        setResultFile();
    }

	/**
	 * Subclasses may return another layout, but it must declare every id that the view binder
	 * requires.
	 */
	protected int provideLayoutResId() {
		return R.layout.widget_blank_fill;
	}

    /**
     * The buttons always get this as click handler. Formula views, their change listeners and the
     * clear icons are wired only in math mode.
     */
    private void initListener() {
        btnBrowser.setOnClickListener(this);
        btnPicture.setOnClickListener(this);
        btnSpeak.setOnClickListener(this);
        if (showMathKeyboard) {
            jlmvResult.setOnClickListener(this);
            jlmvResult2.setOnClickListener(this);
            jlmvResult3.setOnClickListener(this);
            jlmvResult4.setOnClickListener(this);
            jlmvResult5.setOnClickListener(this);
            jlmvResult6.setOnClickListener(this);
            jlmvResult7.setOnClickListener(this);
            jlmvResult8.setOnClickListener(this);
            // Each change listener keeps the clear icon in step with the tag: visible when the tag
            // holds non-empty text, gone when it is null or empty.
            jlmvResult.setOnChangeListener(new JLatexMathChangeView.IOnChangeListener() {
                @Override
                public void onChange() {
                    Log.e("JLatexMathChangeView", "onChange");
                    if (jlmvResult.getTag() != null && StringUtil.isNotEmpty(jlmvResult.getTag().toString())) {
                        Log.e("JLatexMathChangeView", "VISIBLE");
                        imgClear.setVisibility(VISIBLE);
                    } else {
                        Log.e("JLatexMathChangeView", "GONE");
                        imgClear.setVisibility(GONE);
                    }
                }
            });
            jlmvResult2.setOnChangeListener(new JLatexMathChangeView.IOnChangeListener() {
                @Override
                public void onChange() {
                    if (jlmvResult2.getTag() != null && StringUtil.isNotEmpty(jlmvResult2.getTag().toString())) {
                        imgClear2.setVisibility(VISIBLE);
                    } else {
                        imgClear2.setVisibility(GONE);
                    }
                }
            });
            jlmvResult3.setOnChangeListener(new JLatexMathChangeView.IOnChangeListener() {
                @Override
                public void onChange() {
                    if (jlmvResult3.getTag() != null && StringUtil.isNotEmpty(jlmvResult3.getTag().toString())) {
                        imgClear3.setVisibility(VISIBLE);
                    } else {
                        imgClear3.setVisibility(GONE);
                    }
                }
            });
            jlmvResult4.setOnChangeListener(new JLatexMathChangeView.IOnChangeListener() {
                @Override
                public void onChange() {
                    if (jlmvResult4.getTag() != null && StringUtil.isNotEmpty(jlmvResult4.getTag().toString())) {
                        imgClear4.setVisibility(VISIBLE);
                    } else {
                        imgClear4.setVisibility(GONE);
                    }
                }
            });
            jlmvResult5.setOnChangeListener(new JLatexMathChangeView.IOnChangeListener() {
                @Override
                public void onChange() {
                    if (jlmvResult5.getTag() != null && StringUtil.isNotEmpty(jlmvResult5.getTag().toString())) {
                        imgClear5.setVisibility(VISIBLE);
                    } else {
                        imgClear5.setVisibility(GONE);
                    }
                }
            });
            jlmvResult6.setOnChangeListener(new JLatexMathChangeView.IOnChangeListener() {
                @Override
                public void onChange() {
                    if (jlmvResult6.getTag() != null && StringUtil.isNotEmpty(jlmvResult6.getTag().toString())) {
                        imgClear6.setVisibility(VISIBLE);
                    } else {
                        imgClear6.setVisibility(GONE);
                    }
                }
            });
            jlmvResult7.setOnChangeListener(new JLatexMathChangeView.IOnChangeListener() {
                @Override
                public void onChange() {
                    if (jlmvResult7.getTag() != null && StringUtil.isNotEmpty(jlmvResult7.getTag().toString())) {
                        imgClear7.setVisibility(VISIBLE);
                    } else {
                        imgClear7.setVisibility(GONE);
                    }
                }
            });
            jlmvResult8.setOnChangeListener(new JLatexMathChangeView.IOnChangeListener() {
                @Override
                public void onChange() {
                    if (jlmvResult8.getTag() != null && StringUtil.isNotEmpty(jlmvResult8.getTag().toString())) {
                        imgClear8.setVisibility(VISIBLE);
                    } else {
                        imgClear8.setVisibility(GONE);
                    }
                }
            });
            imgClear.setOnClickListener(this);
            imgClear2.setOnClickListener(this);
            imgClear3.setOnClickListener(this);
            imgClear4.setOnClickListener(this);
            imgClear5.setOnClickListener(this);
            imgClear6.setOnClickListener(this);
            imgClear7.setOnClickListener(this);
            imgClear8.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id, so one handler serves all the buttons, formula views and clear
        // icons set up in initListener.
        switch (v.getId()) {
            case R.id.btnBrowser:
                listener.onBrowserClicked();
                break;
            case R.id.btnPicture:
                listener.onPictureClicked();
                break;
            case R.id.btnSpeak:
                listener.onSpeakClicked();
                break;
            // Any of the eight formula views is passed to the listener as itself, so the listener
            // can tell which blank was tapped.
            case R.id.jlmvResult:
            case R.id.jlmvResult2:
            case R.id.jlmvResult3:
            case R.id.jlmvResult4:
            case R.id.jlmvResult5:
            case R.id.jlmvResult6:
            case R.id.jlmvResult7:
            case R.id.jlmvResult8:
                listener.onEditViewClicked((JLatexMathView) v);
                break;
            // Clearing empties the rendered formula and nulls the tag, so getResult then reads ""
            // for this blank. The icon is hidden directly rather than through the change listener.
            case R.id.imgClear:
                JLatexMathViewUtil.setLatex(jlmvResult, "");
                jlmvResult.setTag(null);
                imgClear.setVisibility(GONE);
                break;
            case R.id.imgClear2:
                JLatexMathViewUtil.setLatex(jlmvResult2, "");
                jlmvResult2.setTag(null);
                imgClear2.setVisibility(GONE);
                break;
            case R.id.imgClear3:
                JLatexMathViewUtil.setLatex(jlmvResult3, "");
                jlmvResult3.setTag(null);
                imgClear3.setVisibility(GONE);
                break;
            case R.id.imgClear4:
                JLatexMathViewUtil.setLatex(jlmvResult4, "");
                jlmvResult4.setTag(null);
                imgClear4.setVisibility(GONE);
                break;
            case R.id.imgClear5:
                JLatexMathViewUtil.setLatex(jlmvResult5, "");
                jlmvResult5.setTag(null);
                imgClear5.setVisibility(GONE);
                break;
            case R.id.imgClear6:
                JLatexMathViewUtil.setLatex(jlmvResult6, "");
                jlmvResult6.setTag(null);
                imgClear6.setVisibility(GONE);
                break;
            case R.id.imgClear7:
                JLatexMathViewUtil.setLatex(jlmvResult7, "");
                jlmvResult7.setTag(null);
                imgClear7.setVisibility(GONE);
                break;
            case R.id.imgClear8:
                JLatexMathViewUtil.setLatex(jlmvResult8, "");
                jlmvResult8.setTag(null);
                imgClear8.setVisibility(GONE);
                break;
        }
    }

    private void setResultFile() {
        // Only non-empty file fields are added, up to five of them. Each goes through
        // addResultFile, so the same empty check and count limit apply as for files added later.
        if (answer != null) {
            if (StringUtil.isNotEmpty(answer.getResultFile())) {
                addResultFile(answer.getResultFile());
            }
            if (StringUtil.isNotEmpty(answer.getResultFile2())) {
                addResultFile(answer.getResultFile2());
            }
            if (StringUtil.isNotEmpty(answer.getResultFile3())) {
                addResultFile(answer.getResultFile3());
            }
            if (StringUtil.isNotEmpty(answer.getResultFile4())) {
                addResultFile(answer.getResultFile4());
            }
            if (StringUtil.isNotEmpty(answer.getResultFile5())) {
                addResultFile(answer.getResultFile5());
            }
        }
    }

	@Override
	public String getResult() {
        String result = "";
        // Builds the answer by joining the blanks with "|", the separator setAnswer splits on.
        // Only the first blank is read unless the item is scored. When it is scored, any visible
        // blank after the first that is empty makes the whole result "". Example: blanks "2", "",
        // "4" give ""; blanks "2", "4" give "2|4".
        if (showMathKeyboard) {
            // The first blank is taken as is, empty or not, so blanks "" and "4" give "|4".
            result = getJLatexMathViewText(jlmvResult);
            if (questionItem.getIsScore()) {
                // The visibility of the containers, set in setAnswer, tells which later blanks
                // exist.
                if (llLatexContainer2.getVisibility() == VISIBLE) {
                    if (StringUtil.isEmpty(getJLatexMathViewText(jlmvResult2))) {
                        return "";
                    }
                    result += "|" + getJLatexMathViewText(jlmvResult2);
                }
                if (llLatexContainer3.getVisibility() == VISIBLE) {
                    if (StringUtil.isEmpty(getJLatexMathViewText(jlmvResult3))) {
                        return "";
                    }
                    result += "|" + getJLatexMathViewText(jlmvResult3);
                }
                if (llLatexContainer4.getVisibility() == VISIBLE) {
                    if (StringUtil.isEmpty(getJLatexMathViewText(jlmvResult4))) {
                        return "";
                    }
                    result += "|" + getJLatexMathViewText(jlmvResult4);
                }
                if (llLatexContainer5.getVisibility() == VISIBLE) {
                    if (StringUtil.isEmpty(getJLatexMathViewText(jlmvResult5))) {
                        return "";
                    }
                    result += "|" + getJLatexMathViewText(jlmvResult5);
                }
                if (llLatexContainer6.getVisibility() == VISIBLE) {
                    if (StringUtil.isEmpty(getJLatexMathViewText(jlmvResult6))) {
                        return "";
                    }
                    result += "|" + getJLatexMathViewText(jlmvResult6);
                }
                if (llLatexContainer7.getVisibility() == VISIBLE) {
                    if (StringUtil.isEmpty(getJLatexMathViewText(jlmvResult7))) {
                        return "";
                    }
                    result += "|" + getJLatexMathViewText(jlmvResult7);
                }
                if (llLatexContainer8.getVisibility() == VISIBLE) {
                    if (StringUtil.isEmpty(getJLatexMathViewText(jlmvResult8))) {
                        return "";
                    }
                    result += "|" + getJLatexMathViewText(jlmvResult8);
                }
            }
        } else {
            // Plain mode mirrors the math branch but checks the visibility of the inputs
            // themselves, since setAnswer shows those directly rather than through containers.
            result = getEditText(etResult);
            if (questionItem.getIsScore()) {
                if (etResult2.getVisibility() == VISIBLE) {
                    if (StringUtil.isEmpty(getEditText(etResult2))) {
                        return "";
                    }
                    result += "|" + getEditText(etResult2);
                }
                if (etResult3.getVisibility() == VISIBLE) {
                    if (StringUtil.isEmpty(getEditText(etResult3))) {
                        return "";
                    }
                    result += "|" + getEditText(etResult3);
                }
                if (etResult4.getVisibility() == VISIBLE) {
                    if (StringUtil.isEmpty(getEditText(etResult4))) {
                        return "";
                    }
                    result += "|" + getEditText(etResult4);
                }
                if (etResult5.getVisibility() == VISIBLE) {
                    if (StringUtil.isEmpty(getEditText(etResult5))) {
                        return "";
                    }
                    result += "|" + getEditText(etResult5);
                }
                if (etResult6.getVisibility() == VISIBLE) {
                    if (StringUtil.isEmpty(getEditText(etResult6))) {
                        return "";
                    }
                    result += "|" + getEditText(etResult6);
                }
                if (etResult7.getVisibility() == VISIBLE) {
                    if (StringUtil.isEmpty(getEditText(etResult7))) {
                        return "";
                    }
                    result += "|" + getEditText(etResult7);
                }
                if (etResult8.getVisibility() == VISIBLE) {
                    if (StringUtil.isEmpty(getEditText(etResult8))) {
                        return "";
                    }
                    result += "|" + getEditText(etResult8);
                }
            }
        }
		return result;
	}

    private String getEditText(EditText editText) {
        return editText.getText().toString();
    }

    private String getJLatexMathViewText(JLatexMathView jLatexMathView) {
        // Reads the LaTeX source from the tag; a null tag, as after a clear, counts as an empty
        // blank.
        return jLatexMathView.getTag() != null ? jLatexMathView.getTag().toString() : "";
    }

    @Override
    public String getResultFile() {
        // Joins the paths of all attachment children in layout order with commas, then drops the
        // trailing comma; no attachments give "". Example: files "a.png" and "b.mp3" give
        // "a.png,b.mp3". The cast holds because addResultFile is the only method in this class
        // that adds children to llAttachFile.
        StringBuilder result = new StringBuilder();
        int count = getResultFileCount();
        for (int i = 0; i < count; i++) {
            AttachFileView attachFileView = (AttachFileView) llAttachFile.getChildAt(i);
            result.append(attachFileView.getFilePath()).append(",");
        }
        if (result.length() > 0) {
            result.deleteCharAt(result.length() - 1);
        }
        return result.toString();
    }

    @Override
    public void addResultFile(String filePath) {
        // Empty paths are ignored without notice. Once the count has reached
        // MAX_RESULT_FILE_COUNT, a toast is shown and the file is not added.
        if (StringUtil.isEmpty(filePath)) {
            return;
        }
        if (getResultFileCount() >= MAX_RESULT_FILE_COUNT) {
            CommonUtils.showToast(getContext().getString(R.string.max_upload_answer_file_text));
            return;
        }
        AttachFileView attachFileView = new AttachFileView(getContext(), filePath, this);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Each attachment gets a 16 dp top margin, converted to pixels for the screen density.
        lp.setMargins(0, CommonUtils.dip2px(getContext(), 16), 0, 0);
        attachFileView.setLayoutParams(lp);
        llAttachFile.addView(attachFileView);
    }

    @Override
    public int getResultFileCount() {
        // The attachment count is the number of children of llAttachFile, so adding and removing
        // views is the only bookkeeping needed.
        return llAttachFile.getChildCount();
    }

    @Override
    public String getNumber() {
        return questionNumber;
    }

    @Override
    public QuestionItem getQuestionItem() {
        return questionItem;
    }

    @Override
    public IQuestionItemListener getListener() {
        return listener;
    }

    @Override
    public void setListener(IQuestionItemListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDetachedFromWindow() {
        Log.e("onDetachedFromWindow", "onDetachedFromWindow");
        // stopVoice runs after the superclass has handled detachment, so playback stops whenever
        // this view leaves the window.
        super.onDetachedFromWindow();
        stopVoice();
    }

    @Override
    public PenView getPenView() {
        return penView;
    }

    @Override
    public void setPenView(PenView.IPenListener listener) {
        // Each call creates a new PenView with the given listener and adds it to penFrame;
        // removePenView clears the frame and disposes the current one.
        penView = new PenView(getContext());
        penView.setListener(listener);
        penFrame.addView(penView);
    }

    @Override
    public void removePenView() {
        // Views are removed from the frame before dispose releases the pen view and nulls the
        // field.
        penFrame.removeAllViews();
        dispose();
    }

    @Override
    public void dispose() {
        // The null check makes repeated calls harmless; afterwards getPenView returns null.
        if (penView != null) {
            penView.dispose();
            penView = null;
        }
    }

    @Override
    public void onShowAttachFile(AttachFileView attachFileView) {
        String filePath = attachFileView.getFilePath();
        if (StringUtil.isEmpty(filePath)) {
            return;
        }
        // The attachment path is relative to the resource root, as with the question content; an
        // empty path is ignored.
        String url = AppHttpClient.getResourceRootUrl() + filePath;
        DownloadUtil.downloadOrOpen(getContext(), url);
    }

    @Override
    public void onRemoveAttachFile(AttachFileView attachFileView) {
        // The view is removed before the listener is notified, so getResultFileCount and
        // getResultFile already reflect the removal when onAttachFileRemoved runs.
        llAttachFile.removeView(attachFileView);
        listener.onAttachFileRemoved();
    }
}
