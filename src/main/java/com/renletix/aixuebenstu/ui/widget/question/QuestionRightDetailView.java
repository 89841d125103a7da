/*
 * Displays one question together with its correct answer, read-only: the number, the question
 * image or attached file, and the right result as text or as a file. The constructor stores the
 * number and item, then initView inflates the layout, binds the fields and fills the question part
 * before the answer part. Each section is made visible only when its source string is non-empty.
 * Tapping an image or file sends its URL, built on the resource root, to
 * DownloadUtil.downloadOrOpen.
 */
package com.renletix.aixuebenstu.ui.widget.question;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.model.paper.QuestionItem;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.DownloadUtil;
import com.renletix.aixuebenstu.utils.ImageViewUtil;
import com.renletix.aixuebenstu.utils.StringUtil;
import com.renletix.aixuebenstu.utils.TextViewUtil;

public class QuestionRightDetailView extends QuestionDetailView {
    @Bind(R.id.tvNumber)
    protected TextView tvNumber;
    @Bind(R.id.llContent)
    protected LinearLayout llContent;
    @Bind(R.id.imgContent)
    protected SubsamplingScaleImageView imgContent;
    @Bind(R.id.llContentFile)
    protected LinearLayout llContentFile;
    @Bind(R.id.imgContentFile)
    protected ImageView imgContentFile;
    @Bind(R.id.llRight)
    protected LinearLayout llRight;
    @Bind(R.id.llRightResult)
    protected LinearLayout llRightResult;
    @Bind(R.id.tvRightResult)
    protected TextView tvRightResult;
    @Bind(R.id.imgRightFile)
    protected SubsamplingScaleImageView imgRightFile;
    @Bind(R.id.llRightResultFile)
    protected LinearLayout llRightResultFile;
    @Bind(R.id.tvRightFile)
    protected TextView tvRightFile;

    private String questionNumber;
    private QuestionItem questionItem;

    /**
     * Both fields are assigned before initView because setQuestion and setRight read them during
     * construction.
     */
    public QuestionRightDetailView(Context context, String questionNumber, QuestionItem questionItem) {
        super(context);
        this.questionNumber = questionNumber;
        this.questionItem = questionItem;
        initView();
    }

    protected void initView() {
        // Inflating with this as the root attaches the layout to the view itself. bind must run
        // before the setters, because they use the bound fields.
        ButterKnife.bind(this, inflate(getContext(), R.layout.widget_question_right_detail, this));
        setQuestion();
        setRight();
    }

    private void setQuestion() {
        // A number "3" is shown as "3.".
        tvNumber.setText(questionNumber + ".");

        if (!StringUtil.isEmpty(questionItem.getQuestionContent())) {
            // The item holds a relative path that is appended to the resource root, e.g. root +
            // "img/q1.png".
            String url = AppHttpClient.getResourceRootUrl() + questionItem.getQuestionContent();
            ImageViewUtil.loadImage(getContext(), url, imgContent);
            imgContent.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    DownloadUtil.downloadOrOpen(getContext(), url);
                }
            });
            imgContent.setVisibility(VISIBLE);
            // llContent holds both the image and the file row, so either one being present makes
            // it visible.
            llContent.setVisibility(VISIBLE);
        }

        if (!StringUtil.isEmpty(questionItem.getQuestionContentFile())) {
            final String url = AppHttpClient.getResourceRootUrl() + questionItem.getQuestionContentFile();

            llContentFile.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    DownloadUtil.downloadOrOpen(getContext(), url);
                }
            });

            // The icon follows the file type: audio gets the sound icon, video the video icon, and
            // anything else the generic one.
            if (CommonUtils.isAudio(questionItem.getQuestionContentFile())) {
                imgContentFile.setImageResource(R.drawable.sound_ext);
            }
            else if (CommonUtils.isVedio(questionItem.getQuestionContentFile())) {
                imgContentFile.setImageResource(R.drawable.video_ext);
            }
            else {
                imgContentFile.setImageResource(R.drawable.other_ext);
            }
            llContentFile.setVisibility(VISIBLE);
            llContent.setVisibility(VISIBLE);
        }
    }

    private void setRight() {
        if (StringUtil.isNotEmpty(questionItem.getResult())) {
            llRightResult.setVisibility(VISIBLE);
            // type 4 is a true/false question
            if (questionItem.getType() == 4) {
                // Only an exact "T" gives ✔; "F" or any other value gives ✘.
                tvRightResult.setText(questionItem.getResult().equals("T") ? "✔" : "✘");
            }
            else {
                tvRightResult.setText(questionItem.getResult());
            }
        }

        // Image answers are drawn inline in imgRightFile, while other files appear as a text row
        // with an icon from TextViewUtil. In both cases the outer llRightResultFile is then shown.
        if (StringUtil.isNotEmpty(questionItem.getResultFile())){
            if (CommonUtils.isImg(questionItem.getResultFile())) {
                ImageViewUtil.loadImage(getContext(), AppHttpClient.getResourceRootUrl() + questionItem.getResultFile(), imgRightFile);
                imgRightFile.setVisibility(VISIBLE);
                imgRightFile.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the raw stored path; showFile adds the root when it is needed.
                        showFile(questionItem.getResultFile());
                    }
                });
            }
            else {
                TextViewUtil.setCompoundDrawable(getContext(), tvRightFile, questionItem.getResultFile());

                tvRightFile.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showFile(questionItem.getResultFile());
                    }
                });

                tvRightFile.setVisibility(VISIBLE);
            }
            llRightResultFile.setVisibility(VISIBLE);
        }
    }

    private void showFile(String url) {
        if(StringUtil.isEmpty(url)) {
            return;
        }
        if (!url.toLowerCase().startsWith("http")) {
            url = AppHttpClient.getResourceRootUrl() + url;
        }
        DownloadUtil.downloadOrOpen(getContext(), url);
    }

    @Override
    public QuestionItem getQuestionItem() {
        return questionItem;
    }

    @Override
    public String getQuestionNumber() {
        return questionNumber;
    }
}
