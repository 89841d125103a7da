/*
 * Displays one offline exam question as a layout built entirely during construction. The
 * constructor stores the question, answer and number; initView then inflates the layout from
 * provideLayoutResId, binds its views and fills them. It sets the number label, the optional
 * content image and attached file, and, for types 1 and 4, the option labels. Subclasses can swap
 * the layout or the choice handling by overriding provideLayoutResId or setChooseView. Both run
 * from the constructor, before any subclass field initialisers.
 */
package com.renletix.aixuebenstu.ui.offline.lesson.widget.exam;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.model.lesson.LessonExam;
import com.renletix.aixuebenstu.model.paper.Answer;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.DownloadUtil;
import com.renletix.aixuebenstu.utils.ImageViewUtil;
import com.renletix.aixuebenstu.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class OfflineQuestionItemView extends RelativeLayout {
    @Bind(R.id.tvNumber)
    protected TextView tvNumber;
    @Bind(R.id.tvA)
    protected TextView tvA;
    @Bind(R.id.tvB)
    protected TextView tvB;
    @Bind(R.id.tvC)
    protected TextView tvC;
    @Bind(R.id.tvD)
    protected TextView tvD;
    @Bind(R.id.tvE)
    protected TextView tvE;
    @Bind(R.id.tvF)
    protected TextView tvF;
    @Bind(R.id.tvG)
    protected TextView tvG;
    @Bind(R.id.tvH)
    protected TextView tvH;
    @Bind(R.id.tvMsg)
    protected TextView tvMsg;
    @Bind(R.id.llChoice)
    LinearLayout llChoice;
    @Bind(R.id.llContent)
    protected LinearLayout llContent;
    @Bind(R.id.imgContent)
    protected SubsamplingScaleImageView imgContent;
    @Bind(R.id.llContentFile)
    protected LinearLayout llContentFile;
    @Bind(R.id.imgContentFile)
    protected ImageView imgContentFile;

    /**
     * Option labels in order A to H; setChooseView fills this list only for types 1 and 4.
     */
    protected List<TextView> tvList = new ArrayList<>();
    protected LessonExam lessonExam;
    protected Answer answer;
    private String questionNumber;

    /**
     * Fields are assigned before initView because setQuestion reads lessonExam and questionNumber
     * during construction.
     */
    public OfflineQuestionItemView(Context context, String questionNumber, LessonExam question, Answer answer) {
        super(context);
        this.lessonExam = question;
        this.answer = answer;
        this.questionNumber = questionNumber;
        initView();
    }

    protected void initView() {
        // inflate attaches the layout to this view and returns this, so binding searches the
        // view's own children.
        ButterKnife.bind(this, inflate(getContext(), provideLayoutResId(), this));
        setQuestion();
    }

    private void setQuestion() {
        // The number is shown with a trailing dot; for example, 3 becomes "3.".
        tvNumber.setText(questionNumber + ".");
        setQuestionContent();
        setChooseView();
    }

    private void setQuestionContent() {
        // The question body is a stored file path that is resolved to its offline copy, shown in
        // the zoomable image view and opened externally on tap.
        if (!StringUtil.isEmpty(lessonExam.getQuestionContent())) {
            final String url = DownloadUtil.getOfflineFile(lessonExam.getQuestionContent());
            ImageViewUtil.loadImage(getContext(), url, imgContent);
            imgContent.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    DownloadUtil.openLocalFile(getContext(), url);

                }
            });
            imgContent.setVisibility(VISIBLE);
            llContent.setVisibility(VISIBLE);
        }

        if (!StringUtil.isEmpty(lessonExam.getQuestionContentFile())) {
            final String url = DownloadUtil.getOfflineFile(lessonExam.getQuestionContentFile());
            llContentFile.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    DownloadUtil.openLocalFile(getContext(), url);
                }
            });
            // Icon choice checks audio first, then video, and otherwise uses a generic icon; the
            // row opens the file on tap either way.
            if (CommonUtils.isAudio(lessonExam.getQuestionContentFile())) {
                imgContentFile.setImageResource(R.drawable.sound_ext);
            } else if (CommonUtils.isVedio(lessonExam.getQuestionContentFile())) {
                imgContentFile.setImageResource(R.drawable.video_ext);
            } else {
                imgContentFile.setImageResource(R.drawable.other_ext);
            }
            llContentFile.setVisibility(VISIBLE);
            // llContent becomes visible when either the image or the file is present, so both
            // blocks set it.
            llContent.setVisibility(VISIBLE);
        }
    }

    protected void setChooseView() {
        if (lessonExam.getType() == 1 || lessonExam.getType() == 4) {
            tvList.add(tvA);
            tvList.add(tvB);
            tvList.add(tvC);
            tvList.add(tvD);
            tvList.add(tvE);
            tvList.add(tvF);
            tvList.add(tvG);
            tvList.add(tvH);
            // Reveals the first itemCount labels, so itemCount 4 shows A to D; any value above 8
            // makes tvList.get throw IndexOutOfBoundsException.
            for (int i = 0; i < lessonExam.itemCount; i++) {
                tvList.get(i).setVisibility(VISIBLE);
            }

            // Type 4 relabels A and B as a check and a cross and forces both visible whatever
            // itemCount is.
            if (lessonExam.getType() == 4) {
                tvA.setText("✔");
                tvB.setText("✘");
                tvA.setVisibility(VISIBLE);
                tvB.setVisibility(VISIBLE);
            }

            // The message label appears only for scored questions of type 1.
            if (lessonExam.getIsScore() && lessonExam.getType() == 1) {
                tvMsg.setVisibility(VISIBLE);
            } else {
                tvMsg.setVisibility(GONE);
            }
            llChoice.setVisibility(VISIBLE);
        } else {
            llChoice.setVisibility(GONE);
        }
    }

    /**
     * Overridable layout hook; any layout it returns must carry every id the binder requires.
     */
    protected int provideLayoutResId() {
        return R.layout.widget_offline_exam_choice_question;
    }
}
