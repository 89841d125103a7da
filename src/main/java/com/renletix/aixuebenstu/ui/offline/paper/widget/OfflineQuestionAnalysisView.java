/*
 * Shows the correct answer for one question of an offline paper: a text result, an optional result
 * file, or both. The constructors inflate the layout and bind its views, and this must happen
 * before setData is called. setData then fills the text through getResult, shows the result file
 * either as an image or as a file label, and reveals each container it filled. Visibility is only
 * ever switched to VISIBLE here, so a view reused for another item keeps the sections shown for
 * the earlier one.
 */
package com.renletix.aixuebenstu.ui.offline.paper.widget;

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
import com.renletix.aixuebenstu.model.paper.QuestionItem;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.DownloadUtil;
import com.renletix.aixuebenstu.utils.ImageViewUtil;
import com.renletix.aixuebenstu.utils.StringUtil;
import com.renletix.aixuebenstu.utils.TextViewUtil;

public class OfflineQuestionAnalysisView extends RelativeLayout {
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


    /**
     * Passes null attributes so the view can be built in code as well as from XML.
     */
    public OfflineQuestionAnalysisView(Context context) {
        this(context, null);
    }

    public OfflineQuestionAnalysisView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        initView();
    }

    /**
     * Inflates the layout given by provideLayoutResId into this view and binds the fields. The
     * call runs during construction, so an override of provideLayoutResId runs before the
     * subclass's own fields are set.
     */
    protected void initView() {
        ButterKnife.bind(this, inflate(getContext(), provideLayoutResId(), this));
    }

    /**
     * Needs the fields bound by initView. An empty result skips only the text block; llRight is
     * still shown at the end whatever the input.
     */
    public void setData(QuestionItem questionItem){
        String result = getResult(questionItem);
        if(!StringUtil.isEmpty(result)) {
            if (questionItem.getType() == 2 && questionItem.getIsScore()) {
                // Type 2 items with getIsScore true hold several parts joined by "|". For example,
                // "a|b" becomes "(1).  a", a blank line, then "(2).  b". String.split drops
                // trailing empty parts, so "a|b|" still yields two entries, while "|a" yields an
                // empty first entry.
                String[] resultList = result.split("\\|");
                StringBuilder contentResult = new StringBuilder();
                for (int i = 0; i < resultList.length; i++) {
                    contentResult.append("(" + (i + 1) + ").  " + resultList[i] + "\n\n");
                }
                tvRightResult.setText(contentResult.toString());
            } else {
                tvRightResult.setText(result);
            }
            llRightResult.setVisibility(VISIBLE);
        }
        if(!StringUtil.isEmpty(questionItem.getResultFile())){
            // The stored name is turned into a local offline path once, and both click handlers
            // open that same path.
            final String filePath = DownloadUtil.getOfflineFile(questionItem.getResultFile());
            // The file name decides the display. Images load into the zoomable image view; any
            // other file becomes a text label that TextViewUtil decorates from the name.
            if(CommonUtils.isImg(questionItem.getResultFile())){
                ImageViewUtil.loadImage(getContext(), filePath, imgRightFile);
                imgRightFile.setVisibility(VISIBLE);

                imgRightFile.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DownloadUtil.openLocalFile(getContext(), filePath);
                    }
                });
            }else{
                TextViewUtil.setCompoundDrawable(getContext(), tvRightFile, questionItem.getResultFile());
                tvRightFile.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DownloadUtil.openLocalFile(getContext(), filePath);
                    }
                });
                tvRightFile.setVisibility(VISIBLE);
            }
            llRightResultFile.setVisibility(VISIBLE);
        }
        llRight.setVisibility(VISIBLE);
    }

    /**
     * For type 4, "T" maps to a check mark and any other non-null value, including an empty string,
     * maps to a cross. An empty type 4 result is therefore still displayed by setData.
     */
    public String getResult(QuestionItem questionItem){
        String result = questionItem.getResult();
        if(questionItem.getType() == 4 && result != null){
            result = result.equals("T") ? "✔" : "✘";
        }
        return result;
    }

    /**
     * initView inflates this layout. An override must supply a layout that still contains every id
     * the ViewBinder requires.
     */
    protected int provideLayoutResId() {
        return R.layout.widget_offline_question_analyze;
    }
}
