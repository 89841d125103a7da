/*
 * Shows one wrong question of an offline paper at a time and lets the user step through the list
 * handed over by actionStart. initView reads the paper, the question list and the start index from
 * the intent. setData then rebuilds the screen for the current question from up to five question
 * file paths and up to five mark file paths, plus the mark text. When a question has two or more
 * files, a row of tabs switches between them; the selected file is shown as an image or as a file
 * chip. preItem and nextItem move the index within bounds and call setData again, and tapping a
 * shown file passes its full URL to DownloadUtil.
 */
package com.renletix.aixuebenstu.ui.paperoffline;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.model.paperoffline.PaperOffline;
import com.renletix.aixuebenstu.model.paperoffline.PaperOfflineQuestion;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.ConstantsUtil;
import com.renletix.aixuebenstu.utils.DownloadUtil;
import com.renletix.aixuebenstu.utils.ImageViewUtil;
import com.renletix.aixuebenstu.utils.StringUtil;
import com.renletix.aixuebenstu.utils.TextViewUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PaperOfflineQuestionDetailActivity extends BaseActivity {
    /**
     * Intent extra key for the serialized question list; the paper and the position use shared
     * keys from ConstantsUtil.
     */
    private static String bundleList = "bundle_paperoffline_question_list";

    private PaperOffline paperOffline;
    @Bind(R.id.llMark)
    protected LinearLayout llMark;
    @Bind(R.id.tvMark)
    protected TextView tvMark;
    @Bind(R.id.llMarkFile)
    protected LinearLayout llMarkFile;
    @Bind(R.id.llMarkAttachFile)
    protected LinearLayout llMarkAttachFile;
    @Bind(R.id.llMarkAttachFileHeader)
    protected LinearLayout llMarkAttachFileHeader;
    @Bind(R.id.llMarkAttachFileContent)
    protected LinearLayout llMarkAttachFileContent;
    @Bind(R.id.llAttachFile)
    protected LinearLayout llAttachFile;
    @Bind(R.id.llAttachFileHeader)
    protected LinearLayout llAttachFileHeader;
    @Bind(R.id.llAttachFileContent)
    protected LinearLayout llAttachFileContent;

    private List<PaperOfflineQuestion> questionList;
    private PaperOfflineQuestion paperOfflineQuestion;
    /**
     * Index into questionList of the question on screen; preItem and nextItem keep it between 0
     * and size - 1.
     */
    private int position = 0;

    //试题附件文件列表
    private List<String> questionFileList = new ArrayList<String>();
    //试题批注文件列表
    private List<String> markFileList = new ArrayList<String>();

    /**
     * The list is cast to Serializable before it goes into the intent, so a list type that is not
     * Serializable throws ClassCastException here; an ArrayList passes.
     */
    public static void actionStart(Context context, PaperOffline paperOffline, List<PaperOfflineQuestion> questionList, int position) {
        Intent intent = new Intent(context, PaperOfflineQuestionDetailActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, paperOffline);
        intent.putExtra(bundleList, (Serializable) questionList);
        intent.putExtra(ConstantsUtil.BUNDLE_POSITION, position);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // position falls back to 0 when the extra is absent, and questionList.get(position) needs
        // a non-empty list that contains that index.
        paperOffline = (PaperOffline) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        questionList = (List<PaperOfflineQuestion>) getIntent().getSerializableExtra(bundleList);
        position = getIntent().getIntExtra(ConstantsUtil.BUNDLE_POSITION, 0);
        paperOfflineQuestion = questionList.get(position);
        mTitleBar.setTitle(paperOffline.getName() + " - 错题详细");

        // The first question is drawn here rather than in initData, which is left empty.
        setData();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_paperoffline_question_detail;
    }

    /**
     * One handler serves all three controls; llList only closes this screen, returning to whatever
     * started it.
     */
    @OnClick({ R.id.llList, R.id.llPre, R.id.llNext })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llPre:
                preItem();
                break;
            case R.id.llNext:
                nextItem();
                break;
            case R.id.llList:
                finish();
                break;
        }
    }

    private void preItem(){
        // At the first question a toast is shown and nothing is redrawn.
        if(position == 0){
            CommonUtils.showToast("没有上一题了");
            return;
        }
        position--;
        paperOfflineQuestion = questionList.get(position);
        setData();
    }

    private void nextItem(){
        // With 4 questions the last index is 3, so at position 3 a toast is shown and position
        // stays unchanged.
        if(position == questionList.size() - 1){
            CommonUtils.showToast("没有下一题了");
            return;
        }
        position++;
        paperOfflineQuestion = questionList.get(position);
        setData();
    }

    /**
     * The two lists must be filled first, because initQuestion and initMark read their sizes and
     * first entries.
     */
    private void setData(){
        initQuestionFileList();
        initMarkFileList();
        initQuestion();
        initMark();
    }

    public void initQuestion(){
        //最多5个题目内容
        int count = questionFileList.size();
        // setData runs again on every move, so the old tabs are cleared; otherwise tabs from
        // earlier questions would pile up.
        llAttachFileHeader.removeAllViews();
        //显示附件文件
        if (count > 1) {
            int paddingVer = CommonUtils.dip2px(this, 8);
            int paddingHor = CommonUtils.dip2px(this, 16);
            for (int i = 0; i < count; i++) {
                TextView textView = new TextView(this);
                textView.setText("题目内容" + (i + 1));
                textView.setPadding(paddingHor, paddingVer, paddingHor, paddingVer);
                textView.setTextColor(getResources().getColorStateList(R.color.selector_tab_attach_color));
                textView.setBackgroundResource(R.drawable.selector_tab_attach_bg);
                if (i == 0) {
                    textView.setSelected(true);
                }
                // Copied into a final local so each tab's listener keeps its own index instead of
                // the loop variable.
                final int index = i;
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Deselects every tab before selecting the tapped one, so exactly one tab
                        // is highlighted.
                        for (int i = 0; i < llAttachFileHeader.getChildCount(); i++) {
                            View v = llAttachFileHeader.getChildAt(i);
                            v.setSelected(false);
                        }
                        view.setSelected(true);
                        addQuestionFile(questionFileList.get(index));
                    }
                });
                llAttachFileHeader.addView(textView);
            }

            llAttachFileHeader.setVisibility(View.VISIBLE);
        }else{
           llAttachFileHeader.setVisibility(View.GONE);
        }
        // With no files, addQuestionFile (which clears the content itself) is not called, so the
        // previous question's content is cleared here.
        if (count > 0) {
            addQuestionFile(questionFileList.get(0));
        }else{
            llAttachFileContent.removeAllViews();
        }
    }

    public void initMark(){
        //显示批注
        if (StringUtil.isNotEmpty(paperOfflineQuestion.getMark())) {
            tvMark.setText(paperOfflineQuestion.getMark());
            tvMark.setVisibility(View.VISIBLE);
            llMark.setVisibility(View.VISIBLE);
        }else{
           llMark.setVisibility(View.GONE);
        }

        //最多5个批注文件
        int count = markFileList.size();
        // Same tab scheme as initQuestion, applied to the mark files and their own header and
        // content containers.
        llMarkAttachFileHeader.removeAllViews();
        //显示批注内容
        if (count > 1) {
            int paddingVer = CommonUtils.dip2px(this, 8);
            int paddingHor = CommonUtils.dip2px(this, 16);
            for (int i = 0; i < count; i++) {
                TextView textView = new TextView(this);
                textView.setText("批注附件" + (i + 1));
                textView.setPadding(paddingHor, paddingVer, paddingHor, paddingVer);
                textView.setTextColor(getResources().getColorStateList(R.color.selector_tab_attach_color));
                textView.setBackgroundResource(R.drawable.selector_tab_attach_bg);
                if (i == 0) {
                    textView.setSelected(true);
                }
                final int index = i;
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        for (int i = 0; i < llMarkAttachFileHeader.getChildCount(); i++) {
                            View v = llMarkAttachFileHeader.getChildAt(i);
                            v.setSelected(false);
                        }
                        view.setSelected(true);
                        addMarkFile(markFileList.get(index));
                    }
                });
                llMarkAttachFileHeader.addView(textView);
            }

            llMarkAttachFileHeader.setVisibility(View.VISIBLE);
        }else{
            llMarkAttachFileHeader.setVisibility(View.GONE);
        }
        // The containers are made visible again because an earlier question with no mark files may
        // have hidden llMarkFile; with no files, only llMarkFile is hidden.
        if (count > 0) {
           addMarkFile(markFileList.get(0));
           llMarkAttachFileContent.setVisibility(View.VISIBLE);
           llMarkAttachFile.setVisibility(View.VISIBLE);
           llMarkFile.setVisibility(View.VISIBLE);
        }else{
           llMarkFile.setVisibility(View.GONE);
        }
    }

    /**
     * An empty path returns early and leaves the current content; otherwise the content is
     * replaced by one image view or one file chip, chosen by CommonUtils.isImg.
     */
    public void addQuestionFile(String resultFile) {
        if(StringUtil.isEmpty(resultFile)){
            return;
        }
        llAttachFileContent.removeAllViews();
        if (CommonUtils.isImg(resultFile)) {
            ImageView imageView = getImageView(resultFile);
            llAttachFileContent.addView(imageView);
        } else {
            TextView textView = getTextView(resultFile);
            llAttachFileContent.addView(textView);
        }
    }

    /**
     * Same as addQuestionFile, but it fills the mark content container.
     */
    public void addMarkFile(String resultFile) {
        if(StringUtil.isEmpty(resultFile)){
            return;
        }
        llMarkAttachFileContent.removeAllViews();
        if (CommonUtils.isImg(resultFile)) {
            ImageView imageView = getImageView(resultFile);
            llMarkAttachFileContent.addView(imageView);
        } else {
            TextView textView = getTextView(resultFile);
            llMarkAttachFileContent.addView(textView);
        }
    }

    /**
     * Reads slots 1 to 5 in order and skips empty ones. If only files 2 and 4 are set, the list
     * holds two entries and their tabs read "题目内容1" and "题目内容2".
     */
    private void initQuestionFileList(){
        questionFileList.clear();
        if(StringUtil.isNotEmpty(paperOfflineQuestion.getQuestionFile1())){
            questionFileList.add(paperOfflineQuestion.getQuestionFile1());
        }
        if(StringUtil.isNotEmpty(paperOfflineQuestion.getQuestionFile2())){
            questionFileList.add(paperOfflineQuestion.getQuestionFile2());
        }
        if(StringUtil.isNotEmpty(paperOfflineQuestion.getQuestionFile3())){
            questionFileList.add(paperOfflineQuestion.getQuestionFile3());
        }
        if(StringUtil.isNotEmpty(paperOfflineQuestion.getQuestionFile4())){
            questionFileList.add(paperOfflineQuestion.getQuestionFile4());
        }
        if(StringUtil.isNotEmpty(paperOfflineQuestion.getQuestionFile5())){
            questionFileList.add(paperOfflineQuestion.getQuestionFile5());
        }
    }

    /**
     * Same slot scan as initQuestionFileList, applied to the five mark file slots.
     */
    private void initMarkFileList(){
        markFileList.clear();
        if(StringUtil.isNotEmpty(paperOfflineQuestion.getMarkFile1())){
            markFileList.add(paperOfflineQuestion.getMarkFile1());
        }
        if(StringUtil.isNotEmpty(paperOfflineQuestion.getMarkFile2())){
            markFileList.add(paperOfflineQuestion.getMarkFile2());
        }
        if(StringUtil.isNotEmpty(paperOfflineQuestion.getMarkFile3())){
            markFileList.add(paperOfflineQuestion.getMarkFile3());
        }
        if(StringUtil.isNotEmpty(paperOfflineQuestion.getMarkFile4())){
            markFileList.add(paperOfflineQuestion.getMarkFile4());
        }
        if(StringUtil.isNotEmpty(paperOfflineQuestion.getMarkFile5())){
            markFileList.add(paperOfflineQuestion.getMarkFile5());
        }
    }

    /**
     * Full width with height from content; adjustViewBounds lets the height follow the image's
     * aspect ratio. The image is loaded from the resource root URL followed by the path, and
     * tapping it opens the same file.
     */
    @NonNull
    private ImageView getImageView(final String resultFile) {
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        imageView.setAdjustViewBounds(true);
        ImageViewUtil.loadImage(this, AppHttpClient.getResourceRootUrl() + resultFile, imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFile(resultFile);
            }
        });
        return imageView;
    }

    @NonNull
    private TextView getTextView(final String resultFile) {
        TextView textView = new TextView(this);
        textView.setBackgroundResource(R.drawable.shape_rect_bluelight);
        int paddingVer = CommonUtils.dip2px(this, 8);
        int paddingHor = CommonUtils.dip2px(this, 16);
        textView.setPadding(paddingHor, paddingVer, paddingHor, paddingVer);
        TextViewUtil.setCompoundDrawable(this, textView, resultFile);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showFile(resultFile);
            }
        });
        return textView;
    }

    private void showFile(String filePath){
        if(StringUtil.isEmpty(filePath)){
            return;
        }
        String _filePath = filePath;
        if(!filePath.toLowerCase().startsWith("http")){
            _filePath = AppHttpClient.getResourceRootUrl() + filePath;
        }
        DownloadUtil.downloadOrOpen(this, _filePath);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers this activity with ProjectApp on every resume; onDestroy removes it again.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }
}
