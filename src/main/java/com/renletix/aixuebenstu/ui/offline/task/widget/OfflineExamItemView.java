/*
 * Shows one question row of an offline exam. The constructor stores the item, the optional
 * submitted answer and the display number, then initView inflates the layout, binds the views,
 * gathers six option views into tvList and calls initData. initData draws either a selectable
 * choice list or a graded answer. While examAnswer is null, tapping an option toggles a "1"/"0"
 * tag that getResult later reads back as the chosen texts. resultFile is shared by initData,
 * setResultFile, getResultFile and the student-file tap.
 */
package com.renletix.aixuebenstu.ui.offline.task.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.model.FileInfo;
import com.renletix.aixuebenstu.model.task.TaskExamAnswer;
import com.renletix.aixuebenstu.model.task.TaskExamItem;
import com.renletix.aixuebenstu.utils.DownloadUtil;
import com.renletix.aixuebenstu.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class OfflineExamItemView extends RelativeLayout {
    @Bind(R.id.tvNumber)
    TextView tvNumber;
    @Bind(R.id.tvA)
    TextView tvA;
    @Bind(R.id.tvB)
    TextView tvB;
    @Bind(R.id.tvC)
    TextView tvC;
    @Bind(R.id.tvD)
    TextView tvD;
    @Bind(R.id.tvE)
    TextView tvE;
    @Bind(R.id.tvF)
    TextView tvF;
    @Bind(R.id.tvNotice)
    TextView tvNotice;
    @Bind(R.id.tvFlag)
    TextView tvFlag;
    @Bind(R.id.tvRight)
    TextView tvRight;
    @Bind(R.id.tvFile)
    TextView tvFile;
    @Bind(R.id.tvStuFile)
    TextView tvStuFile;

    /**
     * Because this view is passed as the parent, inflate attaches the layout and returns this
     * view, so root and this are the same view.
     */
    private View root;
    protected TaskExamItem examItem;
    protected TaskExamAnswer examAnswer;
    /**
     * Holds the option views in the fixed order tvA to tvF, so index i matches the i-th option
     * counted by getItemCount.
     */
    private List<TextView> tvList = new ArrayList<>();
    List<FileInfo> fileInfos = new ArrayList<>();
    private int number;
    /**
     * Holds the student's attached file. initData sets it from the answer or setResultFile sets
     * it, and a tvStuFile tap opens it.
     */
    private String resultFile;

    /**
     * The fields are assigned before initView because initData, reached from it, reads examItem,
     * examAnswer and number.
     */
    public OfflineExamItemView(Context context, @Nullable AttributeSet attrs, TaskExamItem examItem,
                        TaskExamAnswer examAnswer, int number) {
        super(context, attrs);
        this.examItem = examItem;
        this.examAnswer = examAnswer;
        this.number = number;
        initView();
    }

    public OfflineExamItemView(Context context, TaskExamItem examItem, TaskExamAnswer examAnswer, int number) {
        this(context, null, examItem, examAnswer, number);
    }

    protected void initView() {
        root = inflate(getContext(), R.layout.widget_offline_exam_item, this);
        ButterKnife.bind(this, root);
        // tvList must be filled before initData runs, since setChooseView indexes into it.
        tvList.add(tvA);
        tvList.add(tvB);
        tvList.add(tvC);
        tvList.add(tvD);
        tvList.add(tvE);
        tvList.add(tvF);
        initData();
    }

    @OnClick({R.id.tvA, R.id.tvB, R.id.tvC, R.id.tvD, R.id.tvE, R.id.tvF, R.id.tvFile, R.id.tvStuFile})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvA:
            case R.id.tvB:
            case R.id.tvC:
            case R.id.tvD:
            case R.id.tvE:
            case R.id.tvF:
                // Options react only while there is no submitted answer; a graded row stays
                // read-only.
                if (examAnswer == null) {
                    onSelectClick(v);
                }
                break;
            case R.id.tvFile:
                downloadFile(examItem.getResultFile());
                break;
            case R.id.tvStuFile:
                downloadFile(resultFile);
                break;
        }
    }

    protected void onSelectClick(View v) {
        // A null tag counts as unselected, so the first tap on a fresh option selects it. Tag "1"
        // means selected, which is the value getResult and setChooseView rely on.
        if (v.getTag() != null && v.getTag().toString().equals("1")) {
            v.setTag("0");
            v.setBackgroundResource(R.drawable.shape_rect_f4);
            ((TextView) v).setTextColor(getResources().getColor(R.color.color_222));
        } else {
            v.setTag("1");
            v.setBackgroundResource(R.drawable.shape_rect_yellow);
            ((TextView) v).setTextColor(getResources().getColor(R.color.white));
        }
    }

    public void initData() {
        // For example, number 3 is shown as "3.".
        tvNumber.setText(number + ".");
        // Type 1 rows show their options, while type 2 rows with no answer show the notice
        // instead.
        if (examItem.getType() == 1) {
            setChooseView();
        } else if (examItem.getType() == 2 && examAnswer == null) {
            tvNotice.setVisibility(VISIBLE);
        }
        if (examAnswer != null) {
            resultFile = examAnswer.getResultFile();
            Log.e("isright", "" + examAnswer.getModifyUserId());
            // Sets the grading mark: ✔ when the answer is right, otherwise ✘ for a type 1 answer.
            // For other types, ✘ appears only when getModifyUserId is nonzero. If none of these
            // apply, tvFlag is not made visible here.
            if (examAnswer.isRight()) {
                tvFlag.setText("✔");
                tvFlag.setVisibility(VISIBLE);
            } else if(examAnswer.getType() == 1) {
                tvFlag.setText("✘");
                tvFlag.setVisibility(VISIBLE);
            } else if (examAnswer.getModifyUserId() != 0) {
                //主观题
                tvFlag.setText("✘");
                tvFlag.setVisibility(VISIBLE);
            }
            // The correct answer text is shown only for type 1 items.
            if (examItem.getType() == 1) {
                tvRight.setText("正确答案:" + examItem.getResult());
                tvRight.setVisibility(VISIBLE);
            }

            if (StringUtil.isNotEmpty(examItem.getResultFile())) {
                tvFile.setVisibility(VISIBLE);
            }

            if (StringUtil.isNotEmpty(examAnswer.getResultFile())) {
                tvStuFile.setVisibility(VISIBLE);
            }
        }
    }

    protected void setChooseView() {
        // getItemCount must not exceed six, the size of tvList, or tvList.get throws
        // IndexOutOfBoundsException.
        for (int i = 0; i < examItem.getItemCount(); i++) {
            TextView view = tvList.get(i);
            view.setVisibility(VISIBLE);
            // Preselection uses substring matching: an option whose text is "B" is marked when the
            // answer result is "BD".
            if (examAnswer != null && !StringUtil.isEmpty(examAnswer.getResult())
                    && examAnswer.getResult().contains(view.getText())) {
                view.setBackgroundResource(R.drawable.shape_rect_yellow);
                view.setTag("1");
                view.setTextColor(getResources().getColor(R.color.white));
            }
        }
    }

    /**
     * Builds the choice answer by joining the texts of tagged options in tvList order. For
     * example, tagged first and third options with texts "A" and "C" give "AC". Non-choice items
     * and rows with nothing tagged return "".
     */
    public String getResult() {
        String result = "";
        if (examItem.getType() == 1) {
            for (int i = 0; i < examItem.getItemCount(); i++) {
                TextView view = tvList.get(i);
                if (view.getTag() != null && view.getTag().toString().equals("1")) {
                    result += view.getText().toString();
                }
            }
        }
        return result;
    }

    /**
     * Turns null into "", so callers never receive null.
     */
    public String getResultFile() {
        if (StringUtil.isNotEmpty(resultFile)) {
            return resultFile;
        }
        return "";
    }

    /**
     * A null or empty value clears the stored file to "" and hides tvStuFile; any other value is
     * kept and tvStuFile is shown.
     */
    public void setResultFile(String resultFile) {
        Log.e("ExamItemView", "" + resultFile);
        if (StringUtil.isNotEmpty(resultFile)) {
            this.resultFile = resultFile;
            tvStuFile.setVisibility(VISIBLE);
        } else {
            this.resultFile = "";
            tvStuFile.setVisibility(GONE);
        }
    }

    public long getExamId() {
        return examItem.getId();
    }

    public int getExamItemType() {
        return examItem.getType();
    }

    /**
     * Empty or null URLs are ignored. Otherwise DownloadUtil.getOfflineFile maps the URL to a
     * file, which openLocalFile then opens.
     */
    private void downloadFile(String fileUrl) {
        if (StringUtil.isEmpty(fileUrl)) {
            return;
        }

        DownloadUtil.openLocalFile(getContext(), DownloadUtil.getOfflineFile(fileUrl));
    }
}
