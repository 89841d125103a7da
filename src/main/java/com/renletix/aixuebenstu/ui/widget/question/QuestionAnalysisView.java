/*
 * Shows the correct answer and its attached file for one question in an analysis panel. The
 * constructors inflate the layout named by provideLayoutResId and bind the views; setData then
 * fills the text from getResult, adds an image preview or a file link for the result file, and
 * reveals the panel. Subclasses can swap the layout by overriding provideLayoutResId, as long as
 * it keeps the bound ids.
 */
package com.renletix.aixuebenstu.ui.widget.question;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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

public class QuestionAnalysisView extends RelativeLayout {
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

    public QuestionAnalysisView(Context context) {
        this(context, null);
    }

    public QuestionAnalysisView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        initView();
    }

    /**
     * Inflating into this attaches the layout as children, so binding against the returned view
     * finds them.
     */
    protected void initView() {
        View view = inflate(getContext(), provideLayoutResId(), this);
        ButterKnife.bind(this, view);
    }

    /**
     * questionItem must be non-null, since getResult reads it first. The whole panel is made
     * visible at the end even when neither a result nor a file was shown.
     */
    public void setData(QuestionItem questionItem){
        String result = getResult(questionItem);
        if(!StringUtil.isEmpty(result)){
            // 2: blank filling
            if (questionItem.getType() == 2
                    && questionItem.getIsScore()) {
                // Scored blank-filling answers hold one entry per blank separated by "|"; "a|b"
                // becomes "(1).  a" and "(2).  b", each followed by a blank line. Trailing empty
                // entries are dropped by split, so "a|b|" also yields two.
                String[] resultList = result.split("\\|");
                StringBuilder stringBuilder = new StringBuilder();
                for (int i = 0; i < resultList.length; i++) {
                    stringBuilder.append("(" + (i + 1) + ").  " + resultList[i] + "\n\n");
                }
                tvRightResult.setText(stringBuilder.toString());
            } else {
                tvRightResult.setText(result);
            }
            llRightResult.setVisibility(VISIBLE);
        }
        if(!StringUtil.isEmpty(questionItem.getResultFile())){
            // Images load into the zoomable view, which opens the full URL on tap; other files get
            // a tappable text link instead.
            if(CommonUtils.isImg(questionItem.getResultFile())){
                ImageViewUtil.loadImage(getContext(), AppHttpClient.getResourceRootUrl() + questionItem.getResultFile(), imgRightFile);
                imgRightFile.setVisibility(VISIBLE);
                final String url = AppHttpClient.getResourceRootUrl() + questionItem.getResultFile();
                imgRightFile.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DownloadUtil.downloadOrOpen(getContext(), url);
                    }
                });
            }else {
                final String url = AppHttpClient.getResourceRootUrl() + questionItem.getResultFile();
                // The helper gets the bare file name while the click handler uses the URL with the
                // resource root prepended.
                TextViewUtil.setCompoundDrawable(getContext(), tvRightFile, questionItem.getResultFile());
                tvRightFile.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DownloadUtil.downloadOrOpen(getContext(), url);
                    }
                });
                tvRightFile.setVisibility(VISIBLE);
            }
            llRightResultFile.setVisibility(VISIBLE);
        }
        llRight.setVisibility(VISIBLE);
    }

    /**
     * Returns the stored result, mapping a true/false item's value to a tick or cross; other types
     * and a null result pass through unchanged.
     */
    public String getResult(QuestionItem questionItem){
        String result = questionItem.getResult();
        // 4: true/false
        if(questionItem.getType() == 4 && result != null){
            // Only an exact "T" shows a tick; any other non-null value shows a cross.
            result = result.equals("T")? "✔": "✘";
        }
        return result;
    }

    protected int provideLayoutResId() {
        return R.layout.widget_question_analyze;
    }
}
